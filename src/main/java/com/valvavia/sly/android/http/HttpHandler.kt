package com.valvavia.sly.android.http

import app.base.BaseView

/**
 * A callback held by the view that asked: the answer's data and the answer itself go to onSuccess
 * together with that view. Nothing is handed on once the view is gone.
 */
abstract class HttpHandler<R : BaseView, T>(ref: R, requestCode: Int = 0) :
    JsonResponseCallback<ResponseItem<T>>(ref, requestCode) {

    abstract fun onSuccess(thisRef: R, data: T?, result: ResponseItem<T>?)

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(response: ResponseItem<T>?, target: BaseView?) {
        val ref = target as? R ?: return
        onSuccess(ref, response?.data, response)
    }
}
