/*
 * Bottom sheet for entering a society recruitment message, laid out from
 * society_square_content_edit_view. onCreate shows the society name and any initial text, then
 * wires up four controls: the close icon clears and dismisses, the keyboard action goes through
 * SendActionListener, the send button is handled by onClick, and a watcher keeps the counter
 * current. onClick passes send-button clicks to the listener registered through
 * setOnMyClickListener. Callers read the composed text with getSendMessage.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.iyoucloud.R
import com.valvavia.sly.android.view.CommEditText

import com.valvavia.sly.android.listener.ActionClickListener
import com.valvavia.sly.android.listener.ActionClickListener2
import com.valvavia.sly.android.util.HtmlTextUtil as LabelTextUtil
import shared.core.base.app.watcher.TextWatcherAdapter

class SocietyRecruitsInputPopup(
    context: Context,
    private val societyName: String = "",
    private val initialContent: String? = null
) : BottomPopupView(context), View.OnClickListener {
    /**
     * Set by setOnMyClickListener; while it is null, clicks on the send button do nothing.
     */
    private var clickListener: ActionClickListener2? = null

    /**
     * Used by the close icon: empties the field first, then dismisses the popup.
     */
    fun clearInput() {
        findViewById<EditText>(R.id.input_message_et).setText("")
        dismiss()
    }

    /**
     * Rebuilds the message from the edit field's span list. Segments with an empty libleId add
     * their showText, and labelled segments are turned into label text by buildLabelText from
     * libleId and libleName. Returns an empty string, not null, when the list is null or empty.
     */
    fun getSendMessage(): String? {
        val editText = findViewById<CommEditText>(R.id.input_message_et)
        val list = editText.getSpanTextList()
        var text: String = ""
        if (list != null && list.size > 0) {
            for (i in list) {
                if (TextUtils.isEmpty(i.libleId)) {
                    text += i.showText
                } else {
                    text += LabelTextUtil.buildLabelText(
                        i.libleId,
                        i.libleName
                    )
                }
            }
        }
        return text
    }

    override fun onClick(v: View?) {
        clickListener?.onClick(v)
    }

    override fun onCreate() {
        LogUtils.d("SocietyRecruitsInputPopup -> onCreate")
        super.onCreate()
        val btnSend = findViewById<Button>(R.id.btn_send)
        val editText = findViewById<CommEditText>(R.id.input_message_et)
        val tvText = findViewById<TextView>(com.valvavia.sly.android.R.id.tv_input_sum)
        val tvClose = findViewById<ImageView>(com.valvavia.sly.android.R.id.society_square_close)
        val societyNameText = findViewById<TextView>(R.id.society_name)
        societyNameText.text = societyName // 绑定社团名称
        // 初始化内容（如果有）
        editText.setText(initialContent)
        tvClose.setOnClickListener(object : ActionClickListener() {
            override fun onViewClick(v: View?) {
                clearInput()
            }
        })
        editText.setOnEditorActionListener(SendActionListener(btnSend))
        btnSend.setOnClickListener(this)
        // The counter text and the button's enabled state update after every edit through
        // InputCountWatcher.
        editText.addTextChangedListener(
            TextWatcherAdapter(InputCountWatcher(editText, btnSend, tvText))
        )
    }

    fun setOnMyClickListener(onClickListener: ActionClickListener2) {
        clickListener = onClickListener
    }

    override fun getImplLayoutId(): Int {
        return com.valvavia.sly.android.R.layout.society_square_content_edit_view
    }
}
