/*
 * Binds recently played data to the home recent-play view.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.RecentPlayBean
import com.valvavia.sly.android.view.homerecommend.HomeRecentPlayView

class RecentPlayCallback(target: BaseView?, requestCode: Int):
    JsonResponseCallback<ResponseItem<RecentPlayBean>>(target, requestCode) {
    override fun onSuccess(
        response: ResponseItem<RecentPlayBean>?,
        target: BaseView?
    ) {
        // A null or other target fails the check, so nothing is bound.
        if(target is HomeRecentPlayView){
            target.bindData(response)
        }
    }

}
