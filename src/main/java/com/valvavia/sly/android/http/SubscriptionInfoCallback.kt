/*
 * Passes the user's subscription info to the subscription fragment so it can fill its page.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.SubscriptionInfoBean
import com.valvavia.sly.android.fragment.SubscriptionFragment

/**
 *  获取我的订阅信息
 */
class SubscriptionInfoCallback(mView: BaseView?, reqId: Int) :
    JsonResponseCallback<ResponseItem<SubscriptionInfoBean>>(mView, reqId) {

    /**
     * The view is cast without a check, so this callback must be given a SubscriptionFragment.
     */
    override fun onSuccess(response: ResponseItem<SubscriptionInfoBean>?, view: BaseView?) {
        (view as SubscriptionFragment).applyPageData(response)
    }
}
