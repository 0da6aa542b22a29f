/*
 * Forwards a successful message list reply to MessageCenterDetailActivity and ignores any other
 * view; failures are handled only by BaseHttpCallback, so the activity gets no call when the
 * request fails.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.activity.MessageCenterDetailActivity
import com.valvavia.sly.android.bean.MessageServiceListBean
import app.base.BaseView

class MessageDetailCallback(view: BaseView, requestCode: Int) :
    BaseHttpCallback<ResponseItem<MessageServiceListBean>>(view, requestCode) {
    override fun onSuccess(item: ResponseItem<MessageServiceListBean>?, baseView: BaseView?) {
        if (baseView is MessageCenterDetailActivity) {
            baseView.onMessageListLoaded(item)
        }
    }
}
