/*
 * Dispatches a party game detail response to whichever of nine view, adapter or helper types made
 * the request, or to a SlyActivity when requestCode is 110. On failure, three of those types are
 * given a null result. The type checks run in order and the first match wins. extra and bundle are
 * fixed at construction and go only to the handlers that take them. owner is kept here because
 * onFailure receives no target and still has to reach the requester.
 */
package com.valvavia.sly.android.http

import android.os.Bundle
import app.base.BaseView
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.room.PartyRoomActivity
import com.valvavia.sly.android.adapter.SearchGameAdapter
import com.valvavia.sly.android.bean.game.PartyGameDetailBean
import com.valvavia.sly.android.dialog.room.RoomAvatarInfoPopup
import com.valvavia.sly.android.fragment.im.WorldChatFragment
import com.valvavia.sly.android.fragment.room.RoomPartyGameDetailFragment
import com.valvavia.sly.android.helper.PartyGameHelper
import com.valvavia.sly.android.view.ChatPartyGamePanelView
import com.valvavia.sly.android.view.GameResLoadProgressView
import com.valvavia.sly.android.view.PartyGameResLoadView
import okhttp3.ResponseBody
import retrofit2.Call

class PartyGameDetailCallback(private val owner: BaseView, private val requestCode: Int, private val extra: String, private val bundle: Bundle) : BaseHttpCallback<ResponseItem<PartyGameDetailBean>>(owner, requestCode) {

    override fun onSuccess(item: ResponseItem<PartyGameDetailBean>?, target: BaseView?) {
        if (target is RoomPartyGameDetailFragment) {
            (target as RoomPartyGameDetailFragment).updatePartyGameDetail(item, requestCode)
        } else if (target is PartyRoomActivity) {
            (target as PartyRoomActivity).onPartyDetailLoaded(item, requestCode)
        } else if (target is PartyGameResLoadView) {
            (target as PartyGameResLoadView).onGameDetailLoaded(item)
        } else if (target is SearchGameAdapter) {
            (target as SearchGameAdapter).openPartyGame(item, extra)
        } else if (target is GameResLoadProgressView) {
            (target as GameResLoadProgressView).onDataLoaded(item)
        } else if (target is RoomAvatarInfoPopup) {
            (target as RoomAvatarInfoPopup).onGameDetailLoaded(item)
        } else if (target is PartyGameHelper) {
            (target as PartyGameHelper).onPartyGameDetailResult(item, bundle)
        } else if (target is WorldChatFragment) {
            (target as WorldChatFragment).updatePartyGameDetail(item)
        } else if (target is ChatPartyGamePanelView) {
            (target as ChatPartyGamePanelView).onGameDetailLoaded(item, bundle)
        } else if (requestCode == 110) {
            // This branch is reached only when target matched none of the nine types above and
            // requestCode is 110. A SlyActivity that also fits an earlier type never gets here.
            if (target is SlyActivity) {
                (target as SlyActivity).handlePartyGameDetail(item, extra, requestCode)
            }
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, error: Throwable?) {
        // The base failure handling runs first, before any null result reaches the owner.
        super.onFailure(call, error)
        // Only these three types are told of failure with null. A SearchGameAdapter owner, like
        // the other five success targets, gets only what super.onFailure does.
        if (owner is RoomPartyGameDetailFragment) {
            (owner as? RoomPartyGameDetailFragment)?.updatePartyGameDetail(null, requestCode)
        } else if (owner is PartyRoomActivity) {
            (owner as? PartyRoomActivity)?.onPartyDetailLoaded(null, requestCode)
        } else if (owner is PartyGameResLoadView) {
            (owner as? PartyGameResLoadView)?.onGameDetailLoaded(null)
        }
    }
}
