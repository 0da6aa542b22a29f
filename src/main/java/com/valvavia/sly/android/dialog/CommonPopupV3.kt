/*
 * Shows a centred dialog with a title, message, content text and cancel/OK buttons, each shown
 * only when its text is non-empty, plus an optional close image. showPopup hands the view to
 * XPopup with outside-touch and back-press dismissal turned off, so the dialog closes only through
 * one of its three clickable views. Each of those views routes to onClick, which forwards the
 * tapped view to the listener set with setOnMyClickListener and then dismisses.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.lxj.xpopup.XPopup
import app.listener.ClickListener
import com.lxj.xpopup.interfaces.XPopupCallback

/**
 * 自定义的弹框  只弹出中间
 */
class CommonPopupV3(
    context: Context,
    private val title: String?,
    private val message: String?,
    private val content: String?,
    private val cancelText: String?,
    private val okText: String?,
    private val showImgClose: Boolean = false
) : CenterPopupView(context), View.OnClickListener {

    override fun getImplLayoutId(): Int = R.layout.dialog_common_v3

    override fun getMaxWidth(): Int = resources.getDimensionPixelSize(R.dimen.leave_sort_popup_width)

    /**
     * Stays null until setOnMyClickListener is called; a tap with no listener set still dismisses
     * the dialog.
     */
    private var clickListener: ClickListener? = null


    fun showPopup(callback: XPopupCallback? = null) {
        // With destroy-on-dismiss set, the popup is released when it closes; the optional callback
        // is passed straight to XPopup.
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .setPopupCallback(callback)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(this)
            .show()
    }

    override fun onClick(v: View?) {
        // The listener runs before dismiss() and receives the tapped view, so the caller can tell
        // cancel, OK and close apart by view id.
        clickListener?.onClick(v)
        dismiss()
    }

    public override fun onCreate() {
        super.onCreate()


        val titleTv: TextView = findViewById(R.id.title_tv)
        val messageTv: TextView = findViewById(R.id.message_tv)
        val contentTv: TextView = findViewById(R.id.message_content)
        val cancelBtn: Button = findViewById(R.id.btn_cancel)
        val okBtn: Button = findViewById(R.id.btn_ok)
        val imgCloseBtn: ImageView = findViewById(R.id.close_img)

        // TextUtils.isEmpty treats null and "" alike, so a missing title removes the view from the
        // layout (GONE) instead of leaving blank space.
        if (TextUtils.isEmpty(title)) {
            titleTv.visibility = View.GONE
        } else {
            titleTv.visibility = View.VISIBLE
            titleTv.text = title
        }

        if (TextUtils.isEmpty(message)) {
            messageTv.visibility = View.GONE
        } else {
            messageTv.visibility = View.VISIBLE
            messageTv.text = message
        }

        if (TextUtils.isEmpty(content)) {
            contentTv.visibility = View.GONE
        } else {
            contentTv.visibility = View.VISIBLE
            contentTv.text = content
        }

        // Buttons follow the same rule: a null cancelText, for example, leaves only the OK button.
        if (TextUtils.isEmpty(cancelText)) {
            cancelBtn.visibility = View.GONE
        } else {
            cancelBtn.visibility = View.VISIBLE
            cancelBtn.text = cancelText
        }

        if (TextUtils.isEmpty(okText)) {
            okBtn.visibility = View.GONE
        } else {
            okBtn.visibility = View.VISIBLE
            okBtn.text = okText
        }

        // The close image is controlled only by the constructor flag, which defaults to hidden.
        if (showImgClose) {
            imgCloseBtn.visibility = View.VISIBLE
        } else {
            imgCloseBtn.visibility = View.GONE
        }

        // All three views share this one handler; a GONE view cannot be tapped, so only the
        // visible ones ever reach onClick.
        cancelBtn.setOnClickListener(this)
        okBtn.setOnClickListener(this)
        imgCloseBtn.setOnClickListener(this)

    }


    fun setOnMyClickListener(onClickListener: ClickListener) {
        this.clickListener = onClickListener
    }
}
