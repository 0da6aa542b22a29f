/*
 * Opens the web page whose link is cached in SPStaticUtils under "internet_number_url", and does
 * nothing when that value is missing or empty.
 */
package com.valvavia.sly.android.activity

import android.view.View
import app.listener.ViewClickListener
import com.blankj.utilcode.util.SPStaticUtils

class CopyrightLinkClick(private val activity: MineSettingAboutActivity) : ViewClickListener() {
    override fun onViewClick(widget: View?) {
        val urlLink: String? = SPStaticUtils.getString("internet_number_url", null)
        if (urlLink.isNullOrEmpty()) {
            return
        }

        WebViewActivity.launch(activity, urlLink, "")
    }
}
