/*
 * Handles the send button of the follower-picker popup by building a society invitation card from
 * the activity's society info and the current user's display name. It then sends the card to the
 * one user selected in the popup through activity.sendCardMessage. Clicks on other views are
 * ignored.
 */
package com.valvavia.sly.android.activity.society

import android.view.View
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.dialog.ChooseFollowPortraitPopup
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.listener.ActionClickListener as ClickFastListener
/**
 * 邀请点击
 */
class InviteClickListener(
    private val popup: ChooseFollowPortraitPopup,
    private val activity: ClubMemberActivity
) : ClickFastListener() {
    override fun onClickFast(v: View?) {
        when (v?.id) {
            R.id.btn_send -> {
                // Nothing is sent until a user is picked in the popup.
                val userDataBean = popup.clickUserData ?: return

                val cardGiveBean = CardGiveBean()
                cardGiveBean.title = "邀请您加入社团"
                cardGiveBean.image = activity.societyInfo?.society?.showAvatar
                cardGiveBean.description = "玩家${AppUtil.getCurrentUser()?.display_name}邀请你加入「${activity.societyInfo?.society?.name}」"
                cardGiveBean.societyNo = activity.societyInfo?.society?.societyNo

                // Only the single selected user is wrapped in the list, so one card goes to one
                // recipient per click.
                activity.sendCardMessage(mutableListOf(userDataBean), cardGiveBean)
            }
        }
    }
}
