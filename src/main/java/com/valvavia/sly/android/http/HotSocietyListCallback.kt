/*
 * Gives a hot society list to one of two views, each receiving the response through cast().
 * Failure is overridden with an empty body, so BaseHttpCallback.onFailure is not called for this
 * request.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.society.SocietySquareItem
import com.valvavia.sly.android.view.RecommendHotSocietyView
import com.valvavia.sly.android.view.homerecommend.HotSocietyView
import okhttp3.ResponseBody
import retrofit2.Call

class HotSocietyListCallback(target: BaseView, requestCode: Int) : BaseHttpCallback<ResponseItem<List<SocietySquareItem?>>>(target, requestCode) {
    override fun onSuccess(item: ResponseItem<List<SocietySquareItem?>>?, target: BaseView?) {
        // HotSocietyView is checked first, so a view that is both types only gets onListLoaded.
        if (target is HotSocietyView) {
            target.onListLoaded(item.cast())
        } else if (target is RecommendHotSocietyView) {
            target.onHotSocietiesLoaded(item.cast())
        }
    }

    // 失败时不做任何处理
    override fun onFailure(call: Call<ResponseBody>?, error: Throwable?) {}

}
