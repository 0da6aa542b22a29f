/*
 * Confirmation dialog for starting or ending the hook state. Its message is built with SpanUtils
 * after the base class has set it up.
 */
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
        // Mode 1 shows the minutes already spent, formatted by AppUtil and highlighted in orange;
        // any other mode shows a projected end time.
        if (mode == 1) {
            SpanUtils.with(messageTv).append("已挂机")
                .append(AppUtil.formatMinutesCn(minutes)).setForegroundColor(Color.parseColor("#F56F28")).appendLine()
                .append("结束挂机后将恢复正常计费模式").create()
        } else {
            // The end time is now plus the minutes converted to milliseconds, so 30 minutes adds
            // 1,800,000 ms before TimeUtils formats it.
            SpanUtils.with(messageTv).appendLine("即将开始挂机，预计于")
                .append(
                    TimeUtils.millis2String(
                        System.currentTimeMillis() + (minutes * 60 * 1000)
                    )
                ).setForegroundColor(Color.parseColor("#F56F28"))
                .append("结束挂机状态").create()
        }
    }
}
