/*
 * Applies a fetched member-flag map to one user: only a present, changed flag is stored and
 * triggers the fragment's self-card refresh.
 */
package com.valvavia.sly.android.fragment.room

import com.valvavia.sly.android.bean.UserProfile

class FillFooterMemberFlagCallback(private val user: UserProfile, private val fragment: RoomListFragment)
    : (MutableMap<Long, Int>) -> Unit {
    override fun invoke(flags: MutableMap<Long, Int>) {
        val result = flags[user.id]
        if (null != result && user.memberFlag != result) {
            user.memberFlag = result
            fragment.updateUserSelfCard()
        }
    }
}
