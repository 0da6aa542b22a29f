/*
 * Runs the given action only for clicks on the OK button; any other view, or null, is ignored.
 */
package com.valvavia.sly.android.fragment.im

import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R

class ConfirmAltClickListener(private val action: () -> Unit) : ClickListener {

    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_ok) {
            action.invoke()
        }
    }
}
