/*
 * Every click shows a fixed Chinese message through ToastUtil.showUnusualTip, and nothing else
 * happens.
 */
package com.valvavia.sly.android.adapter.society

import android.view.View
import com.valvavia.sly.android.util.ToastUtil
import app.listener.ViewClickListener

class ShowLiveMoreClickListener : ViewClickListener() {
    override fun onViewClick(view: View?) {
        ToastUtil.showUnusualTip("点击查看社团直播更多")
    }
}
