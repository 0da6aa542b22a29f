package com.valvavia.sly.android.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.gson.JsonParser
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 27: a red packet's page shows what the user got from it and how much of it is claimed; its sender also sees what is left. */
@RunWith(RobolectricTestRunner::class)
class RedPacketsDetailActivityTest : JobTest() {
    private fun packet(sender: Long, claimer: Long, times: Int, count: Int) = JsonParser.parseString(
        """{"userId": $sender, "type": 2, "status": 1, "cunt": $count, "valX": "30", "times": $times,
            "claims": [{"userId": $claimer, "type": 2, "valX": 10}]}"""
    ).asJsonObject

    private fun open(redId: Int): RedPacketsDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), RedPacketsDetailActivity::class.java)
            .putExtra(RedPacketsDetailActivity.EXTRA_RED_ID, redId)
        return Robolectric.buildActivity(RedPacketsDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun theClaimerSeesTheirShareAndTheCount() {
        backend.signIn("13800000451")
        val sender = backend.accounts["13800000451"]!!
        val me = signIn("13800000452")
        backend.redPackets[77] = packet(sender.uid, me.uid, 20, 3)

        val page = open(77)
        await("claim count", page.window.decorView) { page.findViewById<TextView>(R.id.k).text.toString() == "已领取1/3个" }
        assertEquals("10", page.findViewById<TextView>(R.id.i).text.toString())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.h).visibility)
    }

    @Test
    fun aClaimedOutPacketTellsHowFastAndTheSenderSeesTheTotal() {
        val me = signIn("13800000453")
        SharedPreferenceUtil.setUser("""{"uid": ${me.uid}, "nickname": "${me.nickname}"}""")
        backend.redPackets[78] = packet(me.uid, me.uid, 20, 1)
        backend.redPackets[79] = packet(me.uid, me.uid, 150, 2)

        val fast = open(78)
        await("claimed out", fast.window.decorView) { fast.findViewById<TextView>(R.id.k).text.toString() == "1个红包，20秒被抢光" }
        assertEquals("总计", fast.findViewById<TextView>(R.id.g).text.toString())
        assertEquals(View.VISIBLE, fast.findViewById<View>(R.id.e).visibility)
        assertEquals("30", fast.findViewById<TextView>(R.id.d).text.toString())

        val partly = open(79)
        await("partly claimed", partly.window.decorView) { partly.findViewById<TextView>(R.id.d).text.toString() == "10/30" }
        assertEquals("已领取", partly.findViewById<TextView>(R.id.g).text.toString())
    }
}
