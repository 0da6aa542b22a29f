package com.valvavia.sly.android.helper

import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 46: leaving the app shows the exit scene's push (here a mobile game); with no push for the scene the app only asks for a second back. */
@RunWith(RobolectricTestRunner::class)
class ScenePushHelperTest : JobTest() {
    @Test
    fun theExitScenePushShowsItsGame() {
        signIn("13800000212")
        backend.pkgGames.add(JsonObject().apply { addProperty("id", 401); addProperty("name", "Pocket Kart") })
        backend.scenePushes["appExit"] = mutableListOf(JsonObject().apply {
            addProperty("id", 5); addProperty("rule", 1); addProperty("push_type", 5); addProperty("push_config", """{"gameIds":"401"}""")
        })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.onBackPressed()
        val root = main.window.decorView
        await("exit push", root) { root.text("Pocket Kart") != null }
    }

    /** A push of rule 1 shows once a day: the next exit the same day asks again instead. */
    @Test
    fun theExitPushIsHeldBackForTheRestOfTheDay() {
        signIn("13800000214")
        backend.pkgGames.add(JsonObject().apply { addProperty("id", 402); addProperty("name", "Pocket Golf") })
        backend.scenePushes["appExit"] = mutableListOf(JsonObject().apply {
            addProperty("id", 6); addProperty("rule", 1); addProperty("push_type", 5); addProperty("push_config", """{"gameIds":"402"}""")
        })
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        first.onBackPressed()
        await("exit push", first.window.decorView) { first.window.decorView.text("Pocket Golf") != null }

        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        again.onBackPressed()
        await("toast") { ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(R.id.toast_text)?.text?.startsWith("再按一次退出") == true }
        assertNull(again.window.decorView.text("Pocket Golf"))
    }

    @Test
    fun withoutAPushBackOnlyAsksAgain() {
        signIn("13800000213")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.onBackPressed()
        await("toast") { ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(R.id.toast_text)?.text?.startsWith("再按一次退出") == true }
        assertEquals(false, main.isFinishing)
    }
}
