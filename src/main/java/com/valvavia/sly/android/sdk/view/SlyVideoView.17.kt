package com.valvavia.sly.android.sdk.view

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.internetbar.sdk.input.ControllerHandler
import com.valvavia.internetbar.sdk.input.InputCaptureProvider
import com.valvavia.internetbar.sdk.input.UsbDriverService
import com.valvavia.sly.android.sdk.bean.ConnectBean
import com.valvavia.sly.android.sdk.bean.ConnectInfo
import com.valvavia.sly.android.sdk.bean.GameConfigInfo
import com.valvavia.sly.android.sdk.bean.GlobalGameConfig
import com.valvavia.sly.android.sdk.bean.VbBean
import com.valvavia.sly.android.sdk.http.ResponseItem
import com.valvavia.sly.android.sdk.listener.EventObserver
import com.valvavia.sly.android.sdk.util.AppUtils
import com.valvavia.sly.android.sdk.util.EncodeUtils
import com.valvavia.sly.android.sdk.util.FileUtils
import com.valvavia.sly.android.sdk.util.HttpUtils
import com.valvavia.sly.android.sdk.util.LogUtils
import java.io.IOException
import kotlin.math.abs
import org.webrtc.RendererCommon

class SlyVideoView : FrameLayout, View.OnGenericMotionListener, View.OnTouchListener, WebrtcVideoView.InputCallbacks, WebrtcVideoView.ConnectWebrtcCallback, RendererCommon.RendererEvents, BaseView {
    private val retryConnectSignalRunnable = Runnable { this.connectSignal() }
    private var mEventObserver: EventObserver? = null

    private val toggleGrab = Runnable {
        if (grabbedInput) {
            inputCaptureProvider!!.disableCapture()
        } else {
            inputCaptureProvider!!.enableCapture()
        }
        // grabbedInput starts true, so the first run disables capture; each later run flips it
        // back. inputCaptureProvider must be set before this is posted.
        grabbedInput = !grabbedInput
    }

    private lateinit var mLeftRockerTouchView: RockerTouchView
    private var mOpenLeftHalfScreenRocker: VirtualRockerView? = null
    private var mOpenRightHalfScreenRocker: VirtualRockerView? = null

    private fun getDistance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        // Euclidean distance, e.g. (0,0) to (3,4) gives 5.
        return Math.sqrt(Math.pow(abs(x2 - x1).toDouble(), 2.0) + Math.pow(abs(y2 - y1).toDouble(), 2.0))
            .toFloat()
    }

    private val currentMouseModel: Int?
        get() = AppUtils.getCurrentMouseModel(getGameConfigInfo())

    private val globalGameConfig: GlobalGameConfig?
        get() {
            val globalGameConfig = AppUtils.getGlobalGameConfig()
            // Reading this refreshes mQuality as a side effect, with 0x01 when there is no config.
            mQuality = globalGameConfig?.quality ?: 0x01
            return globalGameConfig
        }

    private fun requestSdkQualityConfigList() {
        HttpUtils.requestSdkConfigList(mConnectInfo?.token, "sdk_quality")
    }

    private fun getDeltaX(eventX: Float, xFactor: Float): Short {
        // The scaled value is truncated to Int and then to Short, so results outside the Short
        // range wrap.
        return (AppUtils.getCalculateX(eventX.toInt(), mVideoView) * xFactor).toInt().toShort()
    }

    private fun getDeltaY(eventY: Float, yFactor: Float): Short {
        return (AppUtils.getCalculateY(eventY.toInt(), mVideoView) * yFactor).toInt().toShort()
    }

    private lateinit var mRockerTouchView: RockerTouchView
    private var connectedToUsbDriverService = false
    private var grabbedInput = true

    private val mRemotePlayers: MutableMap<Int, Int> by lazy { mutableMapOf<Int, Int>() }

    private lateinit var mVideoView: WebrtcVideoView
    private var inputCaptureProvider: InputCaptureProvider? = null
    private var mPadId = -1
    private var mQuality = 0x01
    private val mHandler = object : Handler(Looper.getMainLooper()) {}

    private val usbDriverServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            (binder as UsbDriverService.UsbDriverBinder).setListener(controllerHandler)
            connectedToUsbDriverService = true
        }

        override fun onServiceDisconnected(name: ComponentName) {
            connectedToUsbDriverService = false
        }
    }

    private var controllerHandler: ControllerHandler? = null


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context)
    }



    fun updateMyVbList(result: ResponseItem<List<VbBean>>?, status: Int) {
        result?.data?.let { tagList ->
            when (status) {
                4114 -> {
                    // An empty list returns from the whole method, leaving the current key and
                    // cache untouched.
                    if (tagList.isEmpty()) {
                        return
                    }
                    val gameConfig = getGameConfigInfo()
                    if (TextUtils.isEmpty(gameConfig?.currentUseKey)) {
                        val bean = tagList[0];
                        // With no cached config nothing is set; the first list entry only becomes
                        // the default when a config exists.
                        gameConfig?.currentUseKey = String.format(
                            "%s_%s_%s_%s",
                            "personal",
                            bean.mode,
                            bean.configId,
                            bean.version
                        )
                        cacheGameConfig(gameConfig)
                    }

                    // Re-read after caching so a key set just above is also checked.
                    getGameConfigInfo()?.currentUseKey?.let { key ->
                        val split = key.split("_")
                        tagList.forEach {
                            // The key has the form personal_mode_configId_version, so index 2 is
                            // the configId and index 3 the version. A list entry with the same
                            // configId but a different version gets its detail fetched again. The
                            // key must have at least three parts for this parse.
                            if (it.configId == split[2]
                                    .toLong() && it.version != split.getOrNull(3)
                            ) requestMyVbDetail(it.configId)
                        }
                    }
                }

                4115 -> {
                    getMEventObserver()?.onMyVbList(tagList)
                }
            }
        }
    }

    @Throws(IOException::class)
    fun updateShankControl(response: ResponseItem<JsonObject>, currentUseKey: String, padOrder: Int) {
        val player = (response.data?.get("player")?.asInt) ?: 0
        // On TV or car only the first response sets mPadId; elsewhere every response overwrites
        // it.
        if (!AppUtils.isTVOrCar || mPadId == -1) {
            mPadId = player
        }
        // The player for each pad order is kept, even when no virtual keys are set up below.
        mRemotePlayers[padOrder] = player

        // TV and car builds record the player but never add virtual keys.
        if (TextUtils.isEmpty(currentUseKey) || AppUtils.isTVOrCar) return

        // A key with underscores names a stored layout whose type sits at index 1; a key without
        // one is itself the base64 key list.
        if (currentUseKey.contains("_")) {
            val config = currentUseKey.split("_")
            val configType = config[1].toInt()
            // type 2 is a gamepad layout; fall back to the bundled default when none is cached
            if (configType == 2) {
                val gameConfigInfo = getGameConfigInfo()
                var value = gameConfigInfo?.configMap?.get(currentUseKey)
                LogUtils.i("wwj", "updateShankControl: currentUseKey=$currentUseKey, config=$value")
                // No cached layout falls back to the bundled asset, turned into the same form as a
                // cached value so the decode below handles both.
                if (TextUtils.isEmpty(value)) {
                    val input = context.getAssets().open("hand_shank.json")
                    val str = FileUtils.readInputStream(input, "utf-8")
                    val vkList = AppUtils.getDefaultHandShank(str)
                    value = AppUtils.fromVkList(vkList)
                }

                // Without cached config info no keys are added, even when the bundled default was
                // loaded.
                gameConfigInfo?.let {
                    val vkList = AppUtils.toVkList(EncodeUtils.base64Decode(value))
                    addVirtualKey(
                        vkList,
                        it.keyTransparency,
                        it.isKeyIcon,
                        it.isKeyExplain
                    )
                }
            }
        } else {
            val gameConfigInfo = getGameConfigInfo() ?: return
            val vkList = AppUtils.toVkList(EncodeUtils.base64Decode(currentUseKey))
            addVirtualKey(
                vkList,
                gameConfigInfo.keyTransparency,
                gameConfigInfo.isKeyIcon,
                gameConfigInfo.isKeyExplain
            )
        }

        // When neither side can show a rocker, both rocker views keep their current visibility.
        val r = checkCanShowGamePadR()
        val l = checkCanShowGamePadL()
        if (l && r) {
            mLeftRockerTouchView.let {
                it.visibility = View.VISIBLE
                // Without a half-screen rocker the size gear falls back to 0.
                it.sizeGear = mOpenLeftHalfScreenRocker?.sizeGear ?: 0
            }

            mRockerTouchView.let {
                it.visibility = View.VISIBLE
                it.sizeGear = mOpenRightHalfScreenRocker?.sizeGear ?: 0
            }
        } else if (r || l) {
            if (r) {
                mLeftRockerTouchView.visibility = View.GONE
                mRockerTouchView.let {
                    it.visibility = View.VISIBLE
                    it.sizeGear = mOpenRightHalfScreenRocker?.sizeGear ?: 0
                }
            } else if (l) {
                mRockerTouchView.visibility = View.GONE
                mLeftRockerTouchView.let {
                    it.visibility = View.VISIBLE
                    it.sizeGear = mOpenLeftHalfScreenRocker?.sizeGear ?: 0
                }
            }
        }
    }

    private var mConnectInfo: ConnectInfo? = null
    private var mConnectBean: ConnectBean? = null

    fun updateMyVbSave(response: ResponseItem<JsonObject>?, mode: Int, config: String?, configId: Long?, name: String?) {
        response?.data?.let { data ->
            // an existing config with only a new name is a rename
            if (configId != null && TextUtils.isEmpty(config) && !TextUtils.isEmpty(name)) {
                showToast("设置按键名称成功")
            } else {
                data.addProperty("mode", mode)
                data.addProperty("config", config)
                saveVbResponse(data)
                showToast("按键保存成功")
            }
            // Both paths refresh the list with 4115, which hands it to the observer rather than
            // re-checking versions.
            requestMyVbList(4115)
        }
    }


    fun updateSaveArchive(response: ResponseItem<Boolean>) {
        mEventObserver?.onSuccess(
            AppUtils.getJSONObject(
                8212,
                "存档进行中"
            )
        )
    }

    fun virtualKeyboardChanged(configInfo: GameConfigInfo?) {
        LogUtils.i("wwj", "virtualKeyboardChanged: configMap=${configInfo?.configMap?.toString()}")
        //重新设置本地缓存
        cacheGameConfig(configInfo)

        // Official layouts not yet cached are fetched first; the layout type is taken from index 1
        // of the key.
        if (configInfo?.currentUseKey?.startsWith("official") == true) {
            if (TextUtils.isEmpty(configInfo.configMap?.get(configInfo.currentUseKey))) {
                val configType = configInfo.currentUseKey.split("_")[1].toInt()
                HttpUtils.requestVbDetail(
                    this,
                    mConnectInfo?.token,
                    mConnectBean?.gameId ?: 0L,
                    configType,
                    4112
                )
            } else {
                showVirtualKey()
            }
        } else showVirtualKey()
    }
}
