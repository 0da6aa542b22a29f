/*
 * Runs the timed work for a SlyVideoView on the Looper it is given, with each task chosen by
 * message code. One code checks for timeouts and reports the failure that fits the view's current
 * load state. Another code reports a game launch timeout. Some codes run loops that post
 * themselves again after each run: a 10 s heartbeat, a 1 s stats poll, a 50 ms touch repeat and a
 * 60 ms rocker reset. Once started, each loop runs until its pending messages are removed. The
 * remaining codes show or hide the float ball, or retry the connection.
 */
package com.valvavia.sly.android.sdk.view

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.sdk.track.TrackDssp
import com.valvavia.sly.android.sdk.util.AppUtils
import com.valvavia.sly.android.sdk.util.GsonUtils
import com.valvavia.sly.android.sdk.util.LogUtils
import com.valvavia.sly.android.sdk.util.NetworkByteOrderUtils
import org.json.JSONObject

/**
 * 按当前加载状态检查操作超时的事件
 */
private const val ANDROID_SEND_RECEIVE_MESSAGE = 0x3001

/**
 * 定时向服务端发送心跳包的事件
 */
private const val ANDROID_SERVER_HEARTBEAT_MESSAGE = 0x3002

/**
 * 重新连接超时
 */
private const val RECONNECT_TIMEOUT_TIPS = 8198

/**
 * 返回首页超时
 */
private const val GO_HOME_PAGE_TIMEOUT_TIPS = 8197

/**
 * 重启游戏超时
 */
private const val RESTART_GAME_TIMEOUT_TIPS = 8199

/**
 * All state lives on the SlyVideoView. This handler only reads and writes its fields, and calls
 * its observer and video view.
 */
class SlyVideoViewHandler(private val slyVideoView: SlyVideoView, looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        when (msg.what) {

            ANDROID_SEND_RECEIVE_MESSAGE -> {
                // Load states that are not listed here make the timeout check do nothing.
                when (slyVideoView.mLoadState) {
                    2 -> {//返回首页
                        slyVideoView.mEventObserver?.onFailed(AppUtils.getJSONObject(GO_HOME_PAGE_TIMEOUT_TIPS,
                                                                                    "返回首页超时，请稍后重试"))

                    }
                    1, 6 -> {//重新连接
                        slyVideoView.mEventObserver?.onFailed(AppUtils.getJSONObject(
                                RECONNECT_TIMEOUT_TIPS,
                                "重新连接超时，请稍后重试"))
                    }
                    3 -> {//重启游戏
                        slyVideoView.mEventObserver?.onFailed(AppUtils.getJSONObject(RESTART_GAME_TIMEOUT_TIPS, "重启游戏超时，请稍后重试"))
                    }
                    5 -> {//重载存档/载入存档
                        slyVideoView.mEventObserver?.onFailed(AppUtils.getJSONObject(8213, "重载/载入存档超时，请稍后重试"))
                    }
                    4 -> {//webrtc连接
                        // A WebRTC timeout is reported only when the connection state is not
                        // "CONNECTED". A view that connected in time sees no failure.
                        if (!TextUtils.equals(slyVideoView.mConnectionState, "CONNECTED")) {
                            slyVideoView.mEventObserver?.onConnectFailed(AppUtils.getJSONObject(8196, "webrtc连接超时，请稍后重试"))
                            // This removes the pending launch timeout (12291), so the view does
                            // not receive a second connect failure for the same attempt.
                            removeMessages(12291)
                            // The tracked reason depends on the signalling socket. Boot code 13 is
                            // sent when the socket is connected. Otherwise the pending signal
                            // retry is cancelled, and code 11 is sent together with the stored
                            // signal reason.
                            if (slyVideoView.mSocketManager != null && slyVideoView.mSocketManager!!.isConnected()) {
                                TrackDssp.trackEvent(slyVideoView.getCludGameSdkBoot(2, 13))
                            } else {
                                removeCallbacks(slyVideoView.retryConnectSignalRunnable)
                                TrackDssp.trackEvent(slyVideoView.getCludGameSdkBoot(2, 11, slyVideoView.signalReason))
                            }
                        }
                    }
                }
            }
            ANDROID_SERVER_HEARTBEAT_MESSAGE -> {

                slyVideoView.mVideoView.sendDcMessage(
                        NetworkByteOrderUtils.sendHeartbeatMessage(
                                2097158,
                                0
                        )
                )
                // The heartbeat posts itself again every 10 s.
                sendEmptyMessageDelayed(ANDROID_SERVER_HEARTBEAT_MESSAGE, 10 * 1000L)
            }
            12291 -> {
                slyVideoView.mEventObserver?.onConnectFailed(
                        AppUtils.getJSONObject(8214, "游戏启动超时，请稍后重试")
                )
                TrackDssp.trackEvent(slyVideoView.getCludGameSdkBoot(3))
            }
            12292 -> {
                // The stats result is posted back to this handler, so the parsing, the observer
                // calls and the changes to mReportList all run on this handler's looper.
                slyVideoView.mVideoView.getStats { report ->
                    post {
                        // If parsing fails, the result is an empty JsonObject. It is still added
                        // to the quality batch.
                        val result = try {
                            val map = AppUtils.parseRTCStatsReport(
                                    slyVideoView.mLastRtcStatsMap,
                                    report.statsMap
                            )
                            slyVideoView.mEventObserver?.onRtcStatsReport(map)
                            // Quality is added to the map after onRtcStatsReport has already
                            // received it.
                            map.addProperty("quality", slyVideoView.mQuality)
                            val jsonObject = JSONObject()
                            // When there is no "delay" entry, a delay of 0 is reported.
                            jsonObject.put("delayTime", map["delay"]?.asLong ?: 0L)
                            slyVideoView.mEventObserver?.onNetworkDelay(jsonObject)
                            map
                        } catch (e: Exception) {
                            e.printStackTrace()
                            JsonObject()
                        }
                        if (AppUtils.checkStartSdkQuality()) {
                            slyVideoView.mReportList.add(result)
                            // A batch is sent once the list reaches the interval size. For
                            // example, with an interval of 10 and the 1 s poll, that happens about
                            // every 10 polls.
                            if (slyVideoView.mReportList.size == AppUtils.getSdkQualityInterval()) {
                                TrackDssp.trackEvent(
                                    AppUtils.getCloudGameSdkQuality(
                                        slyVideoView.mConnectInfo,
                                        GsonUtils.toJson(slyVideoView.mReportList),
                                        slyVideoView.mConnectBean?.gameId, AppUtils.getVersionName(slyVideoView.context))
                                )
                                slyVideoView.mReportList.clear()
                            }
                        } else {
                            // When quality reporting is off, the list is emptied so no older
                            // samples go into a later batch.
                            slyVideoView.mReportList.clear()
                        }
                    }
                }
                // The next poll is scheduled right away, without waiting for the stats callback,
                // so polls keep a 1 s spacing even when stats arrive late.
                sendEmptyMessageDelayed(12292, 1000)
            }
            12293 -> {//50ms定时器

                slyVideoView.mTouchMotionEvent?.let { event ->

                    if (slyVideoView.mTouchSendEventTime != 0L && System.currentTimeMillis() - slyVideoView.mTouchSendEventTime > 20L) {
                        for (index in 0 until event.pointerCount) {
                            // Pointers listed in mPointerUpIndex have been lifted and are skipped.
                            if (!slyVideoView.mPointerUpIndex.contains(index)) {
                                val pointerId = event.getPointerId(index)
                                val x = event.getX(index)
                                // The factor is the video width over the surface width. For
                                // example, a 1280 video on a 640 surface passes 2.0.
                                val x1 = slyVideoView.getDeltaX(
                                        x,
                                        slyVideoView.mVideoWidth.toFloat() / slyVideoView.mVideoView.getSurfaceViewWidth()
                                )
                                val y = event.getY(index)
                                val y1 = slyVideoView.getDeltaY(
                                        y,
                                        slyVideoView.mVideoHeight.toFloat() / slyVideoView.mVideoView.getSurfaceViewHeight()
                                )
                                slyVideoView.mVideoView.sendDcMessage(
                                        NetworkByteOrderUtils.sendTouchScreenMessage(
                                                2097423,
                                                3,
                                                pointerId,
                                                x1,
                                                y1
                                        )
                                )
                            }
                        }
                    }
                }
                // The touch repeat runs every 50 ms, even when there is no event to send.
                sendEmptyMessageDelayed(12293, 50L)
            }
            12294 -> {//60ms定时器
                LogUtils.i("sly_debug", "SEND_GAME_PAD_TIME: mTouchSendEventTime:" + slyVideoView.mTouchSendEventTime)

                // Setting the time back to 0 before sending means the zero rocker message goes out
                // once per pause, not on every 60 ms tick.
                if (slyVideoView.mTouchSendEventTime > 0 && System.currentTimeMillis() - slyVideoView.mTouchSendEventTime > 100L) {//滑动时100ms内没有收到up事件则发送一次0,0
                    slyVideoView.mTouchSendEventTime = 0
                    slyVideoView.sendPadRockerMessage(slyVideoView.type, 0, 0)
                }
                sendEmptyMessageDelayed(12294, 60L)
            }
            // Code 12295 hides the float ball and 12296 shows it. Neither one posts itself again.
            12295 -> {
                slyVideoView.mEventObserver?.onShowHideFloatBall(false)
            }
            12296 -> {
                slyVideoView.mEventObserver?.onShowHideFloatBall(true)
            }
            12297 -> {
                slyVideoView.retryConnect()
            }
        }
    }
}
