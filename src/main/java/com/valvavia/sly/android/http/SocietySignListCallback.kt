/*
 * Hands a society sign list response to a SocietySignListFragment for display. Other targets
 * ignore it, and failures keep the inherited behaviour.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.society.SocietySignListBean
import com.valvavia.sly.android.fragment.society.SocietySignListFragment

class SocietySignListCallback(target: CallbackTarget, requestId: Int) :
    JsonResponseCallback<ResponseItem<SocietySignListBean>>(target, requestId) {

    override fun onSuccess(item: ResponseItem<SocietySignListBean>?, target: CallbackTarget?) {
        // The is check is false for a null target, so a missing target is skipped.
        if (target is SocietySignListFragment) {
            target.showSignList(item)
        }
    }
}
