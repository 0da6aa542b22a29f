package com.valvavia.sly.android.activity

import android.content.Intent
import android.view.View
import com.google.gson.JsonParser
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 16: the start button of a game's page asks for the nodes to ping and starts the game; the backend queues it. */
@RunWith(RobolectricTestRunner::class)
class GameDetailStartGameTest : JobTest() {
    @Test
    fun theStartButtonQueuesTheGame() {
        val me = signIn("13800000401")
        backend.games.add(JsonParser.parseString("""{"id": 42, "name": "Star Raid", "start_status": 1}""").asJsonObject)
        val intent = Intent(RuntimeEnvironment.getApplication(), GameDetailActivity::class.java)
            .putExtra(GameDetailActivity.EXTRA_GAME_ID, 42L)
        val screen = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().get()
        settle()

        screen.findViewById<View>(R.id.rl_start_game).performClick()
        await("nodes asked and game queued", screen.window.decorView) {
            synchronized(backend) {
                backend.requests.any { it.requestUrl!!.encodedPath == "/japi/yoo/game/node" } &&
                    backend.sessions.values.any { it.get("uid").asLong == me.uid }
            }
        }
        synchronized(backend) { assertEquals(42L, backend.sessions.values.single().get("gameId").asLong) }
    }
}
