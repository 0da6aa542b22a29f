package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.valvavia.iyoucloud.wxapi.WXEntryActivity
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 4: WeChat's answer to the sign-in request (a code) binds WeChat to the account; unbinding frees it again;
 * a cancelled sign-in sends nothing and a code bound to another account is refused. Jobs 3, 5 and 6 from the same page:
 * changing the phone, setting the password, deleting the account. */
@RunWith(RobolectricTestRunner::class)
class MineAccountSettingActivityTest : JobTest() {
    @Test
    fun weChatsSignInCodeBindsItAndUnbindingFreesIt() {
        val me = signIn("13800000401")
        val screen = Robolectric.buildActivity(MineAccountSettingActivity::class.java).setup().get()
        val row = screen.findViewById<TextView>(R.id.account_weixin_sub)
        val unbound = screen.getString(R.string.setting_account_other_unbind)
        await("bind info", row) { row.text.toString() == unbound }

        // WeChat hands its answer to the app's entry activity, which passes it on to the page.
        Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
            .onResp(SendAuth.Resp().apply { errCode = 0; code = "wx-code-401" })
        await("bound", row) { synchronized(backend) { me.thirdBinds["3"] == "wx-code-401" && row.text.toString() == "已绑定" } }

        screen.findViewById<View>(R.id.account_weixin).performClick()
        await("unbind prompt") { screen.window.decorView.findViewById<View>(R.id.btn_ok) != null }
        screen.window.decorView.findViewById<View>(R.id.btn_ok).performClick()
        await("unbound", row) { row.text.toString() == unbound }
        synchronized(backend) { assertTrue(me.thirdBinds.isEmpty()) }
    }

    @Test
    fun aCancelledSignInOrACodeBoundElsewhereBindsNothing() {
        backend.signIn("13800000403").let { backend.accounts["13800000403"]!!.thirdBinds["3"] = "wx-code-taken" }
        val me = signIn("13800000404")
        val screen = Robolectric.buildActivity(MineAccountSettingActivity::class.java).setup().get()
        val row = screen.findViewById<TextView>(R.id.account_weixin_sub)
        val unbound = screen.getString(R.string.setting_account_other_unbind)
        await("bind info", row) { row.text.toString() == unbound }

        fun weChatAnswers(answer: SendAuth.Resp) = Robolectric.buildActivity(WXEntryActivity::class.java).create().get().onResp(answer)
        weChatAnswers(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        weChatAnswers(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-taken" })
        await("refusal") { backend.requests.any { it.requestUrl?.encodedPath == "/api/user/v1/bind/auth" } }
        settle()
        assertEquals(listOf("/api/user/v1/bind/auth"), backend.requests.map { it.requestUrl?.encodedPath }
            .filter { it == "/api/user/v1/bind/auth" || it == "/api/user/v1/bind/token" })
        synchronized(backend) { assertTrue(me.thirdBinds.isEmpty()) }
        assertEquals(unbound, row.text.toString())
    }

    /** The phone row shows the phone the account is bound to, as the main screen keeps the signed-in user. */
    @Test
    fun thePhoneRowShowsTheBoundPhone() {
        val me = signIn("13800000406")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        await("signed-in user") { AppUtil.getCurrentUser()?.uid == me.uid }
        val screen = Robolectric.buildActivity(MineAccountSettingActivity::class.java).setup().get()
        assertEquals(me.phone, screen.findViewById<TextView>(R.id.account_phone_sub).text.toString())
    }

    /** The password row: with no phone it asks for one first; with a phone it sets a password, or changes the one the backend holds. */
    @Test
    fun thePasswordRowNeedsAPhoneAndSetsOrChangesThePassword() {
        val me = signIn("13800000405")
        fun open(cellphone: String?) = Robolectric.buildActivity(MineAccountSettingActivity::class.java).also {
            SharedPreferenceUtil.setUser("""{"uid": ${me.uid}, "nickname": "${me.nickname}"${cellphone?.let { ", \"cellphone\": \"$it\"" } ?: ""}}""")
        }.setup().get()
        fun passwordPage(screen: MineAccountSettingActivity, state: Int): String? {
            val sub = screen.findViewById<TextView>(R.id.account_password_sub)
            await("password state", sub) { sub.text.toString() == screen.getString(state) }
            screen.findViewById<View>(R.id.account_password).performClick()
            return started(SettingPasswordStepOneActivity::class.java)?.getStringExtra("title")
        }
        val noPhone = open(null)
        assertNull(passwordPage(noPhone, R.string.setting_account_password_unset))
        assertNotNull(noPhone.window.decorView.text("需绑定手机号后才可设置登录密码哦~"))

        assertEquals("设置登录密码", passwordPage(open(me.phone), R.string.setting_account_password_unset))
        synchronized(backend) { me.password = "night0wls" }
        assertEquals("修改登录密码", passwordPage(open(me.phone), R.string.setting_account_password_set))
    }

    /** A signed-in user's account page, the user (with its phone) stored as the app's user request leaves it. */
    private fun accountPage(phone: String): Pair<Backend.Account, MineAccountSettingActivity> {
        val me = signIn(phone)
        val screen = Robolectric.buildActivity(MineAccountSettingActivity::class.java).setup().visible().get()
        HttpUtil.requestUserInfo(screen, 0)
        await("user") { AppUtil.hasBoundPhone() }
        return me to screen
    }

    /** The screen of a class the app started last, opened. */
    private fun <A : Activity> next(screen: Class<A>): A {
        var intent: Intent? = null
        await(screen.simpleName) { intent = intent ?: started(screen); intent != null }
        return Robolectric.buildActivity(screen, intent).setup().visible().get()
    }

    /** The code the backend sent to a phone, once sent. */
    private fun sent(phone: String): String {
        await("code to $phone") { synchronized(backend) { backend.smsCodes.containsKey(phone) } }
        return synchronized(backend) { backend.smsCodes[phone]!! }
    }

    @Test
    fun codesToTheOldAndTheNewPhoneChangeTheAccountsPhone() {
        val (me, screen) = accountPage("13800000301")
        screen.binding!!.accountPhone.performClick()
        next(BindPhoneFirstStepActivity::class.java).binding!!.btnChangePhone.performClick()
        val one = next(ModifyPhoneStepOneActivity::class.java)
        one.binding!!.getVcodeTv.performClick()
        one.binding!!.vcodeEt.setText(sent("13800000301"))
        one.binding!!.nextStep.performClick()
        val two = next(ModifyPhoneStepTwoActivity::class.java)
        two.binding!!.phoneEt.setText("13900000301")
        two.binding!!.getVcodeTv.performClick()
        two.binding!!.vcodeEt.setText(sent("13900000301"))
        two.binding!!.bindPhoneTv.performClick()
        await("changed") { two.isFinishing }
        synchronized(backend) {
            assertSame(me, backend.accounts["13900000301"])
            assertNull(backend.accounts["13800000301"])
        }
    }

    /** By finger: step one reads bar, phone, code, next; step two bar, password, again, submit, which with the second
     * field empty sends nothing. */
    @Test
    fun aCodeToThePhoneSetsThePasswordALaterLoginTakes() {
        val (me, screen) = accountPage("13800000501")
        screen.binding!!.accountPassword.touch()
        val one = next(SettingPasswordStepOneActivity::class.java)
        one.window.decorView.assertReadsDown(R.id.back_img, R.id.current_phone_tv, R.id.vcode_et, R.id.next_step)
        one.binding!!.getVcodeTv.touch()
        one.binding!!.vcodeEt.setText(sent(me.phone))
        one.binding!!.nextStep.touch()
        val two = next(SettingPasswordStepTwoActivity::class.java)
        two.window.decorView.assertReadsDown(R.id.back_img, R.id.password_et, R.id.confirm_password_et, R.id.submit_btn)
        two.binding!!.passwordEt.setText("night0wls")
        two.binding!!.submitBtn.touch()
        settle()
        assertFalse(backend.requests.any { it.requestUrl?.encodedPath == "/api/user/v1/password/set" })
        two.binding!!.confirmPasswordEt.setText("night0wls")
        two.binding!!.submitBtn.touch()
        await("set") { two.isFinishing }
        synchronized(backend) { assertEquals("night0wls", me.password) }

        SharedPreferenceUtil.setToken("")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<CheckBox>(R.id.rb_login).isChecked = true
        login.findViewById<EditText>(R.id.phone_et).setText(me.phone)
        login.findViewById<EditText>(R.id.phone_password).setText("night0wls")
        login.findViewById<View>(R.id.login).performClick()
        await("password login") { login.isFinishing }
        synchronized(backend) { assertSame(me, backend.tokens[SharedPreferenceUtil.getToken()]) }
    }

    /** The first step of changing the phone or setting the password: a wrong code is refused and opens no second step. */
    @Test
    fun aWrongCodeOpensNoSecondStep() {
        val me = signIn("13800000302")
        listOf(ModifyPhoneStepOneActivity::class.java, SettingPasswordStepOneActivity::class.java).forEach { page ->
            ShadowToast.reset()
            val screen = Robolectric.buildActivity(page, Intent().putExtra("phone", me.phone)).setup().get()
            screen.findViewById<View>(R.id.get_vcode_tv).performClick()
            sent(me.phone)
            screen.findViewById<EditText>(R.id.vcode_et).setText("000000")
            // Its own refusal, among the toasts shown since: another screen's late toast may show after it.
            val before = ShadowToast.shownToastCount()
            screen.findViewById<View>(R.id.next_step).performClick()
            await("refusal") {
                shadowOf(RuntimeEnvironment.getApplication()).shownToasts.drop(before)
                    .any { it.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString() == "wrong code" }
            }
            assertFalse(screen.isFinishing)
        }
        val opened = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
        assertTrue(opened.none { it.component?.className?.endsWith("StepTwoActivity") == true })
    }

    @Test
    fun theDeleteRowLeadsToTheCodeAndOnceDeletedToLogin() {
        val (me, screen) = accountPage("13800000601")
        screen.binding!!.accountLogout.performClick()
        val cancel = next(CancelAccountActivity::class.java)
        assertTrue(cancel.binding!!.b.isEnabled)
        cancel.binding!!.b.performClick()
        val code = next(MineAccountLoguotActivity::class.java)
        code.binding!!.getVcodeTv.performClick()
        code.binding!!.vcodeEt.setText(sent(me.phone))
        code.binding!!.nextStep.performClick()
        var back: Intent? = null
        await("deleted") { back = back ?: started(MainActivity::class.java); back != null }
        synchronized(backend) { assertNull(backend.accounts[me.phone]) }
        Robolectric.buildActivity(MainActivity::class.java).setup().newIntent(back)
        assertNotNull(started(OneKeyActivity::class.java))
        assertEquals("", SharedPreferenceUtil.getToken())
    }

    /** A society's owner must dissolve it first: the delete page opens disabled, with its reason shown. */
    @Test
    fun aSocietyOwnersDeletePageOpensDisabled() {
        val me = signIn("13800000602")
        synchronized(backend) { backend.societies["6020"] = Backend.Society("6020", "Owls", "", me.uid, "1") }
        Robolectric.buildActivity(MineAccountSettingActivity::class.java).setup().get().binding!!.accountLogout.performClick()
        val cancel = next(CancelAccountActivity::class.java)
        assertFalse(cancel.binding!!.b.isEnabled)
        assertEquals(View.VISIBLE, cancel.binding!!.e.visibility)
    }

    /** After a phone change the main screen asks for the user again, so the account page shows the new phone. */
    @Test
    fun aChangedPhoneShowsOnTheAccountPage() {
        val me = signIn("13800000303")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        await("signed-in user") { AppUtil.getCurrentUser()?.cellphone == me.phone }
        fun <A : Activity> shown(screen: Class<A>): A {
            var intent: Intent? = null
            await(screen.simpleName) { intent = intent ?: started(screen); intent != null }
            return Robolectric.buildActivity(screen, intent).setup().visible().get()
        }
        Robolectric.buildActivity(MineAccountSettingActivity::class.java).setup().visible().get().findViewById<View>(R.id.account_phone).touch()
        shown(BindPhoneFirstStepActivity::class.java).findViewById<View>(R.id.btn_change_phone).touch()
        val one = shown(ModifyPhoneStepOneActivity::class.java)
        one.findViewById<View>(R.id.get_vcode_tv).touch()
        one.findViewById<EditText>(R.id.vcode_et).setText(sent(me.phone))
        one.findViewById<View>(R.id.next_step).touch()
        val two = shown(ModifyPhoneStepTwoActivity::class.java)
        two.findViewById<EditText>(R.id.phone_et).setText("13900000303")
        two.findViewById<View>(R.id.get_vcode_tv).touch()
        two.findViewById<EditText>(R.id.vcode_et).setText(sent("13900000303"))
        two.findViewById<View>(R.id.bind_phone_tv).touch()
        await("the user asked again") { two.isFinishing && AppUtil.getCurrentUser()?.cellphone == "13900000303" }
        val page = Robolectric.buildActivity(MineAccountSettingActivity::class.java).setup().get()
        assertEquals("13900000303", page.findViewById<TextView>(R.id.account_phone_sub).text.toString())
    }
}
