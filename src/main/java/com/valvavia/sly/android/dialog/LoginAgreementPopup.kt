/*
 * Centered popup that asks the user to accept agreements, built as one block of text whose
 * clickable spans each open a page in WebViewActivity. A third span for the face agreement is
 * added only when faceAgreement is true. Both buttons report to one optional ClickListener and
 * then close the popup.
 */
package com.valvavia.sly.android.dialog

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.AppUtil
import app.listener.ClickListener

class LoginAgreementPopup(private val hostAty: SlyActivity, private val faceAgreement: Boolean = false) : CenterPopupView(hostAty),
    View.OnClickListener {

    private var onClickListener: ClickListener? = null

    override fun onCreate() {
        super.onCreate()
        val title = findViewById<TextView>(R.id.iv_message_agreement)
        // Each setClickSpan applies to the text appended just before it, so the colored links are
        // the two agreement titles and, when enabled, the face agreement title.
        SpanUtils.with(title)
            .append(resources.getString(R.string.login_msg_04))
            .append(resources.getString(R.string.login_msg_02))
            .setClickSpan(resources.getColor(R.color.font_color_main), false) {
                onUserAgreementClick(it)
            }
            .append("和")
            .append(resources.getString(R.string.login_msg_03))
            .setClickSpan(resources.getColor(R.color.font_color_main), false) {
                onPrivacyPolicyClick(it)
            }.apply {
                if (faceAgreement) {
                    append(resources.getString(R.string.agreement_face))
                        .setClickSpan(resources.getColor(R.color.font_color_main), false) {
                            onFaceAgreementClick(it)
                        }
                }
            }
            .append(resources.getString(R.string.login_msg_05))
            .create()

        val btnCancel = findViewById<Button>(R.id.btn_cancel)
        val btnOk = findViewById<Button>(R.id.btn_ok)
        btnCancel.setOnClickListener(this)
        btnOk.setOnClickListener(this)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_login_agreement
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.leave_sort_popup_width)
    }

    /**
     * 入住协议
     */
    private fun onUserAgreementClick(view: View) {
        // The context cast throws ClassCastException unless the host is a BaseActivity. The URL
        // goes through AppUtil.appendPrivacySettingId before it is opened.
        WebViewActivity.startWebView(
            context as BaseActivity,
            AppUtil.appendPrivacySettingId("https://agreement.example/reveal/user-agreement"),
            resources.getString(R.string.agreement_title)
        )
    }

    /**
     * 隐私协议
     */
    private fun onPrivacyPolicyClick(view: View) {
        WebViewActivity.startWebView(
            context as BaseActivity,
            AppUtil.appendPrivacySettingId("https://agreement.example/reveal/privacy-policy"),
            resources.getString(R.string.privacy_title)
        )
    }

    /**
     * 人脸协议
     */
    private fun onFaceAgreementClick(view: View) {
        // Unlike the other two links, this one builds its URL with HttpUtil.buildMainUrl and
        // passes no title.
        val url = HttpUtil.buildMainUrl("/commonh5/agreement/faceProtocol")
        WebViewActivity.startWebView(hostAty, url)
    }

    /**
     * Cancel and OK share this handler, so the listener must tell them apart by view id. The popup
     * closes even when no listener is set.
     */
    override fun onClick(view: View?) {
        onClickListener?.onClick(view)
        dismiss()
    }

    /**
     * Replaces any earlier listener. It must be set before a button is tapped for that click to be
     * received.
     */
    fun setOnMyClickListener(onClickListener: ClickListener) {
        this.onClickListener = onClickListener
    }
}
