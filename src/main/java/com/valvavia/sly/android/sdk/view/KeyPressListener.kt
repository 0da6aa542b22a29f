/*
 * Turns touch down and up on a KeyPressViewNew into remote input messages sent with
 * slyVideoView.mVideoView.sendDcMessage. The view's type selects the path: 500 and above is a pad
 * button, 105 is a combination whose zhjList entries are each routed by their own type, and
 * anything else is a single keyboard key. A combination either fires all its entries together on
 * down and releases them on up, or, when combinationKeyMode is 2, gives each entry to a delayed
 * DelayedKeyDownRunnable that presses and releases it alone, leaving onActionUp nothing to do.
 * Both methods catch every exception and only log its message.
 */
package com.valvavia.sly.android.sdk.view

import com.valvavia.sly.android.sdk.util.AppUtils
import com.valvavia.sly.android.sdk.util.LogUtils
import com.valvavia.sly.android.sdk.util.NetworkByteOrderUtils

class KeyPressListener(
    private val keyPressView: KeyPressViewNew,
    private val slyVideoView: SlyVideoView
) : KeyPressViewNew.OnTouchKeyListener {
    /**
     * Sends the press half. If a lookup or send throws partway through a combination, the messages
     * already sent are not undone, because the catch only logs.
     */
    override fun onActionDown(isAuto: Boolean, vibrate: Boolean) {
        try {
            if (vibrate) slyVideoView.vibrate()
            // This check comes before the type == 105 check, so a view with type 500 or more
            // always takes the pad path. Unlike combination entries, a single pad key sends 0 in
            // both slots where entries may put -1.
            if (keyPressView.type >= 500) {
                val action = AppUtils.getPadType(keyPressView.type)
                val padId: Int = slyVideoView.mPadId
                slyVideoView.mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendUpdatePadMessage(
                        2097168,
                        padId,
                        action,
                        0,
                        0,
                        0,
                        0,
                        0,
                        0,
                        AppUtils.getPadType(keyPressView.type),
                        isAuto
                    )
                )
            } else if (keyPressView.type == 105) {
                // Starts at 0, and the loop below sets it to the combined vk codes of primary
                // codes -1, -2, -4 and -5 only. It stays 0 if the combination contains none of
                // them.
                var vk = 0
                if (keyPressView.combinationKeyMode == 2) {
                    // 依次延时发送组合键
                    var i = 0
                    for (key in keyPressView.zhjList) {
                        // The n-th entry, counting from 0, waits n * (interval + 1) * 10 ms. For
                        // example, interval 4 gives delays of 0, 50 and 100 ms for three entries,
                        // and interval 0 still spaces entries 10 ms apart.
                        val delay = i++ * (keyPressView.combinationKeyTimeInterval + 1) * 10L
                        slyVideoView.mHandler.postDelayed(
                            DelayedKeyDownRunnable(key, slyVideoView, isAuto),
                            delay
                        )
                    }
                } else {
                    // 合并修饰键的键码
                    for (key in keyPressView.zhjList) {
                        if (key.primaryCode == -5 || key.primaryCode == -4 || key.primaryCode == -2 || key.primaryCode == -1) {
                            // For non-negative codes the two branches amount to a bitwise OR; for
                            // example, codes 4 then 2 give vk 6.
                            vk = if (vk > 0) {
                                vk or slyVideoView.mKeyboardUtil!!.getVkCode(key.primaryCode)
                            } else {
                                slyVideoView.mKeyboardUtil!!.getVkCode(key.primaryCode)
                            }
                        }
                    }
                    // This second pass sends the remaining entries in list order. The four codes
                    // merged above are skipped here.
                    for (key in keyPressView.zhjList) {
                        if (key.primaryCode == -1 || key.primaryCode == -2 || key.primaryCode == -4 || key.primaryCode == -5) {
                            continue
                        }
                        // Pad entries put -1 in the first of the two slots for type 500 and in the
                        // second for type 502; type 501 sends 0 and 0.
                        if (key.type >= 500) {
                            val action = AppUtils.getPadType(key.type)
                            val padId: Int = slyVideoView.mPadId
                            slyVideoView.mVideoView.sendDcMessage(
                                NetworkByteOrderUtils.sendUpdatePadMessage(
                                    2097168,
                                    padId,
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
                        } else if (key.type >= 200) {
                            // Types 203 and 204 send nothing on down; onActionUp sends their
                            // single wheel message.
                            if (key.type == 203 || key.type == 204) {
                                continue
                            }
                            // Action 1 with 1 as the next-to-last argument is the button-down
                            // form, and onActionUp sends the same message with 0 there. The flag
                            // before it is 1 unless currentMouseModel is 2.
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
                        } else {
                            // The keyboard message pairs this entry's own scan code with the
                            // merged vk from the first loop, not the entry's own vk code. Every
                            // keyboard entry of the combination therefore carries the same vk.
                            val scanCode1: Int = slyVideoView.mKeyboardUtil!!.getScanCode(key.primaryCode)
                            val flags: Byte = 0
                            slyVideoView.mVideoView.sendDcMessage(
                                NetworkByteOrderUtils.sendKeyboardMessage(
                                    2097154,
                                    vk,
                                    scanCode1,
                                    1,
                                    flags,
                                    isAuto
                                )
                            )
                        }
                    }
                }
            } else {
                // Plain key: both the vk and the scan code are looked up from the view's
                // primaryCode. A null mKeyboardUtil lands in the catch, and nothing is sent.
                val vk: Int = slyVideoView.mKeyboardUtil!!.getVkCode(keyPressView.primaryCode)
                val scanCode: Int = slyVideoView.mKeyboardUtil!!.getScanCode(keyPressView.primaryCode)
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
            }
        } catch (e: Exception) {
            LogUtils.i("SlyVideoView", e.message ?: "")
        }
    }

    override fun onActionUp(isAuto: Boolean) {
        try {
            // The pad release reuses the press action but zeroes every other value, including the
            // last slot that onActionDown filled with getPadType.
            if (keyPressView.type >= 500) {
                val action = AppUtils.getPadType(keyPressView.type)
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
            } else if (keyPressView.type == 105) {
                // In mode 2 each DelayedKeyDownRunnable already sent its own release, so nothing
                // is left to send here.
                if (keyPressView.combinationKeyMode == 2) {
                    return
                }
                for (key in keyPressView.zhjList) {
                    // Codes -1, -2, -4 and -5 get no release message of their own, matching
                    // onActionDown, where they were only merged into vk.
                    if (key.primaryCode == -1 || key.primaryCode == -2 || key.primaryCode == -4 || key.primaryCode == -5) {
                        continue
                    }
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
                                0,
                                0,
                                0,
                                isAuto
                            )
                        )
                    } else if (key.type >= 200) {
                        // Wheel entries send their only message on release: action 3 with delta
                        // -80 when the button byte is 5 and 80 otherwise, after which the
                        // button-up path is skipped.
                        if (key.type == 203 || key.type == 204) {
                            slyVideoView.mVideoView.sendDcMessage(
                                NetworkByteOrderUtils.sendMouseMessage(
                                    2097419,
                                    3,
                                    0,
                                    0,
                                    if (AppUtils.getMouseButtonByType(key.type) == 5.toByte()) -80 else 80,
                                    1,
                                    0,
                                    isAuto
                                )
                            )
                            continue
                        }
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
                                0,
                                isAuto
                            )
                        )
                    } else {
                        // Unlike the combined down, which used the merged vk, the vk here comes
                        // from this entry's own primaryCode, looked up with true, and the fourth
                        // slot is 0 where the down message had 1.
                        val vk: Int = slyVideoView.mKeyboardUtil!!.getVkCode(key.primaryCode, true)
                        val scanCode: Int = slyVideoView.mKeyboardUtil!!.getScanCode(key.primaryCode)
                        val flags: Byte = 0
                        slyVideoView.mVideoView.sendDcMessage(
                            NetworkByteOrderUtils.sendKeyboardMessage(
                                2097154,
                                vk,
                                scanCode,
                                0,
                                flags,
                                isAuto
                            )
                        )
                    }
                }
            } else {
                // Plain key release uses the same primaryCode lookups as the down path, except
                // that getVkCode is called with true and the fourth slot is 0.
                val vk1: Int = slyVideoView.mKeyboardUtil!!.getVkCode(keyPressView.primaryCode, true)
                val scanCode1: Int = slyVideoView.mKeyboardUtil!!.getScanCode(keyPressView.primaryCode)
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
        } catch (e: Exception) {
            LogUtils.i("SlyVideoView", e.message ?: "")
        }
    }
}
