package app.push

import com.netease.nimlib.sdk.mixpush.NIMPushClient
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.MainApplication
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 45: after consent the app takes offline pushes; a tapped push starts the app, whose main page then shows its message tab. */
@RunWith(RobolectricTestRunner::class)
class NimMixPushHandlerTest : JobTest() {
    @Test
    fun aTappedPushOpensTheMessageCentre() {
        signIn("13800000210")
        val app = RuntimeEnvironment.getApplication() as MainApplication
        SharedPreferenceUtil.setShowPrivacyAuthorization(false)
        app.initThirdSdk()

        val push = NIMPushClient.getMixPushMessageHandler()!!
        assertTrue(push.onNotificationClicked(app, mapOf("sessionId" to "10000", "pushPosition" to "3")))
        val launched = shadowOf(app).nextStartedActivity
        assertTrue(launched.component?.className, launched.component?.packageName == app.packageName)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val open = started(MainActivity::class.java)!!
        assertTrue(open.getBooleanExtra(MainActivity.IS_OPEN_MESSAGE_CENTER_KEY, false))
        // The main screen, already open, takes the intent and shows its message tab.
        main.newIntent(open)
        settle()
        assertTrue("message tab shown", main.get().supportFragmentManager.findFragmentByTag("message")?.view?.isShown == true)
    }
}
