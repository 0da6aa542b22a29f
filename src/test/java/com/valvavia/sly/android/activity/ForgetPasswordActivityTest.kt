package com.valvavia.sly.android.activity

import android.widget.EditText
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 5: a forgotten password is reset with the code sent to the account's phone. */
@RunWith(RobolectricTestRunner::class)
class ForgetPasswordActivityTest : JobTest() {
    @Test
    fun thePhoneCodeResetsThePassword() {
        val phone = "13800000161"
        backend.signIn(phone)
        val forget = Robolectric.buildActivity(ForgetPasswordActivity::class.java).setup().get()
        forget.findViewById<EditText>(R.id.et_phone).setText(phone)
        forget.findViewById<android.view.View>(R.id.tv_get_code).performClick()
        await("code sent") { backend.smsCodes.containsKey(phone) }
        settle()

        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java, started(ResetPasswordActivity::class.java)!!).setup().get()
        reset.findViewById<EditText>(R.id.j).setText(backend.smsCodes[phone])
        reset.findViewById<EditText>(R.id.e).setText("night0wls")
        reset.findViewById<EditText>(R.id.h).setText("night0wls")
        reset.findViewById<android.view.View>(R.id.g).performClick()
        await("password reset") { backend.accounts[phone]!!.password.isNotEmpty() }
        assertEquals("night0wls", backend.accounts[phone]!!.password)
    }
}
