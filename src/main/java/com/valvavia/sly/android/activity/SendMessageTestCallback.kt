/*
 * Logs at debug level which of the three NIM request callbacks fired for a test message send.
 */
package com.valvavia.sly.android.activity

import com.blankj.utilcode.util.LogUtils
import com.netease.nimlib.sdk.RequestCallback

class SendMessageTestCallback : RequestCallback<Void> {
    override fun onSuccess(param: Void?) {
        LogUtils.d("RoomDetailActivityV2 -> sendMessageTest: onSuccess")
    }

    /**
     * The log line leaves out the failure code, as the exception callback below leaves out the
     * throwable.
     */
    override fun onFailed(code: Int) {
        LogUtils.d("RoomDetailActivityV2 -> sendMessageTest: onFailed")
    }

    override fun onException(exception: Throwable?) {
        LogUtils.d("RoomDetailActivityV2 -> sendMessageTest: onException")
    }
}
