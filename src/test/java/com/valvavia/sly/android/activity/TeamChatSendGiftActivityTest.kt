package com.valvavia.sly.android.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import backend.Backend
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.netease.nimlib.local.LocalIm
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 39: a VIP card of the bag is given to a member from the society chat's gift page; it goes to them and its gift card reaches the chat. */
@RunWith(RobolectricTestRunner::class)
class TeamChatSendGiftActivityTest : JobTest() {
    private lateinit var kite: Backend.Account

    /** The gift page opened by the society chat's gift button, Kite picked as the receiver, on the bag's tab. */
    private fun giftPage(phone: String, kitePhone: String): TeamChatSendGiftActivity {
        val me = signIn(phone)
        backend.signIn(kitePhone)
        kite = backend.accounts[kitePhone]!!.apply { nickname = "Kite" }
        backend.societies[phone] = Backend.Society(phone, "Club 39c", "", me.uid, "1").apply { members.add(me.uid); members.add(kite.uid) }
        me.cards.add(JsonObject().apply {
            addProperty("id", 3901); addProperty("goods_title", "VIP card"); addProperty("goods_type", 3)
            addProperty("status", 0); addProperty("remain_give_times", 1)
        })
        Robolectric.buildActivity(MainActivity::class.java).setup()
        await("IM login") { NIMClient.getStatus() == StatusCode.LOGINED }
        val chat = host(SocietyChatFragment.newInstance(Bundle().apply { putString(SocietyChatFragment.TEAM_USERID, phone) }))
        await("society") { synchronized(backend) { backend.requests.any { it.requestUrl?.encodedPath == "/japi/social/society/info" } } }
        settle()
        chat.requireView().findViewById<View>(R.id.iv_gift).performClick()
        val page = Robolectric.buildActivity(TeamChatSendGiftActivity::class.java, started(TeamChatSendGiftActivity::class.java)).setup().get()

        page.findViewById<View>(R.id.user_layout).performClick()
        val picker = Robolectric.buildActivity(TeamSendGiftSelectedActivity::class.java, started(TeamSendGiftSelectedActivity::class.java)).setup().get()
        await("members", picker.window.decorView) { picker.window.decorView.text("Kite") != null }
        picker.window.decorView.text("Kite")!!.tap()
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        page.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val root = page.window.decorView
        await("the bag's card", root) { root.text("VIP card") != null }
        root.text("VIP card")!!.tap()
        return page
    }

    @Test
    fun aVipCardGivenInTheSocietyChatSendsItsGiftCard() {
        val page = giftPage("13800000395", "13800000396")
        page.findViewById<View>(R.id.send_btn).performClick()
        val root = page.window.decorView
        await("the confirmation", root) { root.findViewById<View>(R.id.btn_ok) != null }
        root.findViewById<View>(R.id.btn_ok).performClick()

        await("the gift card in the chat") { LocalIm.messages.any { it.content == "送给 Kite 一个 「VIP card」" } }
        val card = LocalIm.messages.last { it.content == "送给 Kite 一个 「VIP card」" }
        assertEquals(SessionTypeEnum.Team, card.sessionType)
        assertEquals("13800000395", card.sessionId)
        synchronized(backend) { assertTrue(kite.cards.any { it.get("id").asInt == 3901 }) }
    }

    /** The gift page shows its title and back on top; its confirm reads title, message, buttons on a panel, and sends by finger. */
    @Test
    fun theGiftPagesTitleBarAndConfirmReadInOrder() {
        val page = giftPage("13800007203", "13800007204")
        val root = page.window.decorView
        assertEquals(page.getString(R.string.title_team_send_gift), page.findViewById<TextView>(R.id.title_tv).text.toString())
        assertTrue(page.findViewById<View>(R.id.back_img).onScreen() != null)
        page.findViewById<View>(R.id.send_btn).touch()
        await("the confirmation", root) { root.text("赠送礼物") != null }
        val title = root.text("赠送礼物")!!
        val panel = title.parent as View
        val message = panel.findViewById<View>(R.id.message_tv).onScreen()!!
        val ok = panel.findViewById<View>(R.id.btn_ok)
        assertTrue(panel.background != null && title.onScreen()!!.bottom <= message.top && message.bottom <= ok.onScreen()!!.top)
        ok.touch()
        await("the gift card in the chat") { LocalIm.messages.any { it.content == "送给 Kite 一个 「VIP card」" } }
    }

    /** An account the operators limited (code 20121) is offered customer service; the card stays and no gift card is sent. */
    @Test
    fun aLimitedAccountIsOfferedCustomerService() {
        val page = giftPage("13800000397", "13800000398")
        val me = backend.accounts["13800000397"]!!.apply { barred = true }
        page.findViewById<View>(R.id.send_btn).performClick()
        val root = page.window.decorView
        await("the confirmation", root) { root.findViewById<View>(R.id.btn_ok) != null }
        root.findViewById<View>(R.id.btn_ok).performClick()

        await("the offer", root) { root.text("account limited, please contact customer service") != null }
        assertTrue(LocalIm.messages.none { it.sessionId == "13800000397" })
        synchronized(backend) { assertEquals(3901, me.cards.single().get("id").asInt) }
    }
}
