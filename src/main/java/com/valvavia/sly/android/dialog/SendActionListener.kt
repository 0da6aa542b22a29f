/*
 * Editor action listener that turns the keyboard's send action into a click on the given view.
 */
package com.valvavia.sly.android.dialog

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class SendActionListener(private val view: TextView) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_SEND -> {
                // Returning true consumes send; other actions return false and keep their default
                // handling.
                view.performClick()
                true
            }
            else -> {
                false
            }

        }
    }

}
