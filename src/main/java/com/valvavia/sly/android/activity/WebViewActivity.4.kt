package com.valvavia.sly.android.activity

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.ValueCallback
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.webkit.ProxyConfig
import androidx.webkit.ProxyController
import androidx.webkit.WebViewFeature
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.e1_2
import com.blankj.utilcode.util.i1_2
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.WebChromeClient
import com.valvavia.analytics.android.sdk.ValvaviaDataAPI
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GiftExchangeBean
import com.valvavia.sly.android.dialog.CommonGiftInputPopup
import com.valvavia.sly.android.dialog.GameSortQueueExitPopup
import com.valvavia.sly.android.dialog.ShareBillPopup
import com.valvavia.sly.android.dialog.person.ContactCsPopup
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.ShareUtil
import com.valvavia.sly.android.util.ViewUtils
import com.valvavia.sly.android.view.H5GameFloatManager
import com.valvavia.sly.android.view.widget.H5GameFloat
import com.zhihu.matisse.MimeType
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import listener.ClickFastListener
import listener.OnMyClickListener
import listener.UrlCallback
import org.json.JSONObject

/**
 * Shows a web page taken from the "url" extra; the "title" extra and the url path together choose
 * the toolbar, the status bar and any floating widgets.
 */
class WebViewActivity : BaseActivity() {

    var currentUrl: String? = null

    var lastClickTime: Long = 0

    var giftInputPopup: CommonGiftInputPopup? = null

    var gameFloat: H5GameFloat? = null

    var recordTime: Long = 0

    val pendingRunnable: Runnable

    val lazyValue: Lazy<*>

    val webChromeClient: WebChromeClient

    var fileChooserCallback: ValueCallback<Uri>? = null

    var filePathCallback: com.tencent.smtt.sdk.ValueCallback<Array<Uri>>? = null

    /**
     * Branch order matters: the vipCenter/assets check runs before the mini game title check. Each
     * special branch returns, so the generic toolbar with a close button is only used when none of
     * them match.
     */
    override fun onDataCleared() {
        super.onDataCleared()
        findViewById<TextView>(R.id.tv_menu_right).isVisible = false
        findViewById<View>(R.id.tv_menu_right_bar).isVisible = false
        if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
            if (intent.getStringExtra("url")?.contains("/vipCenter") == true || intent.getStringExtra(
                    "url"
                )?.contains("/user/assets") == true
            ) {
                showToolbar()
                findViewById<View>(R.id.nav_ll).isVisible = false
                findViewById<View>(R.id.nav_member).isVisible = true
                findViewById<TextView>(R.id.nav_member_title).text = intent.getStringExtra("title")
                return
            } else if (intent.getStringExtra("url")
                    ?.startsWith(HttpUtil.toCommonH5Url("/user/card"), true) == true
            ) {
                // The title extra is non-empty here (checked above), so the non-null assertion
                // holds.
                val title = intent.getStringExtra("title")!!
                showToolbar(title = title, showLine = true)
                findViewById<View>(R.id.nav_ll).isVisible = false
                return
            } else if (TextUtils.equals(
                    intent.getStringExtra("title"),
                    getString(R.string.st_mini_game)
                )
            ) {
                showToolbar()
                val others = intent.getBundleExtra("others")
                if (others != null) {
                    // A "mode" of 2 forces landscape. Any other value, or a missing key, forces
                    // portrait. Without an "others" bundle the orientation is left unchanged.
                    requestedOrientation = if (others.getInt(
                            "mode",
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        ) == 2
                    ) {
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                }
                findViewById<View>(R.id.nav_ll).isVisible = false
                val dp16 = resources.getDimensionPixelSize(R.dimen.st_dp_16)
                val w84 = i1_2.b(84f)
                val h32 = i1_2.b(32f)
                findViewById<FrameLayout>(R.id.container)?.let { root ->
                    LayoutInflater.from(this@WebViewActivity)
                        .inflate(R.layout.task_float, null).apply {
                            id = android.R.id.closeButton

                            findViewById<View>(R.id.task_minimum)?.setOnClickListener {
                                onRefreshClick(this@WebViewActivity, it)
                            }
                            findViewById<View>(R.id.task_close)?.setOnClickListener {
                                onReloadClick(this@WebViewActivity, it)
                            }

                            // Created once, outside the listener, so the same point carries drag
                            // state from one touch event to the next.
                            val temp = PointF()
                            setOnTouchListener { v, event ->
                                onDragTouch(temp, this@apply, h32, w84, v, event)
                            }
                            val lp = FrameLayout.LayoutParams(w84, h32, Gravity.TOP or Gravity.START)
                            lp.topMargin = dp16
                            // Puts the float's right edge dp16 from the far edge, using
                            // getMinSize() in portrait and getMaxSize() in landscape. For example,
                            // 1080 - 252 - 48 = 780 when w84 is 252 and dp16 is 48.
                            lp.marginStart = (if (resources.configuration.orientation ==
                                Configuration.ORIENTATION_PORTRAIT
                            ) ViewUtils.getMinSize() else ViewUtils.getMaxSize()) - w84 - dp16
                            root.addView(this@apply, lp)
                        }
                }

                // 小游戏悬浮球
                val w = i1_2.b(100f)
                val h = i1_2.b(100f)
                val lp = FrameLayout.LayoutParams(w, h, Gravity.TOP or Gravity.END)
                // The vertical start of the game float depends on the orientation at creation
                // time: 318 in portrait, 147 otherwise.
                lp.topMargin = i1_2.i(if (resources.configuration.orientation ==
                    Configuration.ORIENTATION_PORTRAIT
                ) 318f else 147f)
                val extra = Bundle()
                extra.putString("srcType", "webp")
                extra.putInt("drawableId", R.drawable.ic_ys_game_anim_popup)
                gameFloat = H5GameFloat(this@WebViewActivity, R.layout.h5_float, lp, extra).apply {
                    val bundle = Bundle()
                    bundle.putFloat("elevation", 24f)
                    bundle.putFloat("rotation", 315f)
                    bundle.putFloat("translationX", i1_2.b(52f).toFloat())
                    applyStyle(bundle)
                    setOnMyClickListener(object : OnMyClickListener() {
                        override fun onClick(v: View?) {
                            showH5GamePopup()
                        }
                    })
                }
                return
            } else if (intent.getStringExtra("url")?.contains("/society/level") == true) {
                showToolbar(intent.getStringExtra("title")!!, showLine = true)
                findViewById<TextView>(R.id.tv_menu_right).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_menu_right).text = "规则"
                findViewById<View>(R.id.nav_ll).isVisible = false
                return
            }
            showToolbar(intent.getStringExtra("title")!!, showLine = true, showClose = true)
            findViewById<View>(R.id.nav_ll).isVisible = false
        } else {
            showToolbar()
            findViewById<View>(R.id.nav_ll).isVisible = false
        }
    }

    /**
     * Gives a 14-digit local-time stamp in the device's default time zone.
     */
    fun getTimestamp(): String {
        val df = SimpleDateFormat(
            "yyyyMMddHHmmss"
        )
        return "" + df.format(Timestamp(System.currentTimeMillis()))
    }

    /**
     * 设置代理
     */
    fun setProxy2() {

        LogUtils.l("WebViewActivity -> setProxy() enter")

        // When the extra is missing or empty, no override is set and the page loads without a
        // proxy.
        val proxy = intent.getStringExtra("proxy_url")
        if (TextUtils.isEmpty(proxy)) {
            LogUtils.l("WebViewActivity -> WEB_PROXY_ADDR is null,return")
            return
        }

        // On a WebView without PROXY_OVERRIDE support this does nothing, and no error is reported.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) {
            val proxyConfig = ProxyConfig.Builder()
                .addProxyRule(proxy!!)

            // The bypass rule is optional; only the proxy rule is required.
            intent.getStringExtra("by_pass_rule")?.let {
                proxyConfig.addBypassRule(it)
            }

            // The executor hands each callback to onProxyExecute. onSetProxyCallback runs once the
            // override has been applied.
            ProxyController.getInstance().setProxyOverride(
                proxyConfig.build(),
                { runnable -> onProxyExecute(proxy, runnable) }) {
                onSetProxyCallback()
            }
        }
    }

    fun requestStoragePermission() {
        val p1 = "android.permission.READ_EXTERNAL_STORAGE"
        val p2 = "android.permission.WRITE_EXTERNAL_STORAGE"
        // The tip appears only when either permission is missing. The request below runs in both
        // cases.
        if (!kc.c_2.d(this, p1) ||
            !kc.c_2.d(this, p2)
        ) {
            AppUtil.showPermissionTip(getString(R.string.permission_storage_float_title), getString(R.string.permission_storage_float_desc))
        }


        kc.c_2.c(this)
            .b(p1, p2)
            .r { z, list, list1 -> onStoragePermissionResult(this, z, list, list1) }
    }


    override fun onExtraDataReceived(extras: Bundle?) {
        super.onExtraDataReceived(extras)
        // A missing or empty extra keeps the previous currentUrl.
        intent
            ?.getStringExtra("url")
            ?.takeIf { !TextUtils.isEmpty(it) }
            ?.let { currentUrl = it }

        setProxy2()

        LogUtils.l("$simpleName2 -> mAgentWeb:load url:$currentUrl, width: ${e1_2.b()}, height: ${e1_2.a()}")
        KeyboardUtils.d(this@WebViewActivity)
        // The analytics event is only sent once a url is known.
        if (currentUrl != null) {
            ValvaviaDataAPI.sharedInstance().onEvent(
                this, null, "WebViewActivity", "log", "进入WebViewActivity", currentUrl)
        }
    }

    fun openImagePicker(pickerId: Int) {
        // The picker offers both images and videos.
        kf.b_2.c(this@WebViewActivity)
            .a(MimeType.ofImage().apply { addAll(MimeType.ofVideo()) })
            .v(R.style.Matisse_Dracula)
            .c(false)
            .d(
                of.a_2(
                    true,
                    "$packageName.fileprovider",
                    "valvavia"
                )
            )
            .e(false)
            .m(pickerId)
            .j(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
            .a(ImagePickerPolicy())
            .p(-1)
            .w(0.85f)
            .o(true)
            .l(10)
            .k(mf.a_2())
            .h(23)
    }


    /**
     * 兑换礼物
     */
    fun showExchangeMessage() {

        // Taps within 1000 ms of the last accepted tap are ignored. Only accepted taps move
        // lastClickTime forward.
        System.currentTimeMillis().let {
            if (it - lastClickTime < 1000)
                return

            lastClickTime = it
        }

        val messagetext = giftInputPopup?.messagetext
        // Empty input shows a hint instead of sending a request.
        if (TextUtils.isEmpty(messagetext)) {
            val tips = resources.getString(
                R.string.gift_exchange_message
            )
            showToast(tips)
        } else {
            HttpUtil.redeemCode(this, messagetext, -3)
        }
    }

    /**
     * Only the listed codes are handled here; every other error, and every non-ApiException, goes
     * to the base handler.
     */
    override fun error(e: Throwable?, requestId: Int) {

        var hasErrorHandled = false
        if (e is ApiException) {
            when (e.errorCode) {
                20121, 130433 -> {
                    (com.blankj.utilcode.util.a_2.O() as? BaseActivity)?.apply {
                        ContactCsPopup(this, e.message).showDialog()
                        hasErrorHandled = true
                    }
                }

                20156,
                20157 -> {
                    showErrorCodePopup(e.errorCode, "recharge")
                    hasErrorHandled = true
                }
            }
        }
        if (!hasErrorHandled)
            super.error(e, requestId)
    }

    fun shareBill2(link: String, title: String, description: String) {
        ShareUtil.shareBill(this, link, title, description, object : UrlCallback() {
            override fun onResult(url: String) {
                ShareBillPopup(this@WebViewActivity, url).apply {
                    setOnShareBillListener(ShareTypeHandler(this@WebViewActivity))
                    showPopup()
                }
            }
        })
    }

    fun showGiftExchange(bean: GiftExchangeBean?, what: Int) {
        bean?.run {
            // A null bean, or null or empty items, shows nothing.
            if (items?.size ?: 0 > 0) {
                // runOnUiThread runs the block at once on the main thread and posts it from any
                // other thread.
                runOnUiThread {
                    showGiftExchangeSuccess(bean, what)
                }
            }
        }
    }

    override fun setupViews() {
        LogUtils.l("WebViewActivity -> initImmersionBar:" + intent.getStringExtra(
            "url"
        ) + ", title:" + TextUtils.isEmpty(
            intent.getStringExtra("title")
        ))
        // The fits_system_windows extra is checked before the game detail url and takes priority
        // over it.
        if (TextUtils.isEmpty(intent.getStringExtra("title"))) {
            if (intent.getIntExtra("fits_system_windows", 0) == 1) {
                initStatusBar(R.color.transparent, fits = true)
            } else if (intent.getStringExtra("url")?.contains("/h5/game/detail") == true) {
                initStatusBar(
                    R.color.transparent, darkFont = false, fits = false
                )
            } else {
                initStatusBar(R.color.transparent, fits = false)
            }

        } else {
            if (intent.getStringExtra("url")?.contains("/vipCenter") == true || intent.getStringExtra(
                    "url"
                )?.contains("/user/assets") == true
            ) {
                initStatusBar(R.color.transparent, fits = false)
            } else if (TextUtils.equals(
                    intent.getStringExtra("title"),
                    getString(R.string.st_mini_game)
                )
            ) {
                ImmersionBar.with(this).apply {
                    // In landscape the bars are transparent and hidden. In portrait they are black
                    // and shown, with the content fitted below them.
                    if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                        statusBarColor(android.R.color.transparent)
                            .navigationBarColor(android.R.color.transparent)
                            .fitsSystemWindows(false)
                            .keyboardEnable(true)
                            .hideBar(BarHide.FLAG_HIDE_BAR)
                    } else {
                        statusBarColor(android.R.color.black)
                            .navigationBarColor(android.R.color.black)
                            .keyboardEnable(true)
                            .fitsSystemWindows(true)
                            .hideBar(BarHide.FLAG_SHOW_BAR)
                    }
                }.init()
            } else {
                // Titled pages outside the cases above use the base setup.
                super.setupViews()
            }
        }
    }

    fun showExitGamePopup() {
        val bundle = Bundle()
        bundle.putBoolean("exitGame", true)
        bundle.putString("title", "退出游戏")
        bundle.putString("message", "确定要退出当前游戏吗？")
        bundle.putString("cancelMsg", "再玩一会")
        bundle.putString("okMsg", "立即退出")
        bundle.putString("recommendTitle", "热门游戏，等你体验")
        bundle.putString("sectionKey", "h5game_exit_recommend")
        // Without an "others" bundle the popup gets no gameId.
        intent?.getBundleExtra("others")?.let {
            bundle.putLong("gameId", it.getLong("gameId"))
        }

        GameSortQueueExitPopup(this, bundle).run {
            mClickFastListener = object : ClickFastListener() {
                override fun onFastClick(v: View?) {
                    when (v?.id) {
                        R.id.btn_ok -> {
                            intent?.getBundleExtra("others")?.let {
                                // The float entry is always removed here, but the exit request is
                                // only sent when a serial number exists.
                                H5GameFloatManager.instance.removeGame(it.getLong("gameId"))
                                it.getString("miniGameSerialNo")?.let {
                                    HttpUtil.exitMiniGame(this@WebViewActivity, it)
                                }
                            }
                            var minNetBet: String? = null
                            JSONObject().apply {
                                put("category", "小游戏")
                                put("action", "click")
                                put("label", "小游戏主动退出")
                                JSONObject().apply {
                                    // Stays 0 without an "others" bundle. In that case game_code
                                    // is omitted, but a label is still requested for 0.
                                    var gameCode = 0L
                                    this@WebViewActivity.intent.getBundleExtra("others")?.let {
                                        gameCode = it.getLong("gameId")
                                        put("game_code", gameCode)
                                    }
                                    minNetBet = MiniGameTracker.getOrCreateLabel(gameCode, true)
                                    put("turnover", minNetBet)
                                    val startTime = getStartTime()
                                    val exitedGameTime =
                                        TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTime)
                                    put("duration", exitedGameTime)
                                }.let {
                                    put("value", it)
                                }
                            }.let {
                                // The event is only sent when a label came back.
                                if (!TextUtils.isEmpty(minNetBet))
                                    MiniGameTracker.sendEvent(json = it, view = v)
                            }

                            // Finishes only after the tracking event has been built and sent.
                            this@WebViewActivity.finish()
                        }
                        R.id.btn_cancel -> {
                            // Cancel reopens the game popup only when the button is tagged
                            // "jumpToH5GameFloat". Otherwise the tap does nothing here.
                            if (TextUtils.equals(
                                    "jumpToH5GameFloat",
                                    v?.tag?.toString()
                                )
                            ) {
                                showH5GamePopup(Bundle().apply {
                                    putInt("tab", 1)
                                    // innerTab is 1 when the tag at Int.MAX_VALUE parses to a
                                    // positive int. A missing, non-numeric or non-positive tag
                                    // gives 0.
                                    putInt(
                                        "innerTab",
                                        if ((v?.getTag(Int.MAX_VALUE)?.toString()
                                                ?.toIntOrNull() ?: 0) <= 0
                                        ) 0 else 1
                                    )
                                })
                            }
                        }
                    }
                }
            }
            showPopup()
        }
    }

}
