package com.valvavia.sly.android.sdk.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.base.BaseView
import com.valvavia.sly.android.sdk.bean.ConnectBean
import com.valvavia.sly.android.sdk.bean.ConnectInfo
import com.valvavia.sly.android.sdk.bean.CustomKeyBean
import com.valvavia.sly.android.sdk.bean.GameConfigInfo
import com.valvavia.sly.android.sdk.bean.GlobalGameConfig
import com.valvavia.sly.android.sdk.listener.EventObserver
import com.valvavia.sly.android.sdk.track.TrackDssp
import com.valvavia.sly.android.sdk.util.AppUtils
import com.valvavia.sly.android.sdk.util.HttpUtils
import org.webrtc.RendererCommon

class SlyVideoView : FrameLayout, View.OnGenericMotionListener, View.OnTouchListener,
        WebrtcVideoView.InputCallbacks, WebrtcVideoView.ConnectWebrtcCallback,
        RendererCommon.RendererEvents, BaseView {


    /**
     * Volatile so that a state written on one thread is seen by readers on other threads without
     * locking.
     */
    @Volatile
    var mConnectionState: String? = null

    private var mConnectBean: ConnectBean? = null
    private var mConnectInfo: ConnectInfo? = null

    lateinit var mCvkCombinationKey: TextView
    private lateinit var mCvkHead: LinearLayout
    lateinit var mCvkKeyWheel: TextView
    lateinit var mCvkKeyboard: TextView
    lateinit var mCvkMore: ImageButton

    var mEventObserver: EventObserver? = null

    private lateinit var mVideoView: WebrtcVideoView
    private var signalReason: String? = null
    private var mPadId = -1

    var mHasControl = true
        /**
         * Only this class can change it; others can only read it.
         */
        private set

    private fun saveGlobalGameConfig(globalGameConfig: GlobalGameConfig) {
        AppUtils.saveGlobalGameConfig(globalGameConfig)
    }


    companion object

    override fun start(callback: Int) {
    }


    private fun showToast(tip: String) {
        Toast.makeText(context, tip, Toast.LENGTH_SHORT).show()
    }

    // Falls back to the local pad id when the device has no remote player mapped.
    fun getPadIdByDeviceId(deviceId: Int): Int {
        return getMRemotePlayers()[deviceId] ?: mPadId
    }


    fun getUseArchiveType() {
//        获取存档类型
        val token = mConnectInfo?.token
        HttpUtils.requestGameSdkGfUse(this, token, mConnectInfo?.serial, 0x1008)
    }


    fun isCustomSetKey(): Boolean {
        // Custom-key editing is inferred from the header's visibility; calling this before
        // mCvkHead is assigned throws.
        return mCvkHead.visibility == View.VISIBLE
    }

    /**
     * Always false, whatever the argument.
     */
    override fun isLoadingEnable(paramInt: Int): Boolean {
        return false
    }


    fun loadingExitGame() {
        TrackDssp.trackEvent(getCludGameSdkBoot(type = 4, reason = signalReason))
    }


    override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
        // Renderer events can arrive on a WebRTC render thread, so the resize work is posted to
        // run on the UI thread.
        post { onFrameResolutionChangedOnMain(videoWidth, videoHeight, rotation) }
    }

    fun requestMyVbDel(id: Long) {
        val token = mConnectInfo?.token
        HttpUtils.requestMyVbDel(this, token, id, 0x1016)
    }

    fun requestMyVbDetail(actionCount: Long, gameInfo: GameConfigInfo?, updateInfo: CustomKeyBean?) {
        val token = mConnectInfo?.token
        HttpUtils.requestMyVbDetail(this, token, actionCount, gameInfo, updateInfo, 0x1014)
    }

    fun requestMyVbList(type: Int) {
        val token = mConnectInfo?.token
        // Without a connect bean the list is requested for game id 0.
        val gameId = mConnectBean?.gameId ?: 0L
        HttpUtils.requestMyVbList(this, token, gameId, type)
    }

    fun requestMyVbSave(configId: Long?, mode: Int, name: String?, config: String?) {
        val token = mConnectInfo?.token
        val id = mConnectBean?.gameId ?: 0L
        // A null configId is sent as 0, and a missing connect bean sends game id 0.
        HttpUtils.requestMyVbSave(this, token, id, configId ?: 0L, config, mode, name, 0x1015)
    }

    fun setNeedMute(mute: Boolean) {
        // mVideoView is lateinit, so calling this before it is assigned throws.
        mVideoView.setNeedMute(mute)
    }


    fun setScreenScaleType(type: Int) {
        mVideoView.setScreenScaleType(type)
    }

}
