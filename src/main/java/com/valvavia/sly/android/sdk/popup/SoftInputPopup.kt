/*
 * Bottom popup with a text field that reports events to one optional callback, as a
 * SoftInputListener value plus text. The field starts with the given content and the cursor at its
 * end. Delete presses on an empty field, the keyboard's done action and the complete button are
 * reported. Done and complete also pass the text and dismiss, and every dismissal then reports
 * DISMISS. The popup is destroyed when dismissed and moves up with the keyboard.
 */
package com.valvavia.sly.android.sdk.popup

import android.content.Context
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.sdk.R
import com.valvavia.sly.android.listener.ActionClickListener as OnClickFastListener
import com.valvavia.sly.android.sdk.util.LogUtils

class SoftInputPopup (
    context: Context,
    private val content: String?,
    private val onSoftInputListener: ((softInputListener: SoftInputListener, text: String?) -> Unit)? = null
) : BottomPopupView(context) {

    override fun onCreate() {
        super.onCreate()

        val editText = findViewById<EditText>(R.id.keyboard_input_et)
        // Null or empty content leaves the field blank. Otherwise the cursor goes after the last
        // character, e.g. position 5 for "hello".
        if (!TextUtils.isEmpty(content)) {
            editText.let {
                it.setText(content)
                it.setSelection(it.text.length)
            }
        }

        val completeTv = findViewById<TextView>(R.id.complete_tv)
        // 键盘
        editText?.setOnKeyListener(object: View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                LogUtils.i("SoftInputPopup", "setOnKeyListener: action:${event?.action}, keyCode:$keyCode")
                // Delete is reported only when the field is already empty. While text is present
                // the key just edits the field and nothing is sent.
                if (TextUtils.isEmpty(editText.text)) {
                    when (event?.action) {
                        KeyEvent.ACTION_UP -> {
                            if (keyCode == KeyEvent.KEYCODE_DEL) {
                                // 删除键松开
                                onSoftInputListener?.invoke(SoftInputListener.DEL_ACTION_UP, null)
                            }
                        }
                        KeyEvent.ACTION_DOWN -> {
                            if (keyCode == KeyEvent.KEYCODE_DEL) {
                                // 删除键按下
                                onSoftInputListener?.invoke(SoftInputListener.DEL_ACTION_DOWN, null)
                            }
                        }
                    }
                }
                // Returning false lets the EditText still handle the key itself.
                return false
            }
        })
        // 回车键
        editText?.setOnEditorActionListener(object: TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
                LogUtils.i("SoftInputPopup", "setOnEditorActionListener textView:${textView.text}, actionId:$actionId")
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // 回车键按下
                    onSoftInputListener?.invoke(SoftInputListener.IME_ACTION_DONE, editText.text.toString())
                    // The callback gets IME_ACTION_DONE with the text first, then DISMISS from
                    // onDismiss.
                    dismiss()
                }
                // Returning false keeps the default editor-action handling, even after a dismiss.
                return false
            }
        })
        // 完成 按钮
        completeTv?.setOnClickListener(object: OnClickFastListener() {
            override fun onFastClick(v: View?) {
                LogUtils.i("SoftInputPopup", "setOnClickListener textView:${editText.text}")
                // Same order as the done action: CLICK_COMPLETE with the current text, then
                // DISMISS.
                onSoftInputListener?.invoke(SoftInputListener.CLICK_COMPLETE, editText.text.toString())
                dismiss()
            }
        })
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs for every close, so after done or complete the callback receives two events.
        onSoftInputListener?.invoke(SoftInputListener.DISMISS, null)
    }

    fun showPopup() {
        // The popup is torn down on dismiss, so each showing should use a new instance.
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .isViewMode(true)
            .moveUpToKeyboard(true)
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_soft_input
    }

    enum class SoftInputListener {
        DEL_ACTION_DOWN, // 删除键按下
        DEL_ACTION_UP, // 删除键松开
        IME_ACTION_DONE, // 完成
        CLICK_COMPLETE, // 点击完成
        DISMISS // 关闭
    }

}
