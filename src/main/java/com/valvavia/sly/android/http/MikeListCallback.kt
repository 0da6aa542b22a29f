/*
 * Passes a mic-list response to BaseStartGameActivity.onMikeListLoaded. A null target or one of
 * any other type is ignored, and failures are left to JsonResponseCallback.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.bean.room.MikeListBean

class MikeListCallback(target: BaseView, type: Int) : JsonResponseCallback<ResponseItem<MikeListBean>?>(target, type) {

    override fun onSuccess(response: ResponseItem<MikeListBean>?, target: BaseView?) {
        if (target is BaseStartGameActivity) {
            target.onMikeListLoaded(response)
        }
    }
}
