/*
 * Builds a society invitation card from the activity's current society info and the signed-in
 * user's display name. It then sends the card to the one user picked in the popup, and only when
 * the send button is clicked.
 */
package com.valvavia.sly.android.activity.society

import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.dialog.ChooseFollowPortraitPopup
import com.valvavia.sly.android.util.AppUtil

/**
 * 发送社团邀请卡片
 */
class InviteSendClickListener(private val popup: ChooseFollowPortraitPopup, private val activity: ClubSettingActivity) : ViewClickListener() {

    override fun onViewClick(view: View?) {
        if (view?.id == R.id.btn_send) {
            // Nothing is sent while no user is picked; card fields stay null if the society info
            // or current user is not loaded.
            popup.clickUserData?.let {
                val cardGiveBean = CardGiveBean()
                cardGiveBean.title = "邀请您加入社团"
                cardGiveBean.image = activity.getSocietyInfo()?.society?.showAvatar
                cardGiveBean.description = "玩家${AppUtil.instance.getCurrentUser()?.display_name}邀请你加入「${activity.getSocietyInfo()?.society?.name}」"
                cardGiveBean.societyNo = activity.getSocietyInfo()?.society?.societyNo
                activity.batchSendShareRoom(listOf(it), cardGiveBean)
            }
        }
    }
}
