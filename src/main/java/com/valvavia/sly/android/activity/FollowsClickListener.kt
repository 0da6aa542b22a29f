/*
 * Handles taps in the follows popup for the current mike user: one button sets a special follow,
 * the cancel button sends a follow update, and taps on any other view do nothing.
 */
package com.valvavia.sly.android.activity

import android.view.View
import com.valvavia.iyoucloud.R
import com.valvavia.sly.android.dialog.FollowsPopupView
import com.valvavia.sly.android.listener.ActionClickListener
import com.valvavia.sly.android.http.HttpUtil as ApiUrls
class FollowsClickListener(
    val followsPopup: FollowsPopupView,
    val activity: BaseStartGameActivity
) :
    ActionClickListener() {

    override fun onSingleClick(v: View?) {
        if (v?.id == R.id.special_follows) {
            // A popup whose special flag is true yields 2, otherwise 1; the same value is passed
            // as both the second and fourth argument.
            val special = if (followsPopup.special) 2 else 1
            ApiUrls.setSpecialFollow(
                activity,
                special,
                activity.getMikeBean()?.userId?.toString(),
                special
            )
        } else if (v?.id == R.id.cancel_follows) {
            ApiUrls.updateFollow(activity, 4119, activity.getMikeBean()?.userId?.toString(), 2)
        }
    }
}
