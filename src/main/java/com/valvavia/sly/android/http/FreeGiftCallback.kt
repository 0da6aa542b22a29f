/*
 * Delivers a free-gift response to BaseRoomActivity.handleFreeGiftResponse.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.bean.FreeGiftBean

class FreeGiftCallback(target: BaseView, type: Int) : JsonResponseCallback<ResponseItem<FreeGiftBean>?>(target, type) {

    override fun onSuccess(response: ResponseItem<FreeGiftBean>?, target: BaseView?) {
        // The nullable response is passed on unchanged. A null target or one of any other type is
        // skipped.
        if (target is BaseRoomActivity) {
            target.handleFreeGiftResponse(response)
        }
    }
}
