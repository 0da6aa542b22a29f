package com.valvavia.sly.android.activity

import android.view.View
import android.widget.TextView
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.valvavia.iyoucloud.wxapi.WXEntryActivity
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 4: WeChat's answer to the sign-in request (a code) binds WeChat to the account; unbinding frees it again;
 * a cancelled sign-in sends nothing and a code bound to another account is refused. */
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
}
