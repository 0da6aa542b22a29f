/*
 * Unwraps the HeadLineBean payload and passes it to a RelayRoomFragment or a
 * HeadLineCenterActivity, whichever the target is.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.HeadLineCenterActivity
import com.valvavia.sly.android.bean.HeadLineBean
import com.valvavia.sly.android.fragment.RelayRoomFragment

class HeadLineCallback(view: CallbackTarget?, requestCode: Int) : JsonResponseCallback<ResponseItem<HeadLineBean>>(view, requestCode) {
    override fun onSuccess(response: ResponseItem<HeadLineBean>?, target: CallbackTarget?) {
        // If the response or its data is null, neither target is called; the handlers receive the
        // bean itself, not the ResponseItem wrapper.
        response?.data?.let {
            if (target is RelayRoomFragment) {
                target.loadHeadlineUserInfo(it)
            } else if (target is HeadLineCenterActivity) {
                target.handleResult(it)
            }
        }
    }
}
