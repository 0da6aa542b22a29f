/*
 * Gives a share config response, unchanged, to the game helper target; any other target leaves the
 * response unused.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.ShareVkConfig
import com.valvavia.sly.android.common.game.GameHelp

class ShareConfigCallback(target: BaseView, requestType: Int) :
    JsonResponseCallback<ResponseItem<ShareVkConfig>>(target, requestType) {
    override fun onSuccess(response: ResponseItem<ShareVkConfig>?, target: BaseView?) {
        if (target is GameHelp) {
            target.onShareConfigLoaded(response)
        }
    }
}
