package com.valvavia.sly.android.activity

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.closeScreens
import com.valvavia.sly.android.fragment.MyFragment
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Log in with an SMS code (the backend makes the account and its token), then the mine tab shows that account. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val backend = Backend()
    private val phone = "13800138000"

    @Before
    fun standIns() {
        backend.start()
        System.setProperty("analytics.server", collector.AnalyticsCollector().url())
    }

    @After
    fun stop() {
        closeScreens()
        backend.stop()
        System.clearProperty("analytics.server")
    }

    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        assertTrue("no $what", done())
    }

    private fun loginWith(code: (String) -> String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.phone_et).setText(phone)
        login.findViewById<View>(R.id.get_code).performClick()
        await("SMS code") { synchronized(backend) { backend.smsCodes.containsKey(phone) } }
        login.findViewById<EditText>(R.id.phone_code).setText(code(backend.smsCodes[phone]!!))
        login.findViewById<View>(R.id.login).performClick()
        return login
    }

    /** The mine tab shows the account's name, ID and coin balance. */
    @Test
    fun smsLoginThenTheMineTabShowsTheNewAccount() {
        synchronized(backend) { backend.signIn(phone); backend.accounts[phone]!!.coins = 25 }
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
        // the community feeds and the return reward are issue 22's and 23's paths
        val othersServe = setOf("/japi/cmnt/recommend/post/ids", "/japi/cmnt/post/list", "/api/v3/user/return/info")
        assertEquals(emptyList<String>(), synchronized(backend) { (backend.unanswered - othersServe).toList() })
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
        fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()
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
}
