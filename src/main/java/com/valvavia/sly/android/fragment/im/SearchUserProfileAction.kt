/*
 * Takes a looked-up user profile, replaces its display name with the locally stored remark for
 * that user, and pushes the profile into the chat's team adapter.
 */
package com.valvavia.sly.android.fragment.im

import com.valvavia.sly.android.adapter.nimmessage.TeamMessageAdapter
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserProfile3

internal class SearchUserProfileAction(
    private val userId: Long,
    private val fragment: SocietyChatFragment,
) : (UserProfile3) -> Unit {

    override fun invoke(userInfo: UserProfile3) {
        val remarkBean = RemarkDBManager.getInstance()?.findByUserId(userId)
        val remark = remarkBean?.remark
        // A null or empty remark keeps the profile's own display name.
        if (!remark.isNullOrEmpty()) {
            userInfo.displayName = remark
        }
        if (fragment.adapter != null) {
            (fragment.adapter as TeamMessageAdapter).updateUserInfo(userInfo)
        }
    }
}
