/*
 * Handler that ignores every incoming Message; only posted Runnables take effect.
 */
package com.valvavia.sly.android.dialog

import android.os.Handler
import android.os.Message

class MessageHandler : Handler() {
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            else -> {}
        }
    }
}
