package com.valvavia.sly.android.dialog

import android.app.Activity
import android.text.TextUtils
import android.view.View
import app.listener.ClickListener
import com.blankj.utilcode.util.c0_2
import com.blankj.utilcode.util.l_2
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.RealNameTaskDetailBean
import com.valvavia.sly.android.common.NativePayHelper
import com.valvavia.sly.android.util.SharedPreferenceUtil

class RealNameCancelClickListener(
    private val activity: Activity,
    private val authType: Int,
) : ClickListener {
    /**
     * Only cancel_tv is handled. If stored task detail parses with status 0, the detain popup is
     * shown and payment waits for its listener. Otherwise authType 1 pays with the stored params
     * and removes them. Any other authType leaves "pay_params" stored.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id != null) {
            if (id == R.id.cancel_tv) {
                if (!TextUtils.isEmpty(SharedPreferenceUtil.getRealNameTaskDetail())) {
                    val detailBean: RealNameTaskDetailBean? = c0_2.h(
                        SharedPreferenceUtil.getRealNameTaskDetail(), RealNameTaskDetailBean::class.java
                    )
                    if (detailBean != null) {
                        if (detailBean.status == 0) {
                            val realNameDetainPopup = RealNameDetainPopup(activity)
                            realNameDetainPopup.setOnMyClickListener(
                                RealNameDetainClickListener(authType, activity)
                            )
                            realNameDetainPopup.showPopup()
                            return
                        }
                    }
                }
                if (authType == 1) {
                    NativePayHelper.instance
                        .startGoodsPay(activity, l_2.c("pay_params") as String)
                    l_2.n("pay_params")
                }
            }
        }
    }

}
