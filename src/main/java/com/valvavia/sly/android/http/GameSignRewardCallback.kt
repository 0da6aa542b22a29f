/*
 * Delivers the sign-reward list to a GameSignRewardPopup through onRewardsLoaded.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.GameSignRewardListBean
import com.valvavia.sly.android.dialog.GameSignRewardPopup

class GameSignRewardCallback(view: CallbackTarget?, requestCode: Int) : JsonResponseCallback<ResponseItem<GameSignRewardListBean>>(view, requestCode) {
    override fun onSuccess(response: ResponseItem<GameSignRewardListBean>?, target: CallbackTarget?) {
        // With a null target or any other type of target, the response is dropped without error.
        if (target is GameSignRewardPopup) {
            target.onRewardsLoaded(response)
        }
    }
}
