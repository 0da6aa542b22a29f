package com.valvavia.sly.android.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.dialog.SendRedPacketPopup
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
import org.robolectric.shadows.ShadowToast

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

    /** The coin packet of the send popup (as a room opens it): a count needs an amount, the amount stays in 1..200, the count in 1..amount*100. */
    @Test
    fun aCoinPacketKeepsItsAmountAndCountInBounds() {
        signIn("13800000454")
        val room = Robolectric.buildActivity(Host::class.java).setup().get()
        val coins = GsonUtils.fromJson("""{"section_key": "room_coin_red_packets", "goods": [{"code": "coin-1"}]}""", SectionGoodBean::class.java)
        SendRedPacketPopup(room, "50", listOf(coins)).showPopup()
        val root = room.window.decorView
        await("the coin page", root) { root.findViewById<EditText>(R.id.et_amount) != null }
        val amount = root.findViewById<EditText>(R.id.et_amount)
        val count = root.findViewById<EditText>(R.id.et_count)
        fun tip() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()

        count.setText("3")
        assertEquals("请输入红包金额" to "", tip() to count.text.toString())
        amount.setText("300")
        assertEquals("红包金额最大为200爱游币" to "200", tip() to amount.text.toString())
        amount.setText("0")
        assertEquals("红包金额最小为1爱游币" to "1", tip() to amount.text.toString())
        amount.setText("2")
        count.setText("0")
        assertEquals("红包个数至少为1个" to "1", tip() to count.text.toString())
        count.setText("201")
        assertEquals("单个红包不可低于0.01爱游币" to "200", tip() to count.text.toString())
        ShadowToast.reset()
        count.setText("150")
        assertEquals(null to "150", tip() to count.text.toString())
    }
}
