/*
 * Supplies the list of party game levels to a party room or a party game panel. On failure only
 * the party room is called, with null, and the panel hears nothing.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.FailureAwareCallback
import com.valvavia.sly.android.activity.room.PartyRoomActivity
import com.valvavia.sly.android.bean.game.PartyGameLevelBean
import com.valvavia.sly.android.view.ChatPartyGamePanelView
import okhttp3.ResponseBody
import retrofit2.Call

class PartyGameLevelCallback(private val target: BaseView, private val requestCode: Int) :
        FailureAwareCallback<ResponseItem<List<PartyGameLevelBean>>?>(target, requestCode) {

    override fun onSuccess(baseResponse: ResponseItem<List<PartyGameLevelBean>>?, view: BaseView?) {
        // requestCode reaches only PartyRoomActivity. The panel is given the response alone.
        if (view is PartyRoomActivity) {
            view.onPartyGameLevelsLoaded(baseResponse, requestCode)
        } else if (view is ChatPartyGamePanelView) {
            view.showLevelSelector(baseResponse)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)
        // The stored target is checked here because onFailure gets no view.
        if (target is PartyRoomActivity) {
            (target as PartyRoomActivity).onPartyGameLevelsLoaded(null, requestCode)
        }
    }
}
