package com.valvavia.sly.android.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.nimlib.local.LocalIm
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.MessageCenterDetailActivity
import com.valvavia.sly.android.activity.RecentContactStrangerActivity
import com.valvavia.sly.android.activity.im.P2PChatActivity
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.fragment.im.P2PChatFragment
import com.valvavia.sly.android.view.msgnotify.MsgFloatWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Jobs 38, 42, 43: MainActivity's message tab lists the chats and the system's notices, one row under another; a chat shows its lines. */
@RunWith(RobolectricTestRunner::class)
class MessageCenterNewFragmentTest : JobTest() {
    private fun other(phone: String): Backend.Account = backend.signIn(phone).let { backend.accounts[phone]!! }

    private fun receive(from: String, text: String) {
        receiveText(from, SessionTypeEnum.P2P, from, text)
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
        // A second tap within a second of the first is ignored, as a double tap is.
        Thread.sleep(1000)
        list.text("hi, a stranger")!!.tap()
        val page = Robolectric.buildActivity(RecentContactStrangerActivity::class.java, started(RecentContactStrangerActivity::class.java)).setup().visible().get()
        val strangers = page.findViewById<View>(R.id.fl_container)
        await("the stranger's chat", strangers) { strangers.text("hi, a stranger") != null }
        assertNull(strangers.text("hi, a friend"))
    }

    /** A followed user's chat, opened from the tab, shows the lines sent and received above its input bar; the face panel shows the user's pack. */
    @Test
    fun aChatShowsItsLinesAboveTheInputBarAndTheFacePanelItsPack() {
        val me = signIn("13800000438")
        val friend = other("13800000439")
        synchronized(backend) {
            me.follows.add(friend.uid)
            backend.emojiPacks["cats"] = JsonObject().apply {
                addProperty("code", "cats"); addProperty("id", 1); addProperty("name", "Cats"); addProperty("sort", 0); add("faces", JsonArray().apply { add("purr") })
            }
            me.emojiPacks.add("cats")
        }
        LocalIm.recents.clear()
        receive("sly_${friend.uid}", "hi, a friend")
        val main = messageTab()
        await("the chat", main.window.decorView) { main.chat("sly_${friend.uid}")?.isStranger == false }
        main.window.decorView.text("hi, a friend")!!.tap()
        val chat = Robolectric.buildActivity(P2PChatActivity::class.java, started(P2PChatActivity::class.java)).setup().visible().get()
        val root = chat.window.decorView
        chat.findViewById<EditText>(R.id.input_message_et).setText("hello kite")
        chat.findViewById<View>(R.id.btn_send).performClick()
        receive("sly_${friend.uid}", "hello back")
        val bar = chat.findViewById<View>(R.id.chat_input_view)
        await("the lines sent and received above the input bar", root) {
            listOf("hello kite", "hello back").all { line -> root.text(line)?.onScreen()?.let { it.bottom <= bar.onScreen()!!.top } == true }
        }
        chat.findViewById<View>(R.id.iv_face).performClick()
        await("the pack's face", root) { root.text("purr")?.onScreen() != null }
    }

    /** Three chats and the system row read one under another: each avatar, name, last line and time on screen, none over another. */
    @Test
    fun theRowsReadOneUnderAnother() {
        val me = signIn("13800000445")
        val friends = listOf("13800000446", "13800000447", "13800000448").map { other(it) }
        synchronized(backend) {
            friends.forEach { me.follows.add(it.uid) }
            me.notices.add(JsonObject().apply { addProperty("id", 9450); addProperty("senderType", 1); addProperty("name", "Welcome back"); addProperty("sendTime", "2026-01-01 10:00:00") })
        }
        LocalIm.recents.clear()
        friends.forEachIndexed { i, f -> receive("sly_${f.uid}", "line $i") }
        val main = messageTab()
        val root = main.window.decorView
        val lines = listOf("line 0", "line 1", "line 2", "Welcome back")
        await("the rows", root) { lines.all { root.text(it) != null } }
        val parts = lines.flatMap { line ->
            val row = root.text(line)!!.parent as View
            listOf(R.id.user_avatar, R.id.tv_name, R.id.tv_content, R.id.tv_last_time).map { row.findViewById<View>(it).onScreen() }
        }
        assertTrue("shows: ${root.texts()}", parts.all { it != null && !it.isEmpty })
        parts.forEachIndexed { i, a -> parts.drop(i + 1).forEach { b -> assertTrue("$a over $b", !android.graphics.Rect.intersects(a!!, b!!)) } }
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

    /** A message received over the tab shows a banner on its own background: avatar, name, line and time on screen, none over another. */
    @Test
    fun theBannerOverTheTabReads() {
        val me = signIn("13800038104")
        val friend = other("13800038105").apply { nickname = "Kite" }
        synchronized(backend) { me.follows.add(friend.uid) }
        LocalIm.recents.clear()
        val main = messageTab()
        receive("sly_${friend.uid}", "hi, a friend")
        fun banner() = MsgFloatWindow.currentItem?.view
        await("the banner", main.window.decorView) { banner()?.findViewById<TextView>(R.id.tv_name)?.text?.toString() == "Kite" }
        val parts = listOf(R.id.iv_avater, R.id.tv_name, R.id.tv_msg_content, R.id.tv_msg_time).map { banner()!!.findViewById<View>(it).onScreen() }
        assertTrue("banner parts: $parts", banner()!!.background != null && parts.all { it != null && !it.isEmpty })
        parts.forEachIndexed { i, a -> parts.drop(i + 1).forEach { b -> assertTrue("$a over $b", !android.graphics.Rect.intersects(a!!, b!!)) } }
    }

    /** A followed user's remark, read when the main screen starts, is kept in the remark store. */
    @Test
    fun aRemarkReadAtTheStartIsStored() {
        val me = signIn("13800038106")
        val friend = other("13800038107")
        synchronized(backend) { me.follows.add(friend.uid); me.remarks[friend.uid] = "Kitty" }
        messageTab()
        await("the remark stored") { RemarkDBManager.getInstance()?.findByUserId(friend.uid)?.remark == "Kitty" }
        RemarkDBManager.instance?.close() // a singleton; the next tests reuse these uids
    }
}
