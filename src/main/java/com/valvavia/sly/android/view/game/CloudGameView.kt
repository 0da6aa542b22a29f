/*
 * Hosts a cloud game's video, a live-play player and a danmaku layer in one frame, and routes each
 * caller's request to the player for the current mode. gameMode picks the path: the value 4 sends
 * calls to the PgVideoView, and any other value sends them to the SlyVideoView. Many operations
 * exist only on the SlyVideoView path and do nothing in VB mode. Each child view is inflated
 * lazily from a stub in the binding, so startGame, startLivePlay or setDmVisibility must run
 * before later calls reach that view. The shared fullScreen flag and the video size from
 * setVideoSize set the orientation and the ratio, and destroy tears down every child and resets
 * this state.
 */
package com.valvavia.sly.android.view.game

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.databinding.CloudGameViewBinding
import com.valvavia.sly.android.db.MyAccountDBInfo
import com.valvavia.sly.android.listener.OnVideoModeListener
import com.valvavia.sly.android.nim.bean.CustomData
import com.valvavia.sly.android.sdk.SlySdk
import com.valvavia.sly.android.sdk.bean.ConnectInfo
import com.valvavia.sly.android.sdk.bean.CustomKeyBean
import com.valvavia.sly.android.sdk.bean.GameConfigInfo
import com.valvavia.sly.android.sdk.listener.EventObserver
import com.valvavia.sly.android.sdk.view.LivePlayView
import com.valvavia.sly.android.sdk.view.PgVideoView
import com.valvavia.sly.android.sdk.view.SlyVideoView
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.MyDanmakuView
import com.valvavia.sly.android.view.VbFrameLayout
import org.json.JSONException
import app.common.tools.util.MathUtils
class CloudGameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VbFrameLayout<CloudGameViewBinding>(context, attrs) {
    /**
     * Each of these four child views stays null until its stub is first inflated, and every call
     * on them goes through ?., so calls are skipped until then.
     */
    private var slyVideoView: SlyVideoView? = null // 串流模式
    private var pgVideoView: PgVideoView? = null // VB模式
    private var livePlayView: LivePlayView? = null // 直播播放器
    private var danmakuView: MyDanmakuView? = null // 弹幕
    /**
     * This is this view's own full-screen state: enterFullScreen and exitFullScreen return early
     * when it already matches, and startGame can set it without calling the listener.
     */
    private var fullScreen = false

    /**
     * The size changes only through setVideoSize, and destroy and destroyIfNeeded reset it to 0.
     * With both sides at 0, width >= height holds, so orientation code treats the video as
     * landscape.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * Starts at 0, is set by startGame and is reset to 1 by destroy, so only a startGame with 4
     * enters VB mode.
     */
    private var gameMode = 0 // 游戏模式
    /**
     * Written by loadArchiveList and reset to 0 by destroy; this class only stores it for callers.
     */
    var mType = 0
    private var videoModeListener: OnVideoModeListener? = null
    /**
     * Set on each startGame before checkGamePrivilege runs, because that check reads it.
     */
    var isFullScreenOnStart = true
        private set

    /**
     * 主动断开连接
     */
    fun exitGame() {
        // Like every method here that returns early in VB mode, this has no PgVideoView
        // counterpart and is dropped in that mode.
        if (isVbMode) {
            return
        }
        slyVideoView?.loadingExitGame()
    }

    override fun requestPointerCapture() {
        if (isVbMode) {
            return
        }
        slyVideoView?.postRequestPointerCapture()
    }

    /**
     * 重连游戏
     */
    @Throws(JSONException::class)
    fun reconnectGame() {
        if (isVbMode) {
            pgVideoView?.reconnectGame()
        } else {
            slyVideoView?.reconnectGame()
        }
    }

    /**
     * 重启游戏
     */
    fun restartGame(width: Int = -2, height: Int = -2) {
        if (isVbMode) {
            pgVideoView?.restartGame()
        } else {
            slyVideoView?.restartGame(width, height)
        }
    }

    /**
     * 断开连接
     */
    fun destroy() {
        // Clearing the size makes getVideoRatio fall back to DEFAULT_VIDEO_RATIO. Setting gameMode
        // to 1 leaves VB mode until the next startGame. The child fields are not nulled, so a
        // later start reuses the inflated views.
        setVideoSize(0, 0)
        gameMode = 1
        mType = 0
        pgVideoView?.destroy()
        slyVideoView?.destroy()
        livePlayView?.destroy(true)
        danmakuView?.release()
    }

    /** Stops and frees the live player, as before a room's new connection. */
    fun releasePlayer() {
        livePlayView?.destroy(true)
    }

    /** Stops the game video of the active mode even while it connects, and clears its size. */
    fun resetPlayer() {
        destroyIfNeeded(true)
    }

    /**
     * 没有connect不断开，连接中不请求stop接口
     */
    fun destroyIfNeeded(force: Boolean = false) {
        // Does nothing while still connecting or after a drop, because isConnected() needs the state
        // string "CONNECTED"; pass force to stop anyway.
        if (isConnected() || force) {
            if (isVbMode) {
                pgVideoView?.destroy()
            } else {
                slyVideoView?.destroy()
            }
            // Stays inside the branch, so an unforced call on an unconnected game keeps the last
            // size too.
            setVideoSize(0, 0)
        }
    }

    /**
     * Goes to the SlyVideoView in any mode, passing the stored account's name, password and
     * rsaVersion.
     */
    fun startGameWithAccount(myAccountDBInfo: MyAccountDBInfo) {
        slyVideoView?.startGameUpNumber(
            name = myAccountDBInfo.accountName,
            password = myAccountDBInfo.accountPassword,
            rsaVersion = myAccountDBInfo.rsaVersion
        )
    }

    /**
     * 回到串流
     */
    fun continueGame() {
        if (isVbMode) {
            pgVideoView?.continueGame()
        } else {
            slyVideoView?.continueGame()
        }
    }

    /**
     * 断开连接但是还能回到连接
     */
    fun dismiss(globalGameConfig: GameConfigInfo?) {
        if (isVbMode) {
            return
        }
        slyVideoView?.dismiss(globalGameConfig)
    }

    fun enterFullScreen(isEnterAnim: Boolean = false) {
        LogUtils.d("$this -> [SLY] startFullScreen: $fullScreen")
        if (fullScreen) return
        fullScreen = true
        // The listener hears of the change at once, while the video views switch only after the
        // delay below.
        videoModeListener?.onVideoModeChanged(OnVideoModeListener.VideoMode.MODE_FULL_SCREEN, isEnterAnim)
        // A landscape or still 0-by-0 video requests sensor landscape; the cast requires an
        // Activity context and throws ClassCastException otherwise.
        if (videoWidth >= videoHeight) {
            (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        // 延时500ms后让视频视图进入全屏
        postDelayed({
            pgVideoView?.startFullScreen()
            slyVideoView?.startFullScreen()
        }, 500L)
    }

    /**
     * 复制到电脑粘贴板
     */
    fun copyToClipboard(clipboardText: String) {
        if (isVbMode) {
            return
        }
        slyVideoView?.copyToClipboard(clipboardText)
    }

    /**
     * 退出全屏
     */
    fun exitFullScreen(isExitAnim: Boolean = false) {
        LogUtils.d("$this -> [SLY] stopFullScreen: $fullScreen")
        if (!fullScreen) return
        fullScreen = false
        videoModeListener?.onVideoModeChanged(OnVideoModeListener.VideoMode.MODE_NORMAL, isExitAnim)
        // Unlike enterFullScreen, the video views leave full screen immediately and before the
        // orientation request; a portrait video keeps its orientation.
        pgVideoView?.stopFullScreen()
        slyVideoView?.stopFullScreen()
        if (videoWidth >= videoHeight) {
            (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }

    fun hideAllVideos() {
        pgVideoView?.visibility = GONE
        slyVideoView?.visibility = GONE
        // Without force this stops the game only in the CONNECTED state, so a game still
        // connecting is hidden but keeps running.
        destroyIfNeeded()
        livePlayView?.also {
            it.visibility = GONE
            // The live player is stopped only while playing; otherwise it is just hidden.
            if (it.isInPlayingState()) {
                it.destroy()
            }
        }
    }

    override fun initData() {
    }

    /**
     * Read from the view the current mode selects; null until that view has been inflated.
     */
    val gameConfigInfo: GameConfigInfo?
        get() = if (isVbMode) {
            pgVideoView?.getGameConfigInfo()
        } else {
            slyVideoView?.getGameConfigInfo()
        }

    fun isCustomKeyEnabled(): Boolean {
        // Not connected always gives false, whatever the SlyVideoView holds.
        return if (isConnected()) slyVideoView?.isCustomSetKey() ?: false else false
    }

    fun isFullScreen(): Boolean = fullScreen


    /**
     * Only strictly taller than wide counts, so a square or 0-by-0 size is not portrait.
     */
    fun isPortrait(): Boolean = videoWidth < videoHeight

    fun isLivePlaying(): Boolean {
        return livePlayView?.isInPlayingState() ?: false
    }

    /**
     * Recomputed on each read, so it follows gameMode as startGame and destroy change it.
     */
    private val isVbMode: Boolean get() = gameMode == 4


    /**
     * 加载vb列表
     */
    fun loadArchive(archiveId: String) {
        // Reaches the SlyVideoView in any mode, with no VB check.
        slyVideoView?.loadArchiveData(archiveId)
    }

    fun loadArchiveList(type: Int = 0, shareNo: String = "") {
        // Records type in mType before asking the SlyVideoView for the archive list for shareNo.
        mType = type
        slyVideoView?.getArchiveListData(shareNo)
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean
    ): CloudGameViewBinding {
        return CloudGameViewBinding.inflate(inflater, container, attachToParent)
    }

    fun setDmShowOrHide(dmState: Boolean) {
        if (dmState) {
            danmakuView?.show()
        } else {
            danmakuView?.hide()
        }
    }

    fun setDmVisibility(visibility: Int) {
        if (danmakuView == null) {
            // Inflated on the first call only; until then setDmShowOrHide, sendDanmaku and
            // setCustomData have no view and do nothing. If the result is not a MyDanmakuView, the
            // as? cast leaves the field null.
            danmakuView = viewBinding?.danmakuStub?.inflate() as? MyDanmakuView
        }
        danmakuView?.visibility = visibility
    }

    //发送弹幕
    //type：1-表示VIP彩色弹幕，其他-表示普通弹幕
    fun sendDanmaku(content: String, isVip: Boolean = false, type: Int = 0) {
        // Only the icon form uses type; the text form ignores it.
        if (isVip) {
            danmakuView?.addIconDanmaku(content, type)
        } else {
            danmakuView?.addTextDanmaku(content)
        }
    }

    /**
     * 隐藏虚拟键盘，显示串流游戏
     */
    fun setGameHasControl(hasControl: Boolean) {
        if (isVbMode) {
            return
        }
        slyVideoView?.mHasControl = hasControl
    }

    /**
     * 开始，重开游戏
     */
    fun startGame(
        gameMode: Int, info: ConnectInfo?, observer: EventObserver?,
        fullScreenOnStart: Boolean = true,
    ): Boolean? {
        // Stored first because isVbMode, used just below and by every later call, reads it.
        this.gameMode = gameMode
        this.isFullScreenOnStart = fullScreenOnStart
        if (isVbMode) {
            if (pgVideoView == null) {
                // A stub inflates only once, so the null check keeps inflation to the first VB
                // start and later starts reuse the view.
                pgVideoView = viewBinding?.pgVideoStub?.inflate() as? PgVideoView
            }
            // When fullScreenOnStart is false or the view is already full screen, the video enters
            // full screen now, without the delay, listener call or orientation request of
            // enterFullScreen.
            if (!fullScreenOnStart || fullScreen) {
                fullScreen = true
                pgVideoView?.startFullScreen()
            }
            // Runs after isFullScreenOnStart is set and before the video view starts, so the
            // stored global config is already corrected.
            checkGamePrivilege()
            return pgVideoView?.startGame(info, observer)
        }
        if (slyVideoView == null) {
            slyVideoView = viewBinding?.slyVideoStub?.inflate() as? SlyVideoView
        }
        // Makes the stream view focusable, also in touch mode, and gives it focus so key events
        // reach it.
        slyVideoView?.isFocusable = true
        slyVideoView?.isFocusableInTouchMode = true
        slyVideoView?.requestFocus()
        if (!fullScreenOnStart || fullScreen) {
            fullScreen = true
            slyVideoView?.startFullScreen()
        }
        checkGamePrivilege()
        // Null when the SlyVideoView could not be inflated, which callers get as the Boolean?
        // result.
        val result = slyVideoView?.startGame(info, observer)
        return result
    }

    fun retryStartGame(observer: EventObserver?) {
        if (isVbMode) {
            return
        }
        slyVideoView?.retryStartGame(observer)
    }

    /**
     * 游戏的虚拟按键删除时刷新
     */
    fun onVirtualKeyboardChanged(globalGameConfig: GameConfigInfo?) {
        if (isVbMode) {
            return
        }
        slyVideoView?.virtualKeyboardChanged(globalGameConfig)
    }

    fun onKeyTransparencyChanged(transparency: Int) {
        if (isVbMode) {
            return
        }
        slyVideoView?.keyTransparencyChanged(transparency)
    }

    fun saveArchive(index: Long) {
        slyVideoView?.saveArchiveData(index)
    }

    fun saveVbResponse(response: JsonObject? = null) {
        slyVideoView?.saveVbResponse(response)
    }

    /**
     * 切换成h264
     */
    @Throws(JSONException::class)
    fun switchToH264() {
        if (isVbMode) {
            return
        }
        slyVideoView?.switchVideoH264()
    }

    // VB删除成功
    fun deleteVbSuccess() {
        slyVideoView?.deleteMyVbSuccess()
    }

    /**
     * 试玩按键
     * */
    fun tryOutVirtualKey(isWrong: Int, config: String) {
        slyVideoView?.tryOutVirtualKey(isWrong, config)
    }

    /**
     * 打开直播播放
     */
    fun startLivePlay(connectInfo: ConnectInfo?, observer: EventObserver?) {
        if (livePlayView == null) {
            // Inflated from its stub on first use; showLiveView and showVideoView then switch
            // visibility between it and the game views.
            livePlayView = viewBinding?.livePlayStub?.inflate() as? LivePlayView
        }
        livePlayView?.startPlay(connectInfo, observer)
    }

    /**
     * 加载直播视屏结束，不重置数据
     */
    fun showLiveView() {
        // Hides both game views whatever the mode.
        pgVideoView?.visibility = GONE
        slyVideoView?.visibility = GONE
        livePlayView?.visibility = VISIBLE
    }

    /**
     * 加载游戏视屏结束，不重置数据
     */
    fun showVideoView() {
        // Shows only the current mode's game view; the other keeps its visibility.
        if (isVbMode) {
            pgVideoView?.visibility = VISIBLE
        } else {
            slyVideoView?.visibility = VISIBLE
        }
        livePlayView?.also {
            it.visibility = GONE
            if (it.isInPlayingState()) {
                // 已经播放时才停止
                it.destroy()
            }
        }
    }

    /**
     * 打开数字键盘
     */
    fun showSoftInput() {
        if (isVbMode) {
            return
        }
        slyVideoView?.showSoftInput()
    }

    /**
     * 输入键盘可用性
     */
    fun showKeyboard() {
        if (isVbMode) {
            return
        }
        slyVideoView?.showKeyboard(true)
    }

    private fun checkGamePrivilege() {
        run {
            LogUtils.d("$this -> [SLY] checkGamePrivilegeConfig blu_ray=" + AppUtil.currentUser?.privilege?.blu_ray + ", panorama=" + AppUtil.currentUser?.privilege?.panorama + ", standby_time=" + AppUtil.currentUser?.privilege?.standby_time)
        }
        // 修正用户不持有特权却使用的情况
        if (SlySdk.getGlobalGameConfig()?.quality == 4 && AppUtil.currentUser?.privilege?.blu_ray == false) {
            // apply changes the fetched config object, which is then saved back.
            SlySdk.saveGlobalGameConfig(SlySdk.getGlobalGameConfig()?.apply { quality = 1 })
        }
        // A screenScaleType of 4 is reset to 1 when panorama is false, or whenever the game starts
        // with isFullScreenOnStart true, even for a user who holds panorama.
        if (SlySdk.getGlobalGameConfig()?.screenScaleType == 4
            && (AppUtil.currentUser?.privilege?.panorama == false || isFullScreenOnStart)
        ) {
            SlySdk.saveGlobalGameConfig(SlySdk.getGlobalGameConfig()?.apply { screenScaleType = 1 })
        }
    }

    /**
     * Requests portrait only for a strictly taller video and reports whether it did; like
     * enterFullScreen, it needs an Activity context.
     */
    fun switchToPortrait(): Boolean {
        if (videoWidth < videoHeight) {
            (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            return true
        }
        return false
    }

    /**
     * 是否连接成功，串流和VB都要
     */
    fun isConnected(): Boolean {
        return if (isVbMode) {
            // TextUtils.equals accepts null, so a view not yet inflated or a null state gives
            // false instead of throwing.
            TextUtils.equals(pgVideoView?.mConnectionState, "CONNECTED")
        } else {
            TextUtils.equals(slyVideoView?.mConnectionState, "CONNECTED")
        }
    }

    /**
     * Stores the size only; nothing reorients until a full-screen or orientation method runs.
     */
    fun setVideoSize(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
    }

    fun setVkAndFbVisible(visible: Boolean) {

        if (isVbMode) {
            return
        }
        slyVideoView?.showOrHideVkAndFb(visible)
    }

    /**
     *  mute change
     */
    fun setNeedMute(needMute: Boolean) {
        // While connected, both game views that exist get the setting, not only the current
        // mode's; the live player gets it only while playing.
        if (isConnected()) {
            slyVideoView?.setNeedMute(needMute)
            pgVideoView?.setNeedMute(needMute)
        }
        if (isLivePlaying()) {
            livePlayView?.setNeedMute(needMute)
        }
    }

    /**
     * 画幅
     * */
    fun setScreenScaleType(screenScaleType: Int) {
        // Skipped while not connected, so the value is not passed on to either view here.
        if (isConnected()) {
            if (isVbMode) {
                pgVideoView?.setScreenScaleType(screenScaleType)
            } else {
                slyVideoView?.setScreenScaleType(screenScaleType)
            }
        }
    }

    /**
     * 重置待机
     * */
    fun resetStandbyTime() {
        // Passes 1 to the current mode's view, connected or not.
        if (isVbMode) {
            pgVideoView?.setStandbyTime(1)
        } else {
            slyVideoView?.setStandbyTime(1)
        }
    }

    fun setOnVideoModeListener(onVideoModeListener: OnVideoModeListener) {
        videoModeListener = onVideoModeListener
    }

    fun getVideoRatio(): Float {
        // Long side over short side, so orientation does not matter: 1920x1080 and 1080x1920 both
        // give about 1.78. At 0 by 0, as after destroy, 0/0 is NaN and DEFAULT_VIDEO_RATIO is
        // returned.
        val ratio =
            1.0f * MathUtils.max(videoHeight, videoWidth) / MathUtils.min(videoHeight, videoWidth)
        return if (ratio.isNaN()) DEFAULT_VIDEO_RATIO else ratio
    }

    fun setCustomKey(customKeyBean: CustomKeyBean) {
        if (isVbMode) {
            return
        }
        slyVideoView?.customSet(customKeyBean)
    }

    fun setAudioEnabled(mute: Boolean, listener: EventObserver?) {
        // Reaches the SlyVideoView in any mode, with no VB check.
        slyVideoView?.setAudioEnabled(mute, listener)
    }

    fun setCustomData(customData: CustomData?) {
        // Does nothing until setDmVisibility has inflated the danmaku view.
        danmakuView?.addGiftDanmaku(customData)
    }

    /**
     * 获取存档录制模式
     */
    fun getUseArchiveType() {
        slyVideoView?.getUseArchiveType()
    }

    companion object {
        /**
         * 16/9, about 1.78, returned by getVideoRatio when no usable size is set.
         */
        const val DEFAULT_VIDEO_RATIO = 16 * 1f / 9
    }

    /** Before a report opens from the full-screen game's menu, the game leaves full screen so the report shows over the room (plainest form). */
    fun prepareReport() = exitFullScreen()

    /** Asks the game for the current archives of [userId] (the scene's owner): the archive list loads again (plainest form). */
    fun sendArchiveCommand(userId: String) = loadArchiveList()
}
