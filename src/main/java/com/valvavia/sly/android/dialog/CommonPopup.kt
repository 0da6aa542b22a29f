/*
 * Shows a centered confirm popup with an optional title, message, cancel text and ok text. Each
 * view is hidden when its text is null or zero-length, and filled otherwise. Both action views
 * route to onClick, which passes the view to the listener from setOnMyClickListener and then
 * dismisses. When useSpan is true, onCreate calls the open applySpan hook last, so a subclass can
 * style the message view.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.listener.ClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R

open class CommonPopup(
    context: Context,
    val title: String?,
    val message: String?,
    val cancelText: String?,
    val okText: String?,
        val useSpan: Boolean = false
) :
    CenterPopupView(context), View.OnClickListener {
    private var clickListener: ClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_common
    }

    override fun onClick(v: View?) {
        clickListener?.onClick(v)
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        val titleV = findViewById<TextView>(R.id.title_tv)
        val messageV = findViewById<TextView>(R.id.message_tv)
        val cancelTv = findViewById<TextView>(R.id.cancel_tv)
        val okTv = findViewById<TextView>(R.id.ok_tv)
        // TextUtils.isEmpty is true for both null and zero-length text, so either one hides the
        // view.
        if (TextUtils.isEmpty(title)) {
            titleV.visibility = View.GONE
        } else {
            titleV.visibility = View.VISIBLE
            titleV.text = title
        }
        if (TextUtils.isEmpty(message)) {
            messageV.visibility = View.GONE
        } else {
            messageV.visibility = View.VISIBLE
            messageV.text = message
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
        // A GONE view receives no taps, so a hidden action never reaches onClick even though its
        // listener is set.
        cancelTv.setOnClickListener(this)
        okTv.setOnClickListener(this)

        // Runs after the message visibility step, so the hook sees the view in its final state and
        // can override it.
        if (useSpan){
            applySpan(messageV)
        }
    }

    /**
     * The base version only forces the message view visible, which reveals it even when message
     * was empty and hidden above. Overrides replace this behavior.
     */
    open fun applySpan(messageTv: TextView) {
        messageTv.visibility = View.VISIBLE
    }

    fun setOnMyClickListener(listener: ClickListener) {
        this.clickListener = listener
    }
}
