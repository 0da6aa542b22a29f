/*
 * Click handler that opens the topic group screen for the bound topic's id. It launches from
 * whichever activity is currently on top rather than from the clicked view's context.
 */
package com.valvavia.sly.android.util

import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.valvavia.sly.android.activity.community.TopicGroupActivity
import com.valvavia.sly.android.bean.community.h5.TopicCardBeanV2
import app.listener.ViewClickListener

class TopicClickListener(private val bean: TopicCardBeanV2.TopicBean) : ViewClickListener() {
    override fun onViewClick(view: View?) {
        val activity = ActivityUtils.getTopActivity()
        TopicGroupActivity.LAUNCHER.start(activity, bean.id)
    }
}
