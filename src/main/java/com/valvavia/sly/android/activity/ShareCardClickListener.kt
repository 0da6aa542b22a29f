/*
 * Sends a card to the one user chosen in a ChooseFollowHorizontalPopup. Only btn_send acts, and
 * the choice is wrapped in a one-element list for BaseActivity.sendCardToUsers.
 */
package com.valvavia.sly.android.activity

import android.view.View
import app.listener.ClickListener
import com.lxj.xpopup.core.BasePopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.dialog.ChooseFollowHorizontalPopup

class ShareCardClickListener(
    private val orderPopup: BasePopupView,
    private val baseActivity: BaseActivity,
    private val targetId: Long,
    private val cardBean: CardGiveBean,
    private val shareType: Int
) : ClickListener {

    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_send) {
            // The cast throws for any other popup type, and a null selection sends nothing.
            val userProfileBean =
                (orderPopup as ChooseFollowHorizontalPopup).clickUserData
            userProfileBean?.let { bean ->
                baseActivity.sendCardToUsers(
                    targetId,
                    listOf(bean), cardBean, shareType
                )
            }
        }
    }

}
