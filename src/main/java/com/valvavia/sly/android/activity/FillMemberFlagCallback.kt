/*
 * Applies a map of user ids to member flags to one profile and refreshes the badge only when that
 * user's flag is present and changed.
 */
package com.valvavia.sly.android.activity

import com.valvavia.sly.android.bean.UserProfile

internal class FillMemberFlagCallback(
    private val user: UserProfile,
    private val activity: CommentDetailActivity
) : (Map<Long, Int>) -> Unit {
    override fun invoke(flags: Map<Long, Int>) {
        val freshStatus = flags[user.id]
        if (freshStatus != null && user.memberFlag != freshStatus) {
            user.memberFlag = freshStatus
            activity.refreshMemberBadge()
        }
    }
}
