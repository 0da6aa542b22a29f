/*
 * After a message action request succeeds, tells the list screen which row to update. The response
 * body is not read; only the position and the items captured at construction are used.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.MessageCenterDetailActivity
import com.valvavia.sly.android.activity.MessageCenterSocietyActivity
import com.valvavia.sly.android.bean.MessageServiceListBean
import com.valvavia.sly.android.bean.society.SocietyNotifyItemEntity

class MessageServiceCallback(
    target: CallbackTarget?,
    requestCode: Int,
    private val position: Int,
    private val message: MessageServiceListBean.MessageList?,
    private val notifyItem: SocietyNotifyItemEntity?
) : JsonResponseCallback<ResponseItem<MessageServiceListBean>>(target, requestCode) {

    override fun onSuccess(
        item: ResponseItem<MessageServiceListBean>?,
        target: CallbackTarget?
    ) {
        // MessageCenterDetailActivity gets the service message and MessageCenterSocietyActivity
        // gets the society notice. The other captured item is ignored, so either one may be null.
        if (target is MessageCenterDetailActivity) target.onMessageProcessed(position, message)
        else if (target is MessageCenterSocietyActivity) target.handleNotifyAction(position, notifyItem)
    }
}
