/*
 * Turns the user's society response into a route request on SlyActivity, with the society number
 * carried in a bundle.
 */
package com.valvavia.sly.android.http

import android.os.Bundle
import app.base.BaseView
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.bean.society.MySocietyBean

class MySocietyCallback2(view: BaseView?, private val requestCode: Int) :
    JsonResponseCallback<ResponseItem<MySocietyBean>>(view, requestCode) {

    override fun onSuccess(response: ResponseItem<MySocietyBean>?, view: BaseView?) {
        if (view is SlyActivity) {
            val bundle = Bundle()
            // Any null link in the chain stores null under mySocietyNo instead of failing, so
            // routing still happens.
            bundle.putString("mySocietyNo", response?.data?.societyInfoResult?.society?.societyNo)
            view.routeTarget(requestCode, bundle)
        }
    }
}
