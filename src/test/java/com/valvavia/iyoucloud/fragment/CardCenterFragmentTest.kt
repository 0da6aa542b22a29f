package com.valvavia.iyoucloud.fragment

import com.google.gson.JsonObject
import com.valvavia.iyoucloud.CloudTestHost
import com.valvavia.iyoucloud.MainApplication
import com.valvavia.iyoucloud.activity.MainActivity
import com.valvavia.iyoucloud.util.UserManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Job 73: redeeming a coupon code and seeing it in the coupon list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class CardCenterFragmentTest {
    private val backend = CloudTestHost.startBackend()

    @Before
    fun loggedIn() {
        val users = UserManager.getInstance(RuntimeEnvironment.getApplication())
        users.setUser(null)
        users.setToken(CloudTestHost.login(backend, "13600136000"))
        backend.cloud.redeemCodes["WELCOME2"] = JsonObject().apply {
            addProperty("title", "标配设备代时券")
            addProperty("game_id", 0)
            addProperty("play_duration", 2)
            addProperty("play_duration_unit", 1)
            addProperty("expired_at", "2099-12-31")
        }
    }

    @After
    fun stop() = backend.stop()

    private fun cardCenter(): CardCenterFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.b(CardCenterFragment.newInstance())
        lateinit var cards: CardCenterFragment
        CloudTestHost.await("the coupon list") {
            CloudTestHost.find(main.supportFragmentManager, CardCenterFragment::class.java)?.also { cards = it }?.adapter != null
        }
        return cards
    }

    @Test
    fun aRedeemedCodeAddsItsCouponToTheList() {
        val cards = cardCenter()
        assertEquals(0, cards.adapter.data.size)
        cards.requestCouponRedeem("WELCOME2")
        CloudTestHost.await("the redeem") { ShadowToast.getTextOfLatestToast() == "恭喜您，兑换成功" }
        cards.requestCouponData()
        CloudTestHost.await("the new list") { cards.adapter.data.size == 1 }

        assertEquals("标配设备代时券", cards.adapter.data[0].title)
        assertEquals(2, cards.adapter.data[0].playDuration)
    }

    @Test
    fun anUnknownCodeIsRefused() {
        val cards = cardCenter()
        cards.requestCouponRedeem("NOSUCHCODE")
        CloudTestHost.await("the refusal") { ShadowToast.getTextOfLatestToast() == "兑换码无效" }

        cards.requestCouponData()
        CloudTestHost.await("the list") { cards.adapter.data.isEmpty() }
    }
}
