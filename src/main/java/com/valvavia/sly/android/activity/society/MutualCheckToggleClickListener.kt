/*
 * Behaves like the other toggle listener: each single click inverts the checked text view's state,
 * then runs the given runnable so its partner can be updated.
 */
package com.valvavia.sly.android.activity.society

import android.view.View
import androidx.appcompat.widget.AppCompatCheckedTextView
import app.listener.ViewClickListener

class MutualCheckToggleClickListener(
    private val checkedView: AppCompatCheckedTextView,
    private val runnable: Runnable
) : ViewClickListener() {
    override fun onSingleClick(view: View?) {
        checkedView.isChecked = !checkedView.isChecked
        runnable.run()
    }
}
