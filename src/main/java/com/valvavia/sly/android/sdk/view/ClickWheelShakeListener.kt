/*
 * Turns rocker direction events into pad key messages on the video view's data channel, and swaps
 * the rocker image to match. The shared translatorList records the keys this listener has pressed.
 * onStart clears it. Each direction call first releases every recorded key, then presses the key
 * or keys for the new direction and records them. onFinish releases the recorded keys and restores
 * the default image. Keys stay in the list until the next onStart, so every direction call and
 * onFinish resends a release for each key recorded since then, duplicates included.
 */
package com.valvavia.sly.android.sdk.view

import com.valvavia.sly.android.sdk.R
import com.valvavia.sly.android.sdk.util.NetworkByteOrderUtils
import kotlin.jvm.internal.Ref

/**
 * @Description: 连点滚轮监听回调
 */
internal class ClickWheelShakeListener(
        private val translatorList: Ref.ObjectRef<MutableList<Int>>,
        private val slyVideoView: SlyVideoView,
        private val virtualRockerView: VirtualRockerView
) : RockerView.OnShakeListener {

    /**
     * A null direction, or one not listed below, still runs the release loop but presses nothing
     * and leaves the image unchanged.
     */
    override fun direction(direction: RockerView.Direction?) {
        // Releases use the same message as presses but with 0 as the last argument. A press passes
        // the key code there as well.
        for (key in translatorList.element) {
            slyVideoView.mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendUpdatePadMessage(
                            2097168,
                            slyVideoView.mPadId, key, (0).toShort(), (0).toShort(), 0, 0, 0, 0, 0
                    )
            )
        }
        // The key codes used are 4 for left, 8 for right, 1 for up and 2 for down. A diagonal
        // presses two of them.
        when (direction) {
            RockerView.Direction.DIRECTION_LEFT -> {
                // Vibration comes before any message for every direction that presses a key.
                slyVideoView.vibrate()
                slyVideoView.mVideoView.sendDcMessage(
                        NetworkByteOrderUtils.sendUpdatePadMessage(
                                2097168,
                                slyVideoView.mPadId, 4, (0).toShort(), (0).toShort(), 0, 0, 0, 0, 4
                        )
                )
                virtualRockerView.setRockerBitmap(R.drawable.direction_left_8)
                // The key is recorded only after its press message has been sent.
                translatorList.element.add(4)
            }
            RockerView.Direction.DIRECTION_RIGHT -> {
                slyVideoView.vibrate()
                slyVideoView.mVideoView.sendDcMessage(
                        NetworkByteOrderUtils.sendUpdatePadMessage(
                                2097168,
                                slyVideoView.mPadId, 8, (0).toShort(), (0).toShort(), 0, 0, 0, 0, 8
                        )
                )
                virtualRockerView.setRockerBitmap(R.drawable.direction_right_8)
                translatorList.element.add(8)
            }
            RockerView.Direction.DIRECTION_UP -> {
                slyVideoView.vibrate()
                slyVideoView.mVideoView.sendDcMessage(
                        NetworkByteOrderUtils.sendUpdatePadMessage(
                                2097168,
                                slyVideoView.mPadId, 1, (0).toShort(), (0).toShort(), 0, 0, 0, 0, 1
                        )
                )
                virtualRockerView.setRockerBitmap(R.drawable.direction_up_8)

                translatorList.element.add(1)
            }
            RockerView.Direction.DIRECTION_DOWN -> {
                slyVideoView.vibrate()
                slyVideoView.mVideoView.sendDcMessage(
                        NetworkByteOrderUtils.sendUpdatePadMessage(
                                2097168,
                                slyVideoView.mPadId, 2, (0).toShort(), (0).toShort(), 0, 0, 0, 0, 2
                        )
                )
                virtualRockerView.setRockerBitmap(R.drawable.direction_down_8)
                translatorList.element.add(2)
            }
            // Up-left sends 4 and then 1, recording each right after its own message, so the list
            // gains the entries [4, 1].
            RockerView.Direction.DIRECTION_UP_LEFT -> {
                slyVideoView.vibrate()
                slyVideoView.mVideoView.sendDcMessage(
                        NetworkByteOrderUtils.sendUpdatePadMessage(
                                2097168,
                                slyVideoView.mPadId, 4, (0).toShort(), (0).toShort(), 0, 0, 0, 0, 4
                        )
                )
                translatorList.element.add(4)
                slyVideoView.mVideoView.sendDcMessage(
                        NetworkByteOrderUtils.sendUpdatePadMessage(
                                2097168,
                                slyVideoView.mPadId, 1, (0).toShort(), (0).toShort(), 0, 0, 0, 0, 1
                        )
                )
                translatorList.element.add(1)

                virtualRockerView.setRockerBitmap(R.drawable.direction_left_up_8)
            }
            // Down-left sends 4 and then 2.
            RockerView.Direction.DIRECTION_DOWN_LEFT -> {
                slyVideoView.vibrate()
                slyVideoView.mVideoView.sendDcMessage(
                        NetworkByteOrderUtils.sendUpdatePadMessage(
                                2097168,
                                slyVideoView.mPadId, 4, (0).toShort(), (0).toShort(), 0, 0, 0, 0, 4
                        )
                )
                translatorList.element.add(4)
                slyVideoView.mVideoView.sendDcMessage(
                        NetworkByteOrderUtils.sendUpdatePadMessage(
                                2097168,
                                slyVideoView.mPadId, 2, (0).toShort(), (0).toShort(), 0, 0, 0, 0, 2
                        )
                )
                translatorList.element.add(2)
                virtualRockerView.setRockerBitmap(R.drawable.direction_left_down_8)
            }
            // Up-right sends 8 and then 1.
            RockerView.Direction.DIRECTION_UP_RIGHT -> {
                slyVideoView.vibrate()
                slyVideoView.mVideoView.sendDcMessage(
                        NetworkByteOrderUtils.sendUpdatePadMessage(
                                2097168,
                                slyVideoView.mPadId, 8, (0).toShort(), (0).toShort(), 0, 0, 0, 0, 8
                        )
                )
                translatorList.element.add(8)
                slyVideoView.mVideoView.sendDcMessage(
                        NetworkByteOrderUtils.sendUpdatePadMessage(
                                2097168,
                                slyVideoView.mPadId, 1, (0).toShort(), (0).toShort(), 0, 0, 0, 0, 1
                        )
                )
                translatorList.element.add(1)

                // In the up-right and up-left cases the image is set after both keys, while the
                // single directions set it before recording the key.
                virtualRockerView.setRockerBitmap(R.drawable.direction_right_up_8)
            }
            // Down-right sends 8 and then 2.
            RockerView.Direction.DIRECTION_DOWN_RIGHT -> {
                slyVideoView.vibrate()
                slyVideoView.mVideoView.sendDcMessage(
                        NetworkByteOrderUtils.sendUpdatePadMessage(
                                2097168,
                                slyVideoView.mPadId, 8, (0).toShort(), (0).toShort(), 0, 0, 0, 0, 8
                        )
                )
                translatorList.element.add(8)
                slyVideoView.mVideoView.sendDcMessage(
                        NetworkByteOrderUtils.sendUpdatePadMessage(
                                2097168,
                                slyVideoView.mPadId, 2, (0).toShort(), (0).toShort(), 0, 0, 0, 0, 2
                        )
                )
                translatorList.element.add(2)
                virtualRockerView.setRockerBitmap(R.drawable.direction_right_down_8)
            }
            else -> {}
        }
    }

    /**
     * The list is not cleared here. The same keys would be released again if direction or onFinish
     * ran before the next onStart.
     */
    override fun onFinish() {
        // 松开所有已按下的方向键
        for (key in translatorList.element) {
            slyVideoView.mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendUpdatePadMessage(
                            2097168,
                            slyVideoView.mPadId, key, (0).toShort(), (0).toShort(), 0, 0, 0, 0, 0
                    )
            )
        }
        // The default image is restored even when the list was empty.
        virtualRockerView.setRockerBitmap(R.drawable.direction_default_8)

    }

    /**
     * Clearing at start keeps the releases sent later limited to keys pressed during this gesture.
     */
    override fun onStart() {
        translatorList.element.clear()

    }

}
