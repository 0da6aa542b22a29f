package com.valvavia.sly.android.activity

import android.content.Intent
import android.os.Bundle
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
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
        assertEquals(setOf(friend.uid), me.shipInvites)
    }

    companion object {
        const val GIFTS = "friendship_gift_goods_v2"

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
