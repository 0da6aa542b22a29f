/*
 * Passes a game status response and the request code to the target, which must be a GameManager.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.bean.GameStatusBean
import com.valvavia.sly.android.common.GameManager

/**
 * 获取游戏状态
 */
class GameStatusCallback(target: CallbackTarget?, val code: Int) : ErrorAwareCallback<ResponseItem<GameStatusBean>>(target, code) {
    /**
     * The unchecked cast throws for any other target, including null.
     */
    override fun onSuccess(data: ResponseItem<GameStatusBean>?, target: CallbackTarget?) {
        (target as GameManager).onGameStatus(data, code)
    }
}
