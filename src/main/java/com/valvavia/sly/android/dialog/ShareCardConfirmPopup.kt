/*
 * Centered confirm dialog for gifting a card, built on a common dialog layout. onCreate sets a
 * fixed title and shows the cancel and OK buttons only when their texts are non-empty. It shows
 * the close icon per showImgClose and calls the overridable applySpan when useSpan is true. It
 * then writes the styled message naming the phone and the item. Any button or icon click goes to
 * the listener, then the popup dismisses.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import app.listener.ClickListener

/**
 * 赠送确认
 *
 * @param good_title 商品名
 * @param target_user_phone 对方手机号
 * @param showImgClose 是否显示关闭图标按钮
 */
open class ShareCardConfirmPopup(
    context: Context,
    private val good_title: String,
    private val target_user_phone: String,
    private val cancelText: String?,
    private val okText: String?,
    private val useSpan: Boolean = false,
    private val showImgClose: Boolean = false
) :
    CenterPopupView(context), View.OnClickListener {

    private var clickListener: ClickListener? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_common_v2

    override fun getMaxWidth(): Int = resources.getDimensionPixelSize(R.dimen.leave_sort_popup_width)

    /**
     * The default only makes the view visible. It runs before showConfirmMessage, so any text an
     * override sets here is replaced by the confirm message.
     */
    open fun applySpan(messageTv: TextView) {
        messageTv.visibility = View.VISIBLE
    }

    /**
     * Each setForegroundColor colors the segment appended just before it, so only the phone and
     * the bracketed title get the accent color. For example, a title X yields "确认赠送给 " + phone +
     * "一张【X】 吗？".
     */
    fun showConfirmMessage() {
        SpanUtils.with(findViewById<TextView>(R.id.message_tv))
            .append("确认赠送给 ")
            .append(target_user_phone)
            .setForegroundColor(resources.getColor(R.color.colorAccent))
            .append("一张")
            .append("【$good_title】")
            .setForegroundColor(resources.getColor(R.color.colorAccent))
            .append(" 吗？")
            .create()
    }

    override fun onCreate() {
        super.onCreate()

        val titleTv = findViewById<TextView>(R.id.title_tv)
        val messageTv = findViewById<TextView>(R.id.message_tv)
        val cancelBtn = findViewById<Button>(R.id.btn_cancel)
        val okBtn = findViewById<Button>(R.id.btn_ok)
        val imgCloseIv = findViewById<ImageView>(R.id.close_img)

        titleTv.visibility = View.VISIBLE
        titleTv.text = "温馨提示"
        messageTv.visibility = View.VISIBLE

        // An empty string is handled like null, and the button is hidden.
        if (cancelText.isNullOrEmpty()) {
            cancelBtn.visibility = View.GONE
        } else {
            cancelBtn.visibility = View.VISIBLE
            cancelBtn.text = cancelText
        }

        if (okText.isNullOrEmpty()) {
            okBtn.visibility = View.GONE
        } else {
            okBtn.visibility = View.VISIBLE
            okBtn.text = okText
        }

        if (showImgClose) {
            imgCloseIv.visibility = View.VISIBLE
        } else {
            imgCloseIv.visibility = View.GONE
        }

        cancelBtn.setOnClickListener(this)
        okBtn.setOnClickListener(this)
        // Listeners are set on hidden views too, but GONE views cannot be tapped.
        imgCloseIv.setOnClickListener(this)

        if (useSpan) {
            applySpan(messageTv)
        }

        showConfirmMessage()
    }

    fun setOnMyClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

    /**
     * The listener runs first, so it can still read the popup's views before dismiss.
     */
    override fun onClick(v: View?) {
        clickListener?.onClick(v)
        dismiss()
    }

    /**
     * With outside taps and the back key ignored, the dialog closes only through a visible button
     * or the close icon.
     */
    fun showPopup() {
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(this)
            .show()
    }
}
