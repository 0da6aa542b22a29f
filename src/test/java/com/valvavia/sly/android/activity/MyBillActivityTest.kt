package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.community.CommunityGroupTopActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 62: the bill screen's purchase tab lists the user's orders as the backend keeps them; none shows the empty view. */
@RunWith(RobolectricTestRunner::class)
class MyBillActivityTest : JobTest() {
    private fun order(no: String, name: String, paid: String) = JsonObject().apply {
        addProperty("order_no", no); addProperty("created_at", "2026-12-01"); addProperty("status", 2)
        addProperty("status_txt", "已完成"); addProperty("itemable", true); addProperty("comment", name)
        addProperty("goods_num", 2); addProperty("total_paid", paid)
    }

    @Test
    fun thePurchaseTabListsTheOrders() {
        val me = signIn("13800000321")
        me.orders.add(order("SO1001", "Spring frame", "12.00"))
        me.orders.add(order("SO1000", "Chat bubble", "6.00"))
        val screen = Robolectric.buildActivity(MyBillActivity::class.java).setup().get()
        val decor = screen.window.decorView
        await("the orders", decor) { decor.text("订单编号：SO1001") != null }
        assertNotNull(decor.text("订单编号：SO1000"))
        assertNotNull(decor.text("Spring frame"))
        assertNotNull(decor.text("X2"))
    }

    @Test
    fun noOrdersShowTheEmptyView() {
        signIn("13800000322")
        val screen = Robolectric.buildActivity(MyBillActivity::class.java).setup().get()
        val decor = screen.window.decorView
        await("the empty view", decor) { decor.findViewById<View>(R.id.empty_img)?.isShown == true }
        assertEquals(null, decor.text("X2"))
    }

    /** Only an order with details (itemable) opens its detail page, by its number. */
    @Test
    fun onlyAnOrderWithDetailsOpensThem() {
        val me = signIn("13800000323")
        me.orders.add(order("SO1002", "Spring frame", "12.00"))
        me.orders.add(order("SO1003", "Chat bubble", "6.00").apply { addProperty("itemable", false) })
        val decor = Robolectric.buildActivity(MyBillActivity::class.java).setup().get().window.decorView
        await("the orders", decor) { decor.text("订单编号：SO1003") != null }
        decor.text("订单编号：SO1003")!!.tap()
        assertNull(started(WebViewActivity::class.java))
        decor.text("订单编号：SO1002")!!.tap()
        val page = started(WebViewActivity::class.java)?.getStringExtra("url").orEmpty()
        assertTrue(page, page.endsWith("/user/orderDetails?order_no=SO1002"))
    }

    /** Job 62: the gift tab lists the cards others gave the user; the sent list, the cards the user gave. */
    @Test
    fun theGiftTabListsTheCardsGivenAndReceived() {
        val me = signIn("13800000325")
        val friend = signIn("13800000326")
        signIn(me.phone)
        me.cards.add(givenCard(801, friend.phone))
        friend.cards.add(givenCard(802, me.phone))
        val decor = giftTab()
        await("the received card", decor) { decor.text("from ${friend.nickname}") != null }
        assertNotNull(decor.text("Night cardX1"))
        decor.findViewById<View>(R.id.rb_type_send).performClick()
        await("the sent card", decor) { decor.text("to ${friend.nickname}") != null }
    }

    /** In the sent list only a red packet opens (its detail); a card does nothing. */
    @Test
    fun onlyASentRedPacketOpensItsDetail() {
        val me = signIn("13800000327")
        val friend = signIn("13800000328")
        signIn(me.phone)
        friend.cards.add(givenCard(803, me.phone))
        backend.redPackets[61L] = JsonObject().apply { addProperty("userId", me.uid); addProperty("status", 1) }
        val decor = giftTab()
        decor.findViewById<View>(R.id.rb_type_send).performClick()
        await("the sent rows", decor) { decor.text("to ${friend.nickname}") != null && decor.text("red packet") != null }
        decor.text("to ${friend.nickname}")!!.tap()
        assertNull(started(RedPacketsDetailActivity::class.java))
        decor.text("red packet")!!.tap()
        assertNotNull(started(RedPacketsDetailActivity::class.java))
    }

    private fun givenCard(id: Int, from: String) = JsonObject().apply {
        addProperty("id", id); addProperty("goods_title", "Night card"); addProperty("goods_type", 3); addProperty("status", 0)
        add("from_user", JsonObject().apply { addProperty("phone", from) }); addProperty("given_at", "2026-12-02")
    }

    private fun giftTab() = Robolectric.buildActivity(MyBillActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MyBillActivity::class.java)
        .putExtra(MyBillActivity.EXTRA_INDEX, 2)).setup().get().window.decorView

    /** Tab pages whose titles go into their tabs' title views (the layout's customViewLayoutResId) show them. */
    @Test
    fun tabPagesShowTheirTabTitles() {
        signIn("13800000324")
        val app = RuntimeEnvironment.getApplication()
        showsTabs<MyBillActivity>(Intent().putExtra(MyBillActivity.EXTRA_INDEX, 0).putExtra(MyBillActivity.EXTRA_SUB_INDEX, 0),
            app.getString(R.string.buy_record), "游玩记录", "礼物记录")
        showsTabs<MyCollectActivity>(Intent(), app.getString(R.string.collection_game),
            app.getString(R.string.gd_fragment_comment_test), app.getString(R.string.gd_fragment_post))
        showsTabs<CommunityGroupTopActivity>(Intent().putExtra(CommunityGroupTopActivity.TARGET_ID_KEY, 7L), "活动", "公告", "精选")
    }

    private inline fun <reified A : Activity> showsTabs(intent: Intent, vararg titles: String) {
        val decor = Robolectric.buildActivity(A::class.java, intent.setClass(RuntimeEnvironment.getApplication(), A::class.java))
            .setup().get().window.decorView
        await("the tab titles of ${A::class.java.simpleName}", decor) { titles.all { decor.text(it) != null } }
    }
}
