package com.valvavia.sly.android.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import backend.Backend
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.outfit.MineOutfitSettingActivity
import com.valvavia.sly.android.fragment.outfit.Type
import com.valvavia.sly.android.fragment.shop.ShopItemFragment
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** Job 59: an outfit on sale in the shop (opened from the MY tab) is bought with coins and shows in the bag, which opens on its tab (60). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ShopActivityTest : JobTest() {
    /** The bag's pages loop their effects: frames come with the clock, as on a phone. */
    @Before
    fun framesComeWithTheClock() = ShadowChoreographer.setPaused(true)

    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()

    /** The shop as the MY tab opens it, with one tab (of badges) showing [goods], and a badge on sale for 30 coins. */
    private fun shop(coins: Int, tab: String = "type=2", goods: String = "Star badge"): Pair<Backend.Account, ShopActivity> {
        val me = signIn("13800000591")
        me.coins = coins
        backend.shopGoods["B501"] = JsonObject().apply {
            addProperty("id", 501); addProperty("type", 2); addProperty("name", "Star badge"); addProperty("price", 30); addProperty("attr", 1)
        }
        backend.sections["shop_icons"] = mutableListOf(JsonObject().apply { addProperty("title", "Badges"); addProperty("target_value", tab) })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val bar = main.findViewById<BottomNavigationView>(R.id.nav_view)
        bar.findViewById<View>(bar.menu.getItem(4).itemId).tap()
        await("the shop entry", main.window.decorView) { main.window.decorView.text(main.getString(R.string.mine_function_shop)) != null }
        main.window.decorView.text(main.getString(R.string.mine_function_shop))!!.tap()
        val shop = Robolectric.buildActivity(ShopActivity::class.java, started(ShopActivity::class.java)).setup().visible().get()
        await("the goods on sale", shop.window.decorView) { shop.window.decorView.text(goods) != null }
        return me to shop
    }

    /** Touches the pay button of the goods' popup (its price inside it), as the user does after picking the goods. */
    private fun pay(shop: ShopActivity) {
        val decor = shop.window.decorView as ViewGroup
        decor.text("Star badge")!!.tap()
        await("the price", decor) { decor.children.last().findViewById<View>(R.id.outfit_pay_container)?.let { it.isShown && it.width > 0 } == true }
        decor.children.last().findViewById<View>(R.id.outfit_pay_container).touch()
    }

    @Test
    fun aBadgeBoughtInTheShopShowsInTheBag() {
        val (me, shop) = shop(100)
        pay(shop)
        val decor = shop.window.decorView as ViewGroup
        await("the confirmation", decor) { decor.text("确定使用 30爱游币 兑换 徽章-Star badge") != null }
        decor.children.last().findViewById<View>(R.id.btn_ok).performClick()
        await("the badge paid") { synchronized(backend) { me.bag.any { it.get("id").asInt == 501 } } }
        synchronized(backend) { assertEquals(70, me.coins) }

        shop.findViewById<View>(R.id.locker).performClick()
        val bag = Robolectric.buildActivity(MineOutfitSettingActivity::class.java, started(MineOutfitSettingActivity::class.java)).setup().visible().get()
        // Job 60: the bag opens on the shop's tab, the badges.
        await("the badges' tab", bag.window.decorView) { bag.findViewById<ViewPager2>(R.id.vp2).currentItem == Type.BADGE.ordinal }
        await("the badge in the bag", bag.window.decorView) { bag.window.decorView.text("Star badge") != null }
    }

    /** A purchase reaches the shop: the wear offer and the coins left show, and a second badge beyond them meets the shop's own shortage check. */
    @Test
    fun aPurchaseShowsTheWearOfferAndTheCoinsLeft() {
        backend.shopGoods["B502"] = JsonObject().apply {
            addProperty("id", 502); addProperty("type", 2); addProperty("name", "Moon badge"); addProperty("price", 30); addProperty("attr", 1)
        }
        val (me, shop) = shop(50)
        pay(shop)
        val decor = shop.window.decorView as ViewGroup
        await("the confirmation", decor) { decor.children.last().findViewById<View>(R.id.btn_ok) != null }
        decor.children.last().findViewById<View>(R.id.btn_ok).performClick()
        await("the wear offer", decor) { decor.text("立即穿戴") != null }
        // One offer, naming the goods bought (the shop's other page, not resumed, shows none).
        assertEquals(listOf("已兑换 「Star badge」1天"), decor.texts().filter { it.startsWith("已兑换") })
        await("the coins left", decor) { shop.findViewById<TextView>(R.id.balance).text.toString() == "20" }
        decor.children.last().findViewById<View>(R.id.shop_exchange_later).performClick()
        decor.text("Moon badge")!!.tap()
        await("the price", decor) { decor.children.last().findViewById<View>(R.id.outfit_pay_container)?.isShown == true }
        decor.children.last().findViewById<View>(R.id.outfit_pay_container).performClick()
        await("the shortage tip") { toast() == "爱游币余额不足" }
        assertEquals(1, backend.requests.count { it.requestUrl?.encodedPath == "/api/v3/payment/goods" })
        synchronized(backend) { assertEquals(20, me.coins) }
    }

    /** The game tab lists each game's goods under the game's title, which opens the game's own page of goods. */
    @Test
    fun theGameTabListsTheGamesAndTheirPages() {
        backend.games.add(JsonObject().apply { addProperty("id", 901); addProperty("name", "Racer") })
        backend.shopGoods["P901"] = JsonObject().apply {
            addProperty("id", 902); addProperty("type", 11); addProperty("name", "Turbo card"); addProperty("price", 10); addProperty("gameId", 901)
        }
        val (_, shop) = shop(0, "type=game", "Turbo card")
        shop.supportFragmentManager.fragments.single { it is ShopItemFragment }.requireView().text("Racer")!!.performClick()
        val page = Robolectric.buildActivity(CommonActivity2::class.java, started(CommonActivity2::class.java)).setup().visible().get()
        await("the game's goods", page.window.decorView) { page.window.decorView.text("Turbo card") != null }
        assertEquals(null, page.window.decorView.text("Star badge"))
    }

    /** With fewer coins than the price, the shop says so and opens the recharge page; nothing is paid. */
    @Test
    fun tooFewCoinsBuyNothing() {
        val (me, shop) = shop(20)
        pay(shop)
        await("the shortage tip") { toast() == "爱游币余额不足" }
        assertTrue(started(WebViewActivity::class.java)?.getStringExtra("url").orEmpty().contains("/roomPay"))
        assertEquals(0, backend.requests.count { it.requestUrl?.encodedPath == "/api/v3/payment/goods" })
        synchronized(backend) { assertTrue(me.bag.isEmpty()) }
    }
}
