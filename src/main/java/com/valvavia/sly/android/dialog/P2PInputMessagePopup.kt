/*
 * Bottom popup for typing a message. onCreate wires the keyboard send action to the send button,
 * sends the button's clicks to the ActionClickListener2, and attaches InputTextWatcher to drive
 * the 0/300 counter and the button's enabled state. A caller reads the text with getSendMessage
 * and then calls clearInput, which also closes the popup.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.iyoucloud.R

import com.valvavia.sly.android.listener.ActionClickListener2

class P2PInputMessagePopup(context: Context) :
    BottomPopupView(context), View.OnClickListener {

    override fun getImplLayoutId(): Int = com.valvavia.sly.android.R.layout.p2p_input_message_view

    private var clickListener: ActionClickListener2? = null

    /**
     * Emptying the field fires the watcher, which resets the counter to 0/300 and disables send
     * before the popup closes.
     */
    fun clearInput() {
        findViewById<EditText>(R.id.input_message_et).setText("")
        dismiss()
    }

    /**
     * Unlike LoginRewardPopup, this does not dismiss, so the popup stays open until clearInput or
     * dismiss is called.
     */
    override fun onClick(v: View?) {
        clickListener?.onClick(v)
    }

    fun setOnMyClickListener(onClickListener: ActionClickListener2) {
        this.clickListener = onClickListener
    }

    override fun onCreate() {
        LogUtils.d("CommentInputMessagePopup -> onCreate")
        super.onCreate()

        val sendBtn = findViewById<Button>(R.id.btn_send)
        val et = findViewById<EditText>(R.id.input_message_et)
        val inputSum = findViewById<TextView>(com.valvavia.sly.android.R.id.tv_input_sum)

        et.setOnEditorActionListener(EditorActionListener(sendBtn))
        sendBtn.setOnClickListener(this)
        et.addTextChangedListener(InputTextWatcher(et, sendBtn, inputSum))
    }

    /**
     * Returns the trimmed text, which is an empty string when only whitespace was typed.
     */
    fun getSendMessage(): String? {
        val et = findViewById<EditText>(R.id.input_message_et)
        return et.text.toString().trim()
    }
}
