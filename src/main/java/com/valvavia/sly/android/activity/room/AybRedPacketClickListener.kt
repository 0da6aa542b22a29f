/*
 * Handles the confirm button of a coin red packet. It compares the current user's balance with the
 * popup's mAybRedPacketMoney, and either opens the top-up page or sends a request built from the
 * fragment's choices through HttpUtil.requestRedPacket. Both amounts go through
 * AppUtil.toBigDecimal first, so the check compares decimal values rather than strings.
 */
package com.valvavia.sly.android.activity.room

import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.fragment.AybRedPacketFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ToastHelper

class AybRedPacketClickListener(
    private val activity: BaseRoomActivity,
    private val roomId: String?,
    private val fragment: AybRedPacketFragment?
) : ViewClickListener() {
    override fun onViewClick(view: View?) {
        // Clicks on any other view are ignored.
        if (view?.id == R.id.btn_ok) {
            val currentUser = AppUtil.getCurrentUser()
            val balance = AppUtil.toBigDecimal(currentUser?.balance)
            val mAybRedPacketMoney = activity.redPacketPopup?.mAybRedPacketMoney
            if (balance < AppUtil.toBigDecimal(mAybRedPacketMoney)) {
                // Not enough coins: open the top-up page instead of sending
                activity.openUrlPage("/roomPay?key=room_gift_coin", requestCode = 1)
                ToastHelper.showUnusualTip("爱游币余额不足")
            } else {
                val map = hashMapOf<String, String?>()
                map["ddRid"] = roomId
                // type is "2" on this path; GiftRedPacketClickListener sends "1" for the same
                // request.
                map["type"] = "2"
                map["goodsCode"] = fragment?.goods?.code ?: ""
                map["getMethod"] = "${(fragment?.packetType ?: 0)}"
                // msg is only added when packetType is 3. With a null fragment the comparison is
                // false and the key stays absent.
                if (fragment?.packetType == 3) {
                    map["msg"] = fragment.packetId
                }
                // Without a fragment, getMethod falls back to "0" and getTime to "1".
                map["getTime"] = "${(fragment?.receiveTime ?: 1)}"
                // val and num are the raw typed strings and are null when fragment is null; the
                // map accepts null values.
                map["val"] = fragment?.getAmountInput()
                map["num"] = fragment?.getCountInput()
                HttpUtil.requestRedPacket(
                    activity,
                    map
                )
            }
        }
    }

}
