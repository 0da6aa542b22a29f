package com.valvavia.sly.android.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.valvavia.sly.android.sdk.bean.ConnectInfo
import com.valvavia.sly.android.sdk.bean.GameConfigInfo
import com.valvavia.sly.android.sdk.listener.EventObserver
import com.valvavia.sly.android.sdk.util.AppUtils
import org.json.JSONObject

/**
 * The game view of VB mode, where the game runs on a cloud phone. That host is not part of this
 * build: a start reaches no phone, so the observer hears that the connection failed, and the
 * view keeps the settings it is given (full screen, mute, scale, standby) for the game's config.
 */
class PgVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), app.base.BaseView {

    @Volatile
    var mConnectionState: String? = null
        private set

    private var connectInfo: ConnectInfo? = null
    private var eventObserver: EventObserver? = null
    private var fullScreen = false
    private var needMute = false
    private var screenScaleType = 1

    fun startGame(info: ConnectInfo?, observer: EventObserver?): Boolean {
        connectInfo = info
        eventObserver = observer
        mConnectionState = null
        observer?.onConnectFailed(AppUtils.getJSONObject(SlyVideoView.VIDEO_CONNECT_FAIL_CODE, "云手机暂不可用"))
        return true
    }

    fun reconnectGame() {
        startGame(connectInfo, eventObserver)
    }

    fun restartGame() {
        eventObserver?.onRestartGameStart(JSONObject())
        startGame(connectInfo, eventObserver)
    }

    fun continueGame() {
        visibility = VISIBLE
    }

    fun destroy() {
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
        this.needMute = needMute
    }

    fun setScreenScaleType(type: Int) {
        screenScaleType = type
    }

    fun getGameConfigInfo(): GameConfigInfo? =
        AppUtils.getGameConfigInfo(connectInfo?.userId.toString(), connectInfo?.gameId.toString())

    fun setStandbyTime(time: Int) {
        val config = getGameConfigInfo() ?: return
        config.standbyTime = time
        AppUtils.saveGameConfigInfo(config, connectInfo?.userId.toString(), connectInfo?.gameId.toString())
    }

    /** The session's connect answer, as last received. */
    var connectBean: com.valvavia.sly.android.sdk.bean.ConnectBean? = null

    fun updateConnectInfo(response: com.valvavia.internetbar.sdk.http.ResponseItem<com.valvavia.sly.android.sdk.bean.ConnectBean>) {
        connectBean = response.data
    }
}
