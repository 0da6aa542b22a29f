/*
 * Keeps asking the server to connect the gamepad named by the gamepadNo extra while a looping GIF
 * plays, then opens PlayGameActivity with the returned connection data. The connect call is
 * repeated every 5 seconds while the server answers with error 130477, and the pause button stops
 * those repeats. After the first success or 130477 answer, a separate report loop also calls the
 * server every 5 seconds and closes the screen when it gets code 130476. Both loops run on one
 * main-thread handler, and the switch button's label records whether polling is active. onDestroy
 * clears the handler and tells the server the gamepad session is over.
 */
package com.valvavia.sly.android.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.ViewClickListener
import org.greenrobot.eventbus.EventBus
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.valvavia.sly.android.bean.ConnectDetail
import com.valvavia.sly.android.databinding.ActivityConnectVkPadBinding
import com.valvavia.sly.android.event.ExitGameEvent
import com.valvavia.sly.android.eventbus.EventMessage
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.sdk.bean.ConnectInfo
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ChannelUtil
import com.bumptech.glide.request.target.Target

class ConnectVkPadActivity: VbBaseActivity<ActivityConnectVkPadBinding>() {

    companion object {
        /**
         * Returns the companion object itself.
         */
        val launcher get() = this


        const val GAMEPAD_NO_EXTRA = "gamepadNo"
        const val TICKET_EXTRA = "ticket"

        /**
         * The ticket extra is only written when non-null, so requestData then reads null for it.
         */
        fun start(activity: Activity, gamepadNo: String, ticket: String? = null) {
            val intent = Intent(activity, ConnectVkPadActivity::class.java)
            intent.putExtra(GAMEPAD_NO_EXTRA, gamepadNo)
            ticket?.let { intent.putExtra(TICKET_EXTRA, it) }
            activity.startActivity(intent)
        }
    }

    /**
     * Both runnables are posted to this one handler, so the single removeCallbacksAndMessages call
     * in onDestroy stops both loops.
     */
    private val mHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Stays null until Glide reports the GIF ready, so pausing or resuming before then does not
     * touch the animation.
     */
    private var gifDrawable: GifDrawable? = null

    override fun setupViews() {
        initStatusBar(android.R.color.transparent, android.R.color.transparent, darkFont = false)
    }

    override fun onStatusReset() {

        this.binding?.ivBack?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                this@ConnectVkPadActivity.onBackPressed()
            }
        })

        // Toggles between pausing and resuming the connection attempts
        this.binding?.tvConnectSwitch?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // The label is the polling state: while it shows the pause text, retries are
                // active.
                val text = binding?.tvConnectSwitch?.text
                if (TextUtils.equals("暂停连接", text)) {
                    gifDrawable?.stop()
                    // Dropping the queued retry stops new connect calls. A request already in
                    // flight still finishes, but its error callback now sees the resume label and
                    // does not reschedule.
                    mHandler.removeCallbacks(this@ConnectVkPadActivity.requestRunnable)
                    binding?.tvConnectSwitch?.setText("继续连接")
                } else {
                    gifDrawable?.start()
                    // Removing before posting keeps at most one pending connect request, even
                    // after repeated taps.
                    mHandler.removeCallbacks(this@ConnectVkPadActivity.requestRunnable)
                    mHandler.post(this@ConnectVkPadActivity.requestRunnable)
                    binding?.tvConnectSwitch?.setText("暂停连接")
                }
            }
        })
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityConnectVkPadBinding {
        // Passing true attaches the inflated layout straight to the container.
        return ActivityConnectVkPadBinding.inflate(inflater, container, true)
    }

    @SuppressLint("CheckResult")
    fun loadGifAnimation() {
        this.binding?.ivConnectAnim?.also {
            Glide.with(this)
                .asGif()
                .load(com.valvavia.sly.android.R.drawable.vkp_connect_anim)
                .listener(object : RequestListener<GifDrawable> {
                    override fun onResourceReady(
                        resource: GifDrawable?,
                        model: Any?,
                        target: Target<GifDrawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Kept so the pause button, onStop and onRestart can stop and start the
                        // animation.
                        gifDrawable = resource
                        // Returning false lets Glide still put the drawable into the ImageView.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<GifDrawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves failure handling to Glide. gifDrawable stays null
                        // and the screen keeps polling without animation.
                        return false
                    }

                })
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(it)
        }
    }

    override fun onDataPrepared() {
        // The GIF loads asynchronously, so the first connect call starts without waiting for it.
        loadGifAnimation()
        requestData()
    }

    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        HttpUtilV2.overGamepad(intent.getStringExtra(GAMEPAD_NO_EXTRA) ?: "")
    }

    override fun onEventMessage(eventMessage: EventMessage) {
        if (eventMessage.code == "EVENT_CLOSE_CONNECT_VK_PAD_ACTIVITY") {
            this.finish()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // onStop stops only the GIF and not the handler. Resuming reposts at once, so a connect
        // attempt runs immediately instead of waiting out a pending 5 second delay.
        if (binding?.layoutConnecting?.visibility == View.VISIBLE) {
            val text = binding?.tvConnectSwitch?.text
            if (TextUtils.equals("暂停连接", text)) {
                gifDrawable?.start()
                mHandler.removeCallbacks(this.requestRunnable)
                mHandler.post(this.requestRunnable)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        gifDrawable?.stop()
    }

    /**
     * Never reset, so each activity instance starts only one report chain.
     */
    private var reportStarted = false

    private val reportRunnable = Runnable {
        requestReport()
    }

    /**
     * Called on every success and every 130477 error. The flag stops those repeat calls from
     * starting extra report chains.
     */
    private fun startReportLoop() {
        if (!reportStarted) {
            reportStarted = true
            mHandler.post(reportRunnable)
        }
    }

    private val requestRunnable = Runnable {
        requestData()
    }

    fun requestData() {
        HttpUtilV2.connectGamepad(
            this, intent.getStringExtra(GAMEPAD_NO_EXTRA) ?: "", intent.getStringExtra(TICKET_EXTRA),
            { item ->
                val data = item?.data
                // A success with null data does nothing: there is no retry and no error screen.
                if (data != null) {
                    startReportLoop()
                    val connectDetail = ConnectDetail()
                    val connectInfo = ConnectInfo()
                    connectInfo.channelId = ChannelUtil.getChannel2(Utils.getApp())
                    connectInfo.acid = data.acid.toLong()
                    connectInfo.serial = data.serial
                    connectInfo.token = data.token
                    connectInfo.supportGamePad = true
                    connectInfo.tenantConnect = true
                    val currentUser = AppUtil.getCurrentUser()
                    // Falls back to 0 when there is no current user.
                    connectInfo.userId = currentUser?.uid ?: 0L
                    connectInfo.connectVkPad = true
                    connectDetail.connectInfo = connectInfo
                    // This screen stays open underneath the game. It is closed by the close event
                    // or by code 130476 from the report loop.
                    PlayGameActivity.Companion.start(this, connectDetail)
                }
            },
            { e ->
                if (e is ApiException && e.errorCode == 130477) {
                    // Example: with the pause label showing, 130477 queues another try 5000 ms
                    // later. If the user has paused, the loop ends here until resumed.
                    startReportLoop()
                    // No retry while paused, and at most one queued.
                    if (TextUtils.equals("暂停连接", binding?.tvConnectSwitch?.text)) {
                        mHandler.removeCallbacks(requestRunnable)
                        mHandler.postDelayed(requestRunnable, 5000)
                    }
                } else {
                    // Any other failure ends the session view: the connecting layout is hidden,
                    // the error layout is shown, and the pending report is cancelled.
                    initStatusBar()
                    initTitleBar("随乐游虚拟手柄", true)
                    binding?.layoutConnecting?.visibility = View.GONE
                    gifDrawable?.stop()
                    binding?.layoutError?.visibility = View.VISIBLE
                    // Shows the server's message for ApiException, otherwise the generic
                    // service_error string.
                    binding?.tvErrorMessage?.text = if (e is ApiException) e.message else this.resources.getString(com.valvavia.sly.android.R.string.service_error)
                    mHandler.removeCallbacks(reportRunnable)
                }
            }
        )
    }

    fun requestReport() {
        val gamepadNo = intent.getStringExtra(GAMEPAD_NO_EXTRA) ?: ""
        HttpUtilV2.reportGamepad(
            this,
            gamepadNo
        ) { code ->
            if (code == null) {
                // A null code reschedules the report, as does any code other than 130476. The loop
                // therefore runs until 130476 arrives or the handler is cleared.
                mHandler.postDelayed(reportRunnable, 5000)
            } else if (code == 130476) {
                // The event names PlayGameActivity as the screen to exit, and this screen finishes
                // as well.
                EventBus.getDefault().post(ExitGameEvent(PlayGameActivity::class.java))
                finish()
            } else {
                mHandler.postDelayed(reportRunnable, 5000)
            }
        }
    }
}
