/*
 * Hands the relay row list response to RelayPlayView for its relay data update, and drops the
 * response for any other view.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.view.homerecommend.RelayPlayView

class RelayListCallback(view: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<List<RoomRelayListBean.Rows>>>(view, requestCode) {
    override fun onSuccess(response: ResponseItem<List<RoomRelayListBean.Rows>>, view: BaseView?) {
        if (view is RelayPlayView) {
            view.updateRelayData(response)
        }
    }
}
