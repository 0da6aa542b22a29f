package com.valvavia.sly.android.sdk.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.sdk.bean.ConnectBean
import com.valvavia.sly.android.sdk.bean.ConnectInfo
import com.valvavia.sly.android.sdk.bean.CustomKeyBean
import com.valvavia.sly.android.sdk.bean.GameConfigInfo
import com.valvavia.sly.android.sdk.bean.GameFileBean
import com.valvavia.sly.android.sdk.bean.UseArchiveTypeBean
import com.valvavia.sly.android.sdk.bean.VbConfig
import com.valvavia.sly.android.sdk.http.ResponseItem
import com.valvavia.sly.android.sdk.listener.EventObserver
import com.valvavia.sly.android.sdk.popup.SoftInputPopup
import com.valvavia.sly.android.sdk.popup.SoftInputPopup.SoftInputListener
import com.valvavia.sly.android.sdk.util.AppUtils
import com.valvavia.sly.android.sdk.util.EncodeUtils
import com.valvavia.sly.android.sdk.util.FileUtils
import com.valvavia.sly.android.sdk.util.KeyboardUtil
import com.valvavia.sly.android.sdk.util.KeyboardUtils
import com.valvavia.sly.android.sdk.util.LogUtils
import com.valvavia.sly.android.sdk.util.NetworkByteOrderUtils
import org.json.JSONObject
import org.webrtc.RendererCommon
import android.view.View

class SlyVideoView(context: Context) : FrameLayout(context),
    View.OnGenericMotionListener,
    View.OnTouchListener,
    WebrtcVideoView.InputCallbacks,
    WebrtcVideoView.ConnectWebrtcCallback,
    RendererCommon.RendererEvents,
    BaseView {

    private lateinit var mVideoView: WebrtcVideoView

    private lateinit var mCvkHead: LinearLayout

    private var mKeyboardUtil: KeyboardUtil? = null

    /**
     * Volatile, so a read sees the latest write made on any thread.
     */
    @Volatile
    private var mConnectionState: String? = null

    private var mEventObserver: EventObserver? = null

    private var mStartGameTime = 0L  // 启动游戏的时间戳
    private var mConnectInfo: ConnectInfo? = null // 云主机的启动配置信息
    private var mConnectBean: ConnectBean? = null // 云主机的云端配置信息
    private var mStartUpSuccess = false  // 第一次startUp成功
    private var mCurrentIsFullscreen = false // 当前是否 全屏状态
    private var mCustomKeyBean: CustomKeyBean? = null  // 用作编辑后 push虚拟按键

    // 强制目标控制
    private var mHasControl = true

    private var mLoadState = 0
    /**
     * Bound to the main looper, so delayed messages arrive on the main thread.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {}

    fun showSoftInput(text: String?) {
        LogUtils.i("webrtc", "ANSWER_SHOW_SOFT_INPUT -> showSoftInput")
        val softInputPopup = SoftInputPopup(context, text) { event, inputText ->
            when (event) {
                //回删事件
                SoftInputListener.DEL_ACTION_DOWN -> {
                    // The key-down event sends state 1 and the key-up event sends state 0. When
                    // mKeyboardUtil is null, the vk code falls back to 0 and the scan code to 42.
                    val delCode = mKeyboardUtil?.getVkCode(42) ?: 0
                    val delScanCode = mKeyboardUtil?.getScanCode(42)
                    mVideoView.sendDcMessage(
                        NetworkByteOrderUtils.sendKeyboardMessage(
                            2097154,
                            delCode,
                            delScanCode ?: 42.toShort(),
                            1,
                            0
                        )
                    )
                }

                SoftInputListener.DEL_ACTION_UP -> {
                    val delCode = mKeyboardUtil?.getVkCode(42, true) ?: 0
                    val delScanCode = mKeyboardUtil?.getScanCode(42)
                    mVideoView.sendDcMessage(
                        NetworkByteOrderUtils.sendKeyboardMessage(
                            2097154,
                            delCode,
                            delScanCode ?: 42.toShort(),
                            0,
                            0
                        )
                    )
                }

                //按下完成键
                SoftInputListener.IME_ACTION_DONE -> {
                    // The message type depends only on whether an extension is present. The done
                    // action and the complete click send the same message.
                    val messageType =
                        if (mConnectInfo?.extension == null) 2097424
                        else 2097433
                    mVideoView.sendDcMessage(
                        NetworkByteOrderUtils.sendStringInputMessage(
                            messageType,
                            inputText
                        )
                    )
                }

                SoftInputListener.CLICK_COMPLETE -> {
                    val messageType =
                        if (mConnectInfo?.extension == null) 2097424
                        else 2097433
                    mVideoView.sendDcMessage(
                        NetworkByteOrderUtils.sendStringInputMessage(
                            messageType,
                            inputText
                        )
                    )
                }

                //关闭弹框
                SoftInputListener.DISMISS -> {
                    // Cancelling soft-input focus is sent only when an extension is present.
                    // Otherwise dismissing sends nothing.
                    if (mConnectInfo?.extension != null)
                        mVideoView.sendDcMessage(
                            NetworkByteOrderUtils.sendCancelSoftInputFocus()
                        )
                }

                else -> {}
            }
        }
        softInputPopup.showPopup()
    }

    // 启动全屏
    fun startFullScreen() {
        LogUtils.i("wwj", "startFullScreen")
        mCurrentIsFullscreen = true
        // stopFullScreen clears mKeyboardUtil, so each new full-screen start rebuilds it.
        if (mKeyboardUtil == null) {
            showKeyboard(false)
        }
        // Layout, virtual keys and the float ball are shown only when the state equals "CONNECTED"
        // exactly. A null state leaves only the full-screen flag set.
        if (TextUtils.equals(mConnectionState, "CONNECTED")) {
            mVideoView.requestLayoutForSurfaceView()
            if (mHasControl)
                showVirtualKey()
            mEventObserver?.onShowHideFloatBall(true)
        }
    }

    // 启动游戏
    fun startGame(connectInfo: ConnectInfo?, eventObserver: EventObserver?): Boolean {
        LogUtils.i("webrtc", "startGame")

        // Repeat calls within 5000 ms of the last accepted start return false and change nothing.
        // For example, a start at t=10000 blocks calls until t=15000. The timestamp is stored
        // before any setup runs, so the window applies even if the later steps fail.
        if (System.currentTimeMillis() - mStartGameTime < 5000)
            return false
        mStartGameTime = System.currentTimeMillis()

        if (AppUtils.isTVOrCar())
            mCurrentIsFullscreen = true //TV和车机默认全屏

        mEventObserver = eventObserver
        mStartUpSuccess = false

        //处理Bearer问题
        if (!(connectInfo?.token?.startsWith("Bearer ") ?: false) && connectInfo != null)
            connectInfo?.let { it.token = "Bearer ${it.token}" }

        mConnectInfo = connectInfo
        initData()
        applyEvent()
        return true
    }

    fun switchVideoH264() {
        // If mConnectBean is null, only the codec change is skipped. The load state is still set
        // and the reconnect is still sent.
        mLoadState = 1
        mConnectBean?.hevc = "H264"
        sendReconnectMsg(true)
    }
    fun startGameUpNumber(name: String, password: String, rsaVersion: String) {
        val playerJson = JSONObject()
        playerJson.put("name", name)
        playerJson.put("passwd", password)
        playerJson.put("rsa_ver", rsaVersion)
        mVideoView.sendDcMessage(
            NetworkByteOrderUtils.sendGameUpNumber(
                2097425,
                playerJson.toString()
            )
        )
        LogUtils.i("wwj", "startGameUpNumber: $name")
    }

    // 停止全屏
    fun stopFullScreen() {
        mCurrentIsFullscreen = false
        mKeyboardUtil = null
        mCvkHead.visibility = View.GONE
        removeAllVirtualViews()
        mEventObserver?.onShowHideFloatBall(false)
        KeyboardUtils.hideSoftInput(this)
    }

    fun tryOutVirtualKey(
        mode: Int,
        config: String
    ) {
        // Nothing happens outside full screen or without a game config. Mode 2 passes config as
        // is, while other modes base64-decode it first.
        if (!mCurrentIsFullscreen)
            return
        val gameConfigInfo = getGameConfigInfo() ?: return
        setMStatus(4)
        if (mode == 2) {
            requestShankControl(config = config)
        } else {
            val decodeBase64Buff =
                EncodeUtils.base64Decode(config)
            val bean = AppUtils.toVkList(decodeBase64Buff)
            addVirtualKey(
                bean,
                gameConfigInfo.keyTransparency,
                gameConfigInfo.isKeyIcon,
                gameConfigInfo.isKeyExplain
            )
        }
    }

    fun updateConnectInfo(
        response: ResponseItem<ConnectBean>
    ) {
        mConnectBean = response.data
        mConnectBean?.supportGamePad = mConnectInfo?.supportGamePad ?: false

        mEventObserver?.onConfigInfoSuccess(
            JSONObject().put("touchStatus", mConnectBean?.touchStatus)
                .put("hotVb", mConnectBean?.hotVb)
                .put("vbMs", mConnectBean?.vbMs)
                .put("usePhoneResolution", mConnectBean?.usePhoneResolution)
        )

        initSignal()

        // For a vk-pad connection, setup stops after signal init. Game config, mouse model and
        // global config are not requested.
        if (mConnectInfo?.isConnectVkPad == true) {
            return
        }

        requestGameConfig()

        updateMouseModel()
        updateGlobalGameConfig()
    }

    fun updateGameConfigInfo(
        response: ResponseItem<JsonObject>,
        type: Int
    ) {
        val data = response.data ?: return

        val info = getGameConfigInfo()
        when (type) {
            4105 -> {
                // A null or empty config leaves the cached entry unchanged.
                if (data["config"].isJsonNull || TextUtils.isEmpty(data["config"].asString)) return
                info?.configMap?.put(info.currentUseKey, data["config"].asString)
                saveGameConfigInfo(info)
            }

            4112 -> {
                LogUtils.i("wwj", "updateGameConfigInfo:REQUEST_VB_DETAIL_TWO ")
                if (data["config"].isJsonNull || TextUtils.isEmpty(data["config"].asString)) {
                    val currentUseKey = info?.currentUseKey
                    if (currentUseKey != null) {
                        // The second "_" segment of the key is the mode, so "official_2" gives 2.
                        if (currentUseKey.split("_")[1].toInt() == 2) {
                            val s = FileUtils.readInputStream(
                                context.assets.open("hand_shank.json"),
                                "utf-8"
                            )
                            val handKeyList = AppUtils.getDefaultHandShank(s)
                            AppUtils.fromVkList(handKeyList)
                            requestShankControl(config = currentUseKey)
                        } else {
                            removeAllVirtualViews()
                        }
                    }
                    // An empty config returns here, so nothing is cached and no virtual keys are
                    // shown.
                    return
                } else {
                    info?.configMap?.put(info.currentUseKey, data["config"].asString)
                }
                cacheGameConfig(info)
                showVirtualKey()
            }

            4113 -> {
                LogUtils.i("wwj", "updateGameConfigInfo:REQUEST_VB_DETAIL_THREE ")
                if (data["config"].isJsonNull || TextUtils.isEmpty(data["config"].asString)) {
                    if (mCustomKeyBean?.mode == 2) {
                        val s = FileUtils.readInputStream(
                            context.assets.open("hand_shank.json"),
                            "utf-8"
                        )
                        val handKeyList = AppUtils.getDefaultHandShank(s)
                        val config = AppUtils.fromVkList(handKeyList)
                        mCustomKeyBean?.config = config
                    }
                } else {
                    // The key is built from the returned mode, so mode 3 gives "official_3".
                    val key = String.format(
                        "%s_%s",
                        "official",
                        data["mode"].asInt
                    )
                    info?.configMap?.put(key, data["config"].asString)
                    cacheGameConfig(info)
                    mCustomKeyBean?.config = data["config"].asString
                }
                // This runs in both branches. For mode 2 with an empty server config, the default
                // from hand_shank.json is shown.
                showVirtualKey(mCustomKeyBean, 2)
            }

            4114 -> {
                val config =
                    if (data["config"].isJsonNull || TextUtils.isEmpty(data["config"].asString)) {
                        null
                    } else {
                        data["config"].asString
                    }
                // An empty config is passed on as null.
                showVirtualKey(CustomKeyBean(mode = 3, config = config), 2)
            }
        }
    }

    fun updateGameSdkGf(
        response: ResponseItem<List<GameFileBean>>,
        url: String?
    ) {
        mEventObserver?.onGameLoadFileSuccess(
            response.data,
            url
        )
    }

    fun updateGameSdkGfUse(response: ResponseItem<UseArchiveTypeBean>) {
        mEventObserver?.onUseArchiveTypeSuccess(response.data)
    }

    fun updateLoadArchive(response: ResponseItem<Boolean>) {
        // Any pending 12289 is removed before reposting. Only one stays queued, due 120000 ms
        // after the latest load.
        mHandler.removeMessages(12289)
        mHandler.sendEmptyMessageDelayed(12289, 1000 * 120L)
        mEventObserver?.onSuccess(
            AppUtils.getJSONObject(8213, "载入存档成功")
        )
    }

    fun updateMyVbDel(
        item: ResponseItem<JsonObject>?
    ) {
        requestMyVbList(4115)
        deleteMyVbSuccess()
        showToast("删除按键成功")
    }

    fun updateMyVbDetail(
        item: ResponseItem<VbConfig>?,
        gameConfigInfo: GameConfigInfo?,
        customKey: CustomKeyBean?
    ) {
        if (item == null) {
            return
        }
        val info = item.data ?: return
        // With a supplied gameConfigInfo, the config is stored under its current key and the
        // method returns without calling cacheGameConfig.
        if (gameConfigInfo != null) {
            gameConfigInfo.configMap.put(gameConfigInfo.currentUseKey, info.config)
            virtualKeyboardChanged(gameConfigInfo)
            return
        }

        val cInfo = getGameConfigInfo()
        if (customKey != null) {
            customKey.config = info.config
            customSet(customKey)
            // The key has the form "personal_<mode>_<configId>_<version>". Mode 1, id 55 and
            // version 3 give "personal_1_55_3".
            cInfo?.configMap?.put(
                String.format(
                    "%s_%s_%s_%s",
                    "personal",
                    info.mode.toInt(),
                    info.configId,
                    info.version
                ),
                info.config
            )
        } else {
            // The entry under the old current key is removed before the key is replaced. This
            // keeps a single entry for the active config.
            cInfo?.configMap?.remove(cInfo.currentUseKey)
            cInfo?.currentUseKey = String.format(
                "%s_%s_%s_%s",
                "personal",
                info.mode.toInt(),
                info.configId,
                info.version
            )
            cInfo?.configMap?.put(
                cInfo.currentUseKey,
                info.config
            )
        }

        cacheGameConfig(gameConfigInfo)
    }
}
