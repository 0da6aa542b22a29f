/*
 * Delivers a recommended game list to one of three views or popups, each through its own method.
 * Other targets are ignored.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.bean.GamePushBean
import com.valvavia.sly.android.dialog.RecommendGamePopup
import com.valvavia.sly.android.dialog.RecommendMobileGamePopup
import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.view.RecommendMobileGameView

class RecommendGameCallback(target: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<List<GamePushBean>>>(target, requestCode) {
    override fun onSuccess(
        data: ResponseItem<List<GamePushBean>>?,
        target: CallbackTarget?
    ) {
        // The checks run in order and stop at the first match.
        if (target is RecommendMobileGameView){
            target.onRecommendListLoaded(data)
        }else if(target is RecommendGamePopup){
            // Only RecommendGamePopup takes the data through cast(). The other two receive the
            // response item unchanged.
            target.onGamePushDataLoaded(data.cast())
        }else if (target is RecommendMobileGamePopup){
            target.onGameListLoaded(data)
        }
    }

}
