/*
 * After a request succeeds, asks ClubMemberActivity to refresh its member list with a delay,
 * without reading the response.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.society.ClubMemberActivity

/**
 * 请求成功后通知 ClubMemberActivity 刷新成员
 */
class ClubMemberRefreshCallback(target: BaseView, type: Int) : JsonResponseCallback<ResponseItem<JsonObject>?>(target, type) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        // Nothing happens when the issuer is null or is not that activity.
        if (target is ClubMemberActivity) {
            target.refreshMembersDelayed()
        }
    }
}
