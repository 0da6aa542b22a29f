/*
 * Delivers the fetched VbConfig response, which may be null, to GameHelp.onVbConfigResult. If the
 * retained object is anything other than GameHelp, the result is dropped.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.common.game.GameHelp
import com.valvavia.sly.android.sdk.bean.VbConfig

class VbConfigCallback(target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<VbConfig?>?>(target, requestCode) {
    override fun onSuccess(t: ResponseItem<VbConfig?>?, retainedObj: BaseView?) {
        if (retainedObj is GameHelp) {
            retainedObj.onVbConfigResult(t)
        }
    }
}
