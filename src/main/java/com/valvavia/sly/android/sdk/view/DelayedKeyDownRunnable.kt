/*
 * Replays one key of a combination as a complete press and release, sent as two back-to-back
 * messages through slyVideoView.mVideoView.sendDcMessage. KeyPressListener posts one instance per
 * zhjList entry on slyVideoView.mHandler, with growing delays, when combinationKeyMode is 2. Each
 * runnable is therefore self-contained, and no separate release is sent for it later. The key's
 * type picks the message kind: 500 and above builds pad updates, 200 to 499 builds mouse messages,
 * and anything lower builds keyboard messages through slyVideoView.mKeyboardUtil. isAuto is passed
 * unchanged into every message.
 */
package com.valvavia.sly.android.sdk.view

import com.valvavia.sly.android.sdk.bean.VirtualKey
import com.valvavia.sly.android.sdk.util.AppUtils
import com.valvavia.sly.android.sdk.util.LogUtils
import com.valvavia.sly.android.sdk.util.NetworkByteOrderUtils

class DelayedKeyDownRunnable(
    private val key: VirtualKey,
    private val slyVideoView: SlyVideoView,
    private val isAuto: Boolean
) : Runnable {
    override fun run() {
        LogUtils.i(
            "wwj",
            "Down组合键依次按：" + AppUtils.getKeyboardText(key.primaryCode)
        )
        // Pad press: in the first message, the two slots after the four zeros become -1 only for
        // type 500 and type 502 respectively, so type 502 gives 0 then -1 and type 501 gives 0 and
        // 0. The second message repeats the same action with every other value zeroed, and that
        // zeroed message is the release.
        if (key.type >= 500) {
            val action = AppUtils.getPadType(key.type)
            slyVideoView.mVideoView.sendDcMessage(
                NetworkByteOrderUtils.sendUpdatePadMessage(
                    2097168,
                    slyVideoView.mPadId,
                    action,
                    0,
                    0,
                    0,
                    0,
                    if (key.type == 500) -1 else 0,
                    if (key.type == 502) -1 else 0,
                    AppUtils.getPadType(key.type),
                    isAuto
                )
            )
            slyVideoView.mVideoView.sendDcMessage(
                NetworkByteOrderUtils.sendUpdatePadMessage(
                    2097168,
                    slyVideoView.mPadId,
                    action,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    isAuto
                )
            )
        } else if (key.type >= 200) {
            // Types 203 and 204 are not sent as a press/release pair but as one message with
            // action 3. The wheel delta is -80 when getMouseButtonByType returns 5 and 80
            // otherwise.
            if (key.type == 203 || key.type == 204) {
                val action: Byte = 3
                val wheel: Short =
                    if (AppUtils.getMouseButtonByType(key.type) == 5.toByte()) -80 else 80
                slyVideoView.mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendMouseMessage(
                        2097419,
                        action,
                        0,
                        0,
                        wheel,
                        1,
                        0,
                        isAuto
                    )
                )
            } else {
                // Other mouse types send the same button twice with action 1. The next-to-last
                // argument is 1 in the first message and 0 in the second, and the flag before it
                // is 1 unless currentMouseModel is 2.
                val action: Byte = 1
                val button = AppUtils.getMouseButtonByType(key.type)
                slyVideoView.mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendMouseMessage(
                        2097419,
                        action,
                        button,
                        0,
                        0,
                        if (slyVideoView.currentMouseModel == null || slyVideoView.currentMouseModel != 2) 1 else 0,
                        1,
                        isAuto
                    )
                )

                slyVideoView.mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendMouseMessage(
                        2097419,
                        action,
                        button,
                        0,
                        0,
                        if (slyVideoView.currentMouseModel == null || slyVideoView.currentMouseModel != 2) 1 else 0,
                        0,
                        isAuto
                    )
                )
            }
        } else {
            // mKeyboardUtil must be set before this runs, because the !! throws here and run has
            // no catch, unlike KeyPressListener. The down message passes 1 in the fourth slot; the
            // up message below passes 0 and looks up getVkCode with true.
            val vk: Int = slyVideoView.mKeyboardUtil!!.getVkCode(key.primaryCode)
            val scanCode: Int = slyVideoView.mKeyboardUtil!!.getScanCode(key.primaryCode)
            val flags: Byte = 0
            slyVideoView.mVideoView.sendDcMessage(
                NetworkByteOrderUtils.sendKeyboardMessage(
                    2097154,
                    vk,
                    scanCode,
                    1,
                    flags,
                    isAuto
                )
            )
            val vk1: Int = slyVideoView.mKeyboardUtil!!.getVkCode(key.primaryCode, true)
            val scanCode1: Int = slyVideoView.mKeyboardUtil!!.getScanCode(key.primaryCode)
            val flags1: Byte = 0
            slyVideoView.mVideoView.sendDcMessage(
                NetworkByteOrderUtils.sendKeyboardMessage(
                    2097154,
                    vk1,
                    scanCode1,
                    0,
                    flags1,
                    isAuto
                )
            )
        }
    }
}
