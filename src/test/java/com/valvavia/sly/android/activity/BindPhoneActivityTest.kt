package com.valvavia.sly.android.activity

import android.view.View
import android.widget.EditText
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.SharedPreferenceUtil
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 3: a new phone, confirmed with the code sent to it, becomes the account's phone. */
@RunWith(RobolectricTestRunner::class)
class BindPhoneActivityTest : JobTest() {
    /** A user with no phone (as the app keeps the user) taps the account page's phone row: the bind page reads bar,
     * phone, code, bind; with the code left empty its bind sends nothing; filled, it binds the phone. */
    @Test
    fun theCodeSentToANewPhoneBindsIt() {
        val me = signIn("13800000191")
        SharedPreferenceUtil.setUser("""{"uid": ${me.uid}, "nickname": "${me.nickname}"}""")
        val newPhone = "13900000191"
        Robolectric.buildActivity(MineAccountSettingActivity::class.java).setup().visible().get().findViewById<View>(R.id.account_phone).touch()
        val screen = Robolectric.buildActivity(BindPhoneActivity::class.java, awaitStarted(BindPhoneActivity::class.java)).setup().visible().get()
        screen.window.decorView.assertReadsDown(R.id.back_img, R.id.et_phone, R.id.et_code, R.id.btn_bind)
        screen.findViewById<EditText>(R.id.et_phone).setText(newPhone)
        screen.findViewById<View>(R.id.tv_get_code).touch()
        await("code sent") { synchronized(backend) { backend.smsCodes.containsKey(newPhone) } }
        screen.findViewById<View>(R.id.btn_bind).touch()
        settle()
        assertEquals(false, backend.requests.any { it.path == "/api/user/v1/phone/bind" })
        screen.findViewById<EditText>(R.id.et_code).setText(backend.smsCodes[newPhone])
        screen.findViewById<View>(R.id.btn_bind).touch()

        await("bound") { screen.isFinishing }
        synchronized(backend) {
            assertEquals(newPhone, me.phone)
            assertSame(me, backend.accounts[newPhone])
        }
    }

    /** A malformed phone is refused on the screen, unsent; a phone another account holds is refused by the backend, and shown. */
    @Test
    fun aMalformedOrTakenPhoneGetsNoCode() {
        val me = signIn("13800000192")
        val taken = "13900000192"
        backend.signIn(taken)
        fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()
        val screen = Robolectric.buildActivity(BindPhoneActivity::class.java).setup().visible().get()
        screen.findViewById<EditText>(R.id.et_phone).setText("1390000019")
        screen.findViewById<View>(R.id.tv_get_code).touch()
        await("malformed phone refused") { toast() == screen.getString(R.string.input_phone_not_right) }
        assertEquals(false, backend.requests.any { it.path!!.startsWith("/api/user/v1/phone/bind") })

        screen.findViewById<EditText>(R.id.et_phone).setText(taken)
        screen.findViewById<View>(R.id.tv_get_code).touch()
        await("taken phone refused") { toast() == "phone bound to another account" }
        synchronized(backend) { assertEquals("13800000192", me.phone) }
    }
}
