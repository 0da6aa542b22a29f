package com.valvavia.iyoucloud.fragment.account

import android.view.MotionEvent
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
import launch.ProgramRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 71: the account list's register row opens the register page; a taken phone is refused, the agreement must be accepted. */
@RunWith(ProgramRunner::class)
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
        // the guide popup over the page (shown once) closed, the list's "新用户注册" row tapped as a finger does
        main.window.decorView.findViewById<View>(R.id.lg_close)?.performClick()
        CloudTestHost.await("the guide closed") { main.window.decorView.findViewById<View>(R.id.lg_close) == null }
        val account = CloudTestHost.find(main.supportFragmentManager, AccountFragment::class.java)!!
        CloudTestHost.await("the account list") { account.mLoginLeftRv.childCount == 3 && account.mLoginLeftRv.getChildAt(2).height > 0 }
        val row = account.mLoginLeftRv.getChildAt(2)
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + row.width / 2f, at[1] + row.height / 2f, 0))
        }
        assertEquals(2, account.mViewPager.currentItem)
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
