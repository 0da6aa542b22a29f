package com.valvavia.sly.android.activity

import android.Manifest
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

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
        synchronized(backend) { assertEquals("Kestrel_7", me.nickname) }
    }

    /** A nickname of 4-14 characters (a Chinese one counts two), of letters, digits, underscores or Chinese, not led by a digit: others are refused unsent and the popup stays. */
    @Test
    fun aNicknameOutsideTheRulesIsRefusedUnsent() {
        val me = signIn("13800000172")
        fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()
        val settings = Robolectric.buildActivity(MinePersonSettingActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(R.id.person_nickname).performClick()
        val root = settings.window.decorView
        await("nickname popup", root) { root.findViewById<EditText>(R.id.message_text) != null }
        for (refused in listOf("7kestrel", "Kit", "Kestrel_Kestrel", "Kes trel", "鹰")) {
            ShadowToast.reset()
            root.findViewById<EditText>(R.id.message_text).setText(refused)
            root.findViewById<android.view.View>(R.id.btn_ok).performClick()
            assertEquals(refused, "昵称由4-14个字符组成，支持汉字、字母、数字、下划线，不能用数字开头", toast())
        }
        settle()
        assertEquals(0, backend.requests.count { it.requestUrl?.encodedPath == "/api/user/v1/update" })

        root.findViewById<EditText>(R.id.message_text).setText("雀鹰")
        root.findViewById<android.view.View>(R.id.btn_ok).performClick()
        await("nickname shown", root) { settings.findViewById<TextView>(R.id.person_nickname_sub).text.toString() == "雀鹰" }
        synchronized(backend) { assertEquals("雀鹰", me.nickname) }
    }

    /** The gender popup's 女 row sets the gender the page shows; the avatar popup's album row opens the image picker. */
    @Test
    fun theGenderAndAvatarPopupsRowsAct() {
        signIn("13800000173")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val settings = Robolectric.buildActivity(MinePersonSettingActivity::class.java).setup().get()
        val root = settings.window.decorView
        settings.findViewById<android.view.View>(R.id.person_sex).performClick()
        await("gender popup", root) { root.text("女") != null }
        root.text("女")!!.performClick()
        val girl = settings.getString(R.string.setting_person_sex_girl)
        await("gender shown", root) { settings.findViewById<TextView>(R.id.person_sex_sub).text.toString() == girl }

        settings.findViewById<android.view.View>(R.id.person_avatar).performClick()
        await("avatar popup", root) { root.text("从相册选择") != null }
        root.text("从相册选择")!!.performClick()
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(settings).nextStartedActivity?.action)
    }
}
