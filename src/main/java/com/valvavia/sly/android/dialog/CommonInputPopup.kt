/*
 * Shows a centered input popup prefilled with message, with an optional hint line, and hands the
 * typed text back to the caller. onCreate sets the title, button labels, hint and prefill, then
 * focuses the field and opens the keyboard after a short delay. onClick copies non-empty text into
 * messageText and calls the listener, then decides whether to dismiss using shouldDismiss. The
 * class is open, so subclasses inherit this flow.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.listener.ClickListener
import com.blankj.utilcode.util.KeyboardUtils
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R

open class CommonInputPopup(
    context: Context,
    val title: String?,
    val message: String?,
    val showHint: Boolean = false,
    val hintMessage: String? = null
) :
    CenterPopupView(context), View.OnClickListener {
    private var clickListener: ClickListener? = null
    private var messageText: String? = null

    /**
     * The JvmName annotations keep these accessors from clashing with the explicit
     * getShouldDismiss and setShouldDismiss below, which have the same JVM signatures.
     */
    @get:JvmName("shouldDismissValue") @set:JvmName("shouldDismissValue") var shouldDismiss = true

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_common_input
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.leave_sort_popup_width)
    }

    override fun onClick(v: View?) {
        val messageEdit: EditText = findViewById(R.id.message_text)
        // Blank input leaves the earlier messageText unchanged.
        if (!TextUtils.isEmpty(messageEdit.text)) {
            messageText = messageEdit.text.toString()
        }

        clickListener?.onClick(v)
        // Kotlin binds && tighter than ||, so this reads as: cancel was tapped, or the field is
        // non-empty and shouldDismiss is true. Tapping ok with an empty field keeps the popup
        // open. Because the listener runs first, it can clear shouldDismiss to keep the popup open
        // after ok.
        if (v != null && v.id == R.id.btn_cancel || !TextUtils.isEmpty(messageEdit.text) && shouldDismiss) {
            dismiss()
            KeyboardUtils.hideSoftInput(this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        val titleV = findViewById<TextView>(R.id.title_tv)

        val btcancel = findViewById<Button>(R.id.btn_cancel)
        val btok = findViewById<Button>(R.id.btn_ok)
        val hintTv = findViewById<TextView>(R.id.tv_change_name_hint)
        // The hint row is shown only when showHint is true. If hintMessage is null or empty, the
        // row keeps the layout's own text.
        if (showHint) {
            hintTv.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(hintMessage)) {
                hintTv.text = hintMessage
            }
        }

        titleV.text = title
        btcancel.text = "\u53d6\u6d88"
        btok.text = "\u786e\u5b9a"

        btcancel.setOnClickListener(this)
        btok.setOnClickListener(this)


        val messageEdit: EditText = findViewById(R.id.message_text)
        messageEdit.setText(message)
        messageEdit.requestFocus()
        // The keyboard is opened 300 ms after focus is requested, through a Handler on the current
        // thread's looper.
        Handler().postDelayed({ KeyboardUtils.showSoftInput(messageEdit) }, 300)

    }

    fun setOnMyClickListener(listener: ClickListener) {
        this.clickListener = listener
    }

    fun getMessagetext(): String? {
        return messageText
    }

    fun getShouldDismiss(): Boolean {
        return shouldDismiss
    }

    fun setMessagetext(messageText: String?) {
        this.messageText = messageText
    }

    fun setShouldDismiss(dismiss: Boolean) {
        this.shouldDismiss = dismiss
    }
}
