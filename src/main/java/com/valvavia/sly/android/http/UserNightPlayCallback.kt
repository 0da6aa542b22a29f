/*
 * Delivers the user's night play list, uncast, to onNightPlaysLoaded on a MyFragment target. A
 * target of any other type, or a failed request, gets no call from this class.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.UserNightPlayBean
import com.valvavia.sly.android.fragment.MyFragment

class UserNightPlayCallback(target: CallbackTarget?, type: Int) :
    JsonResponseCallback<ResponseItem<List<UserNightPlayBean>?>>(target, type) {

    override fun onSuccess(
        item: ResponseItem<List<UserNightPlayBean>?>?, callbackTarget: CallbackTarget?
    ) {
        when (callbackTarget) {
            is MyFragment ->callbackTarget.onNightPlaysLoaded(item)
        }
    }
}
