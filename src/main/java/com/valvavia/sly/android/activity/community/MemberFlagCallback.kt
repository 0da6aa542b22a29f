/*
 * Receives a map of user ids to member flags; when the bound user's id is present with a different
 * flag, it stores that flag and refreshes the activity's member badge.
 */
package com.valvavia.sly.android.activity.community

import com.valvavia.sly.android.bean.community.post.User

class MemberFlagCallback(private val user: User, private val activity: PostDetailActivity) :
    (Map<Long, Int>) -> Unit{

    override fun invoke(flags: Map<Long, Int>) {
        val memberFlag = flags[user.id]
        if (memberFlag != null && user.memberFlag != memberFlag) {
            user.memberFlag = memberFlag
            PostDetailActivity.updateMemberBadgeStatic(activity)
        }
    }

}
