/*
 * Forwards a click on the header's pass entrance to the host fragment as PASS, doing nothing when
 * the weak fragment reference is unset or cleared.
 */
package com.valvavia.sly.android.view.homerecommend

import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.enum_.RecommendTopType

class PassClickListener(
    private val header: ComponentFixedHeaderView
) : ViewClickListener() {
    override fun onViewClick(v: View?) {
        header.mHostFragment?.get()?.onTopItemClick(
            RecommendTopType.PASS,
            v
        )
    }
}
