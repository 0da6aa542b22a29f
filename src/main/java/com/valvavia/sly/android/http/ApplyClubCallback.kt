/*
 * Delivers a successful response carrying an ApplyListBean to an ApplyClubActivity target, which
 * renders it as a list; the as? cast turns any other or null target into a no-op.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.society.ApplyClubActivity
import com.valvavia.sly.android.bean.society.ApplyListBean

class ApplyClubCallback(
    target: CallbackTarget?,
    requestCode: Int
) : JsonResponseCallback<ResponseItem<ApplyListBean>>(target, requestCode) {
    override fun onSuccess(item: ResponseItem<ApplyListBean>?, target: CallbackTarget?) {
        (target as? ApplyClubActivity)?.renderList(item)
    }
}
