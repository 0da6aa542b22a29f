package com.valvavia.sly.android.activity

import android.widget.CompoundButton
import android.widget.TextView
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Job 57: a privacy switch turned off is saved on the backend and read back off. */
@RunWith(RobolectricTestRunner::class)
class MinePrivacySettingActivityTest : JobTest() {
    private fun served(path: String) = backend.requests.count { it.requestUrl?.encodedPath == path }

    @Test
    fun hidingTheFollowListIsSavedAndReadBack() {
        val me = signIn("13800000011")
        me.switches["game_lately_switch"] = 1
        val screen = Robolectric.buildActivity(MinePrivacySettingActivity::class.java).setup().get()
        val follow = screen.findViewById<CompoundButton>(R.id.switch_follow)
        // The first read turns on the eight switches that are on unless set off (game_lately is set on); each is saved and read back.
        await("switches read") { follow.isChecked && served("/api/user/v1/privacy/switch/set") == 8 && served("/api/user/v1/privacy/switch") == 9 }
        settle()

        follow.performClick()
        await("switch saved and read back") { synchronized(backend) { me.switches["follow"] == 0 && served("/api/user/v1/privacy/switch") == 10 } }
        assertFalse(follow.isChecked)
        synchronized(backend) { assertEquals(0, me.switches["follow"]) }
    }

    /** The privacy page, opened from the settings list, names each of its switches. */
    @Test
    fun thePrivacyPageNamesItsSwitches() {
        signIn("13800000012")
        val settings = Robolectric.buildActivity(MineSettingListActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(R.id.setting_privacy).performClick()
        val screen = Robolectric.buildActivity(MinePrivacySettingActivity::class.java, started(MinePrivacySettingActivity::class.java)!!).setup().get()
        val root = screen.window.decorView
        listOf(R.string.privacy_follow, R.string.privacy_fans, R.string.privacy_gift_wall, R.string.privacy_medal_wall, R.string.privacy_sub_setting).forEach {
            val label = screen.getString(it)
            assertEquals(label, root.text(label)?.text?.toString())
            // The rows under the title bar scroll: a user scrolls each into sight.
            root.text(label)!!.run { requestRectangleOnScreen(android.graphics.Rect(0, 0, width, height), true) }
            org.junit.Assert.assertNotNull(label, root.text(label)!!.onScreen())
        }
    }

    /** Job 57: About's version row offers the newer build the backend holds, and says it is up to date when none is newer. */
    @Test
    fun aboutsVersionRowOffersANewerBuild() {
        signIn("13800000013")
        val build = com.google.gson.JsonObject().apply {
            addProperty("version", com.blankj.utilcode.util.AppUtils.getAppVersionCode() + 1); addProperty("version_name", "9.9.9"); addProperty("note", "New maps")
            addProperty("down_url", "https://sly.example/sly.apk"); addProperty("allow_skip", true)
        }
        synchronized(backend) { backend.upgrade = build }
        val about = Robolectric.buildActivity(MineSettingAboutActivity::class.java).setup().get()
        about.findViewById<android.view.View>(R.id.about_version).performClick()
        await("newer build offered") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("New maps", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        ShadowAlertDialog.getLatestAlertDialog().dismiss()

        synchronized(backend) { build.addProperty("version", com.blankj.utilcode.util.AppUtils.getAppVersionCode()) }
        about.findViewById<android.view.View>(R.id.about_version).performClick()
        await("up to date", about.window.decorView) { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString() == "This is the newest version" }
        assertEquals(2, served("/upgrade"))
    }
}
