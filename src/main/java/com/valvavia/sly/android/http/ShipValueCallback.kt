/*
 * Delivers an intimacy value response to one of five UI targets, each through its own handler
 * method. The chat fragment is the only target that also receives the request code.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.InviteIntimacyActivity
import com.valvavia.sly.android.bean.ShipValueBean
import com.valvavia.sly.android.dialog.InviteFriendshipPopup
import com.valvavia.sly.android.fragment.im.P2PChatFragment
import com.valvavia.sly.android.fragment.mine.IntimateFriendFragment
import com.valvavia.sly.android.view.personalpage.ViewItemIntimacy

class ShipValueCallback(
    target: CallbackTarget?,
    private val requestCode: Int
) : JsonResponseCallback<ResponseItem<ShipValueBean>>(target, requestCode) {

    override fun onSuccess(item: ResponseItem<ShipValueBean>?, target: CallbackTarget?) {
        // The checks run in order and stop at the first match, so a target that matches several
        // types gets only the first handler. Unmatched targets are ignored.
        if (target is P2PChatFragment) target.showShipValue(item, requestCode)
        else if (target is InviteFriendshipPopup) target.updateShipValue(item)
        else if (target is IntimateFriendFragment) target.onShipValueLoaded(item)
        else if (target is ViewItemIntimacy) target.inviteFriend(item)
        else if (target is InviteIntimacyActivity) target.onShipValueLoaded(item)
    }
}
