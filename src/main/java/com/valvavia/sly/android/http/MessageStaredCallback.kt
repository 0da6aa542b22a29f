/*
 * Passes a starred message list response to MessageStaredListActivity for rendering, and drops it
 * for any other view, null included.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.community.MessageStaredListActivity
import com.valvavia.sly.android.bean.MessageStaredListBean

class MessageStaredCallback(
    view: BaseView?,
    requestCode: Int
) : JsonResponseCallback<ResponseItem<MessageStaredListBean>>(view, requestCode) {

    override fun onSuccess(response: ResponseItem<MessageStaredListBean>?, view: BaseView?) {
        if (view is MessageStaredListActivity) {
            view.renderList(response)
        }
    }
}
