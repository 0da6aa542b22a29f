/*
 * Passes the JSON response to GameHelp.onKeyDeleted. Targets of any other type ignore it.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.common.game.GameHelp

class GameHelpCallback(target: BaseView, requestCode: Int) : BaseHttpCallback<ResponseItem<JsonObject>>(target, requestCode) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, target: BaseView?) {
        if (target is GameHelp) {
            target.onKeyDeleted(item)
        }
    }

}
