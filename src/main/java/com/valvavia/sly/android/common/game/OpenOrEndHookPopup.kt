package com.valvavia.sly.android.common.game

import android.graphics.Color
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.dialog.GamePopup
import com.valvavia.sly.android.util.AppUtil

class OpenOrEndHookPopup(
    private val mode: Int,
    private val minutes: Int,
    activity: BaseActivity,
    title: String,
    message: String,
) : GamePopup(
    activity,
    title,
    "",
    "取消",
    message,
    useSpan = true
) {

    override fun applySpan(messageTv: TextView) {
        super.applySpan(messageTv)
        // Mode 1 shows the time already hooked; any other mode shows the expected end time.
        if (mode == 1) {
            SpanUtils.b0(messageTv).a("已挂机")
                .a(AppUtil.formatMinutesCn(minutes)).G(Color.parseColor("#F56F28")).j()
                .a("结束挂机后将恢复正常计费模式").p()
        } else {
            SpanUtils.b0(messageTv).k("即将开始挂机，预计于")
                .a(
                    TimeUtils.millis2String(
                        System.currentTimeMillis() + (minutes * 60 * 1000)
                    )
                ).G(Color.parseColor("#F56F28"))
                .a("结束挂机状态").p()
        }
    }
}
