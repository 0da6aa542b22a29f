/*
 * Confirmation dialog for closing game acceleration. applySpan builds the message with SpanUtils,
 * and because setForegroundColor colors only the last appended segment, just the middle warning
 * phrase turns orange.
 */
package com.valvavia.sly.android.common.game

import android.graphics.Color
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.dialog.CommonPopupV2

class CloseBoosterPopup(activity: BaseActivity) : CommonPopupV2(
    activity, "关闭游戏加速", "", "取消", "立即关闭", true
) {
    override fun applySpan(messageTv: TextView) {
        super.applySpan(messageTv)
        SpanUtils.with(messageTv).append("可能会导致").append("游戏卡顿、连接失败")
            .setForegroundColor(Color.parseColor("#F56F28")).append("等异常确定要关闭游戏加速吗？").create()
    }
}
