/*
 * Shows a centered dialog whose description text comes from the constructor. The cancel and OK
 * buttons both pass the clicked view to the registered listener and then close the dialog, so the
 * listener tells the buttons apart by the view it receives. A dimension resource caps the dialog's
 * width.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.listener.ClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R

class InternalInvitePopup(context: Context, private val desc: String?) : CenterPopupView(context), View.OnClickListener {
    private var listener: ClickListener? = null

    override fun onClick(view: View?) {
        listener?.onClick(view)
        dismiss()
    }

    override fun getImplLayoutId() = R.layout.dialog_internal_invite
    override fun getMaxWidth() = resources.getDimensionPixelSize(R.dimen.leave_sort_popup_width)
    override fun onDismiss() {
        super.onDismiss()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.upgradeDesc).text = desc
        findViewById<Button>(R.id.btn_cancel).setOnClickListener(this)
        findViewById<Button>(R.id.btn_ok).setOnClickListener(this)
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        listener = onClickListener
    }
}
