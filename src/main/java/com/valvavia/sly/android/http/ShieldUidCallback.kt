/*
 * Delivers the shielded-uid list to one of two message center activities or to the home fragment,
 * each through its own method. Other targets are ignored.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.activity.MessageCenterDetailActivity
import com.valvavia.sly.android.activity.MessageCenterSocietyActivity
import com.valvavia.sly.android.bean.nimmessage.ShieldUidListBean
import com.valvavia.sly.android.fragment.HomeFragment
import com.valvavia.sly.android.http.bf.CallbackTarget

class ShieldUidCallback(target: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<ShieldUidListBean>>(target, requestCode) {
    override fun onSuccess(data: ResponseItem<ShieldUidListBean>?, target: CallbackTarget?) {
        // The two activity branches call the same method name but are tested as separate types.
        if (target is MessageCenterDetailActivity) {
            target.onShieldListLoaded(data)
        } else if (target is MessageCenterSocietyActivity) {
            target.onShieldListLoaded(data)
        } else if (target is HomeFragment) {
            // HomeFragment receives the list through updateShieldUids instead.
            target.updateShieldUids(data)
        }
    }

}
