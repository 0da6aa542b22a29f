/*
 * Turns taps on a follow popup into follow requests for the user in the chat fragment's
 * avatarInfo. The special-follows button sends follow type 2 when the popup's special flag is set
 * and 1 otherwise, and the cancel button sends a room-follow request with a fixed code and type 2.
 */
package com.valvavia.sly.android.fragment.im

import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.dialog.FollowsPopupView
import com.valvavia.sly.android.http.HttpUtil

class FollowButtonClickListener(
    private val popup: FollowsPopupView,
    private val fragment: SocietyChatFragment
) : ViewClickListener() {
    override fun onViewClick(v: View?) {
        // Taps on any other view, or a null view, send no request.
        when (v?.id) {
            R.id.special_follows -> {
                val followType = if (popup.special) 2 else 1
                HttpUtil.saveFollowType(fragment, followType, fragment.avatarInfo?.userProfile?.id.toString(), followType)
            }

            R.id.cancel_follows -> {
                HttpUtil.saveRoomFollow(
                    fragment,
                    4119,
                    fragment.avatarInfo?.userProfile?.id.toString(),
                    2
                )
            }
        }
    }
}
