package com.valvavia.sly.android.thirdgame.valvavia

import android.os.Bundle
import backend.Backend
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.MainActivity
import com.netease.nimlib.local.LocalIm
import com.netease.nimlib.sdk.StatusCode
import com.valvavia.sly.android.bean.room.RoomLoginInfo
import com.valvavia.sly.android.sdk.SlySdk
import com.valvavia.sly.android.util.SharedPreferenceUtil
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Job 34: the Shark room opens for its login info: the game page loads, the room and its seats show, and the user sits down ready. */
@RunWith(RobolectricTestRunner::class)
class SharkGameActivityTest : JobTest() {
    private lateinit var host: Backend.Account
    private lateinit var me: Backend.Account

    /** The Shark room 9034 of [host] ([mine]: of [me]), its first seat his ([seated] on the seats after the second), opened for [me] from the main screen as its starter opens it
     *  ([offline]: the network gone as the room opens, the backend stopped at its address). */
    private fun openRoom(mine: Boolean = false, seated: List<Backend.Account> = emptyList(), offline: Boolean = false): SharkGameActivity {
        host = signIn("13800000341").apply { nickname = "Shark host" }
        me = signIn("13800000342").apply { coins = 100 }
        // The user as the login leaves them stored.
        SharedPreferenceUtil.setUser("""{"uid": ${me.uid}, "nickname": "${me.nickname}", "balance": "${me.coins}"}""")
        backend.games.add(JsonObject().apply { addProperty("id", 34); addProperty("name", "Shark") })
        backend.rooms["9034"] = Backend.Room("9034", "Shark room", if (mine) me.uid else host.uid, "")
        backend.roomGames["9034"] = 34
        backend.roomMikes["9034"] = MutableList(2 + seated.size) { i ->
            JsonObject().apply { addProperty("id", i + 1); addProperty("mikeId", i + 1); addProperty("position", i) }
        }
        (listOf(host, null) + seated).forEachIndexed { i, user ->
            if (user != null) backend.roomMikes["9034"]!![i].apply { addProperty("userId", user.uid); addProperty("nickname", user.nickname) }
        }

        val login = RoomLoginInfo(ddRid = "9034", gameId = 34, gameCode = "sf_care_shark",
            imUsername = "sly_${me.uid}", impassword = me.imPassword)
        // The game page's address, in the app config the main screen asks for.
        backend.appConfig.getAsJsonObject("common_config").addProperty("care_shark_web_url", gameUrl)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await("IM login and app config") { LocalIm.status == StatusCode.LOGINED && SPStaticUtils.getString("care_shark_web_url", null) == gameUrl }
        main.startPage(100003, Bundle().apply {
            putString("login_room_ddid", "9034")
            putString("game_code", login.gameCode)
            putLong("game_id", 34)
            putString("login_info", GsonUtils.toJson(login))
        })
        val intent = started(SharkGameActivity::class.java)
        if (offline) System.getProperty(SlySdk.BACKEND_PROPERTY).let { backend.stop(); System.setProperty(SlySdk.BACKEND_PROPERTY, it) }
        return Robolectric.buildActivity(SharkGameActivity::class.java, intent).setup().get()
    }

    private val gameUrl get() = System.getProperty(SlySdk.BACKEND_PROPERTY) + "/shark"

    @Test
    fun roomShowsTheGamePageAndSeatsAndTheUserSitsDownReady() {
        val screen = openRoom()
        val root = screen.viewBinding.root

        await("room and seats", root) { root.text("Shark room") != null && root.text("Shark host") != null && root.text("2号位") != null }
        val url = shadowOf(screen.viewBinding.gameWebView).lastLoadedUrl
        assertTrue(url, url.startsWith("$gameUrl?safe_top=") && url.endsWith("&platform=android"))

        screen.viewBinding.roomReadyView.findViewById<android.view.View>(R.id.iv_ready_action).performClick()
        await("seated and ready", root) { root.text(me.nickname) != null && root.text("已准备") != null }
        assertEquals(1, synchronized(backend) { backend.roomMikes["9034"]!![1].get("readyStatus").asInt })
        assertEquals(0, ShadowToast.shownToastCount())
    }

    /** The network gone as the room opens: the game's detail can't be fetched, and the room closes rather than wait on its loading page. */
    @Test
    fun theRoomClosesWhenItsGameCannotBeFetched() {
        val screen = openRoom(offline = true)
        await("the room closed", screen.window.decorView) { screen.isFinishing }
    }

    /** In the owner's room, a finger on a seated guest opens the guest's card with 移麦 and no 超管; a seated super manager's card says 超管. */
    @Test
    fun theOwnersCardTellsASeatedGuestFromASuperManager() {
        val boss = backend.run { signIn("13800000344"); accounts["13800000344"]!! }.apply { nickname = "Shark boss" }
        backend.superManagers.add(boss.uid)
        val screen = openRoom(mine = true, seated = listOf(boss))
        val root = screen.window.decorView
        await("seats", root) { root.text("Shark host") != null && root.text("Shark boss") != null }
        root.text("Shark host")!!.touch()
        await("the guest's card", root) { root.text("ID: ${host.uid}") != null && root.text("移麦")?.onScreen() != null }
        assertEquals(null, root.text("超管"))
        // A finger outside the card closes it, the next opens the other seat's card.
        root.text("Shark boss")!!.touch()
        await("the card closed", root) { root.text("ID: ${host.uid}") == null }
        root.text("Shark boss")!!.touch()
        await("the super manager's card", root) { root.text("ID: ${boss.uid}") != null && root.text("超管")?.onScreen() != null }
    }

    /** The room's menu (its drawer) shows a followed user in another room of the game and that room; its share opens the share board. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theMenuShowsAFriendsRoomAndSharesTheRoom() {
        val screen = openRoom()
        val friend = backend.run { signIn("13800000343"); accounts["13800000343"]!! }.apply { nickname = "Reef friend" }
        synchronized(backend) {
            me.follows.add(friend.uid)
            backend.rooms["9035"] = Backend.Room("9035", "Reef room", friend.uid, "").apply { members.add(friend.uid) }
            backend.roomGames["9035"] = 34
            backend.roomMikes["9035"] = mutableListOf(JsonObject().apply { addProperty("id", 1); addProperty("userId", friend.uid); addProperty("nickname", friend.nickname) })
        }
        val root = screen.window.decorView
        await("room", root) { root.text("Shark room") != null }
        screen.findViewById<android.view.View>(R.id.iv_top_menu).touch()
        await("the friend and the room", root) { root.text("Reef friend")?.onScreen() != null && root.text("1人场")?.onScreen() != null }
        val board = ShadowAlertDialog.getLatestAlertDialog()
        screen.findViewById<android.view.View>(R.id.layout_share).touch()
        await("share board") { ShadowAlertDialog.getLatestAlertDialog().let { it != null && it !== board && it.isShowing } }
    }

    /** Job 27 in the Shark room: the gift popup lists the seated host; a gift sent to him is bought and its line shows in the room's chat. */
    @Test
    fun aGiftToASeatIsBoughtAndShows() {
        backend.sectionGoods["room_gift_goods_v2"] = mutableListOf(JsonObject().apply {
            addProperty("id", 27); addProperty("code", "rose"); addProperty("title", "Rose"); addProperty("retail_price", "30")
        })
        val screen = openRoom()
        val root = screen.window.decorView
        await("seats", root) { root.text("Shark host") != null }
        screen.viewBinding.roomBottomView.findViewById<android.view.View>(R.id.iv_bottom_gift).performClick()
        // The only seat is picked as the popup opens, and the first gift once the list is in.
        await("the host and the gift in the gift popup", root) {
            root.findViewById<RecyclerView>(R.id.mike_recycler_view)?.childCount == 1 && root.text("Rose") != null
        }

        root.findViewById<android.view.View>(R.id.send_tv).performClick()
        await("gift line", root) { screen.viewBinding.roomMsgView.texts().any { "Rose" in it } }
        assertEquals(70, synchronized(backend) { me.coins })
    }
}
