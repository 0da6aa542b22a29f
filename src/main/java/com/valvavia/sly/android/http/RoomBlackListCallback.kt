/*
 * Loads a room blacklist for one of three kinds of receiver, each fed from values stored at
 * construction. A start-game activity gets the flag; a room list fragment gets the position, label
 * and room id; a DataListener gets the request id. On failure, only the room list fragment hears
 * back.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.bean.room.RoomBlackListBean
import com.valvavia.sly.android.fragment.room.RoomListFragment
import app.listener2.DataListener
import okhttp3.ResponseBody
import retrofit2.Call

class RoomBlackListCallback(
    private val originalTarget: CallbackTarget,
    private val requestId: Int,
    private val flag: Boolean,
    private val position: Int,
    private val label: String,
    private val roomId: Long
) : JsonResponseCallback<ResponseItem<RoomBlackListBean>>(originalTarget, requestId) {

    override fun onSuccess(item: ResponseItem<RoomBlackListBean>?, target: CallbackTarget?) {
        // If a target fits more than one type, the first matching branch wins, so the order of
        // these cases matters.
        when (target) {
            is BaseStartGameActivity -> target.onRoomBlackListLoaded(item, flag)
            is RoomListFragment -> target.postBlackListResult(item, position, label, roomId)
            is DataListener -> target.updateData(item, requestId)
            else -> {}
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, error: Throwable?) {
        super.onFailure(call, error)
        // The list still needs a result, so it gets an empty one
        val target = originalTarget
        if (target is RoomListFragment) {
            target.postBlackListResult(null, position, label, roomId)
        }
    }
}
