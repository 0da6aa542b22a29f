package com.valvavia.sly.android.helper

import android.view.View
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 64: a game's sign-in popup lists its rewards by the time played; claiming one is kept by the backend and shown as claimed. */
@RunWith(RobolectricTestRunner::class)
class GamePopupListHelperTest : JobTest() {
    private fun sign(id: Long, title: String, minutes: Int) = JsonObject().apply {
        addProperty("id", id); addProperty("title", title); addProperty("image", ""); addProperty("playtime", minutes)
    }

    /** Held as the game screen holds it: the answers reach their helper only while it lives. */
    private var helper: GamePopupListHelper? = null

    private fun popup(gameId: Long, shown: JsonObject = JsonObject().apply {
        addProperty("id", 9); addProperty("type", 1); addProperty("title", "Daily rewards"); addProperty("interval", 1)
        add("signs", JsonArray().apply { add(sign(91, "Coins x10", 20)); add(sign(92, "Gold frame", 60)) })
    }): Host {
        synchronized(backend) { backend.gamePopups[gameId] = mutableListOf(shown) }
        val screen = Robolectric.buildActivity(Host::class.java).setup().get()
        helper = GamePopupListHelper(screen, gameId).apply { requestPopupList(needCheck = true) }
        return screen
    }

    @Test
    fun aRewardThePlayTimeAllowsIsClaimed() {
        val me = signIn("13800000361")
        me.gamePlaytime[88L] = 30
        val decor = popup(88L).window.decorView
        await("the sign-in popup", decor) { decor.text("Coins x10") != null }
        decor.text("待解锁")!!.performClick()
        decor.text("领取奖励")!!.performClick()
        await("the claimed reward", decor) { decor.text("已领取") != null }
        synchronized(backend) { assertEquals(setOf(91L), me.claimedSigns) }
        assertEquals(1, backend.requests.count { it.requestUrl?.encodedPath == "/api/v3/game/popup/sign/award/apply" })
    }

    /** Closed, the sign-in popup is offered again by the game's panel: its sign icon (shown while a reward waits) opens it. */
    @Test
    fun theGamePanelsSignIconOpensTheSignInPopup() {
        val me = signIn("13800000364")
        me.gamePlaytime[88L] = 30
        val screen = popup(88L)
        val decor = screen.window.decorView
        await("the sign-in popup", decor) { decor.text("Coins x10") != null }
        decor.findViewById<View>(R.id.iv_close).performClick()
        await("the popup closed", decor) { decor.text("Coins x10") == null }
        // The panel as the start tip's tutorial button opens it.
        com.valvavia.sly.android.common.game.GameHelp(screen).apply { setRoomId(88L) }.showFloatSetPopup(3)
        await("the sign icon", decor) { decor.findViewById<View>(R.id.fp_activity_img)?.let { it.isShown && it.width > 0 } == true }
        decor.findViewById<View>(R.id.fp_activity_img).performClick()
        await("the sign-in popup again", decor) { decor.text("Coins x10") != null }
    }

    @Test
    fun aPopupWithEveryRewardClaimedIsNotShown() {
        val me = signIn("13800000362")
        me.gamePlaytime[88L] = 90
        me.claimedSigns.addAll(listOf(91L, 92L))
        val decor = popup(88L).window.decorView
        await("the popup list") { backend.requests.any { it.requestUrl?.encodedPath == "/api/v3/game/popup/list" } }
        settle()
        assertNull(decor.text("Coins x10"))
        assertFalse(SharedPreferenceUtil.isGamePopupSignAvailable(88L))
    }

    /** A guide popup (type 3) shows once within its interval of days. */
    @Test
    fun aGuidePopupShowsOncePerInterval() {
        signIn("13800000363")
        val guides = JsonObject().apply {
            addProperty("id", 10); addProperty("type", 3); addProperty("title", "Guides"); addProperty("interval", 1)
            add("guides", JsonArray().apply { add(JsonObject().apply { addProperty("target_id", 5); addProperty("user_id", 1); addProperty("title", "How to win") }) })
        }
        fun times() = backend.requests.count { it.requestUrl?.encodedPath == "/japi/yoo/game/server/time" }
        val first = popup(77L, guides).window.decorView
        await("the guide popup", first) { first.findViewById<View>(R.id.ll_right)?.isShown == true }
        val second = popup(77L, guides).window.decorView
        await("the second check") { times() == 2 }
        settle()
        assertNull(second.findViewById<View>(R.id.ll_right))
    }
}
