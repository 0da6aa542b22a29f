/*
 * Issues a GameStatusBean request whose successful result is discarded; failures still go through
 * the ErrorAwareCallback base, because onFailure is not overridden.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.bean.GameStatusBean

class GameStatusIgnoreCallback(view: CallbackTarget?, requestCode: Int) : ErrorAwareCallback<ResponseItem<GameStatusBean>>(view, requestCode) {
    override fun onSuccess(response: ResponseItem<GameStatusBean>?, target: CallbackTarget?) = Unit
}
