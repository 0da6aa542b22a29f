/*
 * Hands a list of game library entries, cast, to one of two detail screens: GameDetailActivity
 * through onLibraryLoaded and MobileGameDetailActivity through showRecommend.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.MobileGameDetailActivity
import com.valvavia.sly.android.bean.GameLibraryBean

class GameLibraryCallback2(target: CallbackTarget?, type: Int) : JsonResponseCallback<ResponseItem<List<GameLibraryBean.DataBean>?>>(target, type) {

    override fun onSuccess(item: ResponseItem<List<GameLibraryBean.DataBean>?>?, callbackTarget: CallbackTarget?) {
        // There is no failure override and no else branch, so other targets and failed requests
        // cause no call here.
        when (callbackTarget) {
            is GameDetailActivity -> callbackTarget.onLibraryLoaded(item.cast())
            is MobileGameDetailActivity ->callbackTarget.showRecommend(item.cast())
        }
    }
}
