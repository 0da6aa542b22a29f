/*
 * Turns press and release events from a MouseViewNew into mouse messages built by
 * NetworkByteOrderUtils and sent through sendDcMessage on slyVideoView.mVideoView. Types 203 and
 * 204 send nothing on press. On release they send one message whose fifth argument is 1 when the
 * view's mouse button is 5 and -1 otherwise. Other types send a button message on both press and
 * release, differing only in the seventh argument: 1 for down and 0 for up.
 */
package com.valvavia.sly.android.sdk.view

import com.valvavia.sly.android.sdk.util.NetworkByteOrderUtils

class MouseTouchKeyListener(
    private val type: Int,
    private val slyVideoView: SlyVideoView,
    private val mouseView: MouseViewNew
) : MouseViewNew.OnTouchKeyListener {
    /**
     * Vibration happens for every type, before the early return for 203 and 204.
     */
    override fun onActionDown(checkRange: Boolean) {
        slyVideoView.vibrate()
        if (type == 203 || type == 204) return
        // The sixth argument is 0 when the current mouse model is 2 and 1 otherwise; the release
        // message below uses the same rule.
        val message = NetworkByteOrderUtils.sendMouseMessage(
            2097419,
            1,
            mouseView.getMouseButton(),
            0,
            0,
            if (slyVideoView.getCurrentMouseModel() == 2) 0 else 1,
            1,
            checkRange
        )
        slyVideoView.mVideoView.sendDcMessage(message)
    }

    override fun onActionUp(checkRange: Boolean) {
        // Exceptions from building or sending the release message are caught and printed, so they
        // do not reach the caller; the press path has no such guard.
        try {
            if (type == 203 || type == 204) {
                val message = NetworkByteOrderUtils.sendMouseMessage(
                    2097419,
                    3,
                    0,
                    0,
                    if (mouseView.getMouseButton() == 5.toByte()) 1 else -1,
                    1,
                    0,
                    checkRange
                )
                slyVideoView.mVideoView.sendDcMessage(message)
            } else {
                val message = NetworkByteOrderUtils.sendMouseMessage(
                    2097419,
                    1,
                    mouseView.getMouseButton(),
                    0,
                    0,
                    if (slyVideoView.getCurrentMouseModel() == 2) 0 else 1,
                    0,
                    checkRange
                )
                slyVideoView.mVideoView.sendDcMessage(message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
