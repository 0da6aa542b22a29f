package com.valvavia.sly.android.sdk.view

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import app.base.BaseView
import com.valvavia.internetbar.sdk.input.TouchContext
import com.valvavia.sly.android.sdk.bean.CommonSmBean
import com.valvavia.sly.android.sdk.bean.ConnectBean
import com.valvavia.sly.android.sdk.bean.ConnectInfo
import com.valvavia.sly.android.sdk.bean.VirtualKey
import com.valvavia.sly.android.sdk.manager.SocketManager
import com.valvavia.sly.android.sdk.track.cloudgame_sdk_boot
import com.valvavia.sly.android.sdk.util.AppUtils
import com.valvavia.sly.android.sdk.util.ScreenUtils
import org.webrtc.RendererCommon

class SlyVideoView : FrameLayout, View.OnGenericMotionListener, View.OnTouchListener,
    WebrtcVideoView.InputCallbacks, WebrtcVideoView.ConnectWebrtcCallback,
    RendererCommon.RendererEvents, BaseView {

    private var mConnectInfo: ConnectInfo? = null
    private lateinit var mVideoView: WebrtcVideoView

    @Volatile
    private var mWebrtcConnecting = false
    private val mHandler = SlyVideoViewHandler(this)
    private var startGameTime: Long = 0
    private var mBootType: Int = 0
    private var mergeVkList: ArrayList<BaseFloatView> = ArrayList()
    var mConnectBean: ConnectBean? = null
    /**
     * One slot per tracked pointer index, indexed by the action index passed to getTouchContext.
     */
    private val touchContextMap = arrayOfNulls<TouchContext>(2)

    @Volatile
    private var mConnectionState: String? = null

    @Volatile
    var mSocketManager: SocketManager? = null

    /**
     * Starts the video connection at most once at a time. Calls are ignored while the state is
     * "CONNECTED" or a start is already in progress.
     */
    private fun connectWebrtc() {
        if (!TextUtils.equals(
                mConnectionState,
                "CONNECTED"
            ) && !mWebrtcConnecting
        ) {
            // The flag is set before start() so a second call arriving during start() sees a
            // connection in progress and returns. Nothing in this method clears it.
            mWebrtcConnecting = true
            // The socket manager is handed over before start() so the video view has it when the
            // connection begins.
            mVideoView.setSocketManager(mSocketManager)
            // 链接视频服务
            mVideoView.start(
                CommonSmBean(
                    getGlobalGameConfig()?.decodeType ?: 1,
                    getGlobalGameConfig()?.screenScaleType ?: 1,
                    mConnectBean?.sessionId,
                    TextUtils.equals(mConnectBean?.hevc, "H265")
                )
            )
            // 10秒之后若还不成功，发送连接失败
            mHandler.sendEmptyMessageDelayed(
                12297,
                10000
            )
        }
    }

    /**
     * 将虚拟按键转换成保存对象
     */
    private fun convertMergeVkListView(): List<VirtualKey> {
        // Only KeyPressViewNew and MouseViewNew entries are collected. Any other view type in
        // mergeVkList is left out of the result.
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
                        // Position is saved as a fraction of the screen, counting any drag offset.
                        // For example, left 500 plus translationX 40 on a 1080-wide screen gives
                        // 0.5.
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
        // Every branch positions the key as a screen fraction of its top-left corner plus
        // translation. Unknown view types get a default VirtualKey.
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
                    // Below 304 the saved point is moved inward by halfIntervalSize on both axes.
                    // For example, left 100 with halfIntervalSize 20 on a 1080-wide screen gives
                    // 120 / 1080 ≈ 0.111.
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
                // Unmatched views still produce a key, with every field left at its default.
                return VirtualKey()
            }
        }
    }

    /**
     * 生成启动埋点数据
     */
    internal fun getCludGameSdkBoot(resultValue: Int, errorCode: Int, errorMsg: String): cloudgame_sdk_boot {
        val message = cloudgame_sdk_boot()
        // client_type is 6 when AppUtils.isTVOrCar() is true, otherwise 3.
        message.client_type = if (AppUtils.isTVOrCar()) 6 else 3
        message.channel_id = mConnectInfo?.channelId
        message.game_id = mConnectBean?.gameId
        // The acid from the connect bean is preferred. The connect info value is used only when
        // that is null.
        message.user_id = mConnectBean?.acid ?: mConnectInfo?.acid
        message.game_name = mConnectInfo?.gameName
        message.game_serial = mConnectInfo?.serial
        // Elapsed milliseconds since startGameTime, taken at the moment the report is built.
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
        // Only the first two pointer indexes have a slot. Indexes of 2 or more return null instead
        // of reading past the array.
        if (actionIndex < touchContextMap.size) {
            return touchContextMap[actionIndex]
        }
        return null
    }
}
