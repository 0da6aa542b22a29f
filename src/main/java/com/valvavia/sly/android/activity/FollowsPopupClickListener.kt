/*
 * Handles taps in the follows popup on a person's page. Both buttons call the HTTP helper with the
 * activity and its followerId: one sends a special-follow request, and the other cancels the
 * follow.
 */
package com.valvavia.sly.android.activity

import android.view.View
import com.valvavia.iyoucloud.R
import com.valvavia.sly.android.dialog.FollowsPopupView
import com.valvavia.sly.android.http.HttpUtil as ApiUrls
import com.valvavia.sly.android.listener.ActionClickListener

/**
 * description: 个人主页 - 关注 - 取消关注
 */
class FollowsPopupClickListener(
    val popup: FollowsPopupView,
    val activity: PersonMainActivity
) : ActionClickListener() {
    override fun onActionClick(v: View?) {
        when (v?.id) {
            // optType is 2 when popup.special is set and 1 otherwise. The same value goes in as
            // both the second and the fourth argument.
            R.id.special_follows -> {
                // 特别关注
                val optType = if (popup.special) 2 else 1
                ApiUrls.setSpecialFollow(activity, optType, activity.followerId, optType)
            }
            R.id.cancel_follows -> {
                // 取消关注
                ApiUrls.cancelFollow(activity, 2, activity.followerId, 2)
            }
        }
    }
}
