/*
 * Updates the send button and a character counter after each text change in the comment field.
 */
package com.valvavia.sly.android.dialog

import android.text.TextUtils
import android.widget.Button
import android.widget.TextView
import com.valvavia.sly.android.view.CommEditText
import com.valvavia.sly.android.view.TextChangedWatcher

class InputWatcherCallback(
    val text: CommEditText,
    val button: Button,
    val view: TextView
) :
    TextChangedWatcher.TextChangeCallback {

    override fun afterTextChanged() {
        val isEmpty = TextUtils.isEmpty(text.text.toString())
        if (isEmpty) {
            button.isEnabled = false
            view.text = "0/200"
        } else {
            // Example: "hello" shows "5/200"; the 200 is only displayed, and no length limit is
            // enforced here.
            view.text = "${text.text.toString().length}/200"
            button.isEnabled = text.text.toString().length >= 1
        }
    }

    override fun beforeTextChanged() {
    }
}
