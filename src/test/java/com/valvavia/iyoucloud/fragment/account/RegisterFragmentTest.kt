package com.valvavia.iyoucloud.fragment.account

import android.view.View
import com.valvavia.iyoucloud.CloudTestHost
import com.valvavia.iyoucloud.MainApplication
import com.valvavia.iyoucloud.R
import com.valvavia.iyoucloud.activity.MainActivity
import com.valvavia.iyoucloud.util.UserManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 71: registering a phone: a taken phone is refused, the agreement must be accepted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class RegisterFragmentTest {
    private val backend = CloudTestHost.startBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun aTakenPhoneIsRefusedAndOnlyAnAcceptedAgreementRegisters() {
        CloudTestHost.login(backend, "13200132000")
        val users = UserManager.getInstance(RuntimeEnvironment.getApplication())
        users.setToken(null)
        users.setUser(null)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.clickSign()
        CloudTestHost.await("the login tabs") { CloudTestHost.find(main.supportFragmentManager, AccountFragment::class.java)?.view != null }
        CloudTestHost.find(main.supportFragmentManager, AccountFragment::class.java)!!.mViewPager.setCurrentItem(2, false)
        lateinit var register: RegisterFragment
        CloudTestHost.await("the register tab") {
            CloudTestHost.find(main.supportFragmentManager, RegisterFragment::class.java)?.also { register = it }?.view != null
        }

        register.mPhoneEt.setText("13200132000")
        register.clickGetAuthCode()
        CloudTestHost.await("the refusal") { register.mTvError.text.toString() == "该手机号已注册" }
        assertEquals(View.VISIBLE, register.mLlError.visibility)

        register.mPhoneEt.setText("13200132001")
        register.clickGetAuthCode()
        CloudTestHost.await("the code") { synchronized(backend) { backend.cloud.smsCodes["13200132001"] != null } }
        register.mPhoneCode.setText(synchronized(backend) { backend.cloud.smsCodes["13200132001"] })
        register.mCkRegisterAgree.isChecked = false
        register.clickLogin()
        assertEquals(main.getString(R.string.agree_agreement), register.mTvError.text.toString())
        assertFalse(synchronized(backend) { backend.cloud.accounts.containsKey("13200132001") })

        register.mCkRegisterAgree.isChecked = true
        register.clickLogin()
        CloudTestHost.await("the password step") { CloudTestHost.find(main.supportFragmentManager, InitializePasswordFragment::class.java) != null }
        assertEquals("13200132001", users.user.cellphone)
    }
}
