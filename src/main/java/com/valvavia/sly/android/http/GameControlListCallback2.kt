/*
 * Carries a key pair and an extra key from the request to a BaseStartGameActivity, which gets them
 * together with the loaded game control list. It builds on ErrorAwareCallback, and its response
 * parameter here is non-null.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.bean.GameControl

class GameControlListCallback2(
    target: CallbackTarget?,
    requestCode: Int,
    private val keyPair: Pair<String, String>,
    private val extraKey: String
) : ErrorAwareCallback<ResponseItem<List<GameControl>>>(target, requestCode) {
    override fun onSuccess(response: ResponseItem<List<GameControl>>, target: CallbackTarget?) {
        (target as? BaseStartGameActivity)?.onGameControlsLoaded(response, keyPair, extraKey)
    }
}
