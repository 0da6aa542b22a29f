/*
 * Turns rocker callbacks into gamepad d-pad updates sent through slyVideoView.mVideoView, and
 * swaps the rocker artwork to match. The bit currently held lives in the translator holder, which
 * is passed in, so its creator sees the same value. onStart zeroes it. Each direction call first
 * sends a release for the held bit, if there is one, and then stores and sends the new bit.
 * onFinish sends a final update whose last field is 0 and restores the default bitmap.
 */
package com.valvavia.sly.android.sdk.view

import com.valvavia.sly.android.sdk.R
import com.valvavia.sly.android.sdk.util.NetworkByteOrderUtils
import kotlin.jvm.internal.Ref

/**
 * Maps rocker directions to gamepad d-pad buttons.
 * The d-pad state uses bits: up = 1, down = 2, left = 4, right = 8.
 */
class ClickWheelPadListener(
    private val translator: Ref.IntRef, private val slyVideoView: SlyVideoView,
    private val virtualRockerView: VirtualRockerView
) : RockerView.OnShakeListener {

    /**
     * Clearing the bit here means the first direction call of a touch sends no release message.
     */
    override fun onStart() {
        translator.element = 0
    }

    override fun direction(direction: RockerView.Direction?) {
        // 2097168 is the pad update message type; release the previous d-pad state first
        if (translator.element != 0) {
            // The release carries the previous bit in the third field and zero in every later
            // field, so its last field is 0.
            slyVideoView.mVideoView.sendDcMessage(
                NetworkByteOrderUtils.sendUpdatePadMessage(
                    2097168, slyVideoView.mPadId, translator.element,
                    0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
                )
            )
        }
        // Each branch vibrates, stores its bit and repeats it in the last field; for left that is
        // 4 in both places. Diagonals and null fall to else, so after the release nothing new is
        // pressed and the bitmap stays as it was.
        when (direction) {
            RockerView.Direction.DIRECTION_LEFT -> {
                slyVideoView.vibrate()
                translator.element = 4
                slyVideoView.mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendUpdatePadMessage(
                        2097168, slyVideoView.mPadId, translator.element,
                        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, translator.element
                    )
                )
                virtualRockerView.setRockerBitmap(R.drawable.direction_left)
            }
            RockerView.Direction.DIRECTION_RIGHT -> {
                slyVideoView.vibrate()
                translator.element = 8
                slyVideoView.mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendUpdatePadMessage(
                        2097168, slyVideoView.mPadId, translator.element,
                        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, translator.element
                    )
                )
                virtualRockerView.setRockerBitmap(R.drawable.direction_right)
            }
            RockerView.Direction.DIRECTION_UP -> {
                slyVideoView.vibrate()
                translator.element = 1
                slyVideoView.mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendUpdatePadMessage(
                        2097168, slyVideoView.mPadId, translator.element,
                        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, translator.element
                    )
                )
                virtualRockerView.setRockerBitmap(R.drawable.direction_up)
            }
            RockerView.Direction.DIRECTION_DOWN -> {
                slyVideoView.vibrate()
                translator.element = 2
                slyVideoView.mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendUpdatePadMessage(
                        2097168, slyVideoView.mPadId, translator.element,
                        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, translator.element
                    )
                )
                virtualRockerView.setRockerBitmap(R.drawable.direction_down)
            }
            else -> {
            }
        }
    }

    /**
     * translator.element is not cleared here, so it keeps the last bit. If direction runs again
     * without onStart, that bit gets one more release message first.
     */
    override fun onFinish() {
        slyVideoView.mVideoView.sendDcMessage(
            NetworkByteOrderUtils.sendUpdatePadMessage(
                2097168, slyVideoView.mPadId, translator.element,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0
            )
        )
        virtualRockerView.setRockerBitmap(R.drawable.direction_default)
    }
}
