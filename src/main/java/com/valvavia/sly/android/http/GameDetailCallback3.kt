/*
 * Dispatches a game detail response to whichever of seven target types matches, checked in a fixed
 * order. Only the game detail screen also receives the request type, and the mobile game screen
 * uses a differently named handler.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.AssistantActivity
import com.valvavia.sly.android.activity.CommonActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.MobileGameDetailActivity
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.adapter.SearchGameAdapter
import com.valvavia.sly.android.bean.GameDetailBean
import org.json.JSONException

class GameDetailCallback3(target: BaseView, private val requestType: Int) :
    JsonResponseCallback<ResponseItem<GameDetailBean>>(target, requestType) {
    @Throws(JSONException::class)
    override fun onSuccess(response: ResponseItem<GameDetailBean>?, target: BaseView?) {
        // If a target matched more than one type, the first true check wins and later branches are
        // skipped; a target matching none is ignored.
        if (target is GameDetailActivity) {
            target.onGameDetailLoaded(response, requestType)
        } else if (target is BaseRoomActivity) {
            target.onGameDetailLoaded(response)
        } else if (target is SearchGameAdapter) {
            target.openGameDetail(response)
        } else if (target is AssistantActivity) {
            target.onGameDetailLoaded(response)
        } else if (target is PostDetailActivity) {
            target.onGameDetailLoaded(response)
        } else if (target is CommonActivity) {
            target.onGameDetailLoaded(response)
        } else if (target is MobileGameDetailActivity) {
            target.onGameDetailLoaded2(response)
        }
    }
}
