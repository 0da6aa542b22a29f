/*
 * Dispatches a society member list to one of seven screens, each through its own method. All but
 * ClubSettingActivity get the response unchanged. ClubSettingActivity receives it rebuilt as a
 * ResponseItemV2.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.TeamSendGiftSelectedActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.activity.society.ClubMemberActivity
import com.valvavia.sly.android.activity.society.ClubSettingActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.bean.society.SocietyMember
import com.valvavia.sly.android.fragment.ChooseSocietyMemberFragment
import com.valvavia.sly.android.fragment.im.SocietyChatFragment

/**
 * 工会成员列表 — 多个调用共用，按发起页分发到各自的回调方法。
 */
class SocietyMemberListCallback(target: BaseView, type: Int) : JsonResponseCallback<ResponseItem<List<SocietyMember>>?>(target, type) {

    override fun onSuccess(response: ResponseItem<List<SocietyMember>>?, target: BaseView?) {
        // The when has no else branch, so an unlisted or null target is ignored. Branches are
        // checked from top to bottom and only the first match runs.
        when (target) {
            is ClubSettingActivity -> target.bindMembers(response?.let { r ->
                ResponseItemV2<List<SocietyMember>>().apply {
                    // errcode becomes 0 on success and otherwise the original code; for example, a
                    // failed item with code 5 gives errcode 5. errmsg and data are copied as they
                    // are, and a null response stays null through ?.let.
                    errcode = if (r.isSuccess) 0 else r.code
                    errmsg = r.message
                    data = r.data
                }
            })
            is SocietyChatFragment -> target.onSocietyMembers(response)
            is ClubMemberActivity -> target.updateSocietyMember(response)
            is TeamSendGiftSelectedActivity -> target.onMembersLoaded(response)
            is WebViewActivity -> target.updateSocietyMembers(response)
            is SocietyMainActivity -> target.onManagersResponse(response)
            is ChooseSocietyMemberFragment -> target.onMembersLoaded(response)
        }
    }
}
