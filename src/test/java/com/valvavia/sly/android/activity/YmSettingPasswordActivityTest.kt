package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.SharedPreferenceUtil
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 8: youth mode is turned on with a password typed twice, and off with it. */
@RunWith(RobolectricTestRunner::class)
class YmSettingPasswordActivityTest : JobTest() {
    private fun next(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun type(intent: Intent, password: String): Activity =
        Robolectric.buildActivity(YmSettingPasswordActivity::class.java, intent).setup().get().also {
            it.findViewById<EditText>(R.id.et_password).setText(password)
        }

    @Test
    fun aPasswordTypedTwiceTurnsYouthModeOnAndTheSamePasswordTurnsItOff() {
        val me = signIn("13800000031")
        SharedPreferenceUtil.setYouthModeStatus(0)
        val youth = Robolectric.buildActivity(YouthModelActivity::class.java).setup().get()
        youth.findViewById<android.view.View>(R.id.e).performClick()
        type(next(), "2580")
        val confirm = type(next(), "2580")
        await("youth mode on") { synchronized(backend) { me.youthMode == 1 && confirm.isFinishing } }
        assertEquals(MainActivity::class.java.name, next().component?.className)

        Robolectric.buildActivity(YouthModelActivity::class.java).setup().get().findViewById<android.view.View>(R.id.e).performClick()
        val off = type(next(), "2580")
        await("youth mode off") { synchronized(backend) { me.youthMode == 0 && off.isFinishing } }
    }

    /** A confirmation that differs is refused before any request; a wrong password to turn it off is refused by the backend; each clears the input. */
    @Test
    fun aDifferentConfirmationOrAWrongPasswordIsRefusedAndCleared() {
        val me = signIn("13800000032")
        SharedPreferenceUtil.setYouthModeStatus(0)
        fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()
        Robolectric.buildActivity(YouthModelActivity::class.java).setup().get().findViewById<android.view.View>(R.id.e).performClick()
        type(next(), "2580")
        val confirm = type(next(), "2581")
        await("mismatch refused") { toast() == "两次密码输入不一致，请重新输入" }
        assertEquals("", confirm.findViewById<EditText>(R.id.et_password).text.toString())
        assertFalse(backend.requests.any { it.path!!.startsWith("/api/user/v1/youth/mode/open") })

        me.youthMode = 1
        me.youthPassword = "2580"
        SharedPreferenceUtil.setYouthModeStatus(1)
        Robolectric.buildActivity(YouthModelActivity::class.java).setup().get().findViewById<android.view.View>(R.id.e).performClick()
        val off = type(next(), "1234")
        await("wrong password refused") { toast() == "wrong password" }
        assertEquals("", off.findViewById<EditText>(R.id.et_password).text.toString())
        assertFalse(off.isFinishing)
        synchronized(backend) { assertEquals(1, me.youthMode) }
    }

    /** A change: the current password is checked (youth mode stays on), then the new one replaces it. */
    @Test
    fun theCurrentPasswordLetsANewOneReplaceIt() {
        val me = signIn("13800000033")
        synchronized(backend) { me.youthMode = 1; me.youthPassword = "2580" }
        SharedPreferenceUtil.setYouthModeStatus(1)
        Robolectric.buildActivity(YouthModelActivity::class.java).setup().get().findViewById<android.view.View>(R.id.d).performClick()
        val current = type(next(), "2580")
        await("current password checked") { current.isFinishing }
        val set = type(next(), "1357")
        await("password changed") { synchronized(backend) { me.youthPassword == "1357" } && set.isFinishing }
        synchronized(backend) { assertEquals(1, me.youthMode) }
    }

    /** The youth page, opened from the settings, shows the texts the app kept at its start: game time, pay limit, video time and description. */
    @Test
    fun theYouthPageShowsItsFourTexts() {
        signIn("13800000035")
        val texts = mapOf("game_time" to "40 minutes a day", "pay_limit" to "No payments", "video_time" to "No videos after 22:00", "des" to "A calmer mode")
        synchronized(backend) { texts.forEach { (k, v) -> backend.youthTexts.addProperty(k, v) } }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        await("the texts kept") { SharedPreferenceUtil.getYouthModeDictionary().isNotEmpty() }
        val settings = Robolectric.buildActivity(MineSettingListActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(R.id.setting_young_model).tap()
        var opened: Intent? = null
        await("the youth page") { opened = opened ?: started(YouthModelActivity::class.java); opened != null }
        java.lang.ref.Reference.reachabilityFence(settings) // the status request holds its page weakly
        val youth = Robolectric.buildActivity(YouthModelActivity::class.java, opened).setup().visible().get()
        val shown = listOf(R.id.c, R.id.g, R.id.h, R.id.j).map { youth.findViewById<TextView>(it) }
        assertEquals(listOf("40 minutes a day", "No payments", "No videos after 22:00", "A calmer mode"), shown.map { it.text.toString() })
        assertTrue(shown.all { it.isShown })
    }
}
