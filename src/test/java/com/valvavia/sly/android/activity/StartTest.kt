package com.valvavia.sly.android.activity

import android.content.Intent
import collector.AnalyticsCollector
import android.os.Looper
import android.view.View
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** The start: under MainApplication the launcher shows its layout; behind its integrity check the first run's guide leads to login, the one-tap page first (job 2). */
@RunWith(RobolectricTestRunner::class)
class StartTest : JobTest() {
    @Test
    fun splashShowsItsLayoutAndTheGuideLeadsToLoginAfterConsent() {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        assertNotNull(splash.findViewById<View>(R.id.iv_splash))
        // the integrity check refuses under this host, so the launcher ends itself
        assertTrue(splash.isFinishing)

        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        val decor = guide.window.decorView
        decor.findViewById<View>(R.id.btn_ok_pr).performClick()
        guide.findViewById<View>(R.id.btn_enter).performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(OneKeyActivity::class.java.name, next.component?.className)
    }

    /** Job 0: the first run's privacy popup, a panel over the guide, reads its title, the message, then 取消 and 确定
     *  side by side; 确定 touched gives consent. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun thePrivacyPopupReadsTitleMessageThenItsButtonsOnAPanel() {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().visible().get()
        val decor = guide.window.decorView
        await("the privacy popup", decor) { decor.findViewById<View>(R.id.btn_ok_pr)?.isShown == true }
        val title = decor.text(guide.getString(R.string.privacy_dialog_title))!!
        decor.assertReadsDown(R.id.tv_title, R.id.message_pr, R.id.btn_ok_pr)
        val (cancel, ok) = listOf(R.id.btn_cancel_pr, R.id.btn_ok_pr).map { decor.findViewById<View>(it).onScreen()!! }
        assertTrue("$cancel $ok", cancel.top == ok.top && cancel.right <= ok.left)
        val panel = title.parent as View
        assertTrue(panel.background != null && panel.onScreen()!!.height() < decor.height / 2)
        decor.findViewById<View>(R.id.btn_ok_pr).touch()
        assertFalse(SharedPreferenceUtil.isShowPrivacyAuthorization)
    }

    /** Job 78: once consent starts the analytics SDK, its heartbeat reaches the collector (the INTERNET permission
     *  the manifest declares granted as at install). Its own sandbox: the SDK starts once per process. */
    @Test
    @Config(instrumentedPackages = ["com.valvavia.analytics.android.sdk"])
    fun afterConsentTheHeartbeatReachesTheCollector() {
        val collector = AnalyticsCollector()
        System.setProperty("analytics.server", collector.url())
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        guide.window.decorView.findViewById<View>(R.id.btn_ok_pr).performClick()
        val end = System.currentTimeMillis() + 10_000
        while (collector.records().none { it["event"]?.asString == "appheart" }) {
            assertTrue("no heartbeat", System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }
}
