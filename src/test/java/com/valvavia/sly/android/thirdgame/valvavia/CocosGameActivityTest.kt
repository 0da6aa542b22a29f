package com.valvavia.sly.android.thirdgame.valvavia

import backend.Backend
import com.google.gson.JsonObject
import android.view.View
import android.widget.TextView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.valvavia.sly.android.R
import org.robolectric.shadows.ShadowToast
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.bean.room.RoomLoginInfo
import com.valvavia.sly.android.thirdgame.bean.MallBuyBean
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 33: a Cocos game joins its room (its chat room entered, the room's detail asked for the room the game logged into) and starts speech-to-text, asking nothing unanswered. */
@RunWith(RobolectricTestRunner::class)
class CocosGameActivityTest : JobTest() {
    @Test
    fun roomLoginAsksTheRoomAndOnlineAsrConnects() {
        val me = signIn("13800000051")
        backend.games.add(JsonObject().apply { addProperty("id", 501); addProperty("name", "Draw") })
        backend.rooms["9001"] = Backend.Room("9001", "Draw room", me.uid, "")
        backend.roomGames["9001"] = 501

        CocosGameActivity.start(Robolectric.buildActivity(Host::class.java).setup().get(), "501", "/games/draw")
        val screen = Robolectric.buildActivity(CocosGameActivity::class.java, started(CocosGameActivity::class.java)).setup().get()
        await("world channel") { backend.requests.any { it.requestUrl?.encodedPath == "/japi/yoo/partyGame/joinWorldChannel" } }

        // What the game sends over the bridge once it made its room and the player turned speech-to-text on.
        screen.loginChatRoom(RoomLoginInfo(ddRid = "9001", imUsername = "sly_${me.uid}", impassword = me.imPassword))
        assertEquals("9001", screen.getRoomId())
        assertEquals("sly_${me.uid}", NIMClient.getService(ChatRoomService::class.java).entered["9001"]?.account)
        await("room detail") { backend.requests.any { it.requestUrl?.encodedPath == "/japi/yoo/v2/room/detail" } }
        screen.setOnlineAsrEnabled(true)
        await("recogniser connected") { backend.requests.any { it.requestUrl?.encodedPath == "/asr/${me.uid}" } }
        // The screen asked nothing the backend does not answer (its friend ids among them).
        assertEquals(emptySet<String>(), synchronized(backend) { backend.unanswered.toSet() })
    }

    /** Job 59: the game's mall call opens the props popup, whose buy tab lists the game's props. */
    @Test
    fun theMallCallListsTheProps() {
        signIn("13800000053")
        backend.sectionGoods["cocos_game_props"] = mutableListOf(JsonObject().apply {
            addProperty("code", "CP1"); addProperty("title", "Ink pot"); addProperty("retail_price", "5"); addProperty("image", "")
        })
        CocosGameActivity.start(Robolectric.buildActivity(Host::class.java).setup().get(), "501", "/games/draw")
        val screen = Robolectric.buildActivity(CocosGameActivity::class.java, started(CocosGameActivity::class.java)).setup().get()
        screen.onMallBuy(MallBuyBean("S1"))
        await("the prop", screen.window.decorView) { screen.window.decorView.text("Ink pot") != null }
        // Closed, as the user leaves it: an open popup stays on the event bus and would order the next test's pay.
        generateSequence(screen.window.decorView.findViewById<View>(R.id.action_tv)) { it.parent as? View }
            .filterIsInstance<com.lxj.xpopup.core.BasePopupView>().first().dismiss()
    }

    /** Job 59: a prop bought with coins on the game's props popup is paid, then ordered for the game's player, and the popup closes. */
    @Test
    fun aPropBoughtInTheGameIsOrdered() {
        val me = signIn("13800000054").apply { coins = 20 }
        SharedPreferenceUtil.setUser("""{"uid": ${me.uid}, "nickname": "${me.nickname}", "balance": "20"}""")
        backend.sectionGoods["cocos_game_props"] = mutableListOf(JsonObject().apply {
            addProperty("code", "CP1"); addProperty("title", "Ink pot"); addProperty("retail_price", "5"); addProperty("image", "")
        })
        backend.shopGoods["CP1"] = JsonObject().apply { addProperty("id", 541); addProperty("type", 11); addProperty("name", "Ink pot"); addProperty("price", 5) }
        CocosGameActivity.start(Robolectric.buildActivity(Host::class.java).setup().get(), "501", "/games/draw")
        val screen = Robolectric.buildActivity(CocosGameActivity::class.java, started(CocosGameActivity::class.java)).setup().get()
        screen.onMallBuy(MallBuyBean("S1", me.uid))
        val decor = screen.window.decorView
        await("the prop", decor) { decor.text("Ink pot") != null }
        decor.findViewById<View>(R.id.action_tv).performClick()
        await("the popup closed", decor) { decor.findViewById<View>(R.id.action_tv) == null }
        synchronized(backend) {
            assertEquals(listOf("501 ${me.uid} S1 CP1"), backend.propsOrders.map { o -> listOf("gameId", "useUid", "serialNo", "goodsCode").joinToString(" ") { o.get(it).asString } })
            assertEquals(15, me.coins)
        }
    }

    /** A room login that gives no IM account while IM is signed out finds no chat room: the page says so and closes. */
    @Test
    fun aChatRoomNotFoundClosesThePage() {
        val me = signIn("13800000052")
        backend.rooms["9002"] = Backend.Room("9002", "Draw room", me.uid, "")
        NIMClient.getService(AuthService::class.java).logout()
        CocosGameActivity.start(Robolectric.buildActivity(Host::class.java).setup().get(), "501", "/games/draw")
        val screen = Robolectric.buildActivity(CocosGameActivity::class.java, started(CocosGameActivity::class.java)).setup().get()
        screen.loginChatRoom(RoomLoginInfo(ddRid = "9002"))
        await("page closed") { screen.isFinishing }
        assertEquals("聊天房间不存在", ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString())
    }
}
