package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.PartyGameListActivity
import com.valvavia.sly.android.activity.ShopActivity
import com.valvavia.sly.android.bean.SectionImageBean

class SectionImageCallback(
    target: CallbackTarget,
    private val type: Int,
) : JsonResponseCallback<ResponseItem<SectionImageBean?>?>(
    target,
    type
) {

    /**
     * type is both the request id and, for ShopActivity only, the value passed to updateData.
     */
    override fun onSuccess(item: ResponseItem<SectionImageBean?>?, callbackTarget: CallbackTarget?) {
        if (callbackTarget is PartyGameListActivity) {
            callbackTarget.showData(item)
        } else if (callbackTarget is ShopActivity) {
            callbackTarget.updateData(item, type)
        }
    }
}
