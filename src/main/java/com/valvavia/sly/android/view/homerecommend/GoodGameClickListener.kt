/*
 * Forwards a click on the header's good-game entrance to the host fragment as GOOD_GAME, ignoring
 * it once that reference is gone.
 */
package com.valvavia.sly.android.view.homerecommend

import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.enum_.RecommendTopType

class GoodGameClickListener(
    private val header: ComponentFixedHeaderView
) : ViewClickListener() {
    override fun onViewClick(v: View?) {
        header.mHostFragment?.get()?.onTopItemClick(RecommendTopType.GOOD_GAME, v)
    }
}
