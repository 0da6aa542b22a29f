/*
 * Hosts three playback surfaces in one FrameLayout: two game-stream views (SlyVideoView and
 * PgVideoView) and a plain video player. It also holds a danmaku overlay and the fullscreen and
 * audio buttons. The show methods make one surface visible and hide the others, and most other
 * methods just forward to the view they target. Connection checks compare each game view's
 * mConnectionState with "CONNECTED", and those checks decide muting, scaling and teardown.
 * enterFullscreen and exitFullscreen flip the shared fullscreen flag, choose the Activity
 * orientation from the size given to setVideoSize, and report the companion mode codes to the
 * OnVideoModeListener.
 */
package com.valvavia.sly.android.view

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.db.MyAccountDBInfo
import com.valvavia.sly.android.sdk.bean.ConnectInfo
import com.valvavia.sly.android.sdk.bean.GameConfigInfo
import com.valvavia.sly.android.sdk.view.PgVideoView
import com.valvavia.sly.android.sdk.view.SlyVideoView
import com.valvavia.sly.android.sdk.view.VideoPlayViewNew
import com.valvavia.sly.android.util.AppUtil as UserManager
import app.danmaku.bean.ApplyResultBean

class SlyVideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    //千元云游戏
    private var slyVideoView: SlyVideoView? = null
    //云游戏
    private var pgVideoView: PgVideoView? = null
    //视频播放
    private var videoPlayView: VideoPlayViewNew? = null
    //视频全局消息的弹幕控件
    private var danmakuView: MyDanmakuView? = null

    //视频全屏入口控件
    var mFullscreenImg: ImageView? = null
    //声音控制按钮
    var mAudioImg: ImageView? = null
    //视频全屏控制按钮
    var mFullscreenImgBg:ImageView? = null

    //是否全屏模式
    private var fullscreen = false

    //如果是竖屏视频，在进行横竖屏变换时，针对不同横竖规范进行调整
    private var videoWidth = 0
    /**
     * Both start at 0 and are reset to 0 by releaseAll and destroyConnected; with 0x0, videoWidth
     * >= videoHeight holds, so fullscreen treats an unsized video as landscape.
     */
    private var videoHeight = 0

    //其他界面的切换监听接口
    private var modeListener: OnVideoModeListener? = null

    /**
     * Records the type last passed to loadArchiveList so callers can read it back later.
     */
    var mType = 0

    init {
        // Inflating in init means the child references are looked up before any public method
        // runs; an id missing from the layout leaves its field null, and every ?. call on it then
        // does nothing.
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.sly_video_player, this)
        slyVideoView = findViewById<SlyVideoView>(R.id.sly_video_view)
        pgVideoView = findViewById<PgVideoView>(R.id.pg_video_view)
        // This id comes from a different R class than the others, so the inflated layout must
        // contain a view with that id for the video player to be found.
        videoPlayView = findViewById<VideoPlayViewNew>(com.valvavia.iyoucloud.R.id.video_player_view)
        mAudioImg = findViewById<ImageView>(R.id.audio_img)
        mFullscreenImg = findViewById<ImageView>(R.id.fullscreen_img)
        mFullscreenImgBg = findViewById<ImageView>(R.id.fullscreen_bg)
        danmakuView = findViewById<MyDanmakuView>(R.id.danmaku_view)
    }


    fun isFullscreen(): Boolean {
        return fullscreen
    }


    fun isSlyConnected(): Boolean {
        // If the view is missing or its state is null, the elvis operator returns false from the
        // function; only the exact string "CONNECTED" counts as connected.
        return slyVideoView?.mConnectionState?.let { TextUtils.equals(it, "CONNECTED") } ?: return false
    }

    fun isPgConnected(): Boolean {
        return pgVideoView?.mConnectionState?.let { TextUtils.equals(it, "CONNECTED") } ?: return false
    }

    /**
     * A missing video player counts as not playing.
     */
    fun isVideoPlayViewPlaying():Boolean {
        return videoPlayView?.isInPlayingState ?: false
    }

    /**
     * 透明度变化
     * */
    fun updateKeyTransparency(keyTransparency:Int) {
        slyVideoView?.keyTransparencyChanged(keyTransparency)
    }

    /**
     * 加载存档数据
     * */
    fun loadArchiveData(archiveId:Long) {
        slyVideoView?.loadArchiveData(archiveId)
    }

    /**
     * 加载脚本关闭APP
     * */
    fun loadExitGame() {
        slyVideoView?.loadingExitGame()
    }

    /**
     * 千元云游戏重连
     * */
    fun reconnectSlyGame() {
        slyVideoView?.reconnectGame()
    }

    /**
     * 云游戏重连
     * */
    fun reconnectPgGame() {
        pgVideoView?.reconnectGame()
    }

    /**
     * 千元云游戏重新开始游戏
     * */
    fun restartSlyGame() {
        slyVideoView?.restartGame()
    }

    /**
     * 云游戏重新开始游戏
     * */
    fun restartPgGame() {
        pgVideoView?.restartGame()
    }

    /**
     * 千元云游戏连接失败的时候重连
     * */
    fun retryStartSlyGame() {
        slyVideoView?.retryStartGame()
    }

    /**
     * 千元云游戏存档数据
     * */
    fun saveSlyArchiveData(archiveId:Long){
        slyVideoView?.saveArchiveData(archiveId)
    }

    /**
     * 设置视频宽高，用于横竖屏转换时的预处理
     */
    fun setVideoSize(videoWidth: Int, videoHeight: Int) {
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
    }


    fun showSlyKeyboard() {
        slyVideoView?.showKeyboard()
    }

    fun showSlyVideoView() {
        this.visibility = View.VISIBLE
        slyVideoView?.visibility = View.VISIBLE
        pgVideoView?.visibility = View.GONE
        videoPlayView?.visibility = View.GONE
        // Only a video that is currently playing is stopped; merely hiding the player would not
        // stop it.
        videoPlayView?.let {
            if(it.isInPlayingState) {
                it.stop()
            }
        }
        // In fullscreen all three controls are hidden. In normal mode only the two fullscreen
        // images are shown, and the audio button is left to the listener's onShowAudio, whose
        // default does nothing.
        if (isFullscreen()) {
            //全屏模式，不用显示切换按钮和声音按钮
            mFullscreenImg?.visibility = View.GONE
            mFullscreenImgBg?.visibility = View.GONE
            mAudioImg?.visibility = View.GONE
        } else {
            mFullscreenImg?.visibility = View.VISIBLE
            mFullscreenImgBg?.visibility = View.VISIBLE
            modeListener?.onShowAudio()
        }
    }

    fun showPgVideoView() {
        this.visibility = View.VISIBLE
        pgVideoView?.visibility = View.VISIBLE
        slyVideoView?.visibility = View.GONE
        videoPlayView?.visibility = View.GONE
        videoPlayView?.let {
            if(it.isInPlayingState) {
                it.stop()
            }
        }
        if (isFullscreen()) {
            //全屏模式，不用显示切换按钮和声音按钮
            mFullscreenImg?.visibility = View.GONE
            mFullscreenImgBg?.visibility = View.GONE
            mAudioImg?.visibility = View.GONE
        } else {
            mFullscreenImg?.visibility = View.VISIBLE
            mFullscreenImgBg?.visibility = View.VISIBLE
            modeListener?.onShowAudio()
        }
    }

    fun showSoftInput() {
        slyVideoView?.showSoftInput()
    }

    /**
     * Unlike the two game show methods, this only hides the game views and does not stop or
     * destroy their streams.
     */
    fun showVideoPlayView() {
        this.visibility = View.VISIBLE
        videoPlayView?.visibility = View.VISIBLE
        pgVideoView?.visibility = View.GONE
        slyVideoView?.visibility = View.GONE
        if (isFullscreen()) {
            //全屏模式，不用显示切换按钮和声音按钮
            mFullscreenImg?.visibility = View.GONE
            mFullscreenImgBg?.visibility = View.GONE
            mAudioImg?.visibility = View.GONE
        } else {
            mFullscreenImg?.visibility = View.VISIBLE
            mFullscreenImgBg?.visibility = View.VISIBLE
            modeListener?.onShowAudio()
        }
    }

    fun enterFullscreen() {
        // A second call while already fullscreen does nothing, so the listener is not notified
        // twice.
        if (fullscreen)
            return

        // For example, 1920x1080 forces sensor landscape, while 720x1280 leaves the orientation as
        // it is. The cast requires the view to be created with an Activity context.
        if (videoWidth >= videoHeight) {
            (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        fullscreen = true
        modeListener?.onModeChanged(fullscreenModeCode)
        // The game views switch to fullscreen 200 ms after the flag and listener update, on the UI
        // thread via postDelayed.
        this.postDelayed({
            slyVideoView?.startFullScreen()
            pgVideoView?.startFullScreen()
        }, 200)

    }


    /**
     * Focus is requested before startGame so the game view can receive key input.
     */
    fun startSlyGame(connectInfo: ConnectInfo?) {
        slyVideoView?.isFocusable = true
        slyVideoView?.isFocusableInTouchMode = true
        slyVideoView?.requestFocus()
        slyVideoView?.startGame(connectInfo)
        //只有bluRay权限的用户才能使用最高清晰度
        var config = slyVideoView?.gameConfigInfo
        // A quality of 4 is lowered to 1 only when a user with a privilege object is found and
        // blu_ray is false; with no user or no privilege the quality stays at 4.
        if (config != null && config.quality == 4) {
            val currentUser = UserManager.instance.currentUser()
            if (currentUser != null) {
                val privilege = currentUser.privilege
                if(privilege != null) {
                    if (privilege.blu_ray == false) {
                        slyVideoView?.setQuality(1)
                    }
                }
            }
        }
        //修改最大存放时间
        config = slyVideoView?.gameConfigInfo
        // Standby time 2 is lowered to 1 when the user's standby_time privilege is 5. The return
        // then skips the check below; in any other case, 2 is kept.
        if (config != null && config.standbyTime == 2) {
            val currentUser = UserManager.instance.currentUser()
            if (currentUser != null) {
                val privilege = currentUser.privilege
                if(privilege != null) {
                    if (privilege.standby_time == 5) {
                        slyVideoView?.setStandbyTime(1)
                        return
                    }
                }
            }
        }
        // The config is read again after the setters above. Standby time 3 survives only when the
        // privilege's standby_time is 15; a missing user or privilege, or a value such as 5,
        // lowers it to 1.
        config = slyVideoView?.gameConfigInfo
        if (config != null && config.standbyTime == 3) {
            val currentUser = UserManager.instance.currentUser()
            val privilege = currentUser?.privilege
            if (privilege == null || privilege.standby_time != 15) {
                slyVideoView?.setStandbyTime(1)
            }
        }
    }

    /**
     * Applies the same quality and standby rules as startSlyGame, but without requesting focus on
     * the game view first.
     */
    fun startPgGame(connectInfo: ConnectInfo?) {
        pgVideoView?.startGame(connectInfo)
        //只有bluRay权限的用户才能使用最高清晰度
        var config = pgVideoView?.gameConfigInfo
        if (config != null && config.quality == 4) {
            val currentUser = UserManager.instance.currentUser()
            if (currentUser != null) {
                val privilege = currentUser.privilege
                if(privilege != null) {
                    if (privilege.blu_ray == false) {
                        pgVideoView?.setQuality(1)
                    }
                }
            }
        }
        //修改最大存放时间
        config = pgVideoView?.gameConfigInfo
        if (config != null && config.standbyTime == 2) {
            val currentUser = UserManager.instance.currentUser()
            if (currentUser != null) {
                val privilege = currentUser.privilege
                if(privilege != null) {
                    if (privilege.standby_time == 5) {
                        pgVideoView?.setStandbyTime(1)
                        return
                    }
                }
            }
        }
        config = pgVideoView?.gameConfigInfo
        if (config != null && config.standbyTime == 3) {
            val currentUser = UserManager.instance.currentUser()
            val privilege = currentUser?.privilege
            if (privilege == null || privilege.standby_time != 15) {
                pgVideoView?.setStandbyTime(1)
            }
        }
    }

    /**
     * 使用指定账号开启游戏
     * */
    fun startSlyGameWithAccount(myAccountDBInfo: MyAccountDBInfo) {
        slyVideoView?.startGameUpNumber(myAccountDBInfo.accountName,myAccountDBInfo.accountPassword,myAccountDBInfo.rsaVersion)
    }

    fun startVideoPlayback(connectInfo: ConnectInfo?) {
        // Switching surfaces first hides both game views and updates the buttons before playback
        // starts.
        showVideoPlayView()
        videoPlayView?.startPlay(connectInfo)
    }

    fun exitFullscreen() {
        if (!fullscreen)
            return

        // Unlike enterFullscreen, the game views leave fullscreen at once, with no delay.
        fullscreen = false
        modeListener?.onModeChanged(normalModeCode)
        slyVideoView?.stopFullScreen()
        pgVideoView?.stopFullScreen()
        // Only landscape-shaped sizes rotate back to portrait. A portrait video such as 720x1280
        // keeps its orientation, which requestPortrait controls instead.
        if (videoWidth >= videoHeight) {
            (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }

    fun updateVirtualKeyboard(gameConfigInfo: GameConfigInfo?) {
        slyVideoView?.virtualKeyboardChanged(gameConfigInfo)
    }

    fun getGameConfigInfoForPcRTC(): GameConfigInfo? {
        return slyVideoView?.gameConfigInfo
    }

    fun getGameConfigInfoForPgRTC(): GameConfigInfo? {
        return pgVideoView?.gameConfigInfo
    }

    /**
     * 获取千元云游戏存档信息
     * */
    fun getUseArchiveType(){
        slyVideoView?.getUseArchiveType()
    }

    /**
     * 向视频播放页面添加弹幕
     */
    fun showDanmaku(content: String, isSystemMessage: Boolean = false, type: Int = 0) {
        // The type argument is passed on only for system messages; ordinary messages ignore it.
        if (isSystemMessage) {
            danmakuView?.showSystemMessage(content, type)
        } else {
            danmakuView?.showMessage(content)
        }
    }

    fun showApplyResult(data: ApplyResultBean) {
        danmakuView?.addApplyResult(data)
    }

    fun requestPortrait(): Boolean {
        // Returns true only when the video is taller than wide, for example 720x1280. With
        // 1920x1080 or an unset 0x0 size it returns false and changes nothing.
        if (videoWidth < videoHeight) {
            (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            return true
        }

        return false
    }

    fun continueSlyGame() {
        slyVideoView?.continueGame()
    }

    fun continuePgGame(){
        pgVideoView?.continueGame()
    }

    /**
     * 设置千元云游戏是否隐藏键鼠模式
     * */
    fun setHideKeyMouseMode(hideKeyMouseModel: Boolean) {
        slyVideoView?.customSet(hideKeyMouseModel)
    }

    fun releaseAll() {
        // Both game views are destroyed whether or not they are connected, unlike
        // destroyConnected.
        slyVideoView?.destroy()
        pgVideoView?.destroy()
        videoPlayView?.release()
        setVideoSize(0, 0)
        danmakuView?.release()
    }

    fun destroyConnected() {
        // Each game view is checked and destroyed independently, so two connected views are both
        // torn down. The size is reset only when at least one was connected.
        if (isSlyConnected()) {
            slyVideoView?.destroy()
            setVideoSize(0, 0)
        }

        if (isPgConnected()) {
            pgVideoView?.destroy()
            setVideoSize(0, 0)
        }
    }

    fun setDmShowOrHide(dmState: Boolean) {
        if (dmState) {
            danmakuView?.show()
        } else {
            danmakuView?.hide()
        }
    }

    /**
     * 设置弹幕可见性
     * @param visibility 可见性（VISIBLE、INVISIBLE、GONE）
     */
    fun setDmVisibility(visibility: Int) {
        danmakuView?.visibility = visibility
    }

    fun setNeedMute(needMute: Boolean) {
        // Only connected game views and a video that is currently playing receive the mute flag;
        // views in any other state are not told.
        if (isSlyConnected()) {
            slyVideoView?.setNeedMute(needMute)
        }
        if (isPgConnected()) {
            pgVideoView?.setNeedMute(needMute)
        }
        videoPlayView?.let {
            if(it.isInPlayingState) {
                it.setNeedMute(needMute)
            }
        }
    }

    fun setOnVideoModeListener(listener: OnVideoModeListener) {
        this.modeListener = listener
    }

    /**
     * 设置千元云游戏画面是否拥有控制权
     * @param hasControl 是否拥有控制权
     */
    fun setPcRTCHasControl(hasControl: Boolean) {
        slyVideoView?.setMHasControl(hasControl)
    }

    /**
     * 设置画面缩放类型
     * @param screenScaleType 缩放类型
     */
    fun setScreenScaleType(screenScaleType: Int) {
        // Because of else-if, only the Sly view is scaled when both views report connected.
        if (isSlyConnected()) {
            slyVideoView?.setScreenScaleType(screenScaleType)
        } else if (isPgConnected()) {
            pgVideoView?.setScreenScaleType(screenScaleType)
        }
    }

    fun dismissSlyGame(gameConfigInfo: GameConfigInfo?) {
        slyVideoView?.dismiss(gameConfigInfo)
    }

    fun dismissPgGame(gameConfigInfo: GameConfigInfo?) {
        pgVideoView?.dismiss(gameConfigInfo)
    }

    /**
     * 加载存档列表
     * */
    fun loadArchiveList(type:Int = 0,shareNo : String = ""){
        mType = type
        // Only shareNo is passed on; the type is kept in mType instead.
        slyVideoView?.getArchiveListData(shareNo)
    }

    /**
     * Hides everything and destroys connected game streams, but leaves the fullscreen flag and the
     * requested orientation untouched.
     */
    fun hideAll() {
        this.visibility = View.GONE
        slyVideoView?.visibility = View.GONE
        pgVideoView?.visibility = View.GONE
        videoPlayView?.visibility = View.GONE
        mFullscreenImg?.visibility = View.GONE
        mFullscreenImgBg?.visibility = View.GONE
        mAudioImg?.visibility = View.GONE
        destroyConnected()
        videoPlayView?.let {
            if(it.isInPlayingState) {
                it.stop()
            }
        }
    }

    /**
     * 千元云游戏是否设置了自定义按键
     * @return true表示当前连接云游戏，且设置了自定义按键
     *          false表示当前未连接云游戏，或未设置自定义按键
     * */
    fun isCustomSetKeyEnabled(): Boolean {
        // True only when the Sly view reports "CONNECTED" and isCustomSetKey() returns true; a
        // missing view or a null state gives false.
        return slyVideoView?.mConnectionState?.let {
            TextUtils.equals(
                it,
                "CONNECTED"
            ) && slyVideoView?.isCustomSetKey() == true
        } ?: false
    }



    /**
     * onShowAudio has an empty default body, so an implementer only has to provide onModeChanged.
     */
    interface OnVideoModeListener {
        fun onModeChanged(playerMode: Int)
        fun onShowAudio() {}
    }


    /**
     * The mode codes are mutable and shared by every instance, so a changed value applies to all
     * later listener callbacks in every player.
     */
    companion object {
        /**
         * SlyVideoPlayer [正常显示] 模式代码
         */
        var normalModeCode = 1001
            set(value) {
                // A plain assignment, the same behaviour as the default setter.
                field = value
            }

        /**
         * SlyVideoPlayer [全屏显示] 模式代码
         */
        var fullscreenModeCode = 1002
            set(value) {
                field = value
            }
    }
}
