/*
 * Hands a parsed black-list response to BlackListActivity, which must be the target; the unchecked
 * cast throws when the target is null or of any other type.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.BlackListActivity
import com.valvavia.sly.android.bean.BlackListBean

class BlackListCallback(targets: CallbackTarget?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<BlackListBean>>(targets, requestCode) {

    override fun onSuccess(
        item: ResponseItem<BlackListBean>?,
        target: CallbackTarget?
    ) {
        (target as BlackListActivity).onDataLoaded(item)
    }
}
