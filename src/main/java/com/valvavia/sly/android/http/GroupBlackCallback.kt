/*
 * Delivers a group block-list response to a GroupBlackPopup together with the index, or to a
 * RelayRoomFragment without it; the index is also the request code given to the base class.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget

import com.valvavia.sly.android.bean.room.GroupBlackBean
import com.valvavia.sly.android.dialog.GroupBlackPopup
import com.valvavia.sly.android.fragment.RelayRoomFragment

class GroupBlackCallback(target: CallbackTarget, private val index: Int) :
    JsonResponseCallback<ResponseItem<GroupBlackBean>>(target, index) {

    override fun onSuccess(response: ResponseItem<GroupBlackBean>?, target: CallbackTarget?) {
        when (target) {
            is GroupBlackPopup -> target.bindResponse(response, index)
            is RelayRoomFragment -> target.setGroupBlackResponse(response)
        }
    }
}
