/*
 * Serves as the shared base for the app's activities, handling how a screen is built, how failed
 * requests are reported, how toasts are shown and how lifecycle events are logged. onCreate sets
 * the content view, then init() applies the status bar setup, adds a weak reference to
 * ActivityCollector and registers with EventBus when isAllowed() is true. It then calls the hooks
 * onDataCleared, onExtraDataReceived, onDataPrepared and onStatusReset in that order. onDestroy
 * reverses the registration steps. Error handling and getEmptyView build their UI through the same
 * custom toast and empty-view layouts.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes

import app.listener.ViewClickListener

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.ActivityCollector
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.msgnotify.MsgFloatWindow

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus

/**
 * @ClassName MyBaseActivity
 * @Description 自定义Activity的基类
 */
abstract class MyBaseActivity : SlyActivity() {

    /**
     * Set in init() and handed to ActivityCollector, which receives a weak reference rather than
     * the activity itself; onDestroy removes this same reference.
     */
    var activityRef: WeakReference<Activity>? = null

    /**
     * A value of 0 makes initContentView fall back to createContentView.
     */
    @get:LayoutRes
    abstract val layoutResId: Int

    /**
     * 处理请求失败
     *
     * @param throwable 错误对象
     */
    override fun error(throwable: Throwable?, requestCode: Int) {
        // Handles ApiException codes first. Code 20119 logs out only when a token is stored. Codes
        // 20156 and 20157 ask the top activity for face certification. Any other code shows the
        // server message. For other throwables, three known messages are suppressed, one of which
        // also reinitialises the SDK, and everything else shows a generic service error.
        LogUtils.e("MyBaseActivity --> error(${requestCode}, ${throwable?.message})")
        if (throwable is ApiException) {
            if (throwable.errorCode == 20119) {
                if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    showToast("登录已失效，请重新登录")
                    exitLogin()
                }
            } else if (throwable.errorCode == 20156 || throwable.errorCode == 20157) {
                // If the top activity is not a SlyActivity, the cast yields null and nothing is
                // shown.
                val activity = ActivityUtils.getTopActivity() as? SlyActivity
                activity?.showFaceCertify(throwable.errorCode, "recharge")
            } else {
                val content = throwable.message!!
                showToast(content)
            }
        } else {
            // Matching is a case-insensitive substring test, so extra wording around the message
            // still matches.
            if (!TextUtils.isEmpty(throwable?.message) && throwable?.message?.contains("You cannot start a load for a destroyed activity",ignoreCase = true) == true){
                LogUtils.e("MyBaseActivity --> not toast,return")
                return
            }
            if (!TextUtils.isEmpty(throwable?.message) && throwable?.message?.contains("SDK not initialized or invoked in wrong process",ignoreCase = true) == true){
                LogUtils.e("MyBaseActivity --> not toast,return")
                AppUtil.initNimSdk()
                return
            }
            if (!TextUtils.isEmpty(throwable?.message) && throwable?.message?.contains("The specified child already has a parent. You must call removeView() on the child's parent first.",ignoreCase = true) == true){
                LogUtils.e("MyBaseActivity --> not toast,return")
                return
            }

            // Used for any non-ApiException that matched none of the suppressed messages,
            // including a null throwable.
            showToast(resources.getString(R.string.service_error))
        }
    }

    /**
     * Pins the font scale to 1.0 so the system font size setting never enlarges this activity's
     * text; for example, a fontScale of 1.3 is reset to 1.0 and pushed back with
     * updateConfiguration.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = resources.configuration
        if (configuration.fontScale != 1.0f){
            configuration.fontScale = 1.0f
            resources.updateConfiguration(configuration,resources.displayMetrics)
        }
        return resources
    }

    abstract fun exitLogin(isShowLogin: Boolean = false)

    /**
     * @param listener      底部按钮点击事件
     * @param layoutType    ui版本
     */
    fun getEmptyView(@DrawableRes iconRes: Int, message: String?, buttonText: String? = null, listener: ViewClickListener? = null, layoutType: Int = 1): View? {
        // A layoutType of 2 selects the v2 layout; any other value uses the default one.
        val emptyView: View = if (layoutType == 2){
            LayoutInflater.from(this).inflate(R.layout.empty_view_v2, null)
        }else{
            LayoutInflater.from(this).inflate(R.layout.empty_view, null)
        }
        emptyView.findViewById<ImageView>(R.id.empty_img).setImageResource(iconRes)
        emptyView.findViewById<TextView>(R.id.empty_message).text = message

        // The button is hidden when buttonText is null or empty, so the listener is only attached
        // when there is text to show.
        if (TextUtils.isEmpty(buttonText)){
            emptyView.findViewById<TextView>(R.id.empty_btn).visibility = View.GONE
        }else{
            emptyView.findViewById<TextView>(R.id.empty_btn).visibility = View.VISIBLE
            emptyView.findViewById<TextView>(R.id.empty_btn).text = buttonText
            emptyView.findViewById<TextView>(R.id.empty_btn).setOnClickListener(listener)
        }
        return emptyView
    }

    /**
     * Returns null by default; subclasses that leave layoutResId at 0 must override this to supply
     * a view.
     */
    open fun createContentView(inflater: LayoutInflater): View? {
        return null
    }

    fun initContentView() {
        if (layoutResId != 0) {
            setContentView(layoutResId)
        } else {
            setContentView(createContentView(layoutInflater))
        }
    }

    /**
     * 开启沉浸式
     *
     * @param isHide true 全屏 false 不全屏
     */
    open fun setImmersionBar(isHide: Boolean = false) {
        // When isHide is true, the bars are hidden and the content is not fitted to the system
        // windows. Otherwise both bars are black, the content fits the system windows, and
        // keyboard handling is enabled.
        ImmersionBar.with(this).apply {
            if (isHide) {
                fitsSystemWindows(false)
                hideBar(BarHide.FLAG_HIDE_BAR) //隐藏状态栏
            } else {
                statusBarColor(android.R.color.black)
                navigationBarColor(android.R.color.black)
                fitsSystemWindows(true)
                keyboardEnable(true)
                hideBar(BarHide.FLAG_SHOW_BAR) //显示状态栏
            }
        }.init()
    }

    open fun initImmersionBar() {
        setImmersionBar()
    }

    fun init() {
        // 沉浸式
        initImmersionBar()
        // Must run after the content view is set, because onCreate calls initContentView before
        // this method.
        activityRef = WeakReference(this)
        ActivityCollector.addActivity(activityRef)
        // The same isAllowed() check guards unregistering in onDestroy, so that registration and
        // unregistration stay paired.
        if (isAllowed()) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 显示toast
     *
     * @param message
     */
    fun showFreeGameToast(message: String?,@DrawableRes resId:Int = R.drawable.free_game_toast) {
        try {
            val toastViewProgress = LayoutInflater.from(this).inflate(R.layout.free_game_toas_view, null)
            toastViewProgress.findViewById<FrameLayout>(R.id.toast_fl).setBackgroundResource(resId)
            toastViewProgress.findViewById<TextView>(R.id.toast_text).text = message
            ToastUtils.setGravity(Gravity.CENTER, 0, 0)
            ToastUtils.showCustomShort(toastViewProgress)
        } catch (e: Exception) {
            // If the custom layout fails for any reason, the method falls back to the standard
            // custom toast with the success icon.
            showToast(message,R.mipmap.icon_tips_success)
        }
    }

    /**
     * 显示toast
     *
     * @param message
     */
    /** A plain text toast. */
    @JvmOverloads
    fun displayToast(message: String?, duration: Int = android.widget.Toast.LENGTH_SHORT) {
        android.widget.Toast.makeText(this, message, duration).show()
    }

    fun showToast(message: String?, @DrawableRes iconRes: Int = R.mipmap.icon_tips_unusual) {
        val toastViewProgress = LayoutInflater.from(this).inflate(R.layout.toast_view, null)

        // An iconRes of 0 hides the icon instead of trying to load a missing resource.
        if (iconRes == 0){
            toastViewProgress.findViewById<ImageView>(R.id.toast_icon).visibility = View.GONE
        }else{
            toastViewProgress.findViewById<ImageView>(R.id.toast_icon).setImageResource(iconRes)
        }

        toastViewProgress.findViewById<TextView>(R.id.toast_text).text = message
        // The ToastUtils gravity is set before every custom toast is shown, so each one appears
        // centred.
        ToastUtils.setGravity(Gravity.CENTER, 0, 0)
        ToastUtils.showCustomShort(toastViewProgress)
    }

    /**
     * 打开页面
     *
     * @param cls
     */
    fun openActivity(cls: Class<*>) {
        val intent = Intent(this, cls)
        startActivity(intent)
    }

    /**
     * 携带参数打开页面
     *
     * @param cls
     * @param bundle
     */
    fun openActivityWithBundle(cls: Class<*>, bundle: Bundle) {
        val intent = Intent(this, cls)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * 打开自带返回结果的页面
     *
     * @param cls
     * @param requestCode
     */
    fun openActivityForResult(cls: Class<*>, requestCode: Int) {
        val intent = Intent(this, cls)
        startActivityForResult(intent, requestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the saved bundle is prepared before the framework reads
        // it.
        AppUtil.fixBundleClassLoader(this,savedInstanceState)
        super.onCreate(savedInstanceState)
        Log.i(className, String.format("%s:onCreate", this))
        initContentView()
        init()
        // The hook order is fixed: clear, read extras, prepare data, then reset status. Subclasses
        // can rely on views and EventBus registration being in place by the time these hooks run.
        onDataCleared()
        onExtraDataReceived(savedInstanceState)
        onDataPrepared()
        onStatusReset()
    }

    override fun onRestart() {
        super.onRestart()
        Log.i(className, String.format("%s:onRestart", this))
    }

    override fun onStart() {
        super.onStart()
        Log.i(className, String.format("%s:onStart", this))
    }

    override fun onResume() {
        super.onResume()
        Log.i(className, String.format("%s:onResume", this))
    }

    override fun onPause() {
        super.onPause()
        Log.i(className, String.format("%s:onPause", this))
    }

    override fun onStop() {
        super.onStop()
        Log.i(className, String.format("%s:onStop", this))
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(className, String.format("%s:onDestroy", this))
        // Dismisses the floating message window tagged "TOP" whenever any activity built on this
        // base is destroyed.
        MsgFloatWindow.dismiss("TOP")

        ActivityCollector.removeActivityRef(activityRef)
        if (isAllowed()) {
            EventBus.getDefault().unregister(this)
        }
    }
}
