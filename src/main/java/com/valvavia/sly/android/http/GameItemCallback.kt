/*
 * Feeds a GameItemBean response and its requestCode into GameManager.updateGameInfo.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.GameItemBean
import com.valvavia.sly.android.common.GameManager

class GameItemCallback(view: CallbackTarget?, private val requestCode: Int) : JsonResponseCallback<ResponseItem<GameItemBean>>(view, requestCode) {
    /**
     * The target must be a GameManager; a null target or any other type makes this cast throw.
     */
    override fun onSuccess(response: ResponseItem<GameItemBean>?, target: CallbackTarget?) {
        (target as GameManager).updateGameInfo(response, requestCode)
    }
}
