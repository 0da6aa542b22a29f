/*
 * Shows a live stream through one of two lazily inflated players. startPlay adds the "Bearer "
 * prefix to the token if needed and requests a view URL. updateConnectInfo keeps the response JSON
 * and starts the player named by its "type" field. Mute, playing state and destroy then dispatch
 * on that stored type: "rtc" goes to the WebRTC player, and anything else, including a missing
 * type, goes to the other.
 */
package com.valvavia.sly.android.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewStub
import android.widget.FrameLayout

import com.google.gson.JsonObject
import com.valvavia.sly.android.sdk.R
import com.valvavia.sly.android.sdk.bean.ConnectInfo
import com.valvavia.internetbar.sdk.http.ResponseItem
import com.valvavia.sly.android.sdk.http.SimpleBaseView
import com.valvavia.sly.android.sdk.listener.EventObserver
import com.valvavia.sly.android.sdk.util.HttpUtils
import com.valvavia.sly.android.sdk.util.LogUtils

class LivePlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), SimpleBaseView {
    /**
     * Last response data, whose "type" field decides which player every later call reaches.
     */
    private var mData: JsonObject? = null
    private var mConnectInfo: ConnectInfo? = null
    private var mEventObserver: EventObserver? = null
    private var mWebrtcPlayView: WebrtcPlay? = null
    private var mAliyunPlayView: VideoPlayViewNew? = null
    init {
        inflate()
    }

    companion object {
        private const val TAG = "LivePlayView"
    }

    private fun inflate() {
        LayoutInflater.from(context).inflate(R.layout.view_live_play, this)
    }

    private fun requestConnectInfo(info: ConnectInfo?) {
        // A null info or null rts sends rts as 0.
        HttpUtils.requestGetViewUrl(
            this, info?.token, info?.serial, info?.viewType, info?.rts ?: 0, 0
        )
    }

    /**
     * 启动播放
     */
    fun startPlay(info: ConnectInfo?, eventObserver: EventObserver?) {
        LogUtils.i(TAG, "startPlay, $info")
        mEventObserver = eventObserver
        // For example, token "abc" becomes "Bearer abc", while "Bearer abc" is left as it is; with
        // null info nothing is assigned.
        if (info?.token?.startsWith("Bearer ") != true) {
            info?.token = "Bearer ${info?.token}"
        }
        mConnectInfo = info
        requestConnectInfo(info)
    }

    fun updateConnectInfo(item: ResponseItem<JsonObject>?) {
        LogUtils.i(TAG, "updateConnectInfo, $item")
        // Overwritten even when the item is null, so later dispatches fall to the non-rtc branch.
        mData = item?.data
        // Without a type nothing is started
        val type = mData?.get("type")?.asString ?: return
        when(type) {
            "rtc" -> {
                if (mWebrtcPlayView == null) {
                    // A ViewStub can be inflated only once, so the field caches the inflated
                    // player and the null check prevents a second inflation.
                    mWebrtcPlayView = findViewById<ViewStub>(R.id.webrtc_stub).inflate() as WebrtcPlay
                }
                // With no "viewUrl", the player is inflated but not started.
                mData?.get("viewUrl")?.asString?.let {
                    mWebrtcPlayView?.startPlay(it, mEventObserver)
                }
            }

            else -> {
                if (mAliyunPlayView == null) {
                    mAliyunPlayView = findViewById<ViewStub>(R.id.aliyun_stub).inflate() as VideoPlayViewNew
                }
                mData?.get("viewUrl")?.asString?.let {
                    mAliyunPlayView?.startPlay(it, mEventObserver)
                }
            }
        }
    }

    /**
     * 是否播放中
     */
    fun isInPlayingState(): Boolean {
        // Returns false when no matching player has been inflated yet.
        return when(mData?.get("type")?.asString) {
            "rtc" -> {
                mWebrtcPlayView?.isInPlayingState()
            }
            else -> {
                mAliyunPlayView?.isInPlayingState()
            }
        } ?: false
    }

    /**
     * 设置是否需要mute
     */
    fun setNeedMute(needMute: Boolean) {
        when(mData?.get("type")?.asString) {
            "rtc" -> {
                mWebrtcPlayView?.setNeedMute(needMute)
            }
            else -> {
                mAliyunPlayView?.setNeedMute(needMute)
            }
        }
    }

    /**
     * 销毁view
     */
    fun destroy(needAsync: Boolean = false) {
        // Only the player matching the current type is destroyed, and needAsync reaches only the
        // non-rtc player.
        when(mData?.get("type")?.asString) {
            "rtc" -> {
                mWebrtcPlayView?.destroy()
            }
            else -> {
                mAliyunPlayView?.destroy(needAsync)
            }
        }
    }
}
