/*
 * Confirms the close-friend invite popup: it requests payment for the goods with a relationship
 * type, tracks the click, then dismisses the popup.
 */
package com.valvavia.sly.android.activity.room

import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.dialog.CloseFriendInvitePopup
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.ToastUtil

class CloseFriendInviteClickListener(
    private val goods: SectionGoodBean.GoodsBean,
    private val activity: BaseRoomActivity,
    private val flag: Boolean,
    private val popup: CloseFriendInvitePopup,
) : ViewClickListener() {

    override fun onViewClick(view: View?) {

        when (view?.id) {
            R.id.ok_tv -> {
                // Goods with faceValue at most 4 need no relationship type and send -1; for
                // example, faceValue 5 must use the popup's choice.
                if (goods.faceValue <= 4) {
                    activity.requestPaymentGoods(
                        flag,
                        goods,
                        -1,
                        ddRid = activity.getGameRoomBean()?.room?.ddRid
                    )
                } else {
                    // -2 marks that no type has been chosen; returning here skips payment,
                    // tracking and dismissal, so the popup stays open.
                    if (popup.mShipReverse == -2) {
                        ToastUtil.showUnusualTip("请选择亲密关系类型")
                        return
                    }

                    activity.requestPaymentGoods(
                        flag,
                        goods,
                        popup.mShipReverse,
                        ddRid = activity.getGameRoomBean()?.room?.ddRid
                    )
                }

                MiniGameTracker.trackClick(
                    activity,
                    view,
                    "亲密关系",
                    "接力房",
                    "邀请弹窗-确定按钮"
                )
            }
        }

        // Clicks on any other view also reach this line, so they close the popup too.
        popup.dismiss()

    }
}
