/*
 * Delivers a game coupon response to the queue exit popup, and reports failures to it as a null
 * coupon.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.FailureAwareCallback
import com.valvavia.sly.android.bean.H5GameCouponBean
import com.valvavia.sly.android.dialog.GameSortQueueExitPopup
import okhttp3.ResponseBody
import retrofit2.Call

class GameCouponCallback(
    private val baseView: BaseView?,
    requestCode: Int,
) : FailureAwareCallback<ResponseItem<H5GameCouponBean>>(baseView, requestCode) {

    override fun onSuccess(item: ResponseItem<H5GameCouponBean>?, baseView: BaseView?) {
        // The parameter shadows the stored field; both refer to the view given at construction.
        if (baseView is GameSortQueueExitPopup) {
            baseView.updateCoupon(item)
        }
    }

    /**
     * The stored field exists because this method receives no view. The base handling runs first,
     * then the popup is sent null so it can show its no-coupon state.
     */
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)
        if (baseView is GameSortQueueExitPopup) {
            baseView.updateCoupon(null)
        }
    }
}
