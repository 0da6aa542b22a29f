/*
 * Forwards a click on the header's all-games entrance to the host fragment as ALL_GAME, ignoring
 * it once that reference is gone.
 */
package com.valvavia.sly.android.view.homerecommend

import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.enum_.RecommendTopType

class AllGameClickListener(
    private val header: ComponentFixedHeaderView
) : ViewClickListener() {
    override fun onViewClick(v: View?) {
        header.mHostFragment?.get()?.onTopItemClick(RecommendTopType.ALL_GAME, v)
    }
}
