/*
 * Drives the first-launch guide: a banner of guide images, a one-time privacy consent popup and an
 * enter button. Accepting consent clears SharedPreferenceUtil.isShowPrivacyAuthorization, starts
 * the third-party SDKs and requests a splash ad; until then the enter button only shows a toast.
 * enterApp routes to the splash ad screen, login or the main screen, error() drops splash ad
 * failures, and a close event from the event bus finishes the activity after a delay.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.ClickListener
import app.listener.ViewClickListener
import com.baidu.mobads.action.BaiduAction
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.analytics.android.sdk.ValvaviaDataAPI
import com.valvavia.sly.android.MainApplication
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.BannerImageAdapter
import com.valvavia.sly.android.common.ActivityCollector
import com.valvavia.sly.android.databinding.ActivityGuideBinding
import com.valvavia.sly.android.dialog.PrivacyIndexPopup
import com.valvavia.sly.android.eventbus.EventMessage
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ChannelUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.youth.banner.indicator.RectangleIndicator
import com.lxj.xpopup.XPopup

/**
 * 游戏引导页
 */
class GuideActivity : VbBaseActivity<ActivityGuideBinding>() {
    /**
     * Tags the splash ad request so error() can tell its failures apart from other requests.
     */
    private val splashAdRequestId = 101
    var guideImageIds = listOf(R.mipmap.guide_01, R.mipmap.guide_02, R.mipmap.guide_03)

    // 防止多次回到这里都显示隐私弹窗
    private var privacyPopupPending = true

    override fun setupViews() {
        setStatusBar(R.color.transparent, darkFont = false, fitsSystemWindows = false)
    }


    override fun onStatusReset() {
        super.onStatusReset()
        binding?.btnEnter?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // The flag stays true until the privacy popup's confirm button is pressed, so
                // entry is blocked before consent.
                if (SharedPreferenceUtil.isShowPrivacyAuthorization) {
                    this@GuideActivity.showToast("请先同意隐私协议！")
                } else {
                    enterApp()
                }
            }
        })
    }

    private fun enterApp() {
        SharedPreferenceUtil.setFirstEntryApp(false)

        // An ad counts as available only when it has a non-empty image; a null ad or an empty
        // image goes straight to login or the main screen.
        val splashAd = AppUtil.getAvailableSplashAd()

        // 如果有广告则进入广告页 否则进入主界面
        if (!TextUtils.isEmpty(splashAd?.image)) {
            SplashAdActivity.start(this)
        } else {
            // Without a stored token the user is sent to login, and the early return skips
            // finish() and the fade transition below.
            if (TextUtils.isEmpty(SharedPreferenceUtil.userToken)) {
                navigateToLogin()
                return
            }
            // The show_sort_popup extra received by this activity is passed on, defaulting to
            // false.
            MainActivity.start(
                this,
                showSortPopup = intent.getBooleanExtra("show_sort_popup", false)
            )
        }
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }


    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): ActivityGuideBinding {
        return ActivityGuideBinding.inflate(inflater, container, true)
    }

    /**
     * 隐私协议提示
     */
    private fun showPrivacyAlert() {
        val privacyIndexPopup = PrivacyIndexPopup(this, false)
        privacyIndexPopup.setOnMyClickListener(object : ClickListener {
            override fun onClick(v: View?) {
                if (v != null && v.id == R.id.btn_ok_pr) {
                    // Guards against a second tap after consent, so the SDKs and the splash
                    // request are started only once.
                    if (!SharedPreferenceUtil.isShowPrivacyAuthorization) return
                    LogUtils.d("GuideActivity -> showPrivacyAlert:onClick")

                    SharedPreferenceUtil.setShowPrivacyAuthorization(false)
                    // Records the consented version as the app version code in string form, e.g.
                    // 42 is stored as "42".
                    SharedPreferenceUtil.setPrivacyCurrentVersionAlert(AppUtils.getAppVersionCode().toString())

                    AppUtil.initNimSdk()
                    (application as MainApplication).initThirdSdk()
                    ValvaviaDataAPI.sharedInstance().sendAppStartManual()
                    AppUtil.reportPayTools(this@GuideActivity)
                    //初始化应用内更新
                    AppUtil.initChannelUpdateDialog(this@GuideActivity)
                    // 百度广告上报
                    if (ChannelUtil.isBaiDuChannel(applicationContext)) {
                        BaiduAction.setActivateInterval(applicationContext, 7)
                        BaiduAction.setPrivacyStatus(1)
                    }

                    requestSplashAd()

                } else if (v != null && v.id == R.id.btn_cancel_pr) {
                    // Declining consent asks ActivityCollector to finish all activities.
                    ActivityCollector.finishAllActivities()
                }
            }
        })
        // The popup cannot be dismissed by an outside touch or a back press, so the user must pick
        // confirm or cancel.
        val popup = XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(privacyIndexPopup)
        popup.show()
    }

    // 请求Splash广告
    private fun requestSplashAd() {
        // Tagged with splashAdRequestId, which error() uses to drop failures of this request.
        HttpUtil.getSectionImage(this, "splash_ad", splashAdRequestId)
    }

    override fun onDataPrepared() {
        // Feeds the guide image ids to the banner, which observes this activity's lifecycle.
        val banner: BannerImageAdapter = BannerImageAdapter(guideImageIds)
        binding?.banner?.apply {
            addBannerLifecycleObserver(this@GuideActivity)
            setAdapter(banner)
            setIndicator(RectangleIndicator(this@GuideActivity))
        }
    }

    override fun error(t: Throwable?, requestId: Int) {
        // A failed splash ad request is dropped here instead of reaching super.error.
        if (requestId != splashAdRequestId) {
            // 非splash ad的请求则直接交由父类处理
            super.error(t, requestId)
        }
    }

    override fun onEventMessage(eventMessage: EventMessage) {
        if (eventMessage.code == "EVENT_CLOSE_MAIN_ACTIVITY") {
            //当前Activity关闭
            mainHandler.postDelayed({
                finishActivity(this@GuideActivity)
            }, 200)
        }
    }

    private fun finishActivity(guideActivity: GuideActivity) {
        guideActivity.finish()
    }

    override fun onResume() {
        super.onResume()
        // privacyPopupPending limits the popup to the first resume of this instance while consent
        // is still needed.
        if (privacyPopupPending && SharedPreferenceUtil.isShowPrivacyAuthorization)  {
            privacyPopupPending = false
            showPrivacyAlert()
        }

        // The app exits through back press once first entry is done and CacheMemoryStaticUtils.get for "need_jump_main"
        // returns false.
        if (!SharedPreferenceUtil.isFirstEntryApp && !CacheMemoryStaticUtils.get("need_jump_main", true)) {

            // 退出应用
            onBackPressed()
        }
    }

    companion object {
        fun start(context: Activity) {
            context.startActivity(Intent(context, GuideActivity::class.java))
        }
    }
}
