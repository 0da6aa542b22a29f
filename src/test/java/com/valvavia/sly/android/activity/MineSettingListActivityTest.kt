package com.valvavia.sly.android.activity

import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.society.ArchiveBean
import com.valvavia.sly.android.util.SharedPreferenceUtil
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.valvavia.sly.android.util.AppUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/** Job 6: logging out from the settings, once confirmed, ends the session on the backend and here, and leads to login (the one-tap page first). */
@RunWith(RobolectricTestRunner::class)
class MineSettingListActivityTest : JobTest() {
    @Test
    fun aConfirmedLogoutEndsTheSession() {
        signIn("13800000111")
        val token = SharedPreferenceUtil.getToken()
        val settings = Robolectric.buildActivity(MineSettingListActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(R.id.setting_logout).performClick()
        await("confirmation") { settings.window.decorView.findViewById<android.view.View>(R.id.btn_ok) != null }
        settings.window.decorView.findViewById<android.view.View>(R.id.btn_ok).performClick()

        await("session ended on the backend") { synchronized(backend) { token !in backend.tokens } }
        assertTrue(SharedPreferenceUtil.getToken().isEmpty())
        assertEquals(OneKeyActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }

    /** Deleting the account by SMS: sending the code deletes nothing; a wrong code is refused; the code sent deletes the account. */
    @Test
    fun onlyTheCodeSentToThePhoneDeletesTheAccount() {
        val me = signIn("13800000112")
        fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()
        // As the account-cancel page opens it for an account with a phone.
        val intent = Intent(RuntimeEnvironment.getApplication(), MineAccountLoguotActivity::class.java).putExtra("phone", me.phone)
        fun submit(code: String) = Robolectric.buildActivity(MineAccountLoguotActivity::class.java, intent).setup().get().also {
            it.binding!!.vcodeEt.setText(code)
            it.binding!!.nextStep.performClick()
        }
        val screen = Robolectric.buildActivity(MineAccountLoguotActivity::class.java, intent).setup().get()
        screen.binding!!.getVcodeTv.performClick()
        await("code sent") { toast() == screen.getString(R.string.send_code_success) }
        assertNull(started(MainActivity::class.java))

        val wrong = submit("000000")
        await("wrong code refused", wrong.window.decorView) { toast() == "wrong code" }
        synchronized(backend) { assertEquals(me, backend.accounts[me.phone]) }

        val right = submit(synchronized(backend) { backend.smsCodes[me.phone]!! })
        await("account deleted") { synchronized(backend) { backend.accounts[me.phone] == null && me !in backend.tokens.values } }
        await("deleted tip", right.window.decorView) { toast() == right.getString(R.string.setting_account_logout_success) }
        assertTrue(started(MainActivity::class.java)!!.getBooleanExtra("isOpenLogin", false))
    }

    /** A finger on MY, settings, Account and the phone row reaches the phone change page, whose buttons show their words. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aFingerReachesThePhoneChangePageFromMy() {
        val me = signIn("13800000113")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        await("signed-in user") { AppUtil.getCurrentUser()?.cellphone == me.phone }
        main.openMySettings().findViewById<View>(R.id.setting_account).touch()
        opened(MineAccountSettingActivity::class.java).findViewById<View>(R.id.account_phone).touch()
        opened(BindPhoneFirstStepActivity::class.java).findViewById<View>(R.id.btn_change_phone).touch()
        val change = opened(ModifyPhoneStepOneActivity::class.java).window.decorView
        listOf(R.string.get_vcode, R.string.word_next).forEach { words ->
            assertTrue(change.resources.getString(words), change.text(change.resources.getString(words))?.onScreen() != null)
        }
    }

    /** Job 21: MY, settings, 悬浮球 by finger: the page shows its switch with its words and the overlay-permission
     *  row, whose touch opens the permission step; back from it with the permission given, the row says so. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theFloatBallPageOpensTheOverlayPermissionStep() {
        signIn("13800007601")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        main.openMySettings().findViewById<View>(R.id.setting_sort_ball).touch()
        val page = opened(CommonActivity::class.java)
        settle()
        val switch = page.findViewById<TextView>(R.id.setting_ball_chat)
        assertEquals(page.getString(R.string.float_ball_chat_switch), switch.text.toString())
        assertTrue(switch.onScreen() != null)
        val state = page.findViewById<TextView>(R.id.setting_sort_ball_subtext)
        assertEquals(page.getString(R.string.mine_setting_sort_ball_close), state.text.toString())

        page.findViewById<View>(R.id.setting_sort_ball).touch()
        val step = shadowOf(page).nextStartedActivityForResult // the latest
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, step.intent.action)
        assertEquals("package:${page.packageName}", step.intent.dataString)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(page).receiveResult(step.intent, Activity.RESULT_OK, null)
        assertEquals(page.getString(R.string.mine_setting_sort_ball_open), state.text.toString())
    }

    /** The assistant and the stranger-message pages reached from MY's settings, the archive choice and
     *  the web page show the title their code passes on top, over a back that a finger touches to close them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun thePagesShowTheirTitleOverABackThatLeaves() {
        signIn("13800008101")
        val settings = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get().openMySettings()
        settings.findViewById<View>(R.id.setting_assistant).touch()
        opened(AssistantActivity::class.java).assertTitleBarLeaves("上号助手")
        settings.findViewById<View>(R.id.new_message_notify).touch()
        opened(MineNewMessageNofity::class.java).findViewById<View>(R.id.c).touch()
        opened(StrangerMessageSettingActivity::class.java).assertTitleBarLeaves(settings.getString(R.string.stranger_message_setting))
        ChooseArchiveActivity.start(settings, arrayListOf(ArchiveBean("Autumn", 88, 81, 0, 1)), 88L, "Star Farm")
        opened(ChooseArchiveActivity::class.java).assertTitleBarLeaves(settings.getString(R.string.choose_archive))
        HtmlActivity.launch(settings, "https://agreement.example/user-agreement", "用户协议")
        opened(HtmlActivity::class.java).assertTitleBarLeaves("用户协议")
        HtmlActivity.launch(settings, "https://agreement.example/user-agreement") // untitled: the back still leaves
        opened(HtmlActivity::class.java).apply { settle(); findViewById<View>(R.id.back_img).touch(); assertTrue(isFinishing) }
    }

    /** The screen of a class the app started last, opened and shown. */
    private fun <A : Activity> opened(screen: Class<A>): A =
        Robolectric.buildActivity(screen, started(screen) ?: throw AssertionError("${screen.simpleName} not started")).setup().visible().get()
}
