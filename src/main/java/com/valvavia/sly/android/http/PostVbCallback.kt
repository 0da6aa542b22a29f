/*
 * Shows the result of saving a VbBean in whichever of six screens, adapters or helpers made the
 * request, passing along the list position and vbId recorded when the callback was built.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.adapter.community.CommunityPostBase
import com.valvavia.sly.android.adapter.nimmessage.BaseMessageAdapter
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.common.game.GameHelp
import com.valvavia.sly.android.fragment.PostDetailFragment
import com.valvavia.sly.android.sdk.bean.VbBean

/**
 * VbBean 回调
 */
class PostVbCallback(
    target: BaseView,
    private val requestCode: Int,
    private val position: Int,
    private val vbId: String
) : BaseHttpCallback<ResponseItem<VbBean>?>(target, requestCode) {
    override fun onSuccess(response: ResponseItem<VbBean>?, target: BaseView?) {
        // Checks run top to bottom and stop at the first match, so an object of two of these types
        // takes the earlier branch.
        if (target is PostDetailActivity) {
            target.showCollectedVbDialog(response,position, vbId)
        } else if (target is CommunityPostBase) {
            target.showVbSavedPopup(response, position, vbId)
        } else if (target is SocietyPostBase) {
            target.showSavedVbPopup(response, position, vbId)
        } else if (target is PostDetailFragment) {
            target.showSavedVbPopup(response, position, vbId)
        } else if (target is BaseMessageAdapter) {
            target.showVirtualKeySavedDialog(response, position, vbId)
        } else if (target is GameHelp) {
            // GameHelp is the only receiver also given requestCode; a target matching none of
            // these types ignores the response.
            target.saveVbToMyKeys(response, position, vbId, requestCode)
        }
    }
}
