/*
 * Cancel-button handler that, for pay type 1, starts a native goods payment with parameters cached
 * in memory, then clears that cache entry.
 */
package com.valvavia.sly.android.fragment.home

import android.view.View
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.NativePayHelper
import app.listener.ClickListener

class PayCancelListener(private val payType: Int, fragment: YsGameFragment) : ClickListener {

    private val fragment: YsGameFragment

    init {
        this.fragment = fragment
    }

    override fun onClick(vSub: View?) {
        if (vSub?.id == R.id.btn_cancel && payType == 1) {
            // Requires "pay_params" to hold a String, since a missing entry makes the cast throw.
            NativePayHelper.getInstance().startGoodsPay(fragment.requireActivity(), CacheMemoryStaticUtils.get("pay_params") as String)
            CacheMemoryStaticUtils.remove("pay_params")
        }
    }

}
