package com.caldalor.player.playinterface

import android.os.Looper
import cloudplay.PlayService
import com.caldalor.player.core.NativePlayer
import com.caldalor.player.core.SWPlayEngine
import com.caldalor.player.core.ShadowNativePlayer
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowNativePlayer::class], instrumentedPackages = ["com.caldalor.player"])
class SWPlayerTest {
    private val service = PlayService("pad-1")
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = service.stop()

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Starts the SDK's loader and waits until it reports loaded. */
    private fun loadSdk() {
        SWPlayLoader.init("key", "secret", "channel", "uuid-1")
        val loader = SWPlayLoader.get()
        var loaded = false
        loader.setListener(object : SWPlayLoader.LoaderCallback {
            override fun onLoadSuccess() { loaded = true }
            override fun onLoadError(errCode: Int, errMsg: String?) {}
        })
        loader.load(app)
        waitFor { loaded }
    }

    private fun native(player: SWPlayer): ShadowNativePlayer =
        Shadow.extract<ShadowNativePlayer>((player.engine as SWPlayEngine).nativePlayer as NativePlayer)

    @Test
    fun playerStartsChangesLevelQueuesAndStops() {
        service.start()
        service.levels["img-7"] = JsonParser.parseString(
            """[{"playLevel":1,"fps":60,"resolution":1,"bitrate":8000,"isDefault":true},
               {"playLevel":2,"fps":30,"resolution":2,"bitrate":4000}]""").asJsonArray
        loadSdk()

        val player = SWPlayer()
        val fpsChanges = ArrayList<Int>()
        player.setPlayPropertyChangedListener(object : IPlayCallback.IPlayPropertyChangedListener {
            override fun onQualityLevelChanged(quality: Int) {}
            override fun onResolutionLevelChanged(resolution: Int, resolutionValue: Int) {}
            override fun onBitrateChanged(bitrate: Int) {}
            override fun onFpsChanged(fps: Int) { fpsChanges.add(fps) }
            override fun onMaxIdrChanged(maxIdr: Int) {}
            override fun onEncodeTypeChanged(encodeType: Int) {}
        })
        assertTrue(player.startPlay(app, "img-7"))
        waitFor { player.playId != null }
        val play = synchronized(service) { service.plays.getValue(player.playId) }
        assertEquals("pad-1", player.padCode)
        assertTrue(native(player).url.endsWith("/stream/${play.playId}"))
        assertEquals(1, player.currentPlayLevel)

        assertTrue(player.changePlayLevel(SWPlayer.PLAY_LEVEL_MIDDLE))
        assertEquals(mapOf("fps" to 30, "resolution" to 2, "bitrate" to 4000), native(player).properties)
        waitFor { fpsChanges == listOf(30) }
        // A level the service did not offer changes nothing.
        assertFalse(player.changePlayLevel(SWPlayer.PLAY_LEVEL_LOW))
        assertEquals(SWPlayer.PLAY_LEVEL_MIDDLE, player.currentPlayLevel)

        // The only device is taken: a queued start is told its place.
        val second = SWPlayer()
        second.setEnableQueue(true)
        var error: String? = null
        second.setPlayListener(object : IPlayCallback.IPlayListener {
            override fun onPlayStarted(playType: Int) {}
            override fun onPlayReady(ready: Boolean) {}
            override fun onPlayError(event: Int, errlev: Int, errcode: Int, msg: String?) { error = "$errcode $msg" }
            override fun onPlayReconnectStart(currentWaitMs: Int, errLev: Int, errCode: Int, leftTimes: Int, msg: String?) {}
            override fun onPlayReconnectSuccess() {}
        })
        assertTrue(second.startPlayApp(app, "img-7", null))
        waitFor { error != null }
        assertEquals("2001 waiting in queue", error)
        assertEquals(1, second.playQueueInfo.position)

        var disconnected = false
        player.stopPlay(object : IPlayCallback.IDisconnectDeviceListener {
            override fun onDisconnectDeviceSuccess() { disconnected = true }
            override fun onDisconnectDeviceError(errCode: Int, errMsg: String?) {}
        })
        assertFalse((player.engine as SWPlayEngine).playing)
        assertNull(native(player).url)
        waitFor { disconnected }
        assertNull(synchronized(service) { service.devices["pad-1"] })
        // A pad start plays on the pad it names, which must be named.
        val pad = SWPlayer()
        assertTrue(pad.startPlayPad(app, "pad-1"))
        waitFor { pad.playId != null }
        assertEquals("pad-1", synchronized(service) { service.plays.getValue(pad.playId).padCode })
        assertThrows(IllegalArgumentException::class.java) { player.startPlayPad(app, "") }
    }

    @Test
    fun aPlayLogGoesOutAfterFifteenMinutesOfPlayWithItsSeconds() {
        service.start()
        loadSdk()
        val player = SWPlayer()
        assertTrue(player.startPlay(app, "img-7"))
        waitFor { player.playId != null }
        // the engine's first frame starts the count of seconds played
        player.onPlayStarted(0)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15))
        val durations = { synchronized(service) { service.logs.mapNotNull { it.getAsJsonObject("detail")?.get("playDuration")?.asInt } } }
        waitFor { 900 in durations() }
        assertEquals(listOf(900), durations())
    }

}
