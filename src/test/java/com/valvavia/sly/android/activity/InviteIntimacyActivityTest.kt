package com.valvavia.sly.android.activity

import android.content.Intent
import android.os.Bundle
import com.google.gson.JsonObject
import android.view.View
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 55: inviting a friend to an intimate bond (invite mode) reaches the backend and the page closes. */
@RunWith(RobolectricTestRunner::class)
class InviteIntimacyActivityTest : JobTest() {
    @Test
    fun anInviteToAFriendReachesTheBackend() {
        val me = signIn("13800000551")
        val friend = backend.signIn("13800000552").let { backend.accounts["13800000552"]!! }
        val screen = open(backend, friend.uid)
        await("gifts") { backend.requests.any { it.requestUrl?.encodedPath == "/api/v3/user/card/goods/total" } }
        screen.binding!!.e.performClick()
        screen.binding!!.c.performClick()
        await("invite") { screen.isFinishing }
        assertEquals(setOf(friend.uid), synchronized(backend) { me.shipInvites.toSet() })
    }

    /** A paid bond gift with no stock left: a balance under the price opens the top-up page, one equal to it asks to confirm. */
    @Test
    fun aPaidGiftNeedsABalanceOfAtLeastItsPrice() {
        val me = signIn("13800000553")
        val friend = backend.signIn("13800000554").let { backend.accounts["13800000554"]!! }
        listOf("9.5" to false, "10" to true).forEach { (balance, enough) ->
            SharedPreferenceUtil.setUser("""{"uid": ${me.uid}, "balance": "$balance"}""")
            val served = backend.requests.count { it.requestUrl?.encodedPath == TOTAL }
            val screen = open(backend, friend.uid)
            val root = screen.window.decorView
            await("gifts") { backend.requests.count { it.requestUrl?.encodedPath == TOTAL } > served }
            started(WebViewActivity::class.java)
            screen.binding!!.d.performClick()
            screen.binding!!.c.performClick()
            if (enough) await("confirmation", root) { root.findViewById<View>(R.id.ok_tv)?.isShown == true }
            else assertEquals("top-up page", true, started(WebViewActivity::class.java)?.getStringExtra(WebViewActivity.KEY_URL)?.contains("/roomPay"))
            assertEquals(enough, root.findViewById<View>(R.id.ok_tv)?.isShown == true)
        }
    }

    /** Job 55: a bond made shows on the user's intimate-friends page (as routeTarget(6) opens it), with its name, the friend's, its level and value. */
    @Test
    fun aBondShowsOnTheIntimateFriendsPage() {
        val me = signIn("13800000555")
        val friend = backend.signIn("13800000556").let { backend.accounts["13800000556"]!!.apply { nickname = "Wren" } }
        backend.ships.add(JsonObject().apply {
            addProperty("id", 1); addProperty("userId", me.uid); addProperty("shipUserId", friend.uid)
            addProperty("ship", "cp"); addProperty("shipName", "Soulmates"); addProperty("level", 2); addProperty("shipVal", "120")
        })
        listOf(2 to "100", 3 to "300").forEach { (level, value) ->
            backend.shipLevels.add(JsonObject().apply { addProperty("ship", "cp"); addProperty("level", level); addProperty("shipVal", value) })
        }
        val args = Bundle().apply { putString("userId", me.uid.toString()); putBoolean("userSelf", true) }
        val intent = Intent(RuntimeEnvironment.getApplication(), CommonActivity2::class.java)
            .putExtra(CommonActivity2.EXTRA_PROPERTY, CommonActivity2.KEY_MINE_INTIMATE).putExtra(CommonActivity2.EXTRA_ARGS, args)
        val root = Robolectric.buildActivity(CommonActivity2::class.java, intent).setup().get().window.decorView
        await("bond", root) { root.text("我的  Soulmates") != null && root.text("LV2") != null && root.text("120/300") != null && root.text("Wren") != null }
    }

    companion object {
        const val GIFTS = "friendship_gift_goods_v2"
        const val TOTAL = "/api/v3/user/card/goods/total"

        /** The invite page for a user, as the intimate-friends page opens it, with one bond gift on sale. */
        fun open(backend: backend.Backend, uid: Long): InviteIntimacyActivity {
            backend.sectionGoods[GIFTS] = mutableListOf(JsonObject().apply {
                addProperty("code", "bond-1"); addProperty("title", "Bond"); addProperty("face_value", 1)
                addProperty("retail_price", "10"); add("external", JsonObject().apply { addProperty("friendship_value", 100) })
            })
            val args = Bundle().apply { putString("user_id", uid.toString()); putString("user_name", "friend") }
            val intent = Intent(RuntimeEnvironment.getApplication(), InviteIntimacyActivity::class.java).putExtra("args", args)
            return Robolectric.buildActivity(InviteIntimacyActivity::class.java, intent).setup().get()
        }
    }
}
