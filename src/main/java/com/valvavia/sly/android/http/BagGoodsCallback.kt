/*
 * Loads shop group names for a bag screen and hands them to a BagGameFragment. The group type and
 * request id are passed back with the result so the fragment can match the answer to its request.
 * A failed call reports null the same way.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.bean.shop.ShopGroupName
import com.valvavia.sly.android.fragment.outfit.bag.BagGameFragment
import okhttp3.ResponseBody
import retrofit2.Call

class BagGoodsCallback(
    private val originalTarget: CallbackTarget,
    private val requestId: Int,
    private val groupType: Int
) : ErrorAwareCallback<ResponseItem<List<ShopGroupName>>>(originalTarget, requestId) {

    override fun onSuccess(item: ResponseItem<List<ShopGroupName>>?, target: CallbackTarget?) {
        if (target is BagGameFragment) {
            target.onShopGroupNamesLoaded(item, groupType, requestId)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, error: Throwable?) {
        super.onFailure(call, error)
        // onFailure receives no target, so the one given at construction is used. A null item
        // tells the fragment the load failed.
        val target = originalTarget
        if (target is BagGameFragment) {
            target.onShopGroupNamesLoaded(null, groupType, requestId)
        }
    }
}
