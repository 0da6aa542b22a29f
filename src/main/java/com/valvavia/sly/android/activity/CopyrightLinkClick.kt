package com.valvavia.sly.android.activity

import android.view.View
import app.listener.ViewClickListener
import com.blankj.utilcode.util.j_2

class CopyrightLinkClick(private val activity: MineSettingAboutActivity) : ViewClickListener() {
    override fun onViewClick(widget: View?) {
        val urlLink: String? = j_2.L("internet_number_url")
        if (urlLink.isNullOrEmpty()) {
            return
        }

        WebViewActivity.launch(activity, urlLink, "")
    }
}
