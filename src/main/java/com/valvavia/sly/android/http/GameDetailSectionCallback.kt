/*
 * This code passes a SectionImageBean response to a GameDetailActivity through updateMarketAd.
 * Responses for any other target are dropped.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.bean.SectionImageBean

class GameDetailSectionCallback(target: CallbackTarget?, type: Int) : JsonResponseCallback<ResponseItem<SectionImageBean?>?>(target, type) {
    override fun onSuccess(item: ResponseItem<SectionImageBean?>?, target: CallbackTarget?) {
        if (target is GameDetailActivity) {
            // cast() adapts the response to the parameter type that updateMarketAd takes.
            target.updateMarketAd(item.cast())
        }
    }
}
