package com.valvavia.iyoucloud.activity

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valvavia.iyoucloud.CloudTestHost
import com.valvavia.iyoucloud.MainApplication
import com.valvavia.iyoucloud.R
import com.valvavia.iyoucloud.util.UserManager
import com.valvavia.sly.android.sdk.SlySdk
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import launch.ProgramRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.LocalDate

/** Job 74: the daily sign-in from the main screen's sign button; the sign prompt at a signed-in start and the sign result (its words on a panel) close by a finger. */
@RunWith(ProgramRunner::class)
@Config(application = MainApplication::class)
class MainActivitySignTest {
    private val backend = CloudTestHost.startBackend()

    @Before
    fun loggedIn() {
        CloudTestHost.signIn(backend, "13900139000")
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun signingInGivesTheDaysPointsAndThenOffersToLookAtTheSignIns() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        CloudTestHost.await("the user") { UserManager.getInstance(main).user != null }
        assertEquals(main.getString(R.string.sign), main.mSignTv.text.toString())

        main.clickSign()
        CloudTestHost.await("the sign-in popup") { CloudTestHost.shows(main.window.decorView, "签到成功！已连续1天签到") }
        val account = synchronized(backend) { backend.cloud.accounts.getValue("13900139000") }
        synchronized(backend) {
            assertTrue(LocalDate.now() in account.signs)
            assertEquals(5, account.point)
        }
        CloudTestHost.await("the button") { main.mSignTv.text.toString() == main.getString(R.string.look_sign) }

        // signed already: the button now opens the sign-in page instead of signing again
        main.clickSign()
        CloudTestHost.await("the sign-in page") { !main.fragments[4].isHidden }
        synchronized(backend) {
            assertEquals(1, account.signs.size)
            assertEquals(5, account.point)
        }
    }

    @Test
    fun theSignPromptAndTheSignResultCloseByAFinger() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val decor = main.window.decorView
        CloudTestHost.await("the sign prompt") { decor.findViewById<View>(R.id.lg_close) != null }
        assertNotNull("the close shows its icon", decor.findViewById<ImageView>(R.id.lg_close).drawable)
        CloudTestHost.touch(decor.findViewById(R.id.lg_close))
        CloudTestHost.await("the prompt closed") { decor.findViewById<View>(R.id.lg_close) == null }

        CloudTestHost.await("the user") { UserManager.getInstance(main).user != null }
        main.clickSign()
        CloudTestHost.await("the sign result") { CloudTestHost.shows(decor, "签到成功！已连续1天签到") }
        assertNotNull("the result's words lie on its panel", (decor.findViewById<View>(R.id.sign_msg).parent as View).background)
        assertEquals("Cancel on one line", 1, decor.findViewById<TextView>(R.id.cancel_tv).lineCount)
        CloudTestHost.touch(decor.findViewById(R.id.cancel_tv))
        CloudTestHost.await("the result closed") { decor.findViewById<View>(R.id.cancel_tv) == null }
    }

    @Test
    fun theConnectStatusIsAskedOnceEveryEightSeconds() {
        CloudTestHost.signedInMain()
        CloudTestHost.settle()
        fun asked() = backend.requests.count { it.requestUrl?.encodedPath == "/v1/connect/status" }
        val before = asked()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        CloudTestHost.settle()
        assertEquals(1, asked() - before)
    }

    @Test
    fun aServerErrorAtTheStartsVersionCheckIsToldAndTheMainScreenStays() {
        val gateway = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = if (request.requestUrl?.encodedPath == "/upgrade")
                    MockResponse().setResponseCode(502).setBody("<html><body>502 Bad Gateway</body></html>") else backend.dispatch(request)
            }
            start()
        }
        System.setProperty(SlySdk.BACKEND_PROPERTY, gateway.url("/").toString())
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            CloudTestHost.await("the version check's answer") { ShadowToast.getTextOfLatestToast() == "HTTP 502" }
            CloudTestHost.settle()
            assertFalse(main.isFinishing)
        } finally {
            gateway.shutdown()
        }
    }
}
