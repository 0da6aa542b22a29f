package com.valvavia.sly.android.helper

import android.app.Activity
import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.http.HttpUtil

/** The popups a gift send shows when the user cannot pay for it. */
object SendGiftHelper {

    /** Too few points: the confirm button opens the point tasks, where points are earned. */
    @JvmStatic
    fun showPointsInsufficient(activity: Activity?) {
        if (activity == null || activity.isFinishing) return
        CommonPopupV2(activity, "积分不足", "当前积分不足，完成任务可获得积分", "取消", "去赚积分")
            .setClickListener(object : ClickListener {
                override fun onClick(view: View?) {
                    if (view?.id == R.id.btn_ok) WebViewActivity.start(activity, HttpUtil.toCommonH5Url("/point/task"))
                }
            }).showPopup()
    }

    @JvmStatic
    fun showPointShortage(activity: Activity?) = showPointsInsufficient(activity)

    /** Too little balance: the confirm button opens the purse to recharge. */
    @JvmStatic
    fun showRechargeDialog(activity: SlyActivity?) {
        if (activity == null || activity.isFinishing) return
        CommonPopupV2(activity, "余额不足", "当前余额不足，充值后即可赠送", "取消", "去充值")
            .setClickListener(object : ClickListener {
                override fun onClick(view: View?) {
                    if (view?.id == R.id.btn_ok) activity.routeTarget(9)
                }
            }).showPopup()
    }
}
