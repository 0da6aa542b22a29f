/*
 * Runs a full-screen face-verification confirmation popup whose layout changes with a status code.
 * updateState sets status, error code and scene type, then inflateContent replaces the container's
 * children with the layout chosen by getImplLayoutId and calls bindView again. bindView attaches
 * the agreement links, the agreement checkbox, the start, retry and close actions, and then asks
 * HttpUtilV2 for the face-auth count. updateRemainCount writes the remaining count into the texts
 * already shown. The start and retry actions go forward only after the agreement is ticked;
 * otherwise LoginAgreementPopup is shown, and accepting it ticks the box and retries.
 */
package com.valvavia.sly.android.dialog

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.listener.ClickListener
import app.listener.ViewClickListener
import com.blankj.utilcode.util.SpanUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.lxj.xpopup.enums.PopupAnimation
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AnimUtil
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.lxj.xpopup.XPopup

/**
 * 人脸核验确认弹窗
 */
class FaceCertifyConfirmPopup(
    private val hostAty: SlyActivity,
) : BaseFullScreenPopupView(hostAty, false), LoadingRequestListener {
    /**
     * Chooses the layout in getImplLayoutId: 1 to 4 each have their own layout, and any other
     * value uses the default confirm layout. Status 2 also makes the close button skip the warning
     * dialog.
     */
    var mStatus: Int = 0
    /**
     * Read only in bindView, where the value 20156 replaces the hint text.
     */
    var mErrorCode: Int = 0
    /**
     * Stays 0 until updateRemainCount parses a response, and is formatted into both the retry text
     * and the start-button text.
     */
    var mRemainCount: Int = 0
    /**
     * The setter redraws the checkbox only on a real change, using level 1 for ticked and 0 for
     * not ticked.
     */
    private var mAgreementSelected = false
        set(value) {
            if (field != value) {
                field = value
                contentView?.findViewById<ImageView>(R.id.iv_agreement_level)?.apply {
                    setImageLevel(if (value) 1 else 0)
                }
            }
        }
    var mSceneType: String = ""

    /**
     * The popup cannot be closed with the back key or by tapping outside, so it must be closed
     * from its own buttons. Returns this so calls can be chained.
     */
    fun show2(): FaceCertifyConfirmPopup {
        XPopup.PopupBuilder(hostAty)
            .popupAnimation(PopupAnimation.NoAnimation)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .hasStatusBarShadow(false)
            .hasStatusBar(true)
            .isLightStatusBar(true)
            .asCustom(this)
            .show()
        return this
    }

    /**
     * A null argument keeps the current value, but the content is always re-inflated. Example:
     * updateState(status = 3) switches to the fail layout and keeps mErrorCode.
     */
    fun updateState(status: Int? = null, cc: Int? = null, sceneType: String? = null) {
        status?.let { this.mStatus = it }
        cc?.let { this.mErrorCode = it }
        sceneType?.let { this.mSceneType = it }
        inflateContent()
    }

    fun inflateContent() {
        // Read again on each call, so a status just set by updateState takes effect here.
        val layoutId = getImplLayoutId()
        if (fullPopupContainer.childCount > 0) {
            fullPopupContainer.removeAllViews()
        }
        contentView = LayoutInflater.from(context)
            .inflate(layoutId, fullPopupContainer, false)
        fullPopupContainer.addView(contentView)
        // The new views have no listeners or state yet, so bindView must run after addView.
        bindView()
    }

    override fun onCreate() {
        super.onCreate()
        bindView()
    }

    fun bindView() {
        contentView?.apply {
            // The first sentence of the hint gets a click span with a null action, which only
            // gives it the accent colour.
            if (mErrorCode == 20156) {
                findViewById<TextView>(R.id.tv_hint)?.also {
                    SpanUtils.with(it)
                        .append("由于您本月的充值金额已达上限")
                        .setClickSpan(it.resources.getColor(R.color.colorAccent), false, null)
                        .append("，为确保是本人操作，\n需要进行人脸识别后才能继续充值")
                        .create()
                }
            }
            // Builds the agreement line with three tappable links. The first two open
            // WebViewActivity with the view's context cast to Activity; the third uses hostAty.
            findViewById<TextView>(R.id.remark_tv)?.apply {
                SpanUtils.with(this)
                    .append(resources.getString(R.string.login_msg_01))
                    .append(this.resources.getString(R.string.login_msg_02))
                    .setClickSpan(this.resources.getColor(R.color.color_333333), false) {
                        WebViewActivity.launch(
                            context as Activity,
                            // 用户协议
                            AppUtil.appendPrivacySettingId("https://agreement.example/reveal/user-agreement"),
                            this.resources.getString(R.string.agreement_title)
                        )
                    }
                    .append("和")
                    .append(this.resources.getString(R.string.login_msg_03))
                    .setClickSpan(this.resources.getColor(R.color.color_333333), false) {
                        WebViewActivity.launch(
                            context as Activity,
                            AppUtil.appendPrivacySettingId("https://agreement.example/reveal/privacy-policy"),
                            this.resources.getString(R.string.privacy_title)
                        )
                    }
                    .append(this.resources.getString(R.string.agreement_face))
                    .setClickSpan(this.resources.getColor(R.color.color_333333), false) {
                        WebViewActivity.launch(
                            hostAty,
                            HttpUtil.buildMainUrl("/commonh5/agreement/faceProtocol")
                        )
                    }
                    .create()
            }
            findViewById<SimpleDraweeView>(R.id.iv_scan_anim)?.also {
                AnimUtil.loadAnimation(it, R.mipmap.face_certify_bg)
            }
            findViewById<ImageView>(R.id.iv_agreement_level)?.apply {
                // Re-inflated views start without state, so the checkbox level is restored from
                // mAgreementSelected before the toggle is attached.
                this.setImageLevel(if (mAgreementSelected) 1 else 0)
                this.setOnClickListener { mAgreementSelected = !mAgreementSelected }
            }
            findViewById<TextView>(R.id.face_status_retry)?.apply {
                // At bind time this shows the last known count, which is 0 before the first
                // response.
                text = this.resources.getString(R.string.face_status_retry, mRemainCount)
            }
            findViewById<Button>(R.id.btn_start_face_certify)
                ?.apply {
                    text = this.resources.getString(R.string.face_status_begin, mRemainCount)
                    setOnClickListener(clickListener)
                }
            // With status 2, the close view goes straight to mClickFastListener. Any other status
            // first shows a warning popup, and the close view v is forwarded only when that
            // popup's OK button is pressed; cancel does nothing more.
            findViewById<View>(R.id.close)?.setOnClickListener { v ->
                when (mStatus) {
                    2 -> mClickFastListener?.onClick(v)
                    else -> {
                        object : CommonPopupV2(hostAty, "温馨提示", "", "取消", "确认", true) {
                            override fun applySpan(messageTv: TextView) {
                                super.applySpan(messageTv)
                                SpanUtils.with(messageTv)
                                    .append("请注意，若你未完成人脸识别，后续").append("支付功能/赠送礼物功能")
                                    .setForegroundColor(Color.parseColor("#F56F28"))
                                    .append("将受到限制，请及时处理以确保服务不受影响")
                                    .create()
                            }
                        }.also {
                            it.setClickListener(object : ViewClickListener() {
                                override fun onViewClick(view: View?) {
                                    if (view != null && view.id == R.id.btn_ok) {
                                        mClickFastListener?.onClick(v)
                                    }
                                }
                            })
                            it.showPopup()
                        }
                    }
                }
            }
            // refresh, yes and contact_cs go to this popup's own click handling; retry shares the
            // agreement check used by the start button.
            findViewById<View>(R.id.refresh)?.setOnClickListener(this@FaceCertifyConfirmPopup)
            findViewById<View>(R.id.yes)?.setOnClickListener(this@FaceCertifyConfirmPopup)
            findViewById<View>(R.id.contact_cs)?.setOnClickListener(this@FaceCertifyConfirmPopup)
            findViewById<View>(R.id.retry)?.setOnClickListener(clickListener)
        }
        // Runs on every bind, including each updateState, so each layout change starts a new count
        // request with code 0.
        requestFaceStatus()
    }

    override fun getImplLayoutId(): Int =
        when (mStatus) {
            1 -> R.layout.popup_face_certify_confirm_status_wait
            2 -> R.layout.popup_face_certify_confirm_status_success
            3 -> R.layout.popup_face_certify_confirm_status_fail
            4 -> R.layout.popup_face_certify_confirm_status_warning
            else -> R.layout.popup_face_certify_confirm
        }

    /**
     * 开始人脸认证
     */
    private val clickListener = object : ViewClickListener() {
        // When the agreement is ticked, a new View with the start button's id is forwarded. The
        // receiver therefore sees the same id whether start or retry was tapped.
        override fun onViewClick(view: View?) {
            when {
                mAgreementSelected -> {
                    mClickFastListener?.onClick(View(context).apply {
                        this.id = R.id.btn_start_face_certify
                    })
                }
                else -> showLoginAgreement()
            }
        }
    }

    fun requestFaceStatus(requestCode: Int = 0) {
        HttpUtilV2.loadFaceAuthCount(this, requestCode)
    }

    /**
     * Accepts "remain" only as a JsonPrimitive or JsonArray. Example: 3 gives 3, [2] gives 2
     * through Gson's single-element rule, and "abc" or a longer array throws and falls back to 0.
     * A missing or JSON null value also gives 0.
     */
    fun updateRemainCount(response: ResponseItem<JsonObject>?, requestCode: Int) {
        val element = response?.data?.get("remain")
        mRemainCount = if (element is JsonArray || element is JsonPrimitive) {
            try {
                (element as JsonElement).asInt
            } catch (e: Exception) {
                0
            }
        } else {
            0
        }
        // Updates the texts in place, so the layout is not re-inflated.
        findViewById<TextView>(R.id.face_status_retry)?.apply {
            text = this.resources.getString(R.string.face_status_retry, mRemainCount)
        }
        findViewById<Button>(R.id.btn_start_face_certify)
            ?.apply {
                text = this.resources.getString(R.string.face_status_begin, mRemainCount)
            }
    }

    /**
     * The agreement popup cannot be closed with the back key or by tapping outside. Only its
     * btn_ok acts; every other id is ignored.
     */
    fun showLoginAgreement() {
        LoginAgreementPopup(hostAty, true).also { popup ->
            popup.setOnMyClickListener(object : ClickListener {
                override fun onClick(view: View?) {
                    when (view?.id) {
                        R.id.btn_ok -> {
                            mAgreementSelected = true
                            // mAgreementSelected was set on the line above, so this call takes the
                            // forwarding branch and starts verification.
                            clickListener.onViewClick(view)
                        }
                        else -> {
                        }
                    }
                }
            })
        }.also { popup ->
            XPopup.PopupBuilder(hostAty)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(popup)
                .show()
        }
    }
}
