/*
 * Handles taps on cancel_tv by either showing a detain popup or starting the goods payment
 * straight away. It reads the saved real-name task JSON. Only a non-empty string that parses to a
 * bean with status 0 leads to RealNameDetainPopup, whose clicks go to a PayCancelClickListener. In
 * every other case, with payType 1, payment starts at once using the cached "pay_params" value.
 */
package com.valvavia.sly.android.dialog

import android.app.Activity
import android.text.TextUtils
import android.view.View
import app.listener.ClickListener
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.RealNameTaskDetailBean
import com.valvavia.sly.android.common.NativePayHelper
import com.valvavia.sly.android.util.SharedPreferenceUtil

class RealNameCancelClickListener(
    private val activity: Activity,
    private val payType: Int
) : ClickListener {
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancel_tv -> {
                // An empty preference skips parsing and falls through to the direct payment branch
                // below.
                if (!TextUtils.isEmpty(SharedPreferenceUtil.getRealNameTaskDetail())) {
                    val tastBean: RealNameTaskDetailBean? = GsonUtils.fromJson(
                        SharedPreferenceUtil.getRealNameTaskDetail(),
                        RealNameTaskDetailBean::class.java
                    )
                    if (tastBean != null && tastBean.status == 0) {
                        val realNameDetainPopup =
                            RealNameDetainPopup(activity)
                        // On this path payment waits for the detain popup's buttons, so nothing is
                        // paid here.
                        realNameDetainPopup.setOnMyClickListener(
                            PayCancelClickListener(
                                payType,
                                activity
                            )
                        )
                        realNameDetainPopup.showPopup()
                    } else {
                        if (payType == 1) {//跳转支付
                            NativePayHelper.getInstance()
                                .startGoodsPay(activity, CacheMemoryStaticUtils.get("pay_params") as String)
                            // Removing the key after starting payment clears the cached
                            // parameters, so later taps do not reuse them.
                            CacheMemoryStaticUtils.remove("pay_params")
                        }
                    }
                } else {
                    if (payType == 1) {//跳转支付
                        NativePayHelper.getInstance()
                            .startGoodsPay(activity, CacheMemoryStaticUtils.get("pay_params") as String)
                        CacheMemoryStaticUtils.remove("pay_params")
                    }
                }
            }
        }
    }
}
