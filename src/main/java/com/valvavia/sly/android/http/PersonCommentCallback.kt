/*
 * Sends a comment list reply to one of two views: PersonCommentFragment receives it as delivered,
 * while ViewItemGameComment receives it through cast(). Other views and failures get no extra
 * handling.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.bean.comment.GameCommentListBean
import com.valvavia.sly.android.fragment.PersonCommentFragment
import com.valvavia.sly.android.view.personalpage.ViewItemGameComment
import app.base.BaseView

class PersonCommentCallback(view: BaseView, requestCode: Int) :
    BaseHttpCallback<ResponseItem<GameCommentListBean>>(view, requestCode) {
    override fun onSuccess(item: ResponseItem<GameCommentListBean>?, baseView: BaseView?) {
        if (baseView is PersonCommentFragment) {
            baseView.showComments(item)
        } else if (baseView is ViewItemGameComment) {
            baseView.updateList(item.cast())
        }
    }
}
