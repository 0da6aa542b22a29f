package com.valvavia.sly.android.activity

import android.content.Intent
import android.widget.TextView
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 12: the detail page shows the game and its latest notice; the notice opens in full in the change-log popup. */
@RunWith(RobolectricTestRunner::class)
class GameDetailActivityTest : JobTest() {
    @Test
    fun theDetailShowsTheGameAndItsNotice() {
        signIn("13800000202")
        backend.games.add(JsonObject().apply {
            addProperty("id", 301); addProperty("name", "Turbo Lane"); addProperty("status", 1); addProperty("start_status", 1)
        })
        backend.gameNotices[301] = JsonObject().apply { addProperty("content", "Night tracks added"); addProperty("created_at", "2026-12-01 10:00:00") }

        val intent = Intent(RuntimeEnvironment.getApplication(), GameDetailActivity::class.java).putExtra(GameDetailActivity.EXTRA_GAME_ID, 301L)
        val detail = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().get()
        val root = detail.window.decorView
        await("game and notice", root) { root.text("Turbo Lane") != null && root.text("Night tracks added") != null }

        detail.findViewById<android.view.View>(R.id.ll_changelog).performClick()
        await("change-log popup", root) { root.findViewById<TextView>(R.id.tv_content)?.text?.toString() == "Night tracks added" }
        assertEquals(2, backend.requests.count { it.requestUrl?.encodedPath == "/japi/yoo/game/notice" })
    }
}
