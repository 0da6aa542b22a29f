/*
 * Delivers a list of game guides to GameGuideFragment by passing the response through cast()
 * before bindGuides; any other target receives nothing.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.GameGuideBean
import com.valvavia.sly.android.fragment.GameGuideFragment

class GameGuideCallback(target: BaseView, requestType: Int) :
    BaseHttpCallback<ResponseItem<MutableList<GameGuideBean>>>(target, requestType) {

    override fun onSuccess(response: ResponseItem<MutableList<GameGuideBean>>?, target: BaseView?) {
        if (target is GameGuideFragment) {
            target.bindGuides(response.cast())
        }
    }
}
