package com.valvavia.sly.android.dialog

import android.widget.TextView
import com.netease.nimlib.local.LocalIm
import com.netease.nimlib.local.LocalMessage
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.fragment.MessageCenterNewFragment
import com.valvavia.sly.android.fragment.im.IMContainerFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 41: the IM popup, opened over the running screen, lists the user's recent chats. */
@RunWith(RobolectricTestRunner::class)
class IMPopupTest : JobTest() {
    private fun recentChat(me: String, friendPhone: String, shielded: Boolean) {
        val user = signIn(me)
        val friend = backend.signIn(friendPhone).let { backend.accounts[friendPhone]!! }
        if (shielded) synchronized(backend) { user.shields.add(friend.uid.toString()) }
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await("IM login") { NIMClient.getStatus() == StatusCode.LOGINED }
        NIMClient.getService(MsgService::class.java)
            .sendMessage(MessageBuilder.createTextMessage("sly_${friend.uid}", SessionTypeEnum.P2P, "hi"), false)

        val popup = IMPopup.show(screen, IMPopup.Type.RECENT)
        fun recent() = (popup.mAdapter?.getFragments()?.firstOrNull() as IMContainerFragment?)?.takeIf { it.isAdded }
            ?.childFragmentManager?.findFragmentByTag("IMPopup_RECENT") as MessageCenterNewFragment?
        fun chat() = recent()?.adapter?.data?.find { it.recentContact?.contactId == "sly_${friend.uid}" }
        await("recent chats", popup) { chat() != null }
        if (shielded) await("the chat marked shielded", popup) { chat()?.isShield == true }
    }

    @Test
    fun thePopupListsTheRecentChats() {
        recentChat("13800000411", "13800000412", shielded = false)
    }

    /** A chat with a user the signed-in user shielded is marked so (the shield list). */
    @Test
    fun aShieldedUsersChatIsMarked() {
        recentChat("13800000413", "13800000414", shielded = true)
    }

    /** A message received while the popup is open: its message tab shows the unread count, 99+ above 99. */
    @Test
    fun theMessageTabShowsTheUnreadCount() {
        signIn("13800000413")
        val friend = backend.signIn("13800000414").let { backend.accounts["13800000414"]!! }
        LocalIm.recents.clear() // no chats yet
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await("IM login") { NIMClient.getStatus() == StatusCode.LOGINED }
        val popup = IMPopup.show(screen, IMPopup.Type.RECENT)
        fun count() = popup.mTabLayout?.getTabAt(0)?.customView?.findViewById<TextView>(R.id.msg_num)?.takeIf { it.isShown }?.text?.toString()
        fun receive(n: Int) {
            val messages = List(n) { LocalMessage("sly_${friend.uid}", SessionTypeEnum.P2P, MsgTypeEnum.text).apply { fromAccount = sessionId } }
            messages.forEach { LocalIm.keep(it, true) }
            LocalIm.notify("receiveMessage", messages)
        }
        await("message tab", popup) { popup.mTabLayout?.getTabAt(0)?.customView?.findViewById<TextView>(R.id.content)?.text == "消息" }

        receive(1)
        await("unread count", popup) { count() == "1" }
        receive(99)
        await("99+", popup) { count() == "99+" }
    }
}
