package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.society.SocietySquareItem
import com.valvavia.sly.android.view.RecommendHotSocietyView
import com.valvavia.sly.android.view.homerecommend.HotSocietyView
import okhttp3.f0_2
import retrofit2.b_2

class HotSocietyListCallback(target: BaseView, requestCode: Int) : BaseHttpCallback<ResponseItem<List<SocietySquareItem?>>>(target, requestCode) {
    /**
     * Receivers must cope with null entries in the list. Failures are swallowed below, so views
     * get no callback on error.
     */
    override fun onSuccess(item: ResponseItem<List<SocietySquareItem?>>?, target: BaseView?) {
        if (target is HotSocietyView) {
            target.onListLoaded(item)
        } else if (target is RecommendHotSocietyView) {
            target.onHotSocietiesLoaded(item)
        }
    }

    // 失败时不做任何处理
    override fun onFailure(call: b_2<f0_2>?, error: Throwable?) {}

}
