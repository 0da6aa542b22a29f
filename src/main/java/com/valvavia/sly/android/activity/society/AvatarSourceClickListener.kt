/*
 * Routes a click on one of two avatar-source views to the matching permission request on the club
 * settings activity, and ignores clicks on any other view id.
 */
package com.valvavia.sly.android.activity.society

import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.R

class AvatarSourceClickListener(private val activity: ClubSettingActivity) : ViewClickListener() {
    override fun onViewClick(view: View?) {
        if (view?.id == R.id.photo_selected) {
            activity.callRequestStoragePermission()
        } else if (view?.id == R.id.camera_selected) {
            activity.callRequestCameraPermission()
        }
    }
}
