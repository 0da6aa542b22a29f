/*
 * Finishes a reply to a friend invitation. The message center screen updates the message, any
 * other view shows a toast, and an acceptance also posts a refresh event.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.MessageCenterDetailActivity
import com.valvavia.sly.android.event.RefreshShipValueEvent
import com.valvavia.sly.android.fragment.im.P2PChatFragment
import com.valvavia.sly.android.util.ToastUtil
import org.greenrobot.eventbus.EventBus

class FriendInviteResponseCallback(
    target: BaseView,
    requestCode: Int,
    private val messageId: Long,
    private val accepted: Boolean
) : JsonResponseCallback<ResponseItem<JsonObject>?>(target, requestCode) {

    override fun onSuccess(baseResponse: ResponseItem<JsonObject>?, view: BaseView?) {
        // Only MessageCenterDetailActivity updates by messageId. Every other view, including null,
        // gets the tip text chosen by accepted.
        if (view is MessageCenterDetailActivity) {
            view.updateProcessStatus(messageId, accepted)
        } else {
            ToastUtil.showSuccessTip(if (accepted) "已同意密友邀请" else "已拒绝密友邀请")
        }
        // This is posted whatever the view, but only on acceptance. The event carries
        // P2PChatFragment's class.
        if (accepted) {
            EventBus.getDefault()
                .post(RefreshShipValueEvent(P2PChatFragment::class.java))
        }
    }
}
