package com.valvavia.sly.android.activity

import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.SharedPreferenceUtil
import android.content.Intent
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 6: logging out from the settings, once confirmed, ends the session on the backend and here, and leads to login (the one-tap page first). */
@RunWith(RobolectricTestRunner::class)
class MineSettingListActivityTest : JobTest() {
    @Test
    fun aConfirmedLogoutEndsTheSession() {
        signIn("13800000111")
        val token = SharedPreferenceUtil.getToken()
        val settings = Robolectric.buildActivity(MineSettingListActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(R.id.setting_logout).performClick()
        await("confirmation") { settings.window.decorView.findViewById<android.view.View>(R.id.btn_ok) != null }
        settings.window.decorView.findViewById<android.view.View>(R.id.btn_ok).performClick()

        await("session ended on the backend") { synchronized(backend) { token !in backend.tokens } }
        assertTrue(SharedPreferenceUtil.getToken().isEmpty())
        assertEquals(OneKeyActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }

    /** Deleting the account by SMS: sending the code deletes nothing; a wrong code is refused; the code sent deletes the account. */
    @Test
    fun onlyTheCodeSentToThePhoneDeletesTheAccount() {
        val me = signIn("13800000112")
        fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()
        // As the account-cancel page opens it for an account with a phone.
        val intent = Intent(RuntimeEnvironment.getApplication(), MineAccountLoguotActivity::class.java).putExtra("phone", me.phone)
        fun submit(code: String) = Robolectric.buildActivity(MineAccountLoguotActivity::class.java, intent).setup().get().also {
            it.binding!!.vcodeEt.setText(code)
            it.binding!!.nextStep.performClick()
        }
        val screen = Robolectric.buildActivity(MineAccountLoguotActivity::class.java, intent).setup().get()
        screen.binding!!.getVcodeTv.performClick()
        await("code sent") { toast() == screen.getString(R.string.send_code_success) }
        assertNull(started(MainActivity::class.java))

        val wrong = submit("000000")
        await("wrong code refused", wrong.window.decorView) { toast() == "wrong code" }
        synchronized(backend) { assertEquals(me, backend.accounts[me.phone]) }

        val right = submit(synchronized(backend) { backend.smsCodes[me.phone]!! })
        await("account deleted") { synchronized(backend) { backend.accounts[me.phone] == null && me !in backend.tokens.values } }
        await("deleted tip", right.window.decorView) { toast() == right.getString(R.string.setting_account_logout_success) }
        assertTrue(started(MainActivity::class.java)!!.getBooleanExtra("isOpenLogin", false))
    }
}
