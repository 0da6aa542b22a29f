/*
 * Keeps a send button's enabled state and an "n/300" counter in step with an EditText's trimmed
 * text, re-reading the field after every change.
 */
package com.valvavia.sly.android.dialog

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

class InputTextWatcher(private val text: EditText, private val button: Button, private val view: TextView) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        val strTrim = text.text.toString()
        // Input of only whitespace counts as empty, so the button is disabled and the counter
        // shows 0/300.
        if (TextUtils.isEmpty(strTrim.trim())) {
            button.isEnabled = false
            view.text = "0/300"
        } else {
            // The counter shows the trimmed length, e.g. "  hi " gives 2/300; the 300 is only
            // displayed, and no limit is enforced here.
            view.text = "${text.text.toString().trim().length}/300"
            button.isEnabled = text.text.toString().trim().length >= 1
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
