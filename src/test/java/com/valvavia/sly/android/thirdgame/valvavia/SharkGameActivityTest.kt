package com.valvavia.sly.android.thirdgame.valvavia

import android.os.Bundle
import backend.Backend
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.j_2
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.room.RoomLoginInfo
import com.valvavia.sly.android.sdk.SlySdk
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 34: the Shark room opens for its login info: the game page loads, the room and its seats show, and the user sits down ready. */
@RunWith(RobolectricTestRunner::class)
class SharkGameActivityTest : JobTest() {
    @Test
    fun roomShowsTheGamePageAndSeatsAndTheUserSitsDownReady() {
        val host = signIn("13800000341").apply { nickname = "Shark host" }
        val me = signIn("13800000342")
        // The user as the login leaves them stored.
        SharedPreferenceUtil.setUser("""{"uid": ${me.uid}, "nickname": "${me.nickname}"}""")
        backend.games.add(JsonObject().apply { addProperty("id", 34); addProperty("name", "Shark") })
        backend.rooms["9034"] = Backend.Room("9034", "Shark room", host.uid, "")
        backend.roomGames["9034"] = 34
        backend.roomMikes["9034"] = MutableList(2) { i ->
            JsonObject().apply { addProperty("id", i + 1); addProperty("mikeId", i + 1); addProperty("position", i) }
        }
        backend.roomMikes["9034"]!![0].apply { addProperty("userId", host.uid); addProperty("nickname", host.nickname) }
        // The game page's address, as the app config leaves it.
        val gameUrl = System.getProperty(SlySdk.BACKEND_PROPERTY) + "/shark"
        j_2.f0("care_shark_web_url", gameUrl)

        val login = RoomLoginInfo(ddRid = "9034", gameId = 34, gameCode = "sf_care_shark",
            imUsername = "sly_${me.uid}", impassword = me.imPassword)
        Robolectric.buildActivity(Host::class.java).setup().get().startPage(100003, Bundle().apply {
            putString("login_room_ddid", "9034")
            putString("game_code", login.gameCode)
            putLong("game_id", 34)
            putString("login_info", GsonUtils.toJson(login))
        })
        val screen = Robolectric.buildActivity(SharkGameActivity::class.java, started(SharkGameActivity::class.java)).setup().get()
        val root = screen.viewBinding.root

        await("room and seats", root) { root.text("Shark room") != null && root.text("Shark host") != null && root.text("2号位") != null }
        val url = shadowOf(screen.viewBinding.gameWebView).lastLoadedUrl
        assertTrue(url, url.startsWith("$gameUrl?safe_top=") && url.endsWith("&platform=android"))

        screen.viewBinding.roomReadyView.findViewById<android.view.View>(R.id.iv_ready_action).performClick()
        await("seated and ready", root) { root.text(me.nickname) != null && root.text("已准备") != null }
        assertEquals(1, synchronized(backend) { backend.roomMikes["9034"]!![1].get("readyStatus").asInt })
    }
}
