/*
 * Hands a card-list response to a BaseStartGameActivity or a BaseActivity, together with the code
 * given at construction and a fixed 0L as the third argument.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget

import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.bean.MyCardListBean

class MyCardListCallback(target: CallbackTarget, requestCode: Int, private val code: Int) :
    JsonResponseCallback<ResponseItem<MyCardListBean>>(target, requestCode) {

    override fun onSuccess(response: ResponseItem<MyCardListBean>?, target: CallbackTarget?) {
        // BaseStartGameActivity is tested first, and when takes the first match, so a target of
        // both types uses that branch.
        when (target) {
            is BaseStartGameActivity -> target.handleMyCardListResponse(response, code, 0L)
            is BaseActivity -> target.handleMyCardListResponse(response, code, 0L)
        }
    }
}
