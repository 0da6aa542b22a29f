package com.valvavia.sly.android.sdk.view

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.base.BaseView as b_2
import com.valvavia.internetbar.sdk.input.ControllerHandler
import com.valvavia.internetbar.sdk.input.InputCaptureProvider
import com.valvavia.internetbar.sdk.input.TouchContext
import com.valvavia.sly.android.sdk.bean.ConnectInfo
import com.valvavia.sly.android.sdk.listener.EventObserver
import com.valvavia.sly.android.sdk.track.TrackDssp
import com.valvavia.sly.android.sdk.util.AppUtils
import com.valvavia.sly.android.sdk.util.GsonUtils
import com.valvavia.sly.android.sdk.util.LogUtils
import com.valvavia.sly.android.sdk.util.NetworkByteOrderUtils
import org.json.JSONObject
import org.webrtc.PeerConnection
import org.webrtc.RendererCommon

class SlyVideoView : FrameLayout, View.OnGenericMotionListener,
    View.OnTouchListener,
    WebrtcVideoView.InputCallbacks, WebrtcVideoView.ConnectWebrtcCallback, RendererCommon.RendererEvents, b_2 {

    lateinit var mVideoView: WebrtcVideoView
    lateinit var mCvkHead: LinearLayout

    private var connectLocalMachine = false
    private var controllerHandler: ControllerHandler? = null
    private var inputCaptureProvider: InputCaptureProvider? = null
    var mConnectInfo: ConnectInfo? = null
    private var mCurrentIsFullscreen = false
    /**
     * One slot per tracked pointer index; there are two slots.
     */
    private val touchContextMap = arrayOfNulls<TouchContext>(2)
    var mPadId = -1
    /**
     * Bound to the main looper, so every posted message and task runs on the UI thread.
     */
    val mHandler = object : Handler(Looper.getMainLooper()) {}

    private var threeFingerDownTime: Long = 0
    private var mTouchUpEventTime: Long = 0L

    /**
     * Steps run in a fixed order: game checks first, then gamepad mode consumes the event, mouse
     * model 2 hands it to the touchscreen handler, and model 1 returns false so the event is not
     * consumed. Only other models reach the touch-context logic.
     */
    private fun moveScreen(v: View?, event: MotionEvent): Boolean {
        checkOptGame(event)
        getGameConfigInfo()
        if (checkCurrentGamePadMode(event)) {
            return true
        }
        if (getCurrentMouseModel() == 2) {
            return handleTouchScreenEvent(v, event)
        }
        if (v == null && getCurrentMouseModel() == 2) {
            return true
        }
        if (getCurrentMouseModel() == 1) {
            return false
        }

        val actionIndex = event.actionIndex
        val x: Int = event.getX(actionIndex).toInt()
        val y: Int = event.getY(actionIndex).toInt()

        // Special case for 3 finger tap
        if (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN &&
            event.pointerCount == 3
        ) {

            // Remember when the third finger went down; a quick lift then opens the keyboard
            threeFingerDownTime = event.eventTime

            // Cancel any in-progress touches
            for (context in touchContextMap) {
                context?.cancelTouch()
            }

            // The third finger is consumed without starting a touch of its own.
            return true
        }

        // Look for the TouchContext of this pointer
        val context = getTouchContext(actionIndex) ?: return false

        when (event.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_DOWN -> {

                // Tell every context how many fingers are down
                for (aTouchContextMap in touchContextMap) {
                    // In a DOWN event pointerCount already includes the new finger.
                    aTouchContextMap?.setPointerCount(event.pointerCount)
                }


                // Start the new touch
                context.touchDownEvent(x, y, event.eventTime, true)
            }

            // The keyboard check runs before the finger is lifted. FLAG_CANCELED only exists from
            // TIRAMISU, so older devices treat every lift as real. Example: third finger down at
            // t=1000 and last lift at t=1250 gives 250 < 300, so the keyboard opens; a lift at
            // t=1400 does not.
            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP -> {
                // A quick lift after a three-finger tap opens the keyboard
                if (event.pointerCount == 1 &&
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                            (event.flags and MotionEvent.FLAG_CANCELED) == 0)
                    && event.eventTime - threeFingerDownTime < 300) {
                    showKeyboard()
                    return true
                }
                // A canceled pointer drops its touch instead of lifting it
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && (event.flags and MotionEvent.FLAG_CANCELED) != 0) {
                    context.cancelTouch()
                } else {
                    // Lift the finger that was put down
                    context.touchUpEvent(x, y, event.eventTime)
                }

                // The UP event still counts the finger being lifted, so 2 pointers with one going
                // up leave a count of 1.
                for (aTouchContextMap in touchContextMap) {
                    aTouchContextMap?.setPointerCount(event.pointerCount - 1)
                }

                // After the primary finger lifts, the finger at index 1 takes over as a new touch,
                // passed false so it is not treated as a fresh press. A cancelled context skips
                // this.
                if (actionIndex == 0 && event.pointerCount > 1 && !context.isCancelled) {
                    // The primary finger was lifted while others stay down,
                    // so continue with the next finger unless this touch was canceled
                    context.touchDownEvent(
                        event.getX(1).toInt(), event.getY(1).toInt(),
                        event.eventTime, false
                    )
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Replay the batched history for every context, then move to the current position
                for (i in 0 until event.historySize) {
                    for (aTouchContextMap in touchContextMap) {
                        if (aTouchContextMap!!.actionIndex < event.pointerCount) {
                            aTouchContextMap.touchMoveEvent(

                                event.getHistoricalX(aTouchContextMap.actionIndex, i).toInt(),
                                event.getHistoricalY(aTouchContextMap.actionIndex, i).toInt(),

                                event.getHistoricalEventTime(i)
                            )
                        }
                    }
                }

                for (aTouchContextMap in touchContextMap) {
                    if (aTouchContextMap!!.actionIndex < event.pointerCount) {
                        aTouchContextMap.touchMoveEvent(
                            event.getX(aTouchContextMap.actionIndex).toInt(),
                            event.getY(aTouchContextMap.actionIndex).toInt(),
                            event.eventTime
                        )
                    }
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                for (aTouchContextMap in touchContextMap) {
                    aTouchContextMap?.cancelTouch()
                    aTouchContextMap?.setPointerCount(0)
                }
            }

            else -> return false
        }
        return true
    }

    private var mEventObserver: EventObserver? = null
    var mStartUpSuccess = false

    /**
     * 加载状态
     */
    var mLoadState = 0



    var mVideoWidth = 0f
    var mVideoHeight = 0f

    private var mTouchDownEventTime: Long = 0L

    @Volatile
    private var mWebrtcConnecting = false


    /**
     * Capture is enabled only once a frame has shown. With mLoadState 1 this counts as a reconnect
     * success rather than a first frame.
     */
    private fun handleFirstFrameRendered() {
        inputCaptureProvider?.enableCapture()
        if (mCurrentIsFullscreen) {
            showKeyboard(false)
        }
        if (mEventObserver != null && mEventObserver!!.getFirstFrameShowVk()) {
            showVirtualKey()
        }

        if (mLoadState == 1) {
            mEventObserver?.onSuccess(AppUtils.getJSONObject(8198, "重连成功"))
        } else {
            mEventObserver?.onFirstFrameRendered(JSONObject())
            if (mConnectInfo?.isBackGame() == true) {
                mHandler.removeMessages(12291)
            }
        }

        mHandler.removeMessages(12289)
    }

    /**
     * Both sizes are stored before initTouchContext() runs, and observers are told last.
     */
    private fun handleFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {

        mVideoWidth = videoWidth.toFloat()
        mVideoHeight = videoHeight.toFloat()
        initTouchContext()
        mEventObserver?.onFrameResolutionChanged(videoWidth, videoHeight, rotation)
    }

    private fun handleConnectionChange(newState: PeerConnection.PeerConnectionState?) {

        when (newState) {
            // Pending timeout messages are cleared before the observer hears of the connection.
            // For a local machine, a reconnect task runs 1 s later on the main looper.
            PeerConnection.PeerConnectionState.CONNECTED -> {
                mHandler.removeMessages(12289)
                mHandler.removeMessages(12297)
                mEventObserver?.onWebrtcConnected(JSONObject())
                mWebrtcConnecting = false
                if(connectLocalMachine){
                    val task = ReconnectLocalMachineTask(this)
                    mHandler.postDelayed(task, 1000L)
                }
            }
            // Only CONNECTED and FAILED clear mWebrtcConnecting; other states leave it unchanged.
            PeerConnection.PeerConnectionState.FAILED -> {
                mEventObserver?.onOtherException(AppUtils.getJSONObject(8215, "您的网络连接异常，请稍后尝试"))
                mWebrtcConnecting = false
            }
            else -> {}
        }
    }

    private fun handleMessage(data: MutableMap<String, Any?>) {
        // Message fields arrive as strings. A missing type gives null and matches no branch, while
        // a non-numeric one throws NumberFormatException.
        when ((data["type"] as String?)?.toInt()) {
            270532609 -> {
                // A ret of 0 posts 12290. Of the other codes only 1000, 1001 and 1002 act, and
                // 1002 tears the connection down.
                if ((data["ret"] as String?)?.toInt() == 0) {
                    mHandler.sendEmptyMessage(12290)
                } else {
                    when ((data["ret"] as String?)?.toInt()) {
                        1000 -> {
                            mEventObserver?.onOtherException(AppUtils.getJSONObject(8208,
                                "校验失败"))
                            TrackDssp.trackEvent(getCludGameSdkBoot(2, 12))
                        }
                        1001 -> {
                            mEventObserver?.onOtherException(AppUtils.getJSONObject(8209,
                                "您的账号在另外的客户端已连接"))
                        }
                        1002 -> {
                            LogUtils.i("webrtc",
                                "onMessage: 收到唯一视频流通知，销毁webrtc连接, " + this)
                            destroy()
                        }
                    }
                }
            }
            270532627 -> {
                LogUtils.i("webrtc", "onMessage: " + (data["state"] as String?)?.toInt())
                when ((data["state"] as String?)?.toInt()) {
                    10000 -> {
                        mEventObserver?.onFailed(AppUtils.getJSONObject(8199,
                            "重启操作过于频繁，请稍后重试"))
                    }
                    100, 403 -> {
                        // State 100 is ignored when the connect info has an extension; 403 always
                        // marks startup success.
                        if (!(mConnectInfo?.getExtension() != null && (data["state"] as String?)?.toInt() == 100)) {
                            mHandler.removeMessages(12291)
                            mHandler.removeMessages(12289)

                            mEventObserver?.onStartUpSuccess(JSONObject())
                            mVideoView.setNeedMute(false)

                            TrackDssp.trackEvent(getCludGameSdkBoot(0))

                            mStartUpSuccess = true
                            mLoadState = 0
                            mCvkHead.visibility = GONE

                            //游戏已准备就绪，获取游戏加速节点
                            mVideoView.sendDcMessage(NetworkByteOrderUtils.sendGetGameBoosterData())
                        }
                    }
                    300 -> {}
                    in 302..303 -> {
                        mEventObserver?.onLoadDataFailed(JSONObject())
                    }
                    400 -> {
                        mEventObserver?.onLoadDataSuccess(JSONObject())
                    }
                    401 -> {
                        // A 401 is not reported while mLoadState is 3.
                        if (mLoadState == 3) {
                            return
                        }
                        mEventObserver?.onOtherException(AppUtils.getJSONObject(8195, "游戏结束"))
                    }
                }
            }
            270532617 -> {
                // tip_type must be present, or the !! throws. 1 and 2 are handled; other values
                // are ignored.
                if ((data["tip_type"] as String?)?.toInt()!! == 1) {
                    mEventObserver?.onLongTimeNoOperation(JSONObject())
                } else {
                    if ((data["tip_type"] as String?)?.toInt()!! == 2) {
                        mEventObserver?.onOtherException(AppUtils.getJSONObject(8210,
                            "您的操作已超时，请稍后重试"))
                    }
                }
            }
            270532877 -> {
                LogUtils.i("webrtc", "onMessage: " + GsonUtils.toJson(data))
                mEventObserver?.onOpenDefaultBrowser(JSONObject().put("data", data["data"]))
            }
            270532885 -> {
                LogUtils.i("webrtc", "onMessage: " + data["data"])
                (data["data"] as String?)?.let { getMEventObserver()?.onGameBoosterNodeData(it) }
            }
            270532887 -> {
                (data["data"] as String?)?.let { getMEventObserver()?.onGameToClientMessage(JSONObject(it)) }
            }

            270532892 -> {
                (data["data"] as String?)?.let { getMEventObserver()?.onClipboardDataMessage(it) }
            }

            // Types that need no handling here
            270532613, 270532614, 270532618, 270532875 -> {}

            270532623 -> {
                if ((data["ret"] as String?)?.toInt() == 0) {
                    // -1 is also the initial value, meaning no pad id.
                    mPadId = -1
                }
            }

            270532889 -> {
                LogUtils.i("webrtc", "ANSWER_SHOW_SOFT_INPUT")
                // The soft input is shown only if a touch went down or up within the last 1000 ms
                // of System.currentTimeMillis(). Example: an up at 5000 and this answer at 5600
                // shows it.
                if (System.currentTimeMillis() - mTouchDownEventTime < 1000L || System.currentTimeMillis() - mTouchUpEventTime < 1000L) {
                    showSoftInput(data["data"] as String?)
                }
            }
            270532878 -> {
                val obj = JSONObject()
                obj.put("file_size", data["file_size"])
                mEventObserver?.onAttachedFileLarge(obj)
            }
            // Game pad rumble request
            270532624 -> {
                LogUtils.i("webrtc", "onMessage: " + GsonUtils.toJson(data))
                // Missing fields become -1. toShort keeps only the low 16 bits, so a speed of
                // 40000 arrives as -25536.
                controllerHandler?.handleRumble(
                    0,
                    (data["interval"] as String?)?.toLong() ?: -1,
                    ((data["left_speed"] as String?)?.toInt() ?: -1).toShort(),
                    ((data["right_speed"] as String?)?.toInt() ?: -1).toShort()
                )
            }
        }

    }
}
