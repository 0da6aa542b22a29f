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
    /** The exit push shows its game; being of rule 1 it shows once a day: the next exit the same day asks again instead. */
    @Test
    fun theExitScenePushShowsItsGameOnceADay() {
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
        await("toast") { asksAgain() }
        assertNull(again.window.decorView.text("Pocket Golf"))
    }

    @Test
    fun withoutAPushBackOnlyAsksAgain() {
        signIn("13800000213")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.onBackPressed()
        await("toast") { asksAgain() }
        assertEquals(false, main.isFinishing)
    }

    private fun asksAgain() = ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(R.id.toast_text)?.text?.startsWith("再按一次退出") == true
}
