/*
 * Passes a loaded society row to the game help view when that view made the request; any other
 * view ignores the response.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.society.RowX
import com.valvavia.sly.android.common.game.GameHelp

class GameHelpRowCallback(baseView: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<RowX>>(baseView, requestCode) {
    override fun onSuccess(item: ResponseItem<RowX>?, baseView: BaseView?) {
        if (baseView is GameHelp){
            baseView.onSocietyRowLoaded(item)
        }
    }
}
