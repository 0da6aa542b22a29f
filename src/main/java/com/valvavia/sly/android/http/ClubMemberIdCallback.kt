/*
 * On success, passes the member id captured at construction to
 * ClubMemberActivity.showTransferConfirm. The response itself is never read.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.society.ClubMemberActivity

/**
 * 成功后把请求时的成员 id 交给 ClubMemberActivity
 */
class ClubMemberIdCallback(target: BaseView, type: Int, private val memberId: Long) : JsonResponseCallback<ResponseItem<JsonObject>?>(target, type) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        // A null target or one of any other type does nothing, so the stored memberId is simply
        // dropped.
        if (target is ClubMemberActivity) {
            target.showTransferConfirm(memberId)
        }
    }
}
