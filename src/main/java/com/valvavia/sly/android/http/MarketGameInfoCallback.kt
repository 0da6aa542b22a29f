/*
 * Hands a market game info response to a GameManager target, together with the room id and request
 * code fixed at construction. Other targets are ignored.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.bean.MarketGameInfoBean
import com.valvavia.sly.android.common.GameManager

/**
 * 获取应用市场游戏信息
 */
class MarketGameInfoCallback(target: CallbackTarget?, val code: Int, val roomId: Long) :
        ErrorAwareCallback<ResponseItem<MarketGameInfoBean>>(target, code) {
    override fun onSuccess(data: ResponseItem<MarketGameInfoBean>?, target: CallbackTarget?) {
        if (target is GameManager)
            target.onMarketGameInfo(data, roomId, code)
    }
}
