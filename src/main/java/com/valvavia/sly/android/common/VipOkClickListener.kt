/*
 * Opens the VIP center H5 page in WebViewActivity when ok_tv is tapped, and ignores taps on any
 * other view. Unlike VipClickListener, it has no cancel handling and no GameManager.
 */
package com.valvavia.sly.android.common

import android.app.Activity
import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.http.HttpUtil

class VipOkClickListener(private val activity:Activity) : ClickListener {
    override fun onClick(vSub: View?) {
       if(vSub?.id == R.id.ok_tv){
            WebViewActivity.start(
                activity,
                HttpUtil.getH5Url("/vipCenter")
            )
        }
    }
}
