package com.valvavia.sly.android.sdk.view

import android.content.Context
import android.content.ServiceConnection
import android.hardware.input.InputManager
import android.text.TextUtils
import android.view.InputDevice
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import app.base.BaseView
import com.valvavia.internetbar.sdk.input.ControllerHandler
import com.valvavia.internetbar.sdk.input.InputCaptureProvider
import com.valvavia.internetbar.sdk.input.KeyboardTranslator
import com.valvavia.sly.android.sdk.bean.ConnectBean
import com.valvavia.sly.android.sdk.bean.ConnectInfo
import com.valvavia.sly.android.sdk.bean.CustomKeyBean
import com.valvavia.sly.android.sdk.bean.GameConfigInfo
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.sdk.listener.EventObserver
import com.valvavia.sly.android.sdk.manager.SocketManager
import com.valvavia.sly.android.sdk.track.TrackDssp
import com.valvavia.sly.android.sdk.util.AppUtils
import com.valvavia.sly.android.sdk.util.CacheMemoryUtils
import com.valvavia.sly.android.sdk.util.FileUtils
import com.valvavia.sly.android.sdk.util.HttpUtils
import com.valvavia.sly.android.sdk.util.KeyboardUtil
import com.valvavia.sly.android.sdk.util.KeyboardUtils
import com.valvavia.sly.android.sdk.util.LogUtils
import com.valvavia.sly.android.sdk.util.NetworkByteOrderUtils
import java.util.ArrayList
import java.util.HashMap
import org.webrtc.RendererCommon

class SlyVideoView(context: Context) : FrameLayout(context), View.OnGenericMotionListener, View.OnTouchListener,
    WebrtcVideoView.InputCallbacks,
    WebrtcVideoView.ConnectWebrtcCallback, RendererCommon.RendererEvents, BaseView {

    var mStartUpSuccess: Boolean = false

    lateinit var mVideoView: WebrtcVideoView
    lateinit var mCvkHead: LinearLayout
    lateinit var mCvkSave: TextView

    private var mCurrentIsFullscreen = false
    private var mCustomKeyBean: CustomKeyBean? = null
    private var mChangeCustomKeyBean: CustomKeyBean? = null
    private var mMoreItems: Array<String>? = null

    @Volatile
    private var mConnectionState: String? = null
    val mLastRtcStatsMap = HashMap<String, Any>()

    @Volatile
    var mSocketManager: SocketManager? = null

    var mKeyboardUtil: KeyboardUtil? = null

    @Volatile
    private var mWebrtcConnecting: Boolean = false

    private var mStartGameTime: Long = 0

    private var controllerHandler: ControllerHandler? = null
    private var connectedToUsbDriverService = false

    private var inputCaptureProvider: InputCaptureProvider? = null

    private var mouseNavButtons = false

    private var grabbedInput = true

    private var mEventObserver: EventObserver? = null
    var mLoadState: Int = 0
    var mConnectBean: ConnectBean? = null
    var mConnectInfo: ConnectInfo? = null

    private var virtualViews = ArrayList<BaseFloatView>()
    private var mergeVkList = ArrayList<BaseFloatView>()
    lateinit var mHandler: SlyVideoViewHandler

    private lateinit var usbDriverServiceConnection: ServiceConnection

    fun customSet(customKeyBean: CustomKeyBean, isChangeModel: Boolean) {
        LogUtils.i("dev", "customSet isChangeMode=$isChangeModel")
        mEventObserver?.onShowHideFloatBall(false)

        if (isChangeModel) {
            this.mChangeCustomKeyBean = customKeyBean
        } else {
            this.mCustomKeyBean = customKeyBean
        }
        mergeVkList.clear()

        // 进入自定义键位
        setCvkMode()
        // A null configId means no user layout exists. The official layout is looked up in the
        // cached config under "official_<mode>", for example "official_1". If that is absent or
        // empty, it is requested from the server.
        if (customKeyBean.configId == null) {
            // 空的，获取官方键位
            mMoreItems = (if (customKeyBean.mode == 1) {
                arrayOf("切换至手柄模式", "还原默认")
            } else {
                arrayOf("切换至键鼠模式", "还原默认", "初始化手柄按键")
            })

            var config: String? = null
            val gameConfigInfo = getGameConfigInfo()
            val configMap = gameConfigInfo?.configMap
            if (gameConfigInfo != null && configMap != null) {
                val key = String.format("%s_%s", "official", customKeyBean.mode)
                config = configMap[key]
            }

            if (TextUtils.isEmpty(config)) {
                val token = mConnectInfo?.token
                // The result comes back under REQUEST_VB_DETAIL_THREE. On error, mode 2 falls back
                // to the bundled hand_shank.json layout.
                HttpUtils.requestVbDetail(
                    this,
                    token,
                    mConnectBean?.gameId ?: 0L,
                    customKeyBean.mode,
                    KeyOptionsDialog.REQUEST_VB_DETAIL_THREE
                )
            } else {
                customKeyBean.config = config
                showVirtualKey(customKeyBean, 2)
            }
        } else {
            mMoreItems = (if (customKeyBean.mode == 1) {
                arrayOf("设置按键名称", "切换至手柄模式", "还原默认", "删除按键")
            } else {
                arrayOf("设置按键名称", "切换至键鼠模式", "还原默认", "初始化手柄按键", "删除按键")
            })

            showVirtualKey(customKeyBean, 2)
        }
    }

    fun getArchiveListData(shareNo: String) {
        val token = mConnectInfo?.token
        // mConnectInfo must be set here, or `!!` throws. token and serial may still be null.
        val acid = mConnectInfo!!.acid
        HttpUtils.requestGameSdkGf(
            this,
            token,
            acid,
            mConnectInfo?.serial, shareNo,
            4100
        )
    }

    fun getGameConfigInfo(): GameConfigInfo? {
        // Kotlin turns a null userId or gameId into the string "null", so the lookup still runs
        // with that key.
        val uid = mConnectInfo?.userId.toString()
        val gameId = mConnectBean?.gameId.toString()
        return AppUtils.getGameConfigInfo(uid, gameId)
    }

    fun deleteMyVbSuccess() {
        LogUtils.i("dev", "deleteMyVbSuccess")
        showVirtualKey()

        mCvkHead.visibility = View.GONE
        mEventObserver?.onShowHideFloatBall(true)
    }


    /**
     * Pointer capture is requested again before the config is cached and touch input is
     * re-initialized.
     */
    fun dismiss(info: GameConfigInfo?) {
        postRequestPointerCapture()
        cacheGameConfig(info)
        initTouchContext()
    }

    override fun end(code: Int) {
        when (code) {
            4098 -> {
                // The save button is re-enabled and its label restored once request 4098 ends.
                mCvkSave.isEnabled = true
                mCvkSave.text = "保存"
            }
        }
    }

    override fun error(throwable: Throwable?, requestCode: Int) {
        when (requestCode) {
            4099 -> {
                // The queued 12291 message is removed so it cannot run after this failure is
                // reported.
                mHandler.removeMessages(12291)
                // An ApiException reports 8194 and any other error reports 8224. Tracking uses the
                // server error code, or 10 when there is none.
                val code = if (throwable is ApiException) {
                    8194
                } else {
                    8224
                }
                mEventObserver?.onConnectFailed(AppUtils.getJSONObject(code, throwable?.message))

                if (throwable is ApiException) {
                    TrackDssp.trackEvent(
                        getCludGameSdkBoot(
                            1, throwable.errorCode, throwable.message
                        )
                    )
                } else {
                    TrackDssp.trackEvent(getCludGameSdkBoot(1, 10, throwable?.message))
                }
            }

            4100 -> {
                mEventObserver?.onFailed(
                    AppUtils.getJSONObject(8211, throwable?.message)
                )
            }

            4101 -> {
                mEventObserver?.onFailed(AppUtils.getJSONObject(8212, throwable?.message))
            }

            4102 -> {
                // The queued 12289 message is removed before the failure is reported.
                mHandler.removeMessages(12289)
                mEventObserver?.onFailed(AppUtils.getJSONObject(8213, throwable?.message))
            }

            // 4103 failures are dropped without notice. Keeping this branch stops them from
            // reaching the toast in the else branch.
            4103 -> {
            }

            4104 -> {
                mEventObserver?.onFailed(AppUtils.getJSONObject(8217, throwable?.message))
            }

            KeyOptionsDialog.REQUEST_VB_DETAIL_THREE -> {
                LogUtils.i("dev", "error: REQUEST_VB_DETAIL_THREE")
                val customKeyBean = mCustomKeyBean
                if (customKeyBean?.mode == 2) {
                    val handShankMap =
                        FileUtils.readInputStream(context.assets.open("hand_shank.json"), "utf-8")
                    customKeyBean.config = AppUtils.fromVkList(AppUtils.getDefaultHandShank(handShankMap))
                }
                showVirtualKey(mCustomKeyBean, 2)
            }

            4115 -> {
                mEventObserver?.onFailed(AppUtils.getJSONObject(4115, throwable?.message))
            }

            else -> {
                // Any unlisted request code only shows a toast. An ApiException shows its own
                // message and anything else shows a generic retry message.
                if (throwable is ApiException) {
                    showToast(throwable.message)
                } else {
                    showToast("服务器开小差，请稍候重试")
                }
            }
        }
    }

    override fun handleKeyDown(event: KeyEvent): Boolean {
        // Only capture input if we're in game
        if (!mCurrentIsFullscreen) {
            return false
        }
        if (!mStartUpSuccess) {
            return false
        }

        val flags = event.flags
        // Keys from on-screen virtual hard keys are returned unhandled so the system still acts on
        // them.
        if (flags and KeyEvent.FLAG_VIRTUAL_HARD_KEY != 0) {
            return false
        }
        // A mouse back button is sent to the remote side as a mouse message instead of acting as
        // Android back. Key down sends the final byte 1 and key up sends 0, so the two handlers
        // must stay paired. Mouse model 2 sends 0 in that field and every other model sends 1.
        if (!mouseNavButtons && (event.source == InputDevice.SOURCE_MOUSE || event.source == InputDevice.SOURCE_MOUSE_RELATIVE) &&
            (event.keyCode == KeyEvent.KEYCODE_BACK)
        ) {
            val mMouseModel = getCurrentMouseModel()
            mVideoView.sendDcMessage(
                NetworkByteOrderUtils.sendMouseMessage(
                    2097419,
                    1,
                    2,
                    0.toShort(),
                    0.toShort(),
                    if (mMouseModel == 2) 0 else 1,
                    1.toByte()
                )
            )
            //屏蔽back
            return true
        }

        // Controller devices are offered to the controller handler first, and anything it does not
        // consume falls through to the keyboard path. controllerHandler must be set before events
        // arrive from a controller device, or the `!!` throws.
        var i = if (ControllerHandler.isGameControllerDevice(event.device)) {
            //处理手柄
            controllerHandler!!.handleButtonDown(event)
        } else {
            false
        }

        //处理键鼠
        if (!i) {
            val translateEvent = KeyboardTranslator.translate(event.keyCode)
            // translate returns 0 for key codes it does not know, and those stay unhandled so the
            // system can act on them.
            if (translateEvent == 0) {
                // Ignore key codes we don't know about
                i = false
            } else {
                // Special keys are checked before grabbedInput, so they still work when input is
                // not grabbed.
                if (handleSpecialKeys(event.keyCode, true)) {
                    i = true
                } else if (!grabbedInput) {
                    // Not grabbing
                    i = false
                } else {
                    val vk = mKeyboardUtil!!.getVkCode(translateEvent)

                    mVideoView.sendDcMessage(
                        NetworkByteOrderUtils.sendKeyboardMessage(
                            2097154,
                            vk,
                            mKeyboardUtil!!.getScanCode(translateEvent),
                            1,
                            0
                        )
                    )
                    i = true
                }
            }
        }
        return i
    }

    override fun handleKeyUp(event: KeyEvent): Boolean {
        // Only capture input if we're in game
        if (!mCurrentIsFullscreen) {
            return false
        }
        if (!mStartUpSuccess) {
            return false
        }

        val flags = event.flags
        if (flags and KeyEvent.FLAG_VIRTUAL_HARD_KEY != 0) {
            return false
        }

        /*处理鼠标上的返回键*/
        if (!mouseNavButtons && (event.source == InputDevice.SOURCE_MOUSE || event.source == InputDevice.SOURCE_MOUSE_RELATIVE) &&
            (event.keyCode == KeyEvent.KEYCODE_BACK)
        ) {
            val mMouseModel = getCurrentMouseModel()
            mVideoView.sendDcMessage(
                NetworkByteOrderUtils.sendMouseMessage(
                    2097419,
                    1,
                    2,
                    0.toShort(),
                    0.toShort(),
                    if (mMouseModel == 2) 0 else 1,
                    0.toByte()
                )
            )
            //屏蔽back
            return true
        }

        //处理手柄
        var i = if (ControllerHandler.isGameControllerDevice(event.device)) {
            controllerHandler!!.handleButtonUp(event)
        } else {
            false
        }

        //处理键鼠
        if (!i) {
            val translateEvent: Int = KeyboardTranslator.translate(event.keyCode)
            if (translateEvent == 0) {
                // Ignore key codes we don't know about
                i = false
            } else {
                if (handleSpecialKeys(event.keyCode, false)) {
                    i = true
                } else if (!grabbedInput) {
                    // Not grabbing
                    i = false
                } else {
                    // Key up passes true to getVkCode and sends 0 where key down sends 1, so one
                    // press becomes a down and up pair on the remote side.
                    val vk = mKeyboardUtil!!.getVkCode(translateEvent, true)
                    mVideoView.sendDcMessage(
                        NetworkByteOrderUtils.sendKeyboardMessage(
                            2097154,
                            vk,
                            mKeyboardUtil!!.getScanCode(translateEvent),
                            0,
                            0
                        )
                    )
                    i = true
                }
            }
        }
        return i
    }

    fun copyToClipboard(clipboardText: String) {
        mVideoView.sendDcMessage(
            NetworkByteOrderUtils.sendClipboardMessage(
                2097436,
                clipboardText
            )
        )
    }

    /**
     * 继续游戏
     */
    fun continueGame() {
        val mMouseModel = getCurrentMouseModel()
        mVideoView.sendDcMessage(
            NetworkByteOrderUtils.sendMouseMessage(
                2097419,
                2,
                0,
                0.toShort(),
                0.toShort(),
                if (mMouseModel == 2) 0 else 1,
                0.toByte()
            )
        )
    }

    /**
     * 退出游戏
     */
    fun destroy() {
        // The whole teardown shares one try block, so an exception in any step skips all the steps
        // after it. If mHandler was never initialized, the first removeMessages call throws and
        // nothing below it runs.
        try {
            removeAllVirtualViews()
            // Pending handler messages are removed first so none of them runs against the state
            // torn down below.
            mHandler.removeMessages(12291)
            mHandler.removeMessages(12289)
            mHandler.removeMessages(12290)
            mHandler.removeMessages(12292)
            mHandler.removeMessages(12293)
            mHandler.removeMessages(12294)
            mHandler.removeMessages(12296)
            mHandler.removeMessages(12297)

            inputCaptureProvider?.destroy()
            controllerHandler?.stop()
            controllerHandler?.let {
                (context.getSystemService(Context.INPUT_SERVICE) as InputManager).unregisterInputDeviceListener(
                    it
                )
            }
            if (connectedToUsbDriverService) {
                // The flag is cleared before unbinding, so a second destroy never unbinds again,
                // even if unbindService throws.
                connectedToUsbDriverService = false
                context.unbindService(usbDriverServiceConnection)
            }
            // mKeyboardUtil is released only when it is showing; a hidden one is kept.
            val isShowKeyboard = mKeyboardUtil != null && mKeyboardUtil!!.isShow()
            if (isShowKeyboard) {
                mKeyboardUtil?.dismiss()
                mKeyboardUtil = null
            }
            KeyboardUtils.hideSoftInput(this)
            mVideoView.stop()
            mConnectionState = null
            mLastRtcStatsMap.clear()

            mLoadState = 0
            this.mStartUpSuccess = false
            LogUtils.i("webrtc", "signal sendClose")
            mSocketManager?.disconnect()
            mSocketManager = null
            // With the observer cleared, callbacks that arrive after destroy report nothing.
            mEventObserver = null
            mStartGameTime = 0
            mWebrtcConnecting = false

            // The "special_set" entry is removed from the shared memory cache.
            CacheMemoryUtils.getInstance().remove("special_set")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 按透明度等级设置所有虚拟键的透明度
     */
    fun keyTransparencyChanged(transparency: Int) {
        if (virtualViews.size > 0) {
            for (v in virtualViews) {
                when (v) {
                    is KeyPressViewNew -> {
                        // Each transparency level removes 5 from full opacity: level 0 gives 255,
                        // level 10 gives 205, level 20 gives 155. The same value is applied to
                        // every virtual key type listed here; other view types are left unchanged.
                        v.setAlpha(255 - transparency * 5)
                    }

                    is MouseViewNew -> {
                        v.setAlpha(255 - transparency * 5)
                    }

                    is VirtualRockerView -> {
                        v.setAlpha(255 - transparency * 5)
                    }

                    is NoRuleView -> {
                        v.setAlpha(255 - transparency * 5)
                    }

                    is VirtualWheelView -> {
                        v.setAlpha(255 - transparency * 5)
                    }

                    is VirtualToolbarView -> {
                        v.setAlpha(255 - transparency * 5)
                    }
                }
            }
        }
    }
}
