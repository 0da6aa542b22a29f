/*
 * Passes a successful comment list reply to GameDetailCommentFragment and ignores any other view;
 * failure handling is inherited unchanged from BaseHttpCallback, so the fragment gets no call when
 * the request fails.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.bean.comment.GameCommentListBean
import com.valvavia.sly.android.fragment.GameDetailCommentFragment
import app.base.BaseView

class GameCommentCallback(view: BaseView, requestCode: Int) :
    BaseHttpCallback<ResponseItem<GameCommentListBean>>(view, requestCode) {
    override fun onSuccess(item: ResponseItem<GameCommentListBean>?, baseView: BaseView?) {
        if (baseView is GameDetailCommentFragment) {
            baseView.onCommentListResponse(item)
        }
    }
}
