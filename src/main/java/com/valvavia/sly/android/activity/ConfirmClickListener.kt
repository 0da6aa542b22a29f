/*
 * Click listener that forwards only clicks on btn_ok to the activity's onMessageConfirmed; null
 * views and other ids are ignored.
 */
package com.valvavia.sly.android.activity

import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.R

class ConfirmClickListener(private val activity: BaseActivity) : ViewClickListener() {
    override fun onViewClick(view: View?) {
        if (view != null && view.getId() == R.id.btn_ok) {
            activity.onMessageConfirmed()
        }
    }

}
