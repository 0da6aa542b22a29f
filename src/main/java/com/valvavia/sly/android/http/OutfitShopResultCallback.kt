/*
 * Reports the result of an outfit use or shop exchange request to an outfit fragment or the
 * exchange popup, with the request type; on failure the same handler is called with a null
 * response.
 */
package com.valvavia.sly.android.http

import com.google.gson.JsonObject
import com.valvavia.sly.android.dialog.shop.ShopExchangePopup
import com.valvavia.sly.android.fragment.outfit.BaseOutfitFragment

import app.base.BaseView
import app.base.FailureAwareCallback

import okhttp3.ResponseBody
import retrofit2.Call

class OutfitShopResultCallback(
    private val owner: BaseView,
    private val type: Int
) : FailureAwareCallback<ResponseItem<JsonObject>>(owner, type) {
    override fun onSuccess(item: ResponseItem<JsonObject>?, target: BaseView?) {
        if (target is BaseOutfitFragment<*>) {
            target.onUseOutfitResult(item, type)
        } else if (target is ShopExchangePopup) {
            target.handleUseResult(item, type)
        }
    }

    /**
     * The failure path checks the owner given to the constructor rather than a passed target, and
     * the null response marks the failed request.
     */
    override fun onFailure(call: Call<ResponseBody>?, e: Throwable?) {
        super.onFailure(call, e)
        if (owner is BaseOutfitFragment<*>) {
            owner.onUseOutfitResult(null, type)
        } else if (owner is ShopExchangePopup) {
            owner.handleUseResult(null, type)
        }
    }
}
