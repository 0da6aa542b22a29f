/*
 * Hands a goods response, unchanged, to the fan team add popup's gift info method; other targets
 * are ignored.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.dialog.FanTeamAddPopup

class FanTeamAddCallback(target: BaseView, requestType: Int) :
    JsonResponseCallback<ResponseItem<SectionGoodBean>>(target, requestType) {
    override fun onSuccess(response: ResponseItem<SectionGoodBean>?, target: BaseView?) {
        if (target is FanTeamAddPopup) {
            target.showGiftInfo(response)
        }
    }
}
