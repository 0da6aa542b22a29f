/*
 * Hands a club archive list page to ClubArchiveFragment along with the page number. That number
 * was also the request tag, so the fragment gets back the same value it used to start the request.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.society.SocietyArchiveList
import com.valvavia.sly.android.fragment.society.ClubArchiveFragment

class ClubArchiveHandler(
    callbackTarget: CallbackTarget?,
    val page: Int
) : JsonResponseCallback<ResponseItem<SocietyArchiveList>>(callbackTarget, page) {
    override fun onSuccess(
        response: ResponseItem<SocietyArchiveList>?,
        callbackTarget: CallbackTarget?
    ) {
        (callbackTarget as? ClubArchiveFragment)?.onArchiveListSucceed(response, page)
    }
}
