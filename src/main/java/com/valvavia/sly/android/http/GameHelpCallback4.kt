/*
 * Ignores the string response and tells the game helper to switch to the resolution given at
 * construction, along with the request type.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.common.game.GameHelp

class GameHelpCallback4(target: BaseView, private val requestType: Int, private val resolution: Int) :
    JsonResponseCallback<ResponseItem<String>>(target, requestType) {
    override fun onSuccess(response: ResponseItem<String>?, target: BaseView?) {
        if (target is GameHelp) {
            target.switchResolution(resolution, requestType)
        }
    }
}
