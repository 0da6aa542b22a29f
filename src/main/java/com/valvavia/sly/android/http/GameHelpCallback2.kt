/*
 * Resets a GameHelp target's state once its request succeeds. The response body itself is not
 * read.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.common.game.GameHelp

class GameHelpCallback2(target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        // Targets of any other type are skipped.
        if(target is GameHelp)
        target.resetState()
    }
}
