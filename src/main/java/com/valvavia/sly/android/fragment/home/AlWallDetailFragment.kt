/*
 * Shows one entry in detail: a top video, a title, a game card, and HTML content rendered inside a
 * rich editor web view. initListener reads the "id" argument and loads the article page with a JS
 * bridge attached. initView then requests the detail, and updateData stores the reply before
 * bindData fills the views. The HTML is set only once the item has arrived and the page has called
 * isReady, so the two can arrive in either order. Scrolling schedules run(), which shows a
 * floating game bar while the inline game card is off-screen, and a society link from the page
 * starts a membership request whose reply picks the society screen to open.
 */
package com.valvavia.sly.android.fragment.home

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ViewClickListener
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.VideoPlayerLanscapeActivity
import com.valvavia.sly.android.activity.society.SocietyDetailActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.adapter.TagAdapter
import com.valvavia.sly.android.bean.AlWallListBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.FragmentAlWallDetailBinding
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ViewUtils
import com.valvavia.sly.android.util.WebViewJsBridge
import com.valvavia.sly.android.view.RichEditor
import com.valvavia.sly.android.view.player.VideoPlayer2
import videocache.VideoCacheProxy

/**
 * Implements Runnable so the fragment itself can be posted as the delayed scroll check in run().
 */
class AlWallDetailFragment : VbBaseFragment<FragmentAlWallDetailBinding>(), Runnable {

    /**
     * Stays null or -1 when no usable id was passed; requestData then sends nothing.
     */
    private var fragmentId: Long? = null
    var dataItem: AlWallListBean.DataItem? = null
    /**
     * Written only by run(); true while any part of the inline game card is on screen.
     */
    private var isGameInfoVisible = false
    private var mySociety: MySocietyBean? = null
    /**
     * Gate for setting the HTML; flipped to true by the page's isReady callback through
     * setUserVisible.
     */
    private var isUserVisible = false
    /**
     * Holds the society id from openSociety until the membership reply arrives;
     * handleSocietyResponse resets it to "".
     */
    private var societyNo = ""

    companion object {
        fun newInstance(bundle: Bundle? = null): AlWallDetailFragment {
            return AlWallDetailFragment().apply { arguments = bundle }
        }
    }

    /**
     * Adds the loading view only once. For example, with ScreenUtils.getAppScreenWidth() at 1080 and a 100 px loading
     * size, marginStart is (1080 - 100) / 2 = 490.
     */
    override fun addLoadingView() {

        // Adding a view that already has a parent throws, so repeated calls leave the first
        // attachment in place.
        if (loadingView.parent == null) {
            val lp = ViewGroup.MarginLayoutParams(-2, -2).apply {
                marginStart =
                    (ScreenUtils.getAppScreenWidth() - resources.getDimensionPixelSize(R.dimen.anim_loading_size)) / 2
                topMargin =
                    ScreenUtils.getAppScreenHeight() / 2 + resources.getDimensionPixelSize(R.dimen.anim_loading_size)
            }
            container?.addView(loadingView, lp)
            // On API 23 and below the attached params are read back, given the same margins and
            // set again.
            if (Build.VERSION.SDK_INT <= 23) {
                // If the container gave non-margin params, the method stops and keeps them
                // unchanged.
                val loadingImg = loadingView.layoutParams as? ViewGroup.MarginLayoutParams
                    ?: return
                loadingImg.marginStart =
                    (ScreenUtils.getAppScreenWidth() - resources.getDimensionPixelSize(R.dimen.anim_loading_size)) / 2
                loadingImg.topMargin =
                    ScreenUtils.getAppScreenHeight() / 2 + resources.getDimensionPixelSize(R.dimen.anim_loading_size)
                loadingView.layoutParams = loadingImg
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentAlWallDetailBinding {
        return FragmentAlWallDetailBinding.inflate(inflater, container, attachToRoot)
    }

    override fun initData() {
        binding?.b?.setOnClickListener {
            activity?.onBackPressed()
        }
        binding?.h?.setOnClickListener2 {
            // Opens the landscape player with the first video's source and cover; does nothing
            // when there is no video or its source is null.
            dataItem?.video?.getOrNull(0)?.src?.let {
                VideoPlayerLanscapeActivity.launch(
                    activity as BaseActivity,
                    it,
                    dataItem?.video?.getOrNull(0)?.cover
                )
            }
        }
        binding?.e?.b?.setOnClickListener {
            // A null game makes the tap do nothing.
            dataItem?.game?.run {
                GameDetailActivity.Companion.start(
                    activity as BaseActivity,
                    id.toLong()
                )
            }
        }
        binding?.e?.e?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                dataItem?.game?.run {
                    GameManager.getInstance().startGame(id.toLong())
                    // The labels passed here are fixed strings, identical to those in
                    // BottomGameClickListener.
                    MiniGameTracker.trackClick(
                        com.blankj.utilcode.util.ActivityUtils.getTopActivity(),
                        null,
                        "主页层",
                        "安利墙",
                        id.toString()
                    )
                }
            }
        })
        // Every scroll event posts another run() after 200 ms; several may run after a fling, but
        // each only applies the state for the current scroll position.
        binding?.g?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            view?.postDelayed(this, 200)
        })
    }

    override fun run() {
        val rect = Rect()
        // The rect starts as the scroll view's hit rect; getLocalVisibleRect then overwrites it
        // and returns true if any part of the card is visible.
        binding?.g?.getHitRect(rect)
        isGameInfoVisible = binding?.e?.root?.getLocalVisibleRect(rect) == true
        if (!isGameInfoVisible) {
            // The bar is already attached, so nothing changes, including the padding.
            if (getBottomView().parent != null) {
                return
            }
            binding?.root?.addView(
                getBottomView(),
                FrameLayout.LayoutParams(-1, -2).apply {
                    gravity = Gravity.BOTTOM
                    bottomMargin = SizeUtils.dp2px(7f)
                })
            // Bottom padding grows from 10 to 120 while the bar is shown and returns to 10 when it
            // is removed.
            binding?.f?.setPadding(0, 10, 0, 120)
        } else {
            binding?.root?.removeView(getBottomView())
            binding?.f?.setPadding(0, 10, 0, 10)
        }
    }

    fun setupRichEditor() {
        binding?.f?.setEditorFontSize(16)
        binding?.f?.setEditorBackgroundColor(resources.getColor(R.color.colorPrimary))
        binding?.f?.setPadding(0, 10, 0, 10)
        binding?.f?.getSettings()?.setAllowFileAccess(true)
        binding?.f?.getSettings()?.setAllowFileAccessFromFileURLs(false)
        binding?.f?.getSettings()?.setAllowUniversalAccessFromFileURLs(false)
        binding?.f?.getSettings()?.setJavaScriptEnabled(true)
        binding?.f?.setInputEnabled(false)
        // Opens the viewer at the clicked image's position, e.g. images [a, b, c] and url b give
        // index 1; an unknown url starts at 0, and a null or empty list opens nothing.
        binding?.f?.setImageClickListener { url ->
            val images = dataItem?.images
            if (!images.isNullOrEmpty()) {
                var index = images.indexOf(url)
                if (index < 0) {
                    index = 0
                }
                activity?.let { it1 -> AppUtil.showImageViewer(it1, null, index, images) }
            }
        }
    }

    override fun initView() {
        requestData()
    }

    override fun initListener() {
        setTag("AlWallDetailFragment")
        // Missing arguments or a missing "id" both give -1.
        fragmentId = arguments?.getLong("id", -1) ?: -1L
        binding?.h?.run {
            mPlayingLoc = VideoPlayer2.PlayLocation.AL_WALL
            ViewUtils.setSizeByRatio(this, 0.5611111f)
        }
        // The bridge is registered as "android" before the URL loads, so the page can call isReady
        // and openSociety.
        binding?.f?.addJavascriptInterface(JsBridge(binding?.f), "android")
        binding?.f?.setLoadURL(HttpUtil.getArticleDetailUrl())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the player with the view, since bindData configured it for this view's
        // lifetime.
        binding?.h?.releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        binding?.h?.onVideoPause()
    }

    override fun requestData(requestCode: Int) {
        super.requestData(requestCode)
        // Only non-negative ids are requested; the reply arrives in updateData.
        if (fragmentId != null && fragmentId!! >= 0) {
            HttpUtil.getAlWallDetail(this, fragmentId!!)
        }
    }

    override fun <T : Any?> updateData(response: ResponseItem<T>?, requestCode: Int) {
        // Code 2 marks the membership reply requested by openSociety; every other code is treated
        // as the detail.
        if (requestCode == 2) {
            @Suppress("UNCHECKED_CAST")
            handleSocietyResponse(response as ResponseItem<MySocietyBean>?, requestCode)
            return
        }
        // A reply whose data is not a DataItem sets dataItem to null; bindData still runs and
        // updateRichHtml then returns early.
        dataItem = response?.data as? AlWallListBean.DataItem
        bindData()
    }

    fun bindData() {
        binding?.h?.run {
            // Prepares the first video's source with the video cache directory; an item without a
            // video skips this.
            dataItem?.video?.getOrNull(0)?.src?.let {
                setUp(
                    it,
                    true,
                    VideoCacheProxy.getCacheDir(context.applicationContext),
                    ""
                )
            }
            // The thumbnail uses the first video's cover and falls back to the game logo only when
            // that cover is null.
            dataItem?.video?.getOrNull(0)?.cover?.let { url ->
                RoundedImageView(context).apply {
                    setOnClickListener {
                        dataItem?.video?.getOrNull(0)?.src?.let {
                            VideoPlayerLanscapeActivity.launch(
                                activity as BaseActivity,
                                it,
                                dataItem?.video?.getOrNull(0)?.cover
                            )
                        }
                    }
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    GlideImageLoader.getInstance().loadImageWithPlaceholder(
                        context,
                        url,
                        this,
                        ColorDrawable(context.resources.getColor(R.color.white_10))
                    )
                }.let {
                    setThumbImageView(it)
                }
            } ?: dataItem?.game?.logo?.let { url ->
                RoundedImageView(context).apply {
                    setOnClickListener {
                        dataItem?.video?.getOrNull(0)?.src?.let {
                            VideoPlayerLanscapeActivity.launch(
                                activity as BaseActivity,
                                it,
                                dataItem?.video?.getOrNull(0)?.cover
                            )
                        }
                    }
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    GlideImageLoader.getInstance().loadImageWithPlaceholder(
                        context,
                        url,
                        this,
                        ColorDrawable(context.resources.getColor(R.color.white_10))
                    )
                }.let {
                    setThumbImageView(it)
                }
            }
            setNeedShowWifiTip(false)
            mNotAutoReleaseAfterComplete = true
            gsyVideoManager.setListener(null)
            // Playback starts muted 500 ms after binding, with the show type set just before it.
            postDelayed(
                {
                    GSYVideoType.setShowType(4)
                    GSYVideoManager.instance().setNeedMute(true)
                    startPlayLogic()
                },
                500
            )
        }
        // An empty label keeps whatever text the layout already shows.
        if (!TextUtils.isEmpty(dataItem?.title_label)) {
            binding?.c?.text = dataItem?.title_label
        }
        binding?.d?.text = dataItem?.title
        GlideImageLoader.getInstance().loadImage(
            requireContext(),
            dataItem?.game?.logo,
            binding?.e?.c
        )
        binding?.e?.d?.text = dataItem?.game?.name
        binding?.e?.f?.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Tags are split on commas, e.g. "rpg,idle" gives [rpg, idle]; null tags pass a null
            // list.
            adapter = TagAdapter(
                R.layout.tag_item_view_al,
                dataItem?.game?.tags?.split(",")?.toMutableList(),
                R.drawable.shape_black_4_4,
                resources.getColor(R.color.color_666666)
            )
        }
        // Fills the floating bar with the same logo, name and tags as the inline card; this call
        // inflates the bar if it does not exist yet.
        getBottomView().run {
            GlideImageLoader.getInstance().loadImage(
                requireContext(),
                dataItem?.game?.logo,
                findViewById<ImageView>(R.id.al_game_icon)
            )
            findViewById<TextView>(R.id.al_game_name)?.text = dataItem?.game?.name

            findViewById<RecyclerView>(R.id.al_game_tags)?.run {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = TagAdapter(
                    R.layout.tag_item_view_al,
                    dataItem?.game?.tags?.split(",")?.toMutableList(),
                    R.drawable.shape_black_4_4,
                    resources.getColor(R.color.color_666666)
                )
            }
        }
        // Sets the HTML here only if isReady has already arrived; otherwise setUserVisible does it
        // later.
        updateRichHtml()
    }

    /**
     * Returns the same lazily inflated instance on every call, which run() relies on to attach and
     * detach one view.
     */
    fun getBottomView() = bottomView

    fun updateRichHtml() {
        // Called from bindData and setUserVisible, so whichever of the data or the page's
        // readiness arrives last sets the HTML.
        if (dataItem == null || !isUserVisible) {
            return
        }
        Log.i(logTag, "updateRichHtml")
        // Editor settings are applied again before each setHtml, restoring padding 10 at the
        // bottom.
        setupRichEditor()
        binding?.f?.setHtml(dataItem?.content)
    }

    /**
     * Inflated once. The same view is attached and removed by run(). Its minimum height scales 91
     * of a 1080 base by ViewUtils.minSize; for example, a minSize of 720 passes about 60.67 to
     * SizeUtils.dp2px.
     */
    @get:JvmName("bottomViewLazy") private val bottomView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.al_wall_game_float, null, false).apply {
            minimumHeight = SizeUtils.dp2px(ViewUtils.minSize / 1080f * 91)
            // The start button uses BottomGameClickListener, which reads dataItem at click time; a
            // tap elsewhere on the bar opens the game detail.
            findViewById<View>(R.id.al_game_start)?.setOnClickListener(
                BottomGameClickListener(this@AlWallDetailFragment)
            )
            setOnClickListener {
                dataItem?.game?.run {
                    GameDetailActivity.Companion.start(activity as BaseActivity, id.toLong())
                }
            }
        }
    }

    /**
     * JavascriptInterface methods are called on a WebView background thread, so both methods move
     * their work to the UI thread.
     */
    inner class JsBridge(override val editor: RichEditor?) :
        WebViewJsBridge(activity as BaseActivity, editor) {

        @JavascriptInterface
        fun isReady() {
            activity.runOnUiThread {
                setUserVisible(true)
            }
        }


        @JavascriptInterface
        fun openSociety(json: String) {
            // The page sends JSON that is parsed into a Map; an absent societyId leads to no
            // request.
            GsonUtils.fromJson(json, Map::class.java)?.let {
                (activity).runOnUiThread {
                    // Without a saved token, the loading indicator is dismissed and no membership
                    // request is sent.
                    if (TextUtils.isEmpty(SharedPreferenceUtil.token)) {
                        dismissLoading()
                        return@runOnUiThread
                    }
                    (it["societyId"] as String?)?.let { id ->
                        societyNo = id
                        // Request code 2 sends the reply through updateData to
                        // handleSocietyResponse.
                        HttpUtil.getSocietyMembership(this@AlWallDetailFragment, 2)
                    }
                }
            }

        }

    }

    fun setUserVisible(b: Boolean) {
        // Only a change of state triggers updateRichHtml, so repeated isReady calls do not reload
        // the HTML; loading is hidden on every true.
        if (isUserVisible != b) {
            isUserVisible = b
            updateRichHtml()
        }
        if (b) {
            hideLoading()
        }
    }

    fun handleSocietyResponse(t: ResponseItem<MySocietyBean>?, requestCode: Int) {
        mySociety = t?.data
        val existSociety = mySociety?.existSociety == true
        if (requestCode == 2) {
            // Opens the main screen only when the user belongs to the society that was tapped,
            // e.g. a membership in "S1" with societyNo "S1"; any other case opens the detail
            // screen.
            if (existSociety && mySociety?.societyInfoResult?.society?.societyNo == societyNo) {
                activity?.let { SocietyMainActivity.NAVIGATOR.start(it, societyNo) }
            } else {
                activity?.let {
                    SocietyDetailActivity.start(it, societyNo)
                }
            }
            societyNo = ""
        }
    }
}
