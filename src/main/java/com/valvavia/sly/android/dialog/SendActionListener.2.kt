package com.valvavia.sly.android.dialog

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView

class SendActionListener(val button: Button) : TextView.OnEditorActionListener {
    /**
     * Only IME_ACTION_SEND is consumed, by clicking the button; other actions return false for
     * default handling.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            button.performClick()
            return true
        }
        return false

    }
}
