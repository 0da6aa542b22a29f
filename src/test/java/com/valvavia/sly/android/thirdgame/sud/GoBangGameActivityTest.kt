package com.valvavia.sly.android.thirdgame.sud

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.room.RoomLoginInfo
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.blankj.utilcode.util.GsonUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 32: the gobang room, opened by the party-game route for its game code, asks for its room, shows it and loads the game into its page (the Sud engine is a stand-in). */
@RunWith(RobolectricTestRunner::class)
class GoBangGameActivityTest : JobTest() {
    /** The gobang room as the party game's route opens it for [ddRid] (the login answer it hands over). */
    private fun open(ddRid: String, me: Backend.Account): GoBangGameActivity {
        val login = RoomLoginInfo(ddRid = ddRid, imUsername = "sly_${me.uid}", impassword = me.imPassword).apply {
            gameCode = "1676069429630722049"; gameId = 1321
        }
        Robolectric.buildActivity(Host::class.java).setup().get().routeTarget(100003, Bundle().apply {
            putString("login_room_ddid", login.ddRid); putInt("launch_mode", 32); putInt("associated_type", 1)
            putString("game_code", login.gameCode); putLong("game_id", login.gameId); putString("login_info", GsonUtils.toJson(login))
        })
        return Robolectric.buildActivity(GoBangGameActivity::class.java, started(GoBangGameActivity::class.java)).setup().get()
    }

    private fun signInWithRoom(phone: String, vararg rooms: String): Backend.Account {
        val me = signIn(phone)
        SharedPreferenceUtil.saveUserInfo(JsonObject().apply { addProperty("uid", me.uid); addProperty("nickname", me.nickname) }.toString())
        backend.games.add(JsonObject().apply { addProperty("id", 1321); addProperty("name", "Gobang"); addProperty("gameCode", "1676069429630722049") })
        rooms.forEach { backend.rooms[it] = Backend.Room(it, "Gobang room", me.uid, ""); backend.roomGames[it] = 1321 }
        return me
    }

    @Test
    fun theRouteOpensTheRoomAndItsGameLoads() {
        val me = signInWithRoom("13800000321", "9321")
        val screen = open("9321", me)
        val game = screen.findViewById<ViewGroup>(R.id.game_container)
        await("the game view", screen.window.decorView) { game.childCount == 1 }
        await("the room's name", screen.window.decorView) { screen.window.decorView.text("Gobang room") != null }
        assertEquals(1, backend.requests.count { it.requestUrl?.encodedPath == "/japi/yoo/v2/room/detail" })
    }

    /** Gobang seats two: a seat list of three is refused and no seat shows; of two, a free seat seats the user, a taken one shows its user's card. */
    @Test
    fun theBoardSeatsTwo() {
        val me = signInWithRoom("13800000322", "9322", "9323")
        backend.roomMikes["9322"] = MutableList(3) { JsonObject().apply { addProperty("id", it + 1); addProperty("mikeId", it + 1); addProperty("position", it) } }
        backend.roomMikes["9323"] = MutableList(2) { JsonObject().apply { addProperty("id", it + 1); addProperty("mikeId", it + 1); addProperty("position", it) } }
        val rival = signIn("13800000323").also { signIn(me.phone) }
        backend.roomMikes["9323"]!![0].apply { addProperty("userId", rival.uid); addProperty("nickname", rival.nickname) }
        fun seats(screen: GoBangGameActivity) = listOf(R.id.left_mic_layout, R.id.right_mic_layout).map { screen.findViewById<ViewGroup>(it) }

        val three = open("9322", me)
        // (a later toast of another screen may follow the refusal's)
        await("refusal", three.window.decorView) { org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).shownToasts.any { it.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString() == "麦位数据错误，最大人数不得超过2人～" } }
        assertEquals(listOf(0, 0), seats(three).map { it.childCount })

        val two = open("9323", me)
        await("two seats", two.window.decorView) { seats(two).map { it.childCount } == listOf(1, 1) }
        await("the game loaded") { two.findViewById<ViewGroup>(R.id.game_container).childCount == 1 }
        seats(two)[1].getChildAt(0).performClick()
        await("seated") { synchronized(backend) { backend.roomMikes["9323"]!![1].get("userId")?.asLong } == me.uid }
        seats(two)[0].getChildAt(0).performClick()
        await("the rival's card") { backend.requests.any { it.requestUrl?.encodedPath == "/api/v3/user/other/avatar" && it.requestUrl?.queryParameter("uid") == "${rival.uid}" } }
        assertEquals(listOf(rival.uid, me.uid), synchronized(backend) { backend.roomMikes["9323"]!!.map { it.get("userId")?.asLong } })
    }

    /** The top bar, the chat and the ready buttons lie over the game: a finger on the back opens the room's menu, a chat line
     *  sent shows, Ready readies the seated user and Invite asks for the room's share. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theRoomsBarChatAndReadyShowOverTheGame() {
        val me = signInWithRoom("13800000324", "9324")
        backend.roomMikes["9324"] = MutableList(2) { JsonObject().apply { addProperty("id", it + 1); addProperty("mikeId", it + 1); addProperty("position", it) } }
        backend.roomMikes["9324"]!![0].apply { addProperty("userId", me.uid); addProperty("nickname", me.nickname) }
        val screen = open("9324", me)
        val decor = screen.window.decorView
        await("the room's name", decor) { decor.text("Gobang room")?.onScreen() != null }
        await("the game loaded") { screen.findViewById<ViewGroup>(R.id.game_container).childCount == 1 }
        screen.findViewById<View>(R.id.tv_bottom_input).touch()
        decor.findViewById<EditText>(R.id.et_input_msg).setText("good game")
        decor.findViewById<View>(R.id.tv_input_send).touch()
        val chat = screen.findViewById<ViewGroup>(R.id.room_msg_view)
        await("chat line", decor) { chat.onScreen() != null && chat.texts().any { it.endsWith("：good game") } }
        val seats = screen.findViewById<com.valvavia.sly.android.thirdgame.view.basemic.MicModuleView<*>>(R.id.room_mic_view)
        await("the ready button, seated", decor) { screen.findViewById<View>(R.id.iv_ready_action).onScreen() != null && seats.getSelfMic() != null }
        screen.findViewById<View>(R.id.iv_ready_action).touch()
        await("ready") { backend.requests.any { it.requestUrl?.encodedPath == "/japi/yoo/partyGame/ready" } }
        screen.findViewById<View>(R.id.iv_invite).touch()
        await("share") { backend.requests.any { it.requestUrl?.encodedPath == "/japi/yoo/v2/room/share/info" } }
        screen.findViewById<View>(R.id.iv_top_back).touch()
        await("menu") { screen.findViewById<View>(R.id.room_menu_view).let { (it.parent as androidx.drawerlayout.widget.DrawerLayout).isDrawerOpen(it) } }
    }

    /** The menu's minimize leaves the room; a user who is not ready leaves at once (the room's exit is asked, the page closes). */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theMenusMinimizeLeavesTheRoom() {
        val me = signInWithRoom("13800000325", "9325")
        val screen = open("9325", me)
        val decor = screen.window.decorView
        await("the room's name", decor) { decor.text("Gobang room")?.onScreen() != null }
        screen.findViewById<View>(R.id.iv_top_back).touch()
        val menu = screen.findViewById<View>(R.id.room_menu_view)
        await("menu") { (menu.parent as androidx.drawerlayout.widget.DrawerLayout).isDrawerOpen(menu) }
        menu.findViewById<View>(R.id.icon_minimize).touch()
        await("the room left") { screen.isFinishing }
        assertEquals(1, backend.requests.count { it.requestUrl?.encodedPath == "/japi/yoo/v2/room/exit" })
    }
}
