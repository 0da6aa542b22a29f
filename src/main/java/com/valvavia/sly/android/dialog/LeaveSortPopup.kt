/*
 * Centered confirmation dialog with a message and up to two buttons, each hidden when its text is
 * null or empty. onCreate fills the views after the layout from getImplLayoutId is inflated. Both
 * buttons go through onClick, which passes the tapped view to the listener set by
 * setOnMyClickListener and then dismisses. The class is open, so subclasses may override its
 * members.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R

import com.valvavia.sly.android.listener.ActionClickListener2

open class LeaveSortPopup(
    context: Context,
    private val message: String?,
    private val cancelText: String?,
    private val okText: String?
) : CenterPopupView(context), View.OnClickListener {

    /**
     * Null until setOnMyClickListener is called; a click still dismisses the dialog without it.
     */
    private var clickListener: ActionClickListener2? = null

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.leave_sort_popup_width)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_leave_sort
    }

    /**
     * The listener gets the button view itself, so it has to tell cancel from ok by the view's id;
     * dismiss runs after the callback in both cases.
     */
    override fun onClick(v: View?) {
        clickListener?.onClick(v)
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()

        val messageTv = findViewById<TextView>(com.valvavia.iyoucloud.R.id.message_tv)
        val cancelTv = findViewById<Button>(com.valvavia.iyoucloud.R.id.btn_cancel)
        val okTv = findViewById<Button>(com.valvavia.iyoucloud.R.id.btn_ok)

        // TextUtils.isEmpty treats null and zero-length alike, so a null message hides the view
        // instead of showing the text "null"; the same rule holds for both buttons below.
        if (TextUtils.isEmpty(message)) {
            messageTv.visibility = View.GONE
        } else {
            messageTv.visibility = View.VISIBLE
            messageTv.text = message
        }

        if (TextUtils.isEmpty(cancelText)) {
            cancelTv.visibility = View.GONE
        } else {
            cancelTv.visibility = View.VISIBLE
            cancelTv.text = cancelText
        }

        if (TextUtils.isEmpty(okText)) {
            okTv.visibility = View.GONE
        } else {
            okTv.visibility = View.VISIBLE
            okTv.text = okText
        }

        findViewById<Button>(R.id.btn_cancel).setOnClickListener(this)
        findViewById<Button>(R.id.btn_ok).setOnClickListener(this)
    }

    fun setOnMyClickListener(onClickListener: ActionClickListener2) {
        clickListener = onClickListener
    }
}
