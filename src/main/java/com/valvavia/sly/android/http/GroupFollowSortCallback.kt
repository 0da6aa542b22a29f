/*
 * Reports the result of reordering a followed group to the group list activity, passing both the
 * group and sort ids captured at construction.
 */
package com.valvavia.sly.android.http

import android.util.Log
import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.community.CommunityGroupListActivity

class GroupFollowSortCallback(
    view: CallbackTarget,
    requestCode: Int,
    private val groupId: Long,
    private val sortId: Long
) : JsonResponseCallback<ResponseItem<JsonObject>>(view, requestCode) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, view: CallbackTarget?) {
        if (view is CommunityGroupListActivity) {
            view.showUpdateResult(item, groupId, sortId)
        } else {
            // Any other target, including null, is only logged, and no event is sent.
            Log.e("HttpUtil", "unknown baseView=$view on requestGroupFollowSort")
        }
    }

}
