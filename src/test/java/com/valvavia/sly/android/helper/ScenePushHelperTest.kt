package com.valvavia.sly.android.helper

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

    /** The push's game, installed already, offers to start once its package is looked up (its download button tapped). */
    @Test
    fun anInstalledPushedGameOffersToStart() {
        signIn("13800000215")
        backend.pkgGames.add(JsonObject().apply {
            addProperty("id", 403); addProperty("name", "Pocket Darts"); addProperty("pkgName", "com.example.darts")
            add("packageGame", JsonObject().apply { addProperty("pkg_name", "com.example.darts"); addProperty("version", "1.0") })
        })
        backend.scenePushes["appExit"] = mutableListOf(JsonObject().apply {
            addProperty("id", 7); addProperty("rule", 1); addProperty("push_type", 5); addProperty("push_config", """{"gameIds":"403"}""")
        })
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(launcher,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.darts"; name = "com.example.darts.Main" } })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.onBackPressed()
        val decor = main.window.decorView
        await("exit push", decor) { decor.text("Pocket Darts")?.onScreen() != null }
        generateSequence(decor.text("Pocket Darts") as android.view.View) { it.parent as? android.view.View }
            .first { it.findViewById<android.view.View>(R.id.load_status_btn) != null }.findViewById<android.view.View>(R.id.load_status_btn).touch()
        await("start offer", decor) { decor.text("游戏已下载，是否立即启动？") != null }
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
