/*
 * Shows a centred dialog that asks the user to reconsider before abandoning real-name
 * verification. Each button click logs an analytics event against the current top activity and is
 * then forwarded to an optional listener. Continuing also opens a new RealNameAuthPopup before
 * this dialog dismisses itself. The message is built in onCreate from task details stored as JSON
 * in SharedPreferenceUtil. showPopup makes the dialog closable only through its buttons.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.analytics.android.sdk.ValvaviaDataAPI
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.RealNameTaskDetailBean
import com.valvavia.sly.android.util.SharedPreferenceUtil
import app.listener.ClickListener
import app.listener.ViewClickListener
import com.lxj.xpopup.XPopup

/**
 * @Description 功能描述：实名认证放弃提示弹框
 */
open class RealNameDetainPopup(context: Context) : CenterPopupView(context), View.OnClickListener {

    private var clickListener: ClickListener? = null

    override fun onClick(v: View?) {
        // The analytics events are sent only when a top activity exists. Without one, the click
        // still proceeds to the listener and dismissal below.
        if (v != null) {
            if (v.id == R.id.btn_cancel) {
                ActivityUtils.getTopActivity()?.let {
                    ValvaviaDataAPI.sharedInstance().onEvent(
                        it, null, "实名认证",
                        "log",
                        "实名认证挽留弹窗",
                        "放弃认证",
                    )
                }
            } else if (v.id == R.id.btn_ok) {
                ActivityUtils.getTopActivity()?.let {
                    ValvaviaDataAPI.sharedInstance().onEvent(
                        it, null, "实名认证",
                        "log",
                        "实名认证挽留弹窗",
                        "继续认证",
                    )
                }
            }

        }
        // The listener runs before the auth popup opens and before this dialog dismisses.
        clickListener?.also {
            clickListener?.onClick(v)
        }
        if (v?.id == R.id.btn_ok) {
            // The auth popup is built on the current top activity, not on this dialog's context,
            // and is shown before this dialog closes.
            RealNameAuthPopup(ActivityUtils.getTopActivity()).showPopup()
        }
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        val title: TextView = findViewById(R.id.title_tv)
        val message: TextView = findViewById(R.id.message_tv)
        val cancelBtn: Button = findViewById(R.id.btn_cancel)
        val okBtn: Button = findViewById(R.id.btn_ok)


        // dialog_common_v2 is a shared layout, so the title and both buttons are made visible and
        // given their text here.
        title.visibility = VISIBLE
        title.text = "温馨提示"
        cancelBtn.visibility = VISIBLE
        cancelBtn.text = "放弃认证"
        okBtn.visibility = VISIBLE
        okBtn.text = "继续认证"
        cancelBtn.setOnClickListener(this)
        okBtn.setOnClickListener(this)
        // A null parse result skips the block below, leaving the message view as the layout
        // defines it.
        val realNameTaskDetailBean = GsonUtils.fromJson(
            SharedPreferenceUtil.getRealNameTaskDetail(),
            RealNameTaskDetailBean::class.java
        )
        realNameTaskDetailBean?.also {
            // Only status 0 fills the message. For example, a first reward with faceValue 30
            // produces a highlighted "30分钟" between the two plain segments.
            if (0 == it.status) {
                SpanUtils.with(message)
                    .append("认证成功可获得")
                    .append("${it.rewards?.get(0)?.faceValue}分钟").setClickSpan(
                        Color.parseColor("#F56F28"),
                        false,
                        //参数1:颜色 参数2:是否需要下划线 参数3:点击事件
                        ClickSpan()
                    )
                    .append("游戏时长，确定要放弃吗？").create()
            }
        }
    }

    class ClickSpan : ViewClickListener() {
        // Only the span's colour is wanted; clicking the reward text does nothing.
        override fun onViewClick(view: View?) {
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_common_v2
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.leave_sort_popup_width)
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        this.clickListener = onClickListener
    }

    /**
     * isDestroyOnDismiss is set, and back press and outside touch are disabled, so the dialog
     * closes only through onClick.
     */
    fun showPopup() {
        XPopup.PopupBuilder(context)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(this).show()
    }
}
