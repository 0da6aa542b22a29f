/*
 * Sends a gift to room.userId when the ok button is clicked. For type -4 it first checks the
 * user's balance in the currency set by giftType; on a shortfall it opens the room pay page with
 * request code 1 and shows a tip instead of paying.
 */
package com.valvavia.sly.android.activity.room

import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ToastUtil

/**
 * 礼物赠送
 */
class GiftSendClickListener(
    private val type: Int,
    private val goods: SectionGoodBean.GoodsBean,
    private val activity: BaseRoomActivity,
    private val flag: Boolean
) : ViewClickListener() {

    override fun onViewClick(view: View?) {
        when (view?.id) {
            R.id.btn_ok -> {
                // balance is only checked for this gift type
                if (type == -4) {
                    if (goods.giftType == 0) {
                        val user = AppUtil.getCurrentUser()
                        // compareTo returns -1 only when the balance is strictly below the price;
                        // for example, balance 5 against retailPrice 10 blocks the gift, while
                        // equal values pass.
                        if (AppUtil.toBigDecimal(user?.balance).compareTo(AppUtil.toBigDecimal(goods.retailPrice)) == -1) {
                            activity.openUrlPage(
                                "/roomPay?key=room_gift_coin",
                                requestCode = 1
                            )
                            ToastUtil.showUnusualTip("爱游币余额不足")
                            return
                        }
                    }

                    if (goods.giftType == 1) {
                        val user = AppUtil.getCurrentUser()
                        // The same check for giftType 1, using the yoodo balance against
                        // yoodoPrice.
                        if (AppUtil.toBigDecimal(user?.yoodo).compareTo(AppUtil.toBigDecimal(goods.yoodoPrice)) == -1) {
                            activity.openUrlPage(
                                "/roomPay?key=room_gift_yoodo",
                                requestCode = 1
                            )
                            ToastUtil.showUnusualTip("油豆余额不足")
                            return
                        }
                    }
                }
                // The room's userId is the single recipient; nothing is sent if the bean or its
                // room is null.
                activity.getGameRoomBean()?.room?.let { room ->
                    activity.requestPaymentGoods(
                        flag,
                        goods,
                        type,
                        listOf(room.userId),
                        activity.getGameRoomBean()?.room?.ddRid,
                    )
                }
            }
        }


    }

}
