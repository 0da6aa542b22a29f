package com.valvavia.sly.android.dialog

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.fragment.MessageCenterNewFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 41: the IM popup, opened over the running screen, lists the user's recent chats. */
@RunWith(RobolectricTestRunner::class)
class IMPopupTest : JobTest() {
    @Test
    fun thePopupListsTheRecentChats() {
        signIn("13800000411")
        val friend = backend.signIn("13800000412").let { backend.accounts["13800000412"]!! }
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await("IM login") { NIMClient.getStatus() == StatusCode.LOGINED }
        NIMClient.getService(MsgService::class.java)
            .sendMessage(MessageBuilder.createTextMessage("sly_${friend.uid}", SessionTypeEnum.P2P, "hi"), false)

        val popup = IMPopup.show(screen, IMPopup.Type.RECENT)
        fun recent() = popup.mAdapter?.getFragments()?.firstOrNull() as MessageCenterNewFragment?
        await("recent chats", popup) { recent()?.adapter?.data?.any { it.recentContact?.contactId == "sly_${friend.uid}" } == true }
    }
}
