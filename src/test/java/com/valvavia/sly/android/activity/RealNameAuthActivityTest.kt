package com.valvavia.sly.android.activity

import android.widget.EditText
import android.widget.TextView
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 7: a name and a valid ID number verify the account; an invalid one is refused and the page stays. */
@RunWith(RobolectricTestRunner::class)
class RealNameAuthActivityTest : JobTest() {
    private fun submit(name: String, id: String): RealNameAuthActivity {
        val screen = Robolectric.buildActivity(RealNameAuthActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.real_name_et).setText(name)
        screen.findViewById<EditText>(R.id.card_id_et).setText(id)
        screen.findViewById<TextView>(R.id.submit_auth_tv).performClick()
        return screen
    }

    @Test
    fun aValidIdNumberVerifiesTheAccount() {
        val me = signIn("13800000701")
        val screen = submit("Li Lei", "11010519491231002x")
        await("verified") { screen.isFinishing }
        synchronized(backend) { assertEquals("11010519491231002X", me.idCard) }
        assertTrue(SharedPreferenceUtil.isRealNameAuthStatus())
    }

    @Test
    fun anInvalidIdNumberIsRefusedAndABlankFieldBlocksTheSubmit() {
        val me = signIn("13800000702")
        val screen = submit("Li Lei", "110105194912310021")
        await("refusal") { backend.requests.any { it.requestUrl?.encodedPath == "/api/user/v1/realname/auth" } }
        settle()
        assertFalse(screen.isFinishing)
        synchronized(backend) { assertEquals("", me.idCard) }
        assertFalse(SharedPreferenceUtil.isRealNameAuthStatus())

        screen.findViewById<EditText>(R.id.real_name_et).setText(" ")
        assertFalse(screen.findViewById<TextView>(R.id.submit_auth_tv).isEnabled)
    }
}
