package com.valvavia.sly.android.thirdgame.sud

import android.os.Bundle
import android.view.ViewGroup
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

/** Job 32: the gobang room, opened by the party-game route for its game code, asks for its room, shows it and loads the game into its page (the Sud engine is a stand-in). */
@RunWith(RobolectricTestRunner::class)
class GoBangGameActivityTest : JobTest() {
    @Test
    fun theRouteOpensTheRoomAndItsGameLoads() {
        val me = signIn("13800000321")
        SharedPreferenceUtil.saveUserInfo(JsonObject().apply { addProperty("uid", me.uid); addProperty("nickname", me.nickname) }.toString())
        backend.games.add(JsonObject().apply { addProperty("id", 1321); addProperty("name", "Gobang"); addProperty("gameCode", "1676069429630722049") })
        backend.rooms["9321"] = Backend.Room("9321", "Gobang room", me.uid, "")
        backend.roomGames["9321"] = 1321

        // What the party game page hands the route once the room login answered.
        val login = RoomLoginInfo(ddRid = "9321", imUsername = "sly_${me.uid}", impassword = me.imPassword).apply {
            gameCode = "1676069429630722049"; gameId = 1321
        }
        Robolectric.buildActivity(Host::class.java).setup().get().routeTarget(100003, Bundle().apply {
            putString("login_room_ddid", login.ddRid); putInt("launch_mode", 32); putInt("associated_type", 1)
            putString("game_code", login.gameCode); putLong("game_id", login.gameId); putString("login_info", GsonUtils.toJson(login))
        })
        val screen = Robolectric.buildActivity(GoBangGameActivity::class.java, started(GoBangGameActivity::class.java)).setup().get()
        val game = screen.findViewById<ViewGroup>(R.id.game_container)
        await("the game view", screen.window.decorView) { game.childCount == 1 }
        await("the room's name", screen.window.decorView) { screen.window.decorView.text("Gobang room") != null }
        assertEquals(1, backend.requests.count { it.requestUrl?.encodedPath == "/japi/yoo/v2/room/detail" })
    }
}
