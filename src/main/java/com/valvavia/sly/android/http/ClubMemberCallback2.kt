/*
 * When the request succeeds and the target is a club member screen, shows the deputy result for
 * the role stored at construction; the response body is never read.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.society.ClubMemberActivity

class ClubMemberCallback2(view: CallbackTarget, requestCode: Int, private val role: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(view, requestCode) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, view: CallbackTarget?) {
        if (view is ClubMemberActivity) {
            view.showDeputyResult(role)
        }
    }
}
