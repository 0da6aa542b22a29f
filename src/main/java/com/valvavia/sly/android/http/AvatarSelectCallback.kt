/*
 * Hands the result of an avatar update to CommonSelectedAvatarPopup.handleUpdateResult. A null
 * view, or a view of any other type, fails the is-check and is skipped silently.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.dialog.CommonSelectedAvatarPopup

class AvatarSelectCallback(target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    override fun onSuccess(t: ResponseItem<JsonObject>?, retainedObj: BaseView?) {
        if (retainedObj is CommonSelectedAvatarPopup) {
            retainedObj.handleUpdateResult(t)
        }
    }
}
