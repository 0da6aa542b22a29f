/*
 * Shows a looping connect animation while it asks the server to connect a virtual gamepad, named
 * by the gamepad number extra, and opens PlayGameActivity with the returned connection details
 * once that succeeds. onDataPrepared starts both the GIF load and the first request. A main-thread
 * Handler holds one shared retryRunnable that re-sends the request: after 5 seconds on error
 * 130477, or at once when the user resumes. The action button's text is the only pause state;
 * retries are scheduled only while it reads "暂停连接". Any other failure swaps the loading layout for
 * an error layout.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.ConnectDetail
import com.valvavia.sly.android.databinding.ActivityConnectVkPadBinding
import com.valvavia.sly.android.eventbus.EventMessage
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.sdk.bean.ConnectInfo
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ChannelUtil
import app.listener.ViewClickListener

class ConnectVkPadOldActivity : VbBaseActivity<ActivityConnectVkPadBinding>() {
    companion object {
        const val EXTRA_GAMEPAD_NO = "gamepadNo"
        const val EXTRA_TICKET = "ticket"
        /**
         * The gamepad number is always put; the ticket extra is added only when it is non-null.
         */
        fun start(activity: Activity, gamepadNo: String, ticket: String? = null) {
            activity.startActivity(Intent(activity, ConnectVkPadOldActivity::class.java).apply {
                putExtra(EXTRA_GAMEPAD_NO, gamepadNo)
                ticket?.let { putExtra(EXTRA_TICKET, it) }
            })
        }
    }


    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup
    ): ActivityConnectVkPadBinding {
        return ActivityConnectVkPadBinding.inflate(inflater, container, true)
    }

    private var gifDrawable: GifDrawable? = null
    private fun loadGifAnimation() {
        // If the binding is not ready yet, nothing is loaded and gifDrawable stays null, so later
        // start and stop calls do nothing.
        val gifResTarget = binding?.gifImage ?: return
        Glide.with(this@ConnectVkPadOldActivity).asGif().load(R.drawable.vkp_connect_anim).listener(
            object : RequestListener<GifDrawable?> {
                override fun onResourceReady(
                    resource: GifDrawable?,
                    model: Any?,
                    target: Target<GifDrawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Keeps the decoded GIF so pause, resume, onStop and onRestart can control
                    // playback. Returning false still lets Glide put the image into the target.
                    gifDrawable = resource
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            }
        ).diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(gifResTarget)
    }

    /**
     * Lazy handler on the main looper, so retries run on the UI thread, which reads and changes
     * the binding.
     */
    private val mHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * One shared instance, so removeCallbacks(retryRunnable) can cancel a pending retry before a
     * new one is posted, leaving at most one queued.
     */
    private val retryRunnable = Runnable {
        //重新连接
        requestData()
    }
    override fun onDataPrepared() {
        loadGifAnimation()
        requestData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any queued retry so no request fires after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Another screen can close this one by sending this event code.
     */
    override fun onEventMessage(eventMessage: EventMessage) {
        if (eventMessage.code == "EVENT_CLOSE_CONNECT_VK_PAD_ACTIVITY") {
            finish()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Restarts only while the screen is still loading (no error shown) and not paused by the
        // user. If the button reads "继续连接", nothing resumes.
        if (binding?.loadingLayout?.visibility == View.VISIBLE) {
            if (TextUtils.equals("暂停连接", binding?.actionButton?.text)) {
                gifDrawable?.start()
                mHandler.removeCallbacks(retryRunnable)
                mHandler.post(retryRunnable)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Only the animation stops here; a retry already queued can still fire while the activity
        // is stopped.
        gifDrawable?.stop()
    }

    private fun requestData() {
        // Reads the same key as EXTRA_GAMEPAD_NO; a missing extra sends an empty string.
        val gamepadNo = intent.getStringExtra("gamepadNo") ?: ""
        HttpUtilV2.connectVirtualPad(this, gamepadNo, {
            // Null data ends here without a retry or an error view, so the loading layout stays on
            // screen.
            it?.data?.let {
                val connectDetail = ConnectDetail()
                val connectInfo = ConnectInfo()
                connectInfo.channelId = ChannelUtil.getChannel2(Utils.getApp())
                // The server's acid is widened to Long; userId falls back to 0 when there is no
                // current user.
                connectInfo.acid = it.acid.toLong()
                connectInfo.serial = it.serial
                connectInfo.token = it.token
                connectInfo.supportGamePad = true
                connectInfo.isTenantConnect = true
                connectInfo.userId = AppUtil.getCurrentUser()?.uid ?: 0
                connectInfo.connectVkPad = true
                connectDetail.connectInfo = connectInfo
                PlayGameActivity.start(this, connectDetail)
            }
        }) {
            // Error code 130477 is the only one retried. If the user has paused, no retry is
            // queued, and pressing resume posts one instead.
            if (it is ApiException && it.errorCode == 130477) {
                //延迟后再次请求
                if (TextUtils.equals("暂停连接", binding?.actionButton?.text)) {
                    mHandler.removeCallbacks(retryRunnable)
                    mHandler.postDelayed(retryRunnable, 5000)
                }
            } else {
                // Any other error ends the attempt: the status bar and title bar are set up only
                // here, loading is hidden, the GIF stops and no further retry is scheduled.
                setupStatusBar()
                setupTitleBar(
                    "随乐游虚拟手柄",
                    true
                )
                binding?.loadingLayout?.visibility = View.GONE
                gifDrawable?.stop()
                binding?.errorLayout?.visibility = View.VISIBLE
                // The ApiException message is shown when there is one; any other throwable gets
                // the generic service error string.
                binding?.errorText?.text =
                    if (it is ApiException) it.message else resources.getString(
                        R.string.service_error
                    )

            }
        }
    }

    override fun initStatusBar() {
        setupStatusBar(
            statusBarColorId = android.R.color.transparent,
            navigationBarColorId = android.R.color.transparent,
            isDarkFont = false
        )
    }

    override fun setupViews() {
        binding?.backButton?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                onBackPressed()
            }

        })
        binding?.actionButton?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // Button text decides the branch. Pausing stops the animation and cancels the
                // queued retry; resuming restarts both, with an immediate request.
                if (TextUtils.equals("暂停连接", binding?.actionButton?.text)) {
                    gifDrawable?.stop()
                    mHandler.removeCallbacks(retryRunnable)
                    binding?.actionButton?.text = "继续连接"
                } else {
                    gifDrawable?.start()
                    mHandler.removeCallbacks(retryRunnable)
                    mHandler.post(retryRunnable)
                    binding?.actionButton?.text = "暂停连接"
                }
            }
        })
    }
}
