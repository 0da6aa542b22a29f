/*
 * Sends the user picked in the portrait popup to the chat as a personal card, then closes the
 * popup. Only the send button reacts.
 */
package com.valvavia.sly.android.fragment.im

import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.dialog.ChooseFollowPortraitPopup

class SendProfileClickListener(
    private val popup: ChooseFollowPortraitPopup,
    private val fragment: SocietyChatFragment
) : ClickListener {

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_send -> {
                // If clickUserData is null, a null profile is passed on.
                val userProfile = popup.clickUserData?.userProfile
                fragment.sendPersonalCard(userProfile)
                popup.dismiss()
            }
        }
    }
}
