package com.valvavia.sly.android.sdk.view

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Looper
import android.os.Vibrator
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseView
import com.google.gson.JsonObject
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.valvavia.internetbar.sdk.input.ControllerHandler
import com.valvavia.internetbar.sdk.input.InputCaptureProvider
import com.valvavia.internetbar.sdk.input.TouchContext
import com.valvavia.internetbar.sdk.input.UsbDriverService
import com.valvavia.sly.android.sdk.R
import com.valvavia.sly.android.sdk.bean.ConnectBean
import com.valvavia.sly.android.sdk.bean.ConnectInfo
import com.valvavia.sly.android.sdk.bean.CustomKeyBean
import com.valvavia.sly.android.sdk.bean.VirtualKey
import com.valvavia.sly.android.sdk.listener.EventObserver
import com.valvavia.sly.android.sdk.manager.SocketManager
import com.valvavia.sly.android.sdk.popup.ConfigVirtualKeyPopup
import com.valvavia.sly.android.sdk.util.KeyboardUtil
import com.valvavia.sly.android.sdk.util.ScreenUtils
import org.webrtc.RendererCommon

/**
 * Hosts the video view and the virtual key overlays, and takes touch, generic motion, WebRTC and
 * renderer callbacks for them.
 */
class SlyVideoView @JvmOverloads constructor(context: Context) : FrameLayout(context), View.OnGenericMotionListener,
    View.OnTouchListener, WebrtcVideoView.InputCallbacks, WebrtcVideoView.ConnectWebrtcCallback,
    RendererCommon.RendererEvents, BaseView {

    companion object {
        private const val TAG = "svv"

        const val VIDEO_CONNECT_FAIL_CODE = 8215
        const val GET_CONNECT_INFO_FAIL_CODE = 8194
        const val OPERATE_TIMEOUT_CODE = 8210
        const val OTHER_CLIENT_CONNECT_CODE = 8209
        const val RECONNECT_CODE = 8198
        const val GAME_OVER_CODE = 8195
        const val RESTART_GAME_CODE = 8199
        const val SAVE_ARCHIVE_CODE = 8212
        const val GAME_LOAD_FILE_CODE = 8211
        const val LOAD_ARCHIVE_CODE = 8213

        private const val CONNECT_TIMEOUT_CODE = 8196
        private const val DEPLANE_CODE = 8201
        private const val CONNECT_CHECK_FAIL_CODE = 8208
        private const val SIGNAL_CONNECT_FAIL_CODE = 8193
        private const val GET_CONNECT_INFO_ERROR_CODE = 8224
        private const val LAUNCH_GAME_TIMEOUT_CODE = 8214
        private const val LOAD_ARCHIVE_TIMEOUT_CODE = 8216
        private const val USE_ARCHIVE_TYPE_CODE = 8217
        private const val BACK_CODE = 8197

        /**
         * Request codes start at 4097 and timer codes at 12289. This keeps the two groups apart
         * from the 8193+ status codes.
         */
        private const val REQUEST_GAME_CONFIG = 4097//拉取游戏配置
        private const val SAVE_GAME_CONFIG = 4098//保存游戏配置
        private const val REQUEST_CONNECT_INFO = 4099//拉取连接信息

        private const val REQUEST_GAME_FILE = 4100
        private const val REQUEST_SAVE_ARCHIVE = 4101//保存存档
        private const val REQUEST_LOAD_ARCHIVE = 4102//读取存档
        private const val REQUEST_ADD_PAD = 4103//添加手柄
        private const val REQUEST_USE_ARCHIVE_TYPE = 4104//是否使用存档发送选择

        private const val REQUEST_VB_DETAIL_ONE = 4105//拉取虚拟按键详情第一步
        private const val REQUEST_VB_DETAIL_TWO = 4112//拉取虚拟按键详情第二步
        private const val REQUEST_VB_DETAIL_THREE = 4113//拉取虚拟按键详情第三步
        private const val REQUEST_VB_DETAIL_FOUR = 4114//拉取虚拟按键详情第四步
        const val REQUEST_MY_VB_LIST_ONE = 4114//拉取我的虚拟按键（一）
        const val REQUEST_MY_VB_LIST_TWO = 4115//拉取我的虚拟按键（二）
        private const val REQUEST_MY_VB_DETAIL = 4116//我的虚拟按键详情
        private const val REQUEST_MY_VB_SAVE = 4117//保存对我的虚拟按键操作
        private const val REQUEST_MY_VB_DEL = 4118//删除我的虚拟按键

        private const val LOADING_TIME = 12289//加载loading倒计时
        private const val HEARTBEAT_TIME = 12290//发送心跳包倒计时
        private const val CONNECT_TIMEOUT = 12291//连接服务器倒计时
        private const val COUNT_TIME = 12292//游戏时长计时
        private const val TOUCH_SEND_EVENT_TIME = 12293
        private const val SEND_GAME_PAD_TIME = 12294
        private const val GAME_OPT_HIDE_FLOAT_BALL = 12295
        private const val GAME_OPT_SHOW_FLOAT_BALL = 12296
        private const val RETRY_WEBRTC_CONNECT = 12297//重试webrtc连接

        /**
         * Direction values are bit flags: LEFT 1, RIGHT 2, UP 4 and DOWN 8. Each diagonal is an OR
         * of two of them, so UP_LEFT is 4|1 = 5 and DOWN_RIGHT is 8|2 = 10.
         */
        private const val TRANSLATOR_LEFT = 1
        private const val TRANSLATOR_RIGHT = 2
        private const val TRANSLATOR_UP = 4
        private const val TRANSLATOR_UP_LEFT = 5
        private const val TRANSLATOR_UP_RIGHT = 6
        private const val TRANSLATOR_DOWN = 8
        private const val TRANSLATOR_DOWN_LEFT = 9
        private const val TRANSLATOR_DOWN_RIGHT = 10

        private const val STYLUS_UP_DEAD_ZONE_RADIUS = 50
        private const val STYLUS_UP_DEAD_ZONE_DELAY = 150
        private const val STYLUS_DOWN_DEAD_ZONE_RADIUS = 20
        private const val STYLUS_DOWN_DEAD_ZONE_DELAY = 100

        private const val THREE_FINGER_TAP_THRESHOLD = 300
    }

    private var mHasControl: Boolean = true//是否具备触摸事件发送权限
    /**
     * Volatile so that writes from one thread are seen by reads on another without locking.
     */
    @Volatile
    internal var mSocketManager: SocketManager? = null

    private var mStartGameTime: Long = 0//游戏开始时间
    private var startGameTime: Long = 0
    private var mStatus: Int = 0//当前状态
    internal var mLoadState: Int = 0//loading状态

    private var mOpenRightHalfScreenRocker: VirtualRockerView? = null
    private var mOpenLeftHalfScreenRocker: VirtualRockerView? = null

    private var mCurrentIsFullscreen = false//视图是否已处于全屏

    private var virtualViews = ArrayList<BaseFloatView>()//存放虚拟按键view
    private var mergeVkList = ArrayList<BaseFloatView>()//存放用于合成的虚拟按键view
    private var mSpecialVk: Int = 0
    private var mChildCount: Int = 0

    private var mBootType: Int = 0//启动类型
    private var mChangeCustomKeyBean: CustomKeyBean? = null//传入的启动参数
    private var mCustomKeyBean: CustomKeyBean? = null

    internal var mConnectBean: ConnectBean? = null
    internal var mConnectInfo: ConnectInfo? = null
    @Volatile
    private var mConnectionState: String? = null
    @Volatile
    private var mWebrtcConnecting = false
    private var connectLocalMachine = false
    internal var signalReason: String? = null

    private var mEventObserver: EventObserver? = null
    internal var mKeyboardUtil: KeyboardUtil? = null

    internal lateinit var mVideoView: WebrtcVideoView
    private var mVideoViewFocusStatus = false
    internal var mVideoWidth = 0f
    internal var mVideoHeight = 0f
    private lateinit var mRockerTouchView: RockerTouchView
    private lateinit var mLeftRockerTouchView: RockerTouchView

    internal lateinit var mCvkHead: LinearLayout
    private lateinit var mCvkInfo: ImageView
    lateinit var mCvkMore: ImageButton
    private lateinit var mCvkClose: ImageView
    internal lateinit var mCvkSave: TextView
    private lateinit var mCvkCommon: TextView
    lateinit var mCvkKeyWheel: TextView
    lateinit var mCvkCombinationKey: TextView
    private lateinit var mCvkMouseRocker: TextView
    private lateinit var mCvkGamePad: TextView
    lateinit var mCvkKeyboard: TextView
    private lateinit var mCvkKeyboardMouse: TextView
    private lateinit var mCvkMessage: TextView

    internal var mReportList = ArrayList<JsonObject>()
    internal val mLastRtcStatsMap = HashMap<String, Any>()
    internal var mStartUpSuccess = false
    internal var mQuality = 1
    internal var mPointerUpIndex = ArrayList<Int>()

    private val mRemotePlayers by lazy {
        RemotePlayersInitializer()
    }

    private var mVibrator: Vibrator? = null
    internal var currentEditVk: VirtualKey? = null
    private var mMoreItems: Array<String>? = null
    private var mOutRadius: Float = 1f
    /**
     * Starts as rocker type 303, which is below 304, so the halfIntervalSize offset applies when
     * placing it.
     */
    internal var type: Int = 303
    private var mInnerCenterX = 0f//移指模式内圈中心X
    private var mInnerCenterY = 0f//移指模式内圈中心Y

    internal var mTouchMotionEvent: MotionEvent? = null
    internal var mTouchSendEventTime: Long = 0
    private var mTouchDownEventTime: Long = 0
    private var mTouchUpEventTime: Long = 0
    private var mTouchDownX = 0f
    private var mTouchDownY = 0f

    //----------------------- 鼠标 ---------------------------
    internal var mPadId = -1
    private var usbDriver = true
    private var connectedToUsbDriverService = false
    private var grabComboDown = false
    private var threeFingerDownTime: Long = 0

    private var controllerHandler: ControllerHandler? = null

    private var inputCaptureProvider: InputCaptureProvider? = null

    /**
     * Holds one touch context per slot, two in all. Slots stay null until filled.
     */
    private val touchContextMap = arrayOfNulls<TouchContext>(2)

    private var modifierFlags = 0

    private var grabbedInput = true

    private var lastAbsTouchUpTime: Long = 0
    private var lastAbsTouchUpX = 0f
    private var lastAbsTouchUpY = 0f

    private var lastAbsTouchDownTime: Long = 0
    private var lastAbsTouchDownX = 0f
    private var lastAbsTouchDownY = 0f

    private var lastButtonState = 0

    private var mouseNavButtons = false

    /**
     * Bound to the main looper, so messages run on the UI thread whichever thread posts them.
     */
    internal val mHandler = VideoViewHandler(this, Looper.getMainLooper())

    private val usbDriverServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            // The cast assumes the bound service returns a UsbDriverService.UsbDriverBinder. Any
            // other binder throws here.
            val binder = iBinder as UsbDriverService.UsbDriverBinder
            // The listener is whatever controllerHandler holds at connect time. A later change to
            // controllerHandler does not reach the binder.
            binder.setListener(controllerHandler)//链接遥控器监听器
            connectedToUsbDriverService = true
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            connectedToUsbDriverService = false
        }
    }

    /**
     * A single instance allows the same runnable to be posted and later removed from the handler,
     * since removal matches the instance.
     */
    internal val retryConnectSignalRunnable = Runnable {
        connectSignal()
    }

    /**
     * Each run flips capture and the flag together. inputCaptureProvider must be set before this
     * runs, or the !! throws.
     */
    private val toggleGrab: Runnable = object : Runnable {
        override fun run() {
            if (grabbedInput) {
                inputCaptureProvider!!.disableCapture()
            } else {
                inputCaptureProvider!!.enableCapture()
            }
            grabbedInput = !grabbedInput
        }
    }

    init {
        // Builds the child layout as soon as the view is constructed, before any virtual keys are
        // added.
        inflate(context)
    }

    // Without a position the view is placed at its default spot; otherwise the
    // margins are fractions of the landscape screen size.
    private fun addAjView(view: BaseFloatView, leftMargin: Float = 0f, topMargin: Float = 0f) {
        // The view is tracked in virtualViews as well as added as a child, so the key overlays can
        // be found apart from the other children.
        virtualViews.add(view)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // A key stored at exactly (0, 0) is treated as having no position and is moved to the
        // default spot.
        if (topMargin == 0f && leftMargin == 0f) {
            if (view is VirtualRockerView) {
                params.leftMargin = resources.getDimensionPixelSize(R.dimen.rocker_left_margin)
                params.topMargin = resources.getDimensionPixelSize(R.dimen.rocker_top_margin)
            } else {
                params.gravity = Gravity.CENTER_HORIZONTAL
                params.topMargin = resources.getDimensionPixelSize(R.dimen.key_top_margin)
            }
        } else {
            // Fractions are scaled against the long and short screen sides whatever the current
            // orientation. On a 2400x1080 screen, leftMargin 0.5 gives 1200 and topMargin 0.25
            // gives 270.
            val max = Math.max(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
            val min = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
            if (view is VirtualRockerView) {
                // Rocker types below 304 subtract halfIntervalSize from both margins. With
                // topMargin 0.5, min 1080 and halfIntervalSize 40, the top margin is 540 - 40 =
                // 500. Types 304 and above use the plain fraction.
                if (view.type < 304) {
                    params.topMargin = (topMargin * min - view.halfIntervalSize).toInt()
                    params.leftMargin = (leftMargin * max - view.halfIntervalSize).toInt()
                } else {
                    params.topMargin = (topMargin * min).toInt()
                    params.leftMargin = (leftMargin * max).toInt()
                }
            } else {
                params.topMargin = (topMargin * min).toInt()
                params.leftMargin = (leftMargin * max).toInt()
            }
        }
        addView(view, params)
    }

    /**
     * @param keyType   按键类型
     * @param primaryCode   键值
     * @param sizeGear  尺寸
     * @param transparency  透明度
     * */
    private fun addKeyboard(
        keyType: Int,
        primaryCode: Int,
        combinationWheel: List<VirtualKey>? = null,
        labelOne: String = "",
        labelTwo: String = "",
        sizeGear: Int = 0,
        leftMargin: Float = 0f,
        topMargin: Float = 0f,
        transparency: Int = 0,
        enableFirst: Boolean = true,
        enableSecond: Boolean = true,
        mode: Int = 1,
        frequencyValue: Int = 4,
        combinationKeyMode: Int = 1,
        combinationKeyTimeInterval: Int = 1
    ) {
        val kpvn = KeyPressViewNew(context, keyType)
        // While merging (status 3 with a key being edited), a newly added key starts selected. Its
        // number is the list size before it is appended.
        if (mStatus == 3 && currentEditVk != null) {
            kpvn.switchSelect(mergeVkList.size)
            mergeVkList.add(kpvn)
        }
        kpvn.setText(primaryCode, labelOne, labelTwo, enableFirst, enableSecond, combinationWheel, mode)
        kpvn.setFrequencyValue(frequencyValue)//添加连续点击参数
        kpvn.setCombinationKeyMode(combinationKeyMode)
        kpvn.setCombinationKeyTimeInterval(combinationKeyTimeInterval)
        kpvn.setOnTouchKeyListener(KeyboardTouchListener(kpvn, this))

        kpvn.setOnMyTouchListener { v, event ->
            moveScreen(v, event) //移动键盘
        }
        kpvn.setOnClickListener {
            if (mStatus == 3) {
                // Keys in modes 2, 3 and 4 can never be selected for merging.
                if (kpvn.keyMode == 2 || kpvn.keyMode == 3 || kpvn.keyMode == 4) {
                    showToast("该按键不支持合并")
                    return@setOnClickListener
                } else if (!kpvn.isSelected && mergeVkList.size > 7) {
                    showToast("最多只能选中8个按键进行合成哦")
                    return@setOnClickListener
                } else if (kpvn.isSelected && kpvn.selectKeyNum != mergeVkList.size) {
                    showToast("请从最后一个选中按键进行取消")
                    return@setOnClickListener
                } else {
                    // switchSelect reports whether the key is now selected. The list is changed to
                    // match that.
                    val b = kpvn.switchSelect(mergeVkList.size)
                    if (b) {
                        mergeVkList.add(kpvn)
                    } else {
                        mergeVkList.remove(kpvn)
                    }
                }
            } else {
                val popup =
                    ConfigVirtualKeyPopup(
                        context,
                        kpvn.type,
                        kpvn.sizeGear,
                        kpvn.keyMode,
                        kpvn.text,
                        kpvn.zhjList,
                        kpvn.frequencyValue,
                        kpvn.combinationKeyMode,
                        kpvn.combinationKeyTimeInterval
                    )//常规虚拟按键
                popup.setOnConfigVkListener(
                    ConfigVkListener(
                        this,
                        kpvn,
                        primaryCode,
                        labelOne,
                        enableFirst,
                        enableSecond,
                        combinationWheel,
                        mode
                    )
                )
                XPopup.Builder(context).popupAnimation(PopupAnimation.NoAnimation).f0(true)
                    .asCustom(popup).show()
            }
        }

        // Status 0 always uses the default position at alpha 180 and ignores stored size and
        // margins. Statuses 1 and 4 use the stored alpha, size and position, and stop intercepting
        // touches. Statuses 2 and 3 use alpha 180 with stored size and position, unless both
        // margins are zero. Any other status builds the key but never adds it to the view.
        when (mStatus) {
            0 -> {
                kpvn.setAlpha(180)
                addAjView(kpvn)
            }
            1, 4 -> {
                // transparency arrives as alphaLevel * 5, so alphaLevel 10 gives alpha 255 - 50 =
                // 205.
                kpvn.setAlpha(255 - transparency)
                kpvn.setInterceptTouchEvent(false)
                kpvn.setSizeGear(sizeGear)
                addAjView(kpvn, leftMargin, topMargin)
            }
            2, 3 -> {
                if (leftMargin == 0f && topMargin == 0f) {
                    kpvn.setAlpha(180)
                    addAjView(kpvn)
                } else {
                    kpvn.setAlpha(180)
                    kpvn.setSizeGear(sizeGear)
                    addAjView(kpvn, leftMargin, topMargin)
                }
            }
        }
    }

    internal fun addVirtualKey(virtualKeys: List<VirtualKey>, alphaLevel: Int, enableFirst: Boolean, enableSecond: Boolean, clearExisting: Boolean) {
        // Without clearExisting, the keys are added on top of those already shown.
        if (clearExisting) {
            removeAllVirtualViews()
        }
        for (virtualKey in virtualKeys) {
            // Dispatch is by type range. Types 504..511 are built as keyboard keys, like 100..199.
            // Types outside every range, such as 512..599 or 700 and above, are skipped silently.
            when (virtualKey.type) {
                in 100..199 ->
                    addKeyboard(virtualKey.type, virtualKey.primaryCode, virtualKey.combinationWheel, virtualKey.labelOne, virtualKey.labelTwo, virtualKey.sizeGear, virtualKey.leftMargin, virtualKey.topMargin, alphaLevel * 5, enableFirst, enableSecond, virtualKey.mode, virtualKey.frequencyValue, virtualKey.combinationKeyMode, virtualKey.combinationKeyTimeInterval)
                in 200..299 ->
                    clickMouse(virtualKey.type, virtualKey.sizeGear, virtualKey.labelOne, virtualKey.labelTwo, virtualKey.leftMargin, virtualKey.topMargin, alphaLevel * 5, enableFirst, enableSecond, virtualKey.mode, virtualKey.frequencyValue)
                in 300..399 ->
                    clickWheel(virtualKey.type, virtualKey.sizeGear, virtualKey.leftMargin, virtualKey.topMargin, virtualKey.isOpenRightHalfScreenRocker, virtualKey.isOpenLeftHalfScreenRocker, alphaLevel * 5)
                in 400..499 ->
                    if (virtualKey.combinationWheel != null && virtualKey.combinationWheel!!.size > 1)
                        addVirtualWheelView(virtualKey.type, virtualKey.combinationWheel!!, virtualKey.labelOne, virtualKey.labelTwo, virtualKey.sizeGear, virtualKey.leftMargin, virtualKey.topMargin, alphaLevel * 5, enableFirst, enableSecond)
                in 500..503 ->
                    clickNoRuleView(virtualKey.type, virtualKey.labelOne, virtualKey.labelTwo, virtualKey.sizeGear, virtualKey.leftMargin, virtualKey.topMargin, alphaLevel * 5, enableFirst, enableSecond, virtualKey.mode, virtualKey.frequencyValue, virtualKey.uiStyle)
                in 504..511 ->
                    addKeyboard(virtualKey.type, virtualKey.primaryCode, virtualKey.combinationWheel, virtualKey.labelOne, virtualKey.labelTwo, virtualKey.sizeGear, virtualKey.leftMargin, virtualKey.topMargin, alphaLevel * 5, enableFirst, enableSecond, virtualKey.mode, virtualKey.frequencyValue, virtualKey.combinationKeyMode, virtualKey.combinationKeyTimeInterval)
                in 600..699 ->
                    if (virtualKey.combinationWheel != null && virtualKey.combinationWheel!!.size > 1)
                        addVirtualToolbarView(virtualKey.type, virtualKey.combinationWheel!!, virtualKey.sizeGear, virtualKey.leftMargin, virtualKey.topMargin, alphaLevel * 5, enableFirst, enableSecond)
            }
        }
    }
}
