/*
 * After a successful request, asks PostDraftBoxActivity to remove the draft and position captured
 * at construction; the reply body is unused. Position also serves as the base request code.
 */
package com.valvavia.sly.android.http

import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.community.PostDraftBoxActivity
import com.valvavia.sly.android.bean.community.post.DraftListBean
import app.base.BaseView

class PostDraftCallback(
    target: BaseView,
    private val position: Int,
    private val draft: DraftListBean.DataBean?
) : BaseHttpCallback<ResponseItem<JsonObject?>>(target, position) {
    override fun onSuccess(item: ResponseItem<JsonObject?>?, baseView: BaseView?) {
        if (baseView is PostDraftBoxActivity) {
            baseView.deleteDraft(draft, position)
        }
    }
}
