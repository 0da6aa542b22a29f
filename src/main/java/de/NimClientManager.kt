package de

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode

/** The IM client's state as the message helpers ask for it. */
class NimClientManager private constructor() {

    /** Whether the IM client is logged in, so messages can be sent. */
    fun isReady(): Boolean = NIMClient.getStatus() == StatusCode.LOGINED

    companion object {
        private val instance = NimClientManager()

        @JvmStatic
        fun getInstance(): NimClientManager = instance
    }
}
