package com.valvavia.internetbar.sdk.activity

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ConfigurationInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import cloudplay.PlayService
import com.caldalor.player.core.ShadowNativePlayer
import com.caldalor.player.playinterface.SWPlayLoader
import com.caldalor.player.playinterface.SWPlayer
import com.lxj.xpopup.core.BasePopupView
import com.valvavia.internetbar.sdk.R
import com.valvavia.internetbar.sdk.ValvaviaSdk
import com.valvavia.internetbar.sdk.bean.ConnectInfo
import com.valvavia.internetbar.sdk.bean.MachineBean
import com.valvavia.internetbar.sdk.common.ConnectServiceListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdkbackend.SdkBackend

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowNativePlayer::class], instrumentedPackages = ["com.caldalor.player"])
class SwActivityTest {
    private val backend = SdkBackend("app-key")
    private val phones = PlayService("pad-9")

    @After
    fun tearDown() {
        backend.stop()
        phones.stop()
    }

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun <T : View> popupView(activity: Activity, id: Int): T {
        val decor = activity.window.decorView as ViewGroup
        for (i in decor.childCount - 1 downTo 0) {
            (decor.getChildAt(i) as? BasePopupView)?.findViewById<T>(id)?.let { return it }
        }
        throw AssertionError("no view $id")
    }

    @Test
    fun cloudPhoneIsBoundPlayedAndLeft() {
        backend.start()
        phones.start()
        backend.machines.add(SdkBackend.Machine("pad-9", 2, "127.0.0.1", 0, "com.game.run"))
        val app = RuntimeEnvironment.getApplication()
        ValvaviaSdk.initialize(app, "app-key", "7", "pro")
        SWPlayLoader.init("sw-key", "sw-secret", "channel", "uuid-1")
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
            .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        val events = ArrayList<String>()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ValvaviaSdk.connectService(host, ConnectInfo().apply { clientId = "c9"; sdkGameId = 5 }, object : ConnectServiceListener {
            override fun onServiceError(bizCode: Int, machineBean: MachineBean) { events.add("error $bizCode") }
            override fun onConnectSuccess(type: Int) {}
            override fun onSuccess(serverContent: String) {}
            override fun onConnectFail() { events.add("fail") }
            override fun onBackHome(machineBean: MachineBean) {}
        })
        waitFor { shadowOf(host).peekNextStartedActivity() != null }
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(SwActivity::class.java.name, intent.component!!.className)
        val sw = Robolectric.buildActivity(SwActivity::class.java, intent).setup().get()

        // The package is bound on the phone and played there.
        val player = SwActivity::class.java.getDeclaredField("player").apply { isAccessible = true }
        waitFor { (player.get(sw) as SWPlayer?)?.playId != null }
        val play = synchronized(phones) { phones.plays.values.single() }
        assertEquals("pad-9", play.padCode)
        assertEquals("com.game.run", play.imgId)

        // Menu, leave, confirm: the phone is given back and the SDK backend hears of the cut.
        sw.findViewById<View>(R.id.float_view).performClick()
        popupView<View>(sw, R.id.item_04).performClick()
        popupView<View>(sw, R.id.sure).performClick()
        waitFor { events.isNotEmpty() && synchronized(backend) { backend.clients["c9"]!!.cutType != null } }
        assertEquals(listOf("error 0"), events)
        assertNull(synchronized(phones) { phones.devices["pad-9"] })
        assertEquals("1", synchronized(backend) { backend.clients["c9"]!!.cutType })
        assertTrue(sw.isFinishing)
    }
}
