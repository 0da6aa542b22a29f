package com.valvavia.iyoucloud.fragment.account

import android.os.Looper
import com.valvavia.iyoucloud.CloudTestHost
import com.valvavia.iyoucloud.MainApplication
import com.valvavia.iyoucloud.R
import com.valvavia.iyoucloud.activity.MainActivity
import com.valvavia.iyoucloud.util.UserManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import launch.ProgramRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Job 71: a forgotten password is reset with an SMS code from the password login's link. */
@RunWith(ProgramRunner::class)
@Config(application = MainApplication::class)
class ForgotpasswordFragmentTest {
    private val backend = CloudTestHost.startBackend()
    private val phone = "13300133000"

    @After
    fun stop() = backend.stop()

    @Test
    fun anUnknownPhoneFreesTheCodeButtonAndOnlyAMatchingConfirmationResets() {
        CloudTestHost.login(backend, phone)
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setToken(null)
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setUser(null)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.clickSign()
        lateinit var forgot: ForgotpasswordFragment
        CloudTestHost.await("the login tabs") { CloudTestHost.find(main.supportFragmentManager, AccountFragment::class.java)?.view != null }
        CloudTestHost.find(main.supportFragmentManager, AccountFragment::class.java)!!.mViewPager.setCurrentItem(1, false)
        CloudTestHost.await("the password login") { CloudTestHost.find(main.supportFragmentManager, LoginPasswordFragment::class.java)?.view != null }
        CloudTestHost.find(main.supportFragmentManager, LoginPasswordFragment::class.java)!!.clickForgotPassword()
        CloudTestHost.await("the reset page") {
            CloudTestHost.find(main.supportFragmentManager, ForgotpasswordFragment::class.java)?.also { forgot = it }?.view != null
        }

        // A phone with no account: the refusal shows and the code button is free again at the next tick.
        forgot.mInputPhone.setText("13300133001")
        forgot.clickGetAuthCode()
        assertFalse(forgot.mGetAuthCode.isEnabled)
        CloudTestHost.await("the refusal") { ShadowToast.getTextOfLatestToast() == "该手机号未注册" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(forgot.mGetAuthCode.isEnabled)

        forgot.mInputPhone.setText(phone)
        forgot.clickGetAuthCode()
        CloudTestHost.await("the code") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.send_code_success) }
        forgot.mAuthCode.setText(synchronized(backend) { backend.cloud.smsCodes[phone] })
        forgot.mInputPassword.setText("new_pass1")
        forgot.mInputConfirmPassword.setText("new_pass2")
        forgot.clickConfirm()
        assertEquals(main.getString(R.string.input_password_err), ShadowToast.getTextOfLatestToast())
        assertNull(synchronized(backend) { backend.cloud.accounts.getValue(phone).password })

        forgot.mInputConfirmPassword.setText("new_pass1")
        forgot.clickConfirm()
        CloudTestHost.await("the reset") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.setting_password_success) }
        assertEquals("new_pass1", synchronized(backend) { backend.cloud.accounts.getValue(phone).password })
    }
}
