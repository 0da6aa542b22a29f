package com.valvavia.sly.android.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import app.listener.ViewClickListener
import com.gyf.immersionbar.ImmersionBar
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.ActivityCollector
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastUtil
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

/**
 * Base of the app's screens: the content (a layout or a view the subclass builds into the root
 * container), the start and login navigation, the title bar and the empty view.
 */
abstract class BaseActivity : SlyActivity() {

    /** Request id of the page's own first request. */
    val requestCode = 0x1001

    private var activityRef: WeakReference<android.app.Activity>? = null

    /** Layout of the content, or 0 when [onCreateContentView] builds it. */
    @LayoutRes
    open fun getLayoutResId(): Int = 0

    open fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup) {}

    open fun setupViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtil.fixBundleClassLoader(this, savedInstanceState)
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        setContentView(container)
        if (getLayoutResId() != 0) {
            layoutInflater.inflate(getLayoutResId(), container, true)
        } else {
            onCreateContentView(layoutInflater, container)
        }
        activityRef = WeakReference(this)
        ActivityCollector.addActivity(activityRef)
        if (isAllowed && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setupViews()
        onDataCleared()
        onExtraDataReceived(savedInstanceState)
        onDataPrepared()
        onStatusReset()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityCollector.removeActivityRef(activityRef)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Where the app goes after the splash (first = true) or from a page that needs the start again:
     * the guide with the privacy popup until the user has entered once, then login without a token,
     * else the splash ad when one is cached (only at the first start) or the main page.
     */
    @JvmOverloads
    fun navigateToStartPage(first: Boolean = false) {
        if (SharedPreferenceUtil.isFirstEntryApp() || SharedPreferenceUtil.isShowPrivacyAuthorization()) {
            openScreen("GuideActivity")
        } else if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            navigateToLogin()
        } else if (first && !TextUtils.isEmpty(AppUtil.getAvailableSplashAd()?.image)) {
            openScreen("SplashAdActivity")
        } else {
            openScreen("MainActivity")
        }
        if (first) {
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    /**
     * Colours the status and navigation bars ([navigationBarColor] follows the status bar unless
     * given), picks dark or light status text, and whether the content stays below the bars.
     */
    @JvmOverloads
    fun setStatusBar(
        @ColorRes statusBarColor: Int = android.R.color.white,
        @ColorRes navigationBarColor: Int = statusBarColor,
        darkFont: Boolean = true,
        fitsSystemWindows: Boolean = true,
        keyboardEnable: Boolean = false
    ) {
        ImmersionBar.with(this)
            .statusBarColor(statusBarColor)
            .navigationBarColor(navigationBarColor)
            .statusBarDarkFont(darkFont)
            .fitsSystemWindows(fitsSystemWindows)
            .keyboardEnable(keyboardEnable)
            .init()
    }

    fun navigateToLogin() {
        openScreen("LoginActivity")
    }

    fun toLogin() = navigateToLogin()

    fun goLogin() = navigateToLogin()

    /** A toast with [iconRes] (0 for none), the warning icon by default. */
    @JvmOverloads
    fun showToast(message: String?, @DrawableRes iconRes: Int = R.mipmap.icon_tips_unusual) =
        ToastUtil.showToastWithIcon(message, iconRes)

    /** A plain toast, no icon. */
    fun showMessage(message: String?) = ToastUtil.showToast(message)

    fun showTips(message: String?, @DrawableRes iconRes: Int = R.mipmap.icon_tips_unusual) =
        ToastUtil.showToastWithIcon(message, iconRes)

    /**
     * Fills the page's title bar (views title_tv and back_img of its layout): the title, the back
     * button that closes the page, or no bar at all.
     */
    @JvmOverloads
    fun initTitleBar(title: String? = null, showBack: Boolean = true, showTitleBar: Boolean = true) {
        val titleView = findViewById<TextView?>(R.id.title_tv)
        val backView = findViewById<View?>(R.id.back_img)
        (titleView?.parent as? View)?.visibility = if (showTitleBar) View.VISIBLE else View.GONE
        if (title != null) titleView?.text = title
        setTitle(title)
        backView?.visibility = if (showBack) View.VISIBLE else View.GONE
        backView?.setOnClickListener { onBackPressed() }
    }

    fun setTitleBar(title: String?, showBack: Boolean = true) = initTitleBar(title, showBack)

    /**
     * The view a list shows when it has nothing: an icon, a message and, when [buttonText] is
     * given, a button with [listener].
     */
    @JvmOverloads
    fun createEmptyView(
        @DrawableRes iconRes: Int,
        message: String?,
        buttonText: String? = null,
        listener: ViewClickListener? = null
    ): View {
        val emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null)
        emptyView.findViewById<ImageView>(R.id.empty_img)!!.setImageResource(iconRes)
        emptyView.findViewById<TextView>(R.id.empty_message)!!.text = message
        val button = emptyView.findViewById<TextView>(R.id.empty_btn)!!
        if (TextUtils.isEmpty(buttonText)) {
            button.visibility = View.GONE
        } else {
            button.visibility = View.VISIBLE
            button.text = buttonText
            button.setOnClickListener(listener)
        }
        return emptyView
    }
}
