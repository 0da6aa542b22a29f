package com.valvavia.sly.android.sdk.view

import android.content.Context
import android.os.Build
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.internetbar.sdk.input.InputCaptureProvider
import com.valvavia.sly.android.sdk.R
import com.valvavia.sly.android.sdk.bean.ConnectBean
import com.valvavia.sly.android.sdk.bean.ConnectInfo
import com.valvavia.sly.android.sdk.bean.CustomKeyBean
import com.valvavia.sly.android.sdk.listener.EventObserver
import com.valvavia.sly.android.sdk.listener.OnMyClickListener
import com.valvavia.sly.android.sdk.manager.SharedPreferencesManager
import com.valvavia.sly.android.sdk.util.HttpUtils
import com.valvavia.sly.android.sdk.util.KeyboardUtil
import com.valvavia.sly.android.sdk.util.KeyboardUtils
import com.valvavia.sly.android.sdk.util.LogUtils
import com.valvavia.sly.android.sdk.util.NetworkByteOrderUtils
import com.valvavia.sly.android.sdk.util.ScreenUtils
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.webrtc.PeerConnection
import org.webrtc.RendererCommon

/**
 * Hosts the WebRTC stream view and forwards touch, motion, key and pad input to it; connection and
 * render callbacks are reposted to the UI thread before they touch views.
 */
class SlyVideoView(context: Context) : FrameLayout(context), View.OnGenericMotionListener, View.OnTouchListener,
    WebrtcVideoView.InputCallbacks, WebrtcVideoView.ConnectWebrtcCallback, RendererCommon.RendererEvents,
    BaseView {

    private var inputCaptureProvider: InputCaptureProvider? = null

    private lateinit var mVideoView: WebrtcVideoView

    private lateinit var mCvkHead: LinearLayout
    lateinit var mCvkCombinationKey: TextView
    lateinit var mCvkKeyWheel: TextView
    lateinit var mCvkKeyboard: TextView
    lateinit var mCvkMore: ImageButton
    private lateinit var mCvkSave: TextView

    @Volatile
    private var mConnectionState: String? = null

    var mConnectBean: ConnectBean? = null

    var mConnectInfo: ConnectInfo? = null

    /**
     * Every assignment, even of the same value, rebuilds the virtual keys through
     * changeVirtualKey().
     */
    var mHasControl = true
        set(value) {
            field = value
            changeVirtualKey()
        }

    private var mBootType = 0

    var mLoadState = 0

    private var mStartUpSuccess = false

    private var startGameTime: Long = 0

    var mKeyboardUtil: KeyboardUtil? = null

    private var mChangeCustomKeyBean: CustomKeyBean? = null

    val mHandler = VideoHandler(this)

    private var mEventObserver: EventObserver? = null

    override fun onDataChannel() {
        LogUtils.i("webrtc", "onDataChannel, ${ScreenUtils.getScreenWidth()}X${ScreenUtils.getScreenHeight()},${mConnectInfo?.extension}")
        // The longer side is always sent as width, whatever the orientation: a 1080x2400 portrait
        // screen is reported as 2400x1080.
        val screenWidth = Math.max(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
        val screenHeight = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
        mVideoView.sendDcMessage(
            NetworkByteOrderUtils.sendExtensionData(
                2097432,
                screenWidth,
                screenHeight,
                mConnectInfo?.extension ?: ""
            )
        )
        mVideoView.sendDcMessage(
            NetworkByteOrderUtils.sendConnectMessage(
                2097153,
                mConnectBean!!.acid,
                mConnectBean!!.platformId,
                mConnectBean!!.gameId.toInt(),
                mConnectBean?.sign ?: "",
                SharedPreferencesManager.getInstance().wallpaper
            )
        )

        mEventObserver?.clipboardData?.let { copyToClipboard(it) }

        // Any pending 12292 is cleared first so at most one stays queued. The non-pad branch
        // schedules a fresh one after 1000 ms.
        mHandler.removeMessages(12292)
        if (mConnectInfo?.isConnectVkPad == true) {
            removeAllVirtualViews()
            setMStatus(1)
            // The key formats to "official_2".
            requestShankControl(configKey = String.format("%s_%s", "official", 2))
        } else {
            mHandler.sendEmptyMessageDelayed(12292, TimeUnit.SECONDS.toMillis(1))
        }
    }

    override fun onFirstFrameRendered() {
        LogUtils.i("webrtc", "onFirstFrameRendered")

        // View.post runs the work on the main thread, where view changes are allowed.
        post {
            onFirstFrameRenderedOnUiThread()
        }
    }

    override fun onMessage(response: Map<String, String>) {
        post {
            onMessageOnUiThread(response)
        }
    }

    override fun onConnectionChange(state: PeerConnection.PeerConnectionState?) {
        LogUtils.i("webrtc", "onConnectionChange: ${state?.name}")
        // Written before the post so readers on other threads see the new state at once. The field
        // is volatile for that reason.
        mConnectionState = state?.name

        post {
            onConnectionChangeOnUiThread(state)
        }
    }

    override fun onGenericMotion(v: View?, event: MotionEvent): Boolean {
        LogUtils.i("wwj", "onGenericMotion")
        return handleMotionEvent(v, event)
    }

    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        LogUtils.i("wwj", "onGenericMotionEvent")
        // Falls back to FrameLayout handling only when the stream did not consume the event.
        return handleMotionEvent(null, event) || super.onGenericMotionEvent(event)
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        LogUtils.i("wwj", "onTouch")
        return handleMotionEvent(v, event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        LogUtils.i("wwj", "onTouchEvent")
        return handleMotionEvent(null, event) || super.onTouchEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        LogUtils.i("wwj", "onKeyDown: keyCode=$keyCode")
        return handleKeyDown(event!!) || super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        LogUtils.i("wwj", "onKeyUp: keyCode=$keyCode")
        return handleKeyUp(event!!) || super.onKeyUp(keyCode, event)
    }

    fun postRequestPointerCapture() {
        LogUtils.i("wwj", "postRequestPointerCapture")
        mHandler.postDelayed(
            object : Runnable {
                override fun run() {
                    // Pointer capture needs API 26, and the view must hold focus, so focus is set
                    // before the request.
                    if (Build.VERSION.SDK_INT >= 26 && (inputCaptureProvider?.isCapturingEnabled == true)) {
                        setWebrtcVideoFocus()
                        mVideoView.requestPointerCapture()
                    }
                }
            },
            500
        )
    }

    fun reconnectGame() {
        mLoadState = 1
        sendReconnectMsg()
    }

    fun restartGame(keyCode: Int, keyAction: Int) {
        try {
            mLoadState = 3
            // A keyCode and keyAction both of -1 or higher select the booster message. Anything at
            // -2 or below sends the plain restart.
            if (keyCode > -2 && keyAction > -2) {
                mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendRestartGameMessageWithBooster(
                        2097171,
                        mConnectBean!!.acid,
                        mConnectBean!!.platformId,
                        mConnectBean!!.gameId.toInt(),
                        keyCode,
                        keyAction
                    )
                )
            } else {
                mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendRestartGameMessage(
                        2097171,
                        mConnectBean!!.acid,
                        mConnectBean!!.platformId,
                        mConnectBean!!.gameId.toInt()
                    )
                )
            }
            // Start timeout for the restarted game
            mHandler.removeMessages(12289)
            // 120000 ms is a two-minute timeout. The removal above keeps only one pending.
            mHandler.sendEmptyMessageDelayed(12289, 120000L)
            startGameTime = System.currentTimeMillis()
            mBootType = 3
            mStartUpSuccess = false
            mEventObserver?.onRestartGameStart(JSONObject())
            mEventObserver?.onShowHideFloatBall(false)
        } catch (ignored: Exception) {
        }
    }

    fun retryStartGame(eventObserver: EventObserver?) {
        // Without connection info nothing happens: no teardown and no observer swap.
        if (mConnectInfo != null) {
            destroy()
            setMEventObserver(eventObserver)
            // onCreate runs one second after destroy(), on mHandler.
            mHandler.postDelayed({
                onCreate()
            }, 1000)
        }
    }

    fun saveArchiveData(timestamp: Long) {
        HttpUtils.saveArchiveData(
            this@SlyVideoView,
            mConnectInfo?.token,
            mConnectInfo!!.acid,
            mConnectInfo?.serial,
            timestamp,
            4101
        )
    }

    fun loadArchiveData(archiveId: String) {
        mLoadState = 5
        startGameTime = System.currentTimeMillis()
        mBootType = 4
        HttpUtils.loadArchiveData(
            this@SlyVideoView,
            mConnectInfo?.token,
            mConnectInfo!!.acid,
            mConnectInfo?.serial,
            archiveId,
            4102
        )
    }

    fun saveVbResponse(jsonObject: JsonObject?) {
        LogUtils.i("wwj", "saveVbResponse")
        if (jsonObject != null) {
            // mode 1, configId 42 and version "3" give the key "personal_1_42_3".
            val key = String.format(
                "%s_%s_%s_%s",
                "personal",
                jsonObject.get("mode").asInt,
                jsonObject.get("configId").asLong,
                jsonObject.get("version").asString
            )
            // A null config skips both updates, yet it is still passed to saveGameConfigInfo.
            val gameConfigInfo = getGameConfigInfo()
            gameConfigInfo?.currentUseKey = key
            gameConfigInfo?.configMap?.put(key, jsonObject.get("config").asString)
            saveGameConfigInfo(gameConfigInfo)
            showVirtualKey()
            mCvkHead.visibility = View.GONE
            getMEventObserver()?.onShowHideFloatBall(true)
        }
        // Runs even for a null response, so the save button always becomes usable again.
        mCvkSave.isEnabled = true
        mCvkSave.text = "保存"
        mChangeCustomKeyBean = null
    }

    fun showKeyboard(singleLetter: Boolean) {
        KeyboardUtils.hideSoftInput(this)
        mKeyboardUtil =
            KeyboardUtil(context, mVideoView, mConnectInfo?.isTenantConnect == true || (mConnectInfo?.attr ?: 0) == 0)
        mKeyboardUtil?.setOnMyClickListener(object : OnMyClickListener {
            override fun onClick(view: View?) {
                val id = view?.id
                if (id != null) {
                    if (id == R.id.number_assistant_tv) {
                        mEventObserver?.onClickNumAssistant(
                            JSONObject().apply {
                                put("gameId", mConnectInfo?.businessGameId)
                                put("platformId", mConnectBean?.platformId)
                            }
                        )
                    } else if (id == R.id.change_keyboard_tv) {
                        showSoftInput()
                    }
                }
            }
        })
        // The popup is shown only for single-letter input. Otherwise the keyboard helper is just
        // prepared.
        if (singleLetter) {
            mKeyboardUtil?.showPopup()
        }
    }

    fun showOrHideVkAndFb(show: Boolean) {
        if (show) {
            showVirtualKey()
            mEventObserver?.onShowHideFloatBall(true)
        } else {
            removeAllVirtualViews()
            mEventObserver?.onShowHideFloatBall(false)
        }
    }

    fun sendControllerInput(
        padId: Int, padType: Int, inputMap: Int, leftTrigger: Byte, rightTrigger: Byte,
        leftStickX: Short, leftStickY: Short, rightStickX: Short, rightStickY: Short
    ) {
        LogUtils.i(
            "wwj",
            "sendControllerInput: padId:$padId, padType:$padType, inputMap:$inputMap, leftTrigger:${leftTrigger.toInt()}, rightTrigger:${rightTrigger.toInt()}, leftStickX:${leftStickX.toInt()}, leftStickY:${leftStickY.toInt()}, rightStickX:${rightStickX.toInt()}, rightStickY:${rightStickY.toInt()}"
        )
        // A padId of -1 sends nothing.
        if (padId != -1) {
            mVideoView.sendDcMessage(
                NetworkByteOrderUtils.sendUpdatePadMessage(
                    2097168,
                    padId,
                    padType,
                    leftStickX,
                    leftStickY,
                    rightStickX,
                    rightStickY,
                    leftTrigger,
                    rightTrigger,
                    inputMap
                )
            )
        }
    }

    fun setBitrate(minBitrate: Int, maxBitrate: Int) {
        // The request is dropped unless 0 < min < max. Equal values such as 2000 and 2000 are
        // rejected.
        if (mConnectBean == null || minBitrate <= 0 || minBitrate >= maxBitrate) {
            LogUtils.d("wwj", "setBitrate minBitrate=$minBitrate, maxBitrate=$maxBitrate. $mConnectBean")
        } else {
            mVideoView.sendDcMessage(
                NetworkByteOrderUtils.sendModifyBitrateMessage(
                    2097160,
                    mConnectBean!!.acid,
                    minBitrate,
                    maxBitrate
                )
            )
        }
    }

    /**
     * The standby time goes into the per-game config through cacheGameConfig. Quality below goes
     * into the global config instead.
     */
    fun setStandbyTime(time: Int) {
        val configInfo = getGameConfigInfo()
        configInfo?.standbyTime = time
        cacheGameConfig(configInfo)
    }

    fun setQuality(quality: Int) {
        val configInfo = getGlobalGameConfig()
        configInfo?.quality = quality
        saveGlobalGameConfig(configInfo)
    }

    fun setAudioEnabled(enable: Boolean, eventObserver: EventObserver?) {
        // Toggling audio restarts the session. The loading event fires even when retryStartGame
        // does nothing because mConnectInfo is null.
        mVideoView.setAudioEnabled(enable)
        eventObserver?.onReconnectGameStart(JSONObject().apply {
            put("showWebrtcConnectLoading", true)
        })
        retryStartGame(eventObserver)
    }
}
