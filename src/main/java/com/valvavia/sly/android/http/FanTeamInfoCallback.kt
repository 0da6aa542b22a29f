/*
 * Delivers a fan card response, plus the extra string given at construction, to one of two views;
 * on failure only the fans fragment is told.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.FailureAwareCallback
import com.valvavia.sly.android.bean.FanTeamInfoBean
import com.valvavia.sly.android.dialog.FanTeamMyPopup
import com.valvavia.sly.android.fragment.FansManageFragment
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * Kept as a field since onFailure gets no target parameter and must reach the issuing view itself.
 */
class FanTeamInfoCallback(
    private val view: BaseView,
    requestType: Int,
    private val extra: String
) : FailureAwareCallback<ResponseItem<FanTeamInfoBean>>(view, requestType) {
    override fun onSuccess(response: ResponseItem<FanTeamInfoBean>?, target: BaseView?) {
        if (target is FansManageFragment) {
            target.onFansCardUpdated(response, extra)
        } else if (target is FanTeamMyPopup) {
            target.handleFansCardResult(response, extra)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        // Base failure handling runs before the fragment is handed null.
        super.onFailure(call, t)
        if (view is FansManageFragment) {
            view.onFansCardUpdated(null)
        }
    }
}
