package com.valvavia.sly.android.activity

import android.content.Intent
import collector.AnalyticsCollector
import android.os.Looper
import android.view.View
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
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
class StartTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() {
            backend.Backend().start()
            System.setProperty("analytics.server", collector.AnalyticsCollector().url())
        }

        @AfterClass
        @JvmStatic
        fun clearSettings() {
            System.clearProperty(com.valvavia.sly.android.sdk.SlySdk.BACKEND_PROPERTY)
            System.clearProperty("analytics.server")
        }
    }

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
