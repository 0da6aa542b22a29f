/*
 * Delivers the loaded shield list to the stranger contacts fragment or to the message center
 * fragment, each through its own method. Any other target, including null, gets nothing.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.nimmessage.ShieldListBean
import com.valvavia.sly.android.fragment.MessageCenterFragment
import com.valvavia.sly.android.fragment.RecentContactStrangerFragment

class ShieldListCallback(callbackTarget: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<ShieldListBean>>(callbackTarget, requestCode) {
    override fun onSuccess(
        response: ResponseItem<ShieldListBean>?,
        callbackTarget: CallbackTarget?
    ) {
        if (callbackTarget is RecentContactStrangerFragment) {
            callbackTarget.onShieldListLoaded(response)
        } else if (callbackTarget is MessageCenterFragment) {
            callbackTarget.updateShieldTags(response)
        }
    }

}
