/*
 * Closes the activity's current home popup on click, or does nothing when none is set.
 */
package com.valvavia.sly.android.activity

import android.view.View

class PopupDismissListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val view = activity.appHomePopup
        view?.dismiss()
    }
}
