package com.valvavia.iyoucloud.fragment.integral

import android.app.AlertDialog
import android.content.DialogInterface
import com.google.gson.JsonObject
import com.valvavia.iyoucloud.CloudTestHost
import com.valvavia.iyoucloud.MainApplication
import com.valvavia.iyoucloud.R
import com.valvavia.iyoucloud.activity.MainActivity
import com.valvavia.iyoucloud.fragment.GiftBoxFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import launch.ProgramRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** Job 74: the points shop, reached from the 礼包 tab, exchanges a goods item for its points; too few points are refused. */
@RunWith(ProgramRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class IntegralBuyFragmentTest {
    private val backend = CloudTestHost.startBackend()
    private val phone = "13500135000"

    @Before
    fun loggedIn() {
        CloudTestHost.signIn(backend, phone)
        synchronized(backend) {
            backend.cloud.accounts.getValue(phone).point = 30
            listOf(1 to 20, 2 to 500).forEach { (id, point) ->
                backend.cloud.goods.add(JsonObject().apply {
                    addProperty("id", id); addProperty("title", "goods $id"); addProperty("image", "")
                    addProperty("point", point); addProperty("type", 1)
                })
            }
        }
    }

    @After
    fun stop() = backend.stop()

    private fun latestMessage() = (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.let { shadowOf(it).message?.toString() }

    private fun confirm(expected: String) {
        CloudTestHost.await(expected) { latestMessage() == expected }
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun theGiftBoxTabsShopOpensWithItsGoodsAndItsBackReturns() {
        val main = CloudTestHost.signedInMain()
        CloudTestHost.touch(main.findViewById(R.id.gift_box_tv))
        val giftBox = CloudTestHost.awaitShown(main.supportFragmentManager, GiftBoxFragment::class.java)
        CloudTestHost.touch(giftBox.requireView().findViewById(R.id.integral_change_ll))
        val shop = CloudTestHost.awaitShown(main.supportFragmentManager, IntegralShopFragment::class.java)
        CloudTestHost.await("the goods") { CloudTestHost.find(main.supportFragmentManager, IntegralBuyFragment::class.java)?.mRecyclerView?.childCount == 2 }

        CloudTestHost.touch(shop.requireView().findViewById(R.id.back_tv))
        CloudTestHost.await("the 礼包 tab again") { shop.view?.isShown != true && giftBox.requireView().isShown }
    }

    @Test
    fun anExchangeSpendsItsPointsAndTooFewPointsShowTheNotice() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.start(IntegralShopFragment.newInstance())
        lateinit var shop: IntegralBuyFragment
        CloudTestHost.await("the goods") {
            CloudTestHost.find(main.supportFragmentManager, IntegralBuyFragment::class.java)?.also { shop = it }
                ?.goodsAdapter?.data?.size == 2 && shop.mRecyclerView.childCount == 2
        }

        shop.mRecyclerView.getChildAt(0).performClick()
        confirm("您本次换购需要消耗20积分，确定换购吗？")
        val firstPage = shop.goodsAdapter
        confirm("恭喜您！兑换成功")
        CloudTestHost.await("the reloaded goods") { shop.goodsAdapter !== firstPage && shop.mRecyclerView.childCount == 2 }
        assertEquals(10, synchronized(backend) { backend.cloud.accounts.getValue(phone).point })

        shop.mRecyclerView.getChildAt(1).performClick()
        confirm("您本次换购需要消耗500积分，确定换购吗？")
        CloudTestHost.await("the notice") { latestMessage() == "您的积分账户不足，快去赚取积分吧" }
        assertEquals(10, synchronized(backend) { backend.cloud.accounts.getValue(phone).point })
    }

    @Test
    fun thePointsAccountShowsEachShopValueInItsOwnRow() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.start(IntegralAccountFragment.newInstance("nick", "30", "", "0"))
        lateinit var account: IntegralAccountFragment
        // The backend's 30 points came from no sign-in, so all 30 count as redeemed in the shop and none as bought.
        CloudTestHost.await("the account values") {
            CloudTestHost.find(main.supportFragmentManager, IntegralAccountFragment::class.java)?.also { account = it }
                ?.mTvSign?.text?.toString() == "0"
        }
        assertEquals("30", account.mTvShopRedeem.text.toString())
        assertEquals("0", account.mTvShopBuy.text.toString())
    }
}
