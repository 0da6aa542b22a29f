package com.valvavia.iyoucloud.fragment.account

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.valvavia.iyoucloud.CloudTestHost
import com.valvavia.iyoucloud.MainApplication
import com.valvavia.iyoucloud.R
import com.valvavia.iyoucloud.activity.MainActivity
import com.valvavia.iyoucloud.util.UserManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import launch.ProgramRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Job 71: logging in with an SMS code from the account tab of the main screen; a WeChat sign-in binds its phone. */
@RunWith(ProgramRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class LoginPhoneFragmentTest {
    private val backend = CloudTestHost.startBackend()

    @Before
    fun loggedOut() {
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setToken(null)
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setUser(null)
    }

    @After
    fun stop() = backend.stop()

    private fun loginScreen(): Pair<MainActivity, LoginPhoneFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.clickSign()
        lateinit var login: LoginPhoneFragment
        CloudTestHost.await("the login screen") {
            CloudTestHost.find(main.supportFragmentManager, LoginPhoneFragment::class.java)?.also { login = it }?.view != null
        }
        return main to login
    }

    @Test
    fun smsLoginStoresTheUserAndTheMainScreenOffersTheSignIn() {
        val (main, login) = loginScreen()
        login.mPhoneEt.setText("13800138000")
        login.clickGetAuthCode()
        CloudTestHost.await("the SMS code") { synchronized(backend) { backend.cloud.smsCodes.containsKey("13800138000") } }
        login.mPhoneCode.setText(synchronized(backend) { backend.cloud.smsCodes["13800138000"] })
        login.clickLogin()
        CloudTestHost.await("the user") { UserManager.getInstance(main).user != null }

        assertEquals("13800138000", UserManager.getInstance(main).user.cellphone)
        assertEquals(main.getString(R.string.sign), main.mSignTv.text.toString())
    }

    @Test
    fun aWrongCodeLogsNobodyIn() {
        val (main, login) = loginScreen()
        login.mPhoneEt.setText("13800138000")
        login.clickGetAuthCode()
        CloudTestHost.await("the SMS code") { synchronized(backend) { backend.cloud.smsCodes.containsKey("13800138000") } }
        login.mPhoneCode.setText("000000")
        login.clickLogin()
        CloudTestHost.await("the refusal") { login.mTvError.text.toString() == "验证码错误" }

        assertNull(UserManager.getInstance(main).token)
        assertEquals(View.VISIBLE, login.mLlError.visibility)
    }

    @Test
    fun aWechatSignInWithNoPhoneBindsOneOnTheBindPageByFinger() {
        // What WeChat's return leaves for a sign-in started on this page: its code; the guide shows as on a first start.
        UserManager.getInstance(RuntimeEnvironment.getApplication()).apply { setWxCode("wx-7"); setWxLoginType("phone"); setShowLoginGuide(true) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        CloudTestHost.await("the login guide") { main.window.decorView.findViewById<View>(R.id.lg_login) != null }
        CloudTestHost.touch(main.window.decorView.findViewById(R.id.lg_login))
        CloudTestHost.await("the bind prompt") { (ShadowDialog.getLatestDialog() as AlertDialog?)?.isShowing == true }
        CloudTestHost.touch((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        val bind = CloudTestHost.awaitShown(main.supportFragmentManager, BindPhoneFragment::class.java)

        val form = listOf(R.id.back_tv, R.id.input_phone, R.id.auth_code, R.id.bind_phone).map { bind.requireView().findViewById<TextView>(it) }
        val tops = form.map { IntArray(2).also(it::getLocationInWindow)[1] }
        assertEquals(tops.sorted(), tops)
        assertEquals(listOf(R.string.input_phone, R.string.input_auth_code).map(main::getString), listOf(form[1].hint, form[2].hint).map { it.toString() })
        form[1].setText("13800138001")
        CloudTestHost.touch(bind.requireView().findViewById(R.id.get_auth_code))
        CloudTestHost.await("the SMS code") { synchronized(backend) { backend.cloud.smsCodes.containsKey("13800138001") } }
        form[2].setText(synchronized(backend) { backend.cloud.smsCodes["13800138001"] })
        CloudTestHost.touch(form[3])

        CloudTestHost.await("the bind") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.bind_phone_success) }
        assertEquals("13800138001", UserManager.getInstance(main).user.cellphone)
    }
}
