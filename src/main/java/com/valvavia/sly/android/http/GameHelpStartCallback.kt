/*
 * On success, tells a BaseStartGameActivity that the help action worked or makes a GameHelp
 * refresh its shared archive list; the response body is unused.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget

import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.common.game.GameHelp

class GameHelpStartCallback(target: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        // The first matching branch wins, so a target of both types takes the activity branch.
        when (target) {
            is BaseStartGameActivity -> target.onHelpActionSuccess()
            is GameHelp -> target.refreshShareArchiveList()
        }
    }
}
