/*
 * Shows the launch screen, fades its image in over two seconds and then calls navigateToStartPage.
 * Before that, onDataCleared finishes a duplicate launcher instance. When privacy authorization is
 * not shown, onDataPrepared also starts SDK setup, the splash ad request, pay-tool reporting and
 * the channel update switch. Splash ad request failures are tagged with their own id, so error()
 * can drop them quietly while other errors still go to the base class.
 */
package com.valvavia.sly.android.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.blankj.utilcode.util.d_2
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.ActivitySplashBinding
import com.valvavia.sly.android.eventbus.EventMessage
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil

/**
 * 시작 페이지
 */
class SplashActivity : VbBaseActivity<ActivitySplashBinding>() {
    /**
     * This request id is passed with the splash ad request and checked in error(), which ties a
     * failure to that request.
     */
    private val splashAdRequestId = 101

    companion object {
        const val SPLASH_DURATION_MS = 2000L
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(inflater, container, true)
    }

    /**
     * A failed splash ad fetch is ignored, so the launch screen goes on as usual; every other
     * request type is handled by the base class.
     */
    override fun error(t: Throwable?, type: Int) {
        if (type == splashAdRequestId) {
            return
        }
        super.error(t, type)
    }

    override fun onEventMessage(eventMessage: EventMessage) {
        if (eventMessage.code == "EVENT_CLOSE_MAIN_ACTIVITY") {
            finish()
        }
    }

    override fun onDataCleared() {
        super.onDataCleared()

        if (!AppUtil.isSignatureValid()) {
            d_2.a()
        }

        //使window的背景为null
        window.setBackgroundDrawable(null)
        // If this activity is not the root of its task but was started by the launcher's MAIN
        // intent, a task already exists underneath it, so this copy finishes instead of showing a
        // second splash.
        if (!isTaskRoot) {
            val intent = intent
            val intentAction = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intentAction) {
                finish()
                return
            }
        }
    }

    override fun setupViews() {
        setStatusBar(R.color.transparent, fitsSystemWindows = false)
    }

    /**
     * 스플래시 데이터를 가져오는 요청 전송
     */
    fun requestSplashAd() {
        HttpUtil.getSectionImage(this, "splash_ad", splashAdRequestId)
    }

    override fun onDataPrepared() {
        try {
            // The image fades from 0.1 to full alpha over SPLASH_DURATION_MS (2000 ms), and the
            // end of the animation triggers navigation.
            val animation = AlphaAnimation(0.1f, 1.0f).apply {
                duration = SPLASH_DURATION_MS
            }
            binding?.ivSplash?.startAnimation(animation)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    navigateToStartPage(true)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        } catch (e: Exception) {
            // If setting up the animation throws, the code navigates at once so the screen does
            // not get stuck waiting for an animation end that will never come.
            navigateToStartPage(true)
        }

        // 未显示隐私授权时执行初始化
        if (!SharedPreferenceUtil.isShowPrivacyAuthorization()) {
            AppUtil.initNimSdk()

            // 请求启动页面数据
            requestSplashAd()

            // 上报支付工具的信息
            AppUtil.reportPayTools(this@SplashActivity)

            //初始化渠道包升级开关
            AppUtil.initChannelUpdateDialog(this@SplashActivity)
        }
    }
}
