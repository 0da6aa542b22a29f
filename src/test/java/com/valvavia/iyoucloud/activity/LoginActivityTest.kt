package com.valvavia.iyoucloud.activity

import android.content.Intent
import com.valvavia.iyoucloud.CloudTestHost
import com.valvavia.iyoucloud.CpSdkLoginReceiver
import com.valvavia.iyoucloud.MainApplication
import com.valvavia.iyoucloud.R
import com.valvavia.iyoucloud.util.UserManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import launch.ProgramRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Job 71: the SDK's login request opens the login screen, which signs in by SMS code. */
@RunWith(ProgramRunner::class)
@Config(application = MainApplication::class)
class LoginActivityTest {
    private val backend = CloudTestHost.startBackend()
    private val app = RuntimeEnvironment.getApplication()
    private val phone = "13900139000"

    @After
    fun stop() = backend.stop()

    private fun loginScreen(): LoginActivity {
        UserManager.getInstance(app).setUser(null)
        UserManager.getInstance(app).setToken(null)
        CpSdkLoginReceiver().onReceive(app, Intent())
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        login.mPhoneEt.setText(phone)
        login.mGetCode.performClick()
        CloudTestHost.await("the code") { synchronized(backend) { backend.cloud.smsCodes[phone] != null } }
        return login
    }

    @Test
    fun theSentCodeSignsIn() {
        val login = loginScreen()
        login.mPhoneCode.setText(synchronized(backend) { backend.cloud.smsCodes[phone] })
        login.mLogin.performClick()

        CloudTestHost.await("the user") { UserManager.getInstance(app).user != null }
        assertEquals(phone, UserManager.getInstance(app).user.cellphone)
        CloudTestHost.await("the screen to close") { login.isFinishing }
    }

    @Test
    fun aWrongCodeIsRefused() {
        val login = loginScreen()
        login.mPhoneCode.setText("000000")
        login.mLogin.performClick()

        CloudTestHost.await("the refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertNull(UserManager.getInstance(app).user)
        assertFalse(login.isFinishing)
    }

    @Test
    fun registeringWaitsForTheTickedAgreement() {
        val newPhone = "13900139001"
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        register.mPhoneEt.setText(newPhone)
        register.mGetCode.performClick()
        CloudTestHost.await("the code") { synchronized(backend) { backend.cloud.smsCodes[newPhone] != null } }
        register.mPhoneCode.setText(synchronized(backend) { backend.cloud.smsCodes[newPhone] })

        register.mLogin.performClick()
        assertEquals(register.getString(R.string.agree_agreement), ShadowToast.getTextOfLatestToast())
        CloudTestHost.settle()
        assertFalse(synchronized(backend) { backend.cloud.accounts.containsKey(newPhone) })

        register.mCkRegisterAgree.isChecked = true
        register.mLogin.performClick()
        CloudTestHost.await("the account") { synchronized(backend) { backend.cloud.accounts.containsKey(newPhone) } }
    }
}
