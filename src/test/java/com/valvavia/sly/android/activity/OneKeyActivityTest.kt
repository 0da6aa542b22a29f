package com.valvavia.sly.android.activity

import com.geetest.onelogin.OneLoginHelper
import com.geetest.onelogin.config.OneLoginThemeConfig
import com.geetest.onelogin.listener.AbstractOneLoginListener
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Job 2: the one-tap page. Where the carrier gives no number (the SDK's pre-fetch fails) it gives way to the app's own login;
 * a carrier's token logs its number in; an auth page the user closed opens nothing. */
@RunWith(RobolectricTestRunner::class)
class OneKeyActivityTest : JobTest() {
    @Test
    fun aFailedPreFetchFallsBackToTheLoginPage() {
        val screen = Robolectric.buildActivity(OneKeyActivity::class.java).setup().get()
        await("fallback") { screen.isFinishing }
        assertNotNull(started(LoginActivity::class.java))
    }

    @Test
    @Config(shadows = [Carrier::class], instrumentedPackages = ["com.geetest.onelogin"])
    fun aCarriersTokenLogsItsNumberIn() {
        synchronized(backend) { backend.oneKeyNumbers["carrier-t1"] = "13800000021" }
        Carrier.answer = JSONObject().put("status", 200).put("process_id", "p-1").put("token", "carrier-t1")
        val screen = Robolectric.buildActivity(OneKeyActivity::class.java).setup().get()
        await("login") { screen.isFinishing }
        synchronized(backend) { assertSame(backend.accounts["13800000021"], backend.tokens[SharedPreferenceUtil.getToken()]) }
        assertEquals(MainActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }

    /** The user left the carrier's auth page (-20301): the page closes without the login page. */
    @Test
    @Config(shadows = [Carrier::class], instrumentedPackages = ["com.geetest.onelogin"])
    fun aClosedAuthPageOpensNoLoginPage() {
        Carrier.answer = JSONObject().put("status", 500).put("errorCode", "-20301")
        val screen = Robolectric.buildActivity(OneKeyActivity::class.java).setup().get()
        await("closed") { screen.isFinishing }
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    /** The one-tap SDK on a device whose carrier answers: the result the test gives. */
    @Implements(OneLoginHelper::class)
    class Carrier {
        @Implementation
        fun requestToken(config: OneLoginThemeConfig?, listener: AbstractOneLoginListener) = listener.onResult(answer)

        companion object {
            var answer = JSONObject()
        }
    }
}
