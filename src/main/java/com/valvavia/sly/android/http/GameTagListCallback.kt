/*
 * Passes a cast game tag list to either GameLibraryRecommendFragment or SocietySquareActivity;
 * other targets and failures trigger nothing here.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.society.SocietySquareActivity
import com.valvavia.sly.android.bean.GameTagBean
import com.valvavia.sly.android.fragment.GameLibraryRecommendFragment

class GameTagListCallback(target: CallbackTarget?, type: Int) : JsonResponseCallback<ResponseItem<List<GameTagBean>?>>(target, type) {

    override fun onSuccess(
        item: ResponseItem<List<GameTagBean>?>?,
        callbackTarget: CallbackTarget?
    ) {
        // Each branch calls a different handler name for the same cast payload, so adding a target
        // means adding a branch with its own method.
        when (callbackTarget) {
            is GameLibraryRecommendFragment -> callbackTarget.handleTagResponse(item.cast())
            is SocietySquareActivity -> callbackTarget.onGameTagsLoaded(item.cast())
        }
    }

}
