package com.valvavia.sly.android.activity.room

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import com.yalantis.ucrop.UCropActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.gson.JsonObject
import com.netease.nimlib.local.LocalIm
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.dialog.room.RoomDetailGuidePopup
import com.valvavia.sly.android.dialog.room.RoomEditPopup
import com.valvavia.sly.android.util.AppUtil
import android.widget.TextView
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 26: in a room (opened as joinRoom opens it), a chat line typed in the input goes out to the room's chat room and shows in its chat. */
@RunWith(RobolectricTestRunner::class)
class RoomDetailActivityV2Test : JobTest() {
    /** Joins a room from [from] as the room lists do; its login opens the room page. */
    private fun enter(from: BaseActivity, ddRid: String): RoomDetailActivityV2 {
        from.joinRoom("2", ddRid)
        return opened()
    }

    /** The room page the app started, once it has ([page] drives it). */
    private fun opened(): RoomDetailActivityV2 =
        Robolectric.buildActivity(RoomDetailActivityV2::class.java, awaitStarted(RoomDetailActivityV2::class.java)).also { page = it }.setup().get()

    private lateinit var page: org.robolectric.android.controller.ActivityController<RoomDetailActivityV2>

    /** A finger on the main screen's ROOM tab, then on a listed room's name: the room it opens. */
    private fun fromRoomTab(name: String): RoomDetailActivityV2 {
        com.blankj.utilcode.util.CacheMemoryStaticUtils.remove("room_frament_open_room") // an earlier test's room open, kept in memory
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        await("user and IM login") { AppUtil.getUser() != null && LocalIm.status == StatusCode.LOGINED }
        val bar = main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view)
        bar.findViewById<View>(bar.menu.getItem(1).itemId).touch()
        val decor = main.window.decorView
        await("room row", decor) { decor.text(name)?.onScreen() != null }
        decor.text(name)!!.touch()
        return opened()
    }

    /** In a relay room whose host's game runs, reached from the ROOM tab by finger, a line sent from the input shows. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aChatLineShowsInTheRoom() {
        signIn("13800000261")
        backend.signIn("13800000262")
        val host = backend.accounts["13800000262"]!!
        backend.rooms["2601"] = Backend.Room("2601", "Late night relay", host.uid, "").apply { members.add(host.uid) }
        guestOfAPlayingHost("2601", host)

        val room = fromRoomTab("Late night relay")
        await("room info", room.window.decorView) { room.getGameRoomBean()?.room?.roomName == "Late night relay" }
        assertEquals(host.uid, room.getGameRoomBean()!!.room!!.userId)

        room.say("gg well played")
        val decor = room.window.decorView
        // The line shows on the page, under the seats.
        await("chat line", decor) { room.findViewById<RecyclerView>(R.id.room_msg_container).text("gg well played")?.onScreen()?.isEmpty == false }
        assertTrue(room.findViewById<View>(R.id.room_msg_container).text("gg well played")!!.onScreen()!!.top >= room.findViewById<View>(R.id.ci_head_p0).onScreen()!!.bottom)
        assertTrue(LocalIm.session("2601", SessionTypeEnum.ChatRoom).any { it.content == "gg well played" })
    }

    /** Job 23: a guest in a room whose host plays watches the host's game, the room's machine answering the guest's player. */
    @Test
    fun aGuestSeesTheHostsGame() {
        signIn("13800000475")
        backend.signIn("13800000476")
        val host = backend.accounts["13800000476"]!!
        backend.rooms["2611"] = Backend.Room("2611", "Boss night", host.uid, "").apply { members.add(host.uid) }
        backend.sessions[1L] = com.google.gson.JsonParser.parseString("""{"id": 1, "uid": ${host.uid}, "gameId": 45, "status": 5, "serial": "S-1", "ddRid": "2611"}""").asJsonObject

        val room = enter(Robolectric.buildActivity(Host::class.java).setup().get(), "2611")
        val game = room.getGameView()!!
        await("the host's game", room.window.decorView) { game.cloudGameView?.isLivePlaying() == true }
        assertTrue(game.isShown)
        assertTrue(backend.requests.any { it.requestUrl?.encodedPath == "/game/sdk/live/S-1" })
    }

    /** A guest taps the seat request (the mic queue): a free seat is taken at the backend and the room asked again; a full room's refusal shows. */
    @Test
    fun aGuestAsksForASeat() {
        val me = signIn("13800000263")
        backend.signIn("13800000264")
        val host = backend.accounts["13800000264"]!!
        backend.rooms["2602"] = Backend.Room("2602", "Free seats", host.uid, "")
        backend.rooms["2603"] = Backend.Room("2603", "Full seats", host.uid, "")
        backend.roomMikes["2603"] = MutableList(6) { JsonObject().apply { addProperty("id", it + 1); addProperty("userId", host.uid + it + 1) } }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await("user") { AppUtil.getUser() != null }
        fun infos() = backend.requests.count { it.requestUrl?.encodedPath == "/japi/yoo/v2/room/info" }
        fun enter(ddRid: String, name: String): RoomDetailActivityV2 {
            val room = this@RoomDetailActivityV2Test.enter(main, ddRid)
            await("room info", room.window.decorView) { room.getGameRoomBean()?.room?.roomName == name }
            return room
        }

        val free = enter("2602", "Free seats")
        val asked = infos()
        free.findViewById<View>(R.id.request_control).performClick()
        await("seat taken") { synchronized(backend) { backend.roomMikes["2602"]?.mapNotNull { it.get("userId")?.asLong } } == listOf(me.uid) && infos() > asked }

        val full = enter("2603", "Full seats")
        full.findViewById<View>(R.id.request_control).performClick()
        await("refusal") { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString() == "no free seat" }
        assertFalse(synchronized(backend) { backend.roomMikes["2603"]!!.any { it.get("userId").asLong == me.uid } })
    }

    /** A room of [host] whose six seats hold [sitting] (uid to seat; [seats] sets more of them), opened from the main screen once its user is known. */
    private fun seatedRoom(ddRid: String, host: Backend.Account, sitting: Map<Long, Int>, seats: (List<JsonObject>) -> Unit = {}): RoomDetailActivityV2 {
        backend.rooms[ddRid] = Backend.Room(ddRid, "Seats", host.uid, "").apply { members.add(host.uid) }
        backend.roomMikes[ddRid] = MutableList(6) { JsonObject().apply { addProperty("id", it + 1); addProperty("mikeId", it + 1); addProperty("position", it) } }
        sitting.forEach { (uid, seat) -> backend.roomMikes[ddRid]!![seat].apply { addProperty("userId", uid); addProperty("nickname", "user$uid") } }
        seats(backend.roomMikes[ddRid]!!)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await("user and IM login") { AppUtil.getUser() != null && LocalIm.status == StatusCode.LOGINED }
        return enter(main, ddRid)
    }

    private fun RoomDetailActivityV2.seatName(seat: Int) = findViewById<TextView>(listOf(R.id.tv_name_p0, R.id.tv_name_p1, R.id.tv_name_p2)[seat]).text.toString()

    /** The guide this test's room showed, which the next test's room would close (the popup remembers it across rooms); forgotten
     *  before each test too, as answers JobTest's stop lets land after this may show it again. */
    @Before
    @After
    fun forgetGuide() {
        RoomDetailGuidePopup.currentPopup = null
        com.blankj.utilcode.util.CacheDiskStaticUtils.remove(RoomDetailGuidePopup.TAG4)
    }

    /** [seatedRoom] for a user who went through the room's guide before; for a guest, with the host's game running in it (the host's
     *  session; the host's own, elsewhere, would ask the host to leave it before entering). */
    private fun playingRoom(ddRid: String, host: Backend.Account, sitting: Map<Long, Int>, seats: (List<JsonObject>) -> Unit = {}): RoomDetailActivityV2 {
        guestOfAPlayingHost(ddRid, host)
        return seatedRoom(ddRid, host, sitting, seats).also { room -> await("seats", room.window.decorView) { room.seatName(0) == host.nickname } }
    }

    /** [host]'s cloud game runs, on Android, for room [ddRid]. */
    private fun hostsGame(ddRid: String, host: Backend.Account) {
        backend.sessions[1L] = com.google.gson.JsonParser.parseString("""{"id": 1, "uid": ${host.uid}, "gameId": 45, "status": 5, "serial": "S-$ddRid", "ddRid": "$ddRid"}""").asJsonObject
    }

    /** The signed-in user went through the room's guide before; for a guest, [host]'s game runs in room [ddRid]. */
    private fun guestOfAPlayingHost(ddRid: String, host: Backend.Account) {
        if (backend.tokens[com.valvavia.sly.android.util.SharedPreferenceUtil.getToken()] != host) hostsGame(ddRid, host)
        com.blankj.utilcode.util.CacheDiskStaticUtils.put(RoomDetailGuidePopup.TAG4, false)
    }

    /** The game's panel (as the start tip's tutorial button opens it), its room entry tapped: the room tab's view. */
    private fun RoomDetailActivityV2.roomTab(): View {
        gameHelp!!.showFloatSetPopup(3)
        val decor = window.decorView
        await("panel", decor) { decor.findViewById<View>(R.id.gp_room_fl)?.onScreen() != null }
        decor.findViewById<View>(R.id.gp_room_fl).touch()
        val tab = { (gameHelp!!.getFloatSetPopup() as com.valvavia.sly.android.dialog.room.BaseRoomFloatSetPopup).mRoomChatFragment?.view }
        await("room tab", decor) { tab()?.onScreen()?.isEmpty == false }
        return tab()!!
    }

    /** The popup a view shows in, if any. */
    private fun View.popup() = generateSequence<android.view.ViewParent>(parent) { it.parent }.filterIsInstance<com.lxj.xpopup.core.BasePopupView>().firstOrNull()

    /** Closes the popup a view shows in. */
    private fun View.closePopup() {
        popup()!!.dismiss()
        settle()
    }

    /** A finger on the room's input, [line] typed, then a finger on send. */
    private fun RoomDetailActivityV2.say(line: String) {
        findViewById<View>(R.id.input_tv_v2).touch()
        val decor = window.decorView
        await("chat input", decor) { decor.findViewById<EditText>(R.id.input_message_et)?.onScreen() != null }
        decor.findViewById<EditText>(R.id.input_message_et).setText(line)
        decor.findViewById<View>(R.id.send_message_tv).touch()
    }

    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()

    /** Job 26: in a room whose game runs, the game's panel shows the room tab: its chat lines and buttons, which open what the room's own
     *  buttons open; its mic switch, on a user whose seat's voice is banned, turns itself back off (not the danmaku switch). */
    @Test
    fun theGamePanelsRoomTabWorksTheRoom() {
        val me = signIn("13800005301")
        val host = backend.run { signIn("13800005302"); accounts["13800005302"]!! }
        val room = playingRoom("5301", host, mapOf(host.uid to 0, me.uid to 2)) { it[2].addProperty("isBanVoice", 1) }
        LocalIm.notify("chatRoomMessage", listOf(ChatRoomMessageBuilder.createChatRoomTextMessage("5301", "panel hello").apply { fromAccount = "sly_${host.uid}" }))
        await("the host's line", room.window.decorView) { room.relayMsgs.any { it.msgBody.content == "panel hello" } }
        val tab = room.roomTab()
        val decor = room.window.decorView
        await("chat line", decor) { tab.findViewById<RecyclerView>(R.id.q).text("panel hello")?.onScreen() != null }
        listOf(R.id.input_tv_v2, R.id.btn_user_queue_v2, R.id.btn_gift_v2, R.id.btn_more_v2, R.id.close_room)
            .forEach { assertTrue(tab.findViewById<View>(it).onScreen()?.isEmpty == false) }
        // Giving control up is for a guest who holds it.
        assertFalse(tab.findViewById<View>(R.id.return_control).isShown)

        tab.findViewById<View>(R.id.input_tv_v2).touch()
        await("chat input", decor) { decor.findViewById<EditText>(R.id.input_message_et)?.isShown == true }
        decor.findViewById<View>(R.id.input_message_et).closePopup()
        tab.findViewById<View>(R.id.btn_more_v2).touch()
        await("more menu", decor) { decor.text("Room special effect") != null }
        decor.text("Room special effect")!!.closePopup()
        tab.findViewById<View>(R.id.btn_user_queue_v2).touch()
        await("seat queue", decor) { decor.findViewById<View>(R.id.room_tab)?.isShown == true }
        decor.findViewById<View>(R.id.room_tab).closePopup()

        val mic = tab.findViewById<CompoundButton>(R.id.toggle_button_room_microphone_v2)
        mic.touch()
        await("mic refused", decor) { toast() == "你已被禁麦" && !mic.isChecked }
        assertTrue(tab.findViewById<CompoundButton>(R.id.toggle_button_room_dm_v2).isChecked)
        assertFalse(room.isMicrophoneOpen())
    }

    /** Job 26: a guest holding the game's control gives it up from the panel's room tab; the room's seats then show no player there. */
    @Test
    fun aGuestGivesControlUpFromThePanel() {
        val me = signIn("13800005303")
        val host = backend.run { signIn("13800005304"); accounts["13800005304"]!! }
        val room = playingRoom("5302", host, mapOf(host.uid to 0, me.uid to 2)) { it[2].addProperty("type", "1") }
        val role = room.findViewById<TextView>(R.id.tv_role_p2)
        await("player's role", room.window.decorView) { role.isShown && role.text.toString() == "1P" }
        room.roomTab().findViewById<View>(R.id.return_control).touch()
        val decor = room.window.decorView
        await("control given up", decor) { decor.text(room.getString(R.string.room_control_returned)) != null && !role.isShown }
        assertFalse(synchronized(backend) { backend.roomMikes["5302"]!![2].has("type") })
    }

    /** Job 26: the host sees a guest give control up (the guest's request, told through the room's chat room), then takes control
     *  back from another from the panel's room tab, picking the player in the room's control switch. */
    @Test
    fun theHostTakesControlBackAndSeesItGivenUp() {
        val me = signIn("13800005305")
        val (first, second) = listOf("13800005306", "13800005307").map { backend.run { signIn(it); accounts[it]!! } }
        val room = playingRoom("5303", me, mapOf(me.uid to 0, first.uid to 1, second.uid to 2)) { it[1].addProperty("type", "1"); it[2].addProperty("type", "2") }
        val roles = listOf(R.id.tv_role_p1, R.id.tv_role_p2).map { room.findViewById<TextView>(it) }
        val decor = room.window.decorView
        await("players' roles", decor) { roles.all { it.isShown } }

        // The first guest gives control up, as the guest's page sends it.
        val token = com.valvavia.sly.android.util.SharedPreferenceUtil.getToken()
        com.valvavia.sly.android.util.SharedPreferenceUtil.setToken(backend.signIn("13800005306"))
        com.valvavia.sly.android.http.HttpUtil.switchGameControl(object : app.base.BaseView {}, "5303", "${me.uid}" to "${first.uid}", null)
        com.valvavia.sly.android.util.SharedPreferenceUtil.setToken(token)
        await("the first guest's control gone", decor) { !roles[0].isShown && roles[1].isShown }

        room.roomTab().findViewById<View>(R.id.recycle_control).touch()
        await("control switch", decor) { decor.findViewById<View>(R.id.room_users)?.text(second.nickname)?.onScreen() != null }
        decor.findViewById<View>(R.id.room_control_ok).touch()
        await("control taken back", decor) { decor.text(room.getString(R.string.room_control_recycled)) != null && !roles[1].isShown }
        // Both roles went back to the host, whose seat took the first.
        assertEquals(listOf("1", null, null), synchronized(backend) { backend.roomMikes["5303"]!!.take(3).map { it.get("type")?.asString } })
    }

    /** Job 26: over a room whose game shows, the game's float ball shows; a finger on it opens the game's panel. */
    @Test
    fun aFingerOpensTheGamePanelFromItsBall() {
        val me = signIn("13800006101")
        val host = backend.run { signIn("13800006102"); accounts["13800006102"]!! }
        val room = playingRoom("6101", host, mapOf(host.uid to 0, me.uid to 2))
        val decor = room.window.decorView
        await("the game's ball", decor) { decor.findViewById<View>(R.id.ball_fl)?.onScreen() != null }
        decor.findViewById<View>(R.id.ball_fl).touch()
        await("the game's panel", decor) { decor.findViewById<View>(R.id.gp_room_fl)?.onScreen() != null }
    }

    /** Jobs 26, 33: the host's finger on a seated user's avatar (its image showing) opens the user's card: 禁麦, confirmed,
     *  bans the seat's mic and 解麦 lifts it, each shown on the seat; 踢出 from the card's menu empties the seat. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theHostBansASeatsMicAndKicksItsUserFromTheCard() {
        val me = signIn("13800006103")
        val guest = backend.run { signIn("13800006104"); accounts["13800006104"]!! }
        val room = playingRoom("6102", me, mapOf(me.uid to 0, guest.uid to 2))
        val decor = room.window.decorView
        await("guest seated", decor) { room.seatName(2) == guest.nickname }
        val avatar = room.findViewById<com.valvavia.sly.android.view.widget.Avatar>(R.id.ci_head_p2)
        val banned = room.findViewById<View>(R.id.iv_microphone_disable_p2)
        fun card(action: String): TextView {
            assertTrue(avatar.getView<View>(256)!!.onScreen()?.isEmpty == false)
            avatar.touch()
            await("the guest's card with $action", decor) { decor.text(action)?.onScreen() != null }
            return decor.text(action)!!
        }
        card("禁麦").touch()
        await("mic ban popup", decor) { decor.findViewById<View>(R.id.room_mike_mute_ok)?.onScreen() != null }
        decor.findViewById<View>(R.id.room_mike_mute_ok).touch()
        await("the seat's mic banned", decor) { banned.onScreen() != null }
        card("解麦").touch()
        await("the seat's mic free", decor) { !banned.isShown }
        avatar.touch()
        // The card's menu is built from the user's profile, which it loads as it opens.
        await("the guest's card", decor) { decor.text("ID: ${guest.uid}") != null && decor.findViewById<View>(R.id.room_info_more)?.onScreen() != null }
        decor.findViewById<View>(R.id.room_info_more).touch()
        await("card menu", decor) { decor.text("踢出")?.onScreen() != null }
        decor.text("踢出")!!.touch()
        await("seat emptied", decor) { room.seatName(2) == "2号位" }
    }

    /** Jobs 26, 60: the frame the host wears shows round the host's picture on the host's seat and on each card
     *  it opens, from the seat and from the host's chat line, the next frame worn replacing it and none once taken off;
     *  a guest's card shows the guest's picture, with no frame where none is worn. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theCardsShowEachUsersPictureAndTheFrameWorn() {
        val me = signIn("13800009102")
        val guest = backend.run { signIn("13800009103"); accounts["13800009103"]!! }
        val (face, ring, guestFace) = Triple(0xCC2222, 0x2266CC, 0x22AA44)
        val nextRing = 0xDDAA11
        synchronized(backend) {
            me.avatar = served("host", face); guest.avatar = served("guest", guestFace)
            me.ownsFrame(511, served("ring", ring, ring = true)); me.ownsFrame(512, served("ring", nextRing, ring = true))
            me.worn[0] = 511
        }
        val room = playingRoom("9102", me, mapOf(me.uid to 0, guest.uid to 2))
        val decor = room.window.decorView
        val seat = room.findViewById<com.valvavia.sly.android.view.widget.Avatar>(R.id.ci_head_p0)
        await("the host's seat framed", decor) { seat.shows(face, ring) }
        // the card's picture: the one in the popup that shows the user's id
        fun cardAvatar(uid: Long) = decor.text("ID: $uid")?.popup()?.findViewById<com.valvavia.sly.android.view.widget.Avatar>(R.id.avatar)
        fun card(of: View, uid: Long, picture: Int, frame: Int?) {
            of.touch()
            await("the card of $uid", decor) { cardAvatar(uid)?.shows(picture, frame) == true }
            cardAvatar(uid)!!.closePopup()
        }
        card(seat, me.uid, face, ring)
        card(seat, me.uid, face, ring)
        room.say("framed hello")
        val chat = room.findViewById<RecyclerView>(R.id.room_msg_container)
        await("the host's chat line", decor) { chat.text("framed hello")?.onScreen() != null && decor.findViewById<View>(R.id.input_message_et)?.isShown != true }
        val line = generateSequence<View>(chat.text("framed hello")) { it.parent as? View }.first { it.parent == chat }
        card(line.findViewById(R.id.avatar), me.uid, face, ring)
        synchronized(backend) { me.worn[0] = 512 }
        card(seat, me.uid, face, nextRing)
        synchronized(backend) { me.worn.remove(0) }
        card(seat, me.uid, face, null)
        card(room.findViewById(R.id.ci_head_p2), guest.uid, guestFace, null)
    }

    /** Job 26: the host hands the game's control to a seated guest from the guest's card (移交控制), then takes it back
     *  from the card (回收控制); the guest's seat shows the player's role meanwhile. */
    @Test
    fun theHostHandsControlToAGuestAndTakesItBackFromTheCard() {
        val me = signIn("13800006801")
        val guest = backend.run { signIn("13800006802"); accounts["13800006802"]!! }
        val room = playingRoom("6801", me, mapOf(me.uid to 0, guest.uid to 2)) { it[0].addProperty("type", "1") }
        // The host's game then runs on Android, as the float ball's refresh reads it: the card hides 移交控制 otherwise (RoomAvatarInfoPopup.kt:796-798).
        hostsGame("6801", me)
        val ball = com.valvavia.sly.android.common.GameFloatBallManager.getInstance()
        ball.refreshFloatBall(force = true)
        await("the host's game") { ball.isGameOnAndroid() }
        val decor = room.window.decorView
        val role = room.findViewById<TextView>(R.id.tv_role_p2)
        val handed = room.getString(R.string.room_control_handed)
        fun card(action: String, tip: String) {
            room.findViewById<View>(R.id.ci_head_p2).touch()
            await("the guest's card with $action", decor) { decor.text(action)?.onScreen() != null }
            decor.text(action)!!.touch()
            await(tip, decor) { decor.text(tip) != null }
        }
        fun type(seat: Int) = synchronized(backend) { backend.roomMikes["6801"]!![seat].get("type")?.asString }
        await("guest seated", decor) { room.seatName(2) == guest.nickname }
        card("移交控制", handed)
        // The switch's tip closes by itself.
        await("the guest plays", decor) { role.isShown && type(2) == "1" && type(0) == null && decor.text(handed) == null }
        card("回收控制", room.getString(R.string.room_control_recycled))
        await("the host plays again", decor) { !role.isShown && type(0) == "1" && type(2) == null }
        // The game ends, so the next test's user runs none.
        backend.sessions.remove(1L)
        ball.refreshFloatBall(force = true)
        await("the host's game over") { !ball.isGameRunning() }
    }

    /** Job 26: the game's full-screen button turns a guest's room page to landscape, where the seats show their
     *  avatars and the chat its lines beside the game. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theLandscapeRoomShowsItsSeatsAndChat() {
        val me = signIn("13800006701")
        val host = backend.run { signIn("13800006702"); accounts["13800006702"]!! }
        val images = System.getProperty(com.valvavia.sly.android.sdk.SlySdk.BACKEND_PROPERTY) + "/emoji/"
        val room = playingRoom("6701", host, mapOf(host.uid to 0, me.uid to 2)) { seats -> listOf(0, 2).forEach { seats[it].addProperty("avatar", "${images}seat$it.png") } }
        val full = room.findViewById<View>(R.id.fullscreen_view)
        await("the host's game", room.window.decorView) { room.getGameView()!!.cloudGameView!!.isLivePlaying() && full.onScreen() != null }
        full.touch()
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, room.requestedOrientation)
        // Robolectric does not turn a screen for its requested orientation: the test turns it, as a device does.
        RuntimeEnvironment.setQualifiers("+land")
        val land = page.configurationChange(RuntimeEnvironment.getApplication().resources.configuration).visible().get()
        LocalIm.notify("chatRoomMessage", listOf(ChatRoomMessageBuilder.createChatRoomTextMessage("6701", "landscape hello").apply { fromAccount = "sly_${host.uid}" }))
        val decor = land.window.decorView
        val avatars = listOf(R.id.ht_ci_head_p0, R.id.ht_ci_head_p2).map { land.findViewById<com.valvavia.sly.android.view.widget.Avatar>(it).getView<android.widget.ImageView>(256)!! }
        await("seats and a chat line", decor) {
            avatars.all { it.drawable != null && it.onScreen()?.isEmpty == false } && land.findViewById<View>(R.id.room_msg_container).text("landscape hello")?.onScreen()?.isEmpty == false
        }
    }

    /** Job 26: in landscape, the guest's own seat shows even when the host on seat 0 has their voice banned. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theLandscapeSeatsShowWithTheHostsVoiceBanned() {
        val me = signIn("13800006703")
        val host = backend.run { signIn("13800006704"); accounts["13800006704"]!! }
        val images = System.getProperty(com.valvavia.sly.android.sdk.SlySdk.BACKEND_PROPERTY) + "/emoji/"
        playingRoom("6702", host, mapOf(host.uid to 0, me.uid to 2)) { seats -> seats[0].addProperty("isBanVoice", 1); seats[2].addProperty("avatar", "${images}seat2.png") }
        RuntimeEnvironment.setQualifiers("+land")
        val land = page.configurationChange(RuntimeEnvironment.getApplication().resources.configuration).visible().get()
        val avatar = land.findViewById<com.valvavia.sly.android.view.widget.Avatar>(R.id.ht_ci_head_p2).getView<ImageView>(256)!!
        await("the guest's seat", land.window.decorView) { avatar.drawable != null }
    }

    /** Job 33: the host taps a seated user's avatar, mutes them from their card, and finds them on the queue popup's 禁言 tab with
     *  the mute's end as a date. */
    @Test
    fun theHostMutesASeatedUserFromTheirCard() {
        val me = signIn("13800005308")
        val guest = backend.run { signIn("13800005309"); accounts["13800005309"]!! }
        val room = playingRoom("5304", me, mapOf(me.uid to 0, guest.uid to 2))
        await("guest seated", room.window.decorView) { room.seatName(2) == guest.nickname }
        room.findViewById<View>(R.id.ci_head_p2).touch()
        room.muteOnTheCard(guest.uid, R.id.room_mute_time_0)
        await("muted") { synchronized(backend) { guest.uid in backend.rooms["5304"]!!.mutes } }

        val until = Regex("禁言至：\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")
        room.onTheMuteTab("the muted user with a readable time") { it.text(guest.nickname)?.onScreen() != null && it.texts().any { t -> until.matches(t) } }
    }

    /** On the card of [uid] as it opens (its actions act on the profile it loads): 禁言, the length [length], then 确定. */
    private fun RoomDetailActivityV2.muteOnTheCard(uid: Long, length: Int) {
        val decor = window.decorView
        await("the user's card", decor) { decor.text("ID: $uid") != null && decor.text("禁言")?.onScreen() != null }
        decor.text("禁言")!!.touch()
        await("mute popup", decor) { decor.findViewById<View>(length)?.onScreen() != null }
        decor.findViewById<View>(length).touch()
        decor.findViewById<View>(R.id.room_user_mute_ok).touch()
    }

    /** The queue popup's 禁言 tab (one user muted) awaited until its page shows [what], then the popup closed. */
    private fun RoomDetailActivityV2.onTheMuteTab(what: String, shows: (View) -> Boolean) {
        val decor = window.decorView
        findViewById<View>(R.id.btn_user_queue_v2).touch()
        await("mute tab", decor) { decor.findViewById<View>(R.id.room_tab)?.let { it.text("禁言 1") } != null }
        decor.findViewById<View>(R.id.room_tab).text("禁言 1")!!.touch()
        await(what, decor) { shows(decor.findViewById(R.id.room_pager)) }
        decor.findViewById<View>(R.id.bottomPopupContainer).performClick()
        settle()
    }

    /** Job 26: the host touches a chatter's name in the room's chat and mutes them from their card for the length
     *  chosen; the 禁言 tab shows the mute ending that long after it began. A line with no sender opens nothing. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theHostMutesAChatterFromTheirChatLine() {
        val me = signIn("13800008801")
        val guest = backend.run { signIn("13800008802"); accounts["13800008802"]!! }
        val room = playingRoom("8801", me, mapOf(me.uid to 0))
        synchronized(backend) { backend.rooms["8801"]!!.members.add(guest.uid) }
        await("the room's chat room") { NIMClient.getService(ChatRoomService::class.java).entered["8801"] != null }
        LocalIm.notify("chatRoomMessage", listOf(ChatRoomMessageBuilder.createChatRoomTextMessage("8801", "no sender").apply { fromAccount = null },
            ChatRoomMessageBuilder.createChatRoomTextMessage("8801", "hello host").apply { fromAccount = "sly_${guest.uid}" }))
        val decor = room.window.decorView
        val chat = room.findViewById<RecyclerView>(R.id.room_msg_container)
        await("both lines", decor) { chat.text("hello host")?.onScreen() != null && chat.text("no sender")?.onScreen() != null }
        chat.findContainingItemView(chat.text("no sender")!!)!!.findViewById<View>(R.id.avatar).touch()
        settle()
        assertTrue(backend.requests.none { it.requestUrl?.encodedPath == "/japi/yoo/v2/room/user/status" })

        chat.text("sly_${guest.uid}")!!.touch()
        val began = System.currentTimeMillis()
        room.muteOnTheCard(guest.uid, R.id.room_mute_time_4)
        await("muted") { synchronized(backend) { guest.uid in backend.rooms["8801"]!!.mutes } }
        val ends = (began..System.currentTimeMillis() step 1000).map {
            "禁言至：" + java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA).format(java.util.Date(it + 2 * 3600_000))
        }
        room.onTheMuteTab("the mute's end, two hours on") { it.texts().any { t -> t in ends } }
    }

    /** The seats show who sits there and a guest takes a free one; the room's chat room brings the others' lines. */
    @Test
    fun theSeatsShowAndAGuestTakesOne() {
        val me = signIn("13800000266")
        val host = backend.run { signIn("13800000267"); accounts["13800000267"]!! }
        val room = seatedRoom("2605", host, mapOf(host.uid to 0))
        await("seats", room.window.decorView) { room.seatName(0) == host.nickname }
        assertEquals("1号位", room.seatName(1))
        await("guide") { room.window.decorView.findViewById<View>(R.id.guide_room_container)?.isShown == true }

        room.findViewById<View>(R.id.request_control).performClick()
        await("seat taken", room.window.decorView) { room.seatName(1) == me.nickname }
        assertTrue(room.isSelfOnMike())

        assertEquals("sly_${me.uid}", NIMClient.getService(ChatRoomService::class.java).entered["2605"]?.account)
        LocalIm.notify("chatRoomMessage", listOf(ChatRoomMessageBuilder.createChatRoomTextMessage("2605", "welcome aboard").apply { fromAccount = "sly_${host.uid}" }))
        await("the host's line", room.window.decorView) { room.findViewById<RecyclerView>(R.id.room_msg_container).text("welcome aboard") != null }

        room.findViewById<View>(R.id.close_room).performClick()
        await("left") { room.isFinishing }
        assertFalse(synchronized(backend) { me.uid in backend.rooms["2605"]!!.members })
    }

    /** A guest already on a seat who asks to play asks for the game's control, not for a second seat. */
    @Test
    fun aSeatedGuestAsksForControl() {
        val me = signIn("13800000268")
        val host = backend.run { signIn("13800000269"); accounts["13800000269"]!! }
        val room = seatedRoom("2606", host, mapOf(host.uid to 0, me.uid to 2))
        await("own seat", room.window.decorView) { room.seatName(2) == me.nickname }
        room.findViewById<View>(R.id.request_control).performClick()
        await("control asked") { backend.requests.any { it.requestUrl?.encodedPath == "/japi/yoo/v2/room/control/apply/list" } }
        assertTrue(backend.requests.none { it.requestUrl?.encodedPath == "/japi/yoo/v2/room/mike/upOrDown" })
        // The backend keeps the request, and the room shows its requests.
        await("the request shown", room.window.decorView) { room.findViewById<View>(R.id.ll_request_list).isShown }
        assertTrue(synchronized(backend) { me.uid in backend.controlApplies["2606"].orEmpty() })
    }

    /** The owner's seat queue puts a waiting user first (置顶) and takes another out (its remove), as the backend's queue then stands. */
    @Test
    fun theOwnerReordersAndTrimsTheSeatQueue() {
        val me = signIn("13800000265")
        val waiting = listOf("13800000266", "13800000270").map { backend.run { signIn(it); accounts[it]!! } }
        backend.roomQueues["2613"] = waiting.map { it.uid }.toMutableList()
        val room = seatedRoom("2613", me, mapOf(me.uid to 0))
        await("seats", room.window.decorView) { room.seatName(0) == me.nickname }
        room.findViewById<View>(R.id.btn_user_queue_v2).performClick()
        val decor = room.window.decorView
        fun pager() = decor.findViewById<View>(R.id.room_pager)
        fun row(user: Backend.Account) = generateSequence(pager().text(user.nickname) as View?) { it.parent as? View }.first { it.findViewById<View>(R.id.btn_top) != null }
        // The page asks the queue again as it opens: that answer (the old order) is let in before the tap, not after its answer.
        await("the queue", decor) {
            waiting.all { pager()?.text(it.nickname)?.onScreen() != null } &&
                backend.requests.count { it.requestUrl?.encodedPath == "/japi/yoo/v2/room/mike/queue" } >= 2
        }
        settle()
        row(waiting[1]).findViewById<View>(R.id.btn_top).touch()
        await("the second first", decor) {
            synchronized(backend) { backend.roomQueues["2613"] == waiting.reversed().map { it.uid } } &&
                pager().text(waiting[1].nickname)!!.onScreen()!!.top < pager().text(waiting[0].nickname)!!.onScreen()!!.top
        }
        row(waiting[0]).findViewById<View>(R.id.iv_remove).touch()
        await("the first out", decor) { synchronized(backend) { backend.roomQueues["2613"] == listOf(waiting[1].uid) } && pager().text(waiting[0].nickname) == null }
    }

    /** The effects switch (more → effects) blocks the banners in the user's message settings. */
    @Test
    fun theEffectsSwitchIsSaved() {
        val me = signIn("13800000270")
        val room = seatedRoom("2607", me, emptyMap())
        room.findViewById<View>(R.id.btn_more_v2).performClick()
        val decor = room.window.decorView
        await("more menu", decor) { decor.text("Room special effect") != null }
        decor.text("Room special effect")!!.tap()
        await("effects popup", decor) { decor.findViewById<CompoundButton>(R.id.banner_switch)?.isShown == true }
        decor.findViewById<CompoundButton>(R.id.banner_switch).toggle()
        await("banners blocked") { synchronized(backend) { me.notifySettings["blockBanner"] } == 1 }
    }

    /** The host's room settings (more → room setting) fill from the room; a blank name or a password other than 4 digits is refused, a good one goes out encoded. */
    @Test
    fun theHostEditsTheRoomSettings() {
        val me = signIn("13800000265")
        backend.rooms["2604"] = Backend.Room("2604", "Old name", me.uid, "OTg3Ng==").apply { members.add(me.uid) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await("user") { AppUtil.getUser() != null }
        val room = enter(main, "2604")
        await("room info", room.window.decorView) { room.getGameRoomBean()?.room?.roomName == "Old name" }
        room.findViewById<View>(R.id.btn_more_v2).performClick()
        val decor = room.window.decorView
        await("more menu", decor) { decor.text("Room setting") != null }
        decor.text("Room setting")!!.tap()
        await("edit form filled", decor) { decor.findViewById<EditText>(R.id.room_name_edit)?.text?.toString() == "Old name" }
        assertEquals("9876", decor.findViewById<EditText>(R.id.room_password_edit).text.toString())
        fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()
        fun confirm(name: String, password: String, refusal: String?) {
            Thread.sleep(1000) // the button lets one tap through a second
            decor.findViewById<EditText>(R.id.room_name_edit).setText(name)
            decor.findViewById<EditText>(R.id.room_password_edit).setText(password)
            decor.findViewById<View>(R.id.confirm_view).performClick()
            refusal?.let { await("refusal $it") { toast() == it } }
        }

        confirm("", "1234", "房间名称不能为空")
        confirm("New name", "123", "Room pw hint")
        ShadowToast.reset()
        confirm("New name", "12a4", "Room pw hint")
        settle()
        assertTrue(backend.requests.none { it.requestUrl!!.encodedPath == "/japi/yoo/v2/room/update" })
        confirm("New name", "0123", null)
        await("room updated") { synchronized(backend) { backend.rooms["2604"]!!.let { it.name == "New name" && it.password == "MDEyMw==" } } }
    }

    /** Job 25: a welcome the host writes in the room editor (more → Room setting, by finger) is kept and fills the editor opened again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theHostsWelcomeIsKept() {
        val me = signIn("13800080301")
        backend.rooms["8031"] = Backend.Room("8031", "Welcome hall", me.uid, "").apply { members.add(me.uid) }
        com.blankj.utilcode.util.CacheDiskStaticUtils.put(RoomDetailGuidePopup.TAG4, false) // the room's guide went by before
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await("user") { AppUtil.getUser() != null }
        val room = enter(main, "8031")
        val decor = room.window.decorView
        await("room info", decor) { room.getGameRoomBean()?.room?.roomName == "Welcome hall" }
        fun editor(): EditText {
            room.findViewById<View>(R.id.btn_more_v2).touch()
            await("more menu", decor) { decor.text("Room setting") != null }
            decor.text("Room setting")!!.touch()
            await("edit form filled", decor) { decor.findViewById<EditText>(R.id.room_name_edit)?.text?.toString() == "Welcome hall" }
            return decor.findViewById(R.id.room_notice_edit)
        }
        editor().setText("Glad you came")
        decor.findViewById<View>(R.id.confirm_view).touch()
        await("welcome kept") { synchronized(backend) { backend.roomWelcomes["8031"] } == "Glad you came" }
        assertEquals("Glad you came", editor().text.toString())
    }

    /** Jobs 25/26: the host adds a cover in the room's edit popup (a picture picked, cropped to 16:9, uploaded), picks it and confirms:
     *  the room keeps it, and the popup opened again shows it in use. */
    @Test
    fun theHostSetsANewCover() {
        val me = signIn("13800000267")
        backend.rooms["2605"] = Backend.Room("2605", "Cover night", me.uid, "").apply { members.add(me.uid) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await("user") { AppUtil.getUser() != null }
        val room = enter(main, "2605")
        await("room info", room.window.decorView) { room.getGameRoomBean()?.room?.roomName == "Cover night" }
        val decor = room.window.decorView
        fun editor(tiles: Int): RecyclerView {
            room.findViewById<View>(R.id.btn_more_v2).performClick()
            await("more menu", decor) { decor.text("Room setting") != null }
            decor.text("Room setting")!!.tap()
            await("covers", decor) { decor.findViewById<RecyclerView>(R.id.cover_recycler_view)?.childCount == tiles }
            return decor.findViewById(R.id.cover_recycler_view)
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val covers = editor(1)
        // The popup shows its cover list, its fields with their clear and count views, and its confirm and close views.
        val form = generateSequence(covers.parent) { it.parent }.first { it is RoomEditPopup } as View
        listOf(R.id.cover_recycler_view, R.id.room_name_edit, R.id.clear_name_view, R.id.room_notice_edit, R.id.notice_count_text,
            R.id.room_password_edit, R.id.confirm_view, R.id.close_view).forEach { assertTrue(form.findViewById<View>(it).onScreen()?.isEmpty == false) }
        covers.getChildAt(0).performClick() // the add tile
        val pick = shadowOf(room).nextStartedActivityForResult
        val picture = File(room.cacheDir, "cover.png").apply { ImageIO.write(BufferedImage(320, 320, BufferedImage.TYPE_INT_RGB), "png", this) }
        shadowOf(room).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val crop = shadowOf(room).nextStartedActivityForResult
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).create().get()
        shadowOf(room).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        val shown = { (covers.getChildAt(0)?.findViewById<ImageView>(R.id.cover_img)?.drawable as? BitmapDrawable)?.bitmap?.let { it.width to it.height } }
        await("new cover", decor) { covers.childCount == 2 && shown() == (320 to 180) }
        assertEquals(covers.getChildAt(1).width, covers.getChildAt(1).onScreen()?.width()) // the add tile shows whole beside the cover

        covers.getChildAt(0).performClick()
        decor.findViewById<View>(R.id.confirm_view).performClick()
        val cover = synchronized(backend) { me.covers.single().get("id").asInt }
        await("room keeps the cover") { synchronized(backend) { backend.roomCovers["2605"] } == cover }
        val again = editor(2)
        await("cover in use", decor) { again.getChildAt(0).isSelected && again.getChildAt(0).findViewById<View>(R.id.cover_status_img).isShown }
        val popup = generateSequence(again.parent) { it.parent }.first { it is RoomEditPopup } as View
        popup.findViewById<View>(R.id.close_view).performClick() // the page has a close_view of its own
        await("editor closed") { !popup.isAttachedToWindow }
    }

    /** Job 25: a cover of the host's, deleted from the room's settings (its delete mark, then the confirm), is gone from the backend and the list. */
    @Test
    fun theHostDeletesACover() {
        val me = signIn("13800000271")
        me.covers.add(JsonObject().apply { addProperty("id", 9101); addProperty("coverImgUrl", ""); addProperty("status", 1); addProperty("userId", me.uid) })
        backend.rooms["2614"] = Backend.Room("2614", "Cover clean", me.uid, "").apply { members.add(me.uid) }
        com.blankj.utilcode.util.CacheDiskStaticUtils.put(RoomDetailGuidePopup.TAG4, false) // went through the room's guide before: it would cover the settings
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await("user") { AppUtil.getUser() != null }
        val room = enter(main, "2614")
        await("room info", room.window.decorView) { room.getGameRoomBean()?.room?.roomName == "Cover clean" }
        val decor = room.window.decorView
        room.findViewById<View>(R.id.btn_more_v2).performClick()
        await("more menu", decor) { decor.text("Room setting") != null }
        decor.text("Room setting")!!.tap()
        await("covers", decor) { decor.findViewById<RecyclerView>(R.id.cover_recycler_view)?.childCount == 2 }
        val covers = decor.findViewById<RecyclerView>(R.id.cover_recycler_view)
        covers.getChildAt(0).findViewById<View>(R.id.delete_cover_img).touch()
        await("confirm", decor) { decor.text("确 定") != null }
        decor.text("确 定")!!.touch()
        await("cover gone", decor) { synchronized(backend) { me.covers.isEmpty() } && covers.childCount == 1 }
    }

    /** A cover picked in the room's settings and then deleted leaves no pick behind: the cover that moves up into its place is not shown picked. */
    @Test
    fun aDeletedPickedCoverLeavesNoPick() {
        val me = signIn("13800000277")
        listOf(9111, 9112).forEach { id -> me.covers.add(JsonObject().apply { addProperty("id", id); addProperty("coverImgUrl", ""); addProperty("status", 1); addProperty("userId", me.uid) }) }
        backend.rooms["2615"] = Backend.Room("2615", "Cover pick", me.uid, "").apply { members.add(me.uid) }
        com.blankj.utilcode.util.CacheDiskStaticUtils.put(RoomDetailGuidePopup.TAG4, false) // went through the room's guide before: it would cover the settings
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await("user") { AppUtil.getUser() != null }
        val room = enter(main, "2615")
        await("room info", room.window.decorView) { room.getGameRoomBean()?.room?.roomName == "Cover pick" }
        val decor = room.window.decorView
        room.findViewById<View>(R.id.btn_more_v2).performClick()
        await("more menu", decor) { decor.text("Room setting") != null }
        decor.text("Room setting")!!.tap()
        await("covers", decor) { decor.findViewById<RecyclerView>(R.id.cover_recycler_view)?.childCount == 3 }
        val covers = decor.findViewById<RecyclerView>(R.id.cover_recycler_view)
        covers.getChildAt(0).performClick()
        await("picked", decor) { covers.getChildAt(0).isSelected }
        covers.getChildAt(0).findViewById<View>(R.id.delete_cover_img).touch()
        await("confirm", decor) { decor.text("确 定") != null }
        decor.text("确 定")!!.touch()
        await("cover gone", decor) { synchronized(backend) { me.covers.size == 1 } && covers.childCount == 2 }
        settle()
        assertFalse(covers.getChildAt(0).isSelected)
    }

    /** Job 27: the gift button's popup sends a gift to the seated host: the coins go, the gift's line comes back through the room's chat room; sending with no seat picked buys nothing.
     *  The popup's gifts lie side by side on its panel, and a second and a third gift are each picked and sent by finger. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aGiftToASeatShowsInTheChat() {
        val me = signIn("13800000271").apply { coins = 100 }
        val host = backend.run { signIn("13800000272"); accounts["13800000272"]!! }
        backend.sectionGoods["room_gift_goods_v2"] = listOf("Rose" to 30, "Lily" to 20, "Iris" to 10).mapIndexed { i, (title, price) -> JsonObject().apply {
            addProperty("id", 27 + i); addProperty("code", title.lowercase()); addProperty("title", title); addProperty("retail_price", "$price")
            addProperty("image", System.getProperty(com.valvavia.sly.android.sdk.SlySdk.BACKEND_PROPERTY) + "/emoji/rose.png")
        } }.toMutableList()
        com.blankj.utilcode.util.CacheDiskStaticUtils.put(RoomDetailGuidePopup.TAG4, false)
        val room = seatedRoom("2708", host, mapOf(host.uid to 0))
        await("seats", room.window.decorView) { room.seatName(0) == host.nickname }
        room.findViewById<View>(R.id.btn_gift_v2).touch()
        val decor = room.window.decorView
        await("gift popup", decor) { decor.text("Rose") != null && decor.findViewById<RecyclerView>(R.id.mike_recycler_view)?.childCount == 1 }

        // The lone seat starts picked, and so does the first gift: a finger sends it.
        decor.findViewById<View>(R.id.send_tv).touch()
        await("gift line", decor) { room.findViewById<RecyclerView>(R.id.room_msg_container).texts().any { "Rose" in it && host.nickname in it } }
        assertEquals(70, synchronized(backend) { me.coins })
        // With the seat unpicked by a finger, sending buys nothing.
        val seat = decor.findViewById<RecyclerView>(R.id.mike_recycler_view).getChildAt(0)
        seat.touch()
        decor.findViewById<View>(R.id.send_tv).touch()
        settle()
        assertEquals(1, backend.requests.count { it.requestUrl?.encodedPath == "/api/v3/goods/buy" })
        seat.touch()
        for ((gift, left) in listOf("Lily" to 50, "Iris" to 40)) {
            decor.text(gift)!!.touch()
            decor.findViewById<View>(R.id.send_tv).touch()
            await("$gift line", decor) { room.findViewById<RecyclerView>(R.id.room_msg_container).texts().any { gift in it && host.nickname in it } }
            assertEquals(left, synchronized(backend) { me.coins })
        }
        assertEquals(3, backend.requests.count { it.requestUrl?.encodedPath == "/api/v3/goods/buy" })
    }

    /** The room's red packets, opened by finger as a guest of [host] in room [ddRid]: gift button, the list's 发红包, send. */
    private fun redPackets(ddRid: String, host: Backend.Account): View {
        // The red packet entry's image, as the operators set it in the global settings.
        backend.globalConfig.addProperty("room_gift_red_packets_image_url", System.getProperty(com.valvavia.sly.android.sdk.SlySdk.BACKEND_PROPERTY) + "/emoji/red.png")
        backend.sectionGoods["room_gift_goods_v2"] = mutableListOf(JsonObject().apply { addProperty("code", "rose"); addProperty("title", "Rose"); addProperty("retail_price", "30") })
        backend.sectionGoods["room_gift_red_packets"] = mutableListOf(JsonObject().apply { addProperty("code", "rose_red"); addProperty("retail_price", "30") })
        backend.shopGoods["rose_red"] = JsonObject().apply { addProperty("name", "Rose packet"); addProperty("price", "30") }
        com.blankj.utilcode.util.CacheDiskStaticUtils.put(RoomDetailGuidePopup.TAG4, false) // went through the room's guide before: it would cover the gift button
        val room = seatedRoom(ddRid, host, mapOf(host.uid to 0))
        await("seats", room.window.decorView) { room.seatName(0) == host.nickname }
        await("the global settings kept") { com.blankj.utilcode.util.SPStaticUtils.getString("room_gift_red_packets_image_url", null) != null }
        room.findViewById<View>(R.id.btn_gift_v2).touch()
        val decor = room.window.decorView
        await("red packet entry", decor) { decor.text("发红包")?.onScreen() != null }
        decor.text("发红包")!!.touch()
        decor.findViewById<View>(R.id.send_tv).touch()
        await("red packets", decor) { decor.findViewById<View>(R.id.send_red_ll)?.onScreen() != null }
        return decor
    }

    /** The confirm of the red packet popup's send, by finger. */
    private fun View.sendRedPacket() {
        findViewById<View>(R.id.send_red_ll).touch()
        await("confirm", this) { findViewById<View>(R.id.btn_ok)?.onScreen() != null }
        findViewById<View>(R.id.btn_ok).touch()
        settle()
    }

    /** Job 27: the gift list's red packet entry opens the room's red packets; with no amount the send is refused; a coin packet
     *  (an amount over 200 is cut to 200) is sent by finger through its confirm and waits in the room. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aCoinRedPacketIsSent() {
        val me = signIn("13800000273").apply { coins = 100 }
        val host = backend.run { signIn("13800000274"); accounts["13800000274"]!! }
        backend.sectionGoods["room_coin_red_packets"] = mutableListOf(JsonObject().apply { addProperty("code", "coin_red") })
        val decor = redPackets("2709", host)
        decor.text("爱游币红包")!!.touch()
        val amount = decor.findViewById<EditText>(R.id.et_amount)
        await("the coin page", decor) { amount.onScreen() != null }
        decor.sendRedPacket()
        assertTrue(decor.findViewById<View>(R.id.send_red_ll).isShown && synchronized(backend) { backend.redPackets.isEmpty() })
        amount.setText("250")
        assertEquals("200", amount.text.toString())
        amount.setText("50")
        decor.findViewById<EditText>(R.id.et_count).setText("5")
        decor.sendRedPacket()
        await("red packet sent") { synchronized(backend) { backend.redPackets.values.any { it.get("ddRid").asString == "2709" && it.get("valX").asInt == 50 && it.get("cunt").asInt == 5 } } }
        assertEquals(50, synchronized(backend) { me.coins })
    }

    /** Job 27: the gift page's 领取门槛 row opens the claim picker; the danmaku condition is refused without words, and taken with
     *  them shows on the row; the gift packet sent by finger carries it (getMethod 3, the words as msg). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aGiftRedPacketGoesWithItsClaimCondition() {
        signIn("13800000275").coins = 100
        val host = backend.run { signIn("13800000276"); accounts["13800000276"]!! }
        val decor = redPackets("2712", host)
        await("gift packets", decor) { decor.text("30")?.onScreen() != null }
        decor.findViewById<View>(R.id.receive_threshold_ll).touch()
        await("claim picker", decor) { decor.findViewById<View>(R.id.ct_rb_04)?.onScreen() != null }
        decor.findViewById<View>(R.id.ct_rb_04).touch()
        decor.findViewById<View>(R.id.img_back).touch()
        assertEquals("请输入弹幕内容", ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString())
        assertTrue(decor.findViewById<View>(R.id.ct_dm_et).onScreen() != null)
        decor.findViewById<EditText>(R.id.ct_dm_et).setText("red for all")
        Thread.sleep(1000) // the words take a while to type: the arrow (a ViewClickListener) takes one touch a second
        decor.findViewById<View>(R.id.img_back).touch()
        settle()
        assertEquals(null, decor.findViewById<View>(R.id.ct_rg))
        assertEquals("发送弹幕", decor.findViewById<TextView>(R.id.receive_threshold_tv).text.toString())
        decor.sendRedPacket()
        await("red packet sent") { synchronized(backend) { backend.redPackets.values.any { it.get("type").asInt == 1 && it.get("getMethod").asString == "3" && it.get("msg").asString == "red for all" } } }
    }

    /** The seat queue, opened from its button, counts the two users waiting for a seat on its tab and shows both, clear of its footer; it closes on a tap on its frame. */
    @Test
    fun theSeatQueueShowsWhoWaitsAndCloses() {
        signIn("13800000261")
        val host = backend.run { signIn("13800000262"); accounts["13800000262"]!! }
        val waiting = listOf("13800000263", "13800000264").map { backend.run { signIn(it); accounts[it]!! } }
        backend.roomQueues["2610"] = waiting.map { it.uid }.toMutableList()
        val room = seatedRoom("2610", host, mapOf(host.uid to 0))
        await("seats", room.window.decorView) { room.seatName(0) == host.nickname }
        room.findViewById<View>(R.id.btn_user_queue_v2).performClick()
        val decor = room.window.decorView
        await("seat queue", decor) {
            decor.findViewById<View>(R.id.room_tab)?.texts()?.contains("排麦 2") == true &&
                waiting.all { decor.findViewById<View>(R.id.room_pager).text(it.nickname)?.onScreen() != null }
        }
        val footer = (decor.findViewById<View>(R.id.btn_request_mike_queue).parent as View).onScreen()!!
        waiting.forEach { val name = decor.findViewById<View>(R.id.room_pager).text(it.nickname)!!
            assertTrue(name.onScreen()!!.height() == name.height && !android.graphics.Rect.intersects(name.onScreen()!!, footer)) }
        decor.findViewById<View>(R.id.bottomPopupContainer).performClick()
        settle()
        assertEquals(null, decor.findViewById<View>(R.id.room_tab))
    }

    /** Jobs 26, 33: the owner's queue popup lists the user the owner made a manager on its 房管 tab and the one muted on its 禁言 tab. */
    @Test
    fun theOwnersManagerAndMuteTabsListThem() {
        val me = signIn("13800000285")
        val (manager, muted) = listOf("13800000286", "13800000287").map { backend.run { signIn(it); accounts[it]!! } }
        val room = seatedRoom("2612", me, mapOf(me.uid to 0))
        await("seats", room.window.decorView) { room.seatName(0) == me.nickname }
        // The room's own requests: a manager set (as the manager picker sends it) and a mute (as the user card's mute popup sends it).
        com.valvavia.sly.android.http.HttpUtil.setRoomManagers(room, "2612", "1", "${manager.uid}")
        com.valvavia.sly.android.http.HttpUtil.muteUser(room, muted.uid, null)
        await("kept") { synchronized(backend) { backend.rooms["2612"]!!.let { manager.uid in it.managers && muted.uid in it.mutes } } }
        room.findViewById<View>(R.id.btn_user_queue_v2).performClick()
        val decor = room.window.decorView
        await("manager and mute tabs", decor) {
            decor.findViewById<View>(R.id.room_tab)?.texts()?.containsAll(listOf("房管 1", "禁言 1")) == true &&
                decor.findViewById<View>(R.id.room_pager).let { it.text(manager.nickname) != null && it.text(muted.nickname) != null }
        }
        // The manager's row tells when the user was made one, as a date.
        assertTrue(decor.findViewById<View>(R.id.room_pager).texts().any { Regex("^\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2} 添加").containsMatchIn(it) })
        decor.findViewById<View>(R.id.bottomPopupContainer).performClick()
        settle()
    }

    /** Job 28: the room's title bar shows the owner's charm rank (the gifts received in the room); a tap opens the rank popup on it. */
    @Test
    fun theRoomShowsItsCharmRank() {
        signIn("13800000281")
        val host = backend.run { signIn("13800000282"); accounts["13800000282"]!! }
        backend.roomCharms[host.uid] = mutableMapOf(host.uid to 30)
        val room = seatedRoom("2811", host, mapOf(host.uid to 0))
        val rank = room.getString(R.string.room_charm_rank) + " 1. " + host.nickname
        await("charm rank", room.window.decorView) { room.window.decorView.text(rank) != null }
        room.window.decorView.text(rank)!!.tap()
        await("rank popup on its charm tab", room.window.decorView) {
            room.window.decorView.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager_rank)?.currentItem == 2
        }
    }

    /** The room tab's chat: a line taken back by its uuid leaves the chat, and the line after it shows in its place. */
    @Test
    fun aLineTakenBackByItsUuidLeavesTheChat() {
        val chat = host(com.valvavia.sly.android.fragment.RoomChatFragment.newInstance())
        chat.setMsgList(listOf("u1" to "first line", "u2" to "second line", "u3" to "third line").map { (id, line) ->
            com.valvavia.sly.android.bean.room.RelayMsg(com.valvavia.sly.android.bean.room.RoomMsgBody().apply { content = line }, 0).apply { uuid = id }
        }.toMutableList())
        val lines = chat.requireView().findViewById<RecyclerView>(R.id.q)
        await("chat lines", lines) { lines.text("third line") != null }
        chat.removeMsgByUuid("u2")
        settle()
        assertEquals(null, lines.text("second line"))
        assertTrue(lines.text("first line") != null && lines.text("third line") != null)
    }

    /** The party room's message panel: a line taken back by its uuid leaves it, and the line after it shows in its place. */
    @Test
    fun aLineTakenBackByItsUuidLeavesThePartyRoomsPanel() {
        val panel = host(com.valvavia.sly.android.fragment.room.PartRoomInfoFragment.newInstance())
        panel.setMsgList(listOf("u1" to "first line", "u2" to "second line", "u3" to "third line").map { (id, line) ->
            com.valvavia.sly.android.bean.room.RelayMsg(com.valvavia.sly.android.bean.room.RoomMsgBody().apply { content = line }, 0).apply { uuid = id }
        }.toMutableList())
        val lines = panel.requireView().findViewById<RecyclerView>(R.id.room_msg_container_v2)
        await("panel lines", lines) { lines.text("third line") != null }
        panel.removeMsgByUuid("u2")
        settle()
        assertEquals(null, lines.text("second line"))
        assertTrue(lines.text("first line") != null && lines.text("third line") != null)
    }

    /** The recent playmates (the room's invite list): each playmate's row shows the playmate's name once the profiles are in. */
    @Test
    fun theRecentPlaymatesShowTheirNames() {
        signIn("13800000290")
        val mates = (1..2).map { i -> backend.run { signIn("1380000030$i"); accounts["1380000030$i"]!! }.apply { nickname = "Mate $i" } }
        val tab = com.valvavia.sly.android.fragment.room.RoomListFragment.run {
            host(newInstance(android.os.Bundle().apply { putString(ARG_KEY, TAB_RECENT_PLAYERS) }))
        }
        await("its own request of the playmates") { backend.requests.any { it.requestUrl?.encodedPath == "/japi/yoo/v2/room/playmate/recent" } }
        settle()
        // What that request brings.
        tab.updatePartyPlayMate(com.valvavia.sly.android.http.ResponseItem<List<com.valvavia.sly.android.bean.room.PartyPlayMateBean>>().apply {
            data = mates.map { com.valvavia.sly.android.bean.room.PartyPlayMateBean(it.uid, "Shark") }
        }, 0)
        val lines = tab.requireView().findViewById<RecyclerView>(R.id.room_list)
        await("the playmates' names", lines) { mates.all { lines.text(it.nickname) != null } }
    }
}
