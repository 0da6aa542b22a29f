/*
 * Handles the confirm button of a gift red packet. The balance is checked against the selected
 * goods' retail_price, and then either the top-up page opens or a request of type "1" is sent.
 * That request carries settings read from the popup's gift fragment.
 */
package com.valvavia.sly.android.activity.room

import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ToastHelper

class GiftRedPacketClickListener(
    private val activity: BaseRoomActivity,
    private val roomId: String?
) : ViewClickListener() {

    override fun onViewClick(view: View?) {
        if (view?.id == R.id.btn_ok) {
            val currentUser = AppUtil.getCurrentUser()
            val balance = AppUtil.toBigDecimal(currentUser?.balance)
            val retailPrice = activity.redPacketPopup?.mGoodsDetailBean?.retail_price
            if (balance < AppUtil.toBigDecimal(retailPrice)) {
                // Not enough coins: open the top-up page instead of sending
                activity.openUrlPage("/roomPay?key=room_gift_coin", requestCode = 1)
                ToastHelper.showUnusualTip("爱游币余额不足")
            } else {
                // The fragment is only fetched on the send path. If it is null, getMethod becomes
                // "0" and getTime "1", and msg is left out.
                val fragment = activity.redPacketPopup?.getGiftRedPacketFragment()
                val map = hashMapOf<String, String?>()
                map["ddRid"] = roomId
                map["type"] = "1"
                // goodsCode is sent as an empty string when no goods detail is loaded.
                map["goodsCode"] = activity.redPacketPopup?.mGoodsDetailBean?.code ?: ""
                map["getMethod"] = "${(fragment?.sendType ?: 0)}"
                map["getTime"] = "${(fragment?.receiveTime ?: 1)}"
                // msg carries the fragment's subtitle only when sendType is 3.
                if (fragment?.sendType == 3) {
                    map["msg"] = fragment.subtitle
                }
                HttpUtil.requestRedPacket(activity, map)
            }
        }
    }
}
