package com.valvavia.iyoucloud.fragment.account

import android.view.View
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

/** Job 71: logging in with an SMS code from the account tab of the main screen. */
@RunWith(ProgramRunner::class)
@Config(application = MainApplication::class)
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
}
