package com.valvavia.sly.android.dialog.society

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * The keyboard's send action clicks the send view, so both go the same way.
 */
class SendEditorActionListener(private val sendView: View) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEND) return false
        sendView.performClick()
        return true
    }
}
