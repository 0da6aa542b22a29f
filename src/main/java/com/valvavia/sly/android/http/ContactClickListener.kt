/*
 * Opens the help page when the exit help popup's contact button is clicked.
 */
package com.valvavia.sly.android.http

import android.view.View
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity

/**
 * 退出游戏帮助弹窗中联系按钮的点击处理
 */
class ContactClickListener : ViewClickListener() {
    override fun onViewClick(v: View?) {
        // Other views are ignored, and nothing happens if the top activity is not a BaseActivity.
        if (v?.id == R.id.btn_contact) {
            (ActivityUtils.getTopActivity() as? BaseActivity)?.openHelpPage()
        }
    }
}
