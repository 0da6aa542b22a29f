/*
 * Hosts a web page that drives an Agora voice channel through named bridge handlers. Page requests
 * become RtcEngine calls, and engine events are sent back to the page as JSON. Construction sets
 * up the WebView and registers all handlers. The page must call __joinChannel first, because the
 * role and audio handlers return without replying while mRtcEngine is null. Engine events are
 * posted to the UI thread before any callback runs. release() leaves the channel, then destroys
 * the engine and the WebView.
 */
package com.valvavia.sly.android.jsbridge

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.webkit.WebSettings
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.netease.nimlib.jsbridge.util.WebViewConfig
import com.valvavia.sly.android.R
import com.valvavia.sly.android.api.AudioVolumeIndication
import com.valvavia.sly.android.api.ChangeRole
import com.valvavia.sly.android.api.DDSystemInfo
import com.valvavia.sly.android.api.JoinChannelSuccess
import com.valvavia.sly.android.bean.room.AgoraArgBean
import com.blankj.utilcode.util.ThreadUtils
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import lib.common.base.android.jsbridge.CallBackFunction
import lib.common.base.android.jsbridge.DefaultHandler
import app.core.common.base.util.DeviceBrandTools
import java.util.HashMap

class RoomWebView : BridgeWebView {

    /**
     * Created by joinChannel and set back to null by __leaveChannel.
     */
    var mRtcEngine: RtcEngine? = null
    /**
     * Read by onJoinChannelSuccess and cleared after use, so each stored callback gets at most one
     * join event.
     */
    var joinSuccessFunction: CallBackFunction? = null
    var leaveChannelFunction: CallBackFunction? = null
    /**
     * Set by __setClientRole and answered later by onClientRoleChanged, not by the handler itself.
     */
    var setClientRoleFunction: CallBackFunction? = null
    var enableLocalAudioFunction: CallBackFunction? = null
    var enableAllAudioStreamFunction: CallBackFunction? = null
    /**
     * Becomes true after the page calls __getSystemInfo.
     */
    var h5LoadSuccess: Boolean = false

    /**
     * Created lazily by findCachedView and maps resource ids to found views; null results are
     * stored too.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Every constructor ends in initWebView, so the handlers are registered whichever constructor
     * inflation or code uses.
     */
    constructor(context: Context) : super(context) {
        initWebView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initWebView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        initWebView(context)
    }

    private fun initWebView(context: Context) {
        setDefaultHandler(DefaultHandler())
        setBackgroundColor(resources.getColor(R.color.dd_room_bg))
        val settings: WebSettings = settings
        //缓存模式
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        //允许无需用户手势自动播放媒体
        settings.mediaPlaybackRequiresUserGesture =false
        WebViewConfig.setWebSettings(
                context,
                settings,
                context.applicationInfo.dataDir
        )
        WebViewConfig.removeJavascriptInterfaces(this)
        WebViewConfig.setWebViewAllowDebug(false)
        WebViewConfig.setAcceptThirdPartyCookies(this)
        // Handlers are registered after the settings are applied.
        registerJsHandlers()
    }

    /**
     * Any exception in these steps is printed and a negative failure code is returned.
     */
    private fun joinChannel(data: AgoraArgBean): Int {
        // Holds the engine's joinChannel code unless a step throws; __joinChannel sends this value
        // to the page as a string.
        var result = 0
        try {
            //初始化RtcEngine，SDK进入准备状态
            mRtcEngine = RtcEngine.create(context, data.agoraAppID, eventHandler)
            //设置频道场景
            mRtcEngine?.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
            // Huawei devices get the game-streaming audio scenario and all other devices the
            // showroom scenario; both use the high-quality stereo music profile.
            val brandTools = DeviceBrandTools.getInstance()
            //按设备品牌选择音频场景
            if (brandTools.isHuawei()) {
                mRtcEngine?.setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_HIGH_QUALITY_STEREO, Constants.AUDIO_SCENARIO_GAME_STREAMING)
            } else {
                mRtcEngine?.setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_HIGH_QUALITY_STEREO, Constants.AUDIO_SCENARIO_SHOWROOM)
            }
            //设置默认播放音频路由为扬声器。
            mRtcEngine?.setDefaultAudioRoutetoSpeakerphone(true)
            //设置音量提示间隔(ms)、平滑系数、是否开启本地人声检测
            mRtcEngine?.enableAudioVolumeIndication(1000, 3, true)

            // An empty type or "audience" joins as audience; any other value, for example "host",
            // joins as broadcaster.
            mRtcEngine?.setClientRole(if (TextUtils.isEmpty(data.type) || data.type == "audience") Constants.CLIENT_ROLE_AUDIENCE else Constants.CLIENT_ROLE_BROADCASTER)
            //加入频道
            result = mRtcEngine!!.joinChannel(data.token, data.channel, null, data.uid.toInt())
        } catch (e: Exception) {
            e.printStackTrace()
            // The failure is reported as the negation of ERR_FAILED, which the page receives in
            // place of a join result.
            result = -Constants.ERR_FAILED
        }

        return result
    }

    private fun registerJsHandlers() {
        // Replies at once with the join result code; the channel-joined event comes later through
        // onJoinChannelSuccess.
        registerHandler("__joinChannel") { data, function ->
            run {
                LogUtils.d("RoomWebView -> __joinChannel")
                val gson = Gson()
                val bean: AgoraArgBean = gson.fromJson(data, JoinChannelArgType().type)
                val callBack = joinChannel(bean)
                function.onCallBack("" + callBack.toString())
            }
        }
        registerHandler("__leaveChannel") { data, function ->
            run {
                LogUtils.d("RoomWebView -> __leaveChannel")
                leaveChannelFunction = function
                // Switches to audience, replies with leaveChannel's code, then destroys the
                // engine. With no engine the page still gets "0".
                if (mRtcEngine != null) {
                    //直播场景下如果用户不想再接收音视频了，可以在退出频道之前调用setClientRole(2)设置为观众
                    mRtcEngine!!.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
                    // 离开频道
                    function.onCallBack("" + mRtcEngine!!.leaveChannel().toString())
                    //销毁RtcEngine
                    RtcEngine.destroy()
                    // Clearing the field makes the role and audio handlers return early until the
                    // next __joinChannel.
                    mRtcEngine = null
                } else {
                    function.onCallBack("0")
                }
            }
        }
        registerHandler("__setClientRole") { data, function ->
            run {
                LogUtils.d("RoomWebView -> __setClientRole")
                // Stored before the engine check; this handler sends no direct reply, and the
                // reply comes from onClientRoleChanged once the switch happens.
                setClientRoleFunction = function
                if (mRtcEngine == null) return@registerHandler
                val bean: AgoraArgBean = Gson().fromJson(data, SetClientRoleArgType().type)
                bean?.let {
                    if (!TextUtils.isEmpty(bean.type)) {
                        // Only "host" and "audience" change the role; any other type is ignored
                        // and the stored callback stays pending.
                        if (bean.type.equals("host")) {
                            mRtcEngine!!.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
                        } else if (bean.type.equals("audience")) {
                            mRtcEngine!!.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
                        }
                    }

                }

            }
        }
        registerHandler("__enableLocalAudio") { data, function ->
            run {
                LogUtils.d("RoomWebView -> __enableLocalAudio")
                enableLocalAudioFunction = function
                if (mRtcEngine == null) return@registerHandler
                val bean: AgoraArgBean = Gson().fromJson(data, EnableLocalAudioArgType().type)
                bean?.let {
                    // muteLocalAudioStream gets !isState, so isState=false mutes the local stream
                    // and true unmutes it; the engine's return code goes back to the page.
                    function.onCallBack("" + mRtcEngine!!.muteLocalAudioStream(!bean.isState).toString())
                }

            }
        }
        registerHandler("__enableAllAudioStream") { data, function ->
            run {
                LogUtils.d("RoomWebView -> __enableAllAudioStream")
                enableAllAudioStreamFunction = function
                if (mRtcEngine == null) return@registerHandler
                val bean: AgoraArgBean = Gson().fromJson(data, EnableAllAudioArgType().type)
                bean?.let {
                    // Same inversion for remote audio: isState=true unmutes every remote stream
                    // and false mutes them all.
                    function.onCallBack("" + mRtcEngine!!.muteAllRemoteAudioStreams(!bean.isState).toString())
                }

            }
        }
        registerHandler("__getSystemInfo") { data, function ->
            run {
                // Replies with a new DDSystemInfo serialized to JSON; this handler does not need
                // the engine.
                val ddSystemInfo = DDSystemInfo()
                LogUtils.d("RoomWebView -> __getSystemInfo:" + Gson().toJson(ddSystemInfo) )
                if (function != null) {
                    function.onCallBack(Gson().toJson(ddSystemInfo))
                }
                // Set only after the reply, so it marks that the page has made this call.
                h5LoadSuccess = true
            }
        }
    }

    /**
     * 切换为观众、离开频道并销毁RtcEngine，最后销毁WebView
     */
    fun release() {
        // The engine steps run only if an engine exists; the WebView's destroy() runs in every
        // case.
        if (mRtcEngine != null) {
            //直播场景下如果用户不想再接收音视频了，可以在退出频道之前调用setClientRole(2)设置为观众
            mRtcEngine?.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
            //退出频道
            mRtcEngine?.leaveChannel()
            //销毁RtcEngine
            RtcEngine.destroy()
        }
        destroy()
    }

    /**
     * Empties the map but keeps it; does nothing if findCachedView has never run.
     */
    fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    /**
     * Each handler has its own TypeToken subclass, but all of them resolve to AgoraArgBean.
     */
    private class JoinChannelArgType : TypeToken<AgoraArgBean>()
    private class SetClientRoleArgType : TypeToken<AgoraArgBean>()
    private class EnableLocalAudioArgType : TypeToken<AgoraArgBean>()
    private class EnableAllAudioArgType : TypeToken<AgoraArgBean>()

    /**
     * Passed to callHandler when the page's answer is not needed.
     */
    private object NoopCallback : CallBackFunction {
        override fun onCallBack(data: String?) {}
    }

    /**
     * Each engine callback that touches the page or a stored callback first posts its work to the
     * UI thread with ThreadUtils.runOnUiThread.
     */
    private val eventHandler: IRtcEngineEventHandler = object : IRtcEngineEventHandler() {
        // Handle AudioVolumeIndication event
        override fun onAudioVolumeIndication(speakers: Array<AudioVolumeInfo>, totalVolume: Int) {
            // joinChannel sets a 1000 ms interval, so speaker volumes are pushed to the page's
            // __getAllStreamVolume handler about once a second.
            ThreadUtils.runOnUiThread(Runnable {
                val audioVolumeIndication = AudioVolumeIndication(speakers, totalVolume)
                val gson = Gson()
                val eventJsonData = gson.toJson(audioVolumeIndication)
                LogUtils.d("RoomWebView -> call __getAllStreamVolume()")
                this@RoomWebView.callHandler("__getAllStreamVolume", eventJsonData, NoopCallback)

            })
        }

        // Handle onUserOffline event
        override fun onUserOffline(uid: Int, reason: Int) {
        }

        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            // 本地用户加入频道成功
            ThreadUtils.runOnUiThread(Runnable {
                val bean = this@RoomWebView
                // The event reaches the page only through a stored joinSuccessFunction; with none
                // set, the event is dropped.
                if (bean.joinSuccessFunction != null) {
                    val joinChannelSuccess = JoinChannelSuccess(channel, uid, elapsed)
                    val gson = Gson()
                    val eventJsonData = gson.toJson(joinChannelSuccess)
                    bean.joinSuccessFunction!!.onCallBack(eventJsonData)
                    // Cleared so that a later join event cannot reuse the same callback.
                    bean.joinSuccessFunction = null
                }

            })
        }

        // callback when the client role switched
        override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
            ThreadUtils.runOnUiThread(Runnable {
                val bean = this@RoomWebView
                // Sends the old and new role to the latest __setClientRole caller, then clears it,
                // so role changes that follow with no new request are dropped.
                if (bean.setClientRoleFunction != null) {
                    val changeRole = ChangeRole(oldRole, newRole)
                    val gson = Gson()
                    val eventJsonData = gson.toJson(changeRole)
                    bean.setClientRoleFunction!!.onCallBack(eventJsonData)
                    bean.setClientRoleFunction = null
                }

            })
        }

        override fun onAudioRouteChanged(routing: Int) {
            super.onAudioRouteChanged(routing)
        }

        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            super.onNetworkQuality(uid, txQuality, rxQuality)

        }


    }

    /**
     * Looks a view up by id once and reuses it. For example, two calls with the same id run
     * findViewById only once if a view was found, while a null result is looked up again on each
     * call.
     */
    fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![resId]
        if (view == null) {
            view = this.findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }
}
