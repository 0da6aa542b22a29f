package com.valvavia.sly.android.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.valvavia.internetbar.sdk.http.ResponseItem
import com.valvavia.sly.android.sdk.bean.ConnectBean
import com.valvavia.sly.android.sdk.bean.ConnectInfo
import com.valvavia.sly.android.sdk.bean.GameConfigInfo
import com.valvavia.sly.android.sdk.listener.EventObserver
import com.valvavia.sly.android.sdk.manager.PgSocketManager
import com.valvavia.sly.android.sdk.util.AppUtils
import com.valvavia.sly.android.sdk.util.HttpUtils
import io.crossbar.autobahn.websocket.WebSocketConnectionHandler
import org.json.JSONObject
import org.webrtc.PeerConnection
import org.webrtc.RendererCommon

/**
 * The game view of VB mode, where the game runs on a cloud phone: the stream host's connect answer
 * names the phone (its hostId); the phone signalling socket (PgSocketManager) asks for it, and the
 * phone's offer is answered on PgWebrtcView, which shows its screen. The observer hears the
 * connection, the phone's data channel (the game started up) and the first frame, as for the
 * stream mode; the view keeps the settings it is given for the game's config.
 */
class PgVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), app.base.BaseView, WebSocketConnectionHandler, PgWebrtcView.ConnectWebrtcCallback, RendererCommon.RendererEvents {

    @Volatile
    var mConnectionState: String? = null
        private set

    private val webrtcView = PgWebrtcView(context).also {
        addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        it.setConnectWebrtcCallback(this)
        it.setRendererEvents(this)
    }
    private var connectInfo: ConnectInfo? = null
    private var eventObserver: EventObserver? = null
    private var fullScreen = false
    private var screenScaleType = 1

    /** The session's connect answer, as last received. */
    var connectBean: ConnectBean? = null

    fun startGame(info: ConnectInfo?, observer: EventObserver?): Boolean {
        if (info != null && info.token?.startsWith("Bearer ") != true) info.token = "Bearer ${info.token}"
        connectInfo = info
        eventObserver = observer
        mConnectionState = null
        HttpUtils.requestConnectInfo(this, info?.token, info?.acid ?: 0L, info?.serial, info?.viewType, 4099)
        return true
    }

    /** The phone to reach: the signalling socket asks for it once open. */
    fun updateConnectInfo(response: ResponseItem<ConnectBean>) {
        connectBean = response.data
        PgSocketManager.connect(this)
    }

    override fun onOpen() {
        val config = AppUtils.getGlobalGameConfig()
        webrtcView.start(connectBean?.hostId, config?.decodeType ?: 1, config?.screenScaleType ?: screenScaleType)
        PgSocketManager.sendWaitPhone(connectBean?.hostId)
    }

    override fun onClose(code: Int, reason: String?) {
        if (mConnectionState != PeerConnection.PeerConnectionState.CONNECTED.name) {
            eventObserver?.onConnectFailed(AppUtils.getJSONObject(SlyVideoView.VIDEO_CONNECT_FAIL_CODE, reason))
        }
    }

    /** The phone's signalling: its offer and candidates go to the WebRTC view. */
    override fun onTextMessage(payload: String?) {
        val message = runCatching { JSONObject(payload ?: "") }.getOrNull() ?: return
        if (message.optString("msgType") == "userMessage") webrtcView.receiveRemoteMessage(message)
    }

    override fun onConnectionChange(newState: PeerConnection.PeerConnectionState?) {
        mConnectionState = newState?.name
        post {
            when (newState) {
                PeerConnection.PeerConnectionState.CONNECTED -> eventObserver?.onWebrtcConnected(JSONObject())
                PeerConnection.PeerConnectionState.FAILED ->
                    eventObserver?.onOtherException(AppUtils.getJSONObject(SlyVideoView.VIDEO_CONNECT_FAIL_CODE, "您的网络连接异常，请稍后尝试"))
                else -> {}
            }
        }
    }

    override fun onDataChannel() {
        post { eventObserver?.onStartUpSuccess(JSONObject()) }
    }

    override fun onMessage(json: String?) {}

    override fun onFirstFrameRendered() {
        post { eventObserver?.onFirstFrameRendered(JSONObject()) }
    }

    override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
        post { eventObserver?.onFrameResolutionChanged(videoWidth, videoHeight, rotation) }
    }

    /** The phone's signalling is asked for again, on a new connection. */
    fun reconnectGame() {
        eventObserver?.onReconnectGameStart(JSONObject())
        webrtcView.restart()
    }

    fun restartGame() {
        eventObserver?.onRestartGameStart(JSONObject())
        webrtcView.sendUserMessage(PgSocketManager.ACTION_RESTART_APP)
    }

    fun continueGame() {
        visibility = VISIBLE
    }

    fun destroy() {
        webrtcView.stop()
        PgSocketManager.disConnect()
        mConnectionState = null
        eventObserver = null
    }

    fun startFullScreen() {
        fullScreen = true
    }

    fun stopFullScreen() {
        fullScreen = false
    }

    fun setNeedMute(needMute: Boolean) {
        webrtcView.setNeedMute(needMute)
    }

    fun setScreenScaleType(type: Int) {
        screenScaleType = type
        webrtcView.setScreenScaleType(type)
    }

    fun getGameConfigInfo(): GameConfigInfo? =
        AppUtils.getGameConfigInfo(connectInfo?.userId.toString(), connectInfo?.gameId.toString())

    fun setStandbyTime(time: Int) {
        val config = getGameConfigInfo() ?: return
        config.standbyTime = time
        AppUtils.saveGameConfigInfo(config, connectInfo?.userId.toString(), connectInfo?.gameId.toString())
    }
}
