/*
 * Receives Huawei push callbacks through the NIM mixpush HWPushMessageService base class and only
 * logs each one under TAG; none of these overrides stores, forwards or displays a message.
 */
package com.valvavia.sly.android.common.nim

import android.util.Log
import com.huawei.hms.push.RemoteMessage
import com.netease.nimlib.sdk.mixpush.HWPushMessageService

class NimHwPushMessageService : HWPushMessageService() {

    companion object {
        const val TAG = "NimHwPushMessageService"
    }

    /**
     * Logs the same message three ways: the raw data string, the notification object and the data
     * as a map.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.i(TAG, " onMessageReceived,pushMessage.data:${remoteMessage.data}")
        Log.i(TAG, " onMessageReceived,remoteMessage.notification:${remoteMessage.notification}")
        Log.i(TAG, " onMessageReceived,remoteMessage.dataOfMap:${remoteMessage.dataOfMap}")
    }

    override fun onDeletedMessages() {
        Log.i(TAG, " onDeletedMessages")
    }

    override fun onMessageSent(s: String) {
        Log.i(TAG, " onMessageSent")
    }

    override fun onSendError(msgId: String, e: Exception) {
        Log.e(TAG, " onSendError, $msgId", e)
    }

    override fun onNewToken(token: String) {
        Log.i(TAG, " onNewToken, token=$token")
    }
}
