/*
 * Opens the VIP center page in a WebViewActivity when the view with id ok_tv is clicked; other ids
 * and a null view are ignored.
 */
package com.valvavia.sly.android.common

import android.app.Activity
import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.http.HttpUtil

/**
 * 点击跳转会员中心
 */
class VipCenterClickListener(private val activity: Activity) : ClickListener {
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ok_tv -> {
                WebViewActivity.startWebView(activity, HttpUtil.toCommonH5Url("/vipCenter"))
            }
        }
    }

}
