/*
 * Handles the cancel tap on the real-name dialog. If the stored real-name task detail parses with
 * status 0, it shows a RealNameDetainPopup wired to a RealNameDetainClickListener with the same
 * arguments, and stops there. Otherwise it continues the flow directly: requestCode 1 selects a
 * node, and any other code refreshes the buttons. Other views are ignored.
 */
package com.valvavia.sly.android.common

import android.app.Activity
import android.text.TextUtils
import android.view.View
import app.listener.ClickListener
import com.blankj.utilcode.util.GsonUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.RealNameTaskDetailBean
import com.valvavia.sly.android.dialog.RealNameDetainPopup
import com.valvavia.sly.android.util.SharedPreferenceUtil

class RealNameClickListener(
    private val activity: Activity, private val requestCode:Int,
    private val manager: GameManager,
    private val game_id: Long,
    private val isJump:Int) : ClickListener {
    override fun onClick(vSub: View?) {
        if (vSub?.id == R.id.cancel_tv) {
            // An empty stored detail, a null parse result or any status other than 0 skips the
            // popup and falls through to the direct continuation below.
            if (!TextUtils.isEmpty(SharedPreferenceUtil.getRealNameTaskDetail())) {
                val taskDetailBean =
                    GsonUtils.fromJson(SharedPreferenceUtil.getRealNameTaskDetail(), RealNameTaskDetailBean::class.java)
                if (taskDetailBean != null && taskDetailBean.status == 0) {
                    //未实名
                    val realNameDetainPopup = RealNameDetainPopup(activity)
                    realNameDetainPopup.setOnMyClickListener(RealNameDetainClickListener(
                        requestCode, manager, game_id, isJump
                    ))
                    realNameDetainPopup.showPopup()
                    return
                }
            }
            // This branch matches RealNameDetainClickListener's cancel handling, so the flow ends
            // the same way whether or not the detain popup was shown.
            if (requestCode == 1)
                manager.requestSelectNodeAction(game_id, isJump)
            else
                manager.refreshButtonAction(true)
        }
    }
}
