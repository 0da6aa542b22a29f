/*
 * Turns rocker callbacks into keyboard press messages for four configured keys. Each key is looked
 * up through slyVideoView.mKeyboardUtil to get a virtual-key code and a scan code. The translator
 * holder records the keys of the current direction as a bit mask. Each direction call overwrites
 * the mask, sends a press for every key in the new direction, and then hands the mask and the four
 * keys to slyVideoView.translatorPressUp. onStart and onFinish both zero the mask, and onFinish
 * also passes that zero to translatorPressUp.
 */
package com.valvavia.sly.android.sdk.view

import com.valvavia.sly.android.sdk.util.NetworkByteOrderUtils
import kotlin.jvm.internal.Ref

/**
 * Maps rocker directions to key presses of the configured left/right/up/down keys.
 * The translator state uses bits: left = 1, right = 2, up = 4, down = 8.
 */
class ClickWheelTranslatorListener(
    private val translator: Ref.IntRef, private val slyVideoView: SlyVideoView,
    private val left: Int, private val right: Int, private val up: Int, private val down: Int
) : RockerView.OnShakeListener {

    /**
     * Zeroing here matters when the first direction of a touch is null or unmatched. The else
     * branch leaves the mask as it is, so translatorPressUp would otherwise receive the previous
     * touch's mask.
     */
    override fun onStart() {
        translator.element = 0
    }

    /**
     * Only presses are sent here, each with the same 0x01, 0x00 pair. Every call sends presses for
     * all keys of the new direction even if they were already held, so a second left call sends
     * left's press again.
     */
    override fun direction(direction: RockerView.Direction?) {
        // 2097154 is the keyboard message type, (1, 0) marks a key press
        when (direction) {
            // The left, right, up and down constructor values are key identifiers handed to
            // mKeyboardUtil, not the codes that are sent. The !! throws NullPointerException if
            // mKeyboardUtil is null, before any message goes out.
            RockerView.Direction.DIRECTION_LEFT -> {
                translator.element = 1
                val vkCode = slyVideoView.mKeyboardUtil!!.getVkCode(left)
                val keyboardCode = slyVideoView.mKeyboardUtil!!.getScanCode(left)

                slyVideoView.mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendKeyboardMessage(
                        2097154, vkCode,
                        keyboardCode, 0x01, 0x00
                    )
                )
                slyVideoView.vibrate()
            }
            RockerView.Direction.DIRECTION_RIGHT -> {
                translator.element = 2
                val vkCode = slyVideoView.mKeyboardUtil!!.getVkCode(right)
                val keyboardCode = slyVideoView.mKeyboardUtil!!.getScanCode(right)

                slyVideoView.mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendKeyboardMessage(
                        2097154, vkCode,
                        keyboardCode, 0x01, 0x00
                    )
                )
                slyVideoView.vibrate()
            }
            RockerView.Direction.DIRECTION_UP -> {
                translator.element = 4
                val vkCode = slyVideoView.mKeyboardUtil!!.getVkCode(up)
                val keyboardCode = slyVideoView.mKeyboardUtil!!.getScanCode(up)

                slyVideoView.mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendKeyboardMessage(
                        2097154, vkCode,
                        keyboardCode, 0x01, 0x00
                    )
                )
                slyVideoView.vibrate()
            }
            RockerView.Direction.DIRECTION_DOWN -> {
                translator.element = 8
                val vkCode = slyVideoView.mKeyboardUtil!!.getVkCode(down)
                val keyboardCode = slyVideoView.mKeyboardUtil!!.getScanCode(down)

                slyVideoView.mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendKeyboardMessage(
                        2097154, vkCode,
                        keyboardCode, 0x01, 0x00
                    )
                )
                slyVideoView.vibrate()
            }
            // Diagonals OR the two single bits: up 4 plus left 1 gives 5. The two presses go out
            // as separate messages, vertical key first and horizontal second, and vibrate runs
            // once after both.
            RockerView.Direction.DIRECTION_UP_LEFT -> {
                translator.element = 5
                val vkCodeUp = slyVideoView.mKeyboardUtil!!.getVkCode(up)
                val keyboardCodeUp = slyVideoView.mKeyboardUtil!!.getScanCode(up)

                slyVideoView.mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendKeyboardMessage(
                        2097154, vkCodeUp,
                        keyboardCodeUp, 0x01, 0x00
                    )
                )
                val vkCodeLeft = slyVideoView.mKeyboardUtil!!.getVkCode(left)
                val keyboardCodeLeft = slyVideoView.mKeyboardUtil!!.getScanCode(left)
                slyVideoView.mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendKeyboardMessage(
                        2097154, vkCodeLeft,
                        keyboardCodeLeft, 0x01, 0x00
                    )
                )
                slyVideoView.vibrate()
            }
            RockerView.Direction.DIRECTION_UP_RIGHT -> {
                // Up 4 with right 2 gives 6.
                translator.element = 6
                val vkCodeUp = slyVideoView.mKeyboardUtil!!.getVkCode(up)
                val keyboardCodeUp = slyVideoView.mKeyboardUtil!!.getScanCode(up)

                slyVideoView.mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendKeyboardMessage(
                        2097154, vkCodeUp,
                        keyboardCodeUp, 0x01, 0x00
                    )
                )
                val vkCodeRight = slyVideoView.mKeyboardUtil!!.getVkCode(right)
                val keyboardCodeRight = slyVideoView.mKeyboardUtil!!.getScanCode(right)
                slyVideoView.mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendKeyboardMessage(
                        2097154, vkCodeRight,
                        keyboardCodeRight, 0x01, 0x00
                    )
                )
                slyVideoView.vibrate()
            }
            RockerView.Direction.DIRECTION_DOWN_LEFT -> {
                // Down 8 with left 1 gives 9.
                translator.element = 9
                val vkCodeDown = slyVideoView.mKeyboardUtil!!.getVkCode(down)
                val keyboardCodeDown = slyVideoView.mKeyboardUtil!!.getScanCode(down)

                slyVideoView.mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendKeyboardMessage(
                        2097154, vkCodeDown,
                        keyboardCodeDown, 0x01, 0x00
                    )
                )
                val vkCodeLeft = slyVideoView.mKeyboardUtil!!.getVkCode(left)
                val keyboardCodeLeft = slyVideoView.mKeyboardUtil!!.getScanCode(left)
                slyVideoView.mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendKeyboardMessage(
                        2097154, vkCodeLeft,
                        keyboardCodeLeft, 0x01, 0x00
                    )
                )
                slyVideoView.vibrate()
            }
            RockerView.Direction.DIRECTION_DOWN_RIGHT -> {
                // Down 8 with right 2 gives 10, the largest mask this method sets.
                translator.element = 10
                val vkCodeDown = slyVideoView.mKeyboardUtil!!.getVkCode(down)
                val keyboardCodeDown = slyVideoView.mKeyboardUtil!!.getScanCode(down)

                slyVideoView.mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendKeyboardMessage(
                        2097154, vkCodeDown,
                        keyboardCodeDown, 0x01, 0x00
                    )
                )
                val vkCodeRight = slyVideoView.mKeyboardUtil!!.getVkCode(right)
                val keyboardCodeRight = slyVideoView.mKeyboardUtil!!.getScanCode(right)
                slyVideoView.mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendKeyboardMessage(
                        2097154, vkCodeRight,
                        keyboardCodeRight, 0x01, 0x00
                    )
                )
                slyVideoView.vibrate()

            }
            else -> {
            }
        }
        // Runs after every branch, including else, so a null direction still reports the mask left
        // by the previous call or by onStart.
        slyVideoView.translatorPressUp(translator.element, left, right, up, down)
    }

    /**
     * The mask is set to 0 before the call, so translatorPressUp receives an empty mask when the
     * touch ends.
     */
    override fun onFinish() {
        translator.element = 0
        slyVideoView.translatorPressUp(translator.element, left, right, up, down)
    }
}
