package com.valvavia.sly.android.activity

import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.R

/**
 * View click listener for the "share target" popup (ShareVkPopup).
 * Dispatches clicks based on the tapped view:
 * - `sx_tv` -> share as private message (shareType=2)
 * - `st_tv` -> share to society (shareType=3)
 * - `qz_tv` -> share to circle (shareType=1)
 *
 * @param activity The parent [SelectVkActivity] to trigger the share action
 */
class ShareVkClickListener(private val activity: SelectVkActivity) : ViewClickListener() {

    /**
     * The chosen type passes through submitShare and shareVk to onShareResult, which routes by it.
     * Other views are ignored.
     */
    override fun onViewClick(v: View?) {
        when (v?.id) {
            R.id.sx_tv -> {
                activity.submitShare(2)
            }

            R.id.st_tv -> {
                activity.submitShare(3)
            }

            R.id.qz_tv -> {
                activity.submitShare(1)
            }

        }
    }
}
