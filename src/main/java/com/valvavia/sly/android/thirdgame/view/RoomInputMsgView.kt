package com.valvavia.sly.android.thirdgame.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.valvavia.sly.android.R

/**
 * The game room's chat input over the keyboard: a line of text, sent with the send key or
 * button. The pages name its callback differently (both are the same).
 */
class RoomInputMsgView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface InputMsgCallback {
        fun onSendText(text: String)
        fun onSendFace(faceName: String, faceUrl: String)
    }

    interface RoomInputMsgCallback : InputMsgCallback

    private var callback: InputMsgCallback? = null
    private val input: EditText

    init {
        LayoutInflater.from(context).inflate(R.layout.view_room_game_input, this, true)
        input = findViewById(R.id.et_input_msg)
        findViewById<View>(R.id.tv_input_send).setOnClickListener { send() }
        input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) send()
            actionId == EditorInfo.IME_ACTION_SEND
        }
        visibility = View.GONE
    }

    fun setRoomInputMsgCallback(callback: InputMsgCallback) {
        this.callback = callback
    }

    fun showInput() {
        visibility = View.VISIBLE
        input.requestFocus()
        KeyboardUtils.showSoftInput(input)
    }

    fun hideInput() {
        input.setText("")
        KeyboardUtils.hideSoftInput(input)
        visibility = View.GONE
    }

    /** Sits just above the keyboard. */
    fun onKeyboardHeightChanged(height: Int) {
        translationY = -height.toFloat()
    }

    private fun send() {
        val text = input.text.toString().trim()
        if (text.isNotEmpty()) callback?.onSendText(text)
    }
}
