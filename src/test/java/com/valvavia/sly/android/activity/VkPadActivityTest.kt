package com.valvavia.sly.android.activity

import android.content.Intent
import android.os.Looper
import android.content.ComponentName
import android.view.MotionEvent
import android.view.View
import com.valvavia.internetbar.sdk.input.UsbDriverService
import android.widget.TextView
import com.google.gson.JsonParser
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.ConnectDetail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job 19: the phone lists the user's screens; picking one makes a gamepad for it and connects to the game it runs: the game
 * screen shows the pad's keys, and a key pressed reaches the screen's cloud machine as the pad's player.
 * Rules: a pad whose screen runs no game yet keeps asking and connects once it does; a pad ended elsewhere closes.
 */
@RunWith(RobolectricTestRunner::class)
class VkPadActivityTest : JobTest() {
    @Test
    fun aPickedScreenConnectsThePadToItsGame() {
        val me = signIn("13800000411")
        me.padScreens.add(JsonParser.parseString(
            """{"clientName": "Living room TV", "clientType": "tv", "lastTime": "2026-12-01", "acid": "9001", "serial": "S-1", "token": "tk-1"}"""
        ).asJsonObject)

        val pads = Robolectric.buildActivity(VkPadActivity::class.java).setup().get()
        await("screen row", pads.window.decorView) { pads.window.decorView.text("Living room TV") != null }
        pads.window.decorView.text("Living room TV")!!.tap()
        var connect: Intent? = null
        await("connect screen") { connect = connect ?: started(ConnectVkPadActivity::class.java); connect != null }
        val number = connect!!.getStringExtra(ConnectVkPadActivity.GAMEPAD_NO_EXTRA)
        synchronized(backend) { assertEquals("tv", backend.gamepads[number]!!.get("clientType").asString) }

        Robolectric.buildActivity(ConnectVkPadActivity::class.java, connect).setup()
        var play: Intent? = null
        await("game screen") { play = play ?: started(PlayGameActivity::class.java); play != null }
        val info = (play!!.getSerializableExtra(PlayGameActivity.EXTRA_CONNECT_DETAIL) as ConnectDetail).connectInfo!!
        assertEquals(9001L, info.acid)
        assertEquals("S-1", info.serial)
        assertTrue(info.isConnectVkPad)

        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, UsbDriverService::class.java),
            Robolectric.setupService(UsbDriverService::class.java).onBind(null))
        val decor = Robolectric.buildActivity(PlayGameActivity::class.java, play).setup().get().window.decorView
        await("pad keys", decor) { decor.text("A") != null }
        val key = generateSequence<View>(decor.text("A")) { it.parent as? View }.first { it.id == R.id.key_ll }
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        await("key at the machine") { synchronized(backend.stream) { backend.stream.padInputs.any { it.get("buttons").asInt == 0x1000 } } }
        synchronized(backend.stream) { assertEquals("S-1", backend.stream.padInputs.first().get("serial").asString) }
    }

    /** The pad's entry on the MY tab, touched, opens the pad page. */
    @Test
    fun theMyTabsPadIconOpensThePadPage() {
        signIn("13800000414")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view)
        bar.findViewById<View>(bar.menu.getItem(4).itemId).touch()
        settle()
        assertNotNull("the pad icon shows", main.findViewById<android.widget.ImageView>(R.id.vk_pad_img).drawable)
        main.findViewById<View>(R.id.vk_pad_img).touch()
        assertNotNull(started(VkPadActivity::class.java))
    }

    @Test
    fun anEndedPadShowsTheErrorPanel() {
        signIn("13800000412")
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), ConnectVkPadActivity::class.java)
            .putExtra(ConnectVkPadActivity.GAMEPAD_NO_EXTRA, "404")
        val screen = Robolectric.buildActivity(ConnectVkPadActivity::class.java, intent).setup().get()
        await("error panel", screen.window.decorView) { screen.findViewById<View>(R.id.layout_error).visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.layout_connecting).visibility)
        assertTrue(screen.findViewById<TextView>(R.id.tv_error_message).text.isNotEmpty())
        assertNotNull(screen.findViewById<TextView>(R.id.tv_error_message).onScreen())
    }

    @Test
    fun aPadWaitsForTheScreensGameAndClosesWhenEnded() {
        val me = signIn("13800000413")
        val tv = JsonParser.parseString("""{"clientName": "Study PC", "clientType": "pc"}""").asJsonObject
        me.padScreens.add(tv)
        backend.gamepads["77"] = JsonParser.parseString("""{"uid": ${me.uid}, "clientType": "pc", "over": false}""").asJsonObject
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), ConnectVkPadActivity::class.java)
            .putExtra(ConnectVkPadActivity.GAMEPAD_NO_EXTRA, "77")
        val screen = Robolectric.buildActivity(ConnectVkPadActivity::class.java, intent).setup().get()
        await("first ask") { backend.requests.any { it.requestUrl!!.encodedPath == "/japi/yoo/gamepad/app/connection" } }
        settle()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.layout_error).visibility)
        assertEquals(null, started(PlayGameActivity::class.java))

        synchronized(backend) { tv.addProperty("acid", 9002); tv.addProperty("serial", "S-2"); tv.addProperty("token", "tk-2") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        var play: Intent? = null
        await("game screen") { play = play ?: started(PlayGameActivity::class.java); play != null }
        assertEquals(9002L, (play!!.getSerializableExtra(PlayGameActivity.EXTRA_CONNECT_DETAIL) as ConnectDetail).connectInfo!!.acid)

        synchronized(backend) { backend.gamepads["77"]!!.addProperty("over", true) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        await("pad closed") { screen.isFinishing }
    }

    /** The page opens asking, its switch reading 暂停连接; a finger on it stops the asking. */
    @Test
    fun aTapOnTheSwitchPausesTheAsking() {
        val me = signIn("13800000414")
        me.padScreens.add(JsonParser.parseString("""{"clientName": "Den TV", "clientType": "tv"}""").asJsonObject)
        backend.gamepads["78"] = JsonParser.parseString("""{"uid": ${me.uid}, "clientType": "tv", "over": false}""").asJsonObject
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), ConnectVkPadActivity::class.java)
            .putExtra(ConnectVkPadActivity.GAMEPAD_NO_EXTRA, "78")
        val screen = Robolectric.buildActivity(ConnectVkPadActivity::class.java, intent).setup().get()
        fun asks() = backend.requests.count { it.requestUrl!!.encodedPath == "/japi/yoo/gamepad/app/connection" }
        // The answer "no game yet" queues the next ask and starts the reports: a report tells it came.
        await("first answer") { backend.requests.any { it.requestUrl!!.encodedPath == "/japi/yoo/gamepad/app/report" } }
        val switch = screen.findViewById<TextView>(R.id.tv_connect_switch)
        assertEquals("暂停连接", switch.text.toString())
        switch.touch()
        assertEquals("继续连接", switch.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
        settle()
        assertEquals(1, asks())
    }
}
