/*
 * Serves guardian rank data to two kinds of target: a GuardRankFragment gets handleRankResponse,
 * and a ViewItemGuardian gets bindGuardians.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.GuardianRankListBean
import com.valvavia.sly.android.fragment.GuardRankFragment
import com.valvavia.sly.android.view.personalpage.ViewItemGuardian

class GuardianRankCallback(view: CallbackTarget?, requestCode: Int) : JsonResponseCallback<ResponseItem<GuardianRankListBean>>(view, requestCode) {
    override fun onSuccess(response: ResponseItem<GuardianRankListBean>?, target: CallbackTarget?) {
        // The fragment check comes first, so a target of both types gets only handleRankResponse;
        // a target of neither type gets nothing.
        if (target is GuardRankFragment) {
            target.handleRankResponse(response)
        } else if (target is ViewItemGuardian) {
            target.bindGuardians(response)
        }
    }
}
