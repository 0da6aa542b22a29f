package com.valvavia.sly.android.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 7: a name and a valid ID number verify the account; an invalid one is refused and the page stays.
 * A face check the backend asks for runs from its popup to the backend's verdict. */
@RunWith(RobolectricTestRunner::class)
class RealNameAuthActivityTest : JobTest() {
    /** The page (no built code opens it: its opener `activity/CreateRoomActivityV2.kt:233` is left out), a name and an
     * ID number typed, its submit touched. */
    private fun submit(name: String, id: String): RealNameAuthActivity {
        val screen = Robolectric.buildActivity(RealNameAuthActivity::class.java).setup().visible().get()
        screen.findViewById<EditText>(R.id.real_name_et).setText(name)
        screen.findViewById<EditText>(R.id.card_id_et).setText(id)
        screen.findViewById<TextView>(R.id.submit_auth_tv).touch()
        return screen
    }

    /** The form reads close and title, name, ID number, submit. */
    @Test
    fun aValidIdNumberVerifiesTheAccount() {
        val me = signIn("13800000701")
        val screen = submit("Li Lei", "11010519491231002x")
        screen.window.decorView.assertReadsDown(R.id.title_tv, R.id.real_name_et, R.id.card_id_et, R.id.submit_auth_tv)
        await("verified") { screen.isFinishing }
        synchronized(backend) { assertEquals("11010519491231002X", me.idCard) }
        assertTrue(SharedPreferenceUtil.isRealNameAuthStatus())
    }

    /** MY, settings, the real-name row by finger open the popup: a panel that reads title, notice, name, ID number, then 取消 and 确定
     * side by side. 取消 asks first (温馨提示, with no close icon): 放弃认证 closes all, 继续认证 brings the form back.
     * 确定 stays disabled (sends nothing) until both are filled; then a valid ID number verifies the account. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theSettingsRowOpensTheFormThatVerifies() {
        val me = signIn("13800000704")
        val settings = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get().openMySettings()
        settings.binding!!.settingRealNameAuth.touch()
        val root = settings.window.decorView
        // 取消 asks first, on no close icon: 放弃认证 closes all; the row again, 取消, then 继续认证 brings the form back.
        fun askOnCancel() {
            // the form, and the real-name task (its reward) that the settings page stores
            await("form", root) { root.findViewById<EditText>(R.id.card_id_et)?.isShown == true && SharedPreferenceUtil.getRealNameTaskDetail().isNotEmpty() }
            root.findViewById<View>(R.id.cancel_tv).touch()
            await("温馨提示", root) { root.text("温馨提示")?.onScreen() != null }
            assertNull(root.findViewById<View>(R.id.close_img)?.onScreen())
        }
        askOnCancel()
        root.text("放弃认证")!!.touch()
        assertTrue(root.text("温馨提示") == null && root.findViewById<View>(R.id.card_id_et) == null)
        Thread.sleep(1000) // the row takes one tap a second
        settings.binding!!.settingRealNameAuth.touch()
        askOnCancel()
        root.text("继续认证")!!.touch()
        await("the form again", root) { root.text("温馨提示") == null && root.findViewById<EditText>(R.id.card_id_et)?.isShown == true }
        val (name, id, ok) = listOf(R.id.real_name_et, R.id.card_id_et, R.id.ok_tv).map { root.findViewById<TextView>(it) }
        assertReadsDown(listOf(root.text(settings.getString(R.string.real_name_auth))!!, root.findViewById(R.id.info_tv), name, id, ok))
        assertEquals(root.findViewById<View>(R.id.cancel_tv).onScreen()!!.top, ok.onScreen()!!.top)
        id.run { touch(); setText("11010519491231002x") }
        ok.touch()
        settle()
        assertFalse(ok.isEnabled || backend.requests.any { it.requestUrl?.encodedPath == "/api/user/v1/realname/auth" })
        name.run { touch(); setText("Li Lei") }
        ok.touch()
        await("verified", root) { synchronized(backend) { me.idCard == "11010519491231002X" } && SharedPreferenceUtil.isRealNameAuthStatus() }
        // Verified, the row opens the success page: the name, the ID number and the reauth button show on screen.
        Thread.sleep(1000) // the row takes one tap a second
        settings.binding!!.settingRealNameAuth.touch()
        val page = Robolectric.buildActivity(RealNameAuthSuccessActivity::class.java, awaitStarted(RealNameAuthSuccessActivity::class.java)).setup().get().window.decorView
        listOf("Li Lei", "11010519491231002X").forEach { assertTrue(it, page.text(it)?.onScreen() != null) }
        assertTrue((page.findViewById<View>(R.id.reauth_button).onScreen()?.height() ?: 0) > 0)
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

    /** A bond gift the backend holds back for a face check (20157): the check's popup shows, with the checks left. */
    private fun askedForAFaceCheck(phone: String): View {
        val me = signIn(phone)
        synchronized(backend) { me.faceCheck = true }
        val friend = synchronized(backend) { backend.signIn("139" + phone.drop(3)); backend.accounts["139" + phone.drop(3)]!! }
        val screen = InviteIntimacyActivityTest.open(backend, friend.uid)
        await("gifts") { backend.requests.any { it.requestUrl?.encodedPath == InviteIntimacyActivityTest.TOTAL } }
        screen.binding!!.e.performClick()
        screen.binding!!.c.performClick()
        val root = screen.window.decorView
        val start = screen.getString(R.string.face_status_begin, 3)
        await("face check popup", root) { root.findViewById<TextView>(R.id.btn_start_face_certify)?.text?.toString() == start }
        return root
    }

    /** Started with the agreement ticked, the check goes to the face SDK (no capture on this host), then the backend's verdict: the popup shows the failure and the checks left. */
    @Test
    fun aFaceCheckRunsFromItsPopupToTheVerdict() {
        val root = askedForAFaceCheck("13800000703")
        root.findViewById<View>(R.id.iv_agreement_level).performClick()
        root.findViewById<View>(R.id.btn_start_face_certify).performClick()
        val retry = root.resources.getString(R.string.face_status_retry, 2)
        // The waiting state shows the same count once the checks left are read: only the failure's own view tells the verdict.
        await("verdict", root) { root.findViewById<View>(R.id.tv_status_wait) != null && root.findViewById<TextView>(R.id.face_status_retry)?.text?.toString() == retry }
        assertEquals(listOf("init", "query"), backend.requests.mapNotNull { it.requestUrl?.encodedPath }
            .filter { it.startsWith("/api/user/v1/info/face/auth/") }.map { it.substringAfterLast("/") }.filter { it != "count" })
    }

    /** Started without the agreement ticked, the check first asks for it and starts nothing. */
    @Test
    fun withoutTheAgreementTheFaceCheckAsksForItFirst() {
        val root = askedForAFaceCheck("13800000705")
        root.findViewById<View>(R.id.btn_start_face_certify).performClick()
        await("agreement", root) { root.findViewById<View>(R.id.iv_message_agreement) != null }
        settle()
        assertFalse(backend.requests.any { it.requestUrl?.encodedPath == "/api/user/v1/info/face/auth/init" })
    }
}
