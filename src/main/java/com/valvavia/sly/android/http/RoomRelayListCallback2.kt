/*
 * Feeds room relay rows to a ComponentRoomRecommendView. On network failure it calls the same
 * update method with null, so the view handles both cases in one place.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.view.homerecommend.ComponentRoomRecommendView
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * callbackTarget is stored because onFailure has no target parameter.
 */
class RoomRelayListCallback2(val callbackTarget: CallbackTarget, requestCode: Int) :
    ErrorAwareCallback<ResponseItem<List<RoomRelayListBean.Rows>>>(
        callbackTarget,
        requestCode
    ) {
    /**
     * data is declared non-null here, unlike the nullable data parameter in the other callbacks
     * shown.
     */
    override fun onSuccess(data: ResponseItem<List<RoomRelayListBean.Rows>>, target: CallbackTarget?) {
        if (target is ComponentRoomRecommendView) {
            // The list goes through cast() before updateRoomRelayList receives it.
            target.updateRoomRelayList(data.cast())
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        // The base failure handling runs before the view is updated with null.
        super.onFailure(call, t)
        val target = callbackTarget
        if (target is ComponentRoomRecommendView) {
            target.updateRoomRelayList(null)
        }

    }
}
