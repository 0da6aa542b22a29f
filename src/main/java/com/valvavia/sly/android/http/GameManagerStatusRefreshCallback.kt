/*
 * On success it calls GameManager.updateGameStatus with the response and requestCode, exactly as
 * GameManagerStatusCallback does; the two classes differ only in name.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.bean.GameStatusBean
import com.valvavia.sly.android.common.GameManager

class GameManagerStatusRefreshCallback(view: CallbackTarget?, private val requestCode: Int) : ErrorAwareCallback<ResponseItem<GameStatusBean>>(view, requestCode) {
    /**
     * A null target or a target that is not a GameManager makes this cast throw.
     */
    override fun onSuccess(response: ResponseItem<GameStatusBean>?, target: CallbackTarget?) {
        (target as GameManager).updateGameStatus(response, requestCode)
    }
}
