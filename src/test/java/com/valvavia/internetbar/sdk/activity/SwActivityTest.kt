package com.valvavia.internetbar.sdk.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cloudplay.PlayService
import com.caldalor.player.core.NativePlayer
import com.caldalor.player.core.SWPlayEngine
import com.caldalor.player.core.ShadowNativePlayer
import com.caldalor.player.playinterface.SWPlayer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lxj.xpopup.core.BasePopupView
import com.valvavia.internetbar.sdk.R
import com.valvavia.iyoucloud.CloudTestHost
import com.valvavia.iyoucloud.MainApplication
import launch.ProgramRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import sdkbackend.SdkBackend
import java.time.Duration

/** Job 75: a game of the second program's home list started on a cloud phone, in a 1280 x 720 landscape window. */
@RunWith(ProgramRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class SwActivityTest {
    private val backend = CloudTestHost.startBackend()
    private val sdk = SdkBackend("YOUR_VALVAVIA_APP_KEY")
    private val phones = PlayService("pad-9")

    @After
    fun tearDown() {
        backend.stop()
        sdk.stop()
        phones.stop()
    }

    private fun <T : View> popupView(activity: Activity, id: Int): T {
        val decor = activity.window.decorView as ViewGroup
        for (i in decor.childCount - 1 downTo 0) {
            (decor.getChildAt(i) as? BasePopupView)?.findViewById<T>(id)?.let { return it }
        }
        throw AssertionError("no view $id")
    }

    private fun player(sw: SwActivity) =
        SwActivity::class.java.getDeclaredField("player").apply { isAccessible = true }.get(sw) as SWPlayer?

    /** Home list -> the game -> 启动游戏 with the SDK backend handing out a cloud phone; its screen opened from the started intent. */
    private fun cloudPhoneFromTheHomeList(): SwActivity {
        sdk.start()
        phones.start()
        sdk.machines.add(SdkBackend.Machine("pad-9", 2, "127.0.0.1", 0, "com.game.run"))
        phones.levels["com.game.run"] = JsonParser.parseString(
            """[{"playLevel":3,"fps":60,"resolution":1,"bitrate":8000,"isDefault":true},
               {"playLevel":2,"fps":30,"resolution":2,"bitrate":4000}]""").asJsonArray
        backend.cloud.games.add(JsonObject().apply { addProperty("id", 7); addProperty("name", "Cloud Racer"); addProperty("hot", true) })
        val intent = CloudTestHost.startFromTheHomeList(backend, "13500135000")
        assertEquals(SwActivity::class.java.name, intent.component!!.className)
        val sw = Robolectric.buildActivity(SwActivity::class.java, intent).setup().get()
        CloudTestHost.await("the play on the phone") { player(sw)?.playId != null }
        val play = synchronized(phones) { phones.plays.values.single() }
        assertEquals("pad-9" to "com.game.run", play.padCode to play.imgId)
        return sw
    }

    /** The first frame reaches the screen: half a second on, the loading goes and the ball shows over the stream. */
    private fun awaitBall(sw: SwActivity): TextView {
        val ball = sw.mFloatView
        CloudTestHost.await("the first frame") { player(sw)!!.firstFrameDrawn }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        CloudTestHost.await("the ball") { ball.isShown }
        assertFalse(sw.mLoadFl.isShown)
        return ball
    }

    @Test
    fun theCloudPhoneLeavesItsLoadingForItsBallWhoseMenuSetsTheQuality() {
        val sw = cloudPhoneFromTheHomeList()
        val ball = awaitBall(sw)
        // the delay measured to the play service, in the ball's words; the heartbeat reached the SDK backend
        CloudTestHost.await("the network delay") { ball.text.matches(Regex("\\d+ms")) }
        CloudTestHost.await("the heartbeat") { synchronized(sdk) { sdk.clients.values.single().heartbeats } >= 1 }

        CloudTestHost.touch(ball)
        CloudTestHost.touch(popupView(sw, R.id.item_01))
        CloudTestHost.touch(popupView(sw, R.id.item_02))
        val player = player(sw)!!
        assertEquals(SWPlayer.PLAY_LEVEL_MIDDLE, player.currentPlayLevel)
        val native = Shadow.extract<ShadowNativePlayer>((player.engine as SWPlayEngine).nativePlayer as NativePlayer)
        assertEquals(mapOf("fps" to 30, "resolution" to 2, "bitrate" to 4000), native.properties)
    }

    @Test
    fun theCloudPhoneIsLeftThroughItsConfirmWhichFreesThePhone() {
        val sw = cloudPhoneFromTheHomeList()
        val ball = awaitBall(sw)

        // 下机退出, 取消: the screen stays and the phone is still played
        CloudTestHost.touch(ball)
        CloudTestHost.touch(popupView(sw, R.id.item_04))
        CloudTestHost.touch(popupView(sw, R.id.cancel))
        assertFalse(sw.isFinishing)
        assertNotNull(synchronized(phones) { phones.devices["pad-9"] })

        // 下机退出, 确定: the phone is given back, the SDK backend hears of the cut and the screen closes
        CloudTestHost.touch(ball)
        CloudTestHost.touch(popupView(sw, R.id.item_04))
        CloudTestHost.touch(popupView(sw, R.id.sure))
        CloudTestHost.await("the cut") { sw.isFinishing && synchronized(sdk) { sdk.clients.values.single().cutType } == "1" }
        assertEquals(null, synchronized(phones) { phones.devices["pad-9"] })
    }
}
