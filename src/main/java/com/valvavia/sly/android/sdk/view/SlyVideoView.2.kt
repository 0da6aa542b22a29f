package com.valvavia.sly.android.sdk.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.base.BaseView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.valvavia.sly.android.sdk.bean.VirtualKey
import com.valvavia.sly.android.sdk.popup.ConfigVirtualKeyPopup
import com.valvavia.sly.android.sdk.util.AppUtils
import com.valvavia.sly.android.sdk.util.KeyboardUtil
import com.valvavia.sly.android.sdk.util.LogUtils
import com.valvavia.sly.android.sdk.util.NetworkByteOrderUtils
import org.webrtc.RendererCommon

class SlyVideoView : FrameLayout, View.OnGenericMotionListener, View.OnTouchListener,
    WebrtcVideoView.InputCallbacks, WebrtcVideoView.ConnectWebrtcCallback, RendererCommon.RendererEvents, BaseView {

    companion object {
        private const val TAG = "SlyVideoView"

        private const val STATUS_IN_ROOM      = 0x0
        private const val STATUS_GET_SESSION  = 0x1
        private const val STATUS_FEEDBACKING  = 0x2
        private const val STATUS_HANDLE_AN    = 0x3
        private const val STATUS_RELEASE_AN   = 0x4
    }

    private var mStatus: Int = STATUS_IN_ROOM

    private lateinit var mVideoView: WebrtcVideoView

    private var mKeyboardUtil: KeyboardUtil? = null

    private var mPadId: Int = -1

    private var type = 303

    constructor(context: Context) : super(context)

    private fun addVirtualToolbarView(
        toolbarType: Int, vkList: List<VirtualKey>, magnitude: Int, offsetDx: Float,
        offsetDy: Float, alpha: Int, show: Boolean, noTransparent: Boolean
    ) {
        val vkToolbarView = VirtualToolbarView(context, toolbarType)
        vkToolbarView.setOnTouchKeyListener(object : VirtualToolbarView.OnTouchKeyListener {
            override fun onActionDown(vk: VirtualKey) {
                try {
                    vibrate()
                    // Types of 500 and above go out as gamepad updates. Lower types go out as
                    // keyboard messages keyed by primaryCode.
                    if (vk.type >= 500) {
                        mVideoView.sendDcMessage(
                            NetworkByteOrderUtils.sendUpdatePadMessage(
                                2097168, mPadId, AppUtils.getPadType(vk.type), 0.toShort(), 0.toShort(), 0.toShort(), 0.toShort(), 0,
                                0, AppUtils.getPadType(vk.type), false
                            )
                        )
                    } else {
                        mVideoView.sendDcMessage(
                            NetworkByteOrderUtils.sendKeyboardMessage(
                                2097154, mKeyboardUtil!!.getVkCode(vk.primaryCode), mKeyboardUtil!!.getScanCode(vk.primaryCode), 1, 0, false
                            )
                        )
                    }
                } catch (e: Exception) {
                    // Any failure is only logged, so a touch never throws out of the listener.
                    // This includes a null mKeyboardUtil hit by !! and an unset mVideoView.
                    LogUtils.i(TAG, e.message?:"")
                }
            }

            override fun onActionUp(vk: VirtualKey) {
                try {
                    if (vk.type >= 500) {
                        // This is the same pad message as on press, except the field that carried
                        // AppUtils.getPadType(vk.type) is 0 here.
                        mVideoView.sendDcMessage(
                            NetworkByteOrderUtils.sendUpdatePadMessage(
                                2097168, mPadId, AppUtils.getPadType(vk.type), 0.toShort(), 0.toShort(), 0.toShort(), 0.toShort(), 0,
                                0, 0, false
                            )
                        )
                    } else {
                        // Release is sent with state 0, where the press used 1, and the vk code is
                        // looked up with the extra true flag.
                        mVideoView.sendDcMessage(
                            NetworkByteOrderUtils.sendKeyboardMessage(
                                2097154, mKeyboardUtil!!.getVkCode(vk.primaryCode, true), mKeyboardUtil!!.getScanCode(vk.primaryCode), 0, 0, false
                            )
                        )
                    }
                } catch (e: Exception) {
                    LogUtils.i(TAG, e.message?:"")
                }
            }
        })
        vkToolbarView.setToolbarKeys(vkList, show, noTransparent)
        vkToolbarView.setOnClickListener {
            // While in STATUS_HANDLE_AN, clicks only show the toast and never open the config
            // popup.
            if (mStatus == STATUS_HANDLE_AN) {
                showToast("工具栏按键不支持合并")
                return@setOnClickListener
            }
            // The config popup opens only while the toolbar intercepts touches. The session and
            // release branches below turn this off.
            if (vkToolbarView.isInterceptTouchEvent) {
                ConfigVirtualKeyPopup(
                    context, toolbarType, vkToolbarView.sizeGear, vkToolbarView.keyPressBean,
                    vkToolbarView.toolbarVkList
                ).let {  popup ->
                    popup.setOnConfigVkListener(object : ConfigVirtualKeyListener(vkToolbarView, this){
                        override fun onPadStyle(am: Int, vol: Int) {
                            super.onPadStyle(am, vol)
                            // Pad style 2 sends nothing. Type 200 sends vol as is and type 201
                            // sends vol + 128 (vol 10 gives 138). With the initial type of 303,
                            // neither branch sends.
                            if (am !=  2) {
                                if (type == 200) {
                                    mVideoView.sendDcMessage(NetworkByteOrderUtils.updateResistanceMessage(vol))
                                } else if (type == 201) {
                                    mVideoView.sendDcMessage(NetworkByteOrderUtils.updateResistanceMessage(vol + 128))
                                }
                            }
                        }

                    })
                    XPopup.Builder(context)
                        .T(false)
                        .R(false)
                        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                        .asCustom(popup)
                        .show()
                }
            }
        }
        when(mStatus){
            STATUS_IN_ROOM -> {
                vkToolbarView.setAlpha(180)
                addAjView(vkToolbarView)
            }
            STATUS_FEEDBACKING, STATUS_HANDLE_AN -> {
                // All-zero offsets and alpha mean default placement, and magnitude is ignored in
                // that case.
                if (offsetDx == 0f && offsetDy == 0f && alpha == 0) {
                    vkToolbarView.setAlpha(180)
                    addAjView(vkToolbarView)
                } else {
                    vkToolbarView.setAlpha(180)
                    vkToolbarView.sizeGear      = magnitude
                    addAjView(vkToolbarView, offsetDx, offsetDy)
                }
            }
            STATUS_GET_SESSION, STATUS_RELEASE_AN -> {
                // Alpha is stored as transparency: 0 gives fully opaque 255, and 55 gives 200.
                vkToolbarView.setAlpha(255 - alpha)
                vkToolbarView.isInterceptTouchEvent  = false
                vkToolbarView.sizeGear          = magnitude

                addAjView(vkToolbarView, offsetDx, offsetDy)
            }
        }
    }
}
