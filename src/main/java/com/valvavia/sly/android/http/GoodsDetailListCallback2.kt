/*
 * Delivers a list of goods details to the gift red-packet fragment for display.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.GoodsDetailBean
import com.valvavia.sly.android.fragment.GiftRedPacketFragment

class GoodsDetailListCallback2 (target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<List<GoodsDetailBean>>>(target, requestCode) {
    override fun onSuccess(response:  ResponseItem<List<GoodsDetailBean>>?, callTarget: BaseView?) {
        // Any other target, or null, skips the call, so the list is discarded.
        if(callTarget is GiftRedPacketFragment){
            callTarget.showGoodsList(response)
        }
    }
}
