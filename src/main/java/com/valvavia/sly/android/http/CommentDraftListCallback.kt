/*
 * Delivers a comment draft list response to the requesting screen, passing the raw response and
 * the request type on only when that screen is a CommentTestActivity.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.activity.CommentTestActivity
import com.valvavia.sly.android.bean.community.post.CmntDraftListBean

import app.base.BaseView

class CommentDraftListCallback(
    target: BaseView,
    private val type: Int
) : BaseHttpCallback<ResponseItem<CmntDraftListBean.DataBean>>(target, type) {
    override fun onSuccess(item: ResponseItem<CmntDraftListBean.DataBean>?, target: BaseView?) {
        if (target is CommentTestActivity) {
            target.onDraftLoaded(item, type)
        }
    }
}
