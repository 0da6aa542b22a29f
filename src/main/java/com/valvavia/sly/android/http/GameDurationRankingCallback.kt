/*
 * This code passes a GameDurationRankingBean response to a GameDetailRankingFragment through
 * onRankingLoaded. No other target is handled.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.GameDurationRankingBean
import com.valvavia.sly.android.fragment.GameDetailRankingFragment

class GameDurationRankingCallback(target: CallbackTarget?, type: Int) : JsonResponseCallback<ResponseItem<GameDurationRankingBean?>?>(target, type) {
    override fun onSuccess(item: ResponseItem<GameDurationRankingBean?>?, target: CallbackTarget?) {
        if (target is GameDetailRankingFragment) {
            // cast() adapts the response to the type that onRankingLoaded takes. No failure
            // override exists here, so errors stay with the base class.
            target.onRankingLoaded(item.cast())
        }
    }
}
