/*
 * Bottom input bar for typing a room message. The keyboard's send action clicks the send text
 * through SendActionListener, and that click reaches the listener. The popup stays open until the
 * caller reads getSendMessage and calls clearInput.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.iyoucloud.R
import com.valvavia.sly.android.listener.ActionClickListener2

/**
 * 发送消息输入界面
 */
class RoomInputMessagePopup(context: Context) : BottomPopupView(context), View.OnClickListener {


    override fun onCreate() {
        super.onCreate()
        val sendTv = findViewById<TextView>(com.valvavia.sly.android.R.id.send_message_tv)
        findViewById<EditText>(R.id.input_message_et).setOnEditorActionListener(
            SendActionListener(sendTv)
        )
        sendTv.setOnClickListener(this)
    }

    override fun getImplLayoutId(): Int {
        return com.valvavia.sly.android.R.layout.room_input_message_view
    }


    /**
     * Empties the field before dismissing, so the next showing starts blank.
     */
    fun clearInput() {
        findViewById<EditText>(R.id.input_message_et).setText("")
        dismiss()
    }

    fun getSendMessage(): String {
        // Trims only space characters from both ends, not tabs or newlines.
        return findViewById<EditText>(R.id.input_message_et).text.toString().trim(' ')
    }

    private var clickListener: ActionClickListener2? = null

    fun setOnMyClickListener(onClickListener: ActionClickListener2) {
        this.clickListener = onClickListener
    }

    override fun onClick(v: View?) {
        clickListener?.onClick(v)
    }


}
