/*
 * Hands a play time response to the target's onPlayTimeResponse when it is one of two activity
 * types.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.bean.PLayTimeReceiveBean

class PlayTimeReceiveCallback(target: BaseView?, requestType: Int) :
    JsonResponseCallback<ResponseItem<PLayTimeReceiveBean>>(target, requestType) {
    override fun onSuccess(response: ResponseItem<PLayTimeReceiveBean>?, target: BaseView?) {
        // The BaseActivity check runs first, so a target that is both goes to that branch.
        if (target is BaseActivity) {
            target.onPlayTimeResponse(response)
        } else if (target is BaseStartGameActivity) {
            target.onPlayTimeResponse(response)
        }
    }
}
