/*
 * Passes an uncast society relay list to onSocietyRelay when the target is a SocietyChatFragment.
 * Any other target, and any failed request, gets no call from this class.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.society.SocietyRelayBean
import com.valvavia.sly.android.fragment.im.SocietyChatFragment

class SocietyRelayCallback(target: CallbackTarget?, type: Int) : JsonResponseCallback<ResponseItem<List<SocietyRelayBean>?>?>(target, type) {

    override fun onSuccess(item: ResponseItem<List<SocietyRelayBean>?>?, callbackTarget: CallbackTarget?) {
        when (callbackTarget) {
            is SocietyChatFragment -> callbackTarget.onSocietyRelay(item)
        }
    }

}
