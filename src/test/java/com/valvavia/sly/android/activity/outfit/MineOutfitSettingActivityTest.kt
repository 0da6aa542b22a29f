package com.valvavia.sly.android.activity.outfit

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.fragment.MyFragment
import com.valvavia.sly.android.view.widget.Avatar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** Job 59: a code typed into the bag's exchange box is redeemed by the backend and its goods land in the bag. */
@RunWith(RobolectricTestRunner::class)
class MineOutfitSettingActivityTest : JobTest() {
    private val frame = JsonObject().apply {
        addProperty("id", 501); addProperty("type", 0); addProperty("name", "Spring frame"); addProperty("expire_txt", "7 days")
    }

    /** The bag's first page loops an effect (it starts again when it ends): frames come with the clock, as on a phone. */
    @Before
    fun framesComeWithTheClock() = ShadowChoreographer.setPaused(true)

    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()

    /** Opens the exchange box of the bag screen and confirms [code]. */
    private fun redeem(screen: MineOutfitSettingActivity, code: String) {
        screen.findViewById<View>(R.id.btn_exchange).performClick()
        enter(screen, code)
    }

    /** Confirms [code] in the open exchange box: its OK touched by finger. */
    private fun enter(screen: MineOutfitSettingActivity, code: String) {
        settle()
        screen.giftInputPopup!!.findViewById<EditText>(R.id.message_text).setText(code)
        screen.giftInputPopup!!.findViewById<View>(R.id.btn_ok).touch()
    }

    @Test
    fun aRedeemedCodePutsItsGoodsInTheBag() {
        val me = signIn("13800000301")
        backend.redeemCodes["SPRING27"] = listOf(frame)
        val screen = Robolectric.buildActivity(MineOutfitSettingActivity::class.java).setup().get()
        // A finger on 兑换 opens the exchange box.
        await("兑换 laid out", screen.window.decorView) { (screen.window.decorView.text("兑换")?.width ?: 0) > 0 }
        screen.window.decorView.text("兑换")!!.touch()
        enter(screen, "SPRING27")
        await("the redeemed goods", screen.window.decorView) { screen.window.decorView.text("Spring frame") != null }
        synchronized(backend) { assertEquals(listOf(501), me.bag.map { it.get("id").asInt }) }
        // The success popup (closed neither by back nor by a tap beside it) shows a button that closes it.
        val check = screen.window.decorView.findViewById<TextView>(R.id.btn_check)
        assertEquals(screen.getString(R.string.gift_success_check), check.text.toString())
        check.touch()
        await("the popup closed", screen.window.decorView) { screen.window.decorView.findViewById<View>(R.id.btn_check) == null }
    }

    @Test
    fun anEmptyCodeIsNotSentAndACodeIsRedeemedOnce() {
        val me = signIn("13800000302")
        backend.redeemCodes["SPRING27"] = listOf(frame)
        me.redeemed.add("SPRING27")
        val screen = Robolectric.buildActivity(MineOutfitSettingActivity::class.java).setup().get()
        redeem(screen, "")
        settle()
        assertEquals(screen.getString(R.string.gift_exchange_message), toast())
        assertEquals(0, backend.requests.count { it.requestUrl?.encodedPath == "/api/v3/goods/redeem" })

        redeem(screen, "SPRING27")
        await("the refusal") { toast() == "code used already" }
        redeem(screen, "NOSUCH")
        await("the refusal of an unknown code") { toast() == "invalid code" }
        synchronized(backend) { assertEquals(0, me.bag.size) }
    }

    /** Job 60: a frame used from the bag shows in use: the main screen asks for the user again and the bag's page reloads. */
    @Test
    fun aUsedFrameShowsInUse() {
        val me = signIn("13800000303")
        me.bag.add(frame)
        me.bag.add(frame.deepCopy().apply { addProperty("id", 502); addProperty("name", "Summer frame") })
        me.worn[0] = 501
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = Robolectric.buildActivity(MineOutfitSettingActivity::class.java).setup().visible().get()
        val decor = screen.window.decorView
        fun page() = screen.supportFragmentManager.fragments.firstOrNull()?.view // the frames' tab
        await("the frames", decor) { page()?.text("Summer frame") != null }
        page()!!.text("Summer frame")!!.tap()
        await("the use button", decor) { page()!!.text("立即使用") != null }
        page()!!.text("立即使用")!!.tap()
        await("the frame worn", decor) { synchronized(backend) { me.worn[0] == 502 } }
        await("the frame in use", decor) { page()!!.text("使用中") != null }
    }

    /** Jobs 53, 60: the bag's preview shows the user's picture and the frame chosen round it; worn, the frame shows round the
     *  picture on MY and on the user's page (MY's avatar opens it); taken off, on neither. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aWornFrameShowsRoundTheUsersPictureUntilTakenOff() {
        val me = signIn("13800009101")
        val (face, ring) = 0xCC2222 to 0x2266CC
        synchronized(backend) { me.avatar = served("me", face); me.bag.add(frame.deepCopy().apply { addProperty("url", served("ring", ring, ring = true)) }) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val bar = main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view)
        val tab = bar.findViewById<View>(bar.menu.getItem(4).itemId)
        await("MY's tab", main.window.decorView) { tab.onScreen() != null }
        tab.touch()
        fun mine() = main.supportFragmentManager.fragments.filterIsInstance<MyFragment>().singleOrNull()?.view?.findViewById<Avatar>(R.id.avatar)
        await("MY's avatar", main.window.decorView) { mine()?.shows(face) == true }
        val bag = Robolectric.buildActivity(MineOutfitSettingActivity::class.java).setup().visible().get()
        val decor = bag.window.decorView
        fun page() = bag.supportFragmentManager.fragments.firstOrNull()?.view // the frames' tab
        fun wear(name: String, worn: Int?) {
            await(name, decor) { page()?.text(name)?.onScreen() != null }
            page()!!.text(name)!!.touch()
            await("立即使用", decor) { page()!!.text("立即使用")?.onScreen() != null }
            if (worn != null) await("the preview", decor) { decor.findViewById<Avatar>(R.id.preview).shows(face, ring) }
            page()!!.text("立即使用")!!.touch()
            await("$name worn", decor) { synchronized(backend) { me.worn[0] == worn } }
        }
        wear("Spring frame", 501)
        await("MY's avatar framed", main.window.decorView) { mine()!!.shows(face, ring) }
        mine()!!.touch()
        val own = Robolectric.buildActivity(PersonalPageActivity::class.java, awaitStarted(PersonalPageActivity::class.java)).setup().visible().get()
        await("the page's avatar framed", own.window.decorView) { own.findViewById<Avatar>(R.id.avatar).shows(face, ring) }

        wear(bag.getString(R.string.st_default_description), null) // the bag's no-frame item
        await("MY's avatar unframed", main.window.decorView) { mine()!!.shows(face) }
        val again = Robolectric.buildActivity(PersonalPageActivity::class.java).setup().visible().get()
        await("the page's avatar unframed", again.window.decorView) { again.findViewById<Avatar>(R.id.avatar).shows(face) }
    }

    /** The tab asked by a type's name or title opens; a type with no tab (a shop tab such as "hot") leaves the first. */
    @Test
    fun theAskedTypeOpensItsTabOrTheFirst() {
        signIn("13800000304")
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        for ((asked, tab) in listOf("徽章" to 2, "CHAT_BUBBLE" to 3, "hot" to 0)) {
            host.routeTarget(2, Bundle().apply { putString("outfitType", asked) })
            val bag = Robolectric.buildActivity(MineOutfitSettingActivity::class.java, started(MineOutfitSettingActivity::class.java)).setup().get()
            settle()
            assertEquals(asked, tab, bag.findViewById<ViewPager2>(R.id.vp2).currentItem)
        }
    }

    /** Job 60: a bag of six frames shows its first two rows; a finger drags the list up and wears the sixth frame. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theSixthFrameIsWornAfterADrag() {
        val me = signIn("13800000305")
        for (i in 1..6) me.bag.add(frame.deepCopy().apply { addProperty("id", 510 + i); addProperty("name", "Frame $i") })
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = Robolectric.buildActivity(MineOutfitSettingActivity::class.java).setup().visible().get()
        val decor = screen.window.decorView
        fun page() = screen.supportFragmentManager.fragments.firstOrNull()?.view // the frames' tab
        await("the first two rows", decor) { (1..5).all { page()?.text("Frame $it")?.onScreen() != null } }
        // a finger drags the list up by 400 px
        page()!!.findViewById<View>(R.id.recyclerView)!!.drag(-400)
        await("the sixth frame", decor) { page()!!.text("Frame 6")?.onScreen() != null }
        page()!!.text("Frame 6")!!.touch()
        await("the use button", decor) { page()!!.text("立即使用")?.onScreen() != null }
        page()!!.text("立即使用")!!.touch()
        await("the sixth frame worn", decor) { synchronized(backend) { me.worn[0] == 516 } }
    }

    /** The bag shows its title on top with the shop icon in its bar, which leads on (opened from
     *  elsewhere than the shop: the main page), and a back that a finger touches to close it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theBagShowsItsTitleBarWithTheShopIcon() {
        signIn("13800008103")
        Robolectric.buildActivity(Host::class.java).setup().get().routeTarget(2)
        val bag = Robolectric.buildActivity(MineOutfitSettingActivity::class.java, awaitStarted(MineOutfitSettingActivity::class.java)).setup().visible().get()
        settle()
        bag.findViewById<ViewGroup>(R.id.toolbar_action_container).getChildAt(0).touch()
        assertNotNull(started(MainActivity::class.java))
        bag.assertTitleBarLeaves(bag.getString(R.string.mine_setting_outfit))
    }
}
