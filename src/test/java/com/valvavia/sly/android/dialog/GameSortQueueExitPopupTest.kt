package com.valvavia.sly.android.dialog

import android.os.Bundle
import android.view.View
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.h5.H5Activity
import com.valvavia.sly.android.sdk.SlySdk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 36: leaving a mini game from its page's float, the exit popup recommends the section's games but the one being left. */
@RunWith(RobolectricTestRunner::class)
class GameSortQueueExitPopupTest : JobTest() {
    @Test
    fun theExitPopupRecommendsTheSectionsOtherGames() {
        signIn("13800000361")
        backend.sectionGames["h5game_exit_recommend"] = mutableListOf(
            JsonObject().apply { addProperty("id", 3601); addProperty("name", "Kite Run"); addProperty("associated_type", 2) },
            JsonObject().apply { addProperty("id", 3602); addProperty("name", "Left Game"); addProperty("associated_type", 2) },
        )
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        H5Activity.launcher.start(host, System.getProperty(SlySdk.BACKEND_PROPERTY) + "/minigame/3602", host.getString(R.string.st_mini_game),
            extras = Bundle().apply { putLong("gameId", 3602) })
        val game = Robolectric.buildActivity(H5Activity::class.java, started(H5Activity::class.java)).setup().get()
        game.findViewById<View>(R.id.task_close).performClick()

        val root = game.window.decorView
        await("the recommended game", root) { root.text("Kite Run") != null }
        assertEquals(null, root.text("Left Game"))
    }
}
