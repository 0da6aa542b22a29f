package com.valvavia.sly.android.activity

import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 6: logging out from the settings, once confirmed, ends the session on the backend and here, and leads to login. */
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

        await("session ended on the backend") { token !in backend.tokens }
        assertTrue(SharedPreferenceUtil.getToken().isEmpty())
        assertEquals(LoginActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }
}
