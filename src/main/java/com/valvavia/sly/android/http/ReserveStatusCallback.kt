/*
 * Passes a game reservation status response to GameDetailActivity.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.bean.ReserveStatusBean
import com.valvavia.sly.android.http.bf.CallbackTarget

class ReserveStatusCallback(target: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<ReserveStatusBean>>(target, requestCode) {
    override fun onSuccess(data: ResponseItem<ReserveStatusBean>?, target: CallbackTarget?) {
        // A target of any other type receives nothing.
        if (target is GameDetailActivity) {
            target.onReserveStatus(data)
        }
    }

}
