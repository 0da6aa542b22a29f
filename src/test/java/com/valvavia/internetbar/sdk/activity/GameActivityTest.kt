package com.valvavia.internetbar.sdk.activity

import android.app.Activity
import android.os.Looper
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ui.game.controls.RockerView2
import com.lxj.xpopup.core.BasePopupView
import com.valvavia.internetbar.sdk.R
import com.valvavia.internetbar.sdk.ValvaviaSdk
import com.valvavia.internetbar.sdk.bean.ConnectInfo
import com.valvavia.internetbar.sdk.bean.MachineBean
import com.valvavia.internetbar.sdk.common.ConnectServiceListener
import com.valvavia.internetbar.sdk.manager.ShadowSocketManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import sdkbackend.SdkBackend

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSocketManager::class])
class GameActivityTest {
    private val backend = SdkBackend("app-key")
    private val events = ArrayList<String>()
    private val listener = object : ConnectServiceListener {
        override fun onServiceError(bizCode: Int, machineBean: MachineBean) { events.add("error $bizCode") }
        override fun onConnectSuccess(type: Int) { events.add("step $type") }
        override fun onSuccess(serverContent: String) { events.add("connected") }
        override fun onConnectFail() { events.add("fail") }
        override fun onBackHome(machineBean: MachineBean) { events.add("home ${machineBean.index} ${machineBean.acId}") }
    }
    private lateinit var host: Activity

    @Before
    fun setUp() {
        backend.start()
        ShadowSocketManager.reset()
        ValvaviaSdk.initialize(RuntimeEnvironment.getApplication(), "app-key", "7", "pro")
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() = backend.stop()

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The view with this id in the popup shown last over the game. */
    private fun <T : View> popupView(game: Activity, id: Int): T {
        val decor = game.window.decorView as ViewGroup
        for (i in decor.childCount - 1 downTo 0) {
            (decor.getChildAt(i) as? BasePopupView)?.findViewById<T>(id)?.let { return it }
        }
        throw AssertionError("no view ${game.resources.getResourceEntryName(id)}")
    }

    private fun startSession(): GameActivity {
        backend.machines.add(SdkBackend.Machine("1001", 0, "127.0.0.1", 7000, null))
        ValvaviaSdk.connectService(host, ConnectInfo().apply { clientId = "c1"; sdkGameId = 3; level = 1 }, listener)
        waitFor { shadowOf(host).peekNextStartedActivity() != null }
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(GameActivity::class.java.name, intent.component!!.className)
        val game = Robolectric.buildActivity(GameActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return game
    }

    @Test
    fun connectPlaysTheCloudPcUntilBackHome() {
        val game = startSession()
        assertEquals(listOf("connected", "step 1", "step 2", "step 3", "step 4", "step 5"), events)
        assertEquals("c1", synchronized(backend) { backend.machines[0].client })
        assertEquals(View.GONE, game.loadFl.visibility)
        assertEquals(View.VISIBLE, game.floatView.visibility)

        // Menu, "back home", confirm: the video is cut and the app hears where it left.
        game.floatView.performClick()
        popupView<View>(game, R.id.item_02).performClick()
        popupView<View>(game, R.id.sure).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("home 0 1001", events.last())
        assertTrue(game.isFinishing)
    }

    @Test
    fun theMenusQualityItemSetsTheStreamQuality() {
        val game = startSession()
        game.floatView.performClick()
        popupView<View>(game, R.id.item_01).performClick()
        popupView<View>(game, R.id.item_03).performClick()
        assertEquals(55, ShadowSocketManager.quality)
        assertTrue(popupView<TextView>(game, R.id.item_03).isSelected)
        assertFalse(popupView<TextView>(game, R.id.item_01).isSelected)
    }

    /** The menu's items, and the quality menu's, each show a word with room to tap. */
    @Test
    fun theMenusShowAWordOnEachItem() {
        val game = startSession()
        fun shown(what: String) = listOf(R.id.item_01, R.id.item_02, R.id.item_03, R.id.item_04, R.id.item_05).forEach {
            shadowOf(Looper.getMainLooper()).idle()
            val item = popupView<TextView>(game, it)
            assertTrue("$what ${game.resources.getResourceEntryName(it)}: '${item.text}' ${item.width}x${item.height}",
                item.isShown && item.text.isNotBlank() && item.width > 0 && item.height > 0)
        }
        game.floatView.performClick()
        shown("menu")
        popupView<View>(game, R.id.item_01).performClick()
        shown("quality menu")
    }

    @Test
    fun theQualityMenusLastItemOnlyClosesIt() {
        val game = startSession()
        game.floatView.performClick()
        popupView<View>(game, R.id.item_01).performClick()
        popupView<View>(game, R.id.item_05).performClick()
        assertFalse(game.mQualityPopup.isShow)
        assertEquals(33, ShadowSocketManager.quality)
    }

    @Test
    fun noFreeMachineFailsTheConnect() {
        ValvaviaSdk.connectService(host, ConnectInfo().apply { clientId = "c2"; sdkGameId = 3 }, listener)
        waitFor { events.isNotEmpty() }
        assertEquals(listOf("fail"), events)
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun savedKeySchemeIsListedAndApplied() {
        val game = startSession()
        // Edit bar: add a joystick and save the layout under a name.
        game.virtualLayout.visibility = View.VISIBLE
        game.findViewById<View>(R.id.item_wheel).performClick()
        popupView<View>(game, R.id.wheel_01).performClick()
        assertEquals(1, game.mFloatViews.size)
        game.findViewById<View>(R.id.item_save).performClick()
        popupView<EditText>(game, R.id.input_vk_name).setText("  walk ")
        popupView<View>(game, R.id.save_ok).performClick()
        waitFor { synchronized(backend) { backend.clients["c1"]!!.schemes.isNotEmpty() } }
        waitFor { game.mFloatViews.isEmpty() }
        assertEquals("walk", synchronized(backend) { backend.clients["c1"]!!.schemes[0]["name"].asString })

        // Menu, virtual keys: the saved scheme is listed; using it lays its keys out again.
        game.floatView.performClick()
        popupView<View>(game, R.id.item_05).performClick()
        waitFor { runCatching { popupView<RecyclerView>(game, R.id.rv_vks) }.isSuccess }
        val rows = popupView<RecyclerView>(game, R.id.rv_vks)
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        rows.layout(0, 0, 800, rows.measuredHeight)
        rows.getChildAt(0).findViewById<View>(R.id.item_use).performClick()
        assertEquals(1, game.mVirtualMode)
        assertEquals(0, (game.mFloatViews.single() as RockerView2).directionMode)
    }

    @Test
    fun aHeldShiftGoesWithLaterKeysAndCtrlShiftZStopsForwarding() {
        val game = startSession()
        ShadowSocketManager.keys.clear()
        fun press(code: Int, down: Boolean) = if (down) game.onKeyDown(code, KeyEvent(KeyEvent.ACTION_DOWN, code))
            else game.onKeyUp(code, KeyEvent(KeyEvent.ACTION_UP, code))
        press(KeyEvent.KEYCODE_SHIFT_LEFT, true)
        press(KeyEvent.KEYCODE_A, true)
        press(KeyEvent.KEYCODE_A, false)
        press(KeyEvent.KEYCODE_SHIFT_LEFT, false)
        press(KeyEvent.KEYCODE_1, true)
        // key, modifier, down: the shift goes alone, then with "a"; once released, "1" goes plain.
        assertEquals(listOf(listOf(0, 1, 1), listOf(4, 1, 1), listOf(4, 1, 0), listOf(0, 0, 0), listOf(30, 0, 1)),
            ShadowSocketManager.keys.map { it.toList() })
        // A key with no scan code is left to the system.
        assertFalse(press(KeyEvent.KEYCODE_VOLUME_UP, true))

        // Ctrl+Shift+Z is kept from the PC and, once released, stops forwarding the keys.
        press(KeyEvent.KEYCODE_CTRL_LEFT, true)
        press(KeyEvent.KEYCODE_SHIFT_LEFT, true)
        val sent = ShadowSocketManager.keys.size
        assertTrue(press(KeyEvent.KEYCODE_Z, true))
        assertTrue(press(KeyEvent.KEYCODE_Z, false))
        assertEquals(sent, ShadowSocketManager.keys.size)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertFalse(game.mInputEnabled)
        press(KeyEvent.KEYCODE_A, true)
        assertEquals(sent, ShadowSocketManager.keys.size)
    }

    /** A turn of the mouse wheel goes to the PC as one wheel step: up is button 5, down button 4. */
    @Test
    fun theMouseWheelTurnsThePcsWheel() {
        val game = startSession()
        game.mGestureDetector.disableCapture() // the mouse as it is, uncaptured
        ShadowSocketManager.mice.clear()
        fun wheel(clicks: Float) {
            val pointer = MotionEvent.PointerProperties().apply { toolType = MotionEvent.TOOL_TYPE_MOUSE }
            val at = MotionEvent.PointerCoords().apply { x = 100f; y = 100f; setAxisValue(MotionEvent.AXIS_VSCROLL, clicks) }
            assertTrue(game.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL, 1, arrayOf(pointer), arrayOf(at),
                0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_MOUSE, 0)))
        }
        wheel(1f)
        wheel(-1f)
        // type, button, down: each step pressed and released, as the virtual wheel buttons send it.
        assertEquals(listOf(listOf(4, 5, 1), listOf(4, 5, 0), listOf(4, 4, 1), listOf(4, 4, 0)),
            ShadowSocketManager.mice.map { listOf(it[0], it[1], it[7]) })
    }

    @Test
    fun ctrlShiftZFreesTheMouseWithTheKeysAndTakesBothBack() {
        val game = startSession()
        fun ctrlShiftZ() {
            for (code in listOf(KeyEvent.KEYCODE_CTRL_LEFT, KeyEvent.KEYCODE_SHIFT_LEFT, KeyEvent.KEYCODE_Z)) {
                game.onKeyDown(code, KeyEvent(KeyEvent.ACTION_DOWN, code))
            }
            game.onKeyUp(KeyEvent.KEYCODE_Z, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_Z))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
        ctrlShiftZ()
        assertFalse(game.mInputEnabled)
        assertFalse(game.mGestureDetector.shouldCapturePointer())
        ctrlShiftZ()
        assertTrue(game.mInputEnabled)
        assertTrue(game.mGestureDetector.shouldCapturePointer())
    }
}
