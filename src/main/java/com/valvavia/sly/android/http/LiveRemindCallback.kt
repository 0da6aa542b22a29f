/*
 * Reads a remind flag from the reply and uses it to show one of three menus; targetId is passed
 * only to MessageListAdapter.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.adapter.MessageListAdapter
import com.valvavia.sly.android.bean.LiveRemindStatus
import com.valvavia.sly.android.dialog.FanTeamJoinPopup
import com.valvavia.sly.android.fragment.FansManageFragment
import app.base.BaseView

class LiveRemindCallback(
    target: BaseView,
    requestCode: Int,
    private val targetId: Long
) : BaseHttpCallback<ResponseItem<LiveRemindStatus>>(target, requestCode) {
    override fun onSuccess(item: ResponseItem<LiveRemindStatus>?, baseView: BaseView?) {
        // Stays false for a null reply, null data, or any relayRemind other than 1, such as 0 or
        // 2; the menu is still shown in those cases.
        var relayRemind = false
        if (item != null) {
            val data = item.data
            if (data != null && data.relayRemind == 1) relayRemind = true
        }
        if (baseView is MessageListAdapter) {
            baseView.showMoreActionPop(relayRemind, targetId)
        } else if (baseView is FanTeamJoinPopup) {
            baseView.fanTeamMenuList(relayRemind)
        } else if (baseView is FansManageFragment) {
            baseView.showFansGroupMenu(relayRemind)
        }
    }
}
