/*
 * Runs a remote game-streaming session. On start it checks for OpenGL ES 2.0 and reads the launch
 * extras, then loads the player library. If no bind id is held it binds a device by package, and
 * then it puts the player's fragment into the container and starts playback. Once playback starts,
 * the handler hides the loading overlay, shows the floating button and begins a heartbeat that
 * repeats every three minutes, while latency updates restyle that button. Tapping the button opens
 * a menu whose results go to the ConnectServiceListener looked up by listener_id, and onDestroy
 * clears any pending handler messages.
 */
package com.valvavia.internetbar.sdk.activity

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.graphics.PixelFormat
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.valvavia.internetbar.sdk.widget.FloatHomePopup
import com.valvavia.internetbar.sdk.widget.CommonPopup
import com.valvavia.internetbar.sdk.widget.FloatQualityPopup
import com.caldalor.player.playinterface.IPlayCallback
import com.caldalor.player.playinterface.SWPlayLoader
import com.caldalor.player.playinterface.SWPlayer
import com.valvavia.internetbar.sdk.R
import com.valvavia.internetbar.sdk.bean.MachineBean
import com.valvavia.internetbar.sdk.common.ConnectServiceListener
import com.valvavia.internetbar.sdk.http.HttpUtils
import com.valvavia.internetbar.sdk.utils.LogUtils
import com.valvavia.internetbar.sdk.widget.FloatView
import unnamed.ListenerRegistry
import unnamed.DialogHelper
import unnamed.ImageLoader

class SwActivity : BaseActivity(), IPlayCallback.IPlayListener, IPlayCallback.IPlayRealTimeListener {

    /**
     * Message codes for the handler below; onDestroy removes both, so the heartbeat chain stops
     * when the activity is destroyed.
     */
    private val hideLoadingWhat = 0x100
    private val heartbeatWhat = 0x101

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so both
     * branches touch views on that thread.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                hideLoadingWhat -> {
                    mLoadFl.visibility = View.GONE
                    // Clears the loading image's drawable, so the hidden overlay no longer holds
                    // it.
                    mLoading.setImageDrawable(null)
                    mFloatView.visibility = View.VISIBLE
                }
                heartbeatWhat -> {
                    HttpUtils.requestConnectHeartBeat(clientId)
                    // The heartbeat re-posts itself every 3 × 60 × 1000 = 180000 ms until
                    // onDestroy removes the message.
                    sendEmptyMessageDelayed(heartbeatWhat, 3 * 60 * 1000L)
                }
            }
        }
    }

    /**
     * These lateinit views are assigned in initViews and must be set before initListeners or the
     * handler use them, otherwise access throws UninitializedPropertyAccessException.
     */
    lateinit var mFloatView: FloatView

    lateinit var mLoadFl: FrameLayout
    lateinit var mLoading: ImageView

    private var optionPopup: FloatQualityPopup? = null
    private var menuPopup: FloatHomePopup? = null

    private var player: SWPlayer? = null

    /**
     * Null until onBindDeviceSuccess stores it; loadPlayer uses it to choose between starting play
     * directly and binding first.
     */
    private var bindId: String? = null
    private var packageName: String? = null
    private var acId: String? = null
    private var clientId: String? = null
    /**
     * Stays -1 and listener stays null when the intent has no extras, so every listener?.let below
     * is then skipped.
     */
    private var listenerId: Int = -1
    private var listener: ConnectServiceListener? = null

    override fun initListeners() {
        mFloatView.setOnClickListener {

            // The menu popup is built on the first tap only; later taps reattach the same instance
            // and its click handler.
            if (menuPopup == null) {
                menuPopup = FloatHomePopup(this@SwActivity, 1).also {
                    it.setOnClickListener(FloatHomePopup.FloatClickListener {
                        when (it?.id) {
                            R.id.item_01 -> {
                                // 提示画质
                                optionPopup = FloatQualityPopup(this@SwActivity, -1, false).also {
                                    // A new quality popup is built each time the quality item is
                                    // picked, replacing the previous optionPopup.
                                    it.setOnClickListener(FloatQualityPopup.QualityClickListener {
                                        // Maps the three rows to levels 3, 2, 1 from top to
                                        // bottom; any other id returns without changing the level.
                                        val playLevel = when (it?.id) {
                                            R.id.item_01 -> 3
                                            R.id.item_02 -> 2
                                            R.id.item_03 -> 1
                                            else -> return@QualityClickListener
                                        }
                                        // If the player has not been created yet, the quality
                                        // choice is ignored.
                                        player?.let { player ->
                                            player.changePlayLevel(playLevel)
                                        }
                                    })
                                }
                                // The quality dialog cannot be closed with the back key or by
                                // touching outside it.
                                DialogHelper.Builder(this@SwActivity).apply {
                                    setDismissOnBackPressed(false)
                                    setDismissOnTouchOutside(false)
                                }.attach(optionPopup).show()
                            }
                            R.id.item_02 -> {
                                // 返回上机页
                                CommonPopup(this@SwActivity).also {
                                    // The click handler ignores which view was pressed, so any
                                    // click the popup reports notifies the listener and ends the
                                    // session.
                                    it.setOnClickListener(CommonPopup.CommonClickListener { _ ->
                                        listener?.let {
                                            val machineBean = MachineBean()
                                            machineBean.index = 0
                                            it.onBackHome(machineBean)
                                        }
                                        // Runs even when no listener is registered, so the session
                                        // still stops and the activity finishes.
                                        stopAndFinish()
                                    })
                                }.let {
                                    DialogHelper.Builder(this@SwActivity).apply {
                                        setDismissOnBackPressed(false)
                                        setDismissOnTouchOutside(false)
                                    }.attach(it)
                                }.show()
                            }
                            // Unlike the return path, this item asks for no confirmation and sends
                            // index 1 instead of 0 before stopping.
                            R.id.item_03 -> {
                                // 继续游戏
                                listener?.let {
                                    val machineBean = MachineBean()
                                    machineBean.index = 1
                                    it.onBackHome(machineBean)
                                }
                                stopAndFinish()
                            }
                            R.id.item_04 -> {
                                // 退出游戏
                                CommonPopup(this@SwActivity, "确认要下机退出吗？下机退出将会退出游戏。").also {
                                    // Unbinding happens only if a player exists; with no player,
                                    // confirming does nothing.
                                    it.setOnClickListener(CommonPopup.CommonClickListener {
                                        player?.let {
                                            //  设置进度框
                                            showProgress(0)
                                            //  执行解绑方法
                                            it.unbindDevice(object : IPlayCallback.IUnbindDeviceListener {
                                                // On unbind failure the activity stays open and only
                                                // the error message is shown.
                                                override fun onUnbindDeviceError(errorCode: Int, errorMsg: String?) {
                                                    //  关闭进度框
                                                    hideProgress(0)
                                                    showMessage(errorMsg)
                                                }

                                                override fun onUnbindDeviceSuccess() {
                                                    hideProgress(0)
                                                    // On success it reports the disconnect for clientId
                                                    // with "1", notifies the listener through
                                                    // onServiceError with code 0 and an empty
                                                    // MachineBean, then calls finish directly rather
                                                    // than stopAndFinish.
                                                    HttpUtils.requestConnectCut(clientId, "1")
                                                    listener?.onServiceError(0, MachineBean())
                                                    finish()
                                                }
                                            })
                                        }

                                    })
                                }.let {
                                    // This confirmation uses the builder's default dismiss
                                    // settings, unlike the other dialogs, which disable back and
                                    // outside-touch dismissal.
                                    DialogHelper.Builder(this@SwActivity).attach(it)
                                }.show()
                            }
                            // Sends a back key to the remote session, since the local system back
                            // key is disabled in onBackPressed.
                            R.id.item_05 -> {
                                // 返回键
                                player?.sendBackKeyEvent()
                            }
                        }
                    })
                }
            }

            // Runs on every tap, after the lazy creation above.
            DialogHelper.Builder(this@SwActivity).attach(menuPopup).show()

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sw
    }

    /**
     * TextUtils.isEmpty is true for null, so msg!! runs only on a non-null, non-empty string; the
     * activity is stopped either way.
     */
    private fun exitWithMessage(msg: String?) {
        if (!TextUtils.isEmpty(msg)) {
            LogUtils.file(msg!!)
        }
        stopAndFinish()
    }

    override fun initData() {
        // Without OpenGL ES 2.0 the method returns before reading extras or loading the player.
        if (!isGlSupported()) {
            exitWithMessage("该设备不支持OPEN_GL2.0")
            return
        }

        // With no extras, every id stays null, listenerId stays -1 and listener is not looked up.
        intent.extras?.let {
            packageName = it.getString("package_name")
            acId = it.getString("ac_id")
            it.getString("game_id")
            clientId = it.getString("client_id")
            listenerId = it.getInt("listener_id", -1)
            listener = ListenerRegistry.getListener(listenerId)
        }

        // The loading animation starts before the player loads and stays until the hide message
        // runs after play starts.
        ImageLoader.getInstance().loadDrawable(this, R.drawable.sdk_loading, mLoading)
        loadPlayer()
    }

    /**
     * Puts the player's fragment into the container, then registers both listeners before
     * starting, so start-up callbacks reach this activity.
     */
    private fun startPlay(bindId: String?) {
        val transaction = fragmentManager.beginTransaction()
        // Uses the framework fragment manager; commit schedules the replace rather than running it
        // at once.
        transaction.replace(R.id.container, player?.getFragment()).commit()

        player?.setPlayListener(this)
        player?.setPlayRealTimeListener(this)

        player?.startPlayByBindId(this, bindId)
    }

    /**
     * Every option is accepted.
     */
    override fun checkOption(option: Int): Boolean {
        return true
    }

    override fun initViews() {
        val container: FrameLayout = findViewById(R.id.container)
        mLoading = findViewById(R.id.load_image)
        mLoadFl = findViewById(R.id.load_fl)
        mFloatView = findViewById(R.id.float_view)
    }

    /**
     * The bind listener is registered before bindDeviceByPackage is called, so its callbacks come
     * back to this activity.
     */
    private fun bindDevice() {
        player?.setBindDeviceListener(object : IPlayCallback.IBindDeviceListener {
            override fun onBindDeviceError(errorCode: Int, errorMsg: String) {
                showMessage("绑定设备失败")
                // Shows the failure to the user, then logs the codes to file and stops the
                // session.
                exitWithMessage("bindDeviceError errorCoe: $errorCode, errorMessage: $errorMsg")
            }

            override fun onBindDeviceSuccess(bindId: String) {
                // Keeps the bind id in the field so startPlay and later checks see the same value.
                this@SwActivity.bindId = bindId
                val log = String.format("绑定设备成功，绑定ID为%s", this@SwActivity.bindId)
                LogUtils.file(log)

                startPlay(this@SwActivity.bindId)
            }
        })

        player?.bindDeviceByPackage(this, acId, packageName, 60)
    }

    /**
     * 判断是否支持OpenGL
     */
    private fun isGlSupported(): Boolean {
        // reqGlEsVersion packs the major version in the upper 16 bits and the minor in the lower,
        // so 0x30002 (3.2) passes and 0x10001 (1.1) fails.
        return try {
            val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            manager.deviceConfigurationInfo.reqGlEsVersion >= 0x20000 // 0x20000表示OPEN_GL 2.0
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun loadPlayer() {
        // A null loader skips to the run block and exits with a logged message.
        val loader: SWPlayLoader? = SWPlayLoader.get()
        loader?.let {
            it.setDebugMode(false) // 是否开启调试模式
            it.setListener(object : SWPlayLoader.LoaderCallback {
                override fun onLoadError(errorCode: Int, errorMsg: String) {
                    exitWithMessage("试玩加载失败, errorCode=$errorCode, errorMessage=$errorMsg")
                }

                // The player is created only after the library reports a successful load; if its
                // constructor throws, the activity exits before any binding.
                override fun onLoadSuccess() {
                    // sdk初始化成功，创建Player
                    try {
                        player = SWPlayer()
                    } catch (e: Exception) {
                        exitWithMessage("SWPlayer create exception ${e.message}")
                        return
                    }
                    // An existing bind id skips binding and goes straight to startPlay; otherwise
                    // binding runs first and calls startPlay on success.
                    if (!TextUtils.isEmpty(bindId)) {
                        startPlay(bindId)
                    } else {
                        bindDevice()
                    }
                }
            })
            it.load(this)
        } ?: kotlin.run {
            exitWithMessage("loadPlay error, loader is null")
        }
    }

    /**
     * 退出
     */
    private fun stopAndFinish() {
        // The stop call gets no callback; with no player, the activity just finishes.
        player?.stopPlay(null)

        finish()
    }

    // 禁用系统返回键
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The translucent window format is set before super.onCreate, which builds the content.
        window.setFormat(PixelFormat.TRANSLUCENT)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending hide and the heartbeat message so neither runs after destruction.
        handler.removeMessages(hideLoadingWhat)
        handler.removeMessages(heartbeatWhat)
    }

    override fun onPlayError(status: Int, errorFrom: Int, errorCode: Int, errorMessage: String?) {
        // The session is torn down first, then the message is still shown while the activity
        // finishes.
        exitWithMessage("onPlayError, status=$status, errorFrom=$errorFrom, errorCode=$errorCode, errorMessage=$errorMessage")
        showMessage("当前连接异常，请稍候重试")
    }

    override fun onPlayReady(portrait: Boolean) {
        LogUtils.file("onPlayReady, portrait:$portrait")
    }

    override fun onPlayReconnectStart(reconnectCount: Int, errorFrom: Int, errorCode: Int, status: Int, errorMessage: String?) {
        // Only reports the attempt count; the session is not stopped during reconnection.
        showMessage("网络异常，尝试重连次数：$reconnectCount")
    }

    override fun onPlayReconnectSuccess() {
        showMessage("重连成功")
    }

    override fun onPlayStarted(status: Int) {
        LogUtils.file("playStarted")
        // Both messages fire 500 ms after play starts, so the first heartbeat goes out at 500 ms
        // and then every 180000 ms.
        handler.sendEmptyMessageDelayed(hideLoadingWhat, 500)
        handler.sendEmptyMessageDelayed(heartbeatWhat, 500)
    }

    override fun onUpdateAVDetail(fps: Int, width: Int, height: Int, bitrate: Int) {
        LogUtils.i("valvavia", "实时帧率: $fps")
    }

    @SuppressLint("SetTextI18n")
    override fun onUpdateNetworkDelay(delay: Int) {
        // Thresholds: under 100 ms gives style 1, 100 to 249 ms style 2, and 250 ms or more style
        // 3; for example, 180 picks float_bg2 and float_text_color2. The initial values are
        // overwritten in every branch.
        var floatBgId = R.drawable.float_bg1
        var floatTextColorId = R.color.float_text_color1
        when {
            delay < 100 -> {
                // 优
                floatBgId = R.drawable.float_bg1
                floatTextColorId = R.color.float_text_color1
            }
            delay < 250 -> {
                // 良
                floatBgId = R.drawable.float_bg2
                floatTextColorId = R.color.float_text_color2
            }
            else -> {
                // 差
                floatBgId = R.drawable.float_bg3
                floatTextColorId = R.color.float_text_color3
            }
        }
        mFloatView.applyStyle(floatBgId, floatTextColorId)
        // For example, a delay of 42 shows as "42ms".
        val delayTxt = String.format("%dms", delay)
        mFloatView.setDelayText(delayTxt)
    }

}
