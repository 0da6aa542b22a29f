/*
 * Sends customer-service help info to whichever of three requesters asked for it.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.bean.HelpKFBean
import com.valvavia.sly.android.common.game.GameHelp

class HelpInfoCallback(
    target: CallbackTarget?,
    requestCode: Int
) : JsonResponseCallback<ResponseItem<HelpKFBean>>(target, requestCode) {
    override fun onSuccess(item: ResponseItem<HelpKFBean>?, target: CallbackTarget?) {
        // Branches are tried in order, so a target matching both activity types takes the
        // BaseStartGameActivity branch; any other target is ignored.
        when (target) {
            is BaseStartGameActivity -> target.openHelpKf(item)
            is BaseActivity -> target.openHelpKf(item)
            is GameHelp -> target.openCustomerService(item)
        }
    }
}
