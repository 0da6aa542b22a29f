/*
 * Receives WebRTC data-channel events for a PgWebrtcView: buffer and state changes are only
 * logged, while each incoming message is copied out and decoded as UTF-8 text for the view's
 * callback.
 */
package com.valvavia.sly.android.sdk.view

import android.util.Log
import org.webrtc.DataChannel
import java.nio.charset.StandardCharsets

internal class PgWebrtcViewDataChannelObserver(private val webrtcView: PgWebrtcView) :
    DataChannel.Observer {
    override fun onBufferedAmountChange(previousAmount: Long) {
        Log.i("WebrtcVideoView", "onBufferedAmountChange: $previousAmount")
    }

    override fun onStateChange() {
        Log.i("WebrtcVideoView", "onStateChange")
    }

    override fun onMessage(buffer: DataChannel.Buffer) {
        val data = buffer.data
        // The bulk get below fills the whole array from the buffer's current position; with no
        // callback set, the copied bytes are discarded.
        val array = ByteArray(data.capacity())
        data[array]
        if (null != webrtcView.connectWebrtcCallback) {
            webrtcView.connectWebrtcCallback!!.onMessage(String(array, StandardCharsets.UTF_8))
        }
    }
}
