/*
 * Hands a section image response, which may be null, to a GameHelp target through showImageTitles;
 * other targets ignore it.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.common.game.GameHelp

class GameHelpCallback6(target: BaseView, requestType: Int) :
    BaseHttpCallback<ResponseItem<SectionImageBean>>(target, requestType) {
    override fun onSuccess(response: ResponseItem<SectionImageBean>?, target: BaseView?) {
        if (target is GameHelp) {
            target.showImageTitles(response)
        }
    }
}
