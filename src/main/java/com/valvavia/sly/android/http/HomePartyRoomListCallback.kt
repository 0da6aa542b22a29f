/*
 * Binds a HomePartyRoomListBean response to a PartyRoomListFragment; failures are left to
 * ErrorAwareCallback.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.bean.home.HomePartyRoomListBean
import com.valvavia.sly.android.fragment.home.PartyRoomListFragment

class HomePartyRoomListCallback(view: CallbackTarget?, requestCode: Int) : ErrorAwareCallback<ResponseItem<HomePartyRoomListBean>>(view, requestCode) {
    /**
     * The response parameter is declared non-null here, unlike in most sibling callbacks, so
     * bindData always receives a ResponseItem.
     */
    override fun onSuccess(response: ResponseItem<HomePartyRoomListBean>, target: CallbackTarget?) {
        if (target is PartyRoomListFragment) {
            target.bindData(response)
        }
    }
}
