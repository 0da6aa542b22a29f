package com.valvavia.sly.android.activity.room

import android.graphics.Color
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.fragment.AybRedPacketFragment

class AybRedPacketConfirmPopup(
    activity: BaseRoomActivity,
    private val fragment: AybRedPacketFragment?
) : CommonPopupV2(
    context = activity,
    title = "发红包",
    message = "",
    cancelText = "取消",
    okText = "确定",
    useSpan = true,
    showImgClose = true
) {

    /**
     * The message is passed empty: it is built here from the fragment's typed amount,
     * with the amount in its own segment.
     */
    override fun applySpan(messageTv: TextView) {
        super.applySpan(messageTv)
        SpanUtils.with(messageTv)
            .append("确定使用 ")
            .append("${fragment?.getAmountInput()}爱游币")
            .setForegroundColor(Color.parseColor("#F56F28"))
            .append("  发红包吗？")
            .create()
    }
}
