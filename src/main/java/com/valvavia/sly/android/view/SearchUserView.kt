/*
 * A rounded search input that passes its text to one callback, doAfterTextChanged, both while the
 * user types and when the keyboard's search action is pressed. The text watcher, the clear button
 * and clearInput share the allowTextCallback flag. clearInput lowers the flag so that emptying the
 * field from code is not reported. The clear button raises it, so a clear by the user is reported
 * as an empty string. Setting darkMode restyles the background, hint, text and icons together.
 */
package com.valvavia.sly.android.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout

import androidx.core.graphics.toColorInt

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.noober.background.drawable.DrawableCreator
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.ViewSearchUserBinding

/**
 * description 搜索用户输入框
 */
class SearchUserView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewSearchUserBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Only affects empty text, because non-empty text is always reported. After clearInput it
     * stays false until the next reported change or a tap on the clear button.
     */
    private var allowTextCallback = true

    var doAfterTextChanged: ((String) -> Unit)? = null

    var darkMode = false
        set(value) {
            field = value
            // mLightTheme and mDarkTheme are lazy and only read here, so each drawable is first
            // built when darkMode is assigned that value.
            binding.etInput.background = if (value) mDarkTheme else mLightTheme
            binding.etInput.setHintTextColor(if (value) "#666666".toColorInt() else "#AFAFAF".toColorInt())
            binding.etInput.setTextColor(if (value) Color.WHITE else "#333333".toColorInt())
            binding.etInput.setCompoundDrawablesWithIntrinsicBounds(
                if (value) R.drawable.ic_search_icon_dark else R.drawable.ic_search_icon,
                0,
                0,
                0
            )
            binding.ivClean.setImageResource(if (value) R.drawable.ic_search_clear_dark else R.drawable.ic_search_clear)
        }

    private val mLightTheme: Drawable by lazy {
        DrawableCreator.Builder().setSolidColor("#F5F5F5".toColorInt()).setCornersRadius(SizeUtils.dp2px(16.0f).toFloat()).build()
    }

    private val mDarkTheme: Drawable by lazy {
        DrawableCreator.Builder().setSolidColor("#0AFFFFFF".toColorInt()).setCornersRadius(SizeUtils.dp2px(16.0f).toFloat()).build()
    }

    init {
        initListener()
    }

    fun initListener() {
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.ivClean.visibility = if ((s?.length ?: 0) > 0) VISIBLE else GONE
                // Example: clearInput empties the field with the flag false, so nothing is
                // reported. Typing "a" then reports "a" and sets the flag back to true.
                if ((s?.isNotEmpty() == true) || allowTextCallback) {
                    doAfterTextChanged?.invoke(s.toString())
                    allowTextCallback = true
                }
            }
        })
        // Search reports the current text even if it has not changed, hides the keyboard and
        // returns true to consume the action. Other actions return false and get default handling.
        binding.etInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doAfterTextChanged?.invoke(binding.etInput.text.toString())
                KeyboardUtils.hideSoftInput(binding.etInput)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding.ivClean.setOnClickListener {
            allowTextCallback = true
            binding.etInput.setText("")
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posting delays clearFocus until after the current message, so it runs once attachment
        // has finished.
        binding.etInput.post {
            binding.etInput.clearFocus()
        }
    }

    /**
     * Empties and unfocuses the field from code without passing the empty text to
     * doAfterTextChanged.
     */
    fun clearInput() {
        allowTextCallback = false
        binding.etInput.setText("")
        binding.etInput.clearFocus()
    }
}
