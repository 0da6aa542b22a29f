/*
 * Runs a full-screen real-name verification form that takes a name and an ID number and submits
 * them through HttpUtil, with this popup as the request listener. The OK button is enabled only
 * while both trimmed fields are non-empty. Cancel notifies the listener and, in portrait only,
 * dismisses and may open RealNameDetainPopup based on the cached task detail. onAuthSuccess saves
 * the verified status, broadcasts a refresh event, notifies the listener and dismisses. The same
 * orientation test picks both the layout and the XPopup view mode.
 */
package com.valvavia.sly.android.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.gson.JsonObject
import com.lxj.xpopup.enums.PopupAnimation
import com.valvavia.analytics.android.sdk.ValvaviaDataAPI
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.MyBaseActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.bean.RealNameTaskDetailBean
import com.valvavia.sly.android.event.RefreshRealNameAuthEvent
import com.valvavia.sly.android.event.RefreshStartGameButtonEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastHelper
import com.lxj.xpopup.XPopup
import app.listener.ClickListener
import org.greenrobot.eventbus.EventBus

@SuppressLint("ViewConstructor")
class RealNameAuthPopup : BaseFullScreenPopupView, View.OnClickListener, LoadingRequestListener {

    private var clickListener: ClickListener? = null
    /**
     * Applied to count_down_tv at the end of onCreate, so it takes effect only if set before the
     * popup is created.
     */
    var applySpan: (TextView.() -> Unit)? = null

    /**
     * When false, cancelling never opens the detain popup. The constructor defaults it to true.
     */
    private val showDetain: Boolean
    
    constructor(context: Context, showDetain: Boolean = true) : super(context, false){
        this.showDetain = showDetain
    }

    override fun getImplLayoutId(): Int {
        // The landscape layout is used when the screen is landscape. It is also used when the
        // host's cloud game view reports not-portrait. A null game view, or a host that is not a
        // BaseActivity, gives null, which is not false, so the portrait layout is chosen.
        return if (ScreenUtils.isLandscape()) {
            R.layout.popup_real_name_auth_landscape
        } else {
            if ((activity as? BaseActivity)?.getGameView()?.cloudGameView?.isPortrait() == false){
                R.layout.popup_real_name_auth_landscape
            }else{
                R.layout.popup_real_name_auth
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        ActivityUtils.getTopActivity()?.let {
            ValvaviaDataAPI.sharedInstance().onEvent(it, null, "", "log", "", "")
        }
        findViewById<TextView>(R.id.ok_tv).setOnClickListener(this)
        findViewById<View>(R.id.cancel_tv).setOnClickListener(this)
        // The trailing "了解具体通知>>" segment is a click span in the accent color that calls
        // openAuthPage.
        SpanUtils.with(findViewById(R.id.info_tv))
                .append("为响应落实国家新闻出版署下发的《关于进一步严格管理 切实防止未成年人沉迷网络游戏的通知》，" + this.resources.getString(R.string.app_name_simple) + "")
                .append("了解具体通知>>")
                .setClickSpan(resources.getColor(R.color.colorAccent), false, this::openAuthPage)
                .create()
        HttpUtil.requestRealNameTask(this)

        findViewById<TextView>(R.id.real_name_et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Clearing this field always disables OK. Filling it enables OK only if the ID field
            // is also non-blank. Whitespace-only text counts as empty because of trim().
            override fun afterTextChanged(s: Editable?) {
                val realName = findViewById<EditText>(R.id.real_name_et).text
                if (TextUtils.isEmpty(realName.trim())){
                    findViewById<TextView>(R.id.ok_tv).isEnabled=false
                } else{
                    val cardId = findViewById<EditText>(R.id.card_id_et).text
                    if (!TextUtils.isEmpty(cardId.trim())){
                        findViewById<TextView>(R.id.ok_tv).isEnabled=true
                    }
                }
            }
        })

        // Mirrors the name watcher with the two fields swapped, so the OK state depends on both
        // fields whichever one changes last.
        findViewById<TextView>(R.id.card_id_et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val cardId = findViewById<EditText>(R.id.card_id_et).text
                if (TextUtils.isEmpty(cardId.trim())){
                    findViewById<TextView>(R.id.ok_tv).isEnabled=false
                }else{
                    val realName = findViewById<EditText>(R.id.real_name_et).text
                    if (!TextUtils.isEmpty(realName.trim())){
                        findViewById<TextView>(R.id.ok_tv).isEnabled=true
                    }
                }
            }
        })

        applySpan?.invoke(findViewById<TextView>(R.id.count_down_tv))
    }

    private fun openAuthPage(view: View) {
        // Casts context to Activity, so this popup must be built with an Activity context.
        WebViewActivity.launch(context as Activity, "", resources.getString(R.string.real_name_auth))
    }

    fun submitAuth() {
        val realName = findViewById<EditText>(R.id.real_name_et).text.toString().trim()
        val cardId = findViewById<EditText>(R.id.card_id_et).text.toString().trim()
        HttpUtil.requestRealNameAuth(this, realName, cardId)
    }

    override fun onClick(v: View?) {
        // Runs for every click before the button is identified, so OK clicks also post the
        // start-button refresh when the top activity is GameDetailActivity.
        val isOnGameActivity = ActivityUtils.getTopActivity() is GameDetailActivity
        if (isOnGameActivity) {
            EventBus.getDefault().post(RefreshStartGameButtonEvent(GameDetailActivity::class.java, true))
        }
        if (v?.id == R.id.cancel_tv) {
            ActivityUtils.getTopActivity()?.let {
                ValvaviaDataAPI.sharedInstance().onEvent(it, null, "", "log", "", "")
            }
            if (clickListener != null) {
                clickListener!!.onClick(v)
            }
            // In landscape, cancel neither dismisses nor checks for the detain popup; only the
            // listener learns of it. In portrait, a cached detail with status 0 plus showDetain
            // true opens RealNameDetainPopup after dismissal. Any other status skips it.
            if (!ScreenUtils.isLandscape()) {
                dismiss()
                if (!TextUtils.isEmpty(SharedPreferenceUtil.getRealNameTaskDetail())) {
                    val detailBean = GsonUtils.fromJson<RealNameTaskDetailBean>(SharedPreferenceUtil.getRealNameTaskDetail(), RealNameTaskDetailBean::class.java)
                    if (detailBean != null && detailBean.status == 0 && showDetain && v.id == R.id.cancel_tv) {
                        val timer = RealNameDetainPopup(context)
                        timer.showPopup()
                    }
                }
            }
            KeyboardUtils.fixSoftInputLeaks(ActivityUtils.getTopActivity())
        } else if (v?.id == R.id.ok_tv) {
            ActivityUtils.getTopActivity()?.let {
                ValvaviaDataAPI.sharedInstance().onEvent(it, null, "", "log", "", "")
            }
            // Hides the keyboard before submitting, then reads the trimmed field values inside
            // submitAuth.
            KeyboardUtils.hideSoftInput(findViewById<View>(R.id.ok_tv))
            submitAuth()
        }
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        clickListener = onClickListener
    }

    /**
     * Forwards request errors to the hosting activity. A MyBaseActivity host receives only
     * non-null throwables, and other activity types receive nothing. The cast throws
     * ClassCastException if context is not an Activity.
     */
    override fun error(t: Throwable?, requestCode: Int) {
        when (val activity = context as Activity) {
            is BaseActivity -> {
                activity.error(t, requestCode)
            }
            is MyBaseActivity -> {
                if (t != null) {
                    activity.error(t, requestCode)
                }
            }
        }

    }

    fun onAuthSuccess(response: ResponseItem<JsonObject>?) {
        // The status is saved before the refresh event is posted, so receivers reading the
        // preference see the verified state.
        SharedPreferenceUtil.setRealNameAuthStatus(true)
        ToastHelper.showSuccessTip("")
        EventBus.getDefault().post(RefreshRealNameAuthEvent())
        // Passes the OK view so the listener can handle success the same way as an OK click.
        clickListener?.onClick(findViewById(R.id.ok_tv))
        dismiss()
    }

    @SuppressLint("SetTextI18n")
    fun showRewardHint() {
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getRealNameTaskDetail())) {
            val detailBean = GsonUtils.fromJson<RealNameTaskDetailBean>(SharedPreferenceUtil.getRealNameTaskDetail(), RealNameTaskDetailBean::class.java)
            // The hint appears only while the cached task status is 0, and it shows the face value
            // of the first reward.
            if (detailBean != null && detailBean.status == 0) {
                findViewById<TextView>(R.id.tv_real_name_jifen).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_real_name_jifen).text = "认证成功可获得" + detailBean.rewards?.get(0)?.faceValue + "分钟游戏时长"
            }
        }
    }

    fun showPopup() {
        // The view-mode condition repeats the layout choice in getImplLayoutId. Back presses and
        // outside touches are ignored, so the popup closes only by cancel in portrait or by
        // success, and it is destroyed on dismiss.
        XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .isViewMode(if(ScreenUtils.isLandscape()) true else if ((activity as? BaseActivity)?.getGameView()?.cloudGameView?.isPortrait() == false) true else false)
                .isRequestFocus(false)
                .autoFocusEditText(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter).hasShadowBg(false).asCustom(this).show()
    }
}
