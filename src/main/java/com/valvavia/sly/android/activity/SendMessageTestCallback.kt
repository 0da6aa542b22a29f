package com.valvavia.sly.android.activity

import com.blankj.utilcode.util.LogUtils
import com.netease.nimlib.sdk.RequestCallback

/**
 * Only logs each outcome; the failure code and exception are neither recorded nor rethrown.
 */
class SendMessageTestCallback : RequestCallback<Void> {
    override fun onSuccess(param: Void?) {
        LogUtils.l("RoomDetailActivityV2 -> sendMessageTest: onSuccess")
    }

    override fun onFailed(code: Int) {
        LogUtils.l("RoomDetailActivityV2 -> sendMessageTest: onFailed")
    }

    override fun onException(exception: Throwable?) {
        LogUtils.l("RoomDetailActivityV2 -> sendMessageTest: onException")
    }
}
