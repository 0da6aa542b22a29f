/*
 * Click listener for a real-name dialog that only reacts to the cancel button, and only when
 * authType is 1. In that case it starts the goods payment from the JSON cached under "pay_params"
 * in the static memory cache, then removes that entry. Any other view, any other authType, or a
 * null view does nothing.
 */
package com.valvavia.sly.android.dialog

import android.app.Activity
import android.view.View
import app.listener.ClickListener
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.NativePayHelper

class RealNameDetainClickListener(
    private val authType: Int,
    private val activity: Activity,
) : ClickListener {
    override fun onClick(vSub: View?) {
        val subId = vSub?.id
        if (subId != null) {
            if (subId == R.id.btn_cancel) {
                if (authType == 1) {
                    NativePayHelper.instance
                        .startGoodsPay(activity, CacheMemoryStaticUtils.get("pay_params") as String)
                    CacheMemoryStaticUtils.remove("pay_params")
                }
            }
        }
    }
}
