/*
 * Handles the send button of a ChooseFollowPortraitPopup by passing the user picked there, with
 * the card details given at construction, to the activity's sendCardToUsers.
 */
package com.valvavia.sly.android.activity

import android.view.View
import app.listener.ClickListener
import com.lxj.xpopup.core.BasePopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.dialog.ChooseFollowPortraitPopup

class CardSendClickListener(
    private val popupView: BasePopupView,
    private val activity: BaseActivity,
    private val id: Long,
    private val bean: CardGiveBean,
    private val type: Int
) : ClickListener {
    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.btn_send) {
            // popupView must be a ChooseFollowPortraitPopup or this cast throws. When no user is
            // picked, nothing is sent.
            val data = (popupView as ChooseFollowPortraitPopup).clickUserData
            if (data != null) {
                activity.sendCardToUsers(id, arrayListOf(data), bean, type)
            }
        }
    }
}
