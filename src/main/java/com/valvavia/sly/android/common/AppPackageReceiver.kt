package com.valvavia.sly.android.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.valvavia.sly.android.eventbus.EventMessage
import eventbus.EventBusHub

/**
 * 应用安装/卸载广播：转成 EVENT_PACKAGE_ADDED / EVENT_PACKAGE_REMOVED 事件，数据为包名。
 */
class AppPackageReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val packageName = intent?.data?.schemeSpecificPart
        when (intent?.action) {
            Intent.ACTION_PACKAGE_ADDED -> EventBusHub.post(EventMessage("EVENT_PACKAGE_ADDED", packageName))
            Intent.ACTION_PACKAGE_REMOVED -> EventBusHub.post(EventMessage("EVENT_PACKAGE_REMOVED", packageName))
        }
    }
}
