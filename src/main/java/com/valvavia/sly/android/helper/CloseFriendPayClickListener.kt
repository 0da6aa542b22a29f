/*
 * Handles clicks in the close-friend invite popup. A click on the ok button asks SendGiftHelper to
 * pay for the goods, passing the room's ddRid when there is one, and then records a tracking
 * click. Every click path closes the popup except the early return.
 */
package com.valvavia.sly.android.helper

import android.view.View
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameRoomBean
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.dialog.CloseFriendInvitePopup
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.ToastHelper

/**
 * 亲密关系邀请弹窗_确定按钮点击事件
 */
class CloseFriendPayClickListener(
    private val goods: SectionGoodBean.GoodsBean,
    private val helper: SendGiftHelper,
    private val isPay: Boolean,
    private val gameRoom: GameRoomBean?,
    private val popup: CloseFriendInvitePopup
) : ViewClickListener() {

    override fun onClick(v: View?) {
        if (v?.id == R.id.ok_tv) {
            // Goods with a faceValue of 4 or lower need no relationship type, so -1 is passed
            // instead of popup.mShipReverse.
            if (goods.faceValue <= 4) {
                helper.requestPaymentGoods(isPay, goods, -1, ddRid = gameRoom?.room?.ddRid)
            } else {
                // When mShipReverse is -2, a toast asks the user to pick a relationship type.
                // Returning here skips the payment, the tracking and the dismiss, so the popup
                // stays open for the choice.
                if (popup.mShipReverse == -2) {
                    ToastHelper.showUnusualTip("请选择亲密关系类型")
                    return
                }
                helper.requestPaymentGoods(
                    isPay,
                    goods,
                    popup.mShipReverse,
                    ddRid = gameRoom?.room?.ddRid
                )
            }
            MiniGameTracker.trackClick(
                ActivityUtils.getTopActivity(),
                v,
                "亲密关系",
                "接力房",
                "邀请弹窗-确定按钮"
            )
        }
        // This runs for any clicked view, so a click outside the ok button also closes the popup.
        popup.dismiss()
    }
}
