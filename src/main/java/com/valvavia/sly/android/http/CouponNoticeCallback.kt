/*
 * Delivers a coupon notice response to MainActivity, the only view type that reacts to it.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.bean.CouponNoticeBean

class CouponNoticeCallback(target: BaseView, requestCode: Int)
    : JsonResponseCallback<ResponseItem<CouponNoticeBean>?>(target, requestCode) {

    /**
     * Nothing else happens on success, so a notice arriving for any other view is dropped.
     */
    override fun onSuccess(baseResponse: ResponseItem<CouponNoticeBean>?, view: BaseView?) {
        if (view is MainActivity) {
            view.updateCouponNotice(baseResponse.cast())
        }
    }
}
