package com.valvavia.sly.android.sdk.view

import android.view.View
import android.widget.FrameLayout
import app.base.BaseView
import com.valvavia.sly.android.sdk.bean.VirtualKey
import com.valvavia.sly.android.sdk.util.AppUtils
import com.valvavia.sly.android.sdk.util.KeyboardUtil
import com.valvavia.sly.android.sdk.util.LogUtils
import com.valvavia.sly.android.sdk.util.NetworkByteOrderUtils
import org.webrtc.RendererCommon

/**
 * Routes virtual-wheel input to the remote side through mVideoView.sendDcMessage; mKeyboardUtil
 * must be set before a keyboard or combination key fires, because every use is a non-null
 * assertion.
 */
class SlyVideoView : FrameLayout, View.OnGenericMotionListener, View.OnTouchListener,
    WebrtcVideoView.InputCallbacks, WebrtcVideoView.ConnectWebrtcCallback,
    RendererCommon.RendererEvents, BaseView {

    /**
     * Picks the placement and alpha branch when a wheel is added: 0, 2/3 or 1/4; any other value
     * adds no view.
     */
    private var mStatus = 0
    private var mKeyboardUtil: KeyboardUtil? = null
    lateinit var mVideoView: WebrtcVideoView
    /**
     * Sent as the pad index in every 0x200010 message; -1 until assigned.
     */
    var mPadId = -1

    /**
     * 添加虚拟轮盘视图
     */
    private fun addVirtualWheelView(type: Int, list: List<VirtualKey>, f: String = "", l: String = "", status: Int = 0, w: Float = 0F, h: Float = 0F, opacity: Int = 0, replay: Boolean = true, exclude: Boolean = true) {
        // The type checks below must keep their order: 500 and up is a pad key, 200 up to 499 is a
        // mouse key, 105 is a combination and anything else is a keyboard key. Testing >= 200
        // first would send pad keys as mouse messages.
        val virtualWheelView = VirtualWheelView(context, type)
        virtualWheelView.setWheelKeys(list, f, l, replay, exclude)
        virtualWheelView.setOnWheelClickListener(object : VirtualWheelView.OnWheelClickListener {
            // Sends the last key again with its final flag at 0, the counterpart of the flag-1
            // messages that onWheelClick sends for the selected key.
            override fun onNotArea(lastVk: VirtualKey) {
                LogUtils.i("wwj", "onNotArea: ${lastVk.type}")
                // For pad types, 500 and 502 each set -1 in their own slot, and the final pad
                // field is 0 here but the pad type on selection.
                if (lastVk.type >= 500) {
                    mVideoView.sendDcMessage(
                        NetworkByteOrderUtils.sendUpdatePadMessage(
                            0x200010, mPadId, AppUtils.getPadType(lastVk.type), 0, 0, 0, 0,
                            if (lastVk.type == 500) -1 else 0, if (lastVk.type == 502) -1 else 0, 0
                        )
                    )
                } else if (lastVk.type >= 200) {
                    // 203 and 204 are scroll keys and go out as action 3 with a delta of -80 when
                    // the button maps to 5, otherwise 80; other mouse keys go out as action 1 with
                    // that button.
                    if (lastVk.type != 203 && lastVk.type != 204) {
                        mVideoView.sendDcMessage(
                            NetworkByteOrderUtils.sendMouseMessage(
                                0x20010B, 1,
                                AppUtils.getMouseButtonByType(lastVk.type), 0,
                                0,
                                if (getCurrentMouseModel() == 2) 0 else 1, 0
                            )
                        )
                    } else {
                        mVideoView.sendDcMessage(
                            NetworkByteOrderUtils.sendMouseMessage(
                                0x20010B, 3, 0, 0,
                                (if (AppUtils.getMouseButtonByType(lastVk.type) == 5) -80 else 80).toShort(), 1, 0
                            )
                        )
                    }
                } else if (lastVk.type == 105) {
                    // 合并组合键中修饰键的 vkCode
                    var modifierVkCode = 0
                    lastVk.combinationWheel.forEach { key ->
                        val primaryCode = key.primaryCode
                        if (primaryCode == -5 || primaryCode == -4 || primaryCode == -2 || primaryCode == -1) {
                            modifierVkCode = if (modifierVkCode > 0) {
                                modifierVkCode or mKeyboardUtil!!.getVkCode(key.primaryCode)
                            } else {
                                mKeyboardUtil!!.getVkCode(key.primaryCode)
                            }
                        }
                    }
                    // Modifier codes -1, -2, -4 and -5 are skipped, and every other key in the
                    // combination gets its own flag-0 message.
                    lastVk.combinationWheel.forEach { key ->
                        when {
                            key.primaryCode == -1 || key.primaryCode == -2 || key.primaryCode == -4 || key.primaryCode == -5 -> {
                            }
                            key.type >= 500 -> {
                                mVideoView.sendDcMessage(
                                    NetworkByteOrderUtils.sendUpdatePadMessage(
                                        0x200010,
                                        mPadId, AppUtils.getPadType(key.type), 0, 0, 0,
                                        0, 0, 0, 0
                                    )
                                )
                            }
                            key.type >= 200 -> {
                                if (key.type != 203 && key.type != 204) {
                                    mVideoView.sendDcMessage(
                                        NetworkByteOrderUtils.sendMouseMessage(
                                            0x20010B, 1,
                                            AppUtils.getMouseButtonByType(key.type), 0,
                                            0, if (getCurrentMouseModel() == 2) 0 else 1, 0
                                        )
                                    )
                                } else {
                                    mVideoView.sendDcMessage(
                                        NetworkByteOrderUtils.sendMouseMessage(
                                            0x20010B, 3, 0, 0,
                                            (if (AppUtils.getMouseButtonByType(key.type) == 5) -80 else 80).toShort(), 1, 0
                                        )
                                    )
                                }
                            }
                            else -> {
                                mVideoView.sendDcMessage(
                                    NetworkByteOrderUtils.sendKeyboardMessage(
                                        0x200002,
                                        mKeyboardUtil!!.getVkCode(key.primaryCode, true),
                                        mKeyboardUtil!!.getScanCode(key.primaryCode), 0, 0
                                    )
                                )
                            }
                        }
                    }
                } else {
                    // The fourth keyboard argument is 0 here and 1 when onWheelClick sends the
                    // selected key.
                    mVideoView.sendDcMessage(
                        NetworkByteOrderUtils.sendKeyboardMessage(
                            0x200002,
                            mKeyboardUtil!!.getVkCode(lastVk.primaryCode, true),
                            mKeyboardUtil!!.getScanCode(lastVk.primaryCode), 0, 0
                        )
                    )
                }
            }

            // key may be null; when present it is sent with flag 0 before selectVk is sent with
            // flag 1, after the vibration.
            override fun onWheelClick(selectVk: VirtualKey, key: VirtualKey?) {
                // Logs 0 in place of the second key's text when key is null.
                LogUtils.i("wwj", "onWheelClick: ${AppUtils.getKeyboardText(selectVk.primaryCode)}, ${key?.run { AppUtils.getKeyboardText(primaryCode) } ?: 0}")
                vibrate()
                key?.let {
                    if (it.type >= 500) {
                        mVideoView.sendDcMessage(
                            NetworkByteOrderUtils.sendUpdatePadMessage(
                                0x200010, mPadId, AppUtils.getPadType(it.type), 0, 0, 0, 0,
                                0, 0, 0
                            )
                        )
                    } else if (it.type >= 200) {
                        if (it.type == 203 || it.type == 204) {
                            mVideoView.sendDcMessage(
                                NetworkByteOrderUtils.sendMouseMessage(
                                    0x20010B, 3, 0, 0,
                                    (if (AppUtils.getMouseButtonByType(it.type) == 5) -80 else 80).toShort(), 1, 0
                                )
                            )
                        } else {
                            mVideoView.sendDcMessage(
                                NetworkByteOrderUtils.sendMouseMessage(
                                    0x20010B, 1,
                                    AppUtils.getMouseButtonByType(it.type), 0,
                                    0,
                                    if (getCurrentMouseModel() == 2) 0 else 1, 0
                                )
                            )
                        }
                    } else if (it.type == 105) {
                        it.combinationWheel.forEach { key ->
                            when {
                                key.primaryCode == -1 || key.primaryCode == -2 || key.primaryCode == -4 || key.primaryCode == -5 -> {
                                }
                                key.type >= 500 -> {
                                    mVideoView.sendDcMessage(
                                        NetworkByteOrderUtils.sendUpdatePadMessage(
                                            0x200010,
                                            mPadId, AppUtils.getPadType(key.type), 0, 0, 0,
                                            0, 0, 0, 0
                                        )
                                    )
                                }
                                key.type >= 200 -> {
                                    if (key.type == 203 || key.type == 204) {
                                        mVideoView.sendDcMessage(
                                            NetworkByteOrderUtils.sendMouseMessage(
                                                0x20010B, 3, 0, 0,
                                                (if (AppUtils.getMouseButtonByType(key.type) == 5) -80 else 80).toShort(), 1, 0
                                            )
                                        )
                                    } else {
                                        mVideoView.sendDcMessage(
                                            NetworkByteOrderUtils.sendMouseMessage(
                                                0x20010B, 1,
                                                AppUtils.getMouseButtonByType(key.type), 0,
                                                0, if (getCurrentMouseModel() == 2) 0 else 1, 0
                                            )
                                        )
                                    }
                                }
                                else -> {
                                    mVideoView.sendDcMessage(
                                        NetworkByteOrderUtils.sendKeyboardMessage(
                                            0x200002,
                                            mKeyboardUtil!!.getVkCode(key.primaryCode, true),
                                            mKeyboardUtil!!.getScanCode(key.primaryCode), 0, 0
                                        )
                                    )
                                }
                            }
                        }
                    } else {
                        // When primaryCode maps to no vk code, primaryCode itself goes out as the
                        // scan code; otherwise the scan code is 0.
                        mVideoView.sendDcMessage(
                            NetworkByteOrderUtils.sendKeyboardMessage(
                                0x200002,
                                mKeyboardUtil!!.getVkCode(it.primaryCode, true),
                                if (mKeyboardUtil?.getVkCode(it.primaryCode) == 0) it.primaryCode.toShort() else 0,
                                0, 0
                            )
                        )
                    }
                }
                when {
                    selectVk.type >= 500 -> {
                        mVideoView.sendDcMessage(
                            NetworkByteOrderUtils.sendUpdatePadMessage(
                                0x200010, mPadId, AppUtils.getPadType(selectVk.type), 0, 0, 0, 0,
                                if (selectVk.type == 500) -1 else 0, if (selectVk.type == 502) -1 else 0, AppUtils.getPadType(selectVk.type)
                            )
                        )
                    }
                    // Scroll types send nothing on selection.
                    selectVk.type >= 200 -> {
                        if (selectVk.type == 203 || selectVk.type == 204) {
                            // Returns from onWheelClick; nothing follows the when, so nothing is
                            // skipped.
                            return
                        }
                        mVideoView.sendDcMessage(
                            NetworkByteOrderUtils.sendMouseMessage(
                                0x20010B, 1,
                                AppUtils.getMouseButtonByType(selectVk.type), 0, 0,
                                if (getCurrentMouseModel() == 2) 0 else 1, 1
                            )
                        )
                    }
                    // Modifier keys are not sent on their own. Their vk codes are ORed into one
                    // value, which is used as the vk field of every other key in the combination.
                    // With no modifiers that value stays 0.
                    selectVk.type == 105 -> {
                        // 合并组合键中修饰键的 vkCode
                        var modifierVkCode = 0
                        selectVk.combinationWheel.forEach { key ->
                            val primaryCode = key.primaryCode
                            if (primaryCode == -5 || primaryCode == -4 || primaryCode == -2 || primaryCode == -1) {
                                modifierVkCode = if (modifierVkCode > 0) {
                                    mKeyboardUtil!!.getVkCode(key.primaryCode) or modifierVkCode
                                } else {
                                    mKeyboardUtil!!.getVkCode(key.primaryCode)
                                }
                            }
                        }
                        selectVk.combinationWheel.forEach { key ->
                            when {
                                key.primaryCode == -1 || key.primaryCode == -2 || key.primaryCode == -4 || key.primaryCode == -5 -> {
                                }
                                key.type >= 500 -> {
                                    mVideoView.sendDcMessage(
                                        NetworkByteOrderUtils.sendUpdatePadMessage(
                                            0x200010, mPadId, AppUtils.getPadType(key.type), 0, 0, 0,
                                            0, if (key.type == 500) -1 else 0, if (key.type == 502) -1 else 0, AppUtils.getPadType(key.type)
                                        )
                                    )
                                }
                                key.type >= 200 -> {
                                    if (key.type == 203 || key.type == 204) {
                                        // forEach is inline, so this return leaves onWheelClick
                                        // itself, and keys after a scroll key in combinationWheel
                                        // are never sent.
                                        return
                                    }
                                    mVideoView.sendDcMessage(
                                        NetworkByteOrderUtils.sendMouseMessage(
                                            0x20010B, 1,
                                            AppUtils.getMouseButtonByType(key.type), 0, 0,
                                            if (getCurrentMouseModel() == 2) 0 else 1, 1
                                        )
                                    )
                                }
                                else -> {
                                    // Carries the merged modifier vk code, not this key's own vk
                                    // code, together with this key's scan code.
                                    mVideoView.sendDcMessage(
                                        NetworkByteOrderUtils.sendKeyboardMessage(
                                            0x200002, modifierVkCode,
                                            mKeyboardUtil!!.getScanCode(key.primaryCode), 1, 0
                                        )
                                    )
                                }
                            }
                        }
                    }
                    else -> {
                        // Unlike the other keyboard sends, getVkCode is called here without the
                        // second true argument.
                        mVideoView.sendDcMessage(
                            NetworkByteOrderUtils.sendKeyboardMessage(
                                0x200002,
                                mKeyboardUtil!!.getVkCode(selectVk.primaryCode),
                                mKeyboardUtil!!.getScanCode(selectVk.primaryCode), 1, 0
                            )
                        )
                    }
                }
            }
        })
        // A tap releases this wheel and adds a fresh one. Only type, list, f, replay and exclude
        // carry over, so l, status, size and opacity fall back to their defaults.
        virtualWheelView.setOnClickListener {
            virtualWheelView.release()
            addVirtualWheelView(type, list, f, replay = replay, exclude = exclude)
        }
        when (mStatus) {
            0 -> {
                virtualWheelView.setAlpha(180)
                addAjView(virtualWheelView)
            }
            2, 3 -> {
                // With no size and no opacity given, the wheel is placed like status 0; otherwise
                // it takes the size gear and the w × h size while keeping alpha 180.
                if (w == 0f && h == 0f && opacity == 0) {
                    virtualWheelView.setAlpha(180)
                    addAjView(virtualWheelView)
                } else {
                    virtualWheelView.setAlpha(180)
                    virtualWheelView.setSizeGear(status)
                    addAjView(virtualWheelView, w, h)
                }
            }
            1, 4 -> {
                // Opacity is subtracted from full alpha, so opacity 55 gives alpha 200. Touch
                // interception is turned off in this branch.
                virtualWheelView.setAlpha(255 - opacity)
                virtualWheelView.setInterceptTouchEvent(false)
                virtualWheelView.setSizeGear(status)
                addAjView(virtualWheelView, w, h)
            }
        }
    }
}
