/*
 * Reports a successful share from the club archive back to its fragment, along with the list row
 * and adapter involved.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.adapter.ClubArchiveAdapter
import com.valvavia.sly.android.fragment.society.ClubArchiveFragment

/**
 * position and adapter are fixed when the request is made and handed back unchanged with the
 * response.
 */
class ClubArchiveCallback(
    target: BaseView?,
    requestCode: Int,
    val position: Int,
    val adapter: ClubArchiveAdapter
) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        if(target is ClubArchiveFragment){
            target.onShareSucceed(response, position, adapter)
        }
    }
}
