/*
 * Shows a bottom popup for one game mod: its title, a type tag and rich-text content drawn in a
 * RichEditor web page. onCreate starts the detail request, which posts a loading overlay, then
 * fills the header and configures the editor. The content is loaded only when two things are true:
 * the page has reported it is ready through the JavaScript bridge, and setupEditor has already run
 * once. updateData swaps in the fetched GameMod. The flags ready and editorSetUp, the main-looper
 * handler and showLoadingRunnable are shared by these paths, so that showing and hiding the
 * loading view stay ordered on the UI thread.
 */
package com.valvavia.sly.android.dialog.game

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.Button
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.bean.GameMod
import com.valvavia.sly.android.dialog.BaseBottomPopupView
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.WebViewJsBridge
import com.valvavia.sly.android.view.RichEditor
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback

class GameModPopup(
    val hostActivity: SlyActivity,
    var gameMod: GameMod?,
    val args: Bundle? = null,
) : BaseBottomPopupView(hostActivity), LoadingRequestListener {

    private var editor: RichEditor? = null
    /**
     * Set by page script through EditorJsBridge.isReady; from then on setupEditor may write
     * content into the editor.
     */
    private var ready = false
    /**
     * Set at the end of the first setupEditor call; only later calls load content.
     */
    private var editorSetUp = false
    var mLoadingContainer: ViewGroup? = null
    private val mHLazy = lazy { Handler(Looper.getMainLooper()) }
    /**
     * Inflated once, on first access, with the application context; mLoadingContainer is read at
     * that moment, so onCreate sets it before requestData can show loading.
     */
    private val loadingLazy = lazy {
        LayoutInflater.from(Utils.getApp())
            .inflate(R.layout.anim_loading, mLoadingContainer, false)
    }

    val mH: Handler
        get() = mHLazy.value
    val mLoading: View
        get() = loadingLazy.value

    private val showLoadingRunnable = Runnable {
        showLoading()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_game_mod
    }

    override fun onCreate() {
        super.onCreate()
        // The loading overlay is added to the popup's content view, and only when that view is a
        // ViewGroup.
        mLoadingContainer = if (popupImplView is ViewGroup) {
            popupImplView as ViewGroup
        } else {
            null
        }
        requestData()

        val title = findViewById<TextView>(R.id.game_mod_title)
        title?.text = gameMod?.name
        val tag = findViewById<TextView>(R.id.game_mod_tag)
        tag?.apply {
            // associated_mod_type 1 gives the first label and leaves the tag unselected; any other
            // value, or a null gameMod, gives the second label and selects the tag.
            val changeSkin = gameMod?.associated_mod_type == 1
            text = if (changeSkin) "换肤类" else "玩法类"
            isSelected = !(gameMod?.associated_mod_type == 1)
        }
        val value = findViewById<TextView>(R.id.game_mod_value)
        editor = findViewById<RichEditor>(R.id.rich_Editor)?.apply {
            setLoadURL(HttpUtil.getArticleDetailUrl())
            // Page scripts reach isReady and showBigImagePreview under the name "android".
            addJavascriptInterface(EditorJsBridge(this), "android")
        }
        findViewById<View>(R.id.game_mod_action_container)?.apply {
            setOnClickListener(this@GameModPopup)
            findViewById<Button>(R.id.game_mod_action)
                ?.apply {
                    text = "立即使用"
                }
        }

        // This first call only configures the editor and sets editorSetUp; content waits for later
        // calls.
        setupEditor()
    }

    fun hideLoading() {
        // The pending show is cancelled first, then removal is queued behind any message already
        // posted.
        mH.removeCallbacks(showLoadingRunnable)
        mH.post {
            mLoadingContainer?.removeView(mLoading)
        }
    }

    private fun setupEditor() {
        // Content is written only on a repeat call when the page is ready; it hides the loading
        // overlay and loads the current gameMod's content.
        if (editorSetUp) {
            editor?.let {
                it.setPadding(0, 0, 0, 84)
                if (ready) {
                    hideLoading()
                    it.html = gameMod?.content
                }
            }
        }

        editor?.apply {
            setEditorFontSize(16)
            settings.apply {
                allowFileAccess = true
                allowFileAccessFromFileURLs = false
                javaScriptEnabled = true
            }
            setInputEnabled(false)
            editorSetUp = true
        }
    }

    override fun requestData(requestCode: Int) {
        postShowLoading()
        super.requestData(requestCode)
        // When gameMod or its id is null, this returns before the request, even though loading was
        // already posted.
        HttpUtil.getGameModDetail(gameMod?.id?.toLong() ?: return, this)
    }

    @Synchronized
    fun showLoading() {
        // The parent check stops a second copy from being added while one is shown; without a
        // context there are no resources to measure.
        if (mLoading.parent == null && context != null) {
            // 添加加载动画
            val container = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val containerHeight = mLoadingContainer?.height ?: 0
            val containerWidth = mLoadingContainer?.width ?: 0
            // Until the container is laid out its size is 0, so ScreenUtils values are used. Example:
            // width 1080 and loading size 120 give marginStart (1080 - 120) / 2 = 480.
            val posH = if (containerHeight > 0) containerHeight else ScreenUtils.getAppScreenHeight()
            val posW = if (containerWidth > 0) containerWidth else ScreenUtils.getAppScreenWidth()
            container.marginStart = (posW - resources.getDimensionPixelSize(R.dimen.anim_loading_size)) / 2
            container.topMargin =
                (posH - resources.getDimensionPixelSize(R.dimen.anim_loading_size) - SizeUtils.dp2px(40f)) / 2
            mLoadingContainer?.addView(mLoading, container)

            // On API 23 and lower, the same margins are also written onto the params the view
            // holds after addView; the method returns if those are not MarginLayoutParams.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                val layoutParams =
                    mLoading.layoutParams as? ViewGroup.MarginLayoutParams ?: return
                layoutParams.marginStart =
                    (posW - resources.getDimensionPixelSize(R.dimen.anim_loading_size)) / 2
                layoutParams.topMargin =
                    (posH - resources.getDimensionPixelSize(R.dimen.anim_loading_size) - SizeUtils.dp2px(40f)) / 2

                mLoading.layoutParams = layoutParams
            }
        }
    }

    fun postShowLoading(time: Long = 0L) {
        // Only one show is pending at a time; a zero delay jumps the queue so the overlay appears
        // before other queued work.
        mH.removeCallbacks(showLoadingRunnable)
        if (time > 0) {
            mH.postDelayed(showLoadingRunnable, time)
        } else {
            mH.postAtFrontOfQueue(showLoadingRunnable)
        }
    }

    /**
     * Passes straight to the inherited implementation, as end, error and isLoadingEnable below
     * also do.
     */
    override fun start(requestCode: Int) {
        super.start(requestCode)
    }

    override fun <T: Any?> updateData(response: ResponseItem<T>?, requestCode: Int) {
        super.updateData(response, requestCode)
        // A null response or data that is not a GameMod sets gameMod to null; if the page is
        // ready, setupEditor then writes that null content.
        gameMod = response?.data as? GameMod
        if (ready) {
            setupEditor()
        }
    }

    override fun end(requestCode: Int) {
        super.end(requestCode)
    }

    override fun error(t: Throwable?, requestCode: Int) {
        super.error(t, requestCode)
    }

    override fun isLoadingEnable(requestCode: Int): Boolean {
        return super.isLoadingEnable(requestCode)
    }

    /**
     * Shows this popup through XPopup with a dimmed background and the given callback, and returns
     * itself for chaining.
     */
    fun showPopup(callback: XPopupCallback? = null):GameModPopup {
        XPopup.Builder(hostActivity)
            .setPopupCallback(callback)
            .shadowBgColor(resources.getColor(R.color.black_60))
            .isLightStatusBar(false)
            .asCustom(this)
            .show()

        return this
    }

    /**
     * Its methods are called from the WebView's JavaScript thread, so UI work is handed to the
     * activity's UI thread.
     */
    inner class EditorJsBridge(override val editor: RichEditor?) :
        WebViewJsBridge(hostActivity, editor) {

        @JavascriptInterface
        fun isReady() {
            // Only the first call has any effect; setupEditor then loads whatever gameMod holds at
            // that moment.
            if (!ready) {
                ready = true
                hostActivity.runOnUiThread {
                    if (ready) {
                        setupEditor()
                    }
                }
            }
        }

        @JavascriptInterface
        fun showBigImagePreview(json: String) {
            hostActivity.runOnUiThread {
                // Expects JSON with a "url" entry; if parsing gives null, or the url is null, no
                // preview is shown.
                val map = GsonUtils.fromJson(json, Map::class.java) ?: return@runOnUiThread
                val url = map["url"] as String?
                if (url != null) {
                    AppUtil.showImagePreview(hostActivity, urls = arrayListOf(url))
                }
            }
        }
    }
}
