/*
 * Fills the medal wall's header once user profiles load: each loaded profile is checked against
 * the activity's target user, and only a match sets the display name and loads the avatar into the
 * binding, so nothing is set while the target is null.
 */
package com.valvavia.sly.android.activity.person

import app.listener.EntityListCallback
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserProfile3

class MedalUserCallback(val activity: PersonMedalWallActivity) : EntityListCallback {

    override fun onEntitiesLoaded(result: List<UserProfile3>) {
        result.forEach {
            val userid = it.userid
            val targetUserId = PersonMedalWallActivity.getTargetUserId(activity)
            if (targetUserId == null || userid != targetUserId) {
                return@forEach
            }
            var displayName = it.displayName
            val remarkInfo = RemarkDBManager.getInstance()?.findByUserId(it.userid)
            val remark = remarkInfo?.remark
            // A non-empty local remark replaces the profile's display name; a null or empty remark
            // keeps it.
            if (!remark.isNullOrEmpty()) {
                displayName = remarkInfo?.remark!!
            }
            PersonMedalWallActivity.getBinding(activity)?.userDisplayName?.text = displayName

            GlideImageLoader.getInstance().loadImage(activity, it.avatar, PersonMedalWallActivity.getBinding(activity)?.userAvatar)
        }
    }
}
