package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.room.AsrInfoBean
import com.valvavia.sly.android.thirdgame.valvavia.CocosGameActivity

/** The speech-recognition settings of the online game. */
class AsrInfoCallback(target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<AsrInfoBean>>(target, requestCode) {
    override fun onSuccess(response: ResponseItem<AsrInfoBean>?, target: BaseView?) {
        if (target is CocosGameActivity) target.updateOnlineAsr(response)
    }
}
