/*
 * Hands the JSON response to one of two screens, together with the comment bean, id and
 * requestCode fixed at construction.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.community.MessageStaredListActivity
import com.valvavia.sly.android.bean.MessageCommentListBean
import com.valvavia.sly.android.fragment.community.MessageCommentFragment

class MessageCommentCallback(target: BaseView, private val requestCode: Int, private val bean: MessageCommentListBean.ListDataBean, private val id: Long) : BaseHttpCallback<ResponseItem<JsonObject>>(target, requestCode) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, target: BaseView?) {
        // MessageCommentFragment receives item.cast(), while MessageStaredListActivity receives
        // item unchanged. Other targets get nothing.
        if (target is MessageCommentFragment) {
            (target as MessageCommentFragment).openWebDetail(item.cast(), bean, id, requestCode)
        } else if (target is MessageStaredListActivity) {
            (target as MessageStaredListActivity).openCommentWebPage(item, bean, id, requestCode)
        }
    }

}
