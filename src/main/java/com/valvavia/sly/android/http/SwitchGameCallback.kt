/*
 * Passes a successful list of game tags to SwitchGameActivity to build its tabs; other views are
 * ignored, and failures fall to BaseHttpCallback.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.activity.SwitchGameActivity
import com.valvavia.sly.android.bean.GameTagBean
import app.base.BaseView

class SwitchGameCallback(view: BaseView, requestCode: Int) :
    BaseHttpCallback<ResponseItem<List<GameTagBean>>>(view, requestCode) {
    override fun onSuccess(item: ResponseItem<List<GameTagBean>>?, baseView: BaseView?) {
        if (baseView is SwitchGameActivity) {
            baseView.setupTabs(item)
        }
    }
}
