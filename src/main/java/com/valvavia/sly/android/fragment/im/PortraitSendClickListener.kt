/*
 * On a click of the send button, sends the popup's selected user profile as a card through the
 * fragment and closes the popup; a null profile is passed on unchanged.
 */
package com.valvavia.sly.android.fragment.im

import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.dialog.ChooseFollowPortraitPopup

class PortraitSendClickListener(
    private val popup: ChooseFollowPortraitPopup,
    private val fragment: P2PChatFragment
) : ClickListener {

    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_send) {
            val userProfile = popup.clickUserData?.userProfile
            fragment.sendUserCard(userProfile)
            popup.dismiss()
        }
    }
}
