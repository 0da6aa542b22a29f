/*
 * Confirmation popup for a gift red packet. The empty message argument is replaced in applySpan by
 * text showing the goods retail_price in an accent colour. A missing price renders as the text
 * "null".
 */
package com.valvavia.sly.android.activity.room

import android.graphics.Color
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.valvavia.sly.android.dialog.CommonPopupV2

class GiftRedPacketConfirmPopup(private val activity: BaseRoomActivity) : CommonPopupV2(
    context = activity,
    title = "发红包",
    message = "",
    cancelText = "取消",
    okText = "确定",
    useSpan = true,
    showImgClose = true
) {

    override fun applySpan(messageTv: TextView) {
        super.applySpan(messageTv)
        SpanUtils.with(messageTv)
            .append("确定使用 ")
            .append("${activity.redPacketPopup?.mGoodsDetailBean?.retail_price}爱游币")
            .setForegroundColor(Color.parseColor("#F56F28"))
            .append("  发红包吗？")
            .create()
    }
}
