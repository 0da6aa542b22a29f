/*
 * On a successful game status response, asks the GameFloatBallManager singleton for a forced
 * throttled refresh. Neither the response nor the view is read.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.GameStatusBean
import com.valvavia.sly.android.common.GameFloatBallManager

/**
 * 游戏状态回调
 */
class GameStatusCallback2(
    v: BaseView?,
    code: Int,
) : BaseHttpCallback<ResponseItem<GameStatusBean>>(v, code) {
    
    override fun onSuccess(item: ResponseItem<GameStatusBean>?, v: BaseView?) {
        // 游戏状态刷新后，触发悬浮球状态联动更新
        GameFloatBallManager.instance.requestThrottled(force = true)
    }
}
