/*
 * Once the request succeeds, asks a BaseRoomActivity to send the gift described by the goods bean
 * captured at construction, with the optional tag; the response data is not used.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget

import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.bean.GoodsDetailBean

class GoodsDetailCallback2(
    target: CallbackTarget,
    requestCode: Int,
    private val Goods: GoodsDetailBean,
    private val tag: String?
) : JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        if (target is BaseRoomActivity) {
            target.sendGift(Goods, tag)
        }
    }
}
