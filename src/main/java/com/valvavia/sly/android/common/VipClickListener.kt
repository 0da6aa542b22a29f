/*
 * Handles the VIP dialog. OK opens the VIP center H5 page in WebViewActivity. Cancel either closes
 * the game flow or asks the manager for request flag 1, depending on dismissOnly.
 */
package com.valvavia.sly.android.common

import android.app.Activity
import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.http.HttpUtil

class VipClickListener(
    private val activity: Activity,
    val dismissOnly:Boolean,
    private val manager: GameManager
) : ClickListener {
    override fun onClick(vSub: View?) {
        if (vSub?.id == R.id.btn_ok) {
            WebViewActivity.start(
                activity,
                HttpUtil.getH5Url("/vipCenter")
            )
        } else if (vSub?.id == R.id.btn_cancel) {
            // When dismissOnly is true the flow ends here. When it is false the flow continues
            // through requestWithFlag(1).
            if(dismissOnly)
                manager.closeGameFlow()
            else
            manager.requestWithFlag(1)
        }
    }
}
