package com.valvavia.sly.android.sdk.view

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseView
import com.valvavia.sly.android.sdk.R
import com.valvavia.sly.android.sdk.util.LogUtils
import com.valvavia.sly.android.sdk.util.NetworkByteOrderUtils
import com.valvavia.sly.android.sdk.util.SpanUtils
import org.webrtc.RendererCommon

class SlyVideoView (context: Context) : FrameLayout(context), View.OnGenericMotionListener,
    View.OnTouchListener,
    WebrtcVideoView.InputCallbacks,
    WebrtcVideoView.ConnectWebrtcCallback,
    RendererCommon.RendererEvents,
    BaseView {


    internal lateinit var mVideoView : WebrtcVideoView

    //webrtc 触碰事件
    //触碰事件
    internal var mTouchMotionEvent: MotionEvent? = null

    internal var mTouchSendEventTime: Long = 0

    private var mTouchDownEventTime: Long = 0

    private var mTouchUpEventTime: Long = 0

    //主动抬起的事件索引
    internal var mPointerUpIndex = ArrayList<Int>()

    //主要用来计算触碰坐标 X轴和Y轴移动的比值
    internal var mVideoWidth: Float = 0.toFloat()

    internal var mVideoHeight: Float = 0.toFloat()

    internal lateinit var mHandler: Handler

    private var mChildCount = 0

    private lateinit var mLeftRockerTouchView: RockerTouchView

    //控制控件相关
    internal lateinit var mCvkHead: LinearLayout
    private lateinit var mCvkClose: ImageView
    private lateinit var mCvkMessage: TextView
    internal lateinit var mCvkSave: TextView
    private lateinit var mCvkMouseRocker: TextView
    private lateinit var mCvkKeyboardMouse: TextView
    private lateinit var mCvkGamePad: TextView
    private lateinit var mCvkCommon: TextView
    private lateinit var mCvkInfo: ImageView

    private lateinit var mRockerTouchView: RockerTouchView


    /**
     * Forwards each touch to the remote side over the data channel as one message per pointer,
     * carrying the pointer id and a position scaled by video size over surface size. The action
     * codes sent are 1 for down, 3 for move, 2 for up and 4 for cancel.
     */
    private fun handleTouchScreenEvent(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {

            MotionEvent.ACTION_DOWN -> {
                LogUtils.i(
                    "dbg",
                    "handleTouchScreenEvent ACTION_DOWN, actionIndex:${event.getPointerId(event.actionIndex)}" +
                            ", x=${getDeltaX(event.getX(event.actionIndex), (mVideoWidth / mVideoView.getSurfaceViewWidth()))}, y=${getDeltaY(event.getY(event.actionIndex), mVideoHeight / mVideoView.getSurfaceViewHeight())}"
                )
                // The scale factor is video size divided by surface size. For example, a video
                // width of 1920 on a surface 960 wide gives 2.0. A zero surface size makes the
                // Float division yield Infinity or NaN. Before the video size is set, the factor
                // is 0.
                mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendTouchScreenMessage(
                        0x200_10f,
                        1,
                        event.getPointerId(event.actionIndex),
                        getDeltaX(
                            event.getX(event.actionIndex),
                            mVideoWidth / mVideoView.getSurfaceViewWidth()
                        ),
                        getDeltaY(
                            event.getY(event.actionIndex),
                            mVideoHeight / mVideoView.getSurfaceViewHeight()
                        )
                    )
                )
                // A new gesture begins here, so any lifted pointers left over from the previous
                // gesture are dropped.
                mPointerUpIndex.clear()
                mTouchMotionEvent = event
                mTouchSendEventTime = System.currentTimeMillis()
                mTouchDownEventTime = System.currentTimeMillis()
                // The delayed message fires 50 ms after the first finger lands. Up and cancel
                // remove it, so it never fires after the gesture has ended.
                mHandler.sendEmptyMessageDelayed(12293, 50.toLong())
            }

            // A secondary finger is reported with the same down code as the first finger, keyed by
            // its own pointer id.
            MotionEvent.ACTION_POINTER_DOWN -> {
                LogUtils.i(
                    "dbg", "handleTouchScreenEvent ACTION_POINTER_DOWN, actionIndex:${
                        event.getPointerId(
                            event.actionIndex
                        )
                    }" +
                            ", x=${getDeltaX(event.getX(event.actionIndex), (mVideoWidth / mVideoView.getSurfaceViewWidth()))}, y=${
                                getDeltaY(
                                    event.getY(event.actionIndex),
                                    mVideoHeight / mVideoView.getSurfaceViewHeight()
                                )
                            }"
                )
                mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendTouchScreenMessage(
                        0x200_10f,
                        1,
                        event.getPointerId(event.actionIndex),
                        getDeltaX(
                            event.getX(event.actionIndex),
                            mVideoWidth / mVideoView.getSurfaceViewWidth()
                        ),
                        getDeltaY(
                            event.getY(event.actionIndex),
                            mVideoHeight / mVideoView.getSurfaceViewHeight()
                        )
                    )
                )
            }

            // The latest move event and its time are kept, and up and cancel reset both.
            MotionEvent.ACTION_MOVE -> {
                mTouchMotionEvent = event
                mTouchSendEventTime = System.currentTimeMillis()
                // A move event carries every active pointer, so each one is sent, not only the
                // action index.
                for (i in 0 until event.pointerCount) {
                    LogUtils.i(
                        "dbg",
                        "handleTouchScreenEvent ACTION_MOVE, actionIndex:${event.getPointerId(i)}" +
                                ", x=${getDeltaX(event.getX(i), (mVideoWidth / mVideoView.getSurfaceViewWidth()))}, y=${
                                    getDeltaY(
                                        event.getY(
                                            i
                                        ), mVideoHeight / mVideoView.getSurfaceViewHeight()
                                    )
                                }"
                    )
                    mVideoView.sendDcMessage(
                        NetworkByteOrderUtils.sendTouchScreenMessage(
                            0x200_10f,
                            3,
                            event.getPointerId(i),
                            getDeltaX(
                                event.getX(i),
                                mVideoWidth / mVideoView.getSurfaceViewWidth()
                            ),
                            getDeltaY(
                                event.getY(i),
                                mVideoHeight / mVideoView.getSurfaceViewHeight()
                            )
                        )
                    )
                }
            }

            // The last finger has lifted, which ends the gesture.
            MotionEvent.ACTION_UP -> {
                LogUtils.i(
                    "dbg",
                    "handleTouchScreenEvent ACTION_UP, actionIndex:${event.getPointerId(event.actionIndex)}" +
                            ", x=${getDeltaX(event.getX(event.actionIndex), (mVideoWidth / mVideoView.getSurfaceViewWidth()))}, y=${getDeltaY(event.getY(event.actionIndex), mVideoHeight / mVideoView.getSurfaceViewHeight())}"
                )
                mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendTouchScreenMessage(
                        0x200_10f,
                        2,
                        event.getPointerId(event.actionIndex),
                        getDeltaX(
                            event.getX(event.actionIndex),
                            mVideoWidth / mVideoView.getSurfaceViewWidth()
                        ),
                        getDeltaY(
                            event.getY(event.actionIndex),
                            mVideoHeight / mVideoView.getSurfaceViewHeight()
                        )
                    )
                )
                // The touch state is reset: no stored event, a send time of 0, an empty lifted
                // list, and no pending delayed message.
                mTouchUpEventTime = System.currentTimeMillis()
                mTouchMotionEvent = null
                mTouchSendEventTime = 0
                mPointerUpIndex.clear()
                mHandler.removeMessages(12293)
            }

            // Only the lifting finger is reported, and the others stay down.
            MotionEvent.ACTION_POINTER_UP -> {
                LogUtils.i(
                    "dbg",
                    "handleTouchScreenEvent ACTION_POINTER_UP, actionIndex:${event.getPointerId(event.actionIndex)}" +
                            ", x=${getDeltaX(event.getX(event.actionIndex), (mVideoWidth / mVideoView.getSurfaceViewWidth()))}, y=${getDeltaY(event.getY(event.actionIndex), mVideoHeight / mVideoView.getSurfaceViewHeight())}"
                )
                mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendTouchScreenMessage(
                        0x200_10f,
                        2,
                        event.getPointerId(event.actionIndex),
                        getDeltaX(
                            event.getX(event.actionIndex),
                            mVideoWidth / mVideoView.getSurfaceViewWidth()
                        ),
                        getDeltaY(
                            event.getY(event.actionIndex),
                            mVideoHeight / mVideoView.getSurfaceViewHeight()
                        )
                    )
                )
                // This stores the action index of the lifted pointer, not its pointer id. The list
                // is cleared on down, up and cancel.
                mPointerUpIndex.add(event.actionIndex)
            }

            // Every pointer still in the event gets a cancel code, so the remote side releases all
            // of them.
            MotionEvent.ACTION_CANCEL -> {
                LogUtils.i("dbg", "handleTouchScreenEvent ACTION_CANCEL, pointerCount: ${event.pointerCount}")
                for (i in 0 until event.pointerCount) {
                    LogUtils.i(
                        "dbg",
                        "handleTouchScreenEvent ACTION_CANCEL, actionIndex:${event.getPointerId(i)}" +
                                ", x=${getDeltaX(event.getX(i), (mVideoWidth / mVideoView.getSurfaceViewWidth()))}, y=${
                                    getDeltaY(
                                        event.getY(
                                            i
                                        ), mVideoHeight / mVideoView.getSurfaceViewHeight()
                                    )
                                }"
                    )
                    mVideoView.sendDcMessage(
                        NetworkByteOrderUtils.sendTouchScreenMessage(
                            0x200_10f,
                            4,
                            event.getPointerId(i),
                            getDeltaX(
                                event.getX(i),
                                mVideoWidth / mVideoView.getSurfaceViewWidth()
                            ),
                            getDeltaY(
                                event.getY(i),
                                mVideoHeight / mVideoView.getSurfaceViewHeight()
                            )
                        )
                    )
                }

                // This is the same reset as on up, so a cancelled gesture leaves no stored event
                // or delayed message behind.
                mTouchUpEventTime = System.currentTimeMillis()
                mTouchMotionEvent = null
                mTouchSendEventTime = 0
                mPointerUpIndex.clear()
                mHandler.removeMessages(12293)
            }
        }
        // Every touch event is consumed, including actions not handled above.
        return true
    }

    /**
     * view 绑定
     */
    private fun inflate(context: Context) {
        val layoutInflater = LayoutInflater.from(context)
        // The layout is attached to this view, so the findViewById calls below look up its
        // children.
        layoutInflater.inflate(R.layout.sly_video_view, this)
        mVideoView = findViewById(R.id.video_view)
        mCvkHead = findViewById(R.id.cvk_head)
        mCvkClose = findViewById(R.id.cvk_close)
        mCvkMessage = findViewById(R.id.cvk_message)
        mCvkSave = findViewById(R.id.cvk_save)
        mCvkMouseRocker = findViewById(R.id.cvk_mouse_rocker)
        mCvkKeyboardMouse = findViewById(R.id.cvk_keyboard_mouse)
        mCvkGamePad = findViewById(R.id.cvk_game_pad)
        mCvkKeyboard = findViewById(R.id.cvk_keyboard)
        mCvkCombinationKey = findViewById(R.id.cvk_combination_key)
        mCvkKeyWheel = findViewById(R.id.cvk_key_wheel)
        mCvkCommon = findViewById(R.id.cvk_common)
        mCvkInfo = findViewById(R.id.cvk_info_img)
        mCvkMore = findViewById(R.id.cvk_more)
        mRockerTouchView = findViewById(R.id.rocker_touch_view)
        mLeftRockerTouchView = findViewById(R.id.left_rocker_touch_view)

        // This records the child count right after inflation, before anything else adds views.
        mChildCount = childCount
        LogUtils.i("dbg", "inflate childCount=${childCount}")
    }

    /**
     * 控制控件初始化
     */
    private fun initCvHeadView() {
        // This builds the hint text for the control header, with some segments coloured #F56F28.
        SpanUtils.with(mCvkMessage).append("拖动按键").append("可调整位置，")
            .setForegroundColor(Color.parseColor("#F56F28")).append("点击")
            .append("可配置按钮").setForegroundColor(Color.parseColor("#F56F28")).create()
    }

    /**
     * 初始化
     */
    private fun initData() {
        // The parameters are set up before the connection info and quality config requests are
        // issued, and the header text is set last.
        initParams()
        requestConnectInfo()
        requestSdkQualityConfigList()
        initCvHeadView()
    }
}
