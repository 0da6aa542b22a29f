/*
 * Loads a game's room relay list, updates whichever screen asked for it and broadcasts the row
 * count for GameDetailActivity. On failure the screens get a null list and the broadcast carries a
 * null count, so success and failure both reach the same update methods.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.event.RoomRelayRefreshEvent
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call

class RoomRelayCallback(
    private val ownerTarget: CallbackTarget?,
    private val requestCode: Int,
    private val gameId: Long
) : JsonResponseCallback<ResponseItem<RoomRelayListBean>>(ownerTarget, requestCode) {

    override fun onSuccess(
        response: ResponseItem<RoomRelayListBean>,
        target: CallbackTarget?
    ) {
        // GameDetailActivity is handled here only for request code 2; for any other code the later
        // type checks decide what happens.
        if (target is GameDetailActivity && requestCode == 2) {
            target.updateRelayRooms(response)
        } else if (target is BaseStartGameActivity) {
            target.updateRoomRelayList(response, gameId)
        } else if (target is BaseActivity) {
            target.updateRoomRelayList(response, gameId)
        }
        // This event is posted on every success, even when no target matched. The count is null
        // when the response carries no data.
        EventBus.getDefault().post(RoomRelayRefreshEvent(GameDetailActivity::class.java, response.data?.totalRows, gameId))
    }

    override fun onFailure(call: Call<ResponseBody>?, throwable: Throwable?) {
        super.onFailure(call, throwable)
        if (ownerTarget is BaseStartGameActivity) {
            ownerTarget.updateRoomRelayList(null, gameId)
        } else if (ownerTarget is BaseActivity) {
            ownerTarget.updateRoomRelayList(null, gameId)
        }
        // On failure the event carries a null count for the same gameId, so listeners hear about a
        // failed load as well.
        EventBus.getDefault().post(RoomRelayRefreshEvent(GameDetailActivity::class.java, null, gameId))
    }
}
