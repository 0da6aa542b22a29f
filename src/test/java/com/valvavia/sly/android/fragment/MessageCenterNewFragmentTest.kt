package com.valvavia.sly.android.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.netease.nimlib.local.LocalIm
import com.netease.nimlib.local.LocalMessage
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.MessageCenterDetailActivity
import com.valvavia.sly.android.activity.RecentContactStrangerActivity
import com.valvavia.sly.android.activity.im.P2PChatActivity
import com.valvavia.sly.android.fragment.im.P2PChatFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Jobs 38, 42, 43: MainActivity's message tab lists the chats and the system's notices. */
@RunWith(RobolectricTestRunner::class)
class MessageCenterNewFragmentTest : JobTest() {
    private fun other(phone: String): Backend.Account = backend.signIn(phone).let { backend.accounts[phone]!! }

    private fun receive(from: String, text: String) {
        val message = LocalMessage(from, SessionTypeEnum.P2P, MsgTypeEnum.text).apply { fromAccount = from; content = text; direct = MsgDirectionEnum.In }
        LocalIm.keep(message, true)
        LocalIm.notify("receiveMessage", listOf(message))
    }

    /** The main screen, signed in to IM, on its message tab. */
    private fun messageTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        await("IM login") { NIMClient.getStatus() == StatusCode.LOGINED }
        val bar = main.findViewById<BottomNavigationView>(R.id.nav_view)
        bar.findViewById<View>(bar.menu.getItem(MainActivity.TAB_MESSAGE).itemId).tap()
        return main
    }

    private fun MainActivity.chat(account: String) =
        (supportFragmentManager.findFragmentByTag("message") as MessageCenterNewFragment?)?.adapter?.data?.find { it.recentContact.contactId == account }

    /** A followed user's chat opens the chat; a stranger's opens the stranger page, which lists the strangers' chats only. */
    @Test
    fun followedUsersChatsAreChatsAndStrangersGoToTheStrangerPage() {
        val me = signIn("13800000431")
        val friend = other("13800000432")
        val stranger = other("13800000433")
        synchronized(backend) { me.follows.add(friend.uid) }
        LocalIm.recents.clear()
        receive("sly_${friend.uid}", "hi, a friend")
        receive("sly_${stranger.uid}", "hi, a stranger")
        val main = messageTab()
        fun page() = main.supportFragmentManager.findFragmentByTag("message")?.view
        await("both chats, the friend's known", main.window.decorView) { page()?.text("hi, a stranger") != null && main.chat("sly_${friend.uid}")?.isStranger == false }
        val list = page()!!

        list.text("hi, a friend")!!.tap()
        assertEquals(friend.uid.toString(), started(P2PChatActivity::class.java)?.getStringExtra(P2PChatFragment.KEY_USER_ID))
        list.text("hi, a stranger")!!.tap()
        val page = Robolectric.buildActivity(RecentContactStrangerActivity::class.java, started(RecentContactStrangerActivity::class.java)).setup().visible().get()
        val strangers = page.findViewById<View>(R.id.fl_container)
        await("the stranger's chat", strangers) { strangers.text("hi, a stranger") != null }
        assertNull(strangers.text("hi, a friend"))
    }

    /** The user's notices of a sender make its row, whose unread count the tab's red dot agrees with; reading them clears both. */
    @Test
    fun theNoticesMakeASystemRowWithTheTabsRedDot() {
        val me = signIn("13800000434")
        synchronized(backend) {
            listOf("Maintenance over", "Welcome back").forEachIndexed { i, title ->
                me.notices.add(JsonObject().apply {
                    addProperty("id", 9400 + i); addProperty("senderType", 1); addProperty("name", title); addProperty("sendTime", "2026-01-0${i + 1} 10:00:00")
                })
            }
        }
        LocalIm.recents.clear()
        val main = messageTab()
        val root = main.window.decorView
        val tab = (main.findViewById<BottomNavigationView>(R.id.nav_view).getChildAt(0) as ViewGroup).getChildAt(MainActivity.TAB_MESSAGE)
        fun row() = root.text("Welcome back")?.parent as View?
        fun unread() = row()?.findViewById<TextView>(R.id.tv_message_new)?.takeIf { it.isShown }?.text?.toString()
        await("the system row", root) { unread() == "2" && tab.findViewWithTag<View>("tab_red_dot")?.isShown == true }
        assertEquals(listOf("System notify"), listOf(row()!!.findViewById<TextView>(R.id.tv_name).text.toString()))

        root.text("Welcome back")!!.tap()
        val detail = started(MessageCenterDetailActivity::class.java)!!
        assertEquals(1, detail.getIntExtra(MessageCenterDetailActivity.SENDER_KEY, 0))
        Robolectric.buildActivity(MessageCenterDetailActivity::class.java, detail).setup()
        await("the count read", root) { row() != null && unread() == null && tab.findViewWithTag<View>("tab_red_dot")?.isShown == false }
    }
}
