package com.valvavia.sly.android.activity

import android.widget.EditText
import android.widget.TextView
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 53: a new nickname set in the profile settings is kept by the backend and shown. */
@RunWith(RobolectricTestRunner::class)
class MinePersonSettingActivityTest : JobTest() {
    @Test
    fun aNewNicknameIsKeptAndShown() {
        val me = signIn("13800000171")
        val settings = Robolectric.buildActivity(MinePersonSettingActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(R.id.person_nickname).performClick()
        val root = settings.window.decorView
        await("nickname popup", root) { root.findViewById<EditText>(R.id.message_text) != null }
        root.findViewById<EditText>(R.id.message_text).setText("Kestrel_7")
        root.findViewById<android.view.View>(R.id.btn_ok).performClick()

        await("nickname shown", root) { settings.findViewById<TextView>(R.id.person_nickname_sub).text.toString() == "Kestrel_7" }
        assertEquals("Kestrel_7", me.nickname)
    }
}
