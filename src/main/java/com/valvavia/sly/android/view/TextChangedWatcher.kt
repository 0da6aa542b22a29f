package com.valvavia.sly.android.view

import android.text.Editable
import android.text.TextWatcher

/**
 * Passes an edit text's before/after change events on to [callback].
 */
class TextChangedWatcher(private val callback: TextChangeCallback) : TextWatcher {

    interface TextChangeCallback {
        fun beforeTextChanged()

        fun afterTextChanged()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        callback.beforeTextChanged()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        callback.afterTextChanged()
    }
}
