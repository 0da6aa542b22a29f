package com.valvavia.sly.android.activity

import android.view.View
import android.widget.EditText
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import android.content.Intent
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 5: a forgotten password is reset with the code sent to the account's phone. */
@RunWith(RobolectricTestRunner::class)
class ForgetPasswordActivityTest : JobTest() {
    /** The forget page of an account's phone, its code asked for by finger and sent. */
    private fun askCode(phone: String): ForgetPasswordActivity {
        backend.signIn(phone)
        val forget = Robolectric.buildActivity(ForgetPasswordActivity::class.java).setup().visible().get()
        forget.findViewById<EditText>(R.id.et_phone).setText(phone)
        forget.findViewById<View>(R.id.tv_get_code).touch()
        await("code sent") { synchronized(backend) { backend.smsCodes.containsKey(phone) } }
        settle()
        return forget
    }

    /** The reset page reads bar, where the code went, code, password twice, submit; with the code left empty its submit
     * sends nothing; filled, it resets the password. */
    @Test
    fun thePhoneCodeResetsThePassword() {
        val phone = "13800000161"
        askCode(phone)

        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java, awaitStarted(ResetPasswordActivity::class.java)).setup().visible().get()
        reset.window.decorView.assertReadsDown(R.id.back_img, R.id.f, R.id.j, R.id.e, R.id.h, R.id.g)
        reset.findViewById<EditText>(R.id.e).setText("night0wls")
        reset.findViewById<EditText>(R.id.h).setText("night0wls")
        reset.findViewById<View>(R.id.g).touch()
        settle()
        assertEquals(listOf("/api/user/v1/password/find/code"), backend.requests.map { it.path })
        reset.findViewById<EditText>(R.id.j).setText(backend.smsCodes[phone])
        reset.findViewById<View>(R.id.g).touch()
        await("password reset") { synchronized(backend) { backend.accounts[phone]!!.password.isNotEmpty() } }
        synchronized(backend) { assertEquals("night0wls", backend.accounts[phone]!!.password) }
    }

    /** A weak password, and two that differ, are refused on the screen with their messages: nothing is sent; a wrong code is refused by the backend and the page stays. */
    @Test
    fun aWeakOrMismatchedPasswordIsRefusedUnsent() {
        val phone = "13800000162"
        val forget = askCode(phone)
        val intent: Intent = started(ResetPasswordActivity::class.java)!!
        fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()
        fun reset(password: String, again: String) =
            Robolectric.buildActivity(ResetPasswordActivity::class.java, intent).setup().visible().get().also {
                it.findViewById<EditText>(R.id.j).setText(backend.smsCodes[phone])
                it.findViewById<EditText>(R.id.e).setText(password)
                it.findViewById<EditText>(R.id.h).setText(again)
                it.findViewById<View>(R.id.g).touch()
            }

        reset("nightowls", "nightowls")
        await("weak password refused") { toast() == forget.getString(R.string.password_rule) }
        reset("night0wls", "night0wl5")
        await("mismatch refused") { toast() == forget.getString(R.string.input_password_disaccord) }
        assertEquals(listOf("/api/user/v1/password/find/code"), backend.requests.map { it.path })

        val wrong = Robolectric.buildActivity(ResetPasswordActivity::class.java, intent).setup().visible().get()
        wrong.findViewById<EditText>(R.id.j).setText("000000")
        wrong.findViewById<EditText>(R.id.e).setText("night0wls")
        wrong.findViewById<EditText>(R.id.h).setText("night0wls")
        wrong.findViewById<View>(R.id.g).touch()
        await("wrong code refused") { toast() == "wrong code" }
        assertEquals(false, wrong.isFinishing)
        synchronized(backend) { assertEquals("", backend.accounts[phone]!!.password) }
    }
}
