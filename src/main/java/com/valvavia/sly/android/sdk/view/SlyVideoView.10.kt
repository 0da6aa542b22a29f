package com.valvavia.sly.android.sdk.view

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.hardware.input.InputManager
import android.os.Build
import android.os.IBinder
import android.os.Looper
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseView
import com.valvavia.internetbar.sdk.input.AbsoluteTouchContext
import com.valvavia.internetbar.sdk.input.ControllerHandler
import com.valvavia.internetbar.sdk.input.InputCaptureManager
import com.valvavia.internetbar.sdk.input.InputCaptureProvider
import com.valvavia.internetbar.sdk.input.RelativeTouchContext
import com.valvavia.internetbar.sdk.input.TouchContext
import com.valvavia.internetbar.sdk.input.UsbDriverService
import com.valvavia.sly.android.sdk.R
import com.valvavia.sly.android.sdk.bean.ConnectBean
import com.valvavia.sly.android.sdk.bean.ConnectInfo
import com.valvavia.sly.android.sdk.bean.CustomKeyBean
import com.valvavia.sly.android.sdk.listener.EventObserver
import com.valvavia.sly.android.sdk.listener.OnClickFastListener
import com.valvavia.sly.android.sdk.listener.OnMyClickListener
import com.valvavia.sly.android.sdk.manager.SocketManager
import com.valvavia.sly.android.sdk.popup.GamePopup
import com.valvavia.sly.android.sdk.popup.SetVbNamePopup
import com.valvavia.sly.android.sdk.util.HttpUtils
import com.valvavia.sly.android.sdk.util.LogUtils
import com.valvavia.sly.android.sdk.util.SpanUtils
import kb.b_2
import org.json.JSONObject
import org.webrtc.RendererCommon

class SlyVideoView(context: Context) : FrameLayout(context),
    View.OnGenericMotionListener,
    View.OnTouchListener,
    WebrtcVideoView.InputCallbacks,
    WebrtcVideoView.ConnectWebrtcCallback,
    RendererCommon.RendererEvents,
    BaseView {

    private var controllerHandler: ControllerHandler? = null
    private var inputCaptureProvider: InputCaptureProvider? = null

    private var mCustomKeyBean: CustomKeyBean? = null
    private var mChangeCustomKeyBean: CustomKeyBean? = null

    internal var mLoadState = 0

    @Volatile
    internal var mSocketManager: SocketManager? = null

    internal var mConnectBean: ConnectBean? = null
    internal var mConnectInfo: ConnectInfo? = null
    var mEventObserver: EventObserver? = null

    private var mVideoViewFocusStatus = false
    private var mVibrator: Vibrator? = null

    internal lateinit var mVideoView: WebrtcVideoView

    private lateinit var mCvkMessage: TextView
    internal lateinit var mCvkSave: TextView
    private lateinit var mCvkCommon: TextView
    private lateinit var mCvkInfo: ImageView
    private lateinit var mCvkMouseRocker: TextView
    private lateinit var mCvkGamePad: TextView
    private lateinit var mCvkKeyboardMouse: TextView

    //设置id的触摸模型
    private val touchContextMap = arrayOfNulls<TouchContext?>(2)
    private var usbDriver = true

    internal var mVideoWidth = 0f
    internal var mVideoHeight = 0f

    internal var signalReason: String? = null

    private val usbDriverServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            // The binder is cast only when the connected component is UsbDriverService, because
            // any other binder would fail the cast.
            if (UsbDriverService::class.java.name == name.className) {
                val usbBinder: UsbDriverService.UsbDriverBinder = binder as UsbDriverService.UsbDriverBinder
                usbBinder.getService().setUsbDriverListener(controllerHandler)
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {

        }
    }

    internal val mHandler = MHandler(Looper.getMainLooper(), this)

    /**
     * This needs an Activity context and an initialized mVideoView, since both are used without
     * checks.
     */
    private fun initParams() {
        inputCaptureProvider =
            InputCaptureManager.getInputCaptureProvider(context as Activity, mVideoView)

        mVibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator;
        // Pointer capture listeners exist only from API 26. Below that level, captured mouse
        // events are not handled here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setWebrtcVideoFocus()

            mVideoView.setOnCapturedPointerListener { captureView, event ->
                this.handleMotionEvent(captureView, event)
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) (context as Activity).window.setSustainedPerformanceMode(
            true
        )

        // controllerHandler must be created before bindService below, because onServiceConnected
        // passes it to the USB driver as the listener.
        controllerHandler = ControllerHandler(context as Activity, this)
        (context.getSystemService(Context.INPUT_SERVICE) as InputManager).registerInputDeviceListener(
            controllerHandler,
            null
        )

        if (usbDriver) {
            val intent = Intent(context, UsbDriverService::class.java)
            context.bindService(intent, usbDriverServiceConnection, Context.BIND_AUTO_CREATE)
        }

        // An existing SocketManager is kept, so calling this again does not replace a live
        // connection.
        if (mSocketManager == null) {
            mSocketManager = SocketManager()
        }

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

        // The load state is set to 4 before connectSignal() runs, so any callback it triggers
        // already sees this state.
        mLoadState = 4

        signalReason = null
        // Clear the reason left by an earlier attempt before arming the 50 000 ms message 12289 on
        // the main-looper handler, so that a new connection starts with no reason set.
        mHandler.sendEmptyMessageDelayed(12289, 50000L)

        connectSignal()
    }

    private fun initTouchContext() {
        // Initialize the available touch contexts
        val config = gameConfigInfo
        // Both slots (ids 0 and 1) always get the same type. currentMouseModel 2 selects absolute
        // touch. Every other value selects relative touch, which also receives the game config.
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
     * This switches the toolbar into merge mode. Only the common and info items stay visible, and
     * "2-8个" is highlighted in orange. The status is set to 3.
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
     * The action is chosen by the exact label text. A label that matches no branch does nothing.
     */
    private fun moreItemClick(music: String) {
        when (music) {

            "设置按键名称" -> {

                // Without a current key bean, the menu action is ignored silently.
                val myVbBean = mCustomKeyBean ?: return

                val gamePopup = SetVbNamePopup(context)
                gamePopup.setOnMyClickListener(SetVbNameClickListener(gamePopup, this, myVbBean))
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
                                // Mode 1 is applied while hideKeyMouseModel is kept from the
                                // current bean, or false when there is none. Only the OK button
                                // acts, and any other view id does nothing.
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

                b_2.b_3(context)
                    .T(false)
                    .R(false)
                    .r(popup)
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
                                // Same as the keyboard/mouse switch, but with mode 2.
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


                b_2.b_3(context)
                    .T(false)
                    .R(false)
                    .r(popup)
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
                                // Pending edits are dropped first, so the redraw uses only
                                // mCustomKeyBean.
                                mChangeCustomKeyBean = null
                                showVirtualKey(mCustomKeyBean, 2)
                                showToast("还原成功")
                            }
                        }
                    }
                })

                b_2.b_3(context)
                    .T(false)
                    .R(false)
                    .r(popup)
                    .show()

            }

            "删除按键" -> {

                // Deleting is blocked when the bean's configId is the personal config currently in
                // use.
                val myVbBean = mCustomKeyBean ?: return
                val config = gameConfigInfo
                val currentUseKey = config?.currentUseKey

                if (currentUseKey != null) {

                    val split = currentUseKey.split("_")

                    if (TextUtils.equals(split[0], "personal")) {//当前是个人的配置

                        // currentUseKey is split on "_", and its third part is the config id. For
                        // example, "personal_x_42" gives 42. A key that is in use is refused here
                        // before any popup opens.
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

                                // Deletion is delegated to the observer with only the configId.
                                // Without an observer, confirming does nothing.
                                mEventObserver?.let {
                                    val jsonObject = JSONObject()
                                    jsonObject.put("configId", myVbBean.configId)
                                    it.onDeleteMyVb(jsonObject)
                                }

                            }
                        }
                    }
                })


                b_2.b_3(context)
                    .T(false)
                    .R(false)
                    .r(popup)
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
                                // gameId falls back to 0 when there is no connect bean, and the
                                // token may be null.
                                HttpUtils.requestVbDetail(
                                    this@SlyVideoView, mConnectInfo?.token, mConnectBean?.gameId ?: 0L,
                                    3, 4114
                                )
                            }
                        }
                    }
                })

                // This popup is shown directly through showPopup, unlike the other confirmations,
                // which go through the b_2 builder.
                popup.showPopup()
            }

        }
    }

}
