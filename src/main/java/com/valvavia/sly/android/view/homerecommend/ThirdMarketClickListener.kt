/*
 * Forwards a click on the header's third-market entrance to the host fragment as THIRD_MARKET,
 * doing nothing when the weak fragment reference is unset or cleared.
 */
package com.valvavia.sly.android.view.homerecommend

import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.enum_.RecommendTopType

class ThirdMarketClickListener(
    private val header: ComponentFixedHeaderView
) : ViewClickListener() {
    override fun onViewClick(v: View?) {
        header.mHostFragment?.get()?.onTopItemClick(
            RecommendTopType.THIRD_MARKET,
            v
        )
    }
}
