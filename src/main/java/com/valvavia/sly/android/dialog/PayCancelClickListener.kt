package com.valvavia.sly.android.dialog

import android.app.Activity
import android.view.View
import app.listener.ClickListener
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.NativePayHelper

class PayCancelClickListener(private val payType: Int, private val activity: Activity) :
    ClickListener {

    /**
     * Acts only on btn_cancel with payType 1. It starts the goods payment with the value under
     * "pay_params", then calls CacheMemoryStaticUtils.remove on that key.
     */
    override fun onClick(vSub: View?) {
        when {
            vSub?.id == R.id.btn_cancel -> {
                if (payType == 1) {//跳转支付
                    NativePayHelper.getInstance()
                        .startGoodsPay(activity, CacheMemoryStaticUtils.get("pay_params") as String)
                    CacheMemoryStaticUtils.remove("pay_params")
                }
            }
        }
    }

}
