/*
 * Hosts a WebRTC game stream inside a FrameLayout and turns local touch, mouse, keyboard,
 * controller and overlay-key input into data-channel packets built by NetworkByteOrderUtils and
 * sent through mVideoView.sendDcMessage. A session moves from startGame through initData, which
 * starts the connect-info HTTP request and a timeout. updateConnectInfo then stores the
 * ConnectBean, opens the signal socket with connectSignal and starts the peer connection with
 * connectWebrtc. From then on the stream callbacks (onDataChannel, onFirstFrameRendered,
 * onMessage, onConnectionChange) are posted to the main thread, where they update mLoadState,
 * clear handler timeouts and report to the EventObserver. Overlay keys are built from base64
 * layouts cached per user and game in GameConfigInfo, kept in virtualViews above the inflated
 * children, and saved back through covertVirtualKey. mStatus decides whether they are being
 * edited, merged, tried out or played.
 */
package com.valvavia.sly.android.sdk.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.hardware.input.InputManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.os.Vibrator
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.InputDevice
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnGenericMotionListener
import android.view.View.OnTouchListener
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.lifecycle.LifecycleOwner
import app.base.BaseView
import com.google.gson.JsonObject
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.valvavia.internetbar.sdk.input.AbsoluteTouchContext
import com.valvavia.internetbar.sdk.input.ControllerHandler
import com.valvavia.internetbar.sdk.input.InputCaptureManager
import com.valvavia.internetbar.sdk.input.InputCaptureProvider
import com.valvavia.internetbar.sdk.input.KeyboardPacket
import com.valvavia.internetbar.sdk.input.KeyboardTranslator
import com.valvavia.internetbar.sdk.input.RelativeTouchContext
import com.valvavia.internetbar.sdk.input.TouchContext
import com.valvavia.internetbar.sdk.input.UsbDriverService
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.sdk.R
import com.valvavia.sly.android.sdk.bean.CommonSmBean
import com.valvavia.sly.android.sdk.bean.ConnectBean
import com.valvavia.sly.android.sdk.bean.ConnectInfo
import com.valvavia.sly.android.sdk.bean.CustomKeyBean
import com.valvavia.sly.android.sdk.bean.GameConfigInfo
import com.valvavia.sly.android.sdk.bean.GameFileBean
import com.valvavia.sly.android.sdk.bean.GlobalGameConfig
import com.valvavia.sly.android.sdk.bean.KeyPressBean
import com.valvavia.sly.android.sdk.bean.UseArchiveTypeBean
import com.valvavia.sly.android.sdk.bean.VbBean
import com.valvavia.sly.android.sdk.bean.VbConfig
import com.valvavia.sly.android.sdk.bean.VirtualKey
import com.valvavia.internetbar.sdk.http.ResponseItem
import com.valvavia.sly.android.sdk.listener.EventObserver
import com.valvavia.sly.android.sdk.listener.OnClickFastListener
import com.valvavia.sly.android.sdk.listener.OnMyClickListener
import com.valvavia.sly.android.sdk.manager.SharedPreferencesManager
import com.valvavia.sly.android.sdk.manager.SocketManager
import com.valvavia.sly.android.sdk.popup.ConfigVirtualKeyPopup
import com.valvavia.sly.android.sdk.popup.GamePadPopup
import com.valvavia.sly.android.sdk.popup.GamePopup
import com.valvavia.sly.android.sdk.popup.KeyboardPopup
import com.valvavia.sly.android.sdk.popup.MouseRockerPopup
import com.valvavia.sly.android.sdk.popup.SetVbNamePopup
import com.valvavia.sly.android.sdk.popup.SoftInputPopup
import com.valvavia.sly.android.sdk.popup.SoftInputPopup.SoftInputListener
import com.valvavia.sly.android.sdk.popup.ZhjGamePadPopup
import com.valvavia.sly.android.sdk.popup.ZhjKeyboardPopup
import com.valvavia.sly.android.sdk.track.TrackDssp
import com.valvavia.sly.android.sdk.track.cloudgame_sdk_boot
import com.valvavia.sly.android.sdk.util.AppUtils
import com.blankj.utilcode.util.CacheMemoryUtils
import com.blankj.utilcode.util.EncodeUtils
import com.valvavia.sly.android.sdk.util.FileUtils
import com.valvavia.sly.android.sdk.util.GsonUtils
import com.valvavia.sly.android.sdk.util.HttpUtils
import com.valvavia.sly.android.sdk.util.KeyboardUtil
import com.blankj.utilcode.util.KeyboardUtils
import com.valvavia.sly.android.sdk.util.LogUtils
import com.valvavia.sly.android.sdk.util.NetworkByteOrderUtils
import com.blankj.utilcode.util.ScreenUtils
import com.valvavia.sly.android.sdk.util.SpanUtils
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.experimental.inv
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.PeerConnection
import org.webrtc.RendererCommon
import socket.SignalListener

class SlyVideoView : FrameLayout, View.OnGenericMotionListener, View.OnTouchListener,
    WebrtcVideoView.InputCallbacks, WebrtcVideoView.ConnectWebrtcCallback,
    RendererCommon.RendererEvents, BaseView {

    /**
     * The public and private 8xxx codes go to the EventObserver inside AppUtils.getJSONObject
     * payloads. The 4xxx values are request codes handed to HttpUtils and matched again in error()
     * and the update methods. The 12xxx values are message what-codes posted to mHandler, for
     * example LOADING_TIME after 50 s in initSignal.
     */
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
         * Request codes are passed as the last argument to HttpUtils calls. The same value comes
         * back in error(requestCode) and in updateGameConfigInfo(type), so each code must stay
         * unique within the when blocks that route on it.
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

        /**
         * These what-codes are only posted and removed here. destroy() removes most of them so
         * that a destroyed view receives no delayed timeouts. handleFirstFrameRendered and
         * handleConnectionChange cancel LOADING_TIME once the stream is up.
         */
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
         * The direction values form a bit set: left 1, right 2, up 4, down 8. Each diagonal is the
         * sum of its two directions, for example UP_LEFT 5 = 4 + 1 and DOWN_RIGHT 10 = 8 + 2.
         */
        private const val TRANSLATOR_LEFT = 1
        private const val TRANSLATOR_RIGHT = 2
        private const val TRANSLATOR_UP = 4
        private const val TRANSLATOR_UP_LEFT = 5
        private const val TRANSLATOR_UP_RIGHT = 6
        private const val TRANSLATOR_DOWN = 8
        private const val TRANSLATOR_DOWN_LEFT = 9
        private const val TRANSLATOR_DOWN_RIGHT = 10

        /**
         * These radii (px) and delays (ms) match the literals used in updateMousePosition. A
         * stylus move within 20 px and 100 ms of a press is dropped, and a hover within 50 px and
         * 150 ms of a lift is dropped, so small pen jitter does not move the remote cursor.
         */
        private const val STYLUS_UP_DEAD_ZONE_RADIUS = 50
        private const val STYLUS_UP_DEAD_ZONE_DELAY = 150
        private const val STYLUS_DOWN_DEAD_ZONE_RADIUS = 20
        private const val STYLUS_DOWN_DEAD_ZONE_DELAY = 100

        /**
         * moveScreen uses the same 300 ms window as a literal. The last finger must lift within
         * 300 ms of the third finger going down for the tap to open the keyboard.
         */
        private const val THREE_FINGER_TAP_THRESHOLD = 300
        /**
         * Named values for mStatus, used by addVirtualToolbarView. The other builders compare
         * mStatus with the raw numbers 0 to 4, which mean the same states.
         */
        private const val STATUS_IN_ROOM      = 0x0
        private const val STATUS_GET_SESSION  = 0x1
        private const val STATUS_FEEDBACKING  = 0x2
        private const val STATUS_HANDLE_AN    = 0x3
        private const val STATUS_RELEASE_AN   = 0x4
    }

    /**
     * The setter re-runs changeVirtualKey. Setting false removes every overlay key at once.
     * Setting true shows them again only when fullscreen and the peer connection state is
     * "CONNECTED".
     */
    var mHasControl = true
        set(value) {
            field = value
            changeVirtualKey()
        }

    /**
     * Created in initParams if absent, and disconnected and set to null in destroy(), so a later
     * startGame builds a new socket manager.
     */
    @Volatile
    internal var mSocketManager: SocketManager? = null

    /**
     * Time of the last accepted startGame. A call within 5000 ms of it returns false. destroy()
     * resets it to 0, which is what lets retryStartGame start again after one second.
     */
    private var mStartGameTime: Long = 0//游戏开始时间

    /**
     * Start of the current boot attempt. It is reset by requestConnectInfo, sendReconnectMsg,
     * restartGame and loadArchiveData, and getCludGameSdkBoot reports the elapsed time as
     * duration_time.
     */
    private var startGameTime: Long = 0

    /**
     * Written only through setMStatus, which also reports each change to the EventObserver. 1 and
     * 4 mean in-game or trial keys without touch interception, 2 means editing, 3 means merge
     * selection, and 0 uses default placement.
     */
    private var mStatus: Int = 0//当前状态

    /**
     * 加载状态
     */
    internal var mLoadState: Int = 0//loading状态

    /**
     * Found by checkCanShowGamePadR, this is the right stick view flagged for half-screen use. It
     * is hidden while mRockerTouchView is being dragged and shown again in onFinish.
     */
    private var mOpenRightHalfScreenRocker: VirtualRockerView? = null

    /**
     * Left counterpart of mOpenRightHalfScreenRocker, found by checkCanShowGamePadL and toggled by
     * mLeftRockerTouchView.
     */
    private var mOpenLeftHalfScreenRocker: VirtualRockerView? = null

    /**
     * Set by startFullScreen, cleared by stopFullScreen, and forced on by startGame for TV or car
     * devices. handleMotionEvent, handleKeyDown/Up and showVirtualKey do nothing while it is
     * false.
     */
    private var mCurrentIsFullscreen = false//视图是否已处于全屏

    /**
     * Every overlay key is added through addAjView and removed through removeAjView or
     * removeAllVirtualViews. The latter removes children by index from mChildCount onward, so
     * these views must be exactly the children that follow the inflated layout.
     */
    private var virtualViews = ArrayList<BaseFloatView>()//存放虚拟按键view

    /**
     * Keys selected for merging, kept in selection order. A key's selection number is taken from
     * the list size, and only the most recently selected key may be deselected, so the list stays
     * ordered.
     */
    private var mergeVkList = ArrayList<BaseFloatView>()//存放用于合成的虚拟按键view

    private var mSpecialVk: Int = 0

    /**
     * Number of children right after inflating the layout, used as the first index of the overlay
     * keys in removeAllVirtualViews.
     */
    private var mChildCount: Int = 0

    /**
     * Reported as boot_type. It is 1 or 2 from requestConnectInfo (2 when isBackGame), 3 for
     * restartGame, 4 for loadArchiveData and 5 for sendReconnectMsg.
     */
    private var mBootType: Int = 0//启动类型

    /**
     * Set when customSet is called with isChangeModel. While non-null it wins over mCustomKeyBean
     * in saveVirtualKey and setCvkMode. It is cleared on restore-default, on closing with the
     * plain save label, and in saveVbResponse.
     */
    private var mChangeCustomKeyBean: CustomKeyBean? = null//传入的启动参数

    /**
     * Layout being customised. configId null means an official layout with no personal copy yet,
     * which makes saveVirtualKey ask for a name first.
     */
    private var mCustomKeyBean: CustomKeyBean? = null

    // 信令服务器连接参数
    internal var mConnectBean: ConnectBean? = null

    /**
     * Passed into startGame with its token already carrying the "Bearer " prefix. Its userId,
     * together with the connect bean's gameId, keys the cached GameConfigInfo.
     */
    internal var mConnectInfo: ConnectInfo? = null

    /**
     * Name of the last PeerConnectionState. onConnectionChange writes it before posting the
     * handling, so checks against "CONNECTED" see the new state at once. destroy() sets it to
     * null.
     */
    @Volatile
    internal var mConnectionState: String? = null

    // 正在连接webrtc状态
    @Volatile
    private var mWebrtcConnecting = false

    // 是否连接到本地机器上
    private var connectLocalMachine = false

    // 与信令服务器断开连接的原因
    internal var signalReason: String? = null

    /**
     * Receives every result and progress event. destroy() sets it to null, so safe calls drop any
     * later callbacks until startGame or retryStartGame supplies a new observer.
     */
    internal var mEventObserver: EventObserver? = null

    /**
     * Created by showKeyboard and used with !! by most keyboard send paths. A key press before
     * showKeyboard has run throws, and only some callers catch that.
     */
    internal var mKeyboardUtil: KeyboardUtil? = null

    internal lateinit var mVideoView: WebrtcVideoView

    /**
     * Follows mVideoView focus through the focus listener set in initParams. While false,
     * handleMotionEvent schedules a pointer capture request on each event.
     */
    private var mVideoViewFocusStatus = false

    //主要用来计算触碰坐标 X轴和Y轴移动的比值
    internal var mVideoWidth = 0f

    /**
     * Both stream dimensions are set in handleFrameResolutionChanged. Dividing them by the surface
     * size gives the factor that maps view coordinates to stream coordinates in
     * getDeltaX/getDeltaY.
     */
    internal var mVideoHeight = 0f

    /**
     * Full-area stick for the right half of the screen, driven by the listener set in applyEvent
     * and made visible by updateShankControl.
     */
    private lateinit var mRockerTouchView: RockerTouchView

    private lateinit var mLeftRockerTouchView: RockerTouchView

    //控制控件相关
    internal lateinit var mCvkHead: LinearLayout

    private lateinit var mCvkInfo: ImageView

    lateinit var mCvkMore: ImageButton

    private lateinit var mCvkClose: ImageView

    //保存虚拟按键按钮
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

    /**
     * Cleared on reconnect and on destroy so that stats from an earlier connection are not
     * compared with a new one.
     */
    internal val mLastRtcStatsMap = HashMap<String, Any>()

    /**
     * Set true when a startup state (100 or 403) arrives in handleMessage, and false on destroy
     * and restart. Key and motion input is ignored until it is true.
     */
    internal var mStartUpSuccess = false

    /**
     * Refreshed as a side effect of every read of globalGameConfig, falling back to 1 when no
     * global config is stored.
     */
    internal var mQuality = 1

    //主动抬起的事件索引
    internal var mPointerUpIndex = ArrayList<Int>()

    /**
     * Maps a device id or pad order to the remote player id returned by updateShankControl.
     * addRemoteShank skips devices that already have an entry, and getPadIdByDeviceId falls back
     * to mPadId.
     */
    private val mRemotePlayers by lazy(RemotePlayersFactory)

    private var mVibrator: Vibrator? = null

    /**
     * The wheel or toolbar whose keys were split out for re-editing. While it is set and mStatus
     * is 3, new keys are selected into mergeVkList as they are created, and onCvkCloseClick
     * rebuilds it unchanged on cancel.
     */
    internal var currentEditVk: VirtualKey? = null

    /**
     * Labels for the "more" menu, rebuilt by customSet from the mode and from whether the layout
     * has a configId. moreItemClick matches them as exact strings.
     */
    private var mMoreItems: Array<String>? = null

    /**
     * Outer radius used by updateMoveStatus. It is private and never reassigned in this class, so
     * it stays 1 and any move of one pixel or more reaches the stick edge.
     */
    private var mOutRadius: Float = 1f

    /**
     * Stick used by the touch-as-gamepad path in updateMoveStatus and releaseGamePad. 303 is not
     * 302, so sendPadRockerMessage routes it to the right stick fields.
     */
    internal var type: Int = 303

    /**
     * Clamped stick position in view pixels. updateMoveStatus overwrites it with the raw touch
     * point after each send.
     */
    private var mInnerCenterX = 0f//移指模式内圈中心X

    private var mInnerCenterY = 0f//移指模式内圈中心Y

    //webrtc 触碰事件
    //触碰事件
    internal var mTouchMotionEvent: MotionEvent? = null

    /**
     * Time of the latest touch send, refreshed on down and move, and reset to 0 on up and cancel
     * in handleTouchScreenEvent.
     */
    internal var mTouchSendEventTime: Long = 0

    /**
     * Together with mTouchUpEventTime, this decides in handleMessage whether a soft-input request
     * from the remote side arrived within 1000 ms of the user touching, and only then is it shown.
     */
    private var mTouchDownEventTime: Long = 0

    private var mTouchUpEventTime: Long = 0

    /**
     * Reference point of the touch stick. updateMoveStatus moves it to the latest event after
     * every send, so each packet carries the movement since the previous event, not since the
     * first press.
     */
    private var mTouchDownX = 0f

    private var mTouchDownY = 0f

    //----------------------- 鼠标 ---------------------------
    internal var mPadId = -1

    /**
     * Always true here, so initParams binds UsbDriverService on every start.
     */
    private var usbDriver = true

    private var connectedToUsbDriverService = false

    /**
     * True between bindService in initParams and unbindService in destroy, so the unbind runs at
     * most once per bind.
     */
    private var boundToUsbDriverService = false

    /**
     * Set while Ctrl+Shift+Z is held. The next key-up of Z, or any other key handled while it is
     * set, schedules toggleGrab and clears it.
     */
    private var grabComboDown = false

    /**
     * Event time of the third finger's ACTION_POINTER_DOWN, compared with the later lift in
     * moveScreen.
     */
    private var threeFingerDownTime: Long = 0

    private var controllerHandler: ControllerHandler? = null

    private var inputCaptureProvider: InputCaptureProvider? = null

    /**
     * Two slots, one for each of the first two pointer indices. getTouchContext returns null for
     * index 2 and up, so moveScreen ignores a third finger's own events. initTouchContext must
     * fill both slots before the move branch runs, because it dereferences them with !!.
     */
    private val touchContextMap = arrayOfNulls<TouchContext>(2)

    /**
     * Bit set of the KeyboardPacket modifiers currently held, kept only so handleSpecialKeys can
     * detect the Ctrl+Shift+Z combination.
     */
    private var modifierFlags = 0

    /**
     * Whether local input is forwarded. toggleGrab flips it and enables or disables capture to
     * match. While false, handleMotionEvent returns false and keyboard keys are not sent.
     */
    private var grabbedInput = true

    /**
     * Last stylus or eraser lift time and position, used by updateMousePosition to drop hover
     * events close to a lift.
     */
    private var lastAbsTouchUpTime: Long = 0

    private var lastAbsTouchUpX = 0f

    private var lastAbsTouchUpY = 0f

    /**
     * Last stylus or eraser press time and position, used to drop small movements right after a
     * press.
     */
    private var lastAbsTouchDownTime: Long = 0

    private var lastAbsTouchDownX = 0f

    private var lastAbsTouchDownY = 0f

    /**
     * Button state of the previous mouse event. XOR with the new state picks out only the buttons
     * that changed, so a held button is not sent again.
     */
    private var lastButtonState = 0

    /**
     * Never set true in this class, so a mouse BACK key always becomes a right-button press in
     * handleKeyDown/Up, and the back/forward button block in handleMotionEvent is skipped.
     */
    private var mouseNavButtons = false

    /**
     * Bound to the main looper, so delayed timeouts, retries and pointer-capture requests all run
     * on the UI thread.
     */
    internal val mHandler = SlyVideoViewHandler(this, Looper.getMainLooper())

    /**
     * Handed to bindService in initParams and to unbindService in destroy.
     */
    private val usbDriverServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            // The binder must be the service's UsbDriverBinder. The controller handler is
            // registered as its listener so that devices reported by the USB driver reach the same
            // handler as system input devices.
            val binder = iBinder as UsbDriverService.UsbDriverBinder
            binder.setListener(controllerHandler)//链接遥控器监听器
            connectedToUsbDriverService = true
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            connectedToUsbDriverService = false
        }
    }

    /**
     * Posted 5 s after the signal socket closes with a code above 1. It calls connectSignal again,
     * which skips straight to connectWebrtc if the socket is already open.
     */
    internal val retryConnectSignalRunnable = Runnable {
        connectSignal()
    }

    /**
     * Posted 250 ms after the Ctrl+Shift+Z combination is released. It switches capture off or on
     * and flips grabbedInput to match.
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

    /**
     * Runs for every constructor, so the lateinit child views are assigned before any other method
     * can use them.
     */
    init {
        inflate(context)
    }

    // Without a position the view is placed at its default spot; otherwise the
    // margins are fractions of the landscape screen size.
    private fun addAjView(view: BaseFloatView, leftMargin: Float = 0f, topMargin: Float = 0f) {
        // Adding to virtualViews before addView keeps the list in the same order as the trailing
        // children, which removeAllVirtualViews relies on.
        virtualViews.add(view)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Only the pair (0, 0) means "no saved position", so a key saved exactly at the top-left
        // corner also gets the default spot.
        if (topMargin == 0f && leftMargin == 0f) {
            if (view is VirtualRockerView) {
                params.leftMargin = resources.getDimensionPixelSize(R.dimen.rocker_left_margin)
                params.topMargin = resources.getDimensionPixelSize(R.dimen.rocker_top_margin)
            } else {
                params.gravity = Gravity.CENTER_HORIZONTAL
                params.topMargin = resources.getDimensionPixelSize(R.dimen.key_top_margin)
            }
        } else {
            // Margins are fractions of the landscape screen: left uses the long side and top the
            // short side, whatever the current orientation. On a 2340 x 1080 screen, leftMargin
            // 0.5 gives 1170 px.
            val max = Math.max(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
            val min = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
            if (view is VirtualRockerView) {
                // Rockers of type 300 to 303 store their centre, so halfIntervalSize is subtracted
                // here and covertVirtualKey adds it back when saving.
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
    internal fun addKeyboard(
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
        // kpvn is the keyboard-style overlay key being built. Its touch, click and placement
        // behaviour are wired below before it is added.
        val kpvn = KeyPressViewNew(context, keyType)
        // When a wheel is split for re-editing (mStatus 3 with currentEditVk), each rebuilt key is
        // selected at once with the next selection number.
        if (mStatus == 3 && currentEditVk != null) {
            kpvn.switchSelect(mergeVkList.size)
            mergeVkList.add(kpvn)
        }
        kpvn.setText(primaryCode, labelOne, labelTwo, enableFirst, enableSecond, combinationWheel, mode)
        kpvn.setFrequencyValue(frequencyValue)//添加连续点击参数
        kpvn.setCombinationKeyMode(combinationKeyMode)
        kpvn.setCombinationKeyTimeInterval(combinationKeyTimeInterval)
        // KeyPressListener turns presses of this key into packets.
        kpvn.setOnTouchKeyListener(KeyPressListener(kpvn, this))

        // Touches that the key reports through this listener go to moveScreen, the same path as
        // direct touches on the stream.
        kpvn.setOnMyTouchListener { v, event ->
            moveScreen(v, event) //移动键盘
        }
        // In merge mode a click toggles selection. Keys in modes 2, 3 and 4 are refused. The ninth
        // selection is refused because size > 7. Only the key whose selectKeyNum equals the
        // current list size, the latest one, may be deselected.
        kpvn.setOnClickListener {
            if (mStatus == 3) {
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
                    // switchSelect returns true when the key became selected, and that result
                    // decides whether it joins or leaves mergeVkList.
                    val b = kpvn.switchSelect(mergeVkList.size)
                    if (b) {
                        mergeVkList.add(kpvn)
                    } else {
                        mergeVkList.remove(kpvn)
                    }
                }
            } else {
                // Outside merge mode a click opens the configuration popup with the key's current
                // settings. KeyConfigListener receives the original creation arguments so it can
                // rebuild the key.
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
                    KeyConfigListener(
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
                XPopup.Builder(context).popupAnimation(PopupAnimation.NoAnimation).isViewMode(true)
                    .asCustom(popup).show()
            }
        }

        // Status 0 uses alpha 180 at the default spot. Statuses 1 and 4 use 255 minus
        // transparency, with no touch interception and the saved size and position. Statuses 2 and
        // 3 use alpha 180 and the saved position when there is one. Transparency 40 gives alpha
        // 215.
        when (mStatus) {
            0 -> {
                kpvn.setAlpha(180)
                addAjView(kpvn)
            }
            1, 4 -> {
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

    /**
     * Builds overlay keys from a layout list, choosing the builder by type range. alphaLevel is
     * multiplied by 5 to give the transparency, so level 8 gives 40. Types outside the listed
     * ranges are skipped without notice.
     */
    internal fun addVirtualKey(virtualKeys: List<VirtualKey>, alphaLevel: Int, enableFirst: Boolean, enableSecond: Boolean, clearExisting: Boolean = true) {
        // Callers that add keys on top of the current ones pass false. Otherwise the old layout is
        // removed first.
        if (clearExisting) {
            removeAllVirtualViews()
        }
        // Wheel (400s) and toolbar (600s) entries need at least two combined keys and are skipped
        // otherwise. Types 504 to 511 are built as keyboard-style keys, while 500 to 503 become
        // NoRuleView buttons.
        for (virtualKey in virtualKeys) {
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

    /**
     * All constructors call the init block, which inflates the layout.
     */
    constructor(context: Context) : super(context)

    /**
     * Builds a toolbar of several keys. Pressing one slot sends a pad update for types 500 and up,
     * or a keyboard packet otherwise. A click opens the configuration popup only while editing.
     * The last two flags are passed to setToolbarKeys.
     */
    private fun addVirtualToolbarView(
        toolbarType: Int, vkList: List<VirtualKey>, magnitude: Int = 0, offsetDx: Float = 0f,
        offsetDy: Float = 0f, alpha: Int = 0, show: Boolean = true, noTransparent: Boolean = true
    ) {
        val vkToolbarView = VirtualToolbarView(context, toolbarType)
        vkToolbarView.setOnTouchKeyListener(object : VirtualToolbarView.OnTouchKeyListener {
            override fun onActionDown(vk: VirtualKey) {
                try {
                    vibrate()
                    // Pad slots put getPadType in both the pad-type field and the inputMap field,
                    // the last two values before the flag. Release sends the same pad type with
                    // inputMap 0, which drops the button.
                    if (vk.type >= 500) {
                        mVideoView.sendDcMessage(
                            NetworkByteOrderUtils.sendUpdatePadMessage(
                                2097168, mPadId, AppUtils.getPadType(vk.type), 0.toShort(), 0.toShort(), 0.toShort(), 0.toShort(), 0,
                                0, AppUtils.getPadType(vk.type), false
                            )
                        )
                    } else {
                        // Keyboard slots send the press flag 1 on down and 0 on up. The release
                        // path asks getVkCode with the extra true argument, as the other release
                        // paths do.
                        mVideoView.sendDcMessage(
                            NetworkByteOrderUtils.sendKeyboardMessage(
                                2097154, mKeyboardUtil!!.getVkCode(vk.primaryCode), mKeyboardUtil!!.getScanCode(vk.primaryCode), 1, 0, false
                            )
                        )
                    }
                } catch (e: Exception) {
                    LogUtils.i(TAG, e.message?:"")
                }
            }

            override fun onActionUp(vk: VirtualKey) {
                try {
                    if (vk.type >= 500) {
                        mVideoView.sendDcMessage(
                            NetworkByteOrderUtils.sendUpdatePadMessage(
                                2097168, mPadId, AppUtils.getPadType(vk.type), 0.toShort(), 0.toShort(), 0.toShort(), 0.toShort(), 0,
                                0, 0, false
                            )
                        )
                    } else {
                        mVideoView.sendDcMessage(
                            NetworkByteOrderUtils.sendKeyboardMessage(
                                2097154, mKeyboardUtil!!.getVkCode(vk.primaryCode, true), mKeyboardUtil!!.getScanCode(vk.primaryCode), 0, 0, false
                            )
                        )
                    }
                } catch (e: Exception) {
                    LogUtils.i(TAG, e.message?:"")
                }
            }
        })
        vkToolbarView.setToolbarKeys(vkList, show, noTransparent)
        vkToolbarView.setOnClickListener {
            // Toolbars cannot be merged into other wheels or toolbars.
            if (mStatus == STATUS_HANDLE_AN) {
                showToast("工具栏按键不支持合并")
                return@setOnClickListener
            }
            // The configuration popup opens only while the toolbar intercepts touches, meaning in
            // edit states. In play states 1 and 4 interception is off, so a click does nothing.
            if (vkToolbarView.isInterceptTouchEvent) {
                ConfigVirtualKeyPopup(
                    context, toolbarType, vkToolbarView.sizeGear, vkToolbarView.keyPressBean,
                    vkToolbarView.toolbarVkList
                ).let {  popup ->
                    popup.setOnConfigVkListener(object : ToolbarConfigListener(vkToolbarView, this){
                        // For am values other than 2, the resistance value is sent as is when type
                        // is 200 and offset by 128 when type is 201, so vol 20 is sent as 148 for
                        // type 201.
                        override fun onPadStyle(am: Int, vol: Int) {
                            super.onPadStyle(am, vol)
                            if (am !=  2) {
                                if (type == 200) {
                                    mVideoView.sendDcMessage(NetworkByteOrderUtils.updateResistanceMessage(vol))
                                } else if (type == 201) {
                                    mVideoView.sendDcMessage(NetworkByteOrderUtils.updateResistanceMessage(vol + 128))
                                }
                            }
                        }

                    })
                    XPopup.Builder(context)
                        .hasStatusBar(false)
                        .hasNavigationBar(false)
                        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                        .asCustom(popup)
                        .show()
                }
            }
        }
        // Placement follows the same rules as addKeyboard. In edit states, a toolbar with no
        // position and alpha 0 goes to the default spot.
        when(mStatus){
            STATUS_IN_ROOM -> {
                vkToolbarView.setAlpha(180)
                addAjView(vkToolbarView)
            }
            STATUS_FEEDBACKING, STATUS_HANDLE_AN -> {
                if (offsetDx == 0f && offsetDy == 0f && alpha == 0) {
                    vkToolbarView.setAlpha(180)
                    addAjView(vkToolbarView)
                } else {
                    vkToolbarView.setAlpha(180)
                    vkToolbarView.sizeGear      = magnitude
                    addAjView(vkToolbarView, offsetDx, offsetDy)
                }
            }
            STATUS_GET_SESSION, STATUS_RELEASE_AN -> {
                vkToolbarView.setAlpha(255 - alpha)
                vkToolbarView.isInterceptTouchEvent  = false
                vkToolbarView.sizeGear          = magnitude

                addAjView(vkToolbarView, offsetDx, offsetDy)
            }
        }
    }

    /**
     * 添加虚拟轮盘视图
     */
    private fun addVirtualWheelView(type: Int, list: List<VirtualKey>, f: String = "", l: String = "", status: Int = 0, w: Float = 0F, h: Float = 0F, opacity: Int = 0, replay: Boolean = true, exclude: Boolean = true) {
        // Builds a wheel that selects one of its keys by sliding. status is used as the size gear,
        // w and h as margin fractions, opacity as transparency, and replay and exclude are passed
        // to setWheelKeys.
        val virtualWheelView = VirtualWheelView(context, type)
        virtualWheelView.setWheelKeys(list, f, l, replay, exclude)
        virtualWheelView.setOnWheelClickListener(object : VirtualWheelView.OnWheelClickListener {
            // Called when the finger leaves the wheel area. It releases lastVk with a packet
            // suited to its kind: pad update, mouse button, scroll step or keyboard key.
            override fun onNotArea(lastVk: VirtualKey) {
                LogUtils.i("wwj", "onNotArea: ${lastVk.type}")
                if (lastVk.type >= 500) {
                    mVideoView.sendDcMessage(
                        NetworkByteOrderUtils.sendUpdatePadMessage(
                            0x200010, mPadId, AppUtils.getPadType(lastVk.type), 0, 0, 0, 0,
                            if (lastVk.type == 500) -1 else 0, if (lastVk.type == 502) -1 else 0, 0
                        )
                    )
                } else if (lastVk.type >= 200) {
                    // Scroll types 203 and 204 send another scroll step of -80 or 80 instead of a
                    // release. -80 is used when getMouseButtonByType returns 5.
                    if (lastVk.type != 203 && lastVk.type != 204) {
                        mVideoView.sendDcMessage(
                            NetworkByteOrderUtils.sendMouseMessage(
                                0x20010B, 1,
                                AppUtils.getMouseButtonByType(lastVk.type), 0,
                                0,
                                if (getCurrentMouseModel() == 2) 0 else 1, 0
                            )
                        )
                    } else {
                        mVideoView.sendDcMessage(
                            NetworkByteOrderUtils.sendMouseMessage(
                                0x20010B, 3, 0, 0,
                                (if (AppUtils.getMouseButtonByType(lastVk.type) == 5.toByte()) -80 else 80).toShort(), 1, 0
                            )
                        )
                    }
                } else if (lastVk.type == 105) {
                    // 合并组合键中修饰键的 vkCode
                    var modifierVkCode = 0
                    lastVk.combinationWheel.forEach { key ->
                        val primaryCode = key.primaryCode
                        if (primaryCode == -5 || primaryCode == -4 || primaryCode == -2 || primaryCode == -1) {
                            modifierVkCode = if (modifierVkCode > 0) {
                                modifierVkCode or mKeyboardUtil!!.getVkCode(key.primaryCode)
                            } else {
                                mKeyboardUtil!!.getVkCode(key.primaryCode)
                            }
                        }
                    }
                    // Releases every key of a combination except the modifier codes -1, -2, -4 and
                    // -5, each with press flag 0.
                    lastVk.combinationWheel.forEach { key ->
                        when {
                            key.primaryCode == -1 || key.primaryCode == -2 || key.primaryCode == -4 || key.primaryCode == -5 -> {
                            }
                            key.type >= 500 -> {
                                mVideoView.sendDcMessage(
                                    NetworkByteOrderUtils.sendUpdatePadMessage(
                                        0x200010,
                                        mPadId, AppUtils.getPadType(key.type), 0, 0, 0,
                                        0, 0, 0, 0
                                    )
                                )
                            }
                            key.type >= 200 -> {
                                if (key.type != 203 && key.type != 204) {
                                    mVideoView.sendDcMessage(
                                        NetworkByteOrderUtils.sendMouseMessage(
                                            0x20010B, 1,
                                            AppUtils.getMouseButtonByType(key.type), 0,
                                            0, if (getCurrentMouseModel() == 2) 0 else 1, 0
                                        )
                                    )
                                } else {
                                    mVideoView.sendDcMessage(
                                        NetworkByteOrderUtils.sendMouseMessage(
                                            0x20010B, 3, 0, 0,
                                            (if (AppUtils.getMouseButtonByType(key.type) == 5.toByte()) -80 else 80).toShort(), 1, 0
                                        )
                                    )
                                }
                            }
                            else -> {
                                mVideoView.sendDcMessage(
                                    NetworkByteOrderUtils.sendKeyboardMessage(
                                        0x200002,
                                        mKeyboardUtil!!.getVkCode(key.primaryCode, true),
                                        mKeyboardUtil!!.getScanCode(key.primaryCode), 0, 0
                                    )
                                )
                            }
                        }
                    }
                } else {
                    mVideoView.sendDcMessage(
                        NetworkByteOrderUtils.sendKeyboardMessage(
                            0x200002,
                            mKeyboardUtil!!.getVkCode(lastVk.primaryCode, true),
                            mKeyboardUtil!!.getScanCode(lastVk.primaryCode), 0, 0
                        )
                    )
                }
            }

            // key, when non-null, is given release packets first and then selectVk is given press
            // packets. Combination keys are expanded, and every mouse packet has its sixth value
            // cleared in mouse model 2.
            override fun onWheelClick(selectVk: VirtualKey, key: VirtualKey?) {
                LogUtils.i("wwj", "onWheelClick: ${AppUtils.getKeyboardText(selectVk.primaryCode)}, ${key?.run { AppUtils.getKeyboardText(primaryCode) } ?: 0}")
                vibrate()
                key?.let {
                    if (it.type >= 500) {
                        mVideoView.sendDcMessage(
                            NetworkByteOrderUtils.sendUpdatePadMessage(
                                0x200010, mPadId, AppUtils.getPadType(it.type), 0, 0, 0, 0,
                                0, 0, 0
                            )
                        )
                    } else if (it.type >= 200) {
                        if (it.type == 203 || it.type == 204) {
                            mVideoView.sendDcMessage(
                                NetworkByteOrderUtils.sendMouseMessage(
                                    0x20010B, 3, 0, 0,
                                    (if (AppUtils.getMouseButtonByType(it.type) == 5.toByte()) -80 else 80).toShort(), 1, 0
                                )
                            )
                        } else {
                            mVideoView.sendDcMessage(
                                NetworkByteOrderUtils.sendMouseMessage(
                                    0x20010B, 1,
                                    AppUtils.getMouseButtonByType(it.type), 0,
                                    0,
                                    if (getCurrentMouseModel() == 2) 0 else 1, 0
                                )
                            )
                        }
                    } else if (it.type == 105) {
                        it.combinationWheel.forEach { key ->
                            when {
                                key.primaryCode == -1 || key.primaryCode == -2 || key.primaryCode == -4 || key.primaryCode == -5 -> {
                                }
                                key.type >= 500 -> {
                                    mVideoView.sendDcMessage(
                                        NetworkByteOrderUtils.sendUpdatePadMessage(
                                            0x200010,
                                            mPadId, AppUtils.getPadType(key.type), 0, 0, 0,
                                            0, 0, 0, 0
                                        )
                                    )
                                }
                                key.type >= 200 -> {
                                    if (key.type == 203 || key.type == 204) {
                                        mVideoView.sendDcMessage(
                                            NetworkByteOrderUtils.sendMouseMessage(
                                                0x20010B, 3, 0, 0,
                                                (if (AppUtils.getMouseButtonByType(key.type) == 5.toByte()) -80 else 80).toShort(), 1, 0
                                            )
                                        )
                                    } else {
                                        mVideoView.sendDcMessage(
                                            NetworkByteOrderUtils.sendMouseMessage(
                                                0x20010B, 1,
                                                AppUtils.getMouseButtonByType(key.type), 0,
                                                0, if (getCurrentMouseModel() == 2) 0 else 1, 0
                                            )
                                        )
                                    }
                                }
                                else -> {
                                    mVideoView.sendDcMessage(
                                        NetworkByteOrderUtils.sendKeyboardMessage(
                                            0x200002,
                                            mKeyboardUtil!!.getVkCode(key.primaryCode, true),
                                            mKeyboardUtil!!.getScanCode(key.primaryCode), 0, 0
                                        )
                                    )
                                }
                            }
                        }
                    } else {
                        // When getVkCode gives 0 for this key, its primaryCode is sent as the scan
                        // code instead, so keys without a virtual-key mapping can still be
                        // released.
                        mVideoView.sendDcMessage(
                            NetworkByteOrderUtils.sendKeyboardMessage(
                                0x200002,
                                mKeyboardUtil!!.getVkCode(it.primaryCode, true),
                                if (mKeyboardUtil?.getVkCode(it.primaryCode) == 0) it.primaryCode else 0,
                                0, 0
                            )
                        )
                    }
                }
                when {
                    selectVk.type >= 500 -> {
                        mVideoView.sendDcMessage(
                            NetworkByteOrderUtils.sendUpdatePadMessage(
                                0x200010, mPadId, AppUtils.getPadType(selectVk.type), 0, 0, 0, 0,
                                if (selectVk.type == 500) -1 else 0, if (selectVk.type == 502) -1 else 0, AppUtils.getPadType(selectVk.type)
                            )
                        )
                    }
                    selectVk.type >= 200 -> {
                        if (selectVk.type == 203 || selectVk.type == 204) {
                            // Scroll types send nothing on selection, and the return skips the
                            // rest of onWheelClick.
                            return
                        }
                        mVideoView.sendDcMessage(
                            NetworkByteOrderUtils.sendMouseMessage(
                                0x20010B, 1,
                                AppUtils.getMouseButtonByType(selectVk.type), 0, 0,
                                if (getCurrentMouseModel() == 2) 0 else 1, 1
                            )
                        )
                    }
                    // Pressing a combination first ORs the vk codes of its modifier keys together.
                    // If getVkCode returns 4 for one modifier and 8 for another, modifierVkCode
                    // becomes 12. Each remaining key is then sent with that combined code and its
                    // own scan code.
                    selectVk.type == 105 -> {
                        // 合并组合键中修饰键的 vkCode
                        var modifierVkCode = 0
                        selectVk.combinationWheel.forEach { key ->
                            val primaryCode = key.primaryCode
                            if (primaryCode == -5 || primaryCode == -4 || primaryCode == -2 || primaryCode == -1) {
                                modifierVkCode = if (modifierVkCode > 0) {
                                    mKeyboardUtil!!.getVkCode(key.primaryCode) or modifierVkCode
                                } else {
                                    mKeyboardUtil!!.getVkCode(key.primaryCode)
                                }
                            }
                        }
                        selectVk.combinationWheel.forEach { key ->
                            when {
                                key.primaryCode == -1 || key.primaryCode == -2 || key.primaryCode == -4 || key.primaryCode == -5 -> {
                                }
                                key.type >= 500 -> {
                                    mVideoView.sendDcMessage(
                                        NetworkByteOrderUtils.sendUpdatePadMessage(
                                            0x200010, mPadId, AppUtils.getPadType(key.type), 0, 0, 0,
                                            0, if (key.type == 500) -1 else 0, if (key.type == 502) -1 else 0, AppUtils.getPadType(key.type)
                                        )
                                    )
                                }
                                key.type >= 200 -> {
                                    if (key.type == 203 || key.type == 204) {
                                        // Skips only this scroll key; the keys after it in
                                        // combinationWheel are still sent.
                                        return@forEach
                                    }
                                    mVideoView.sendDcMessage(
                                        NetworkByteOrderUtils.sendMouseMessage(
                                            0x20010B, 1,
                                            AppUtils.getMouseButtonByType(key.type), 0, 0,
                                            if (getCurrentMouseModel() == 2) 0 else 1, 1
                                        )
                                    )
                                }
                                else -> {
                                    // Non-modifier keys use modifierVkCode, which is 0 when the
                                    // combination has no modifiers, rather than their own vk code,
                                    // so the target sees the modifiers and key in one packet.
                                    mVideoView.sendDcMessage(
                                        NetworkByteOrderUtils.sendKeyboardMessage(
                                            0x200002, modifierVkCode,
                                            mKeyboardUtil!!.getScanCode(key.primaryCode), 1, 0
                                        )
                                    )
                                }
                            }
                        }
                    }
                    else -> {
                        mVideoView.sendDcMessage(
                            NetworkByteOrderUtils.sendKeyboardMessage(
                                0x200002,
                                mKeyboardUtil!!.getVkCode(selectVk.primaryCode),
                                mKeyboardUtil!!.getScanCode(selectVk.primaryCode), 1, 0
                            )
                        )
                    }
                }
            }
        })
        // A tap opens the configuration popup for this wheel.
        virtualWheelView.setOnClickListener {
            onVirtualWheelViewClick(virtualWheelView, type, list, f, replay, exclude)
        }
        // Same placement rules as the other builders. Edit states with no position and zero
        // opacity use the default spot.
        when (mStatus) {
            0 -> {
                virtualWheelView.setAlpha(180)
                addAjView(virtualWheelView)
            }
            2, 3 -> {
                if (w == 0f && h == 0f && opacity == 0) {
                    virtualWheelView.setAlpha(180)
                    addAjView(virtualWheelView)
                } else {
                    virtualWheelView.setAlpha(180)
                    virtualWheelView.setSizeGear(status)
                    addAjView(virtualWheelView, w, h)
                }
            }
            1, 4 -> {
                virtualWheelView.setAlpha(255 - opacity)
                virtualWheelView.setInterceptTouchEvent(false)
                virtualWheelView.setSizeGear(status)
                addAjView(virtualWheelView, w, h)
            }
        }
    }

    // Click on a wheel view: opens its configuration popup unless the views are being merged
    private fun onVirtualWheelViewClick(
        virtualWheelView: VirtualWheelView,
        toolbarId: Int,
        wheelKeys: List<VirtualKey>,
        text: String?,
        firstFlag: Boolean,
        secondFlag: Boolean
    ) {
        // Merge mode refuses wheels, and the save button is the way to finish a merge.
        if (mStatus == 3) {
            showToast("\u8f6e\u76d8\u6309\u952e\u4e0d\u652f\u6301\u5408\u5e76")
            return
        }
        // A click only configures the wheel while it intercepts touches, which is off in play
        // states.
        if (!virtualWheelView.isInterceptTouchEvent) {
            return
        }
        val configPopup = ConfigVirtualKeyPopup(
            context,
            toolbarId,
            virtualWheelView.sizeGear,
            virtualWheelView.keyPressBean,
            virtualWheelView.wheelVkList
        )
        // The listener gets the original key list and flags so it can rebuild the wheel after
        // edits.
        configPopup.onConfigVkListener = VirtualWheelConfigListener(virtualWheelView, this, wheelKeys, text, firstFlag, secondFlag)
        XPopup.Builder(context)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .asCustom(configPopup).show()
    }

    /**
     * Wires this view as the stream's input, render and connect callback, and attaches click
     * handlers to the editing header. startGame calls it after initData, so the capture provider
     * and socket manager exist before events arrive.
     */
    private fun applyEvent() {
        LogUtils.i("wwj", "applyEvent")
        mVideoView.setOnGenericMotionListener(this)
        mVideoView.setOnTouchListener(this)
        mVideoView.setInputCallbacks(this)
        mVideoView.setRendererEvents(this)
        mVideoView.setConnectWebrtcCallback(this)
        mCvkClose.setOnClickListener { onCvkCloseClick(it) }
        mCvkMouseRocker.setOnClickListener { onMouseRockerClick(it) }
        mCvkKeyboard.setOnClickListener { onKeyboardClick(it) }
        mCvkKeyboardMouse.setOnClickListener { onMouseRockerOpenClick(it) }
        mCvkGamePad.setOnClickListener { onGamePadClick(it) }
        mCvkCombinationKey.setOnClickListener { onZhjClick(it) }
        mCvkKeyWheel.setOnClickListener { onMergeButtonClick(it) }
        mCvkSave.setOnClickListener { onCvkSaveClick(it) }
        mCvkCommon.setOnClickListener { onCvkCommonClick(it) }
        mCvkInfo.setOnClickListener { onCvkInfoClick(it) }
        mCvkMore.setOnClickListener { onCvkMoreClick(it) }
        // Right half-screen rocker, sent as pad message type 303 with the Y axis inverted
        mRockerTouchView.setRockerViewChangeListener(object : RockerTouchView.RockerViewChangeListener {
            // The last sent deflection is kept so identical callbacks send nothing.
            var oldLenX = 0
            var oldLenY = 0
            val type = 303

            // Two curves depend on rSensityType. With 2 the output is linear, lenX times
            // rRockerSensity. Otherwise it is (|len| x (1 - s) / 32768 + s) x len. With s 0.5 and
            // lenX 16384 that gives (0.25 + 0.5) x 16384 = 12288, and the Y value is then
            // bit-inverted, so 12288 becomes -12289.
            override fun angle(angle: Double, lenX: Int, lenY: Int) {
                if (lenX == oldLenX && lenY == oldLenY) {
                    return
                }
                LogUtils.i(
                    "wwj",
                    "type: $type, oldLenX: $oldLenX, oldLenY: $oldLenY, rRockerSensity: ${gameConfigInfo?.rRockerSensity}"
                )
                if (mConnectBean?.rSensityType == 2) {
                    val sensity = gameConfigInfo?.rRockerSensity ?: 1.0f
                    val x = (lenX * sensity).toInt().toShort()
                    val y = (lenY * sensity).toInt().toShort().inv()
                    sendPadRockerMessage(type, x, y)
                    LogUtils.i("wwj", "type: $type, lenX: $lenX, lenY: $lenY, $x, $y")
                } else {
                    val sensity = gameConfigInfo?.rRockerSensity ?: 0.0f
                    val factor = 1 - sensity
                    val max = 32768f
                    val x = ((abs(lenX) * factor / max + sensity) * lenX).toInt().toShort()
                    val y = ((abs(lenY) * factor / max + sensity) * lenY).toInt().toShort().inv()
                    sendPadRockerMessage(type, x, y)
                    LogUtils.i("wwj", "type: $type, lenX: $lenX, lenY: $lenY, $x, $y")
                }
                oldLenX = lenX
                oldLenY = lenY
            }

            // Lifting the finger centres the stick and shows the half-screen rocker view again.
            override fun onFinish() {
                sendPadRockerMessage(type, 0, 0)
                oldLenX = 0
                oldLenY = 0
                mOpenRightHalfScreenRocker?.visibility = View.VISIBLE
            }

            // The matching rocker view is hidden while the full-area stick is dragged, and each
            // drag start vibrates.
            override fun onStart() {
                mOpenRightHalfScreenRocker?.visibility = View.GONE
                vibrate()
            }
        })
        // Left half-screen rocker, sent as pad message type 302 with the Y axis inverted
        mLeftRockerTouchView.setRockerViewChangeListener(object : RockerTouchView.RockerViewChangeListener {
            var oldLenX = 0
            var oldLenY = 0
            val type = 302

            // Same curves as the right stick, also scaled by rRockerSensity, but sent as type 302,
            // so sendPadRockerMessage fills the left stick fields.
            override fun angle(angle: Double, lenX: Int, lenY: Int) {
                if (lenX == oldLenX && lenY == oldLenY) {
                    return
                }
                LogUtils.i(
                    "wwj",
                    "type: $type, oldLenX: $oldLenX, oldLenY: $oldLenY, rRockerSensity: ${gameConfigInfo?.rRockerSensity}"
                )
                if (mConnectBean?.rSensityType == 2) {
                    val sensity = gameConfigInfo?.rRockerSensity ?: 1.0f
                    sendPadRockerMessage(
                        type,
                        (lenX * sensity).toInt().toShort(),
                        (lenY * sensity).toInt().toShort().inv()
                    )
                } else {
                    val sensity = gameConfigInfo?.rRockerSensity ?: 0.0f
                    val factor = 1 - sensity
                    val max = 32768f
                    sendPadRockerMessage(
                        type,
                        ((abs(lenX) * factor / max + sensity) * lenX).toInt().toShort(),
                        ((abs(lenY) * factor / max + sensity) * lenY).toInt().toShort().inv()
                    )
                }
                oldLenX = lenX
                oldLenY = lenY
            }

            override fun onFinish() {
                sendPadRockerMessage(type, 0, 0)
                oldLenX = 0
                oldLenY = 0
                mOpenLeftHalfScreenRocker?.visibility = View.VISIBLE
            }

            override fun onStart() {
                mOpenLeftHalfScreenRocker?.visibility = View.GONE
                vibrate()
            }
        })
    }

    // Either merges the selected keys into a wheel or saves the virtual keys
    private fun onCvkSaveClick(view: View) {
        // The save button doubles as the merge-confirm button, and its current label decides which
        // action runs. A merge needs at least two selected keys.
        if (TextUtils.equals(mCvkSave.text, "\u5408\u5e76\u4e3a\u6309\u952e\u8f6e\u76d8")) {
            if (mergeVkList.size < 2) {
                showToast("\u5408\u5e76\u6309\u952e\u4e0d\u53ef\u4ee5\u5c11\u4e8e2\u4e2a\u54e6")
            } else {
                currentEditVk = null
                // The selected keys are removed and replaced by a type 400 wheel. This runs while
                // mStatus is still 3, so with no position the wheel lands at the default spot, and
                // only then is the status set back to 2.
                for (floatView in mergeVkList) {
                    removeAjView(floatView)
                }
                addVirtualWheelView(400, convertMergeVkListView())
                mergeVkList.clear()
                setMStatus(2)
                initCvHeadView()
                mCvkSave.text = "\u4fdd\u5b58"
                setCvkMode()
            }
        } else if (virtualViews.size > 100) {
            showToast("\u81ea\u5b9a\u4e49\u6309\u952e\u6700\u591a\u4e0d\u53ef\u4ee5\u5927\u4e8e100\u4e2a\u54e6")
        } else {
            mCvkSave.isEnabled = false
            mCvkSave.text = "\u6b63\u5728\u4fdd\u5b58\u4e2d"
            saveVirtualKey()
        }
    }

    private fun onCvkCloseClick(view: View) {
        // Cancelling a merge. If a wheel or toolbar was split for editing, its keys are removed
        // and it is rebuilt from currentEditVk, as a toolbar for types 600 and up. If not, every
        // selected key is unselected.
        if (TextUtils.equals(mCvkSave.text, "合并为按键轮盘")) {
            initCvHeadView()
            mCvkSave.text = "保存"
            setCvkMode()
            if (null != currentEditVk) {
                for (item in mergeVkList) {
                    removeAjView(item)
                }
                // A default GameConfigInfo supplies transparency and the icon and explain flags
                // for the rebuilt view, not the cached per-game settings.
                val gameConfigInfo = GameConfigInfo()
                if (currentEditVk!!.type >= 600) {
                    addVirtualToolbarView(
                        currentEditVk!!.type,
                        currentEditVk!!.combinationWheel,
                        currentEditVk!!.sizeGear,
                        currentEditVk!!.leftMargin,
                        currentEditVk!!.topMargin,
                        gameConfigInfo.keyTransparency * 5,
                        gameConfigInfo.isKeyIcon,
                        gameConfigInfo.isKeyExplain
                    )
                } else {
                    addVirtualWheelView(
                        currentEditVk!!.type,
                        currentEditVk!!.combinationWheel,
                        currentEditVk!!.labelOne,
                        currentEditVk!!.labelTwo,
                        currentEditVk!!.sizeGear,
                        currentEditVk!!.leftMargin,
                        currentEditVk!!.topMargin,
                        gameConfigInfo.keyTransparency * 5,
                        gameConfigInfo.isKeyIcon,
                        gameConfigInfo.isKeyExplain
                    )
                }
                currentEditVk = null
            } else {
                for (item in mergeVkList) {
                    when (item) {
                        is KeyPressViewNew -> {
                            item.switchSelect(0)
                        }
                        is MouseViewNew -> {
                            item.switchSelect(0)
                        }
                    }
                }
            }
            // Merge state is fully reset before returning to edit state 2, so the next merge
            // starts with an empty selection.
            mergeVkList.clear()
            setMStatus(2)
            return
        }
        // Closing edit mode with the plain save label discards a pending mode change.
        // showVirtualKey then reloads the saved layout, which also drops unsaved moves.
        if (TextUtils.equals(mCvkSave.text, "保存")) {
            mChangeCustomKeyBean = null
        }
        showVirtualKey()
        mCvkHead.visibility = View.GONE
        mCvkSave.isEnabled = true
        mCvkSave.text = "保存"
        mEventObserver?.onShowHideFloatBall(true)
    }

    // Merges the selected keys into a toolbar
    private fun onCvkCommonClick(view: View) {
        // A toolbar needs 2 to 6 selected keys, while a wheel accepts up to 8.
        if (mergeVkList.size < 2) {
            showToast("\u5408\u5e76\u6309\u952e\u4e0d\u53ef\u4ee5\u5c11\u4e8e2\u4e2a\u54e6")
        } else if (mergeVkList.size > 6) {
            showToast("\u5408\u5e76\u5de5\u5177\u680f\u6309\u952e\u4e0d\u53ef\u4ee5\u591a\u4e8e6\u4e2a\u54e6")
        } else {
            currentEditVk = null
            for (floatView in mergeVkList) {
                removeAjView(floatView)
            }
            // The merged toolbar is type 600 and, like the wheel, is placed while mStatus is still
            // 3.
            addVirtualToolbarView(600, convertMergeVkListView())
            mergeVkList.clear()
            setMStatus(2)
            initCvHeadView()
            mCvkSave.text = "\u4fdd\u5b58"
            setCvkMode()
        }
    }

    private fun onCvkInfoClick(view: View) {
        mEventObserver?.onShowWheelToolbarInfo()
    }

    // Shows the "more" menu attached to the clicked view
    private fun onCvkMoreClick(view: View) {
        // The menu entries come from mMoreItems, and the selected text goes to moreItemClick.
        XPopup.Builder(context)
            .hasShadowBg(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .atView(view)
            .offsetX(-resources.getDimensionPixelSize(R.dimen.cvk_more_offset_x))
            .offsetY(resources.getDimensionPixelSize(R.dimen.cvk_more_offset_y))
            .asAttachList(
                mMoreItems,
                null,
                { _, text -> moreItemClick(text) },
                R.layout.attach_recycler_view,
                R.layout.attach_recycler_item_view
            ).show()
    }

    private fun onMouseRockerClick(view: View) {
        showMouseRockerPopup()
    }

    private fun onKeyboardClick(view: View) {
        showKeyboardPopup()
    }

    private fun onMouseRockerOpenClick(view: View) {
        showMouseRockerPopup(true)
    }

    private fun onGamePadClick(view: View) {
        val gamePadPopup = GamePadPopup(context)
        // The chosen gamepad element is handled by ApplyEventClickListener.
        gamePadPopup.setOnMyClickListener(ApplyEventClickListener(this))
        XPopup.Builder(context).let {
            it.hasStatusBar(false)
            it.hasNavigationBar(false)
            it.hasBlurBg(false)
            it.hasShadowBg(false)
            it
        }.asCustom(gamePadPopup).show()
    }

    private fun onZhjClick(view: View) {
        // Mode 1 (keyboard and mouse) opens the keyboard combination popup. Any other mode, or no
        // layout at all, opens the gamepad combination popup.
        if (null != mCustomKeyBean && mCustomKeyBean!!.mode == 1) {
            showZhj()
        } else {
            showGamePadZhj()
        }
    }

    private fun onMergeButtonClick(view: View) {
        mergerButton()
    }

    /**
     * Persists the config and then tells the observer to reload it, so both always see the same
     * saved state.
     */
    private fun cacheGameConfig(gameConfigInfo: GameConfigInfo?) {
        saveGameConfigInfo(gameConfigInfo)
        mEventObserver?.onUpdateGameConfigInfo()
    }

    /**
     * Keeps overlay keys in step with control: removed at once without control, re-shown only when
     * fullscreen and connected.
     */
    private fun changeVirtualKey() {
        LogUtils.i("wwj", "changeVirtualKey: $mHasControl")
        if (mHasControl) {
            if (mCurrentIsFullscreen && TextUtils.equals(mConnectionState, "CONNECTED")) {
                showVirtualKey()
            }
        } else {
            removeAllVirtualViews()
        }
    }

    /**
     * Returns true only for a gamepad layout (second part of currentUseKey equal to 2, as in
     * "official_2") with an assigned pad id and a type 302 rocker flagged for left half-screen
     * use. It also records that rocker. currentUseKey is assumed to contain an underscore.
     */
    private fun checkCanShowGamePadL(): Boolean {
        val gameConfigInfo = gameConfigInfo
        if (gameConfigInfo != null) {
            val originalID = gameConfigInfo.currentUseKey
            if (originalID != null) {
                val keyType = originalID.split("_")[1].toInt()
                if (keyType == 2 && mPadId != -1) {
                    for (item in virtualViews) {
                        if (item is VirtualRockerView && item.type == 302 && item.isOpenLeftHalfScreenRocker) {
                            mOpenLeftHalfScreenRocker = item
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Right-stick counterpart: looks for a type 303 rocker flagged for right half-screen use and
     * records it in mOpenRightHalfScreenRocker.
     */
    private fun checkCanShowGamePadR(): Boolean {
        val gameConfigInfo = gameConfigInfo
        if (gameConfigInfo != null) {
            val originalID = gameConfigInfo.currentUseKey
            if (originalID != null) {
                val keyType = originalID.split("_")[1].toInt()
                if (keyType == 2 && mPadId != -1) {
                    for (item in virtualViews) {
                        if (item is VirtualRockerView && item.type == 303 && item.isOpenRightHalfScreenRocker) {
                            mOpenRightHalfScreenRocker = item
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * With a gamepad layout, a pad id and mouse model 1, a finger on the stream acts as a stick.
     * Down records the centre and posts SEND_GAME_PAD_TIME after 60 ms, move sends the deflection,
     * and up, cancel or the last pointer up re-centres. Every action is consumed in this mode.
     */
    private fun checkCurrentGamePadMode(event: MotionEvent): Boolean {
        val gameConfigInfo = gameConfigInfo
        if (gameConfigInfo != null) {
            val originalID = gameConfigInfo.currentUseKey
            if (originalID != null) {
                val keyType = originalID.split("_")[1].toInt()
                if (keyType == 2 && mPadId != -1 && currentMouseModel == 1) {
                    when (event.actionMasked) {
                        MotionEvent.ACTION_DOWN -> {
                            LogUtils.i(
                                "wwj",
                                "checkCurrentGamePadMode: downX:" + event.x + ", downY:" + event.y
                            )
                            mInnerCenterX = event.x
                            mInnerCenterY = event.y
                            mTouchDownX = event.x
                            mTouchDownY = event.y
                            mHandler.sendEmptyMessageDelayed(
                                SEND_GAME_PAD_TIME,
                                60L
                            )
                        }
                        MotionEvent.ACTION_MOVE -> {
                            mTouchSendEventTime = System.currentTimeMillis()
                            updateMoveStatus(event)
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            releaseGamePad()
                        }
                        MotionEvent.ACTION_POINTER_UP -> {
                            if (event.pointerCount <= 1) {
                                releaseGamePad()
                            }
                        }
                        else -> return true
                    }
                    return true
                }
            }
        }
        return false
    }

    private fun checkOptGame(event: MotionEvent) {
        val globalGameConfig = globalGameConfig
        // When the option is on, any touch down shows the float ball at once and cancels a pending
        // hide. Lifting the last finger hides it again after 2000 ms.
        if (globalGameConfig?.gameOptHideFloatBallView == true) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    mHandler.removeMessages(GAME_OPT_HIDE_FLOAT_BALL)
                    mHandler.sendEmptyMessage(GAME_OPT_SHOW_FLOAT_BALL)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    mHandler.sendEmptyMessageDelayed(GAME_OPT_HIDE_FLOAT_BALL, 2000)
                }
                MotionEvent.ACTION_POINTER_UP -> {
                    if (event.pointerCount <= 1) {
                        mHandler.sendEmptyMessageDelayed(GAME_OPT_HIDE_FLOAT_BALL, 2000)
                    }
                }
            }
        }
    }

    /**
     * Builds a mouse-button or scroll overlay key (types 200 to 204). Presses are handled by
     * MouseTouchKeyListener, and clicks toggle merge selection or open its configuration.
     */
    private fun clickMouse(
        type: Int,
        sizeGear: Int = 0,
        labelOne: String = "",
        labelTwo: String = "",
        leftMargin: Float = 0f,
        topMargin: Float = 0f,
        transparency: Int = 0,
        isKeyIcon: Boolean = true,
        isKeyExplain: Boolean = true,
        keyMode: Int = 1,
        frequency: Int = 4
    ) {
        val mvn = MouseViewNew(context, type, labelOne, labelTwo, isKeyIcon, isKeyExplain, keyMode)
        // As with keyboard keys, rebuilt keys of a split wheel are selected at once.
        if (mStatus == 3 && null != currentEditVk) {
            mvn.switchSelect(mergeVkList.size)
            mergeVkList.add(mvn)
        }
        mvn.setFrequencyValue(frequency)
        mvn.setOnTouchKeyListener(MouseTouchKeyListener(type, this, mvn))
        mvn.setOnMyTouchListener { view, event ->
            moveScreen(view, event)
        }
        mvn.setOnClickListener {
            if (mStatus == 3) {
                // Merge rules are the same as for keyboard keys, except that mouse keys have no
                // mode restriction.
                if (!mvn.isSelected && mergeVkList.size > 7) {
                    showToast("最多只能选中8个按键进行合成哦")
                    return@setOnClickListener
                }
                if (mvn.isSelected && mvn.selectKeyNum != mergeVkList.size) {
                    showToast("请从最后一个选中按键进行取消")
                    return@setOnClickListener
                }
                if (mvn.switchSelect(mergeVkList.size)) {
                    mergeVkList.add(mvn)
                } else {
                    mergeVkList.remove(mvn)
                }
            } else {
                val configVirtualKeyPopup = ConfigVirtualKeyPopup(
                    context, type, mvn.sizeGear, mvn.keyMode,
                    mvn.frequencyValue, mvn.keyPressBean
                )
                configVirtualKeyPopup.setOnConfigVkListener(MouseConfigVkListener(mvn, this))
                XPopup.Builder(context).let {
                    it.hasStatusBar(false)
                    it.hasNavigationBar(false)
                    it.popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                    it
                }.asCustom(configVirtualKeyPopup).show()
            }
        }
        // Placement follows the shared rules: alpha 180 in states 0, 2 and 3, and 255 minus
        // transparency with no interception in states 1 and 4.
        when (mStatus) {
            0 -> {
                mvn.setAlpha(180)
                addAjView(mvn)
            }
            2, 3 -> {
                if (leftMargin == 0f && topMargin == 0f && transparency == 0) {
                    mvn.setAlpha(180)
                    addAjView(mvn)
                } else {
                    mvn.setAlpha(180)
                    mvn.setSizeGear(sizeGear)
                    addAjView(mvn, leftMargin, topMargin)
                }
            }
            4, 1 -> {
                mvn.setAlpha(0xff - transparency)
                mvn.setInterceptTouchEvent(false)
                mvn.setSizeGear(sizeGear)
                addAjView(mvn, leftMargin, topMargin)
            }
        }
    }

    /**
     * Builds a single pad button of types 500 to 503. Press and release are sent as pad updates,
     * fromTouch is passed through to the packet, and each press vibrates.
     */
    internal fun clickNoRuleView(
        type: Int,
        text: String = "",
        subText: String = "",
        sizeGear: Int = 0,
        posX: Float = 0F,
        posY: Float = 0F,
        alphaOffset: Int = 0,
        vibrator: Boolean = true,
        frequencyOpen: Boolean = true,
        outerRatio: Int = 1,
        frequencyValue: Int = 4,
        textColor: Int = 0
    ) {
        val noRuleView = NoRuleView(context, type)
        noRuleView.setText(text, subText, vibrator, frequencyOpen, outerRatio, textColor)
        noRuleView.frequencyValue = frequencyValue
        noRuleView.setOnTouchKeyListener(object : NoRuleView.OnTouchKeyListener {
            override fun onActionDown(fromTouch: Boolean) {
                vibrate()
                // Type 500 sets the left trigger field to -1 (all bits set) and 502 sets the right
                // trigger field. Other types put their pad type in the button map. Release zeroes
                // every field.
                when (type) {
                    500 -> mVideoView.sendDcMessage(NetworkByteOrderUtils.sendUpdatePadMessage(
                        0x200010, mPadId,
                        AppUtils.getPadType(type), 0, 0, 0, 0,
                        (-1).toByte(), 0, AppUtils.getPadType(type), fromTouch
                    ))
                    502 -> mVideoView.sendDcMessage(NetworkByteOrderUtils.sendUpdatePadMessage(
                        0x200010, mPadId,
                        AppUtils.getPadType(type), 0, 0, 0, 0,
                        0, (-1).toByte(), AppUtils.getPadType(type), fromTouch
                    ))
                    else -> mVideoView.sendDcMessage(NetworkByteOrderUtils.sendUpdatePadMessage(
                        0x200010, mPadId,
                        AppUtils.getPadType(type), 0, 0, 0, 0,
                        0, 0, AppUtils.getPadType(type), fromTouch
                    ))
                }
            }

            override fun onActionUp(fromTouch: Boolean) {
                mVideoView.sendDcMessage(NetworkByteOrderUtils.sendUpdatePadMessage(
                    0x200010, mPadId,
                    AppUtils.getPadType(type), 0, 0, 0, 0, 0, 0, 0, fromTouch
                ))
            }
        })

        // These buttons cannot be merged. Clicks open the configuration popup, which does not
        // close on outside touch.
        noRuleView.setOnClickListener {
            if (mStatus == 3) {
                showToast("LT、LB、RT、RB等按键不支持合并")
                return@setOnClickListener
            }
            // 弹出配置弹窗
            val popupView = ConfigVirtualKeyPopup(
                context,
                type,
                noRuleView.sizeGear,
                noRuleView.keyMode,
                noRuleView.frequencyValue,
                noRuleView.keyPressBean
            )
            popupView.setOnConfigVkListener(NoRuleConfigVkListener(noRuleView, this))
            XPopup.Builder(context).dismissOnTouchOutside(false).hasShadowBg(false)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter).asCustom(popupView).show()
        }

        // Same placement rules, with sizeGear assigned directly as a property.
        when (mStatus) {
            2, 3 -> {
                if (posX == 0F && posY == 0F && alphaOffset == 0) {
                    noRuleView.setAlpha(180)
                    addAjView(noRuleView)
                } else {
                    noRuleView.setAlpha(180)
                    noRuleView.sizeGear = sizeGear
                    addAjView(noRuleView, posX, posY)
                }
            }
            1, 4 -> {
                noRuleView.setAlpha(255 - alphaOffset)
                noRuleView.setInterceptTouchEvent(false)
                noRuleView.sizeGear = sizeGear
                addAjView(noRuleView, posX, posY)
            }
            0 -> {
                noRuleView.setAlpha(180)
                addAjView(noRuleView)
            }
        }
    }

    /**
     * Builds a rocker of types 300 to 305 and attaches the listener for its type. Any exception is
     * caught and swallowed, and then no rocker is added.
     */
    internal fun clickWheel(
        type: Int,
        sizeGear: Int = 0,
        posX: Float = 0F,
        posY: Float = 0F,
        isOpenRR: Boolean = false,
        isOpenLR: Boolean = false,
        alphaOffset: Int = 0
    ) {
        try {
            val virtualRockerView = VirtualRockerView(context, type, mStatus)
            virtualRockerView.isOpenRightHalfScreenRocker = isOpenRR
            virtualRockerView.isOpenLeftHalfScreenRocker = isOpenLR
            // Types 300 and 301 use direction translation, and the four limits passed differ
            // between the two types. Type 304 uses a pad listener and 305 a shake listener with
            // its own filter list.
            if (type in 300..301) {
                val offsetSmall = Ref.IntRef()
                val maxX = if (type == 301) 4 else 80
                val maxY = if (type == 301) 7 else 79
                val maxXPredict = if (type == 301) 26 else 82
                val maxYPredict = if (type == 301) 22 else 81
                virtualRockerView.setOnShakeListener(
                    ClickWheelTranslatorListener(offsetSmall, this, maxX, maxY, maxXPredict, maxYPredict))
            } else if (type in 302..303) {
                // 摇杆
                val mOnAngleChangeListener: RockerView.OnAngleChangeListener = object : RockerView.OnAngleChangeListener {
                    var oldLenX = 0
                    var oldLenY = 0

                    // Type 303 applies the same two sensitivity curves as the full-area right
                    // stick. Type 302 sends the raw deflection. Both invert Y before sending.
                    override fun angle(angle: Double, len_x: Int, len_y: Int) {
                        if (len_x == oldLenX && len_y == oldLenY) {
                            return
                        }
                        LogUtils.i(
                            "wwj",
                            "type: $type, oldLenX: $oldLenX, oldLenY: $oldLenY, rRockerSensity: ${getGameConfigInfo()?.rRockerSensity}"
                        )
                        if (type == 303) {
                            if (mConnectBean?.rSensityType == 2) {
                                val sensitivity = getGameConfigInfo()?.rRockerSensity ?: 1f
                                val lenX = (len_x * sensitivity).toInt().toShort()
                                val lenY = (len_y * sensitivity).toInt().toShort()
                                sendPadRockerMessage(type, lenX, lenY.inv().toShort())
                                LogUtils.i("wwj", "type: $type, lenX: $len_x, lenY: $len_y, $lenX, ${lenY.inv()}")
                            } else {
                                val posSensitivity = getGameConfigInfo()?.rRockerSensity ?: 0f
                                val negSensitivity = 1 - posSensitivity
                                val lenX = (len_x * (posSensitivity + negSensitivity * abs(len_x) / 32768)).toInt().toShort()
                                val lenY = (len_y * (posSensitivity + negSensitivity * abs(len_y) / 32768)).toInt().toShort()
                                sendPadRockerMessage(type, lenX, lenY.inv().toShort())
                                LogUtils.i("wwj", "type: $type, lenX: $len_x, lenY: $len_y, $lenX, ${lenY.inv()}")
                            }
                        } else {
                            val lenX = len_x.toShort()
                            val lenY = len_y.toShort()
                            sendPadRockerMessage(type, lenX, lenY.inv().toShort())
                        }
                        oldLenX = len_x
                        oldLenY = len_y
                    }

                    // The stick is walked back to centre in four steps sent back to back. With
                    // oldLenX 20000 the X values are 4000, 2000, 1000 and 0. Y is inverted, so its
                    // last value is 0.inv(), which is -1.
                    override fun onFinish() {
                        // 分阶段将摇杆归零
                        val listX = listOf(oldLenX / 5, oldLenX / 10, oldLenX / 20, 0)
                        val listY = listOf(oldLenY / 5, oldLenY / 10, oldLenY / 20, 0)
                        listY.forEachIndexed { index, lenY ->
                            sendPadRockerMessage(type, listX[index].toShort(), lenY.toShort().inv())
                        }
                        oldLenX = 0
                        oldLenY = 0
                    }

                    override fun onStart() {
                        vibrate()
                    }
                }
                virtualRockerView.setOnAngleChangeListener(mOnAngleChangeListener)
            } else if (type == 304) {
                val uiState = Ref.IntRef()
                virtualRockerView.setOnShakeListener(ClickWheelPadListener(uiState, this, virtualRockerView))
            } else if (type == 305) {
                val mFilterR = Ref.ObjectRef<MutableList<Int>>()
                mFilterR.element = mutableListOf()
                virtualRockerView.setOnShakeListener(ClickWheelShakeListener(mFilterR, this, virtualRockerView))
            }
            // Merge mode refuses rockers. The half-screen flags travel to the popup in
            // KeyPressBean's isAlwaysPress and isFireLongPress fields, and
            // ClickWheelConfigVkListener applies the result.
            virtualRockerView.setOnClickListener {
                if (mStatus == 3) {
                    showToast("摇杆按键不支持合并")
                    return@setOnClickListener
                }
                // 弹出配置弹窗
                val popupView = ConfigVirtualKeyPopup(
                    context,
                    type,
                    virtualRockerView.sizeGear,
                    KeyPressBean(
                        isAlwaysPress = virtualRockerView.isOpenRightHalfScreenRocker,
                        isFireLongPress = virtualRockerView.isOpenLeftHalfScreenRocker
                    )
                )
                popupView.setOnConfigVkListener(ClickWheelConfigVkListener(virtualRockerView, this))
                XPopup.Builder(context).dismissOnTouchOutside(false).hasShadowBg(false)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter).asCustom(popupView).show()
            }
            // Same placement rules as the other overlay keys.
            when (mStatus) {
                2, 3 -> {
                    if (posX == 0F && posY == 0F && alphaOffset == 0) {
                        virtualRockerView.setAlpha(180)
                        addAjView(virtualRockerView)
                    } else {
                        virtualRockerView.setAlpha(180)
                        virtualRockerView.sizeGear = sizeGear
                        addAjView(virtualRockerView, posX, posY)
                    }
                }
                1, 4 -> {
                    virtualRockerView.setAlpha(255 - alphaOffset)
                    virtualRockerView.setInterceptTouchEvent(false)
                    virtualRockerView.sizeGear = sizeGear
                    addAjView(virtualRockerView, posX, posY)
                }
                0 -> {
                    virtualRockerView.setAlpha(180)
                    addAjView(virtualRockerView)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Opens the signal socket if needed and registers the client with acid, hostId and sessionId.
     * A successful registration reply leads to connectWebrtc. If the socket is already open, it
     * goes straight to connectWebrtc.
     */
    private fun connectSignal() {
        LogUtils.i(
            "wwj", "connectSignal: url: ${mConnectBean?.signalAddr}, hostId: ${mConnectBean?.hostId}" +
                    ", sessionId: ${mConnectBean?.sessionId}, acId: ${mConnectBean?.acid}"
        )
        // When connectLocalMachine is true, fixed values replace the bean's signal address and ids
        // before connecting.
        if (connectLocalMachine) {
            mConnectBean?.signalAddr = "ws://10.0.41.28:19091/signal"
            mConnectBean?.acid = 999L
            mConnectBean?.hostId = "PC71AFDEB66F1F13736D59FF687468E899"
            mConnectBean?.sessionId = "PC921CFCCCEB0ADAEBFAD3F88CC47067C9"
        }
        if (mSocketManager?.isConnected() == true) {
            LogUtils.i(
                "webrtc", "与信令服务器已建立连接，可以直接连接webrtc，当前webrtc连接状态：" +
                        "$mConnectionState, $mWebrtcConnecting"
            )
            connectWebrtc()
        } else {
            mSocketManager?.connect(mConnectBean?.signalAddr, object : SignalListener() {
                override fun onOpen() {
                    super.onOpen()
                    LogUtils.i("webrtc", "与信令服务器成功建立连接, $this")
                    mSocketManager?.sendClientRegisterMessage(
                        mConnectBean?.acid?.toString(), mConnectBean?.hostId,
                        mConnectBean?.sessionId
                    )
                }

                // The close reason is kept for loadingExitGame. Any close code above 1 retries the
                // whole signal connection after 5 s through retryConnectSignalRunnable.
                override fun onClose(i: Int, s: String?) {
                    super.onClose(i, s)
                    LogUtils.i("webrtc", "与信令服务器连接关闭, code: $i, reason: $s, $this")
                    signalReason = s
                    if (i > 1) {
                        // 5s后重试信令连接
                        mHandler.postDelayed(retryConnectSignalRunnable, 5000)
                    }
                }

                override fun onMessage(message: String?) {
                    super.onMessage(message)
                    LogUtils.i("webrtc", "onMessage: $message")
                    // The message must be JSON. A null or malformed message makes the JSONObject
                    // constructor throw.
                    val jsonObject = JSONObject(message)
                    when (jsonObject.optString("msg_type")) {
                        "CLIENT_REG_RESP" -> {
                            val status = jsonObject.optString("status")
                            if (TextUtils.equals(status, "SUCCESS")) {
                                LogUtils.i(
                                    "webrtc", "客户端注册信息成功, 主机的会话ID：${jsonObject.optString("sender")}" +
                                            "，当前webrtc连接状态：$mConnectionState, $mWebrtcConnecting"
                                )
                                // 客户端注册信息成功
                                connectWebrtc()
                            }
                        }
                        "FORWARD" -> {
                            // 信令转发消息
                            val contentJson = JSONObject(jsonObject.optString("content"))
                            // A forwarded "shutdown" operation restarts the stream through
                            // retryConnect. All other forwarded content goes to the video view as
                            // a remote signalling message.
                            if (contentJson.has("sly_op") && TextUtils.equals(
                                    contentJson.optString("sly_op"),
                                    "shutdown"
                                )
                            ) {
                                // 收到 shutdown 指令，重新连接
                                retryConnect()
                            } else {
                                mVideoView.receiveRemoteMessage(contentJson)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Starts the peer connection at most once at a time. Nothing happens while the state is
     * "CONNECTED" or mWebrtcConnecting is set. The flag is cleared by CONNECTED, FAILED or
     * destroy.
     */
    private fun connectWebrtc() {
        if (!TextUtils.equals(
                mConnectionState,
                "CONNECTED"
            ) && !mWebrtcConnecting
        ) {
            mWebrtcConnecting = true
            // The video view needs the socket manager to exchange signalling messages before
            // start.
            mVideoView.setSocketManager(mSocketManager)
            // 链接视频服务
            mVideoView.start(
                CommonSmBean(
                    this@SlyVideoView.globalGameConfig?.decodeType ?: 1,
                    this@SlyVideoView.globalGameConfig?.screenScaleType ?: 1,
                    mConnectBean?.sessionId,
                    TextUtils.equals(mConnectBean?.hevc, "H265")
                )
            )
            // 10秒之后若还不成功，发送连接失败
            mHandler.sendEmptyMessageDelayed(
                RETRY_WEBRTC_CONNECT,
                10000
            )
        }
    }

    /**
     * 将虚拟按键转换成保存对象
     */
    private fun convertMergeVkListView(): List<VirtualKey> {
        // Saves only keyboard-style and mouse keys. Positions become fractions of the current
        // screen width and height, so a key at left 300 with translationX 60 on a 2400 px wide
        // screen gets leftMargin 0.15. Other view types are skipped.
        val virtualKeyList = mutableListOf<VirtualKey>()
        for (bean in mergeVkList) {
            val virtualKey = VirtualKey().apply {
                when (bean) {
                    is KeyPressViewNew -> {
                        type = bean.type
                        labelOne = bean.text.labelOne
                        labelTwo = bean.text.labelTwo
                        primaryCode = bean.primaryCode
                        sizeGear = bean.sizeGear
                        leftMargin = (bean.left + bean.translationX) / ScreenUtils.getScreenWidth()
                        topMargin = (bean.top + bean.translationY) / ScreenUtils.getScreenHeight()
                        mode = bean.keyMode
                        combinationWheel = bean.zhjList
                        frequencyValue = bean.frequencyValue
                        combinationKeyMode = bean.combinationKeyMode
                        combinationKeyTimeInterval = bean.combinationKeyTimeInterval
                        virtualKeyList.add(this)
                    }
                    is MouseViewNew -> {
                        type = bean.type
                        labelOne = bean.keyPressBean.labelOne
                        labelTwo = bean.keyPressBean.labelTwo
                        sizeGear = bean.sizeGear
                        leftMargin = (bean.left + bean.translationX) / ScreenUtils.getScreenWidth()
                        topMargin = (bean.top + bean.translationY) / ScreenUtils.getScreenHeight()
                        mode = bean.keyMode
                        frequencyValue = bean.frequencyValue
                        virtualKeyList.add(this)
                    }
                    else -> {
                    }
                }
            }
        }
        return virtualKeyList
    }

    /**
     * 转换虚拟按键
     */
    fun covertVirtualKey(bean: BaseFloatView): VirtualKey {
        // Turns an overlay view into a VirtualKey for saving, using its laid-out position plus
        // translation as a fraction of screen size. An unknown view type gives an empty
        // VirtualKey.
        when (bean) {
            is KeyPressViewNew -> {
                return VirtualKey().apply {
                    type = bean.type
                    labelOne = bean.text.labelOne
                    labelTwo = bean.text.labelTwo
                    primaryCode = bean.primaryCode
                    sizeGear = bean.sizeGear
                    leftMargin = (bean.left + bean.translationX) / ScreenUtils.getScreenWidth()
                    topMargin = (bean.top + bean.translationY) / ScreenUtils.getScreenHeight()
                    mode = bean.keyMode
                    combinationWheel = bean.zhjList
                    frequencyValue = bean.frequencyValue
                    combinationKeyMode = bean.combinationKeyMode
                    combinationKeyTimeInterval = bean.combinationKeyTimeInterval
                }
            }
            is MouseViewNew -> {
                return VirtualKey().apply {
                    type = bean.type
                    labelOne = bean.keyPressBean.labelOne
                    labelTwo = bean.keyPressBean.labelTwo
                    sizeGear = bean.sizeGear
                    leftMargin = (bean.left + bean.translationX) / ScreenUtils.getScreenWidth()
                    topMargin = (bean.top + bean.translationY) / ScreenUtils.getScreenHeight()
                    mode = bean.keyMode
                    frequencyValue = bean.frequencyValue
                }
            }
            is VirtualRockerView -> {
                return VirtualKey().apply {
                    type = bean.type
                    labelOne = ""
                    labelTwo = ""
                    sizeGear = bean.sizeGear
                    // Rockers below 304 are saved by their centre, adding halfIntervalSize, which
                    // addAjView subtracts again on load.
                    if (bean.type < 304) {
                        leftMargin =
                            (bean.left + bean.translationX + bean.halfIntervalSize) / ScreenUtils.getScreenWidth()
                        topMargin =
                            (bean.top + bean.translationY + bean.halfIntervalSize) / ScreenUtils.getScreenHeight()
                    } else {
                        leftMargin = (bean.left + bean.translationX) / ScreenUtils.getScreenWidth()
                        topMargin = (bean.top + bean.translationY) / ScreenUtils.getScreenHeight()
                    }
                    openRightHalfScreenRocker = bean.isOpenRightHalfScreenRocker
                    openLeftHalfScreenRocker = bean.isOpenLeftHalfScreenRocker
                }
            }
            is NoRuleView -> {
                return VirtualKey().apply {
                    type = bean.type
                    labelOne = bean.keyPressBean.labelOne
                    labelTwo = bean.keyPressBean.labelTwo
                    sizeGear = bean.sizeGear
                    leftMargin = (bean.left + bean.translationX) / ScreenUtils.getScreenWidth()
                    topMargin = (bean.top + bean.translationY) / ScreenUtils.getScreenHeight()
                    mode = bean.keyMode
                    frequencyValue = bean.frequencyValue
                    uiStyle = bean.keyPressBean.uiStyle
                }
            }
            is VirtualWheelView -> {
                return VirtualKey().apply {
                    type = bean.type
                    labelOne = bean.keyPressBean.labelOne
                    labelTwo = bean.keyPressBean.labelTwo
                    sizeGear = bean.sizeGear
                    leftMargin =
                        (bean.left + bean.translationX) / ScreenUtils.getScreenWidth()
                    topMargin =
                        (bean.top + bean.translationY) / ScreenUtils.getScreenHeight()
                    combinationWheel = bean.wheelVkList
                }
            }
            is VirtualToolbarView -> {
                return VirtualKey().apply {
                    type = bean.type
                    labelOne = ""
                    labelTwo = ""
                    sizeGear = bean.sizeGear
                    leftMargin =
                        (bean.left + bean.translationX) / ScreenUtils.getScreenWidth()
                    topMargin =
                        (bean.top + bean.translationY) / ScreenUtils.getScreenHeight()
                    combinationWheel = bean.toolbarVkList
                }
            }
            else -> {
                return VirtualKey()
            }
        }
    }

    /**
     * 生成启动埋点数据
     */
    internal fun getCludGameSdkBoot(resultValue: Int, errorCode: Int = 0, errorMsg: String? = null): cloudgame_sdk_boot {
        // Client type is 6 on TV or car and 3 otherwise. user_id prefers the connect bean's acid.
        // Callers pass result 0 for startup, 1 for connect-info errors, 2 for a failed check and 4
        // for leaving during loading.
        val message = cloudgame_sdk_boot()
        message.client_type = if (AppUtils.isTVOrCar()) 6 else 3
        message.channel_id = mConnectInfo?.channelId
        message.game_id = mConnectBean?.gameId
        message.user_id = mConnectBean?.acid ?: mConnectInfo?.acid
        message.game_name = mConnectInfo?.gameName
        message.game_serial = mConnectInfo?.serial
        message.duration_time = System.currentTimeMillis() - startGameTime
        message.result = resultValue
        message.error_code = errorCode
        message.boot_type = mBootType
        message.app_user_id = mConnectInfo?.userId
        message.app_version = AppUtils.getVersionName(context)
        message.error_msg = errorMsg
        return message
    }

    /**
     * 获取TouchContext
     */
    private fun getTouchContext(actionIndex: Int): TouchContext? {
        // Only pointer indices 0 and 1 have contexts, and any other index yields null.
        if (actionIndex < touchContextMap.size) {
            return touchContextMap[actionIndex]
        }
        return null
    }

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Relative-touch dispatch. The gamepad stick mode and mouse model 2 (absolute touchscreen) are
     * handled first, and mouse model 1 leaves the event unconsumed. Everything else feeds the two
     * TouchContexts, which translate finger motion into mouse input.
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

            return true
        }

        // Look for the TouchContext of this pointer
        val context = getTouchContext(actionIndex) ?: return false

        when (event.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_DOWN -> {

                // Tell every context how many fingers are down
                for (aTouchContextMap in touchContextMap) {
                    // Each context gets the new finger count before the press is delivered, so it
                    // can tell a second-finger press from a single one.
                    aTouchContextMap?.setPointerCount(event.pointerCount)
                }


                // Start the new touch
                context.touchDownEvent(x, y, event.eventTime, true)
            }

            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP -> {
                // A quick lift after a three-finger tap opens the keyboard
                if (event.pointerCount == 1 &&
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                            (event.flags and MotionEvent.FLAG_CANCELED) == 0)
                    && event.eventTime - threeFingerDownTime < 300) {
                    showKeyboard(true)
                    return true
                }
                // A canceled pointer drops its touch instead of lifting it
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && (event.flags and MotionEvent.FLAG_CANCELED) != 0) {
                    context.cancelTouch()
                } else {
                    // Lift the finger that was put down
                    context.touchUpEvent(x, y, event.eventTime)
                }

                for (aTouchContextMap in touchContextMap) {
                    aTouchContextMap?.setPointerCount(event.pointerCount - 1)
                }

                // When the primary finger lifts while others stay down, the context is restarted
                // at pointer 1's position so that dragging continues without a jump.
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

            // Cancel drops every touch and resets both finger counts to zero.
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

    /**
     * Takes a View and a MotionEvent sent to that View and attempts
     * to translate it into an appropriate InputCallbacks event.
     *
     * @param event the MotionEvent to translate
     * @param view a View that is the target of the event
     * @return true if the event was consumed, false if it was not
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun handleMotionEvent(view: View?, event: MotionEvent): Boolean {

        // Every motion source passes through here. Nothing is handled unless the view is
        // fullscreen, startup has succeeded and input is grabbed. Any exception ends in a false
        // return.
        return try {
            //判断是否是全屏
            if (!mCurrentIsFullscreen){
                return false
            }

            //判断服务器回调
            if (!mStartUpSuccess){
                return false
            }
            //判断是否获取到焦点
            if (!grabbedInput) {
                return false
            }

            //请求获取鼠标
            if (!mVideoViewFocusStatus) {
                // Without focus the stream cannot hold pointer capture, so a capture request is
                // scheduled through postRequestPointerCapture.
                postRequestPointerCapture()
            }

            // First check for gamepad input
            if (event.source and InputDevice.SOURCE_CLASS_JOYSTICK != 0) {
                // This is an joystick event. Try to send it as a controller input.
                LogUtils.i("InputDebug","handleMotionEvent, InputDevice.SOURCE_CLASS_JOYSTICK != 0");
                // Joystick events go to the controller handler. If it declines, the method falls
                // through and returns false.
                if (controllerHandler!!.handleMotionEvent(event)) {
                    return true
                }
            } else if (event.source and InputDevice.SOURCE_CLASS_POINTER != 0 ||
                (event.source == InputDevice.SOURCE_MOUSE_RELATIVE)
            ) {

                // This case is for mice, trackpads,
                // and mouse/finger hybrid devices
                if (event.source == InputDevice.SOURCE_MOUSE || event.source == InputDevice.SOURCE_MOUSE_RELATIVE ||
                    (event.pointerCount >= 1 && ((event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE) ||
                            (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) ||
                            (event.getToolType(
                                0
                            ) == MotionEvent.TOOL_TYPE_ERASER)))
                ) {
                    // Only changed buttons are sent. If the last state was PRIMARY and the new one
                    // is PRIMARY and SECONDARY, the XOR leaves only SECONDARY, and a single
                    // right-button press goes out.
                    val xorButtons = event.buttonState xor lastButtonState


                    //鼠标功能启用标记
                    val mouseEnabled = inputCaptureProvider?.isCapturingActive()

                    // A null capture provider makes this throw, and the outer catch turns that
                    // into false.
                    if (mouseEnabled!!) {
                        // Captured relative motion is scaled by mouseSensity and truncated. A
                        // delta of 3.6 at sensitivity 1.5 becomes 5. A zero result in both axes
                        // sends nothing.
                        if (
                            inputCaptureProvider!!.eventHasRelativeMouseAxes(event)) {
                            var mMouseInfo = getGameConfigInfo()
                            val xDelta = inputCaptureProvider!!.getRelativeAxisX(event)
                            val x =
                                (xDelta * mMouseInfo!!.mouseSensity).toInt().toShort()
                            val y =
                                (inputCaptureProvider!!.getRelativeAxisY(event) * mMouseInfo.mouseSensity).toInt().toShort()

                            var Mouse = 2097419

                            if (x != 0.toShort() || y != 0.toShort()) {
                                //2 dis 发送给PC的数据包
                                mVideoView.sendDcMessage(
                                    NetworkByteOrderUtils.sendMouseMessage(
                                        Mouse,
                                        2.toByte(),
                                        0,
                                        x,
                                        y,
                                        1.toByte(),
                                        0
                                    )
                                )
                            }
                        } else if (view != null) {
                            // Without relative axes the pointer position is sent as an absolute
                            // move through updateMousePosition.
                            updateMousePosition(view, event)
                        }

                        // The vertical scroll amount is truncated to a byte and its sign flipped,
                        // so AXIS_VSCROLL 1.0 is sent as -1 in the y field with action 3.
                        if (event.actionMasked == MotionEvent.ACTION_SCROLL) {
                            // Send the vertical scroll packet
                            val vScrollClicks = event.getAxisValue(
                                MotionEvent.AXIS_VSCROLL
                            ).toInt().toByte()
                            var Mouse = 2097419
                            //分发数据包
                            mVideoView.sendDcMessage(
                                NetworkByteOrderUtils.sendMouseMessage(
                                    Mouse,
                                    3.toByte(),
                                    0,
                                    0.toShort(),
                                    (-vScrollClicks).toShort(),
                                    1.toByte(),
                                    0
                                )
                            )
                        }
                        // Button changes: 1 = left, 2 = right, 4 = middle; the flag byte is cleared in mouse model 2
                        if ((xorButtons and MotionEvent.BUTTON_PRIMARY) != 0) {
                            if ((event.buttonState and MotionEvent.BUTTON_PRIMARY) != 0) {
                                mVideoView.sendDcMessage(
                                    NetworkByteOrderUtils.sendMouseMessage(
                                    2097419,
                                    1.toByte(),
                                    1.toByte(),
                                    0.toShort(),
                                    0.toShort(),
                                    if (getCurrentMouseModel() != 2) 1.toByte() else 0.toByte(),
                                    1.toByte()))
                            } else {
                                mVideoView.sendDcMessage(
                                    NetworkByteOrderUtils.sendMouseMessage(
                                    2097419,
                                    1.toByte(),
                                    1.toByte(),
                                    0.toShort(),
                                    0.toShort(),
                                    if (getCurrentMouseModel() != 2) 1.toByte() else 0.toByte(),
                                    0.toByte()))
                            }
                        }
                        if ((xorButtons and (MotionEvent.BUTTON_SECONDARY or MotionEvent.BUTTON_STYLUS_PRIMARY)) != 0) {
                            if ((event.buttonState and (MotionEvent.BUTTON_SECONDARY or MotionEvent.BUTTON_STYLUS_PRIMARY)) != 0) {
                                mVideoView.sendDcMessage(
                                    NetworkByteOrderUtils.sendMouseMessage(
                                    2097419,
                                    1.toByte(),
                                    2.toByte(),
                                    0.toShort(),
                                    0.toShort(),
                                    if (getCurrentMouseModel() != 2) 1.toByte() else 0.toByte(),
                                    1.toByte()))
                            } else {
                                mVideoView.sendDcMessage(
                                    NetworkByteOrderUtils.sendMouseMessage(
                                    2097419,
                                    1.toByte(),
                                    2.toByte(),
                                    0.toShort(),
                                    0.toShort(),
                                    if (getCurrentMouseModel() != 2) 1.toByte() else 0.toByte(),
                                    0.toByte()))
                            }
                        }
                        if ((xorButtons and (MotionEvent.BUTTON_TERTIARY or MotionEvent.BUTTON_STYLUS_SECONDARY)) != 0) {
                            if ((event.buttonState and (MotionEvent.BUTTON_TERTIARY or MotionEvent.BUTTON_STYLUS_SECONDARY)) != 0) {
                                mVideoView.sendDcMessage(
                                    NetworkByteOrderUtils.sendMouseMessage(
                                    2097419,
                                    1.toByte(),
                                    4.toByte(),
                                    0.toShort(),
                                    0.toShort(),
                                    if (getCurrentMouseModel() != 2) 1.toByte() else 0.toByte(),
                                    1.toByte()))
                            } else {
                                mVideoView.sendDcMessage(
                                    NetworkByteOrderUtils.sendMouseMessage(
                                    2097419,
                                    1.toByte(),
                                    4.toByte(),
                                    0.toShort(),
                                    0.toShort(),
                                    if (getCurrentMouseModel() != 2) 1.toByte() else 0.toByte(),
                                    0.toByte()))
                            }
                        }
                        if (mouseNavButtons) {
                            if ((xorButtons and MotionEvent.BUTTON_BACK) != 0) {
                                if ((event.buttonState and MotionEvent.BUTTON_BACK) != 0) {
                                    mVideoView.sendDcMessage(
                                        NetworkByteOrderUtils.sendMouseMessage(
                                        2097419,
                                        1.toByte(),
                                        4.toByte(),
                                        0.toShort(),
                                        0.toShort(),
                                        if (getCurrentMouseModel() != 2) 1.toByte() else 0.toByte(),
                                        1.toByte()))
                                } else {
                                    mVideoView.sendDcMessage(
                                        NetworkByteOrderUtils.sendMouseMessage(
                                        2097419,
                                        1.toByte(),
                                        4.toByte(),
                                        0.toShort(),
                                        0.toShort(),
                                        if (getCurrentMouseModel() != 2) 1.toByte() else 0.toByte(),
                                        0.toByte()))
                                }
                            }
                            if ((xorButtons and MotionEvent.BUTTON_FORWARD) != 0) {
                                if ((event.buttonState and MotionEvent.BUTTON_FORWARD) != 0) {
                                    mVideoView.sendDcMessage(
                                        NetworkByteOrderUtils.sendMouseMessage(
                                        2097419,
                                        1.toByte(),
                                        4.toByte(),
                                        0.toShort(),
                                        0.toShort(),
                                        if (getCurrentMouseModel() != 2) 1.toByte() else 0.toByte(),
                                        1.toByte()))
                                } else {
                                    mVideoView.sendDcMessage(
                                        NetworkByteOrderUtils.sendMouseMessage(
                                        2097419,
                                        1.toByte(),
                                        4.toByte(),
                                        0.toShort(),
                                        0.toShort(),
                                        if (getCurrentMouseModel() != 2) 1.toByte() else 0.toByte(),
                                        0.toByte()))
                                }
                            }
                        }

                        // A single stylus press or lift becomes a left click, and an eraser
                        // becomes a right click. The times and positions recorded here feed the
                        // dead zones in updateMousePosition.
                        if (event.pointerCount == 1 && event.actionIndex == 0) {
                            // Handle touchscreen and stylus input as absolute events
                            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                                if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
                                    lastAbsTouchDownTime = SystemClock.uptimeMillis()
                                    lastAbsTouchDownX = event.getX(0)
                                    lastAbsTouchDownY = event.getY(0)
                                    mVideoView.sendDcMessage(
                                        NetworkByteOrderUtils.sendMouseMessage(
                                        2097419,
                                        1.toByte(),
                                        1.toByte(),
                                        0.toShort(),
                                        0.toShort(),
                                        if (getCurrentMouseModel() != 2) 1.toByte() else 0.toByte(),
                                        1.toByte()))
                                } else if (event.getToolType(0) == MotionEvent.TOOL_TYPE_ERASER) {
                                    lastAbsTouchDownTime = SystemClock.uptimeMillis()
                                    lastAbsTouchDownX = event.getX(0)
                                    lastAbsTouchDownY = event.getY(0)
                                    mVideoView.sendDcMessage(
                                        NetworkByteOrderUtils.sendMouseMessage(
                                        2097419,
                                        1.toByte(),
                                        2.toByte(),
                                        0.toShort(),
                                        0.toShort(),
                                        if (getCurrentMouseModel() != 2) 1.toByte() else 0.toByte(),
                                        1.toByte()))
                                }
                            } else if (event.actionMasked == MotionEvent.ACTION_UP ||
                                event.actionMasked == MotionEvent.ACTION_CANCEL
                            ) {
                                if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
                                    lastAbsTouchUpTime = SystemClock.uptimeMillis()
                                    lastAbsTouchUpX = event.getX(0)
                                    lastAbsTouchUpY = event.getY(0)
                                    mVideoView.sendDcMessage(
                                        NetworkByteOrderUtils.sendMouseMessage(
                                        2097419,
                                        1.toByte(),
                                        1.toByte(),
                                        0.toShort(),
                                        0.toShort(),
                                        if (getCurrentMouseModel() != 2) 1.toByte() else 0.toByte(),
                                        0.toByte()))
                                } else if (event.getToolType(0) == MotionEvent.TOOL_TYPE_ERASER) {
                                    lastAbsTouchUpTime = SystemClock.uptimeMillis()
                                    lastAbsTouchUpX = event.getX(0)
                                    lastAbsTouchUpY = event.getY(0)
                                    mVideoView.sendDcMessage(
                                        NetworkByteOrderUtils.sendMouseMessage(
                                        2097419,
                                        1.toByte(),
                                        2.toByte(),
                                        0.toShort(),
                                        0.toShort(),
                                        if (getCurrentMouseModel() != 2) 1.toByte() else 0.toByte(),
                                        0.toByte()))
                                }
                            }
                        }
                        // Stored only while capture is active, so button changes made while not
                        // capturing are seen as changes on the next captured event.
                        lastButtonState = event.buttonState
                        return true
                    } else {
                        // Mouse events are consumed even while capture is inactive, so they do not
                        // reach other views.
                        return true
                    }
                } else {
                    // This case is for touch-based input devices
                    return moveScreen(view, event)
                }
            }
            // Sources that are neither joystick nor pointer, and joystick events the controller
            // handler declined, are not consumed.
            false
        } catch (throwable: java.lang.Exception) {
            return false
        }
    }

    /**
     * Tracks modifier keys and catches Ctrl+Shift+Z, which toggles input grab. It returns true
     * only for key events that belong to that combination.
     */
    private fun handleSpecialKeys(
        androidKeyCode: Int,
        down: Boolean
    ): Boolean {
        var modifier = 0

        when (androidKeyCode) {
            KeyEvent.KEYCODE_ALT_LEFT, KeyEvent.KEYCODE_ALT_RIGHT -> modifier =
                KeyboardPacket.MODIFIER_ALT
            KeyEvent.KEYCODE_SHIFT_LEFT, KeyEvent.KEYCODE_SHIFT_RIGHT -> modifier =
                KeyboardPacket.MODIFIER_SHIFT
            KeyEvent.KEYCODE_CTRL_LEFT, KeyEvent.KEYCODE_CTRL_RIGHT -> modifier =
                KeyboardPacket.MODIFIER_CTRL
        }

        // Apply or remove the modifier to the modifier bitfield if appropriate
        modifierFlags = if (down) {
            // Down sets the modifier bit and up clears it. Keys that are not modifiers leave
            // modifier 0, so they do not change the flags.
            modifierFlags or modifier
        } else {
            modifierFlags and modifier.inv()
        }

        // Infix and binds tighter than ==, so this tests whether both Ctrl and Shift bits are set.
        // Holding Ctrl and Shift and pressing Z marks the combination. Lifting Z schedules
        // toggleGrab 250 ms later.
        if (androidKeyCode == KeyEvent.KEYCODE_Z &&
            modifierFlags and (KeyboardPacket.MODIFIER_CTRL or KeyboardPacket.MODIFIER_SHIFT) ==
            (KeyboardPacket.MODIFIER_CTRL or KeyboardPacket.MODIFIER_SHIFT)
        ) {
            // Ctrl+Shift+Z is the magic combo to gain/release capture,
            // so we'll catch the keyboard shortcut here
            if (down) {
                grabComboDown = true
            } else {
                // Delay ungrab until the Z key comes up
                mHandler.postDelayed(toggleGrab, 250)
                grabComboDown = false
            }
            return true
        } else if (grabComboDown) {
            // Delay ungrab until the Z key comes up
            mHandler.postDelayed(toggleGrab, 250)
            grabComboDown = false
            return true
        }

        return false
    }

    /**
     * Absolute touchscreen mode. Each pointer is sent by its pointer id with action 1 for down, 3
     * for move, 2 for up and 4 for cancel. Positions are scaled by stream size over surface size,
     * so a 1920 px stream on a 960 px surface doubles each coordinate.
     */
    private fun handleTouchScreenEvent(v: View?, event: MotionEvent): Boolean {
        when (event.actionMasked) {

            MotionEvent.ACTION_DOWN -> {
                LogUtils.i(
                    "dbg",
                    "handleTouchScreenEvent ACTION_DOWN, actionIndex:${event.getPointerId(event.actionIndex)}" +
                            ", x=${getDeltaX(event.getX(event.actionIndex), (mVideoWidth / mVideoView.getSurfaceViewWidth()))}, y=${getDeltaY(event.getY(event.actionIndex), mVideoHeight / mVideoView.getSurfaceViewHeight())}"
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
                // A new gesture clears the indices of lifted pointers and starts the
                // TOUCH_SEND_EVENT_TIME message 50 ms later.
                mPointerUpIndex.clear()
                mTouchMotionEvent = event
                mTouchSendEventTime = System.currentTimeMillis()
                mTouchDownEventTime = System.currentTimeMillis()
                mHandler.sendEmptyMessageDelayed(TOUCH_SEND_EVENT_TIME, 50.toLong())
            }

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

            MotionEvent.ACTION_MOVE -> {
                mTouchMotionEvent = event
                mTouchSendEventTime = System.currentTimeMillis()
                // Every pointer is sent on each move, not just the one that triggered the event.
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
                // The last lift ends the gesture. The stored event and send time are cleared and
                // the pending TOUCH_SEND_EVENT_TIME message is removed.
                mTouchUpEventTime = System.currentTimeMillis()
                mTouchMotionEvent = null
                mTouchSendEventTime = 0
                mPointerUpIndex.clear()
                mHandler.removeMessages(TOUCH_SEND_EVENT_TIME)
            }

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
                // Action indices of fingers lifted mid-gesture are collected until the gesture
                // ends.
                mPointerUpIndex.add(event.actionIndex)
            }

            MotionEvent.ACTION_CANCEL -> {
                LogUtils.i("dbg", "handleTouchScreenEvent ACTION_CANCEL, pointerCount: ${event.pointerCount}")
                // Cancel sends action 4 for every pointer still down and then clears the gesture
                // state, as ACTION_UP does.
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

                mTouchUpEventTime = System.currentTimeMillis()
                mTouchMotionEvent = null
                mTouchSendEventTime = 0
                mPointerUpIndex.clear()
                mHandler.removeMessages(TOUCH_SEND_EVENT_TIME)
            }
        }
        return true
    }

    /**
     * view 绑定
     */
    private fun inflate(context: Context) {
        // Inflates into this FrameLayout itself and looks up every fixed child. The inflated
        // layout must provide all of these ids, or the lateinit fields stay unset.
        val layoutInflater = LayoutInflater.from(context)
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

        // Overlay keys are added after these children, so this count is where
        // removeAllVirtualViews starts removing.
        mChildCount = childCount
        LogUtils.i("dbg", "inflate childCount=${childCount}")
    }

    /**
     * 控制控件初始化
     */
    private fun initCvHeadView() {
        // Restores the normal editing hint after merge mode has replaced it.
        SpanUtils.with(mCvkMessage).append("拖动按键").append("可调整位置，")
            .setForegroundColor(Color.parseColor("#F56F28")).append("点击")
            .append("可配置按钮").setForegroundColor(Color.parseColor("#F56F28")).create()
    }

    /**
     * 初始化
     */
    private fun initData() {
        // initParams runs first because it creates the socket manager and capture provider that
        // later steps use. requestConnectInfo then starts the session and its 240 s timeout.
        initParams()
        requestConnectInfo()
        requestSdkQualityConfigList()
        initCvHeadView()
    }

    private fun initParams() {
        // The view's context must be an Activity. Capture, sustained performance mode and
        // ControllerHandler all cast it.
        inputCaptureProvider =
            InputCaptureManager.getInputCaptureProvider(context as Activity, mVideoView)

        mVibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator;
        // Pointer capture and focus highlighting need API 26. Captured pointer events feed the
        // same handleMotionEvent path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setWebrtcVideoFocus()

            mVideoView.setOnCapturedPointerListener { captureView, event ->
                this.handleMotionEvent(captureView, event)
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) (context as Activity).window.setSustainedPerformanceMode(
            true
        )

        // The controller handler is registered for input device changes here and unregistered in
        // destroy.
        controllerHandler = ControllerHandler(context as Activity, this)
        (context.getSystemService(Context.INPUT_SERVICE) as InputManager).registerInputDeviceListener(
            controllerHandler,
            null
        )

        if (usbDriver) {
            val intent = Intent(context, UsbDriverService::class.java)
            context.bindService(intent, usbDriverServiceConnection, Context.BIND_AUTO_CREATE)
            boundToUsbDriverService = true
        }

        // The socket manager is created only when missing. destroy() sets it to null, so a retry
        // gets a fresh one.
        if (mSocketManager == null) {
            mSocketManager = SocketManager()
        }

        // Sessions that connect as a virtual pad show a fixed background on the video view.
        mConnectInfo?.apply {
            if (this.isConnectVkPad())
                mVideoView.setVideoViewBackgroundResource(R.drawable.vkp_bg)
        }

        mVideoView.setOnFocusChangeListener { v, hasFocus ->
            LogUtils.i("dev", "OnFocusChangeListener hasFocus=$hasFocus")
            mVideoViewFocusStatus = hasFocus
        }
    }

    private fun initSignal() {
        LogUtils.i("webrtc", "initSignal start")

        // Load state 4 marks the signal phase. Other values used: 1 reconnect, 2 back to home, 3
        // restart, 5 archive load, 0 started or destroyed.
        mLoadState = 4

        signalReason = null
        // LOADING_TIME fires after 50 s unless the first frame or CONNECTED removes it.
        mHandler.sendEmptyMessageDelayed(LOADING_TIME, 50000L)

        connectSignal()
    }

    /**
     * Rebuilds both touch contexts from the current stream size, relative unless mouse model is 2.
     * It must run after each resolution change and after config changes, which is why dismiss()
     * calls it.
     */
    private fun initTouchContext() {
        // Initialize the available touch contexts
        val config = gameConfigInfo
        for (i in touchContextMap.indices) {
            if (currentMouseModel != 2) {
                touchContextMap[i] = RelativeTouchContext(
                    i,
                    mVideoWidth,
                    mVideoHeight,
                    mVideoView,
                    config
                )
            } else {
                touchContextMap[i] = AbsoluteTouchContext(
                    i,
                    mVideoWidth,
                    mVideoHeight,
                    mVideoView
                )
            }
        }
    }

    /**
     * Switches the header to merge selection. The save button becomes the wheel-merge button, the
     * toolbar button appears and the add buttons are hidden. The status becomes 3 last.
     */
    internal fun mergerButton() {

        SpanUtils.with(mCvkMessage)
            .append("选中下方按键进行合并，轮盘/工具栏可选")
            .append("2-8个")
            .setForegroundColor(Color.parseColor("#F56F28"))
            .append("按键")
            .create()

        mCvkSave.text = "合并为按键轮盘"
        mCvkCommon.visibility = View.VISIBLE
        mCvkInfo.visibility = View.VISIBLE
        mCvkMouseRocker.visibility = View.GONE
        mCvkKeyboard.visibility = View.GONE
        mCvkGamePad.visibility = View.GONE
        mCvkKeyboardMouse.visibility = View.GONE
        mCvkCombinationKey.visibility = View.GONE
        mCvkKeyWheel.visibility = View.GONE
        mCvkMore.visibility = View.GONE

        setMStatus(3)

    }

    /**
     * Handles the "more" menu. The labels must match the strings built in customSet exactly, and
     * unknown labels do nothing.
     */
    private fun moreItemClick(music: String) {
        when (music) {

            "设置按键名称" -> {

                // Renaming requires a layout being customised.
                val myVbBean = mCustomKeyBean ?: return

                val gamePopup = SetVbNamePopup(context)
                gamePopup.setOnMyClickListener(SlyVideoViewMoreItemClick(gamePopup, this, myVbBean))
                gamePopup.showPopup()
            }

            "切换至键鼠模式" -> {

                val popup = GamePopup(
                    context,
                    "切换键鼠/手柄模式",
                    "切换模式将清空已添加的按键，并恢复为默认的键鼠/手柄模式，确定要切换吗？",
                    "取消",
                    "立即切换",
                )
                popup.setOnMyClickListener(object : OnMyClickListener {
                    override fun onClick(view: View?) {
                        when (view?.id) {
                            R.id.ok_tv -> {
                                // Switching mode rebuilds customisation with an empty mode-1 bean.
                                // Its configId is null, so customSet loads the official layout for
                                // that mode, and hideKeyMouseModel is carried over.
                                customSet(
                                    CustomKeyBean(
                                        mCustomKeyBean?.hideKeyMouseModel ?: false,
                                        1
                                    )
                                )
                            }
                        }
                    }
                })

                XPopup.Builder(context)
                    .hasStatusBar(false)
                    .hasNavigationBar(false)
                    .asCustom(popup)
                    .show()
            }

            "切换至手柄模式" -> {

                val popup = GamePopup(
                    context,
                    "切换键鼠/手柄模式",
                    "切换模式将清空已添加的按键，并恢复为默认的键鼠/手柄模式，确定要切换吗？",
                    "取消",
                    "立即切换",
                )
                popup.setOnMyClickListener(object : OnMyClickListener {
                    override fun onClick(view: View?) {
                        when (view?.id) {
                            R.id.ok_tv -> {
                                customSet(
                                    CustomKeyBean(
                                        mCustomKeyBean?.hideKeyMouseModel ?: false,
                                        2
                                    )
                                )
                            }
                        }
                    }
                })


                XPopup.Builder(context)
                    .hasStatusBar(false)
                    .hasNavigationBar(false)
                    .asCustom(popup)
                    .show()
            }

            "还原默认" -> {

                val popup = GamePopup(
                    context,
                    "还原默认",
                    "还原后，自定义的按键将全部删除，确定要还原吗？",
                    "取消",
                    "还原默认",
                )
                popup.setOnMyClickListener(object : OnMyClickListener {
                    override fun onClick(view: View?) {
                        when (view?.id) {
                            R.id.ok_tv -> {
                                // Restoring drops any pending mode change and reloads the current
                                // layout in edit state 2.
                                mChangeCustomKeyBean = null
                                showVirtualKey(mCustomKeyBean, 2)
                                showToast("还原成功")
                            }
                        }
                    }
                })

                XPopup.Builder(context)
                    .hasStatusBar(false)
                    .hasNavigationBar(false)
                    .asCustom(popup)
                    .show()

            }

            "删除按键" -> {

                // Deleting is refused when the personal layout in use has the same id. In
                // "personal_1_42_3", part 2 is the config id, 42.
                val myVbBean = mCustomKeyBean ?: return
                val config = gameConfigInfo
                val currentUseKey = config?.currentUseKey

                if (currentUseKey != null) {

                    val split = currentUseKey.split("_")

                    if (TextUtils.equals(split[0], "personal")) {//当前是个人的配置

                        if (split[2].toLong() == myVbBean.configId) {//当前的按键和要删除的按键是同一个
                            showToast("当前按键正在使用中，不能删除按键")
                            return
                        }
                    }
                }


                val popup = GamePopup(
                    context,
                    "删除按键",
                    "按键删除后不可恢复，确定要删除吗？",
                    "取消",
                    "删除",
                )

                popup.setOnMyClickListener(object : OnMyClickListener {
                    override fun onClick(view: View?) {
                        when (view?.id) {
                            R.id.ok_tv -> {

                                // The delete itself is left to the observer, with only the
                                // configId in the request.
                                mEventObserver?.let {
                                    val jsonObject = JSONObject()
                                    jsonObject.put("configId", myVbBean.configId)
                                    it.onDeleteMyVb(jsonObject)
                                }

                            }
                        }
                    }
                })


                XPopup.Builder(context)
                    .hasStatusBar(false)
                    .hasNavigationBar(false)
                    .asCustom(popup)
                    .show()
            }


            "初始化手柄按键" -> {

                val popup = GamePopup(
                    context,
                    "初始化手柄按键",
                    "初始化按键将恢复为官方默认布局，是否确认继续？",
                    "否",
                    "是",
                )

                popup.setOnMyClickListener(object : OnClickFastListener() {
                    override fun onFastClick(view: View?) {
                        when (view?.id) {
                            R.id.ok_tv -> {
                                // The official layout for mode 3 is fetched with code 4114.
                                // updateGameConfigInfo shows it as a mode-3 layout in edit state,
                                // or an empty one when the reply has no config.
                                HttpUtils.requestVbDetail(
                                    this@SlyVideoView, mConnectInfo?.token, mConnectBean?.gameId ?: 0L,
                                    3, 4114
                                )
                            }
                        }
                    }
                })

                // This popup is shown directly through showPopup, unlike the other confirmations,
                // which go through the XPopup builder.
                popup.showPopup()
            }

        }
    }

    /**
     * Runs on the main thread after the first frame. It enables capture, prepares the keyboard in
     * fullscreen, shows overlay keys if the observer asks for that, and reports either a reconnect
     * success or the first frame.
     */
    private fun handleFirstFrameRendered() {
        inputCaptureProvider?.enableCapture()
        if (mCurrentIsFullscreen) {
            showKeyboard(false)
        }
        if (mEventObserver != null && mEventObserver!!.getFirstFrameShowVk()) {
            showVirtualKey()
        }

        // Load state 1 comes from reconnectGame and switchVideoH264, so their first new frame
        // counts as a reconnect success.
        if (mLoadState == 1) {
            mEventObserver?.onSuccess(AppUtils.getJSONObject(RECONNECT_CODE, "重连成功"))
        } else {
            mEventObserver?.onFirstFrameRendered(JSONObject())
            // For a back-to-game start, the first frame also ends the 240 s connect timeout.
            if (mConnectInfo?.isBackGame() == true) {
                mHandler.removeMessages(CONNECT_TIMEOUT)
            }
        }

        mHandler.removeMessages(LOADING_TIME)
    }

    /**
     * Stores the new stream size, rebuilds the touch contexts that depend on it, and forwards the
     * change.
     */
    private fun handleFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {

        mVideoWidth = videoWidth.toFloat()
        mVideoHeight = videoHeight.toFloat()
        initTouchContext()
        mEventObserver?.onFrameResolutionChanged(videoWidth, videoHeight, rotation)
    }

    /**
     * Runs on the main thread. CONNECTED clears the loading and retry timeouts and the connecting
     * flag. FAILED reports VIDEO_CONNECT_FAIL_CODE. Other states only update mConnectionState,
     * which the caller has already done.
     */
    private fun handleConnectionChange(newState: PeerConnection.PeerConnectionState?) {

        when (newState) {
            PeerConnection.PeerConnectionState.CONNECTED -> {
                mHandler.removeMessages(LOADING_TIME)
                mHandler.removeMessages(RETRY_WEBRTC_CONNECT)
                mEventObserver?.onWebrtcConnected(JSONObject())
                mWebrtcConnecting = false
                if(connectLocalMachine){
                    val task = StartUpSuccessRunnable(this)
                    mHandler.postDelayed(task, 1000L)
                }
            }
            PeerConnection.PeerConnectionState.FAILED -> {
                mEventObserver?.onOtherException(AppUtils.getJSONObject(VIDEO_CONNECT_FAIL_CODE, "您的网络连接异常，请稍后尝试"))
                mWebrtcConnecting = false
            }
            else -> {}
        }
    }

    /**
     * Routes data-channel messages by their numeric type. All values arrive as strings and are
     * parsed with toInt. Types with no branch, and null types, are ignored.
     */
    private fun handleMessage(data: Map<String, Any?>) {
        when ((data["type"] as String?)?.toInt()) {
            // ret 0 triggers the next heartbeat message. 1000 reports a failed check and tracks
            // boot result 2, 1001 reports another client, and 1002 destroys the session.
            270532609 -> {
                if ((data["ret"] as String?)?.toInt() == 0) {
                    mHandler.sendEmptyMessage(HEARTBEAT_TIME)
                } else {
                    when ((data["ret"] as String?)?.toInt()) {
                        1000 -> {
                            mEventObserver?.onOtherException(AppUtils.getJSONObject(CONNECT_CHECK_FAIL_CODE,
                                "校验失败"))
                            TrackDssp.trackEvent(getCludGameSdkBoot(2, 12))
                        }
                        1001 -> {
                            mEventObserver?.onOtherException(AppUtils.getJSONObject(OTHER_CLIENT_CONNECT_CODE,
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
                // Game state: 10000 means restarting too often, 100 or 403 means started, 302 or
                // 303 a load failure, 400 a load success, and 401 game over unless a restart is in
                // progress (mLoadState 3).
                when ((data["state"] as String?)?.toInt()) {
                    10000 -> {
                        mEventObserver?.onFailed(AppUtils.getJSONObject(RESTART_GAME_CODE,
                            "重启操作过于频繁，请稍后重试"))
                    }
                    100, 403 -> {
                        // With an extension set, state 100 is skipped and only 403 counts as
                        // started. Without an extension both count. Starting clears both timeouts,
                        // unmutes, tracks boot result 0 and asks for booster data.
                        if (!(mConnectInfo?.getExtension() != null && (data["state"] as String?)?.toInt() == 100)) {
                            mHandler.removeMessages(CONNECT_TIMEOUT)
                            mHandler.removeMessages(LOADING_TIME)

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
                        if (mLoadState == 3) {
                            return
                        }
                        mEventObserver?.onOtherException(AppUtils.getJSONObject(GAME_OVER_CODE, "游戏结束"))
                    }
                }
            }
            270532617 -> {
                // tip_type 1 reports idle time and 2 reports a timeout. A missing tip_type throws
                // on !!.
                if ((data["tip_type"] as String?)?.toInt()!! == 1) {
                    mEventObserver?.onLongTimeNoOperation(JSONObject())
                } else {
                    if ((data["tip_type"] as String?)?.toInt()!! == 2) {
                        mEventObserver?.onOtherException(AppUtils.getJSONObject(OPERATE_TIMEOUT_CODE,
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
                (data["data"] as String?)?.let { mEventObserver?.onGameBoosterNodeData(it) }
            }
            270532887 -> {
                (data["data"] as String?)?.let { mEventObserver?.onGameToClientMessage(JSONObject(it)) }
            }

            270532892 -> {
                (data["data"] as String?)?.let { mEventObserver?.onClipboardDataMessage(it) }
            }

            // Types that need no handling here
            270532613, 270532614, 270532618, 270532875 -> {}

            270532623 -> {
                // ret 0 resets mPadId to -1, so checkInsertGamePad can request a new pad and
                // pad-only checks stop passing.
                if ((data["ret"] as String?)?.toInt() == 0) {
                    mPadId = -1
                }
            }

            270532889 -> {
                LogUtils.i("webrtc", "ANSWER_SHOW_SOFT_INPUT")
                // A remote soft-input request is honoured only within 1000 ms of the user's last
                // touch down or up. A touch at t = 0 and a request at t = 800 ms shows the input,
                // while 1200 ms does not.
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
                // Missing rumble fields default to -1 before being passed on.
                controllerHandler?.handleRumble(
                    0,
                    (data["interval"] as String?)?.toLong() ?: -1,
                    ((data["left_speed"] as String?)?.toInt() ?: -1).toShort(),
                    ((data["right_speed"] as String?)?.toInt() ?: -1).toShort()
                )
            }
        }

    }

    /**
     * Cancels the pending stick send, sends a centred stick and clears the stick state, so the
     * next press starts fresh.
     */
    private fun releaseGamePad() {
        LogUtils.i("ttx", "checkCurrentGamePadMode: up")
        mHandler.removeMessages(SEND_GAME_PAD_TIME)
        sendPadRockerMessage(type, 0, 0)
        mInnerCenterX = 0f
        mInnerCenterY = 0f
        mTouchDownX = 0f
        mTouchDownY = 0f
    }

    /**
     * Removes from both the list and the layout, keeping the two in step for index-based removal.
     */
    internal fun removeAjView(view: BaseFloatView){
        virtualViews.remove(view)
        removeView(view)
    }

    /**
     * Hides both full-area sticks and removes all overlay keys by index from mChildCount.
     * Exceptions are swallowed, and in that case the list is not cleared.
     */
    private fun removeAllVirtualViews() {
        LogUtils.i("ttx", "removeAllVirtualViews: virtualViews.size:${virtualViews.size}")
        try {
            mRockerTouchView.visibility = View.GONE
            mLeftRockerTouchView.visibility = View.GONE
            if (virtualViews.size > 0){
                removeViews(mChildCount,virtualViews.size)
                virtualViews.clear()
            }
        }catch (_: Exception){

        }
    }

    /**
     * Boot type 2 marks a back-to-game start. The 240 s CONNECT_TIMEOUT begins here and is removed
     * on success, on error or in destroy.
     */
    private fun requestConnectInfo() {
        mBootType = if (mConnectInfo?.isBackGame == true) 2 else 1
        startGameTime = System.currentTimeMillis()
        mHandler.sendEmptyMessageDelayed(CONNECT_TIMEOUT, 240000L)
        HttpUtils.requestConnectInfo(
            this,
            mConnectInfo?.token,
            mConnectInfo?.acid ?: 0L,
            mConnectInfo?.serial,
            mConnectInfo?.viewType,
            REQUEST_CONNECT_INFO
        )
    }

    /**
     * Picks the layout key and fetches its content. A key from the connect info wins. With no
     * cached config the key becomes "official_2" when hotVb is 2 and pads are supported, otherwise
     * "official_1".
     */
    private fun requestGameConfig() {
        val curGameConfigInfo = getGameConfigInfo()
        mConnectInfo?.currentUseVkKey?.let {
            curGameConfigInfo?.currentUseKey = it
            saveGameConfigInfo(curGameConfigInfo)
        }

        if (TextUtils.isEmpty(
                AppUtils.getGameConfigInfoJson(
                    mConnectInfo?.userId.toString(),
                    mConnectBean?.gameId.toString()
                )
            )) {
            // 表示没有数据
            if (mConnectBean?.hotVb == 2 && mConnectBean?.supportGamePad == true){
                saveGameConfigInfo(
                    curGameConfigInfo?.apply {
                        currentUseKey = String.format("%s_%s", "official", 2)
                    }
                )
            }else{
                saveGameConfigInfo(
                    curGameConfigInfo?.apply {
                        currentUseKey = String.format("%s_%s", "official", 1)
                    }
                )
            }

        } else {

            // With a cached config but no key, virtualKeyboard refines the default: 1 hides keys,
            // 3 uses "official_2" and 4 clears the key.
            if (TextUtils.isEmpty(curGameConfigInfo?.currentUseKey)) {
                curGameConfigInfo?.currentUseKey = String.format("%s_%s", "official", 1)

                when (curGameConfigInfo?.virtualKeyboard) {
                    1 -> {
                        curGameConfigInfo.keyHide = true
                    }
                    3 -> {
                        curGameConfigInfo.currentUseKey = String.format("%s_%s", "official", 2)
                    }
                    4 -> {
                        curGameConfigInfo.currentUseKey = null
                    }
                }

                if (curGameConfigInfo?.configMap == null) {
                    curGameConfigInfo?.configMap = hashMapOf()
                }

                saveGameConfigInfo(curGameConfigInfo)

            }
        }

        // Official keys fetch their layout by the id after the underscore, so "official_2"
        // requests id 2. Personal keys are loaded by the observer instead.
        val needRequestDetail = curGameConfigInfo?.let {
            it.currentUseKey?.startsWith("official") ?: false
        } ?: false

        if (needRequestDetail) {
            val split = curGameConfigInfo!!.currentUseKey!!.split("_")
            val vbId = split[1].toInt()
            HttpUtils.requestVbDetail(
                this@SlyVideoView,
                mConnectInfo?.token,
                mConnectBean?.gameId ?: 0L,
                vbId,
                REQUEST_VB_DETAIL_ONE
            )
        } else {
            mEventObserver?.onLoadPersonalData(org.json.JSONObject())
        }
    }

    /**
     * Requests a pad for this session. The reply goes to updateShankControl together with
     * shankText, which is either a layout key or a base64 layout.
     */
    private fun requestShankControl(
        shankType: Int = 1,
        shankText: String = "",
        gameID: Int = 1,
        shankValue: Int = 0
    ) {
        HttpUtils.requestShankAdd(
            this,
            mConnectInfo?.token,
            gameID,
            mConnectInfo?.serial,
            shankType,
            shankText,
            REQUEST_ADD_PAD,
            shankValue
        )
    }

    /**
     * Restarts the stream without a new signal registration. It clears overlay keys, heartbeats
     * and capture, resets the surface with the current scale, decode and codec settings, and
     * restarts the video view.
     */
    internal fun retryConnect() {
        removeAllVirtualViews()
        mVideoView.stop()
        mHandler.removeMessages(HEARTBEAT_TIME)
        inputCaptureProvider?.destroy()

        val screenScaleType = this@SlyVideoView.globalGameConfig?.screenScaleType ?: 1
        val decodeType = this@SlyVideoView.globalGameConfig?.decodeType ?: 1
        mVideoView.resetSurfaceView(screenScaleType, decodeType, TextUtils.equals(mConnectBean?.hevc, "H265"))
        mVideoView.restart()
    }

    /**
     * Stored under the same user id and game id strings that getGameConfigInfo reads from.
     */
    private fun saveGameConfigInfo(info: GameConfigInfo?) {
        LogUtils.i("ttx", "saveGameConfigInfo:${info?.currentUseKey}, ${info?.configMap}")
        AppUtils.saveGameConfigInfo(
            info,
            mConnectInfo?.userId.toString(),
            mConnectBean?.gameId.toString()
        )
    }

    /**
     * Saves the layout being edited, preferring a pending mode change. An empty layout is refused
     * and the save button reset. A new layout asks for a name first, and an existing one is sent
     * to the observer with its mode and configId.
     */
    private fun saveVirtualKey() {
        (mChangeCustomKeyBean ?: mCustomKeyBean)?.let { bean ->
            val list = ArrayList<VirtualKey>()
            for (view in virtualViews) {
                list.add(covertVirtualKey(view))
            }
            if (list.size == 0) {
                showToast("\u8bf7\u6700\u5c11\u6dfb\u52a0\u4e00\u4e2a\u6309\u952e")
                mCvkSave.isEnabled = true
                mCvkSave.text = "\u4fdd\u5b58"
                return
            }
            if (bean.configId == null) {
                // 新配置先让用户命名再保存
                val popup = SetVbNamePopup(context)
                popup.setOnMyClickListener(SlyVideoViewSaveVirtualKeyClick(popup, this, list, bean))
                popup.showPopup()
            } else {
                mEventObserver?.onSaveMyVb(JSONObject().apply {
                    put("config", AppUtils.fromVkList(list))
                    put("mode", bean.mode)
                    put("configId", bean.configId)
                })
            }
        }
    }

    // 302 发送左摇杆, 其它发送右摇杆
    internal fun sendPadRockerMessage(rockerType: Int, x: Short, y: Short) {
        if (rockerType == 302) {
            mVideoView.sendDcMessage(
                NetworkByteOrderUtils.sendUpdatePadMessage(2097168, mPadId, 131072, x, 0, 0, 0, 0, 0, 0)
            )
            mVideoView.sendDcMessage(
                NetworkByteOrderUtils.sendUpdatePadMessage(2097168, mPadId, 262144, 0, y, 0, 0, 0, 0, 0)
            )
        } else {
            mVideoView.sendDcMessage(
                NetworkByteOrderUtils.sendUpdatePadMessage(2097168, mPadId, 524288, 0, 0, x, 0, 0, 0, 0)
            )
            mVideoView.sendDcMessage(
                NetworkByteOrderUtils.sendUpdatePadMessage(2097168, mPadId, 1048576, 0, 0, 0, y, 0, 0, 0)
            )
        }
    }

    /**
     * Asks the remote side to reconnect over the signal socket. It restarts the loading timeout at
     * 60 s, marks boot type 5 and resets stored RTC stats.
     */
    private fun sendReconnectMsg(showReconnectLoadingPop: Boolean = false) {
        mSocketManager?.sendForwardMessage(mConnectBean?.sessionId, JsonObject().apply {
            addProperty("sly_op", "reconnect")
        }.toString())

        mHandler.removeMessages(COUNT_TIME)
        mHandler.removeMessages(LOADING_TIME)
        mHandler.sendEmptyMessageDelayed(LOADING_TIME, 60000L)

        startGameTime = System.currentTimeMillis()
        mBootType = 5
        mEventObserver?.onReconnectGameStart(org.json.JSONObject().apply {
            put("showWebrtcConnectLoading", showReconnectLoadingPop)
        })
        mLastRtcStatsMap.clear()
    }

    // 切换自定义键盘模式
    private fun setCvkMode() {
        // Mode 1 shows the mouse/rocker and keyboard add buttons. Any other mode, including no
        // layout, shows the gamepad ones. The merge-only controls are hidden.
        when ((mChangeCustomKeyBean ?: mCustomKeyBean)?.mode) {
            1 -> {
                mCvkMouseRocker.visibility = View.VISIBLE
                mCvkKeyboard.visibility = View.VISIBLE
                mCvkGamePad.visibility = View.GONE
                mCvkKeyboardMouse.visibility = View.GONE
            }
            else -> {
                mCvkMouseRocker.visibility = View.GONE
                mCvkKeyboard.visibility = View.GONE
                mCvkGamePad.visibility = View.VISIBLE
                mCvkKeyboardMouse.visibility = View.VISIBLE
            }
        }
        mCvkCombinationKey.visibility = View.VISIBLE
        mCvkKeyWheel.visibility = View.VISIBLE
        mCvkMore.visibility = View.VISIBLE
        mCvkHead.visibility = View.VISIBLE
        mCvkCommon.visibility = View.GONE
        mCvkInfo.visibility = View.GONE
    }

    /**
     * Keeps the observer informed of every status change.
     */
    private fun setMStatus(status: Int) {
        mStatus = status
        mEventObserver?.onVirtualKeyStatus(mStatus)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun setWebrtcVideoFocus(){
        // Focus with highlighting turned off is needed before requestPointerCapture can succeed.
        // defaultFocusHighlightEnabled is why this needs API 26.
        mVideoView.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            defaultFocusHighlightEnabled = false
            requestFocus()
        }
    }

    /**
     * 动态虚键
     */
    private fun showVirtualKey(dynamicBean: CustomKeyBean? = null, mStatus: Int = 1) {
        // The parameter mStatus shadows the field and is the status to set. The early returns
        // leave existing keys in place, while returns after the removal leave the screen empty.
        LogUtils.i("wwj", "showVirtualKey, $dynamicBean, $mStatus")
        if (!mCurrentIsFullscreen) {
            return
        }

        mConnectInfo?.let {
            if (it.isConnectVkPad) {
                return
            }
        }
        if (AppUtils.isTVOrCar()) {
            return
        }

        //移除所有虚拟视图，重新添加
        removeAllVirtualViews()
        // A missing config or the global hide switch leaves no keys after the removal above.
        val gameConfigInfo = gameConfigInfo ?: return
        //全局开关，是否显示虚拟视图
        if (gameConfigInfo.isKeyHide) {
            return
        }
        //设置状态
        setMStatus(mStatus)
        //添加虚拟视图
        if (dynamicBean != null) {
            //自定义布局
            val config = dynamicBean.config ?: return
            // Custom layouts arrive as base64, which is decoded into the key list.
            val bytes = EncodeUtils.base64Decode(config)
            val vkList = AppUtils.toVkList(bytes)
            addVirtualKey(
                vkList,
                gameConfigInfo.keyTransparency,
                gameConfigInfo.isKeyIcon,
                gameConfigInfo.isKeyExplain
            )
        } else {
            //内置布局
            val currentUseKey = gameConfigInfo.currentUseKey ?: return
            LogUtils.i("wwj", "currentUseKey=$currentUseKey, ${gameConfigInfo.configMap}")
            // The part after the first underscore is the layout type. Gamepad layouts (2) are
            // built only after a pad is assigned in updateShankControl, so this only requests one.
            val id = currentUseKey.split("_")[1].toInt()
            if (id == 2) {
                requestShankControl(shankText = currentUseKey)
                return
            }
            // "official_1" shows the base64 layout stored under that key. A missing entry shows
            // nothing.
            val config = gameConfigInfo.configMap?.get(currentUseKey) ?: return
            LogUtils.i("wwj", "currentUseKey=$currentUseKey, config=$config")
            val bytes = EncodeUtils.base64Decode(config)
            val vkList = AppUtils.toVkList(bytes)
            addVirtualKey(
                vkList,
                gameConfigInfo.keyTransparency,
                gameConfigInfo.isKeyIcon,
                gameConfigInfo.isKeyExplain
            )
        }
    }

    /**
     * Releases the translated direction keys whose bits are clear in allChange: bit 1 for r, 2 for
     * r2, 4 for r3, 8 for r4. With allChange 5, r2 and r4 are released. Infix and binds tighter
     * than ==.
     */
    fun translatorPressUp(allChange: Int, r: Int, r2: Int, r3: Int, r4: Int) {
        try {
            if (0 == allChange and 1) //判断是否按下
            {
                val vkCode = mKeyboardUtil!!.getVkCode(r, true)
                mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendKeyboardMessage(
                        2097154,
                        vkCode, mKeyboardUtil!!.getScanCode(r), 0.toByte(), 0.toByte()
                    )
                )
            }
            if (0 == allChange and 2) //判断是否按下
            {
                val vkCode = mKeyboardUtil!!.getVkCode(r2, true)
                mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendKeyboardMessage(
                        2097154,
                        vkCode, mKeyboardUtil!!.getScanCode(r2), 0.toByte(), 0.toByte()
                    )
                )
            }
            if (0 == allChange and 4) //判断是否按下
            {
                val vkCode = mKeyboardUtil!!.getVkCode(r3, true)
                mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendKeyboardMessage(
                        2097154,
                        vkCode, mKeyboardUtil!!.getScanCode(r3), 0.toByte(), 0.toByte()
                    )
                )
            }
            if (0 == allChange and 8) //判断是否按下
            {
                val vkCode = mKeyboardUtil!!.getVkCode(r4, true)
                mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendKeyboardMessage(
                        2097154,
                        vkCode, mKeyboardUtil!!.getScanCode(r4), 0.toByte(), 0.toByte()
                    )
                )
            }
        } catch (e: java.lang.Exception) {
            //ignore
        }
    }

    /**
     * When the game supports loopback audio, a microphone setting of 0 is raised to 1. Otherwise
     * the microphone is forced to 0.
     */
    private fun updateGlobalGameConfig() {
        val globalGameConfig = globalGameConfig
        //判断，是否支持录制环回
        if (mConnectBean?.supportGameAudio == 1) {
            if (globalGameConfig != null) {
                if (globalGameConfig.gameMicrophone == 0) {
                    globalGameConfig.gameMicrophone = 1
                }
            }
        } else {
            globalGameConfig?.gameMicrophone = 0
        }
        saveGlobalGameConfig(globalGameConfig)
    }

    /**
     * For a gamepad layout whose mouse model was never set by hand, a shank mouse status of 0 sets
     * the pad mouse model to 1.
     */
    private fun updateMouseModel() {
        val gameConfigInfo = gameConfigInfo ?: return
        val id = gameConfigInfo.currentUseKey?.split("_") ?: return
        if (id[1].toInt() == 2 && !gameConfigInfo.isManualSetMouseModel) {
            mConnectBean?.let {
                if (it.shankMouseStatus == 0) {
                    gameConfigInfo.gamePadMouseModel = 1
                    saveGameConfigInfo(gameConfigInfo)
                }
            }
        }
    }

    /**
     * Sends an absolute cursor move with scaled coordinates. For single stylus or eraser events it
     * drops moves within 20 px in the first 100 ms after a press, and hovers within 50 px in the
     * first 150 ms after a lift. A move from (500, 500) to (510, 505) after 80 ms is about 11 px
     * and is dropped.
     */
    private fun updateMousePosition(view: View, event: MotionEvent) {
        val x = event.getX(0)
        val y = event.getY(0)
        if (event.pointerCount == 1 && event.actionIndex == 0) {
            if (event.getToolType(0) == MotionEvent.TOOL_TYPE_ERASER || event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
                when (event.actionMasked) {
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE -> {
                        if (SystemClock.uptimeMillis() - lastAbsTouchDownTime <= 100L) {
                            if (sqrt((x - lastAbsTouchDownX).pow(2) + (y - lastAbsTouchDownY).pow(
                                    2
                                )) <= 20f
                            ) {
                                return
                            }
                        }
                    }

                    MotionEvent.ACTION_DOWN,
                    MotionEvent.ACTION_HOVER_MOVE,
                    MotionEvent.ACTION_HOVER_ENTER,
                    MotionEvent.ACTION_HOVER_EXIT -> {
                        //离开的时候延迟时间可以长点
                        if (SystemClock.uptimeMillis() - lastAbsTouchUpTime <= 150L && sqrt(
                                (x - lastAbsTouchUpX).pow(2) + (y - lastAbsTouchUpY).pow(2)
                            ) <= 50f
                        ) {
                            return
                        }
                    }
                }
            }
        }
        val videoWidthScale = mVideoWidth / mVideoView.getSurfaceViewWidth()
        val videoHeightScale = mVideoHeight / mVideoView.getSurfaceViewHeight()

        val deltaX = getDeltaX(x, videoWidthScale)
        val deltaY = getDeltaY(y, videoHeightScale)
        //分辨率变化，鼠标偏移
        mVideoView.sendDcMessage(
            NetworkByteOrderUtils.sendMouseMessage(
                2097419,
                2.toByte(),
                0.toByte(),
                deltaX,
                deltaY,
                if (currentMouseModel == 2) 0.toByte() else 1.toByte(),
                0.toByte()
            )
        )
    }

    /**
     * 更新摇杆位置以及摇杆状态
     *
     * @param event 事件
     */
    private fun updateMoveStatus(event: MotionEvent) {
        // Clamps the touch to mOutRadius around the reference point, converts the offset into a
        // stick value scaled by the formatted sensitivity, and sends it.
        val moveX = event.x
        val moveY = event.y
        val distance = getDistance(mTouchDownX, mTouchDownY, moveX, moveY)
        if (distance < mOutRadius) {
            //如果小球中心点小于摇杆半径，则将摇杆绘制成当前触摸点坐标位置
            mInnerCenterX = moveX
            mInnerCenterY = moveY
        } else {
            //按距离比例计算摇杆边缘在x、y方向上的偏移
            val offsetX = abs(moveX - mTouchDownX) / distance * mOutRadius
            val offsetY = mOutRadius * (abs(moveY - mTouchDownY) / distance)
            //设置摇杆位置，使其处于手指触摸方向的摇杆边缘，并跟随手指移动
            if (moveX >= mTouchDownX && moveY >= mTouchDownY) {
                mInnerCenterX = mTouchDownX + offsetX
                mInnerCenterY = mTouchDownY + offsetY
            } else if (moveX < mTouchDownX && moveY >= mTouchDownY) {
                mInnerCenterX = mTouchDownX - offsetX
                mInnerCenterY = mTouchDownY + offsetY
            } else if (moveX >= mTouchDownX && moveY < mTouchDownY) {
                mInnerCenterX = mTouchDownX + offsetX
                mInnerCenterY = mTouchDownY - offsetY
            } else {
                mInnerCenterX = mTouchDownX - offsetX
                mInnerCenterY = mTouchDownY - offsetY
            }
        }
        //根据小球位置处理xy返回值 y轴向下移动位移为负值，向上移动为正，最后值要取反
        val sensity = AppUtils.formatMouseSensity(gameConfigInfo?.mouseSensity ?: 0.0f)
        val lenX =
            (((mInnerCenterX - mTouchDownX) / mOutRadius * 32768 * sensity).toInt()).toShort()
        val lenY =
            (((mInnerCenterY - mTouchDownY) / mOutRadius * 32768 * sensity).toInt().inv()).toShort()
        sendPadRockerMessage(type, lenX, lenY)
        // The reference point jumps to the current event, so the next packet measures only new
        // motion.
        mInnerCenterX = event.x
        mInnerCenterY = event.y
        mTouchDownX = event.x
        mTouchDownY = event.y
        LogUtils.i("wwj", "updateMoveStatus: distance=$distance, lenX=$lenX, lenY=$lenY, sensity=$sensity")
    }

    /**
     * Opens the keyboard combination picker. kpvn is the key being edited, or null when adding a
     * new combination.
     */
    fun showZhj(kpvn: KeyPressViewNew? = null) {
        ZhjKeyboardPopup(context).apply {
            setOnKeyClickListener(SlyVideoViewZhjListener(this, this@SlyVideoView, kpvn))
        }.also {
            it.showPopup()
        }
    }

    /**
     * Gamepad version of showZhj, with the same meaning for kpvn.
     */
    fun showGamePadZhj(kpvn: KeyPressViewNew? = null) {
        ZhjGamePadPopup(context).apply {
            setOnZhjGamePadListener(SlyVideoViewGamePadZhjListener(this, this@SlyVideoView, kpvn))
        }.also {
            it.showPopup()
        }

    }

    /**
     * Each chosen key becomes a new type 100 keyboard key. The switch action opens the
     * mouse/rocker popup.
     */
    private fun showKeyboardPopup(fromMouse: Boolean = false) {
        KeyboardPopup(context, fromMouse).apply {
            setOnKeyClickListener(object : KeyboardPopup.OnKeyClickListener {

                override fun onClick(v: View?) {
                    showMouseRockerPopup(true)
                }

                override fun onKey(keyCode: Int) {
                    addKeyboard(100, keyCode)
                }
            })
        }.also {
            it.showPopup()
        }
    }

    /**
     * Items 01 to 07 add rockers 300 and 301 and mouse keys 200 to 204. The keyboard item replaces
     * this popup with the keyboard popup.
     */
    private fun showMouseRockerPopup(fromKeyboard: Boolean = false) {
        MouseRockerPopup(context, fromKeyboard).apply {
            setOnMyClickListener(object : OnMyClickListener {
                override fun onClick(v: View?) {
                    when (v?.id) {
                        R.id.mr_item_01 -> {
                            clickWheel(300)
                        }

                        R.id.mr_item_02 -> {
                            clickWheel(301)
                        }

                        R.id.mr_item_03 -> {
                            clickMouse(200)
                        }

                        R.id.mr_item_04 -> {
                            clickMouse(201)
                        }

                        R.id.mr_item_05 -> {
                            clickMouse(202)
                        }

                        R.id.mr_item_06 -> {
                            clickMouse(203)
                        }

                        R.id.mr_item_07 -> {
                            clickMouse(204)
                        }

                        R.id.keyboard_tv -> {
                            dismiss()
                            showKeyboardPopup(true)
                        }
                    }
                }

            })
        }.also {
            it.showPopup()
        }
    }

    /**
     * Vibrates for 30 ms when key vibration is on. A missing config or vibrator leaves it silent,
     * because the exception is caught.
     */
    fun vibrate() {
        try {
            val gameConfigInfo = gameConfigInfo
            if (null != mVibrator) {
                if (gameConfigInfo!!.isKeyVibrate) {
                    mVibrator?.vibrate(30)
                }
            }

        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * 发送虚拟机遥感信息
     * @param deviceId  Int  设备ID
     */
    fun addRemoteShank(deviceId: Int) {
        // Requests a pad for each new controller device. Devices already mapped are skipped, and
        // devices with no player id in the observer's map send no request.
        LogUtils.i("wwj", "addRemoteShank deviceId=$deviceId")
        if (mRemotePlayers.containsKey(deviceId)) {
            return
        }
        mEventObserver?.getConnectGamePadMap()?.get(deviceId)?.let {
            requestShankControl(gameID = it, shankValue = deviceId);
            LogUtils.i("wwj", "addRemoteShank deviceId=$deviceId  playerId=$it")
        }
    }

    @Throws(JSONException::class)
    fun back() { //通知云端退出到后台界面
        mLoadState = 2
        mVideoView.sendDcMessage(NetworkByteOrderUtils.sendBackHomeMessage(2097162))
        sendReconnectMsg()
    }

    /**
     * 绑定联机游戏
     * */
    fun bindOnlineGame(mConnectInfo: ConnectInfo?) {
        // Clears the remote player map and adopts the new connect info, with "Bearer " prepended
        // to its token.
        LogUtils.i("wwj", "bindOnlineGame acId=${mConnectInfo?.acid}")
        mRemotePlayers.clear()
        mConnectInfo?.let {
            it.token = "Bearer ${it.token}"
        }
        this.mConnectInfo = mConnectInfo
        mConnectBean?.acid = mConnectInfo?.acid ?: 0L
    }

    /**
     * Requests a pad for keyboard-and-mouse layouts ("official_1" style keys) when the game
     * supports pads and none is assigned yet.
     */
    fun checkInsertGamePad() {
        if (mPadId != -1) {
            return
        }
        val currentUseKey = gameConfigInfo?.currentUseKey ?: return
        val id = currentUseKey.split("_")
        if (id[1].toInt() == 1) {
            mConnectBean?.let {
                if (it.supportGamePad) {
                    requestShankControl(shankText = "")
                }
            }
        }
    }

    /**
     * Enters customisation. The bean becomes either a pending mode change or the current layout,
     * merge selection is cleared and the header is shown. Layouts without a configId get the
     * official content, from cache when possible.
     */
    fun customSet(customKeyBean: CustomKeyBean, isChangeModel: Boolean = false) {
        LogUtils.i("dev", "customSet isChangeMode=$isChangeModel")
        mEventObserver?.onShowHideFloatBall(false)

        if (isChangeModel) {
            this.mChangeCustomKeyBean = customKeyBean
        } else {
            this.mCustomKeyBean = customKeyBean
        }
        mergeVkList.clear()

        // 进入自定义键位
        setCvkMode()
        if (customKeyBean.configId == null) {
            // 空的，获取官方键位
            mMoreItems = (if (customKeyBean.mode == 1) {
                arrayOf("切换至手柄模式", "还原默认")
            } else {
                arrayOf("切换至键鼠模式", "还原默认", "初始化手柄按键")
            })

            var config: String? = null
            val gameConfigInfo = getGameConfigInfo()
            val configMap = gameConfigInfo?.configMap
            if (gameConfigInfo != null && configMap != null) {
                val key = String.format("%s_%s", "official", customKeyBean.mode)
                config = configMap[key]
            }

            // If nothing is cached for "official_<mode>", the layout is fetched with
            // REQUEST_VB_DETAIL_THREE, and that reply or its error shows it.
            if (TextUtils.isEmpty(config)) {
                val token = mConnectInfo?.token
                HttpUtils.requestVbDetail(
                    this,
                    token,
                    mConnectBean?.gameId ?: 0L,
                    customKeyBean.mode,
                    REQUEST_VB_DETAIL_THREE
                )
            } else {
                customKeyBean.config = config
                showVirtualKey(customKeyBean, 2)
            }
        } else {
            mMoreItems = (if (customKeyBean.mode == 1) {
                arrayOf("设置按键名称", "切换至手柄模式", "还原默认", "删除按键")
            } else {
                arrayOf("设置按键名称", "切换至键鼠模式", "还原默认", "初始化手柄按键", "删除按键")
            })

            showVirtualKey(customKeyBean, 2)
        }
    }

    fun getArchiveListData(shareNo: String) {
        val token = mConnectInfo?.token
        // Requires connect info, and throws when it is null.
        val acid = mConnectInfo!!.acid
        HttpUtils.requestGameSdkGf(
            this,
            token,
            acid,
            mConnectInfo?.serial, shareNo,
            REQUEST_GAME_FILE
        )
    }

    /**
     * Re-read from storage on every access, so callers that change it must save it back.
     */
    @get:JvmName("gameConfigInfo")
    val gameConfigInfo: GameConfigInfo? get() = getGameConfigInfo()

    internal fun getCurrentMouseModel() = currentMouseModel

    /**
     * Keys are built with toString on possibly null values, so without connect info the lookup
     * uses "null" as the user or game id.
     */
    fun getGameConfigInfo(): GameConfigInfo? {
        val uid = mConnectInfo?.userId.toString()
        val gameId = mConnectBean?.gameId.toString()
        return AppUtils.getGameConfigInfo(uid, gameId)
    }

    /**
     * Leaves customisation after a delete: reloads the layout in use, hides the header and shows
     * the float ball.
     */
    fun deleteMyVbSuccess() {
        LogUtils.i("dev", "deleteMyVbSuccess")
        showVirtualKey()

        mCvkHead.visibility = View.GONE
        mEventObserver?.onShowHideFloatBall(true)
    }

    /**
     * Applies a settings change: recaptures the pointer, saves and announces the config, and
     * rebuilds the touch contexts for new sensitivity or mouse model.
     */
    fun dismiss(info: GameConfigInfo?) {
        postRequestPointerCapture()
        cacheGameConfig(info)
        initTouchContext()
    }

    override fun end(code: Int) {
        // Only the save-config request re-enables the save button on completion.
        when (code) {
            SAVE_GAME_CONFIG -> {
                mCvkSave.isEnabled = true
                mCvkSave.text = "保存"
            }
        }
    }

    override fun error(throwable: Throwable?, requestCode: Int) {
        // Failures are routed by request code. Connect-info failures cancel the connect timeout,
        // report GET_CONNECT_INFO_FAIL_CODE for API errors or GET_CONNECT_INFO_ERROR_CODE
        // otherwise, and track boot result 1. Unlisted codes show a toast.
        when (requestCode) {
            REQUEST_CONNECT_INFO -> {
                mHandler.removeMessages(CONNECT_TIMEOUT)
                val code = if (throwable is ApiException) {
                    GET_CONNECT_INFO_FAIL_CODE
                } else {
                    GET_CONNECT_INFO_ERROR_CODE
                }
                mEventObserver?.onConnectFailed(AppUtils.getJSONObject(code, throwable?.message))

                if (throwable is ApiException) {
                    TrackDssp.trackEvent(
                        getCludGameSdkBoot(
                            1, throwable.errorCode, throwable.message
                        )
                    )
                } else {
                    TrackDssp.trackEvent(getCludGameSdkBoot(1, 10, throwable?.message))
                }
            }

            REQUEST_GAME_FILE -> {
                mEventObserver?.onFailed(
                    AppUtils.getJSONObject(GAME_LOAD_FILE_CODE, throwable?.message)
                )
            }

            REQUEST_SAVE_ARCHIVE -> {
                mEventObserver?.onFailed(AppUtils.getJSONObject(SAVE_ARCHIVE_CODE, throwable?.message))
            }

            REQUEST_LOAD_ARCHIVE -> {
                mHandler.removeMessages(LOADING_TIME)
                mEventObserver?.onFailed(AppUtils.getJSONObject(LOAD_ARCHIVE_CODE, throwable?.message))
            }

            REQUEST_ADD_PAD -> {
            }

            REQUEST_USE_ARCHIVE_TYPE -> {
                mEventObserver?.onFailed(AppUtils.getJSONObject(USE_ARCHIVE_TYPE_CODE, throwable?.message))
            }

            // If the official layout cannot be fetched for a gamepad-mode layout, the bundled
            // hand_shank.json defaults are used. The layout is shown either way.
            REQUEST_VB_DETAIL_THREE -> {
                LogUtils.i("dev", "error: REQUEST_VB_DETAIL_THREE")
                val customKeyBean = mCustomKeyBean
                if (customKeyBean?.mode == 2) {
                    val handShankMap =
                        FileUtils.readInputStream(context.assets.open("hand_shank.json"), "utf-8")
                    customKeyBean.config = AppUtils.fromVkList(AppUtils.getDefaultHandShank(handShankMap))
                }
                showVirtualKey(mCustomKeyBean, 2)
            }

            REQUEST_MY_VB_LIST_TWO -> {
                mEventObserver?.onFailed(AppUtils.getJSONObject(4115, throwable?.message))
            }

            else -> {
                if (throwable is ApiException) {
                    showToast(throwable.message)
                } else {
                    showToast("服务器开小差，请稍候重试")
                }
            }
        }
    }

    override fun handleKeyDown(event: KeyEvent): Boolean {
        // Only capture input if we're in game
        if (!mCurrentIsFullscreen) {
            return false
        }
        if (!mStartUpSuccess) {
            return false
        }

        val flags = event.flags
        // Keys from on-screen or virtual hard buttons are left to the system.
        if (flags and KeyEvent.FLAG_VIRTUAL_HARD_KEY != 0) {
            return false
        }
        // With mouseNavButtons off, a mouse BACK key is sent as a right-button press (button 2)
        // and consumed, so it does not close the screen.
        if (!mouseNavButtons && (event.source == InputDevice.SOURCE_MOUSE || event.source == InputDevice.SOURCE_MOUSE_RELATIVE) &&
            (event.keyCode == KeyEvent.KEYCODE_BACK)
        ) {
            val mMouseModel = getCurrentMouseModel()
            mVideoView.sendDcMessage(
                NetworkByteOrderUtils.sendMouseMessage(
                    2097419,
                    1,
                    2,
                    0.toShort(),
                    0.toShort(),
                    if (mMouseModel == 2) 0 else 1,
                    1.toByte()
                )
            )
            //屏蔽back
            return true
        }

        // Controller buttons are tried first. Keys the controller handler declines fall through to
        // keyboard translation.
        var i = if (ControllerHandler.isGameControllerDevice(event.device)) {
            //处理手柄
            controllerHandler!!.handleButtonDown(event)
        } else {
            false
        }

        //处理键鼠
        if (!i) {
            val translateEvent = KeyboardTranslator.translate(event.keyCode)
            // Translation result 0 means the key has no mapping, and the event is left unconsumed.
            if (translateEvent == 0) {
                // Ignore key codes we don't know about
                i = false
            } else {
                if (handleSpecialKeys(event.keyCode, true)) {
                    i = true
                } else if (!grabbedInput) {
                    // Not grabbing
                    i = false
                } else {
                    // The press goes out with the flag 1. handleKeyUp sends the matching 0.
                    val vk = mKeyboardUtil!!.getVkCode(translateEvent)

                    mVideoView.sendDcMessage(
                        NetworkByteOrderUtils.sendKeyboardMessage(
                            2097154,
                            vk,
                            mKeyboardUtil!!.getScanCode(translateEvent),
                            1,
                            0
                        )
                    )
                    i = true
                }
            }
        }
        return i
    }

    /**
     * Mirror of handleKeyDown, with the same gates and routing. It releases the mouse right button
     * and keys, and calls getVkCode with true as the other release paths do.
     */
    override fun handleKeyUp(event: KeyEvent): Boolean {
        // Only capture input if we're in game
        if (!mCurrentIsFullscreen) {
            return false
        }
        if (!mStartUpSuccess) {
            return false
        }

        val flags = event.flags
        if (flags and KeyEvent.FLAG_VIRTUAL_HARD_KEY != 0) {
            return false
        }

        /*处理鼠标上的返回键*/
        if (!mouseNavButtons && (event.source == InputDevice.SOURCE_MOUSE || event.source == InputDevice.SOURCE_MOUSE_RELATIVE) &&
            (event.keyCode == KeyEvent.KEYCODE_BACK)
        ) {
            val mMouseModel = getCurrentMouseModel()
            mVideoView.sendDcMessage(
                NetworkByteOrderUtils.sendMouseMessage(
                    2097419,
                    1,
                    2,
                    0.toShort(),
                    0.toShort(),
                    if (mMouseModel == 2) 0 else 1,
                    0.toByte()
                )
            )
            //屏蔽back
            return true
        }

        //处理手柄
        var i = if (ControllerHandler.isGameControllerDevice(event.device)) {
            controllerHandler!!.handleButtonUp(event)
        } else {
            false
        }

        //处理键鼠
        if (!i) {
            val translateEvent: Int = KeyboardTranslator.translate(event.keyCode)
            if (translateEvent == 0) {
                // Ignore key codes we don't know about
                i = false
            } else {
                if (handleSpecialKeys(event.keyCode, false)) {
                    i = true
                } else if (!grabbedInput) {
                    // Not grabbing
                    i = false
                } else {
                    val vk = mKeyboardUtil!!.getVkCode(translateEvent, true)
                    mVideoView.sendDcMessage(
                        NetworkByteOrderUtils.sendKeyboardMessage(
                            2097154,
                            vk,
                            mKeyboardUtil!!.getScanCode(translateEvent),
                            0,
                            0
                        )
                    )
                    i = true
                }
            }
        }
        return i
    }

    /**
     * Sends local clipboard text to the remote session. onDataChannel calls it with the observer's
     * text as soon as the channel opens.
     */
    fun copyToClipboard(clipboardText: String) {
        mVideoView.sendDcMessage(
            NetworkByteOrderUtils.sendClipboardMessage(
                2097436,
                clipboardText
            )
        )
    }

    /**
     * 继续游戏
     */
    fun continueGame() {
        // Sends a zero-delta mouse move, with the sixth value cleared in mouse model 2.
        val mMouseModel = getCurrentMouseModel()
        mVideoView.sendDcMessage(
            NetworkByteOrderUtils.sendMouseMessage(
                2097419,
                2,
                0,
                0.toShort(),
                0.toShort(),
                if (mMouseModel == 2) 0 else 1,
                0.toByte()
            )
        )
    }

    /**
     * 退出游戏
     */
    fun destroy() {
        // Tears the session down: overlay keys, timeouts, capture, controller listener, USB
        // binding, keyboard, stream and socket. The observer is set to null and the start guard
        // reset, so retryStartGame can call startGame afterwards. Any failure is printed and the
        // rest is skipped.
        try {
            removeAllVirtualViews()
            mHandler.removeMessages(CONNECT_TIMEOUT)
            mHandler.removeMessages(LOADING_TIME)
            mHandler.removeMessages(HEARTBEAT_TIME)
            mHandler.removeMessages(COUNT_TIME)
            mHandler.removeMessages(TOUCH_SEND_EVENT_TIME)
            mHandler.removeMessages(SEND_GAME_PAD_TIME)
            mHandler.removeMessages(GAME_OPT_SHOW_FLOAT_BALL)
            mHandler.removeMessages(RETRY_WEBRTC_CONNECT)

            inputCaptureProvider?.destroy()
            controllerHandler?.stop()
            controllerHandler?.let {
                (context.getSystemService(Context.INPUT_SERVICE) as InputManager).unregisterInputDeviceListener(
                    it
                )
            }
            if (boundToUsbDriverService) {
                boundToUsbDriverService = false
                connectedToUsbDriverService = false
                context.unbindService(usbDriverServiceConnection)
            }
            // The keyboard helper is released only when it is showing. Otherwise the instance is
            // kept.
            val isShowKeyboard = mKeyboardUtil != null && mKeyboardUtil!!.isShow()
            if (isShowKeyboard) {
                mKeyboardUtil?.dismiss()
                mKeyboardUtil = null
            }
            KeyboardUtils.hideSoftInput(this)
            mVideoView.stop()
            mConnectionState = null
            mLastRtcStatsMap.clear()

            mLoadState = 0
            this.mStartUpSuccess = false
            LogUtils.i("webrtc", "signal sendClose")
            mSocketManager?.disconnect()
            mSocketManager = null
            mEventObserver = null
            mStartGameTime = 0
            mWebrtcConnecting = false

            CacheMemoryUtils.getInstance().remove("special_set")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 按透明度等级设置所有虚拟键的透明度
     */
    fun keyTransparencyChanged(transparency: Int) {
        // Applies a transparency level to every overlay type. Level 10 gives alpha 255 - 50 = 205.
        if (virtualViews.size > 0) {
            for (v in virtualViews) {
                when (v) {
                    is KeyPressViewNew -> {
                        v.setAlpha(255 - transparency * 5)
                    }

                    is MouseViewNew -> {
                        v.setAlpha(255 - transparency * 5)
                    }

                    is VirtualRockerView -> {
                        v.setAlpha(255 - transparency * 5)
                    }

                    is NoRuleView -> {
                        v.setAlpha(255 - transparency * 5)
                    }

                    is VirtualWheelView -> {
                        v.setAlpha(255 - transparency * 5)
                    }

                    is VirtualToolbarView -> {
                        v.setAlpha(255 - transparency * 5)
                    }
                }
            }
        }
    }

    override fun onDataChannel() {
        // Runs when the data channel opens. It sends the screen size (long side first) with the
        // extension, then the connect packet with acid, platform, game id, sign and wallpaper. The
        // connect bean must be set, because it is dereferenced with !!.
        LogUtils.i("webrtc", "onDataChannel, ${ScreenUtils.getScreenWidth()}X${ScreenUtils.getScreenHeight()},${mConnectInfo?.extension}")
        val screenWidth = Math.max(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
        val screenHeight = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
        mVideoView.sendDcMessage(
            NetworkByteOrderUtils.sendExtensionData(
                2097432,
                screenWidth,
                screenHeight,
                mConnectInfo?.extension ?: ""
            )
        )
        mVideoView.sendDcMessage(
            NetworkByteOrderUtils.sendConnectMessage(
                2097153,
                mConnectBean!!.acid,
                mConnectBean!!.platformId,
                mConnectBean!!.gameId.toInt(),
                mConnectBean?.sign ?: "",
                SharedPreferencesManager.getInstance().wallpaper
            )
        )

        mEventObserver?.getClipboardData()?.let { copyToClipboard(it) }

        mHandler.removeMessages(COUNT_TIME)
        // Virtual-pad sessions drop overlay keys, enter status 1 and request the gamepad layout.
        // All others start COUNT_TIME after one second.
        if (mConnectInfo?.isConnectVkPad == true) {
            removeAllVirtualViews()
            setMStatus(1)
            requestShankControl(shankText = String.format("%s_%s", "official", 2))
        } else {
            mHandler.sendEmptyMessageDelayed(COUNT_TIME, TimeUnit.SECONDS.toMillis(1))
        }
    }

    override fun onFirstFrameRendered() {
        LogUtils.i("webrtc", "onFirstFrameRendered")

        // Rendering callbacks are posted to the main thread before touching views.
        post {
            handleFirstFrameRendered()
        }
    }

    override fun onMessage(response: Map<String, String>) {
        post {
            handleMessage(response)
        }
    }

    override fun onConnectionChange(state: PeerConnection.PeerConnectionState?) {
        LogUtils.i("webrtc", "onConnectionChange: ${state?.name}")
        // The state is stored at once so that other checks do not wait for the posted handler.
        mConnectionState = state?.name

        post {
            handleConnectionChange(state)
        }
    }

    /**
     * Listener entry points on the video view and view-level overrides all go through
     * handleMotionEvent. The overrides fall back to the superclass when it declines.
     */
    override fun onGenericMotion(v: View?, event: MotionEvent): Boolean {
        LogUtils.i("wwj", "onGenericMotion")
        return handleMotionEvent(v, event)
    }

    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        LogUtils.i("wwj", "onGenericMotionEvent")
        return handleMotionEvent(null, event) || super.onGenericMotionEvent(event)
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        LogUtils.i("wwj", "onTouch")
        return handleMotionEvent(v, event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        LogUtils.i("wwj", "onTouchEvent")
        return handleMotionEvent(null, event) || super.onTouchEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        LogUtils.i("wwj", "onKeyDown: keyCode=$keyCode")
        // Passes the event with !!, so a null KeyEvent throws.
        return handleKeyDown(event!!) || super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        LogUtils.i("wwj", "onKeyUp: keyCode=$keyCode")
        return handleKeyUp(event!!) || super.onKeyUp(keyCode, event)
    }

    fun postRequestPointerCapture() {
        LogUtils.i("wwj", "postRequestPointerCapture")
        // Waits 500 ms, then, on API 26 and later with capture enabled, refocuses the stream and
        // requests pointer capture.
        mHandler.postDelayed(
            object : Runnable {
                override fun run() {
                    if (Build.VERSION.SDK_INT >= 26 && (inputCaptureProvider?.isCapturingEnabled == true)) {
                        setWebrtcVideoFocus()
                        mVideoView.requestPointerCapture()
                    }
                }
            },
            500
        )
    }

    fun reconnectGame() {
        // Load state 1 makes the next first frame report a reconnect success.
        mLoadState = 1
        sendReconnectMsg()
    }

    fun restartGame(keyCode: Int, keyAction: Int) {
        // Load state 3 suppresses the game-over report from state 401 during the restart. The 120
        // s loading timeout, boot type 3 and startup reset follow. All failures are swallowed.
        try {
            mLoadState = 3
            // Both values must be above -2 for the booster variant to be sent. Passing -2 for
            // either sends the plain restart.
            if (keyCode > -2 && keyAction > -2) {
                mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendRestartGameMessageWithBooster(
                        2097171,
                        mConnectBean!!.acid,
                        mConnectBean!!.platformId,
                        mConnectBean!!.gameId.toInt(),
                        keyCode,
                        keyAction
                    )
                )
            } else {
                mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendRestartGameMessage(
                        2097171,
                        mConnectBean!!.acid,
                        mConnectBean!!.platformId,
                        mConnectBean!!.gameId.toInt()
                    )
                )
            }
            // Start timeout for the restarted game
            mHandler.removeMessages(LOADING_TIME)
            mHandler.sendEmptyMessageDelayed(LOADING_TIME, 120000L)
            startGameTime = System.currentTimeMillis()
            mBootType = 3
            mStartUpSuccess = false
            mEventObserver?.onRestartGameStart(JSONObject())
            mEventObserver?.onShowHideFloatBall(false)
        } catch (ignored: Exception) {
        }
    }

    fun retryStartGame(eventObserver: EventObserver?) {
        // Only with connect info already stored. The observer is set again because destroy()
        // cleared it, and startGame runs one second later with the old connect info.
        if (mConnectInfo != null) {
            destroy()
            mEventObserver = eventObserver
            // The start runs again one second after destroy(), on mHandler.
            mHandler.postDelayed({
                startGame(mConnectInfo, eventObserver)
            }, 1000)
        }
    }

    fun saveArchiveData(timestamp: Long) {
        // Results arrive in updateSaveArchive or error(REQUEST_SAVE_ARCHIVE). Connect info is
        // required.
        HttpUtils.saveArchiveData(
            this@SlyVideoView,
            mConnectInfo?.token,
            mConnectInfo!!.acid,
            mConnectInfo?.serial,
            timestamp,
            REQUEST_SAVE_ARCHIVE
        )
    }

    fun loadArchiveData(archiveId: String) {
        // Load state 5 and boot type 4 mark an archive load. The literal 4102 is
        // REQUEST_LOAD_ARCHIVE, so failures reach that error branch.
        mLoadState = 5
        startGameTime = System.currentTimeMillis()
        mBootType = 4
        HttpUtils.loadArchiveData(
            this@SlyVideoView,
            mConnectInfo?.token,
            mConnectInfo!!.acid,
            mConnectInfo?.serial,
            archiveId,
            4102
        )
    }

    /**
     * Stores a saved personal layout under "personal_mode_configId_version", makes it current and
     * shows it. The save button is reset and a pending mode change cleared even when jsonObject is
     * null.
     */
    fun saveVbResponse(jsonObject: JsonObject?) {
        LogUtils.i("wwj", "saveVbResponse")
        if (jsonObject != null) {
            val key = String.format(
                "%s_%s_%s_%s",
                "personal",
                jsonObject.get("mode").asInt,
                jsonObject.get("configId").asLong,
                jsonObject.get("version").asString
            )
            val gameConfigInfo = getGameConfigInfo()
            gameConfigInfo?.currentUseKey = key
            gameConfigInfo?.configMap?.put(key, jsonObject.get("config").asString)
            saveGameConfigInfo(gameConfigInfo)
            showVirtualKey()
            mCvkHead.visibility = View.GONE
            mEventObserver?.onShowHideFloatBall(true)
        }
        mCvkSave.isEnabled = true
        mCvkSave.text = "保存"
        mChangeCustomKeyBean = null
    }

    fun showKeyboard(singleLetter: Boolean) {
        // A new keyboard helper is built each time. Its third argument is true for tenant
        // connections or when attr is 0 or missing. It only shows immediately for the
        // single-letter case.
        KeyboardUtils.hideSoftInput(this)
        mKeyboardUtil =
            KeyboardUtil(context, mVideoView, mConnectInfo?.isTenantConnect == true || (mConnectInfo?.attr ?: 0) == 0)
        mKeyboardUtil?.setOnMyClickListener(object : OnMyClickListener {
            override fun onClick(view: View?) {
                val id = view?.id
                if (id != null) {
                    if (id == R.id.number_assistant_tv) {
                        mEventObserver?.onClickNumAssistant(
                            JSONObject().apply {
                                put("gameId", mConnectInfo?.businessGameId)
                                put("platformId", mConnectBean?.platformId)
                            }
                        )
                    } else if (id == R.id.change_keyboard_tv) {
                        showSoftInput()
                    }
                }
            }
        })
        if (singleLetter) {
            mKeyboardUtil?.showPopup()
        }
    }

    /**
     * Shows or hides overlay keys and the float ball together.
     */
    fun showOrHideVkAndFb(show: Boolean) {
        if (show) {
            showVirtualKey()
            mEventObserver?.onShowHideFloatBall(true)
        } else {
            removeAllVirtualViews()
            mEventObserver?.onShowHideFloatBall(false)
        }
    }

    fun sendControllerInput(
        padId: Int, padType: Int, inputMap: Int, leftTrigger: Byte, rightTrigger: Byte,
        leftStickX: Short, leftStickY: Short, rightStickX: Short, rightStickY: Short
    ) {
        LogUtils.i(
            "wwj",
            "sendControllerInput: padId:$padId, padType:$padType, inputMap:$inputMap, leftTrigger:${leftTrigger.toInt()}, rightTrigger:${rightTrigger.toInt()}, leftStickX:${leftStickX.toInt()}, leftStickY:${leftStickY.toInt()}, rightStickX:${rightStickX.toInt()}, rightStickY:${rightStickY.toInt()}"
        )
        // Input is dropped while padId is -1, meaning no pad is assigned.
        if (padId != -1) {
            mVideoView.sendDcMessage(
                NetworkByteOrderUtils.sendUpdatePadMessage(
                    2097168,
                    padId,
                    padType,
                    leftStickX,
                    leftStickY,
                    rightStickX,
                    rightStickY,
                    leftTrigger,
                    rightTrigger,
                    inputMap
                )
            )
        }
    }

    fun setBitrate(minBitrate: Int, maxBitrate: Int) {
        // Requires a connect bean and 0 < minBitrate < maxBitrate. Other values are only logged.
        if (mConnectBean == null || minBitrate <= 0 || minBitrate >= maxBitrate) {
            LogUtils.d("wwj", "setBitrate minBitrate=$minBitrate, maxBitrate=$maxBitrate. $mConnectBean")
        } else {
            mVideoView.sendDcMessage(
                NetworkByteOrderUtils.sendModifyBitrateMessage(
                    2097160,
                    mConnectBean!!.acid,
                    minBitrate,
                    maxBitrate
                )
            )
        }
    }

    /**
     * Stored per game and announced through cacheGameConfig.
     */
    fun setStandbyTime(time: Int) {
        val configInfo = getGameConfigInfo()
        configInfo?.standbyTime = time
        cacheGameConfig(configInfo)
    }

    /**
     * Global, not per game. It takes effect where globalGameConfig is read later.
     */
    fun setQuality(quality: Int) {
        val configInfo = this@SlyVideoView.globalGameConfig
        configInfo?.quality = quality
        saveGlobalGameConfig(configInfo)
    }

    /**
     * Changing audio restarts the whole session through retryStartGame, and the observer is told
     * first so it can show the loading view.
     */
    fun setAudioEnabled(enable: Boolean, eventObserver: EventObserver?) {
        mVideoView.setAudioEnabled(enable)
        eventObserver?.onReconnectGameStart(JSONObject().apply {
            put("showWebrtcConnectLoading", true)
        })
        retryStartGame(eventObserver)
    }

    fun showSoftInput(text: String? = null) {
        LogUtils.i("webrtc", "ANSWER_SHOW_SOFT_INPUT -> showSoftInput")
        // Delete presses and releases use key code 42 for both the vk lookup and the scan-code
        // fallback. Done and complete send the whole text, using the extension message type when
        // an extension is set.
        val softInputPopup = SoftInputPopup(context, text) { event, inputText ->
            when (event) {
                //回删事件
                SoftInputListener.DEL_ACTION_DOWN -> {
                    val delCode = mKeyboardUtil?.getVkCode(42) ?: 0
                    val delScanCode = mKeyboardUtil?.getScanCode(42)
                    mVideoView.sendDcMessage(
                        NetworkByteOrderUtils.sendKeyboardMessage(
                            2097154,
                            delCode,
                            delScanCode ?: 42,
                            1,
                            0
                        )
                    )
                }

                SoftInputListener.DEL_ACTION_UP -> {
                    val delCode = mKeyboardUtil?.getVkCode(42, true) ?: 0
                    val delScanCode = mKeyboardUtil?.getScanCode(42)
                    mVideoView.sendDcMessage(
                        NetworkByteOrderUtils.sendKeyboardMessage(
                            2097154,
                            delCode,
                            delScanCode ?: 42,
                            0,
                            0
                        )
                    )
                }

                //按下完成键
                SoftInputListener.IME_ACTION_DONE -> {
                    val messageType =
                        if (mConnectInfo?.extension == null) 2097424
                        else 2097433
                    mVideoView.sendDcMessage(
                        NetworkByteOrderUtils.sendStringInputMessage(
                            messageType,
                            inputText
                        )
                    )
                }

                SoftInputListener.CLICK_COMPLETE -> {
                    val messageType =
                        if (mConnectInfo?.extension == null) 2097424
                        else 2097433
                    mVideoView.sendDcMessage(
                        NetworkByteOrderUtils.sendStringInputMessage(
                            messageType,
                            inputText
                        )
                    )
                }

                //关闭弹框
                SoftInputListener.DISMISS -> {
                    // Closing the popup tells the remote side to drop input focus only when an
                    // extension is set.
                    if (mConnectInfo?.extension != null)
                        mVideoView.sendDcMessage(
                            NetworkByteOrderUtils.sendCancelSoftInputFocus()
                        )
                }

                else -> {}
            }
        }
        softInputPopup.showPopup()
    }

    // 启动全屏
    fun startFullScreen() {
        LogUtils.i("wwj", "startFullScreen")
        // Marks fullscreen and prepares the keyboard helper. When already connected, it relayouts
        // the surface, shows keys if this client has control, and shows the float ball.
        mCurrentIsFullscreen = true
        if (mKeyboardUtil == null) {
            showKeyboard(false)
        }
        if (TextUtils.equals(mConnectionState, "CONNECTED")) {
            mVideoView.requestLayoutForSurfaceView()
            if (mHasControl)
                showVirtualKey()
            mEventObserver?.onShowHideFloatBall(true)
        }
    }

    // 启动游戏
    fun startGame(connectInfo: ConnectInfo?, eventObserver: EventObserver?): Boolean {
        // Returns false when called within 5 s of the previous accepted start. Otherwise it resets
        // startup, stores the observer and connect info, and runs initData and then applyEvent.
        LogUtils.i("webrtc", "startGame")

        if (System.currentTimeMillis() - mStartGameTime < 5000)
            return false
        mStartGameTime = System.currentTimeMillis()

        if (AppUtils.isTVOrCar())
            mCurrentIsFullscreen = true //TV和车机默认全屏

        mEventObserver = eventObserver
        mStartUpSuccess = false

        //处理Bearer问题
        if (!(connectInfo?.token?.startsWith("Bearer ") ?: false) && connectInfo != null)
            // The prefix is added only when missing, so "abc" becomes "Bearer abc" and "Bearer
            // abc" is unchanged.
            connectInfo?.let { it.token = "Bearer ${it.token}" }

        mConnectInfo = connectInfo
        initData()
        applyEvent()
        return true
    }

    fun switchVideoH264() {
        // Forces the H.264 codec and reconnects with the loading popup. Later surface resets and
        // starts read hevc from the bean.
        mLoadState = 1
        mConnectBean?.hevc = "H264"
        sendReconnectMsg(true)
    }

    fun startGameUpNumber(name: String, password: String, rsaVersion: String) {
        // The player credentials are sent in one JSON packet with name, passwd and rsa_ver fields.
        val playerJson = JSONObject()
        playerJson.put("name", name)
        playerJson.put("passwd", password)
        playerJson.put("rsa_ver", rsaVersion)
        mVideoView.sendDcMessage(
            NetworkByteOrderUtils.sendGameUpNumber(
                2097425,
                playerJson.toString()
            )
        )
        LogUtils.i("wwj", "startGameUpNumber: $name")
    }

    // 停止全屏
    fun stopFullScreen() {
        // Clears fullscreen, the keyboard helper, the header and overlay keys, hides the float
        // ball and closes the system keyboard.
        mCurrentIsFullscreen = false
        mKeyboardUtil = null
        mCvkHead.visibility = View.GONE
        removeAllVirtualViews()
        mEventObserver?.onShowHideFloatBall(false)
        KeyboardUtils.hideSoftInput(this)
    }

    fun tryOutVirtualKey(
        mode: Int,
        config: String
    ) {
        // Trial mode (status 4) shows a layout without saving it. Mode 2 requests a pad with the
        // base64 config as shankText, and updateShankControl decodes a text without an underscore
        // as a layout.
        if (!mCurrentIsFullscreen)
            return
        val gameConfigInfo = getGameConfigInfo() ?: return
        setMStatus(4)
        if (mode == 2) {
            requestShankControl(shankText = config)
        } else {
            val decodeBase64Buff =
                EncodeUtils.base64Decode(config)
            val bean = AppUtils.toVkList(decodeBase64Buff)
            addVirtualKey(
                bean,
                gameConfigInfo.keyTransparency,
                gameConfigInfo.isKeyIcon,
                gameConfigInfo.isKeyExplain
            )
        }
    }

    fun updateConnectInfo(
        response: ResponseItem<ConnectBean>
    ) {
        // Order matters. The bean is stored and reported, the signal connection starts, and
        // virtual-pad sessions stop there. Other sessions then load the game config, then the
        // mouse model, then the global audio setting.
        mConnectBean = response.data
        mConnectBean?.supportGamePad = mConnectInfo?.supportGamePad ?: false

        mEventObserver?.onConfigInfoSuccess(
            JSONObject().put("touchStatus", mConnectBean?.touchStatus)
                .put("hotVb", mConnectBean?.hotVb)
                .put("vbMs", mConnectBean?.vbMs)
                .put("usePhoneResolution", mConnectBean?.usePhoneResolution)
        )

        initSignal()

        if (mConnectInfo?.isConnectVkPad == true) {
            return
        }

        requestGameConfig()

        updateMouseModel()
        updateGlobalGameConfig()
    }

    fun updateGameConfigInfo(
        response: ResponseItem<JsonObject>,
        type: Int
    ) {
        // Dispatches layout fetches by request code. A reply without data is ignored.
        val data = response.data ?: return

        val info = getGameConfigInfo()
        when (type) {
            REQUEST_VB_DETAIL_ONE -> {
                // An empty config leaves things unchanged. Otherwise it is stored under the
                // current key.
                if (data["config"].isJsonNull || TextUtils.isEmpty(data["config"].asString)) return
                info?.configMap?.put(info.currentUseKey, data["config"].asString)
                saveGameConfigInfo(info)
                // An answer that comes after the stream connected (and its first frame) shows the keys itself.
                changeVirtualKey()
            }

            // For reloads after a settings change, an empty gamepad layout requests a pad, whose
            // reply falls back to the bundled defaults. An empty keyboard layout clears the keys.
            REQUEST_VB_DETAIL_TWO -> {
                LogUtils.i("wwj", "updateGameConfigInfo:REQUEST_VB_DETAIL_TWO ")
                if (data["config"].isJsonNull || TextUtils.isEmpty(data["config"].asString)) {
                    val currentUseKey = info?.currentUseKey
                    if (currentUseKey != null) {
                        if (currentUseKey.split("_")[1].toInt() == 2) {
                            val s = FileUtils.readInputStream(
                                context.assets.open("hand_shank.json"),
                                "utf-8"
                            )
                            val handKeyList = AppUtils.getDefaultHandShank(s)
                            AppUtils.fromVkList(handKeyList)
                            requestShankControl(shankText = currentUseKey)
                        } else {
                            removeAllVirtualViews()
                        }
                    }
                    return
                } else {
                    info?.configMap?.put(info.currentUseKey, data["config"].asString)
                }
                cacheGameConfig(info)
                showVirtualKey()
            }

            REQUEST_VB_DETAIL_THREE -> {
                LogUtils.i("wwj", "updateGameConfigInfo:REQUEST_VB_DETAIL_THREE ")
                // For customisation, an empty reply in gamepad mode uses the bundled defaults. A
                // non-empty reply is cached under "official_<mode>" and put into the layout being
                // edited.
                if (data["config"].isJsonNull || TextUtils.isEmpty(data["config"].asString)) {
                    if (mCustomKeyBean?.mode == 2) {
                        val s = FileUtils.readInputStream(
                            context.assets.open("hand_shank.json"),
                            "utf-8"
                        )
                        val handKeyList = AppUtils.getDefaultHandShank(s)
                        val config = AppUtils.fromVkList(handKeyList)
                        mCustomKeyBean?.config = config
                    }
                } else {
                    val key = String.format(
                        "%s_%s",
                        "official",
                        data["mode"].asInt
                    )
                    info?.configMap?.put(key, data["config"].asString)
                    cacheGameConfig(info)
                    mCustomKeyBean?.config = data["config"].asString
                }
                showVirtualKey(mCustomKeyBean, 2)
            }

            // The reset-pad-keys request shows the fetched layout as mode 3 in edit state, with a
            // null config when the reply is empty.
            4114 -> {
                val config =
                    if (data["config"].isJsonNull || TextUtils.isEmpty(data["config"].asString)) {
                        null
                    } else {
                        data["config"].asString
                    }
                showVirtualKey(CustomKeyBean(mode = 3, config = config), 2)
            }
        }
    }

    fun updateGameSdkGf(
        response: ResponseItem<List<GameFileBean>>,
        url: String?
    ) {
        mEventObserver?.onGameLoadFileSuccess(
            response.data,
            url
        )
    }

    fun updateGameSdkGfUse(response: ResponseItem<UseArchiveTypeBean>) {
        mEventObserver?.onUseArchiveTypeSuccess(response.data)
    }

    fun updateLoadArchive(response: ResponseItem<Boolean>) {
        // A successful archive load restarts the loading timeout at 120 s before reporting
        // success.
        mHandler.removeMessages(LOADING_TIME)
        mHandler.sendEmptyMessageDelayed(LOADING_TIME, 1000 * 120L)
        mEventObserver?.onSuccess(
            AppUtils.getJSONObject(LOAD_ARCHIVE_CODE, "载入存档成功")
        )
    }

    fun updateMyVbDel(
        item: ResponseItem<JsonObject>?
    ) {
        // After a delete, the list is refreshed with 4115, the REQUEST_MY_VB_LIST_TWO value whose
        // reply goes to onMyVbList.
        requestMyVbList(4115)
        deleteMyVbSuccess()
        showToast("删除按键成功")
    }

    fun updateMyVbDetail(
        item: ResponseItem<VbConfig>?,
        gameConfigInfo: GameConfigInfo?,
        customKey: CustomKeyBean?
    ) {
        // There are three uses. With gameConfigInfo, the detail replaces the current key's layout
        // and is applied. With customKey, it starts customising that layout and caches it. With
        // neither, it becomes the current personal layout and the old entry is dropped.
        if (item == null) {
            return
        }
        val info = item.data ?: return
        if (gameConfigInfo != null) {
            gameConfigInfo.configMap.put(gameConfigInfo.currentUseKey, info.config)
            virtualKeyboardChanged(gameConfigInfo)
            return
        }

        val cInfo = getGameConfigInfo()
        if (customKey != null) {
            customKey.config = info.config
            customSet(customKey)
            cInfo?.configMap?.put(
                String.format(
                    "%s_%s_%s_%s",
                    "personal",
                    info.mode.toInt(),
                    info.configId,
                    info.version
                ),
                info.config
            )
        } else {
            cInfo?.configMap?.remove(cInfo.currentUseKey)
            cInfo?.currentUseKey = String.format(
                "%s_%s_%s_%s",
                "personal",
                info.mode.toInt(),
                info.configId,
                info.version
            )
            cInfo?.configMap?.put(
                cInfo.currentUseKey,
                info.config
            )
        }

        cacheGameConfig(cInfo)
    }

    private fun getDistance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        // Euclidean distance between two points, used by updateMoveStatus.
        return Math.sqrt(Math.pow(abs(x2 - x1).toDouble(), 2.0) + Math.pow(abs(y2 - y1).toDouble(), 2.0))
            .toFloat()
    }

    /**
     * Recomputed from the stored config on each read.
     */
    @get:JvmName("currentMouseModel")
    internal val currentMouseModel: Int?
        get() = AppUtils.getCurrentMouseModel(getGameConfigInfo())

    /**
     * Reading it also refreshes mQuality.
     */
    private val globalGameConfig: GlobalGameConfig?
        get() {
            val globalGameConfig = AppUtils.getGlobalGameConfig()
            mQuality = globalGameConfig?.quality ?: 0x01
            return globalGameConfig
        }

    private fun requestSdkQualityConfigList() {
        // The reply is not handled by a request code here.
        HttpUtils.requestSdkConfigList(mConnectInfo?.token, "sdk_quality")
    }

    /**
     * Maps a view x into stream space through AppUtils.getCalculateX and scales by the factor. The
     * result is truncated to Int and then Short, so 1234.9 becomes 1234.
     */
    internal fun getDeltaX(eventX: Float, xFactor: Float): Short {
        return (AppUtils.getCalculateX(eventX.toInt(), mVideoView) * xFactor).toInt().toShort()
    }

    internal fun getDeltaY(eventY: Float, yFactor: Float): Short {
        return (AppUtils.getCalculateY(eventY.toInt(), mVideoView) * yFactor).toInt().toShort()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun updateMyVbList(result: ResponseItem<List<VbBean>>?, status: Int) {
        result?.data?.let { tagList ->
            when (status) {
                REQUEST_MY_VB_LIST_ONE -> {
                    if (tagList.isEmpty()) {
                        return
                    }
                    val gameConfig = getGameConfigInfo()
                    if (TextUtils.isEmpty(gameConfig?.currentUseKey)) {
                        val bean = tagList[0];
                        gameConfig?.currentUseKey = String.format(
                            "%s_%s_%s_%s",
                            "personal",
                            bean.mode,
                            bean.configId,
                            bean.version
                        )
                        cacheGameConfig(gameConfig)
                    }

                    getGameConfigInfo()?.currentUseKey?.let { key ->
                        val split = key.split("_")
                        tagList.forEach {
                            if (it.configId == split[2]
                                    .toLong() && it.version != split.getOrNull(3)
                            ) requestMyVbDetail(it.configId)
                        }
                    }
                }

                REQUEST_MY_VB_LIST_TWO -> {
                    mEventObserver?.onMyVbList(tagList)
                }
            }
        }
    }

    @Throws(IOException::class)
    fun updateShankControl(response: ResponseItem<JsonObject>, currentUseKey: String, padOrder: Int) {
        // The assigned player becomes mPadId, except on TV or car where an existing pad id is
        // kept. It is also recorded for padOrder in the remote player map.
        val player = (response.data?.get("player")?.asInt) ?: 0
        if (!AppUtils.isTVOrCar() || mPadId == -1) {
            mPadId = player
        }
        mRemotePlayers[padOrder] = player

        // No layout is shown for empty keys or on TV and car.
        if (TextUtils.isEmpty(currentUseKey) || AppUtils.isTVOrCar()) return

        // Keys with an underscore are layout keys, and only gamepad ones (type 2) add keys here. A
        // key without an underscore is a base64 layout passed in by tryOutVirtualKey.
        if (currentUseKey.contains("_")) {
            val config = currentUseKey.split("_")
            val configType = config[1].toInt()
            // type 2 is a gamepad layout; fall back to the bundled default when none is cached
            if (configType == 2) {
                val gameConfigInfo = getGameConfigInfo()
                var value = gameConfigInfo?.configMap?.get(currentUseKey)
                LogUtils.i("wwj", "updateShankControl: currentUseKey=$currentUseKey, config=$value")
                if (TextUtils.isEmpty(value)) {
                    val input = context.getAssets().open("hand_shank.json")
                    val content = FileUtils.readInputStream(input, "utf-8")
                    val vkList = AppUtils.getDefaultHandShank(content)
                    value = AppUtils.fromVkList(vkList)
                }

                gameConfigInfo?.let {
                    val vkList = AppUtils.toVkList(EncodeUtils.base64Decode(value))
                    addVirtualKey(
                        vkList,
                        it.keyTransparency,
                        it.isKeyIcon,
                        it.isKeyExplain
                    )
                }
            }
        } else {
            val gameConfigInfo = getGameConfigInfo() ?: return
            val vkList = AppUtils.toVkList(EncodeUtils.base64Decode(currentUseKey))
            addVirtualKey(
                vkList,
                gameConfigInfo.keyTransparency,
                gameConfigInfo.isKeyIcon,
                gameConfigInfo.isKeyExplain
            )
        }

        // Both checks run so that both half-screen rockers are recorded. The full-area sticks
        // become visible with the size of their matching rocker, and the other stick is hidden
        // when only one qualifies.
        val r = checkCanShowGamePadR()
        val l = checkCanShowGamePadL()
        if (l && r) {
            mLeftRockerTouchView.let {
                it.visibility = View.VISIBLE
                it.sizeGear = mOpenLeftHalfScreenRocker?.sizeGear ?: 0
            }

            mRockerTouchView.let {
                it.visibility = View.VISIBLE
                it.sizeGear = mOpenRightHalfScreenRocker?.sizeGear ?: 0
            }
        } else if (r || l) {
            if (r) {
                mLeftRockerTouchView.visibility = View.GONE
                mRockerTouchView.let {
                    it.visibility = View.VISIBLE
                    it.sizeGear = mOpenRightHalfScreenRocker?.sizeGear ?: 0
                }
            } else if (l) {
                mRockerTouchView.visibility = View.GONE
                mLeftRockerTouchView.let {
                    it.visibility = View.VISIBLE
                    it.sizeGear = mOpenLeftHalfScreenRocker?.sizeGear ?: 0
                }
            }
        }
    }

    fun updateMyVbSave(response: ResponseItem<JsonObject>?, mode: Int, config: String?, configId: Long?, name: String?) {
        // With an existing configId, no config and a name, the save was a rename. Otherwise the
        // response gets mode and config and is applied as a saved layout. Either way the list is
        // refreshed.
        response?.data?.let { data ->
            // an existing config with only a new name is a rename
            if (configId != null && TextUtils.isEmpty(config) && !TextUtils.isEmpty(name)) {
                showToast("设置按键名称成功")
            } else {
                data.addProperty("mode", mode)
                data.addProperty("config", config)
                saveVbResponse(data)
                showToast("按键保存成功")
            }
            requestMyVbList(4115)
        }
    }

    fun updateSaveArchive(response: ResponseItem<Boolean>) {
        mEventObserver?.onSuccess(
            AppUtils.getJSONObject(
                SAVE_ARCHIVE_CODE,
                "存档进行中"
            )
        )
    }

    /**
     * Saves the changed config, then shows its layout. An official key with no cached content is
     * fetched first (code 4112), and showVirtualKey runs after that reply.
     */
    fun virtualKeyboardChanged(configInfo: GameConfigInfo?) {
        LogUtils.i("wwj", "virtualKeyboardChanged: configMap=${configInfo?.configMap?.toString()}")
        //重新设置本地缓存
        cacheGameConfig(configInfo)

        if (configInfo?.currentUseKey?.startsWith("official") == true) {
            if (TextUtils.isEmpty(configInfo.configMap?.get(configInfo.currentUseKey))) {
                val configType = configInfo.currentUseKey.split("_")[1].toInt()
                HttpUtils.requestVbDetail(
                    this,
                    mConnectInfo?.token,
                    mConnectBean?.gameId ?: 0L,
                    configType,
                    4112
                )
            } else {
                showVirtualKey()
            }
        } else showVirtualKey()
    }

    private fun saveGlobalGameConfig(globalGameConfig: GlobalGameConfig?) {
        AppUtils.saveGlobalGameConfig(globalGameConfig)
    }

    override fun start(callback: Int) {
    }

    internal fun showToast(tip: String?) {
        Toast.makeText(context, tip, Toast.LENGTH_SHORT).show()
    }

    // Falls back to the local pad id when the device has no remote player mapped.
    fun getPadIdByDeviceId(deviceId: Int): Int {
        return mRemotePlayers[deviceId] ?: mPadId
    }

    fun getUseArchiveType() {
//        获取存档类型
        val token = mConnectInfo?.token
        // 0x1008 is REQUEST_USE_ARCHIVE_TYPE, so failures report USE_ARCHIVE_TYPE_CODE.
        HttpUtils.requestGameSdkGfUse(this, token, mConnectInfo?.serial, 0x1008)
    }

    fun isCustomSetKey(): Boolean {
        // The editing header is visible exactly while keys are being customised.
        return mCvkHead.visibility == View.VISIBLE
    }

    override fun isLoadingEnable(paramInt: Int): Boolean {
        return false
    }

    fun loadingExitGame() {
        // Tracks boot result 4 with the last signal close reason as the message.
        TrackDssp.trackEvent(getCludGameSdkBoot(4, errorMsg = signalReason))
    }

    override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
        // Posted to the main thread before the touch contexts are rebuilt.
        post { handleFrameResolutionChanged(videoWidth, videoHeight, rotation) }
    }

    fun requestMyVbDel(id: Long) {
        val token = mConnectInfo?.token
        // 0x1016 is REQUEST_MY_VB_DEL. 0x1014 below is REQUEST_MY_VB_DETAIL and 0x1015 is
        // REQUEST_MY_VB_SAVE, so failures follow those codes.
        HttpUtils.requestMyVbDel(this, token, id, 0x1016)
    }

    fun requestMyVbDetail(actionCount: Long, gameInfo: GameConfigInfo? = null, updateInfo: CustomKeyBean? = null) {
        val token = mConnectInfo?.token
        HttpUtils.requestMyVbDetail(this, token, actionCount, gameInfo, updateInfo, 0x1014)
    }

    fun requestMyVbList(type: Int) {
        val token = mConnectInfo?.token
        val gameId = mConnectBean?.gameId ?: 0L
        HttpUtils.requestMyVbList(this, token, gameId, type)
    }

    fun requestMyVbSave(configId: Long?, mode: Int, name: String?, config: String?) {
        val token = mConnectInfo?.token
        val id = mConnectBean?.gameId ?: 0L
        HttpUtils.requestMyVbSave(this, token, id, configId ?: 0L, config, mode, name, 0x1015)
    }

    fun setNeedMute(mute: Boolean) {
        mVideoView.setNeedMute(mute)
    }

    fun setScreenScaleType(type: Int) {
        mVideoView.setScreenScaleType(type)
    }
}
