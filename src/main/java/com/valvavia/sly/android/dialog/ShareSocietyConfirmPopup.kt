/*
 * Centered confirm dialog asking whether to share an item of the given type to a named society. In
 * onCreate the title and message are built from type and societyName, and the society name becomes
 * a clickable span in the accent color. Both buttons forward to one ClickListener and then
 * dismiss. showPopup blocks outside-touch and back dismissal and registers a callback that posts a
 * PopupDismissEvent on the default EventBus whenever the popup closes.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.listener.ClickListener
import app.listener.PopupDismissCallback
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.event.PopupDismissEvent
import org.greenrobot.eventbus.EventBus
import com.lxj.xpopup.XPopup

class ShareSocietyConfirmPopup(
    context: Context,
    private val type: String,
    private val societyName: String,
) : CenterPopupView(context), View.OnClickListener {

    companion object {
        private fun onSpanClick(it: View) {

        }
    }

    private var clickListener: ClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_common_v2
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.leave_sort_popup_width)
    }

    /**
     * The listener runs before dismiss, so it sees the popup still showing. It tells cancel from
     * OK by view id.
     */
    override fun onClick(v: View?) {
        clickListener?.onClick(v)
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        val tvTitle: TextView = findViewById(R.id.title_tv)
        val tvMessage: TextView = findViewById(R.id.message_tv)
        val tvCancel: Button = findViewById(R.id.btn_cancel)
        val tvOk: Button = findViewById(R.id.btn_ok)

        tvCancel.setOnClickListener(this)
        tvOk.setOnClickListener(this)
        tvTitle.text = "分享$type" + "到社团"
        val message = "确定要将$type" + "分享到  "
        tvOk.text = "立即分享"
        // Builds the message from the fixed prefix, then the society name in colorAccent without
        // underline, then a closing question. create() applies the result to tvMessage.
        val span = SpanUtils.with(tvMessage)
        span.append(message).append(societyName)
            .setClickSpan(this.resources.getColor(R.color.colorAccent), false) {
                onSpanClick(it)
            }.append(" 吗？").create()
    }


    fun setOnMyClickListener(onClickListener: ClickListener) {
        this.clickListener = onClickListener
    }

    fun showPopup() {
        val builder = XPopup.Builder(context).setPopupCallback(DismissEventPublisher()).isLightStatusBar(true)
        builder.dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(this)
            .show()
    }

    class DismissEventPublisher : PopupDismissCallback() {
        override fun onDismiss(popupView: BasePopupView?) {
            EventBus.getDefault().post(PopupDismissEvent())
        }
    }
}
