/*
 * Tells a SaveDrawActionPopup target that saving finished. The list payload is ignored, and other
 * targets do nothing.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.thirdgame.dialog.SaveDrawActionPopup

class SaveDrawActionCallback(target: CallbackTarget?, code: Int) :
        BaseHttpCallback<ResponseItem<List<Any>>>(target, code) {
    override fun onSuccess(data: ResponseItem<List<Any>>?, target: CallbackTarget?) {
        if (target is SaveDrawActionPopup)
            target.onSaveSuccess()
    }
}
