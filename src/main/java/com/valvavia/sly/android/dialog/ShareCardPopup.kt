/*
 * Bottom sheet where the user types text to go with a shared card. Send and close taps both go to
 * one ClickListener, which must tell them apart by view id. After every edit, AppUtil.isValidInput
 * decides whether the send button is enabled. A caller typically reads getSendMessage and then
 * calls clearInput, which empties the field and dismisses the sheet.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import app.listener.ClickListener
import com.blankj.utilcode.util.LogUtils
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.AppUtil

/**
 * 分享卡牌时输入分享文案的弹窗
 */
class ShareCardPopup(context: Context) : BottomPopupView(context), View.OnClickListener {
    private var clickListener: ClickListener? = null


    override fun onCreate() {
        LogUtils.d("CommentInputMessagePopup -> onCreate")
        super.onCreate()
        val btnSend: Button = findViewById(R.id.btn_send)
        val inputEt: EditText = findViewById(R.id.input_message_et)
        val ivClose: ImageView = findViewById(R.id.iv_close)

        btnSend.setOnClickListener(this)
        ivClose.setOnClickListener(this)
        // Until the first edit, the send button keeps whatever enabled state the layout gives it,
        // because the watcher only runs on text changes.
        val watcher = ButtonEnableWatcher(btnSend, inputEt)
        inputEt.addTextChangedListener(watcher)
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        this.clickListener = onClickListener
    }

    override fun onClick(v: View?) {
        clickListener?.onClick(v)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.share_card_sly_view
    }

    private class ButtonEnableWatcher(
        private val button: Button,
        private val text: EditText,
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, apter: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val isEnable = AppUtil.isValidInput(text.text.toString())
            button.isEnabled = isEnable
        }
    }

    /**
     * Looks the field up again by id and returns its text without leading and trailing whitespace,
     * so "  hi " becomes "hi".
     */
    fun getSendMessage(): String? {
        return findViewById<EditText>(R.id.input_message_et).text.toString().trim()
    }

    fun clearInput() {
        findViewById<EditText>(R.id.input_message_et).setText("")
        dismiss()
    }


}
