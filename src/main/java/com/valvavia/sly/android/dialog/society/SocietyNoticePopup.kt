/*
 * Shows a centered popup with a notice's text and image, and requests the notice detail through
 * HttpUtil on creation, with this popup as the LoadingRequestListener. The OK button's label
 * depends on needConfirm. Tapping it passes the notice id to onConfirmClick, when set, and then
 * dismisses the popup; the close icon only dismisses.
 */
package com.valvavia.sly.android.dialog.society

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.society.NoticeBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.LoadingRequestListener

@SuppressLint("ViewConstructor")
class SocietyNoticePopup(context: Context, var noticeBean: NoticeBean) : CenterPopupView(context),
    LoadingRequestListener {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_society_notice
    }

    override fun getMaxWidth(): Int {
        return SizeUtils.dp2px(320f)
    }

    /**
     * Must be assigned before the user taps OK; when null, OK just dismisses.
     */
    var onConfirmClick: ((Int) -> Unit)? = null

    override fun onCreate() {
        super.onCreate()
        HttpUtil.getSocietyNoticeDetail(this, noticeBean.id, false)
        findViewById<TextView>(R.id.tv_content)?.let {
            it.text = noticeBean.content
        }
        GlideImageLoader.getInstance()
            .loadImage(context, noticeBean.image, findViewById<ImageView>(R.id.iv_notice_img))
        findViewById<TextView>(R.id.btn_ok)?.let {
            // Notices that need confirmation get a confirm-receipt label, others a plain
            // acknowledgement.
            it.text = if (noticeBean.needConfirm()) "确认收到" else "好的"
            it.setOnClickListener {
                // The callback runs before dismiss, while the popup is still showing.
                onConfirmClick?.invoke(noticeBean.id)
                dismiss()
            }
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }
    }
}
