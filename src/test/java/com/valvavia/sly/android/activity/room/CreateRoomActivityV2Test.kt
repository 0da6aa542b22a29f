package com.valvavia.sly.android.activity.room

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonParser
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.GameManager
import android.content.ComponentName
import android.content.Intent
import com.lxj.xpopup.core.BasePopupView
import com.valvavia.internetbar.sdk.input.UsbDriverService
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.valvavia.sly.android.activity.GameDetailActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Job 25: "open a room" leads to the create page; its game and name start the game with the room, which the backend opens.
 * Job 23: the room's game, once entered, plays on the room page (the connect detail stored for the room's reconnect).
 */
@RunWith(RobolectricTestRunner::class)
class CreateRoomActivityV2Test : JobTest() {
    private fun openCreatePage(): CreateRoomActivityV2 {
        backend.games.add(JsonParser.parseString("""{"id": 42, "name": "Star Raid"}""").asJsonObject)
        Robolectric.buildActivity(Host::class.java).setup()
        GameManager.getInstance().openRoom(1)
        val intent = started(CreateRoomActivityV2::class.java)!!
        val page = Robolectric.buildActivity(CreateRoomActivityV2::class.java, intent).setup().get()
        await("the room's game", page.window.decorView) { page.findViewById<TextView>(R.id.selected_game_name).text.toString() == "Star Raid" }
        return page
    }

    @Test
    fun theRoomOpensWithItsGame() {
        val me = signIn("13800000421")
        val page = openCreatePage()
        assertEquals("${me.nickname}'s room", page.findViewById<EditText>(R.id.room_name_input).text.toString())

        page.findViewById<EditText>(R.id.room_name_input).setText("Boss rush")
        page.findViewById<View>(R.id.create_button).performClick()
        await("room opened") { synchronized(backend) { backend.rooms.values.any { it.name == "Boss rush" && it.ownerUid == me.uid } } }
        assertEquals(42L, synchronized(backend) { backend.sessions.values.single().get("gameId").asLong })

        await("ready popup", page.window.decorView) { page.window.decorView.text("准备就绪，进入游戏？") != null }
        var popup: View = page.window.decorView.text("准备就绪，进入游戏？")!!
        while (popup !is BasePopupView) popup = popup.parent as View
        popup.findViewById<View>(R.id.sure).performClick()
        var room: Intent? = null
        await("room page") { room = room ?: started(RoomDetailActivityV2::class.java); room != null }
        // The system binds the game view's USB pad driver, a service the manifest declares.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, UsbDriverService::class.java),
            Robolectric.setupService(UsbDriverService::class.java).onBind(null))
        val roomPage = Robolectric.buildActivity(RoomDetailActivityV2::class.java, room).setup().get()
        await("the room's game connected", roomPage.window.decorView) { roomPage.getGameView()?.cloudGameView?.isConnected() == true }
    }

    @Test
    fun aRoomNeedsAProperName() {
        signIn("13800000422")
        val page = openCreatePage()
        val name = page.findViewById<EditText>(R.id.room_name_input)

        name.setText("")
        page.findViewById<View>(R.id.create_button).performClick()
        await("empty name refused") { toast() == "请输入房间名称！" }
        name.setText("a/b")
        Thread.sleep(1000) // the button lets one tap through a second
        page.findViewById<View>(R.id.create_button).performClick()
        await("bad name refused") { toast()?.startsWith("房间名称中不能包含") == true }
        settle()
        assertTrue(backend.requests.none { it.requestUrl!!.encodedPath == "/japi/yoo/game/start" })
    }

    /** Job 25 from a game's page: its rooms tab's create-room asks the room's settings for the start popup; a name with a forbidden character is refused, a good one opens the room with the game from 开启. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theGamePageHostsARoomThroughTheStartPopup() {
        val me = signIn("13800000423")
        backend.games.add(JsonParser.parseString("""{"id": 43, "name": "Moon Patrol", "status": 1, "start_status": 1, "associated_type": 1}""").asJsonObject)
        val intent = Intent(RuntimeEnvironment.getApplication(), GameDetailActivity::class.java).putExtra(GameDetailActivity.EXTRA_GAME_ID, 43L)
        val detail = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().get()
        val decor = detail.window.decorView
        await("create room", decor) { decor.findViewById<View>(R.id.create_room_view)?.isShown == true }
        decor.findViewById<View>(R.id.create_room_view).performClick()
        await("start popup", decor) { decor.findViewById<EditText>(R.id.et_room_name)?.text?.toString() == "${me.nickname}'s room" }
        // The popup reads top to bottom as a form: its close on the title row, the name, the switches, the agreement, then 开启.
        decor.assertReadsDown(R.id.iv_close, R.id.et_room_name, R.id.tv_type_public, R.id.tv_mode_multi, R.id.tv_agreement, R.id.btn_confirm)
        // The room's settings ask no cover (isShowCoverImg 0), so no cover row shows: neither its explanation nor its list.
        assertFalse(decor.findViewById<View>(R.id.iv_cover_info).isShown || decor.findViewById<View>(R.id.rv_cover).isShown)

        // The name field, cleared by its clear view, says what goes in.
        decor.findViewById<View>(R.id.iv_clear_name).touch()
        assertEquals(detail.getString(R.string.room_name_hint), decor.findViewById<EditText>(R.id.et_room_name).hint)
        decor.findViewById<EditText>(R.id.et_room_name).setText("a/b")
        decor.findViewById<View>(R.id.btn_confirm).performClick()
        await("bad name refused") { toast()?.startsWith("房间名称中不能包含") == true }
        assertTrue(backend.requests.none { it.requestUrl!!.encodedPath == "/japi/yoo/game/start" })
        // By finger, the single and multi mode switches and the confirm.
        decor.findViewById<View>(R.id.tv_mode_single).touch()
        assertTrue(decor.findViewById<View>(R.id.tv_mode_single).isSelected)
        decor.findViewById<View>(R.id.tv_mode_multi).touch()
        decor.findViewById<EditText>(R.id.et_room_name).setText("Moon base")
        Thread.sleep(1000) // the button lets one tap through a second
        decor.findViewById<View>(R.id.btn_confirm).touch()
        await("room opened") { synchronized(backend) { backend.rooms.values.any { it.name == "Moon base" && it.ownerUid == me.uid } } }
        assertEquals(43L, synchronized(backend) { backend.sessions.values.single().get("gameId").asLong })
    }

    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()
}
