/*
 * Plays a stream whose URL is fetched from the server for a connection. startPlay keeps the event
 * observer, makes sure the token starts with "Bearer ", and requests the view URL through
 * HttpUtils with this view as the receiver. updateConnectInfo takes the viewUrl from a response
 * and installs a playback callback. That callback notifies the observer when the video is prepared
 * and retries five seconds after a play error; updateConnectInfo then starts playback. Failures
 * are shown as toasts, and swipe gestures on the surface do not seek or change volume or
 * brightness.
 */
package com.valvavia.sly.android.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import app.base.BaseView
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.google.gson.JsonObject
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.valvavia.sly.android.sdk.R
import com.valvavia.sly.android.sdk.bean.ConnectInfo
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.internetbar.sdk.http.ResponseItem
import com.valvavia.sly.android.sdk.listener.EventObserver
import com.valvavia.sly.android.sdk.util.HttpUtils
import com.valvavia.sly.android.sdk.util.LogUtils
import org.json.JSONObject
import player.PlayerConfig

class VideoPlayView : StandardGSYVideoPlayer, BaseView {
    /**
     * Set by startPlay and read only when playback is prepared; while it is null, preparation
     * notifies no one.
     */
    private var mEventObserver: EventObserver? = null

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * An ApiException shows its own message; any other throwable, or null, shows a generic "server
     * hiccup, please retry later" message.
     */
    override fun error(e: Throwable?, tag: Int) {
        if (e is ApiException) {
            showToast(e.message)
        } else showToast("服务器开小差，请稍候重试")
    }

    override fun getLayoutId(): Int {
        return R.layout.empty_control_video
    }

    override fun init(context: Context?) {
        super.init(context)
        // Set on every init, after the base player's own init has run.
        PlayerConfig.setLevel(8)
    }

    /**
     * Returns false for every tag, and the start and end hooks below do nothing.
     */
    override fun isLoadingEnable(tag: Int): Boolean {
        return false
    }

    override fun start(tag: Int) {
    }

    override fun end(tag: Int) {
    }

    override fun onLossAudio() {
    }

    fun startPlay(info: ConnectInfo?, eventObserver: EventObserver?) {
        mEventObserver = eventObserver
        // Example: a token "abc" becomes "Bearer abc", while "Bearer abc" stays unchanged. The new
        // token is written into the caller's ConnectInfo.
        var isStartWithBearer = info?.token?.startsWith("Bearer ") ?: false

        if (!isStartWithBearer && info != null) {
            info.token = "Bearer ${info.token}"
        }
        requestConnectInfo(info)
    }

    fun touchDoubleUp() {
    }

    private fun requestConnectInfo(info: ConnectInfo?) {
        // A null info still sends the request, with a null token, serial and view type and rts 0.
        HttpUtils.requestGetViewUrl(
            this,
            info?.token,
            info?.serial,
            info?.viewType,
            info?.rts ?: 0,
            REQUEST_CONNECT_INFO
        )
    }

    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        // The base logic runs first, and the seek, volume or brightness choice it makes is cleared
        // right after, so a swipe has no effect.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        //关闭播放滑动事件
        mChangePosition = false
        mChangeVolume = false
        mBrightness = false
    }

    fun updateConnectInfo(response: ResponseItem<JsonObject>) {
        val data = response.data
        // A missing data object or viewUrl key gives a null URL; the title is left empty.
        setUp(data?.get("viewUrl")?.asString, true, "")
        // Each call installs a new callback, which replaces the one from any earlier call.
        setVideoAllCallBack(object : VideoAllCallBack {
            override fun onPrepared(url: String?, vararg objects: Any?) {
                LogUtils.i("wwj", "onPrepared: $url")
                // The observer gets an empty JSON object as its start notice.
                mEventObserver?.onStartPlayerVideo(JSONObject())
            }

            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                LogUtils.i("wwj", "onAutoComplete: $url")
            }

            override fun onClickStartIcon(url: String?, vararg objects: Any?) {
                LogUtils.i("wwj", "onClickStartIcon: $url")
            }

            override fun onClickStartError(url: String?, vararg objects: Any?) {
                LogUtils.i("wwj", "onClickStartError: $url")
            }

            override fun onClickStop(url: String?, vararg objects: Any?) {
                LogUtils.i("wwj", "onClickStop: $url")
            }

            override fun onClickStopFullscreen(url: String?, vararg objects: Any?) {
                LogUtils.i("wwj", "onClickStopFullscreen: $url")
            }

            override fun onClickResume(url: String?, vararg objects: Any?) {
                LogUtils.i("wwj", "onClickResume: $url")
            }

            override fun onClickResumeFullscreen(url: String?, vararg objects: Any?) {
                LogUtils.i("wwj", "onClickResumeFullscreen: $url")
            }

            override fun onClickSeekbar(url: String?, vararg objects: Any?) {
                LogUtils.i("wwj", "onClickSeekbar: $url")
            }

            override fun onClickSeekbarFullscreen(url: String?, vararg objects: Any?) {
                LogUtils.i("wwj", "onClickSeekbarFullscreen: $url")
            }

            override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
                LogUtils.i("wwj", "onEnterFullscreen: $url")
            }

            override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                LogUtils.i("wwj", "onQuitFullscreen: $url")
            }

            override fun onTouchScreenSeekVolume(url: String?, vararg objects: Any?) {
                LogUtils.i("wwj", "onTouchScreenSeekVolume: $url")
            }

            override fun onTouchScreenSeekPosition(url: String?, vararg objects: Any?) {
                LogUtils.i("wwj", "onTouchScreenSeekPosition: $url")
            }

            override fun onTouchScreenSeekLight(url: String?, vararg objects: Any?) {
                LogUtils.i("wwj", "onTouchScreenSeekLight: $url")
            }

            override fun onPlayError(url: String?, vararg objects: Any?) {
                LogUtils.i("wwj", "onPlayError: $url")
                // Each failure schedules another startPlayLogic five seconds later, and there is
                // no limit on retries.
                postDelayed({ startPlayLogic()}, 5000)
            }

            override fun onClickStartThumb(url: String?, vararg objects: Any?) {
                LogUtils.i("wwj", "onClickStartThumb: $url")
            }

            override fun onClickBlank(url: String?, vararg objects: Any?) {
                LogUtils.i("wwj", "onClickBlank: $url")
            }

            override fun onClickBlankFullscreen(url: String?, vararg objects: Any?) {
                LogUtils.i("wwj", "onClickBlankFullscreen: $url")
            }

            override fun onEnterSmallWidget(url: String?, vararg objects: Any?) {
                LogUtils.i("wwj", "onEnterSmallWidget: $url")
            }

            override fun onQuitSmallWidget(url: String?, vararg objects: Any?) {
                LogUtils.i("wwj", "onQuitSmallWidget: $url")
            }

            override fun onComplete(url: String?, vararg objects: Any?) {
                LogUtils.i("wwj", "onComplete: $url")
            }

            override fun onStartPrepared(url: String?, vararg objects: Any?) {
                LogUtils.i("wwj", "onStartPrepared: $url")
            }
        })
        // The callback is installed before this start, so the first onPrepared already reaches the
        // observer.
        startPlayLogic()
    }

    private fun showToast(msg: String?) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun setNeedMute(need: Boolean) {
        // Mute is set on the library's shared manager instance, not on this view alone.
        GSYVideoManager.instance().setNeedMute(need)
    }

    companion object {
        /**
         * Tag sent with the view-URL request; the hooks in this view that take a tag ignore it.
         */
        private const val REQUEST_CONNECT_INFO = 0x1001
    }
}
