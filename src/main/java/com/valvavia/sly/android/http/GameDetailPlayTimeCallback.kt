/*
 * Hands a user's play time response to GameDetailActivity.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.bean.UserGamePlayTimeBean

class GameDetailPlayTimeCallback(target: BaseView, requestCode: Int) : BaseHttpCallback<ResponseItem<UserGamePlayTimeBean>?>(target, requestCode) {

    override fun onSuccess(item: ResponseItem<UserGamePlayTimeBean>?, target: BaseView?) {
        // A null target or any other type fails this check, so nothing is called.
        if (target is GameDetailActivity) {
            (target as GameDetailActivity).applyUserPlayTime(item)
        }
    }
}
