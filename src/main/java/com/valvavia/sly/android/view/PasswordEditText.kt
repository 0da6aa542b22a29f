package com.valvavia.sly.android.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import listener.OnInputListener

/**
 * A password field of fixed length (its maxLength): once that many characters are typed, the
 * listener gets the whole entry.
 */
class PasswordEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    private var inputListener: OnInputListener? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val max = filters.filterIsInstance<InputFilter.LengthFilter>().firstOrNull()?.max ?: return
                if (s != null && s.length == max) inputListener?.onInputComplete(s.toString())
            }
        })
    }

    fun setOnInputListener(listener: OnInputListener?) {
        inputListener = listener
    }
}
