package app.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler
import com.valvavia.sly.android.util.AppUtil
import nim.NimCache

/**
 * Handles a tap on an offline (vendor) push notification: the payload is cached as the offline
 * message body that MainActivity handles once it starts, then the app's launcher screen opens.
 */
class NimMixPushHandler : MixPushMessageHandler {
    override fun onNotificationClicked(context: Context, payload: Map<String, String>?): Boolean {
        if (payload == null) return false
        CacheMemoryStaticUtils.put("CATCH_NIM_OFFLINE_MESSAGE_BODY", AppUtil.buildPushDataBean(payload))
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return false
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
        return true
    }

    override fun cleanMixPushNotifications(pushType: Int): Boolean {
        val manager = NimCache.getContext()?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            ?: return false
        manager.cancelAll()
        return true
    }
}
