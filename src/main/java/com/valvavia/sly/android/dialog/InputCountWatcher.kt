/*
 * Keeps a character counter and a send button in step with an edit field after each change,
 * showing the length out of 50.
 */
package com.valvavia.sly.android.dialog

import android.text.TextUtils
import android.widget.Button
import android.widget.TextView

import com.valvavia.sly.android.view.CommEditText

import shared.core.base.app.watcher.TextWatcherAdapter

class InputCountWatcher(
    val text: CommEditText,
    val button: Button,
    val view: TextView
) : TextWatcherAdapter.Listener {

    override fun afterChanged() {
        // Empty text resets the counter to 0/50 and disables sending; any other text enables the
        // button, since its length is at least 1.
        if (TextUtils.isEmpty(text.text.toString())) {
            button?.isEnabled = false
            view?.text = "0/50"
        } else {
            view?.text = "${text.text.toString().length}/50"
            button?.isEnabled = text.text.toString().length >= 1
        }
    }

    override fun beforeChanged() {

    }
}
