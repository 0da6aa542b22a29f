package com.valvavia.sly.android.fragment.outfit.bag

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import com.google.gson.JsonObject
import com.lxj.xpopup.core.BasePopupView
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.outfit.MineOutfitSettingActivity
import androidx.fragment.app.FragmentManager
import com.valvavia.sly.android.fragment.outfit.Type
import com.valvavia.sly.android.fragment.ChooseFansListFragment
import com.valvavia.sly.android.fragment.ChooseFollowsListFragment
import com.valvavia.sly.android.sdk.SlySdk
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** Job 61: a gift card of the bag's card page is given to another user by phone; the backend moves it to them. */
@RunWith(RobolectricTestRunner::class)
class CardSettingFragmentTest : JobTest() {
    /** The bag's pages loop their effects: frames come with the clock, as on a phone. */
    @Before
    fun framesComeWithTheClock() = ShadowChoreographer.setPaused(true)

    private fun card(id: Int, gives: Int) = JsonObject().apply {
        addProperty("id", id); addProperty("goods_title", "Night card"); addProperty("goods_type", 3)
        addProperty("status", 0); addProperty("remain_give_times", gives)
    }

    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()

    private lateinit var bag: MineOutfitSettingActivity

    /** The bag opened on its card page, as the shop's exchange popup opens it for a card (route target 2). */
    private fun cardPage(): View {
        val shop = Robolectric.buildActivity(Host::class.java).setup().get()
        shop.routeTarget(2, Bundle().apply { putString("outfitType", Type.CARD.toString()) })
        bag = Robolectric.buildActivity(MineOutfitSettingActivity::class.java, started(MineOutfitSettingActivity::class.java)).setup().get()
        return bag.window.decorView
    }

    /** The popup shown last over the screen. */
    private fun View.popup() = (this as ViewGroup).children.lastOrNull { it is BasePopupView }

    /** The card page with the give-by-phone popup of its first card open. */
    private fun phonePopup(): View {
        val screen = cardPage()
        await("the card's give button", screen) { screen.text("赠送好友") != null }
        screen.text("赠送好友")!!.tap()
        await("the share board") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // The board's entries: QQ, Qzone, WeChat, Moments, private message, the app's account, copy link.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5)
        settle()
        return screen
    }

    @Test
    fun aCardGivenByPhoneGoesToThatUser() {
        val me = signIn("13800000611")
        val friend = signIn("13800000612")
        signIn(me.phone)
        me.cards.add(card(701, 1))
        val screen = phonePopup()
        screen.popup()!!.findViewById<EditText>(R.id.input_message_et).setText(friend.phone)
        screen.popup()!!.findViewById<View>(R.id.btn_send).performClick()
        await("the confirmation", screen) { screen.popup()?.findViewById<TextView>(R.id.message_tv)?.text?.contains(friend.phone) == true }
        assertTrue(screen.popup()!!.findViewById<TextView>(R.id.message_tv).text.contains("【Night card】"))
        screen.popup()!!.findViewById<View>(R.id.btn_ok).performClick()
        await("the card given", screen) { synchronized(backend) { friend.cards.any { it.get("id").asInt == 701 } } }
        await("the success tip") { toast() == "赠送成功" }
        synchronized(backend) {
            assertTrue(me.cards.isEmpty())
            assertEquals(me.phone, friend.cards.single().getAsJsonObject("from_user").get("phone").asString)
        }
    }

    @Test
    fun aCardWithNoGivesLeftIsUsedNotGiven() {
        val me = signIn("13800000613")
        me.cards.add(card(702, 0))
        val screen = cardPage()
        // The card page's own list (the gift page beside it may list the card too).
        fun FragmentManager.cardPage(): CardSettingFragment? = fragments.firstNotNullOfOrNull { it as? CardSettingFragment ?: it.childFragmentManager.cardPage() }
        await("the card page") { bag.supportFragmentManager.cardPage()?.view != null }
        val cards = bag.supportFragmentManager.cardPage()!!.requireView()
        await("the card's use button", cards) { cards.text("立即使用") != null }
        assertEquals(null, screen.text("赠送好友"))
        cards.text("立即使用")!!.tap()
        await("the use confirmation", screen) { screen.popup()?.findViewById<TextView>(R.id.message_tv)?.text?.toString() == "确定要使用 Night card 吗？" }
        screen.popup()!!.findViewById<View>(R.id.btn_ok).performClick()
        await("the card used", screen) { synchronized(backend) { me.cards.single().get("status").asInt == 1 } }
        // The use's answer reaches the page: it says so (a later toast of another screen may follow it) and reloads, the card gone from the usable ones.
        await("the success tip") { org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).shownToasts.any { it.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString() == "使用成功" } }
        await("the card gone", cards) { cards.text("暂无卡券") != null }
    }

    /** A gift of the bag's gift tab is used: the page says so and the gift leaves the list. */
    @Test
    fun aGiftUsedFromTheGiftTabLeavesTheList() {
        val me = signIn("13800000617")
        me.cards.add(card(706, 0).apply { addProperty("goods_title", "Rose") })
        val bag = Robolectric.buildActivity(MineOutfitSettingActivity::class.java).setup().get()
        bag.window.decorView.text("礼物")!!.tap()
        await("the gift tab") { bag.supportFragmentManager.fragments.any { it is GiftSettingFragment && it.view?.isShown == true } }
        val gifts = bag.supportFragmentManager.fragments.single { it is GiftSettingFragment }.requireView()
        await("the gift's use button", gifts) { gifts.text("立即使用") != null }
        gifts.text("立即使用")!!.touch()
        await("the use confirmation", gifts) { bag.window.decorView.popup()?.findViewById<TextView>(R.id.message_tv)?.text?.toString() == "确定要使用 Rose 吗？" }
        bag.window.decorView.popup()!!.findViewById<View>(R.id.btn_ok).performClick()
        await("the success tip") { shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).shownToasts.any { it.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString() == "使用成功" } }
        await("the gift gone", gifts) { gifts.text("暂无礼物") != null }
        synchronized(backend) { assertEquals(1, me.cards.single().get("status").asInt) }
    }

    /** Cards are listed with the most gives left first (the first is picked); a card given by another user names that user's phone. */
    @Test
    fun theCardWithMostGivesLeftComesFirst() {
        val me = signIn("13800000614")
        me.cards.add(card(703, 0).apply { addProperty("goods_title", "Day card") })
        me.cards.add(card(704, 2).apply { add("from_user", JsonObject().apply { addProperty("phone", "13800000615") }) })
        val screen = cardPage()
        await("the first card picked", screen) { screen.text("13800000615用户赠送给我") != null }
        assertNotNull(screen.text("Night card"))
    }

    /** A phone of no other user is refused: no confirmation, and the card stays. */
    @Test
    fun aPhoneOfNoOtherUserIsRefused() {
        val me = signIn("13800000616")
        me.cards.add(card(705, 1))
        val screen = phonePopup()
        screen.popup()!!.findViewById<EditText>(R.id.input_message_et).setText(me.phone)
        screen.popup()!!.findViewById<View>(R.id.btn_send).performClick()
        await("the refusal") { toast() == "no other user has this phone" }
        assertEquals(null, screen.popup()?.findViewById<TextView>(R.id.message_tv))
        synchronized(backend) { assertEquals(listOf(705), me.cards.map { it.get("id").asInt }) }
    }

    /** Jobs 38, 61: the private-message picker shows five friends on one screen; the last one's share button, by finger, gives it the card. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theFifthFriendOfThePickerTakesTheCard() {
        val me = signIn("13800059110")
        val friends = (1..5).map { i -> signIn("1380005911$i").apply { nickname = "Pal $i"; follows.add(me.uid); me.follows.add(uid) } }
        signIn(me.phone)
        me.cards.add(card(707, 1))
        val screen = cardPage()
        await("the card's give button", screen) { screen.text("赠送好友") != null }
        screen.text("赠送好友")!!.tap()
        await("the share board") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4) // private message
        await("the five friends on screen", screen) { friends.all { f -> screen.popup()?.text(f.nickname)?.onScreen()?.let { it.bottom <= 1280 } == true } }
        fun View.row(): View = if (parent is androidx.recyclerview.widget.RecyclerView) this else (parent as View).row()
        screen.popup()!!.text("Pal 5")!!.row().findViewById<View>(R.id.action_btn).touch()
        await("the card given", screen) { synchronized(backend) { friends.last().cards.any { it.get("id").asInt == 707 } } }
    }

    /** Runs [block] with the app asking a gateway before the backend; [answer] may answer a request itself (null: the backend answers). */
    private fun <R> throughGateway(answer: (RecordedRequest) -> MockResponse?, block: () -> R): R {
        val direct = System.getProperty(SlySdk.BACKEND_PROPERTY)
        val gateway = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = answer(request) ?: backend.dispatch(request)
            }
            start()
        }
        System.setProperty(SlySdk.BACKEND_PROPERTY, gateway.url("/").toString())
        try {
            return block()
        } finally {
            gateway.shutdown()
            System.setProperty(SlySdk.BACKEND_PROPERTY, direct)
        }
    }

    /** The card page with the private-message picker of its first card open. */
    private fun picker(): View {
        val screen = cardPage()
        await("the card's give button", screen) { screen.text("赠送好友") != null }
        screen.text("赠送好友")!!.tap()
        await("the share board") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4) // private message
        return screen
    }

    /** The picker closed by a finger on the shade above it takes its lists with it: none stays in the screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun thePickerClosedLeavesNoListBehind() {
        val me = signIn("13800059120")
        me.cards.add(card(708, 1))
        val screen = picker()
        fun lists() = bag.supportFragmentManager.fragments.filter { it is ChooseFansListFragment || it is ChooseFollowsListFragment }
        await("the picker's lists") { lists().size == 3 && screen.popup() != null }
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            screen.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, screen.width / 2f, 60f, 0))
        }
        await("the picker closed") { screen.popup() == null }
        settle()
        assertEquals(emptyList<Any>(), lists())
    }

    /** A keyword typed on in the picker's friends list: the earlier keyword's friends, answered last, leave the later one's shown. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theFriendsOfAnEarlierKeywordAnsweredLastLeaveTheLaterOnesShown() {
        val me = signIn("13800059121")
        listOf("13800059122" to "Kestrel", "13800059123" to "Kite").forEach { (phone, name) ->
            signIn(phone).apply { nickname = name; follows.add(me.uid); me.follows.add(uid) }
        }
        signIn(me.phone)
        me.cards.add(card(709, 1))
        val late = java.util.concurrent.CountDownLatch(1)
        val held: (RecordedRequest) -> MockResponse? = {
            if (it.requestUrl?.encodedPath == "/japi/social/follow/list" && it.requestUrl?.queryParameter("keyword") == "K") late.await(10, java.util.concurrent.TimeUnit.SECONDS)
            null
        }
        throughGateway(held) {
            try {
                picker()
                fun friends() = bag.supportFragmentManager.fragments.filterIsInstance<ChooseFansListFragment>().firstOrNull { it.listType == 1 }?.view
                await("the friends") { friends()?.text("Kestrel") != null && friends()?.text("Kite") != null }
                val input = friends()!!.findViewById<EditText>(R.id.et_input)
                input.setText("K")
                input.append("i")
                await("the later keyword's friend", friends()) { friends()!!.text("Kite") != null && friends()!!.text("Kestrel") == null }
                late.countDown()
                await("the earlier keyword's answer") { backend.requests.any { it.requestUrl?.queryParameter("keyword") == "K" } }
                settle()
                assertNull(friends()!!.text("Kestrel"))
                assertNotNull(friends()!!.text("Kite"))
            } finally {
                late.countDown()
            }
        }
    }
}
