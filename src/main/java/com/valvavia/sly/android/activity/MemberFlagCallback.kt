/*
 * Looks up the captured user in a map of user id to member flag. If the flag changed, it updates
 * the user and asks the activity to refresh badges. Ids that are absent are ignored.
 */
package com.valvavia.sly.android.activity

import com.valvavia.sly.android.bean.comment.GameCommentReplyListBean

class MemberFlagCallback(
    private val user: GameCommentReplyListBean.UserBean,
    private val activity: ReplyListActivity
) : (Map<Long, Int>) -> Unit {

    override fun invoke(flags: Map<Long, Int>) {
        flags[user.id]?.let {
            if (user.memberFlag != it) {
                user.memberFlag = it
                activity.refreshMemberBadgeTask()
            }
        }
    }
}
