/*
 * Handles clicks in the society-invite popup, acting only on the send button and only when the
 * popup has a selected user. It builds a card message from the activity's current society info and
 * the current user's display name. It then hands the card to the activity's batch send for that
 * one user.
 */
package com.valvavia.sly.android.activity.society

import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.dialog.ChooseFollowPortraitPopup
import com.valvavia.sly.android.util.AppUtil

/**
 * 邀请加入社团弹框的点击事件
 */
class SocietyInviteClickListener(
    private val popup: ChooseFollowPortraitPopup,
    private val activity: SocietyMainActivity
) :
    ViewClickListener() {
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_send -> {
                popup.clickUserData?.let { userData ->
                    val sendCardMessage = CardGiveBean()
                    sendCardMessage.title = "邀请您加入社团"
                    sendCardMessage.image =
                        activity.getSocietyInfo()?.society?.showAvatar
                    sendCardMessage.description =
                        "玩家${AppUtil.instance.getCurrentUser()?.display_name}邀请你加入「${activity.getSocietyInfo()?.society?.name}」"
                    sendCardMessage.societyNo =
                        activity.getSocietyInfo()?.society?.societyNo
                    // The single selected user is wrapped in a one-element list because batch send
                    // takes a list of recipients.
                    activity.batchSendShareRoom(mutableListOf(userData), sendCardMessage)
                }
            }
        }
    }
}
