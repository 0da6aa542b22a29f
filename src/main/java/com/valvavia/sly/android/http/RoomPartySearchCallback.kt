/*
 * Delivers party-room search results to one of four receivers, passing back the key and keyword
 * captured when the callback was built. Three receivers also get the operation type.
 * PartyRoomDetailActivity instead joins a room from the cast result. Failures go straight to
 * receiver-specific error methods with the throwable and key.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.room.RoomPartySearchBean
import com.valvavia.sly.android.fragment.PartyGameFragment
import com.valvavia.sly.android.fragment.room.RoomPartyGameDetailFragment
import com.valvavia.sly.android.thirdgame.valvavia.PartyRoomDetailActivity
import com.valvavia.sly.android.view.partygametab.PartyRoomListView
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * 多Target共用的房间搜索回调（RoomPartyGameDetailFragment / PartyRoomListView / PartyGameFragment），带上请求时的 key/keyword/type
 */
class RoomPartySearchCallback(private val requestTarget: BaseView, private val operationType: Int, private val mKey: String, private val keyword: String) : JsonResponseCallback<ResponseItem<RoomPartySearchBean>?>(requestTarget, operationType) {

    override fun onSuccess(response: ResponseItem<RoomPartySearchBean>?, target: BaseView?) {
        // The first matching type wins; a null target or one of any other type does nothing.
        if (target is RoomPartyGameDetailFragment) {
            target.updatePartySearch(response, mKey, keyword, operationType)
        } else if (target is PartyRoomListView) {
            target.updatePartySearch(response, mKey, keyword, operationType)
        } else if (target is PartyGameFragment) {
            target.handleRoomSearch(response, mKey, keyword, operationType)
        } else if (target is PartyRoomDetailActivity) {
            // This branch drops operationType and hands over response.cast() instead of the raw
            // response.
            target.joinRoomBySearch(response.cast(), mKey, keyword)
        }
    }

    /**
     * super.onFailure is not called here. Only the targets below react, and PartyGameFragment
     * gets no failure notice.
     */
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        // The error checks mirror the success checks except for PartyGameFragment. They pass only
        // t and mKey, not keyword.
        val target = requestTarget
        if (target is RoomPartyGameDetailFragment) {
            target.updatePartySearchError(t, mKey)
        } else if (target is PartyRoomListView) {
            target.handleApiError(t, mKey)
        } else if (target is PartyRoomDetailActivity) {
            target.handleJoinError(t, mKey)
        }
    }
}
