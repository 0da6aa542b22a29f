/*
 * Delivers a loaded fan team member list to FanTeamMemberFragment.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.FanTeamMemberBean
import com.valvavia.sly.android.fragment.room.FanTeamMemberFragment

class FanTeamMemberCallback(target: CallbackTarget?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<FanTeamMemberBean>>(target, requestCode) {

    override fun onSuccess(
        item: ResponseItem<FanTeamMemberBean>?,
        target: CallbackTarget?
    ) {
        // The type check turns a null or different target into a silent no-op instead of a failed
        // cast.
        if (target is FanTeamMemberFragment) {
            target.handleFanList(item)
        }
    }
}
