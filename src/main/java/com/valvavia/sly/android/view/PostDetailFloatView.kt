/*
 * Shows a draggable floating panel on top of the host activity's window, holding either a post's
 * detail in a read-only rich editor or, for post ids -1 and -2, a cached game tip or a muted
 * tutorial video. Construction inflates the panel, attaches it to the window's decor view at the
 * top right and, for real posts, starts a detail request whose result comes back through
 * onPostLoaded. The post HTML is pushed into the editor only when both the post and the page's
 * isReady callback have arrived, whichever comes second. Touches on the drag handle move the whole
 * panel, and dismiss detaches it.
 */
package com.valvavia.sly.android.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import videocache.VideoCacheProxy
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.bean.GameStartTipBean
import com.valvavia.sly.android.bean.community.post.PostItemBean
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.WebViewJsBridge
import com.valvavia.sly.android.view.player.VideoPlayer
import kotlin.math.abs

class PostDetailFloatView(
    private val activity: Activity,
    private val postId: Long
) : LoadingRequestListener {

    /**
     * The inflated panel; set to null by dismiss, after which every floatView?. call here does
     * nothing.
     */
    private var floatView: View? = null
    private var decorView: FrameLayout? = null
    private var editor: RichEditor? = null
    private var post: PostItemBean? = null
    /**
     * Set by JsBridge.isReady; together with post being non-null, it decides whether onPostLoaded
     * or isReady calls setHtml.
     */
    private var editorReady = false

    init {
        initView()
        setupDrag()
    }

    /**
     * The touch listener sits on the handle, but the panel itself is passed as the view to move,
     * so dragging the handle moves the whole panel.
     */
    private fun setupDrag() {
        floatView?.apply {
            val dragView = findViewById<LinearLayout>(R.id.drag_ll)
            dragView.setOnTouchListener { view, event ->
                onDragTouch(this, view, event)
            }
        }
    }

    /**
     * Down coordinates are relative to the handle, while the offsets add up over all drags so the
     * panel keeps its place between gestures.
     */
    private var downY = 0f
    private var downX = 0f
    private var offsetY = 0f
    private var offsetX = 0f

    private fun onDragTouch(
        decorView: View,
        view: View,
        event: MotionEvent
    ): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            // Because the handle moves with the panel, each delta is finger travel since the last
            // applied move: down at x=20, next event at x=30 adds 10; once shifted, the same
            // finger spot reads 20 again.
            MotionEvent.ACTION_MOVE -> {
                offsetX += event.x - downX
                offsetY += event.y - downY

                decorView.translationX = offsetX
                decorView.translationY = offsetY
                decorView.bringToFront()
            }
            // x and y include the translation, so pulling back by the overshoot lines the edge up
            // exactly: x=-15 adds 15 to offsetX and puts the left edge at 0.
            MotionEvent.ACTION_UP -> {
                // 松手后把浮窗拉回到屏幕范围内
                if (decorView.x < 0f) {
                    offsetX += abs(decorView.x)
                    decorView.translationX = offsetX
                }

                if (decorView.y < 0f) {
                    offsetY += abs(decorView.y)
                    decorView.translationY = offsetY
                }

                // Here the outer window decor view is used, not the parameter of the same name;
                // the limit is its width minus the panel's, e.g. 1080-230=850, so x=900 subtracts
                // 50.
                val screenWidth = this@PostDetailFloatView.decorView!!.width - decorView.width
                if (decorView.x > screenWidth) {
                    offsetX -= abs(decorView.x - screenWidth)
                    decorView.translationX = offsetX
                }

                val screenHeight = this@PostDetailFloatView.decorView!!.height - decorView.height
                if (decorView.y > screenHeight) {
                    offsetY -= abs(decorView.y - screenHeight)
                    decorView.translationY = offsetY
                }
            }
            else -> {}
        }

        // Consuming every event keeps MOVE and UP coming to this handle.
        return true
    }

    /**
     * Runs before each setHtml: turns off file access, turns on JavaScript, blocks input so the
     * content is read-only, and sends image taps to onImageClick.
     */
    private fun setupEditor() {
        editor?.setEditorFontSize(12)
        editor?.setPadding(0, 10, 0, 10)
        editor?.settings?.setAllowFileAccess(false);
        editor?.settings?.setAllowFileAccessFromFileURLs(false);
        editor?.settings?.setAllowUniversalAccessFromFileURLs(false);
        editor?.settings?.javaScriptEnabled = true;
        editor?.setInputEnabled(false);
        editor?.setImageClickListener { onImageClick(it) }
    }

    /**
     * Does nothing until a post with images is loaded; a tapped url not in the post's list opens
     * the viewer at the first image (indexOf gives -1, so position 0).
     */
    private fun onImageClick(url: String?) {
        val allImages = post?.images ?: return
        if (allImages.isNullOrEmpty()) return
        var position = allImages.indexOf(url)
        position = if (position < 0) 0 else position
        AppUtil.showImageViewer(activity as SlyActivity, null, position, allImages)
    }

    private fun initView() {
        decorView = activity.window.decorView as FrameLayout
        val service = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        floatView = service.inflate(R.layout.post_detail_float_view, null)

        floatView?.findViewById<View>(R.id.close_tv)?.setOnClickListener { onCloseClick(it) }
        editor = floatView?.findViewById(R.id.rich_Editor)

        // The bridge is registered under "android" before the page is loaded, so the page's
        // scripts can reach isReady and showBigImagePreview.
        editor?.addJavascriptInterface(JsBridge(editor), "android")
        editor?.setLoadURL(HttpUtil.getArticleDetailUrl() + "?viewOnly=1")

        // The panel is anchored top-right with margins; drag translations are applied on top of
        // this position.
        val lp = FrameLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.RIGHT or Gravity.TOP
        lp.topMargin = activity.resources.getDimensionPixelOffset(R.dimen.post_float_window_top_margin)
        lp.rightMargin = activity.resources.getDimensionPixelOffset(R.dimen.post_float_window_end_margin)
        decorView?.addView(floatView, lp)

        // 新手引导
        if (postId == -1L || postId == -2L) {
            // Ids -1 and -2 fetch nothing; they read a GameStartTipBean from the in-memory cache,
            // and if none is cached neither the tip nor the video is filled in.
            floatView?.findViewById<View>(R.id.tutorial_ll)?.visibility = View.VISIBLE
            floatView?.findViewById<View>(R.id.post_ll)?.visibility = View.GONE

            val gameStartTipBean = CacheMemoryStaticUtils.get("game_start_tip") as GameStartTipBean?
            gameStartTipBean?.let {
                // -1 shows the text tip and -2 the tutorial video, each only when its field is
                // non-empty.
                if (postId == -1L && !TextUtils.isEmpty(it.tip)) {
                    // 游戏提示
                    floatView?.findViewById<View>(R.id.game_tips_sv)?.visibility = View.VISIBLE
                    val gameTipTv = floatView?.findViewById<TextView>(R.id.game_tips_tv)
                    gameTipTv?.text = it.tip

                } else if (postId == -2L && !TextUtils.isEmpty(it.gameTutorial)) {
                    // 游戏教学

                    floatView?.findViewById<View>(R.id.video_player_ll)?.visibility = View.VISIBLE
                    val videoPlayer = floatView?.findViewById<VideoPlayer>(R.id.video_player)
                    videoPlayer?.apply {
                        fullscreenButton?.visibility = View.GONE
                        backButton?.visibility = View.GONE
                        // Plays the tutorial url with caching into the proxy's cache dir; the show
                        // type and mute below are set on GSY's shared settings, not on this player
                        // alone.
                        setUp(
                            it.gameTutorial,
                            true,
                            VideoCacheProxy.getCacheDir(this@PostDetailFloatView.activity.applicationContext),
                            ""
                        )
                        GSYVideoType.setShowType(4)
                        GSYVideoManager.instance().setNeedMute(true)
                    }
                }
            }

        } else {
            // A real post shows the post layout and requests its detail; the result arrives in
            // onPostLoaded.
            floatView?.findViewById<View>(R.id.tutorial_ll)?.visibility = View.GONE
            floatView?.findViewById<View>(R.id.post_ll)?.visibility = View.VISIBLE
            loadPostDetail()
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * A second call finds floatView null and does nothing.
     */
    fun dismiss() {
        floatView?.apply {
            decorView?.removeView(this)
            floatView = null
        }
    }

    private fun loadPostDetail() {
        HttpUtil.getPostDetail(this, postId, 0)
    }

    /**
     * A null response or missing data is ignored; an empty title hides the title view, and if the
     * page has not reported ready yet the HTML is left for isReady to set.
     */
    fun onPostLoaded(item: ResponseItem<PostItemBean>?) {
        item?.data?.let {
            post = it

            val empty = TextUtils.isEmpty(it.title)
            val tvPostTitle = floatView?.findViewById<TextView>(R.id.tv_post_title)

            if (empty) {
                tvPostTitle?.visibility = View.GONE
            } else {
                tvPostTitle?.visibility = View.VISIBLE
                tvPostTitle?.text = post?.title
            }

            if (editorReady) {
                setupEditor()
                editor?.setHtml(post?.content)
            }
        }
    }


    inner class JsBridge(private val bridgeEditor: RichEditor?) : WebViewJsBridge(activity as SlyActivity, bridgeEditor) {

        @JavascriptInterface
        fun isReady() {
            // The flag is set on the UI thread; the HTML is set here only if the post already
            // arrived, otherwise onPostLoaded does it.
            activity.runOnUiThread {
                editorReady = true
                if (post != null) {
                    onReadyUi()
                }
            }
        }

        private fun onReadyUi() {
            setupEditor()
            this@PostDetailFloatView.editor?.setHtml(post?.content)
        }

        @JavascriptInterface
        fun showBigImagePreview(json: String) {
            LogUtils.d("CommunityGroupPostAdapter", "showBigImagePreview json=" + json)
            // Opens the viewer on whatever activity is on top, not the one holding the panel, and
            // does nothing if there is none.
            val activity = ActivityUtils.getTopActivity() ?: return
            activity.runOnUiThread { openUrl(json, activity) }
        }

        private fun openUrl(json: String, activity: Activity) {
            // The page sends JSON with a "url" key; anything that does not parse to a map is
            // ignored, and a found url opens a single-image viewer.
            val map = GsonUtils.fromJson(json, MutableMap::class.java) as? MutableMap<*, *> ?: return
            val url = map["url"] as String?
            if (url != null) {
                AppUtil.showImageViewer(activity as FragmentActivity, images = mutableListOf(url))
            }
        }

        /**
         * Hands the base bridge the editor this bridge was built with.
         */
        override val editor: RichEditor?
            get() = bridgeEditor
    }

}
