/*
 * On creation, asks the server for return info. When a positive returnId comes back, it shows a
 * popup and adds a floating ball. The popup is a transparent web activity when popType is 2;
 * otherwise MainActDialogEvent(6) is posted instead. Clicking the ball opens the return page in
 * WebViewActivity. With no positive id, only the event is posted. hideFloatBall removes the ball
 * if one was created.
 */
package com.valvavia.sly.android.common.home

import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.activity.h5.TransparentWebViewActivity
import com.valvavia.sly.android.common.RequestListener
import com.valvavia.sly.android.event.MainActDialogEvent
import com.valvavia.sly.android.http.HttpUtil
import org.greenrobot.eventbus.EventBus

class ReturnGiftBagHelp(private val activity: MainActivity) : RequestListener() {
    private var floatBall: FloatBallBackRoomView? = null

    init {
        initData()
    }

    private fun initData() {
        HttpUtil.getReturnInfo(this) {
            val returnId = it?.data?.returnId ?: 0
            // A missing response or missing data yields 0, which is handled the same as having no
            // return id.
            if (returnId > 0) {
                // 显示弹窗
                val useTransparentWebView = it?.data?.popType == 2
                if (useTransparentWebView) {
                    TransparentWebViewActivity.open(
                        activity,
                        HttpUtil.buildMainUrl("/commonh5/oldUser/popup") + returnId,
                        true
                    )
                } else {
                    EventBus.getDefault().post(MainActDialogEvent(6))
                }
                // 显示浮球
                floatBall = FloatBallBackRoomView(activity) {
                    WebViewActivity.launch(activity, HttpUtil.buildMainUrl("/commonh5/oldUser") + returnId)
                }
            } else {
                EventBus.getDefault().post(MainActDialogEvent(6))
            }
        }
    }

    fun hideFloatBall() {
        floatBall?.removeBall()
    }
}
