/*
 * Dispatches a PreSortBean response and its requestCode to the handlePreSortResponse method of a
 * game-starting activity or a base activity.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.bean.PreSortBean

class PreSortCallback(view: CallbackTarget?, private val requestCode: Int) : JsonResponseCallback<ResponseItem<PreSortBean>>(view, requestCode) {
    override fun onSuccess(response: ResponseItem<PreSortBean>?, target: CallbackTarget?) {
        // BaseStartGameActivity is matched first, so a target of both types uses that handler; any
        // other target is ignored.
        when (target) {
            is BaseStartGameActivity -> target.handlePreSortResponse(response, requestCode)
            is BaseActivity -> target.handlePreSortResponse(response, requestCode)
        }
    }
}
