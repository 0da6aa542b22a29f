/*
 * Shows the stored splash ad with a skip countdown, then opens the main screen, or the login
 * screen when no token is saved. A Handler posts WHAT_COUNTDOWN once a second and lowers count
 * until it reaches zero. Tapping skip or tapping the ad calls jumpToMain early. jumpToMain sets
 * isGo, so a countdown message that is still queued stops without navigating a second time. Each
 * time the ad image is shown, a per-day, per-ad exposure counter is saved in preferences.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.ViewClickListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivitySplashAdBinding
import com.valvavia.sly.android.eventbus.EventMessage
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import java.util.Date

class SplashAdActivity : VbBaseActivity<ActivitySplashAdBinding>() {
    companion object {
        const val WHAT_COUNTDOWN = 4098

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, SplashAdActivity::class.java))
        }
    }

    /**
     * Once jumpToMain has run, this stays true so the handler neither updates the label nor
     * navigates again.
     */
    private var isGo: Boolean = false
    private var count = 5

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivitySplashAdBinding {
        return ActivitySplashAdBinding.inflate(inflater, container, true)
    }

    /**
     * The first message is sent at once and each later one a second after the last, so starting
     * from count 5 the jump happens about five seconds in.
     */
    private val countdownHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                WHAT_COUNTDOWN -> {
                    // Returning without posting a new message ends the countdown loop.
                    if (isGo) return
                    if (count <= 0) {
                        binding?.tvSkip?.text = resources.getString(R.string.splash_skip_btn)
                        jumpToMain()
                        return
                    }
                    // The label never shows more than 3s. For count 5, 4 and 3 it shows "3s", then
                    // "2s" and "1s", and at count 0 the activity jumps.
                    val skipText = if (count < 3) {
                        "${resources.getString(R.string.splash_skip_btn)} ${count}s"
                    } else {
                        "${resources.getString(R.string.splash_skip_btn)} 3s"
                    }
                    binding?.tvSkip?.text = skipText
                    --count
                    sendEmptyMessageDelayed(WHAT_COUNTDOWN, 1000)
                }
            }
        }
    }

    override fun onStatusReset() {
        binding?.tvSkip?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                jumpToMain()
            }
        })
        binding?.ivSplashAd?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // An ad tap is logged with the ad's target value, and the click is saved before
                // jumping, which also skips the fade transition later.
                val item = AppUtil.getAvailableSplashAd()
                MiniGameTracker.trackClick(
                    view = view, category = "sdk_app_02", label = "开屏广告", eventContent = item?.target_value
                )
                SharedPreferenceUtil.setSplashAdClick(true)
                jumpToMain()
            }
        })
    }

    /**
     * 跳转主页
     */
    fun jumpToMain() {
        // The flag is set before the token check, so the countdown stops on both the login path
        // and the main path.
        isGo = true
        // With no saved token the login flow runs instead, and this method does not finish the
        // activity here.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            goLogin()
            return
        }
        MainActivity.start(
            this, showSortPopup = intent.getBooleanExtra("show_sort_popup", false)
        )
        finish()
        //如果不是点击状态就实现动画效果，如果点击就不实现动画
        if (!SharedPreferenceUtil.isSplashAdClick()) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    override fun setupViews() {
        setStatusBar(R.color.transparent, darkFont = false, fitsSystemWindows = false)
    }

    override fun onDataPrepared() {
        //使用图片加载框架加载图片
        AppUtil.getAvailableSplashAd()?.let { bean ->
            bean.image?.let {
                GlideImageLoader.getInstance().loadImage(this, it, binding?.ivSplashAd, R.drawable.ic_community_default_v2)
                //曝光时记录当天的图片曝光次数
                val times = SharedPreferenceUtil.getShowSectionTimes("splash_ad_${TimeUtils.date2String(Date(), "yyyyMMdd")}_${bean.id}") + 1
                SharedPreferenceUtil.setShowSectionTimes("splash_ad_${TimeUtils.date2String(Date(), "yyyyMMdd")}_${bean.id}", times)
                LogUtils.d(className, "showSplashAd: showTimes=$times")
            }
        }

        // The countdown state is reset before the first message is sent, so every prepare starts
        // at five seconds with navigation allowed.
        isGo = false
        count = 5

        countdownHandler.sendEmptyMessage(WHAT_COUNTDOWN)
    }

    override fun onDestroy() {
        // Pending countdown messages are removed so a queued message cannot call jumpToMain after
        // the activity is destroyed.
        countdownHandler.removeMessages(WHAT_COUNTDOWN)
        super.onDestroy()
    }

    override fun onEventMessage(eventMessage: EventMessage) {
        if (eventMessage.code == "EVENT_CLOSE_MAIN_ACTIVITY") {
            finish()
        }
    }
}
