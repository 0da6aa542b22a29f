/*
 * Invokes the wrapped action when the clicked view is the OK button and ignores every other click.
 */
package com.valvavia.sly.android.fragment.im

import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R

class ConfirmClickListener(private val action: () -> Unit) : ClickListener {

    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_ok) {
            action.invoke()
        }
    }
}
