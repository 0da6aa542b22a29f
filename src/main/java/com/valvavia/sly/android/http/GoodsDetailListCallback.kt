/*
 * Returns a goods-detail list to BaseOutfitFragment together with the itemId captured when the
 * callback was built. The same itemId is sent on success and on failure.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.GoodsDetailBean
import com.valvavia.sly.android.fragment.outfit.BaseOutfitFragment
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * BaseOutfitFragment 的商品详情列表回调，带上请求时的 itemId
 */
class GoodsDetailListCallback(private val requestTarget: BaseView, type: Int, private val mItemId: String) : JsonResponseCallback<ResponseItem<List<GoodsDetailBean>>?>(requestTarget, type) {

    override fun onSuccess(response: ResponseItem<List<GoodsDetailBean>>?, target: BaseView?) {
        if (target is BaseOutfitFragment<*>) {
            // The itemId comes from construction, not from the response, so the fragment learns
            // which item the list belongs to.
            target.onGoodsDetailList(response, mItemId)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)
        val target = requestTarget
        if (target is BaseOutfitFragment<*>) {
            // On failure the same handler is called with a null list and the same itemId, after
            // the base failure handling has run.
            target.onGoodsDetailList(null, mItemId)
        }
    }
}
