/*
 * Reacts when a user has been removed from the blacklist. First, whichever screen started the
 * request updates itself. Then refresh events go out so other chat and contact screens reload.
 * onFailure is not overridden, so failures keep the JsonResponseCallback handling.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BlackListActivity
import com.valvavia.sly.android.activity.ChatSettingActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.RecentContactStrangerActivity
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.bean.BlackListBean
import com.valvavia.sly.android.event.RefreshChatPageEvent
import com.valvavia.sly.android.event.RefreshFollowsAndFansEvent
import com.valvavia.sly.android.fragment.MessageCenterFragment
import com.valvavia.sly.android.fragment.MessageCenterNewFragment
import com.valvavia.sly.android.fragment.im.P2PChatFragment
import org.greenrobot.eventbus.EventBus

class BlackListRemoveCallback(
    target: CallbackTarget,
    requestId: Int,
    private val rows: BlackListBean.Rows
) : JsonResponseCallback<ResponseItem<JsonObject>>(target, requestId) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        // Only these four screen types react, and any other target goes straight to the events.
        // BlackListActivity gets the removed row back so it can drop that entry.
        when (target) {
            is BlackListActivity -> target.removeItem(rows)
            is PersonalPageActivity -> target.onBlackRemoveSuccess()
            is BaseRoomActivity -> target.showRemovedFromBlacklistTip()
            is ChatSettingActivity -> target.onBlacklistRemoved()
        }
        // These posts run on every success, whatever the target was. Each event carries a single
        // screen class, so reaching four screens takes four posts.
        EventBus.getDefault().post(RefreshChatPageEvent(P2PChatFragment::class.java))
        EventBus.getDefault().post(RefreshFollowsAndFansEvent(MessageCenterNewFragment::class.java))
        EventBus.getDefault().post(RefreshFollowsAndFansEvent(MessageCenterFragment::class.java))
        EventBus.getDefault().post(RefreshFollowsAndFansEvent(RecentContactStrangerActivity::class.java))
    }
}
