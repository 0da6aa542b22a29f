package com.valvavia.sly.android.dialog

import android.os.Handler
import android.os.Message

/**
 * Handler subclass whose handleMessage matches no message codes, so each received message is
 * ignored.
 */
class WebViewPopupMessageHandler : Handler() {

    override fun handleMessage(msg: Message) {
        when (msg.what) {

        }
    }
}
