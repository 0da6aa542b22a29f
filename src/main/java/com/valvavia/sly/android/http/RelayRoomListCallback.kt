/*
 * Sends a relay room list to the recommend popup or the hot room view. Failures are handled
 * entirely by the base class, since onFailure is not overridden.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.FailureAwareCallback
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.dialog.RecommendRoomPopup
import com.valvavia.sly.android.view.RecommendHotRoomView

class RelayRoomListCallback(baseView: BaseView?, requestCode: Int) :
    FailureAwareCallback<ResponseItem<List<RoomRelayListBean.Rows>>>(
        baseView,
        requestCode
    ) {
    override fun onSuccess(
        item: ResponseItem<List<RoomRelayListBean.Rows>>,
        baseView: BaseView?
    ) {
        // The item is non-null here, and both views receive it through cast().
        if (baseView is RecommendRoomPopup) {
            baseView.showRoomList(item.cast())
        }else if(baseView is RecommendHotRoomView) {
            baseView.roomListResponse(item.cast())
        }
    }
}
