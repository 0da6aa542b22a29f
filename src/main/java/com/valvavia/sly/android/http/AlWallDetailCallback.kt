/*
 * Hands a successful single wall item response, with the request code, to an AlWallDetailFragment.
 * Views of any other type ignore the result.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.AlWallListBean
import com.valvavia.sly.android.fragment.home.AlWallDetailFragment

class AlWallDetailCallback(target: BaseView, requestCode: Int) : JsonResponseCallback<ResponseItem<AlWallListBean.DataItem>?>(target, requestCode) {

    override fun onSuccess(baseResponse: ResponseItem<AlWallListBean.DataItem>?, view: BaseView?) {
        if (view is AlWallDetailFragment) {
            view.updateData(baseResponse, requestCode)
        }
    }
}
