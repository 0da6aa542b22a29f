/*
 * Handles a world channel response by possibly requesting a forced throttled float ball refresh.
 * The channel list itself is never read.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.WorldChannelBean
import com.valvavia.sly.android.common.GameFloatBallManager

/**
 * 世界频道回调
 */
class WorldChannelCallback(v: BaseView?, code: Int) : BaseHttpCallback<ResponseItem<MutableList<WorldChannelBean>>>(v, code) {

    override fun onSuccess(item: ResponseItem<MutableList<WorldChannelBean>>?, v: BaseView?) {
        // The refresh runs only when the view passed in is a GameFloatBallManager. Even then it
        // goes through the singleton instance and not through v.
        if (v is GameFloatBallManager) {
            GameFloatBallManager.instance.requestThrottled(force = true)
        }
    }
}
