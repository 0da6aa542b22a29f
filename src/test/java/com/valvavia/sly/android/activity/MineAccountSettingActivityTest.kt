package com.valvavia.sly.android.activity

import android.view.View
import android.widget.TextView
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.valvavia.iyoucloud.wxapi.WXEntryActivity
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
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
}
