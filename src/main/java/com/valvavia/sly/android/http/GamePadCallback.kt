/*
 * Forwards a game pad response to an optional lambda. The request code is fixed at 0, and the view
 * argument is not used.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.pad.GamePadBean

class GamePadCallback(v: BaseView?, private val callback: ((ResponseItem<GamePadBean>?) -> Unit)?) :BaseHttpCallback<ResponseItem<GamePadBean>>(v, 0) {
    override fun onSuccess(item: ResponseItem<GamePadBean>?, v: BaseView?) {
        callback?.invoke(item)
    }

}
