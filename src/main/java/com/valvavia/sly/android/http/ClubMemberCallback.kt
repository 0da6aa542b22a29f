/*
 * Routes the result of a club member operation to a ClubMemberActivity or a SocietyChatFragment.
 * It passes along the optional flag and the request code given at construction.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.society.ClubMemberActivity
import com.valvavia.sly.android.fragment.im.SocietyChatFragment

class ClubMemberCallback(
    target: BaseView, private val requestCode: Int,
    private val flag: Int?
) : JsonResponseCallback<ResponseItem<JsonObject>?>(target, requestCode) {

    /**
     * The first matching type wins. The flag may be null and reaches the view unchanged, and any
     * other view is ignored.
     */
    override fun onSuccess(baseResponse: ResponseItem<JsonObject>?, view: BaseView?) {
        if (view is ClubMemberActivity) {
            view.showMuteResult(baseResponse, flag, requestCode)
        } else if (view is SocietyChatFragment) {
            view.onSocietyOperation(baseResponse, flag, requestCode)
        }
    }

}
