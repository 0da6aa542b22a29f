/*
 * Passes a fan team plan response, which may be null, to FanTeamPlanFragment through
 * onPlanResponse; any other target ignores the response.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.FanTeamPlanBean
import com.valvavia.sly.android.fragment.room.FanTeamPlanFragment

class FanTeamPlanCallback(target: BaseView, requestType: Int) :
    BaseHttpCallback<ResponseItem<FanTeamPlanBean>>(target, requestType) {

    override fun onSuccess(response: ResponseItem<FanTeamPlanBean>?, target: BaseView?) {
        if (target is FanTeamPlanFragment) {
            target.onPlanResponse(response)
        }
    }

}
