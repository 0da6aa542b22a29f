package com.valvavia.sly.android.activity

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.fragment.MyFragment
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
import android.content.pm.PackageInfo
import android.widget.CheckBox
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.valvavia.iyoucloud.wxapi.WXEntryActivity
import java.time.Duration

/** Log in with an SMS code (the backend makes the account and its token), then the mine tab shows that account;
 * a password, or WeChat's answer, logs in too (job 1). */
@RunWith(RobolectricTestRunner::class)
class LoginTest : JobTest() {
    private val phone = "13800138000"

    private fun loginWith(code: (String) -> String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.phone_et).setText(phone)
        login.findViewById<View>(R.id.get_code).performClick()
        await("SMS code") { synchronized(backend) { backend.smsCodes.containsKey(phone) } }
        login.findViewById<EditText>(R.id.phone_code).setText(code(backend.smsCodes[phone]!!))
        login.findViewById<View>(R.id.login).performClick()
        return login
    }

    /** The mine tab shows the account's name, ID, coin and yodoo balances. */
    @Test
    fun smsLoginThenTheMineTabShowsTheNewAccount() {
        synchronized(backend) { backend.signIn(phone); backend.accounts[phone]!!.coins = 25; backend.accounts[phone]!!.yoodo = 12 }
        val login = loginWith { it }
        await("login") { login.isFinishing }
        val account = backend.accounts[phone]!!
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        main.setTabSelection(MainActivity.TAB_MY)
        shadowOf(Looper.getMainLooper()).idle()
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MyFragment>().single()
        await("user centre") { mine.view?.findViewById<TextView>(R.id.name_tv)?.text?.toString() == account.nickname }
        assertEquals("ID:" + account.uid, mine.view!!.findViewById<TextView>(R.id.uid_tv).text.toString())
        assertEquals("25", mine.view!!.findViewById<TextView>(R.id.my_coin_tv).text.toString())
        assertEquals("12", mine.view!!.findViewById<TextView>(R.id.my_yd_tv).text.toString())
    }

    /** After the login the app config's answer reaches the main screen (an agreement newer than the one agreed to shows the
     *  privacy popup again), and neither the start nor a tab leaves a request unanswered. */
    @Test
    fun theStartTakesTheAppConfigAndLeavesNoPathUnanswered() {
        synchronized(backend) { backend.appConfig.getAsJsonObject("android_union_config").addProperty("privacy_agreement_version", "2") }
        val login = loginWith { it }
        await("login") { login.isFinishing }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val agree = { main.window.decorView.findViewById<View>(R.id.btn_ok_pr) }
        await("privacy popup") { agree()?.isShown == true }
        agree()!!.performClick()
        val tabs = main.findViewById<BottomNavigationView>(R.id.nav_view)!!
        for (tab in listOf(MainActivity.TAB_ROOM, MainActivity.TAB_MESSAGE, MainActivity.TAB_COMMUNITY, MainActivity.TAB_MY)) {
            tabs.selectedItemId = tab
            await("tab $tab") { main.currentTab == tab }
        }
        val name = synchronized(backend) { backend.accounts[phone]!!.nickname }
        await("user centre") {
            main.supportFragmentManager.fragments.filterIsInstance<MyFragment>().singleOrNull()?.view?.findViewById<TextView>(R.id.name_tv)?.text?.toString() == name
        }
        // the community feeds and the return reward are other tests' paths
        val othersServe = setOf("/japi/cmnt/recommend/post/ids", "/japi/cmnt/post/list", "/api/v3/user/return/info")
        assertEquals(emptyList<String>(), synchronized(backend) { (backend.unanswered - othersServe).toList() })
    }

    /** A token the backend dropped signs the main screen out once, however many of its requests come back 20119: the token is
     *  forgotten and the login opens. */
    @Test
    fun aDeadTokenSignsOutOnce() {
        val token = backend.signIn(phone).also { SharedPreferenceUtil.setToken(it) }
        synchronized(backend) { backend.tokens.remove(token) }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        await("signed out") { SharedPreferenceUtil.getToken().isEmpty() }
        settle()
        assertTrue(backend.requests.count { it.requestUrl?.queryParameter("token") == token } > 1)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertEquals(1, generateSequence { app.nextStartedActivity }.count { it.component?.className == OneKeyActivity::class.java.name })
    }

    @Test
    fun aWrongCodeLeavesNobodyLoggedIn() {
        val login = loginWith { "000000" }
        await("refusal") { backend.requests.any { it.path!!.startsWith("/api/user/v1/login/phone") } }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(login.isFinishing)
        synchronized(backend) { assertNull(backend.accounts[phone]) }
        assertTrue(SharedPreferenceUtil.getToken().isNullOrEmpty())
    }

    /** A phone that is not a mobile number gets no code and no login; a blank code is not sent. */
    @Test
    fun aMalformedPhoneOrABlankCodeIsRefusedUnsent() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.phone_et).setText("2380013800")
        login.findViewById<EditText>(R.id.phone_code).setText("123456")
        login.findViewById<View>(R.id.get_code).performClick()
        login.findViewById<View>(R.id.login).performClick()
        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals(login.getString(R.string.input_phone_not_right), toast())
        assertTrue(login.findViewById<View>(R.id.get_code).isEnabled)

        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        again.findViewById<EditText>(R.id.phone_et).setText(phone)
        again.findViewById<EditText>(R.id.phone_code).setText(" ")
        again.findViewById<View>(R.id.login).performClick()
        assertEquals(login.getString(R.string.input_code_not_right), toast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // (the main screens of earlier tests may still ask for their own things)
        assertTrue(backend.requests.none { it.path!!.startsWith("/api/user/v1/sms/send") || it.path!!.startsWith("/api/user/v1/login/phone") })
    }

    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()

    private fun passwordLogin(password: String) = Robolectric.buildActivity(LoginActivity::class.java).setup().get().also {
        it.findViewById<CheckBox>(R.id.rb_login).isChecked = true
        it.findViewById<EditText>(R.id.phone_et).setText(phone)
        it.findViewById<EditText>(R.id.phone_password).setText(password)
        it.findViewById<View>(R.id.login).performClick()
    }

    /** The password way: a blank password is not sent, a wrong one is refused and logs nobody in; "forgot" opens the reset page. */
    @Test
    fun aBlankOrWrongPasswordLogsNobodyIn() {
        synchronized(backend) { backend.signIn(phone); backend.accounts[phone]!!.password = "night0wls" }
        val blank = passwordLogin(" ")
        assertEquals(blank.getString(R.string.input_password), toast())
        val wrong = passwordLogin("night0wl5")
        await("refusal") { toast() == "wrong phone or password" }
        assertFalse(wrong.isFinishing)
        assertTrue(SharedPreferenceUtil.getToken().isNullOrEmpty())
        assertEquals(1, backend.requests.count { it.path!!.startsWith("/api/user/v1/login/password") })
        wrong.findViewById<View>(R.id.forgot_password).performClick()
        assertEquals(ForgetPasswordActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }

    /** Without the apps, WeChat and QQ say so; with WeChat, its code logs in the account bound to it, or a new one binds a phone first. */
    @Test
    fun weChatsCodeLogsInItsAccountOrBindsAPhoneFirst() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.qq_login).performClick()
        assertEquals("未发现\"QQ客户端\"，请安装后重试", toast())
        login.findViewById<View>(R.id.wechat_login).performClick()
        assertEquals("未发现\"微信客户端\"，请安装后重试", toast())

        shadowOf(login.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        fun weChatAnswers(code: String) = Robolectric.buildActivity(LoginActivity::class.java).setup().get().also {
            it.findViewById<View>(R.id.wechat_login).performClick()
            Robolectric.buildActivity(WXEntryActivity::class.java).create().get().onResp(SendAuth.Resp().apply { errCode = 0; this.code = code })
        }
        val bound = synchronized(backend) { backend.signIn("13800000102"); backend.accounts["13800000102"]!!.apply { thirdBinds["3"] = "wx-102" } }
        val known = weChatAnswers("wx-102")
        await("login") { known.isFinishing }
        synchronized(backend) { assertSame(bound, backend.tokens[SharedPreferenceUtil.getToken()]) }

        weChatAnswers("wx-103")
        var bind: android.content.Intent? = null
        await("bind page") { bind = bind ?: started(BindPhoneAfterThirdLoginActivity::class.java); bind != null }
        val page = Robolectric.buildActivity(BindPhoneAfterThirdLoginActivity::class.java, bind).setup().get()
        page.binding!!.etPhone.setText("13800000103")
        page.binding!!.tvGetCode.performClick()
        await("code") { synchronized(backend) { backend.smsCodes.containsKey("13800000103") } }
        page.binding!!.etCode.setText(backend.smsCodes["13800000103"])
        page.binding!!.btnBind.performClick()
        await("bound and in") { page.isFinishing }
        synchronized(backend) {
            val made = backend.accounts["13800000103"]!!
            assertEquals("wx-103", made.thirdBinds["3"])
            assertSame(made, backend.tokens[SharedPreferenceUtil.getToken()])
        }
        assertNotNull(started(MainActivity::class.java))
    }
}
