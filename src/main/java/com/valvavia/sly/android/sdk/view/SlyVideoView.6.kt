package com.valvavia.sly.android.sdk.view

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import app.base.BaseView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.valvavia.sly.android.sdk.bean.ConnectBean
import com.valvavia.sly.android.sdk.bean.KeyPressBean
import com.valvavia.sly.android.sdk.manager.SocketManager
import com.valvavia.sly.android.sdk.popup.ConfigVirtualKeyPopup
import com.valvavia.sly.android.sdk.util.AppUtils
import com.valvavia.sly.android.sdk.util.LogUtils
import com.valvavia.sly.android.sdk.util.NetworkByteOrderUtils
import socket.SignalListener
import kotlin.experimental.inv
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import org.json.JSONObject
import org.webrtc.RendererCommon

class SlyVideoView : FrameLayout, View.OnGenericMotionListener, View.OnTouchListener,
    WebrtcVideoView.InputCallbacks, WebrtcVideoView.ConnectWebrtcCallback,
    RendererCommon.RendererEvents, BaseView {

    /**
     * Must be assigned before any input callback fires. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mVideoView: WebrtcVideoView

    private var mStatus = 0

    // 是否连接到本地机器上
    private var connectLocalMachine = false

    // 信令服务器连接参数
    var mConnectBean: ConnectBean? = null

    // 信令服务器管理者
    @Volatile
    var mSocketManager: SocketManager? = null

    // webrtc连接状态
    @Volatile
    var mConnectionState: String? = null
        private set

    // 正在连接webrtc状态
    @Volatile
    private var mWebrtcConnecting = false

    // 与信令服务器断开连接的原因
    var signalReason: String? = null

    /**
     * -1 until assigned. It is sent as the pad id in every pad message.
     */
    var mPadId = -1

    private fun clickNoRuleView(
        type: Int,
        text: String = "",
        subText: String = "",
        sizeGear: Int = 0,
        posX: Float = 0F,
        posY: Float = 0F,
        alphaOffset: Int = 0,
        vibrator: Boolean = true,
        frequencyOpen: Boolean = true,
        outerRatio: Int = 1,
        frequencyValue: Int = 4,
        textColor: Int = 0
    ) {
        val noRuleView = NoRuleView(context, type)
        noRuleView.setText(text, subText, vibrator, frequencyOpen, outerRatio, textColor)
        noRuleView.frequencyValue = frequencyValue
        noRuleView.setOnTouchKeyListener(object : NoRuleView.OnTouchKeyListener {
            override fun onActionDown(fromTouch: Boolean) {
                vibrate()
                when (type) {
                    // Type 500 puts -1 (0xFF) in the first byte after the four zero fields, and
                    // 502 puts it in the second. All other types send both as 0.
                    500 -> mVideoView.sendDcMessage(NetworkByteOrderUtils.sendUpdatePadMessage(
                        0x200010, mPadId,
                        AppUtils.getPadType(type), 0, 0, 0, 0,
                        (-1).toByte(), 0, AppUtils.getPadType(type), fromTouch
                    ))
                    502 -> mVideoView.sendDcMessage(NetworkByteOrderUtils.sendUpdatePadMessage(
                        0x200010, mPadId,
                        AppUtils.getPadType(type), 0, 0, 0, 0,
                        0, (-1).toByte(), AppUtils.getPadType(type), fromTouch
                    ))
                    else -> mVideoView.sendDcMessage(NetworkByteOrderUtils.sendUpdatePadMessage(
                        0x200010, mPadId,
                        AppUtils.getPadType(type), 0, 0, 0, 0,
                        0, 0, AppUtils.getPadType(type), fromTouch
                    ))
                }
            }

            override fun onActionUp(fromTouch: Boolean) {
                // Release sends the same message with every field zeroed, including the trailing
                // pad type, whatever the key type is.
                mVideoView.sendDcMessage(NetworkByteOrderUtils.sendUpdatePadMessage(
                    0x200010, mPadId,
                    AppUtils.getPadType(type), 0, 0, 0, 0, 0, 0, 0, fromTouch
                ))
            }
        })

        noRuleView.setOnClickListener {
            // In status 3 these keys cannot be configured, so the popup is not opened.
            if (mStatus == 3) {
                showToast("LT、LB、RT、RB等按键不支持合并")
                return@setOnClickListener
            }
            // 弹出配置弹窗
            val popupView = ConfigVirtualKeyPopup(
                context,
                type,
                noRuleView.sizeGear,
                noRuleView.keyMode,
                noRuleView.frequencyValue,
                noRuleView.keyPressBean
            )
            popupView.setOnConfigVkListener(NoRuleConfigVkListener(noRuleView, this))
            // Outside touches do not close the popup, so it closes only through its own controls.
            XPopup.Builder(context).dismissOnTouchOutside(false).hasShadowBg(false)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter).asCustom(popupView).show()
        }

        // Placement depends on mStatus. Statuses 2 and 3 use alpha 180, and an all-zero position
        // and alpha means default placement. Statuses 1 and 4 use the saved alpha and position and
        // turn touch interception off. Status 0 uses default placement. Any other status never
        // adds the view.
        when (mStatus) {
            2, 3 -> {
                if (posX == 0F && posY == 0F && alphaOffset == 0) {
                    noRuleView.setAlpha(180)
                    addAjView(noRuleView)
                } else {
                    noRuleView.setAlpha(180)
                    // sizeGear is applied only when a saved position is used.
                    noRuleView.sizeGear = sizeGear
                    addAjView(noRuleView, posX, posY)
                }
            }
            1, 4 -> {
                noRuleView.setAlpha(255 - alphaOffset)
                noRuleView.setInterceptTouchEvent(false)
                noRuleView.sizeGear = sizeGear
                addAjView(noRuleView, posX, posY)
            }
            0 -> {
                noRuleView.setAlpha(180)
                addAjView(noRuleView)
            }
        }
    }

    private fun clickWheel(
        type: Int,
        sizeGear: Int,
        posX: Float,
        posY: Float,
        isOpenRR: Boolean,
        isOpenLR: Boolean,
        alphaOffset: Int
    ) {
        try {
            val virtualRockerView = VirtualRockerView(context, type, mStatus)
            virtualRockerView.isOpenRightHalfScreenRocker = isOpenRR
            virtualRockerView.isOpenLeftHalfScreenRocker = isOpenLR
            if (type in 300..301) {
                // Each rocker gets its own Ref holder, so listener state is never shared between
                // views.
                val offsetSmall = Ref.IntRef()
                val maxX = if (type == 301) 4 else 80
                val maxY = if (type == 301) 7 else 79
                val maxXPredict = if (type == 301) 26 else 82
                val maxYPredict = if (type == 301) 22 else 81
                virtualRockerView.setOnShakeListener(
                    WheelShakeListener1(offsetSmall, this, maxX, maxY, maxXPredict, maxYPredict))
            } else if (type in 302..303) {
                // 摇杆
                val mOnAngleChangeListener: RockerView.OnAngleChangeListener = object : RockerView.OnAngleChangeListener {
                    var oldLenX = 0
                    var oldLenY = 0

                    override fun angle(angle: Double, len_x: Int, len_y: Int) {
                        // Repeated coordinates are dropped. oldLenX/oldLenY are updated only after
                        // a send, so they always hold the last values actually sent.
                        if (len_x == oldLenX && len_y == oldLenY) {
                            return
                        }
                        LogUtils.i(
                            "wwj",
                            "type: $type, oldLenX: $oldLenX, oldLenY: $oldLenY, rRockerSensity: ${getGameConfigInfo()?.rRockerSensity}"
                        )
                        if (type == 303) {
                            if (mConnectBean?.rSensityType == 2) {
                                val sensitivity = getGameConfigInfo()?.rRockerSensity ?: 1f
                                // Linear scaling by rRockerSensity. toInt().toShort() keeps only
                                // the low 16 bits, so a product outside the Short range wraps
                                // instead of clamping.
                                val lenX = (len_x * sensitivity).toInt().toShort()
                                val lenY = (len_y * sensitivity).toInt().toShort()
                                // Y is sent bitwise-inverted (inv(y) = -y - 1, e.g. 100 -> -101),
                                // which flips the vertical axis. Every rocker send here and in
                                // onFinish follows the same rule.
                                sendPadRockerMessage(type, lenX, lenY.inv().toShort())
                                LogUtils.i("wwj", "type: $type, lenX: $len_x, lenY: $len_y, $lenX, ${lenY.inv()}")
                            } else {
                                val posSensitivity = getGameConfigInfo()?.rRockerSensity ?: 0f
                                val negSensitivity = 1 - posSensitivity
                                // Response curve: each axis is scaled by posSensitivity + (1 -
                                // posSensitivity) * |len| / 32768, so small deflections are damped
                                // and full deflection passes through. For example, with
                                // sensitivity 0.5 and len_x 16384 the factor is 0.75, giving
                                // 12288; at 32768 the factor is 1. With the default of 0 the
                                // output is len_x * |len_x| / 32768.
                                val lenX = (len_x * (posSensitivity + negSensitivity * abs(len_x) / 32768)).toInt().toShort()
                                val lenY = (len_y * (posSensitivity + negSensitivity * abs(len_y) / 32768)).toInt().toShort()
                                sendPadRockerMessage(type, lenX, lenY.inv().toShort())
                                LogUtils.i("wwj", "type: $type, lenX: $len_x, lenY: $len_y, $lenX, ${lenY.inv()}")
                            }
                        } else {
                            // Types other than 303 are forwarded without sensitivity scaling.
                            val lenX = len_x.toShort()
                            val lenY = len_y.toShort()
                            sendPadRockerMessage(type, lenX, lenY.inv().toShort())
                        }
                        oldLenX = len_x
                        oldLenY = len_y
                    }

                    override fun onFinish() {
                        // 分阶段将摇杆归零
                        val listX = listOf(oldLenX / 5, oldLenX / 10, oldLenX / 20, 0)
                        val listY = listOf(oldLenY / 5, oldLenY / 10, oldLenY / 20, 0)
                        listY.forEachIndexed { index, lenY ->
                            sendPadRockerMessage(type, listX[index].toShort(), lenY.toShort().inv())
                        }
                        // Resetting to centre makes the next angle() compare against 0,0, so the
                        // first move after a release is never skipped.
                        oldLenX = 0
                        oldLenY = 0
                    }

                    override fun onStart() {
                        vibrate()
                    }
                }
                virtualRockerView.setOnAngleChangeListener(mOnAngleChangeListener)
            } else if (type == 304) {
                val uiState = Ref.IntRef()
                virtualRockerView.setOnShakeListener(WheelShakeListener3(uiState, this, virtualRockerView))
            } else if (type == 305) {
                val mFilterR = Ref.ObjectRef<MutableList<Int>>()
                mFilterR.element = mutableListOf()
                virtualRockerView.setOnShakeListener(WheelShakeListener4(mFilterR, this, virtualRockerView))
            }
            virtualRockerView.setOnClickListener {
                if (mStatus == 3) {
                    showToast("摇杆按键不支持合并")
                    return@setOnClickListener
                }
                // 弹出配置弹窗
                val popupView = ConfigVirtualKeyPopup(
                    context,
                    type,
                    virtualRockerView.sizeGear,
                    KeyPressBean(
                        isAlwaysPress = virtualRockerView.isOpenRightHalfScreenRocker,
                        isFireLongPress = virtualRockerView.isOpenLeftHalfScreenRocker
                    )
                )
                popupView.setOnConfigVkListener(RockerConfigVkListener(virtualRockerView, this))
                XPopup.Builder(context).dismissOnTouchOutside(false).hasShadowBg(false)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter).asCustom(popupView).show()
            }
            when (mStatus) {
                2, 3 -> {
                    if (posX == 0F && posY == 0F && alphaOffset == 0) {
                        virtualRockerView.setAlpha(180)
                        addAjView(virtualRockerView)
                    } else {
                        virtualRockerView.setAlpha(180)
                        virtualRockerView.sizeGear = sizeGear
                        addAjView(virtualRockerView, posX, posY)
                    }
                }
                1, 4 -> {
                    virtualRockerView.setAlpha(255 - alphaOffset)
                    virtualRockerView.setInterceptTouchEvent(false)
                    virtualRockerView.sizeGear = sizeGear
                    addAjView(virtualRockerView, posX, posY)
                }
                0 -> {
                    virtualRockerView.setAlpha(180)
                    addAjView(virtualRockerView)
                }
            }
        } catch (e: Exception) {
        }
    }

    private val mHandler = MHandler()

    /**
     * One Runnable instance is reused for every delayed retry, so pending retries all share the
     * same reference.
     */
    private val retryConnectSignalRunnable = Runnable { connectSignal() }

    private fun connectSignal() {
        LogUtils.i(
            "wwj", "connectSignal: url: ${mConnectBean?.signalAddr}, hostId: ${mConnectBean?.hostId}" +
                    ", sessionId: ${mConnectBean?.sessionId}, acId: ${mConnectBean?.acid}"
        )
        // When connecting to the local machine, the bean's address and ids are overwritten before
        // they are used. If mConnectBean is null, nothing is set.
        if (connectLocalMachine) {
            mConnectBean?.signalAddr = "ws://10.0.41.28:19091/signal"
            mConnectBean?.acid = 999L
            mConnectBean?.hostId = "PC71AFDEB66F1F13736D59FF687468E899"
            mConnectBean?.sessionId = "PC921CFCCCEB0ADAEBFAD3F88CC47067C9"
        }
        // An open signalling socket skips registration and goes straight to WebRTC.
        if (mSocketManager?.isConnected() == true) {
            LogUtils.i(
                "webrtc", "与信令服务器已建立连接，可以直接连接webrtc，当前webrtc连接状态：" +
                        "$mConnectionState, $mWebrtcConnecting"
            )
            connectWebrtc()
        } else {
            mSocketManager?.connect(mConnectBean?.signalAddr, object : SignalListener() {
                override fun onOpen() {
                    super.onOpen()
                    LogUtils.i("webrtc", "与信令服务器成功建立连接, $this")
                    // Registration is sent on open. WebRTC starts only after CLIENT_REG_RESP
                    // reports SUCCESS.
                    mSocketManager?.sendClientRegisterMessage(
                        mConnectBean?.acid?.toString(), mConnectBean?.hostId,
                        mConnectBean?.sessionId
                    )
                }

                override fun onClose(i: Int, s: String?) {
                    super.onClose(i, s)
                    LogUtils.i("webrtc", "与信令服务器连接关闭, code: $i, reason: $s, $this")
                    signalReason = s
                    // Only close codes above 1 schedule a retry after 5 s. signalReason is
                    // recorded either way.
                    if (i > 1) {
                        // 5s后重试信令连接
                        mHandler.postDelayed(retryConnectSignalRunnable, 5000)
                    }
                }

                override fun onMessage(message: String?) {
                    super.onMessage(message)
                    LogUtils.i("webrtc", "onMessage: $message")
                    // A message that is not valid JSON makes this constructor throw.
                    val jsonObject = JSONObject(message)
                    // Message types other than these two are ignored.
                    when (jsonObject.optString("msg_type")) {
                        "CLIENT_REG_RESP" -> {
                            val status = jsonObject.optString("status")
                            if (TextUtils.equals(status, "SUCCESS")) {
                                LogUtils.i(
                                    "webrtc", "客户端注册信息成功, 主机的会话ID：${jsonObject.optString("sender")}" +
                                            "，当前webrtc连接状态：$mConnectionState, $mWebrtcConnecting"
                                )
                                // 客户端注册信息成功
                                connectWebrtc()
                            }
                        }
                        "FORWARD" -> {
                            // 信令转发消息
                            val contentJson = JSONObject(jsonObject.optString("content"))
                            // A shutdown operation triggers a full reconnect. Every other
                            // forwarded payload goes to the video view.
                            if (contentJson.has("sly_op") && TextUtils.equals(
                                    contentJson.optString("sly_op"),
                                    "shutdown"
                                )
                            ) {
                                // 收到 shutdown 指令，重新连接
                                retryConnect()
                            } else {
                                mVideoView.receiveRemoteMessage(contentJson)
                            }
                        }
                    }
                }
            })
        }
    }
}
