/*
 * Reports a mute request's result. The position and user id kept from construction go back to
 * RoomListFragment on both success and failure.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.bean.room.RoomMuteBean
import com.valvavia.sly.android.fragment.room.RoomListFragment
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * 房间禁麦结果回调；失败时向 RoomListFragment 回传 null。
 */
class RoomMuteCallback(
    private val view: BaseView?,
    requestCode: Int,
    private val position: Int,
    private val userId: Long
) : JsonResponseCallback<ResponseItem<RoomMuteBean>>(view, requestCode) {
    override fun onSuccess(response: ResponseItem<RoomMuteBean>?, view: BaseView?) {
        // BaseStartGameActivity gets only the response and is not notified on failure.
        if (view is BaseStartGameActivity) {
            view.onRoomMuteResult(response)
        } else if (view is RoomListFragment) {
            view.postMuteResult(response, position, userId)
        }
    }

    /**
     * Base failure handling runs first, and then the view field is used because this override has
     * no view parameter.
     */
    override fun onFailure(call: Call<ResponseBody>?, error: Throwable?) {
        super.onFailure(call, error)
        if (view is RoomListFragment) {
            view.postMuteResult(null, position, userId)
        }
    }
}
