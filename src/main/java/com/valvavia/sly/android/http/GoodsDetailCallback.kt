/*
 * Delivers goods detail data to whichever of four view types is handed in. On failure only an
 * outfit fragment is told, with a null response. The goods id string from construction goes only
 * to the outfit fragment and becomes an empty string when null.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.RedPacketsDetailActivity
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.bean.GoodsDetailBean
import com.valvavia.sly.android.fragment.outfit.BaseOutfitFragment
import com.valvavia.sly.android.helper.SendGiftHelper
import okhttp3.ResponseBody
import retrofit2.Call

class GoodsDetailCallback(
        private val target: BaseView,
        requestCode: Int,
        private val goodsIds: String?
) : JsonResponseCallback<ResponseItem<GoodsDetailBean>?>(target, requestCode) {

    override fun onSuccess(baseResponse: ResponseItem<GoodsDetailBean>?, view: BaseView?) {
        // Branches are tried in order, and the first matching type receives the response.
        // BaseOutfitFragment matches with any type argument.
        if (view is BaseRoomActivity) {
            view.cacheGoodsDetail(baseResponse)
        } else if (view is BaseOutfitFragment<*>) {
            view.onGoodsDetail(baseResponse, goodsIds ?: "")
        } else if (view is RedPacketsDetailActivity) {
            view.onGoodsDetailLoaded(baseResponse)
        } else if (view is SendGiftHelper) {
            view.updateGoodsDetail(baseResponse)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)
        if (target is BaseOutfitFragment<*>) {
            (target as BaseOutfitFragment<*>).onGoodsDetail(null, goodsIds ?: "")
        }
    }

}
