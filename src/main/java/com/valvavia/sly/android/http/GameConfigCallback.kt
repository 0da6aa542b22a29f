/*
 * Hands a VbConfig response to a GameHelp target, together with the GameConfigInfo and request
 * code captured when the callback was created.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.common.game.GameHelp
import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.sdk.bean.GameConfigInfo
import com.valvavia.sly.android.sdk.bean.VbConfig

class GameConfigCallback(target: CallbackTarget, val requestCode: Int, val info: GameConfigInfo) :
    JsonResponseCallback<ResponseItem<VbConfig>>(target, requestCode) {
    override fun onSuccess(data: ResponseItem<VbConfig>?, target: CallbackTarget?) {
        // A target that is not a GameHelp drops the result.
        if (target is GameHelp){
            target.applyVbConfig(data, info, requestCode)
        }
    }

}
