/*
 * Makes the keyboard's send action click the given button, so the send key and the button share
 * one click handler.
 */
package com.valvavia.sly.android.dialog

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView

class EditorActionListener(private val button: Button) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            button.performClick()
            return true
        }
        // Any other action returns false, which leaves it to the default editor handling.
        return false
    }

}
