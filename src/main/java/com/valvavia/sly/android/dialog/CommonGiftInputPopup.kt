/*
 * Shows a centered popup with a title, a text field and cancel/ok buttons, and keeps the typed
 * text for the caller. onCreate fills the title and the fixed button labels, wires both buttons to
 * onClick and focuses the field. onClick copies the field into messageText before calling the
 * listener, so the listener can read it through getMessagetext. Only cancel dismisses, and
 * onDismiss hides the keyboard.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.listener.ClickListener
import com.blankj.utilcode.util.KeyboardUtils
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R

class CommonGiftInputPopup(context: Context, val title: String?) :
        CenterPopupView(context), View.OnClickListener {

    private var clickListener: ClickListener? = null
    /**
     * Holds the last non-empty text. A click with an empty field leaves the earlier value, or one
     * given through setMessagetext, in place.
     */
    private var messageText: String? = null
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_common_gift_input
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.leave_sort_popup_width)
    }

    override fun onClick(v: View?) {
        val messageEdit : EditText= findViewById(R.id.message_text)
        // An empty field does not overwrite messageText, so getMessagetext can return text typed
        // before the field was cleared.
        if(!TextUtils.isEmpty(messageEdit.text)){
            messageText = messageEdit.text.toString()
        }

        clickListener?.onClick(v)
        // Tapping ok does not dismiss the popup here, so closing after ok is left to the listener.
        if (v != null && v.id == R.id.btn_cancel) {
            dismiss()
        }
    }

    override fun onCreate() {
        super.onCreate()
        val titleV = findViewById<TextView>(R.id.title_tv)

        val btcancel = findViewById<Button>(R.id.btn_cancel)
        val btok = findViewById<Button>(R.id.btn_ok)


        titleV.text = title
        btcancel.text = "\u53d6\u6d88"
        btok.text = "\u786e\u5b9a"

        btcancel.setOnClickListener(this)
        btok.setOnClickListener(this)


        val messageEdit : EditText= findViewById(R.id.message_text)
        messageEdit.requestFocus()

    }

    fun setOnMyClickListener(listener: ClickListener) {
        this.clickListener = listener
    }

    fun getMessagetext(): String? {
        return messageText
    }

    fun setMessagetext(messageText: String?) {
        this.messageText = messageText
    }

    override fun onDismiss() {
        super.onDismiss()
        // Hides the keyboard on every dismissal, whether it comes from cancel or from a call made
        // elsewhere.
        KeyboardUtils.hideSoftInput(this)
    }
}
