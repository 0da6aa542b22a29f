package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.PartyGameSettlementBean
import com.valvavia.sly.android.helper.GameSettleHelper

/** The settlement of a finished party game, for its result panel. */
class GameSettleCallback(target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<PartyGameSettlementBean>>(target, requestCode) {
    override fun onSuccess(response: ResponseItem<PartyGameSettlementBean>?, target: BaseView?) {
        if (target is GameSettleHelper) target.onSettlementResult(response)
    }
}
