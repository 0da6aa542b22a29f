/*
 * Builds the home recommendation feed as a column of section views inside a nested scroll view.
 * initData requests the section list; handleHomeResponse stores it in homes and calls
 * loadHomeCustomerView. That method turns up to pageSize sections at a time into views through
 * createOrReuseView, which caches views in mComponentUI by component and section key. It then asks
 * for guess-like games and batch card data, whose responses fill matching cards in updateGuessLike
 * and updateSectionBatch. Scroll events drive header styling and, through delayed handler
 * messages, video autoplay and rank visibility. Header shortcuts all route through onTopItemClick.
 */
package com.valvavia.sly.android.fragment

import android.graphics.Outline
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.valvavia.analytics.android.sdk.ValvaviaDataAPI
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BridgeWebViewActivity
import com.valvavia.sly.android.activity.CommonActivity2
import com.valvavia.sly.android.activity.GameLibraryActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.bean.GuessLikeListBean
import com.valvavia.sly.android.bean.SectionBatchBean
import com.valvavia.sly.android.bean.SectionBatchRequest
import com.valvavia.sly.android.bean.SectionGameBean
import com.valvavia.sly.android.bean.SectionHome
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.databinding.FragmentRecommendBinding
import com.valvavia.sly.android.enum_.RecommendTopType
import com.valvavia.sly.android.event.HomeSuperMarketEvent
import com.valvavia.sly.android.event.MessageNewReadEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ViewUtils
import com.valvavia.sly.android.view.VbFrameLayout
import com.valvavia.sly.android.view.VideoPlayable
import com.valvavia.sly.android.view.homerecommend.AmwayWallView
import com.valvavia.sly.android.view.homerecommend.AnnouncementView
import com.valvavia.sly.android.view.homerecommend.BannerTwoView
import com.valvavia.sly.android.view.homerecommend.BannerView
import com.valvavia.sly.android.view.homerecommend.CardActivityView
import com.valvavia.sly.android.view.homerecommend.ComponentFixedHeaderView
import com.valvavia.sly.android.view.homerecommend.ComponentRoomRecommendView
import com.valvavia.sly.android.view.homerecommend.GameApplyView
import com.valvavia.sly.android.view.homerecommend.GameCardView
import com.valvavia.sly.android.view.homerecommend.GameRankView
import com.valvavia.sly.android.view.homerecommend.GameRecommendView
import com.valvavia.sly.android.view.homerecommend.GuessLikeListView
import com.valvavia.sly.android.view.homerecommend.H5HotView
import com.valvavia.sly.android.view.homerecommend.H5RecommendView
import com.valvavia.sly.android.view.homerecommend.HomeRecentPlayView
import com.valvavia.sly.android.view.homerecommend.HotPostView
import com.valvavia.sly.android.view.homerecommend.HotRecommendView
import com.valvavia.sly.android.view.homerecommend.HotSocietyView
import com.valvavia.sly.android.view.homerecommend.HotTopicCardView
import com.valvavia.sly.android.view.homerecommend.MainRecommendView
import com.valvavia.sly.android.view.homerecommend.MemberAreaView
import com.valvavia.sly.android.view.homerecommend.NewGameAppointmentView
import com.valvavia.sly.android.view.homerecommend.OneTopicCardView
import com.valvavia.sly.android.view.homerecommend.OperationRecommendView
import com.valvavia.sly.android.view.homerecommend.RelayPlayView
import com.valvavia.sly.android.view.homerecommend.TopBannerView2
import com.valvavia.sly.android.view.homerecommend.TopBannerView3
import com.valvavia.sly.android.view.widget.BallPulseFooterWithText
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import app.listener.ViewClickListener
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import com.shuyu.gsyvideoplayer.GSYVideoManager

class RecommendFragmentV2 : VbBaseFragment<FragmentRecommendBinding>() {

    /**
     * Current top banner, either TopBannerView2 or TopBannerView3, reused across loads; whether it
     * is null sets the scroll threshold in updateHeaderOnScroll.
     */
    var topBannerView: View? = null

    /**
     * Last third-market section response; its first image sets the market icon's visibility,
     * labels and click target.
     */
    var thirdMarketBean: SectionImageBean? = null

    /**
     * Set only when a NewGameAppointmentView is newly created; refreshAppointment reloads it.
     */
    var appointmentView: NewGameAppointmentView? = null

    /**
     * Header pass entry; it becomes visible once the pass-entrance request answers.
     */
    private var passEntrance: View? = null

    /**
     * Last fixed header built; its pass red point is refreshed after the pass-entrance response.
     */
    private var fixedHeader: ComponentFixedHeaderView? = null

    /**
     * Cards able to play video, checked by MSG_VIDEO_PLAY; cleared in handleHomeResponse together
     * with the container.
     */
    private var videoComponents = ArrayList<VideoPlayable>()

    /**
     * Reused rectangle holding the scroll view's hit area; checkVideoPlay fills it and the handler
     * reads it.
     */
    private var hitRect: Rect? = null

    /**
     * Receives the raw scroll ratio in the new home style, which can exceed 1; only the header
     * color uses a clamped value.
     */
    var scrollListener: Consumer<in Float>? = null

    /**
     * Game ids from the last guess-like response that has a non-empty list; ids of games placed on
     * screen are removed, and the rest go back out in requestRecommendGames.
     */
    var gameIds: MutableList<Long>? = null

    /**
     * Same role as gameIds for the package game list.
     */
    var pkgGameIds: MutableList<Long>? = null

    /**
     * True while a guess-like list refresh is pending; updateGuessLike then fills only
     * GuessLikeListView and leaves single cards and HotRecommendView untouched.
     */
    private var guessLoading = false

    /**
     * Sum of games needed by the pages built so far; it is reset only in handleHomeResponse, so
     * each page requests the running total.
     */
    var loadedCount = 0

    /**
     * Maximum number of sections turned into views per loadHomeCustomerView call.
     */
    var pageSize = 16

    /**
     * Sections not yet shown; loadHomeCustomerView removes each one it builds, so an empty list
     * means the feed is complete.
     */
    var homes: MutableList<SectionHome> = ArrayList()

    /**
     * True when scrollY grew on the last scroll event; it decides which visible video starts.
     */
    private var isScrollingUp = true

    /**
     * Main-thread handler. Callers remove a pending message before sending it again, so each
     * message fires only after scrolling has been quiet for its delay.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Stops all players, then starts one visible video card: the last in list order
                // when scrollY is growing, otherwise the first. Example: if cards A, B and C are
                // visible while scrollY is growing, C plays.
                MSG_VIDEO_PLAY -> {
                    videoComponents.forEach { it.stopVideoPlay(hitRect, 1) }
                    videoComponents.filter { it.isInVisibleRect(hitRect) && it.isVideo() }.apply {
                        if (isNotEmpty()) {
                            if (isScrollingUp) {
                                last().startVideoPlay(hitRect)
                            } else {
                                first().startVideoPlay(hitRect)
                            }
                        }
                    }
                }

                // Tells cached rank and room views they may be visible; entries whose weak
                // reference has been cleared fail the safe cast and are skipped.
                MSG_POST_RANK_UPDATE -> {
                    (mComponentUI[POST_RANK])?.values?.forEach { weakReference ->
                        val view = weakReference.get() as? HotPostView
                        view?.updateCurrentVis(true)
                    }
                    (mComponentUI[GAME_RELAY_TWO])?.values?.forEach { weakReference ->
                        val roomRecommendView =
                            weakReference.get() as? ComponentRoomRecommendView
                        roomRecommendView?.updateCurrentVis(true)
                    }
                }
            }
        }
    }

    /**
     * Maps component, then section key, to a weak reference to the view built for it. The weak
     * reference means this cache alone does not keep a removed view reachable.
     */
    private val mComponentUI: HashMap<String, MutableMap<String, WeakReference<View>>> by lazy { HashMap() }

    /**
     * Also written into every card's tag under key 2147483646 by createOrReuseView.
     */
    val tabTag: String
        get() = arguments?.getString("tab_tag") ?: "home"

    /**
     * Bundle.getInt returns 0 for a missing key, so the default of 5 applies only when there are
     * no arguments at all.
     */
    val tabKey: Int
        get() = arguments?.getInt("tab_key") ?: 5

    val isHomeTab: Boolean get() = (tabKey == 5)

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?, attach: Boolean): FragmentRecommendBinding {
        return FragmentRecommendBinding.inflate(inflater, group, attach)
    }

    override fun initView() {
        binding?.refreshLayout?.setOnRefreshListener {
            CacheMemoryStaticUtils.put("recommend_swiping", true)
            requestHomeData(0)
            EventBus.getDefault().post(MessageNewReadEvent(MainActivity::class.java))
        }
        binding?.refreshLayout?.setOnRefreshListener {
            loadHomeCustomerView()
        }
        // Each scroll event updates the direction flag, re-arms both delayed visibility checks and
        // restyles the header immediately.
        binding?.nestedScrollView?.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                isScrollingUp = scrollY - oldScrollY > 0
                checkVideoPlay()
                checkPostRankVisible()
                updateHeaderOnScroll(scrollY)
            }
        )
    }

    /**
     * Every request ends the refresh spinner; only the main section request owns the loading
     * overlay.
     */
    override fun end(requestId: Int) {
        super.end(requestId)
        binding?.refreshLayout?.finishRefresh()
        if (requestId == REQUEST_RECOMMEND) {
            hideLoading()
        }
    }

    /**
     * A super-market failure only hides both market icons and skips the base error handling. A
     * main request failure replaces the feed with an error view whose click retries.
     */
    override fun error(t: Throwable?, requestId: Int) {
        if (requestId == REQUEST_SUPER_MARKET) {
            view?.findViewById<View>(R.id.iv_home_third_market)?.visibility = View.GONE
            view?.findViewById<View>(R.id.iv_home_third_market_top)?.visibility = View.GONE
        } else {
            super.error(t, requestId)

            if (requestId == REQUEST_RECOMMEND) {
                hideLoading()
                CacheMemoryStaticUtils.remove("recommend_swiping")
                binding?.refreshLayout?.visibility = View.GONE
                binding?.flNetError?.visibility = View.VISIBLE
                // Clearing first stops repeated failures from stacking several error views.
                binding?.flNetError?.removeAllViews()
                binding?.flNetError?.addView(
                    (activity as? BaseActivity)?.createEmptyView(
                        R.mipmap.no_network,
                        resources.getString(R.string.load_error_text),
                        "",
                        object : ViewClickListener() {
                            override fun onViewClick(view: View?) {
                                // Uses the default id, so start shows the loading overlay again.
                                requestHomeData()
                            }
                        }
                    ),
                    FrameLayout.LayoutParams(-1, -1)
                )
            }
        }
    }

    /**
     * The new home style always asks for section set 8 whatever the tab. An id other than
     * REQUEST_RECOMMEND skips the loading overlay in start and end.
     */
    fun requestHomeData(requestId: Int = REQUEST_RECOMMEND) {
        if (AppUtil.isNewHomeStyle()) {
            HttpUtil.requestHomeSection(this@RecommendFragmentV2, 8, requestId)
        } else {
            HttpUtil.requestHomeSection(this@RecommendFragmentV2, tabKey, requestId)
        }
    }

    override fun start(requestId: Int) {
        super.start(requestId)
        if (requestId == REQUEST_RECOMMEND) {
            showLoading()
        }
    }

    /**
     * Moves up to size items from the front of from into the result, removing them from from, so
     * each call hands out different games. Example: from [a,b,c] with size 2 returns [a,b] and
     * leaves [c]; a size of 0 returns an empty list.
     */
    private fun takeGames(from: MutableList<SectionGameBean.Game>, size: Int): List<SectionGameBean.Game> {
        var count = size
        val result = ArrayList<SectionGameBean.Game>()
        val iterator = from.iterator()
        while (count > 0 && iterator.hasNext()) {
            val next = iterator.next()
            result.add(next)
            iterator.remove()
            count--
        }
        return result
    }

    /**
     * An empty or null id list keeps the previous gameIds or pkgGameIds. The games are then given
     * out in container order: each from-1 GameCardView takes one, each HotRecommendView takes up
     * to its pageSize of package games, and each GuessLikeListView takes up to five.
     */
    fun updateGuessLike(response: ResponseItem<GuessLikeListBean>?) {
        val ids = response?.data?.game_ids
        if (ids != null && ids.size > 0) {
            gameIds = ids
        }
        val pkgIds = response?.data?.pkg_game_ids
        if (pkgIds != null && pkgIds.size > 0) {
            pkgGameIds = pkgIds
        }

        val data = response?.data?.games
        val pkgGames = response?.data?.pkg_games
        if (data.isNullOrEmpty()) {
            // No games came back, so the guess-like list and guess-like cards are hidden; cards
            // fed from other sources stay.
            for (it in binding?.llContainer?.children ?: emptySequence()) {
                if (it is GameCardView) {
                    if (it.currentFrom == 1) {
                        it.visibility = View.GONE
                        continue
                    }
                }
                if (it is GuessLikeListView) {
                    it.visibility = View.GONE
                }
            }
            guessLoading = false
            return
        }
        // Ids of the returned games leave gameIds, so later requests no longer send them.
        data.forEach { game -> gameIds?.remove(game.id) }
        for (it in binding?.llContainer?.children ?: emptySequence()) {
            // Because takeGames removes what it hands out, cards higher in the container get games
            // before cards lower down.
            if (!guessLoading && it is GameCardView && it.currentFrom == 1) {
                val games = takeGames(data, 1)
                if (games.isNotEmpty()) {
                    it.updateData(games[0])
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
                continue
            }
            if (!guessLoading && it is HotRecommendView) {
                val games = pkgGames?.let { pkgGame -> takeGames(pkgGame, it.pageSize) }
                // Package ids are removed only when the view accepted the items.
                if (it.insertGameItems(games) && games != null) {
                    games.forEach { game -> pkgGameIds?.remove(game.id) }
                }
                continue
            }
            if (it is GuessLikeListView) {
                if (AppUtil.isNewHomeStyle() && pkgGames != null) {
                    // In the new style up to two package games are inserted at positions 1 and 3.
                    // Example: data [a,b,c,d] and package [p,q] become [a,p,b,q,c,d], and the list
                    // then takes [a,p,b,q,c].
                    pkgGames.take(2).forEachIndexed { index, s ->
                        pkgGameIds?.remove(s.id)
                        data.add(minOf(index * 2 + 1, data.size), s)
                    }
                }
                // With fewer than five games the list gets all of them, and data is cleared so any
                // later list receives an empty list.
                if (data.size >= 5) {
                    val games = takeGames(data, 5)
                    it.setData(games)
                } else {
                    it.setData(data)
                    data.clear()
                }
            }
        }
        guessLoading = false
    }

    /**
     * Fills cards whose currentFrom is 2 with the first game of the batch item that has the same
     * section key. A card with no matching item keeps its state; an item with no games hides the
     * card.
     */
    fun updateSectionBatch(response: ResponseItem<List<SectionBatchBean>>?) {
        val result: List<SectionBatchBean> = response?.data ?: emptyList()
        if (result.isEmpty()) {
            binding?.llContainer?.children?.forEach {
                if (it is GameCardView) {
                    if (it.currentFrom == 2) {
                        it.visibility = View.GONE
                    }
                }
            }
            return
        }

        // If several items share a key, the last one processed decides the card.
        binding?.llContainer?.children?.forEach {
            if (it is GameCardView) {
                if (it.currentFrom == 2) {
                    result.forEach { item ->
                        if (it.currentSectionKey == item.sectionKey) {
                            if (item.games.isNullOrEmpty()) {
                                it.visibility = View.GONE
                            } else {
                                it.updateData(item.games!![0])
                                it.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the feed from scratch: it clears the views, video list, counters and the guess
     * flag, then loads the first page. A response without data keeps the previous homes list.
     */
    fun handleHomeResponse(response: ResponseItem<List<SectionHome>>?) {
        if (isDetached) {
            return
        }
        binding?.refreshLayout?.visibility = View.VISIBLE
        binding?.flNetError?.visibility = View.GONE
        response?.data?.let { homes = it.toMutableList() }
        binding?.llContainer?.removeAllViews()
        videoComponents.clear()
        loadedCount = 0
        guessLoading = false
        loadHomeCustomerView()
        // The post defers clearing the swipe flag until the queued UI work has run.
        view?.post {
            CacheMemoryStaticUtils.remove("recommend_swiping")
        }
    }

    /**
     * A target type that is missing or not a number counts as 0. Type 6 triggers a super-market
     * request and event and leaves the icon visibility unchanged here; any other type shows the
     * icons only when images exist. The response is also cached on disk under the section key.
     */
    fun handleThirdMarketResponse(response: ResponseItem<SectionImageBean>?, section: String, requestId: Int) {
        thirdMarketBean = response?.data
        val firstMarketBean = thirdMarketBean?.images?.firstOrNull()
        val targetType = firstMarketBean?.target_type?.toIntOrNull() ?: 0
        if (targetType == 6) {
            HttpUtil.requestSuperMarket(this@RecommendFragmentV2)
            EventBus.getDefault().post(HomeSuperMarketEvent())
        } else {
            val show = !thirdMarketBean?.images.isNullOrEmpty()
            view?.findViewById<View>(R.id.iv_home_third_market)?.visibility =
                if (show) View.VISIBLE else View.GONE
            view?.findViewById<View>(R.id.iv_home_third_market_top)?.visibility =
                if (show) View.VISIBLE else View.GONE
        }

        view?.findViewById<TextView>(R.id.home_recommend_third_market_text)?.text =
            firstMarketBean?.title
        view?.findViewById<TextView>(R.id.home_recommend_third_market_text_top)?.text =
            firstMarketBean?.subtitle
        var json = ""
        try {
            json = GsonUtils.toJson(response?.data, object : TypeToken<SectionImageBean>() {}.type)
        } catch (e: Exception) {
        }
        CacheDiskStaticUtils.put(section, json)
    }

    fun updateThirdMarketVisibility(it: ResponseItem<JsonObject>?) {
        val thirdJsonPro = SharedPreferenceUtil.getThirdMarketConfig()
        if (TextUtils.isEmpty(thirdJsonPro)) {
            return
        }

        // Returns when the stored config is empty or does not parse to a map.
        val preMap = GsonUtils.fromJson(thirdJsonPro, Map::class.java) as Map<*, *>? ?: return
        // The switch values must be JSON strings; a missing key becomes 0L, which never equals
        // "1".
        val showThirdProIcon: Any = preMap["switch1"] as String? ?: 0L
        val showThirdBetaIcon: Any = preMap["switch_beta"] as String? ?: 0L
        val hasImages = !thirdMarketBean?.images.isNullOrEmpty()
        // Either way, the icons appear only when a switch reads "1" and the market response has
        // images.
        val show = (TextUtils.equals("0", "1") && showThirdBetaIcon == "1" && hasImages) ||
            (!TextUtils.equals("0", "1") && showThirdProIcon == "1" && hasImages)
        view?.findViewById<View>(R.id.iv_home_third_market)?.visibility =
            if (show) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.iv_home_third_market_top)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    override fun initData() {
        LogUtils.d(TAG, "initData")
        requestHomeData(REQUEST_RECOMMEND)

        HttpUtilV2.loadPassEntrance(this@RecommendFragmentV2) { item: ResponseItem<JsonObject>? ->
            LogUtils.d(TAG, "requestPassUserEntrance, $item")
            // A JSON null or a missing redPoint both store false; the flag is always written, and
            // setupHeaderTop reads that to show the entry.
            val redB = item?.data?.get("redPoint")
            if (redB != null && redB.isJsonNull) {
                CacheMemoryStaticUtils.put("pass_user_entrance_red_point", false)
            } else {
                val redPoint = redB != null && redB.asBoolean
                CacheMemoryStaticUtils.put("pass_user_entrance_red_point", redPoint)
            }

            passEntrance?.visibility = View.VISIBLE
            fixedHeader?.updatePassRedPoint()
        }
    }

    override fun initListener() {
        setTag(TAG)

        try {
            // The listener is attached before inflate so that setupHeaderTop runs on the inflated
            // header; an inflate failure is logged and does not stop setup.
            binding?.recommendHeader?.setOnInflateListener { _, view ->
                setupHeaderTop(view)
            }
            binding?.recommendHeader?.inflate()
        } catch (e: Exception) {
            Log.e(logTag, "recommend_header.inflate()", e)
        }

        setupRefreshLayout()
    }

    /**
     * Wires each header shortcut to onTopItemClick. The pass entry is visible only if the cached
     * red-point flag exists, whatever its value, because that means the pass request has already
     * answered.
     */
    private fun setupHeaderTop(view: View) {
        view.findViewById<View>(R.id.home_recommend_good_game_top)?.setOnClickListener {
            onTopItemClick(RecommendTopType.GOOD_GAME, it)
        }
        view.findViewById<View>(R.id.iv_home_third_market_top)?.setOnClickListener {
            onTopItemClick(RecommendTopType.THIRD_MARKET, it)
        }
        view.findViewById<View>(R.id.home_recommend_wall_center_top)?.setOnClickListener {
            onTopItemClick(RecommendTopType.WALL_CENTER, it)
        }
        view.findViewById<View>(R.id.home_recommend_pass_top)?.let { pass ->
            passEntrance = pass
            // Because the sticky header is later moved under the fragment root,
            // updateHeaderOnScroll finds it through view?.findViewById.
            pass.visibility =
                if (CacheMemoryStaticUtils.get("pass_user_entrance_red_point", null) != null) View.VISIBLE else View.GONE
            pass.setOnClickListener { onTopItemClick(RecommendTopType.PASS, it) }
        }
        view.findViewById<View>(R.id.home_recommend_all_game_top)?.setOnClickListener {
            onTopItemClick(RecommendTopType.ALL_GAME, it)
        }
        // 将吸顶头部移到根布局下
        val headerTop = view.findViewById<View>(R.id.home_recommend_header_top)
        (headerTop.parent as? ViewGroup)?.removeView(headerTop)
        (getView() as? ViewGroup)?.addView(headerTop)
    }

    /**
     * Opens the screen for each shortcut and records the click. Wall center and pass need a stored
     * token; without one they open login and record nothing. Any other type is ignored.
     */
    fun onTopItemClick(type: RecommendTopType, view: View?) {
        when (type) {
            RecommendTopType.GOOD_GAME -> {
                (activity as? BaseActivity)?.let {
                    val bundle = Bundle()
                    bundle.putString("title", "")
                    CommonActivity2.launch(it, "GoodGame", bundle)
                }
                MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), view, tabTag, "")
            }

            RecommendTopType.THIRD_MARKET -> {
                openThirdMarket()
                MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), view, tabTag, "")
            }

            RecommendTopType.WALL_CENTER -> {
                val baseActivity = activity as? BaseActivity
                if (baseActivity != null) {
                    if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                        baseActivity.toLogin()
                    } else {
                        WebViewActivity.start(baseActivity, HttpUtil.getH5Url("/welfareCenter"))
                        MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), view, tabTag, "")
                    }
                }
            }

            RecommendTopType.ALL_GAME -> {
                openGameLibrary()
                MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), view, tabTag, "")
            }

            RecommendTopType.PASS -> {
                val baseActivity = activity as? BaseActivity
                if (baseActivity != null) {
                    if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                        baseActivity.toLogin()
                    } else {
                        WebViewActivity.start(baseActivity, HttpUtil.getH5Url("/passCenter"))
                        MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), view, tabTag, "")
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Used for the new-style banners: swaps the header stub's layout for the gradient header,
     * pushes it below the toolbar once inflated, and removes the refresh layout's top margin.
     */
    private fun setupTopBanner() {
        binding?.recommendHeader?.layoutResource = R.layout.bg_gradient_header
        binding?.recommendHeader?.setOnInflateListener { _, view ->
            ViewUtils.setTopMargin(view, resources.getDimensionPixelSize(R.dimen.margin_top_after_toolbar))
        }
        binding?.refreshLayout?.let { with(ViewUtils) { it.setMargins(top = 0) } }
    }

    /**
     * The load-more footer is 24dp high; automatic load-more stays off until loadHomeCustomerView
     * finds sections left.
     */
    private fun setupRefreshLayout() {
        val feedsFooterHeight = SizeUtils.dp2px(24F)
        binding?.refreshLayout?.let {
            it.setRefreshFooter(BallPulseFooterWithText(context).withSpinnerStyle(SpinnerStyle.Scale), 0, feedsFooterHeight)
        }
        binding?.refreshLayout?.setEnableAutoLoadMore(false)

        binding?.refreshLayout?.outlineProvider = TopOutlineProvider()
    }

    /**
     * Extends the rounded rectangle 30dp past the bottom, so only the top corners show the 20dp
     * radius when the refresh layout clips to its outline.
     */
    private class TopOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.measuredWidth, (view.measuredHeight + SizeUtils.dp2px(30F)), SizeUtils.dp2px(20F).toFloat())
        }
    }

    /**
     * Dropping the pending messages stops video or rank callbacks from running after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
        // Visibility may have changed while paused, so the rank check is re-armed on return.
        checkPostRankVisible()
    }

    fun openGameLibrary() {
        (activity as? BaseActivity)?.let { GameLibraryActivity.start(it) }
    }

    /**
     * Does nothing without a first image. Type 6 with an empty or default target value opens the
     * market URL from the stored config, together with its proxy address. If the config is empty
     * or has no URL, nothing opens. Every other case jumps through AppUtil.jumpByTarget.
     */
    fun openThirdMarket() {
        val bean = thirdMarketBean?.images?.getOrNull(0) ?: return
        val targetType = bean.target_type?.toIntOrNull() ?: 0
        if (targetType == 6) {
            val targetValue = bean.target_value
            if (TextUtils.isEmpty(targetValue?.let { JsonTextUtils.stripValue(it) }) ||
                JsonTextUtils.isDefaultValue(bean.target_value)
            ) {
                val thirdJsonPro = SharedPreferenceUtil.getThirdMarketConfig()
                if (TextUtils.isEmpty(thirdJsonPro)) {
                    return
                }
                val preMap = GsonUtils.fromJson(thirdJsonPro, Map::class.java) as Map<*, *>? ?: return
                val marketUrl = preMap["market_url_pro"] as String?
                val proxyAddr = preMap["steam_proxy_addr"] as String? ?: ""
                if (marketUrl != null) {
                    BridgeWebViewActivity.start(requireActivity(), marketUrl, steamProxyAddr = proxyAddr)
                    ValvaviaDataAPI.sharedInstance().onEvent(
                        activity,
                        view?.findViewById(R.id.iv_home_third_market),
                        "", "click", "", null
                    )
                }
                return
            }
        }
        AppUtil.jumpByTarget(activity, targetType, bean.title, bean.target_value)
    }

    /**
     * Builds the next page of sections. With nothing left, it just stops refreshing and disables
     * load-more.
     */
    fun loadHomeCustomerView() {
        if (homes.size == 0) {
            binding?.refreshLayout?.finishRefresh()
            binding?.refreshLayout?.setEnableAutoLoadMore(false)
            return
        }
        // take returns a new list, so removing from homes while iterating over loadHomes below is
        // harmless.
        val loadHomes = homes.take(pageSize)
        // Reads as GUESS_LIKE or (GAME_CARD with from 1); each adds its payload pageSize,
        // defaulting to 1. Example: a guess-like section of 5 plus two such cards without pageSize
        // add 7.
        loadedCount += loadHomes
            .filter { it.component == GUESS_LIKE || it.component == GAME_CARD && it.payload?.from == 1 }
            .map { it.payload?.pageSize ?: 1 }
            .reduceOrNull { acc, it -> acc + it } ?: 0

        // payload 为空时也按批量卡片请求
        val batchHomes = loadHomes
            .filter { it.component == GAME_CARD && (it.payload?.let { payload -> payload.from == 2 } ?: true) }
        // In the new style, hot-recommend flows also add their package game counts to the request
        // size.
        if (AppUtil.isNewHomeStyle()) {
            loadedCount += loadHomes.asSequence()
                .filter { it.component == NEWGAME_FLOW }
                .map { it.payload?.pageSize ?: 1 }
                .fold(0) { acc, it -> acc + it }
        }
        loadHomes
            .forEach { home ->
                homes.remove(home)
                // Reused views already attached are not added again; after handleHomeResponse
                // clears the container, they are re-added.
                val view = createOrReuseView(home)
                if (view != null && view.parent == null) {
                    binding?.llContainer?.addView(view)
                }
            }

        // In the old style the home tab places the fixed header second in the column, with a 12dp
        // top margin, or last if the column has at most one child.
        if (!AppUtil.isNewHomeStyle() && isHomeTab) {
            val fixedHome = SectionHome(RECOMMEND_COMPONENT_FIXED, null, null, null, 0, RECOMMEND_COMPONENT_FIXED, null)
            val fixedView = createOrReuseView(fixedHome)
            if (fixedView != null && fixedView.parent == null) {
                if ((binding?.llContainer?.childCount ?: 0) > 1) {
                    binding?.llContainer?.addView(fixedView, 1)
                    with(ViewUtils) { fixedView.setMargins(top = SizeUtils.dp2px(12f)) }
                } else {
                    binding?.llContainer?.addView(fixedView)
                }

                // Only runs when the fixed header is first attached.
                requestSuperMarketTop()
            }
        }

        // One guess-like request covers the counted games and one batch request covers all batch
        // cards on the page.
        if (loadedCount > 0) {
            requestRecommendGames(loadedCount)
        }
        if (batchHomes.isNotEmpty()) {
            requestSectionBatch(batchHomes)
        }

        binding?.refreshLayout?.finishRefresh()
        // On the last page the home tab appends the game-apply card.
        if (homes.size > 0) {
            binding?.refreshLayout?.setEnableAutoLoadMore(true)
        } else {
            binding?.refreshLayout?.setEnableAutoLoadMore(false)
            if (isHomeTab) {
                val gameAppointmentHome = SectionHome(GAME_APPLY, null, null, null, 0, GAME_APPLY, null)
                val gameAppointmentView = createOrReuseView(gameAppointmentHome)
                if (gameAppointmentView != null && gameAppointmentView.parent == null) {
                    binding?.llContainer?.addView(gameAppointmentView)
                }
            }
        }
    }

    /**
     * The new style fades the header color over the first 83dp; for example, at density 3 a
     * scrollY of 124 gives a ratio of about 0.5. The old style shows the sticky header on the home
     * tab past a threshold: 83dp without a top banner, or screenWidth/360*288 with one, which is
     * 864px on a 1080px screen.
     */
    fun updateHeaderOnScroll(scrollY: Int) {
        if (AppUtil.isNewHomeStyle()) {
            val scrollYRatio = scrollY * 1f / SizeUtils.dp2px(83f)
            (activity as? SlyActivity)?.calcHeaderColor(
                scrollYRatio.coerceAtLeast(0f).coerceAtMost(1f)
            )?.also { argb ->
                view?.findViewById<View>(R.id.header_bg)?.setBackgroundColor(argb)
            }
            scrollListener?.accept(scrollYRatio)
        } else {
            val isFixedHeaderTransparent = isHomeTab && scrollY >= (
                if (topBannerView == null) SizeUtils.dp2px(83f)
                else (ViewUtils.getScreenWidth() / 360f * 288).roundToInt()
                )
            view?.findViewById<View>(R.id.home_recommend_header_top)?.visibility =
                if (isFixedHeaderTransparent) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            // Clipping to the top outline rounds the refresh layout's top corners only while the
            // sticky header is shown.
            binding?.refreshLayout?.setClipToOutline(isFixedHeaderTransparent)
        }
    }

    @Synchronized
    fun checkVideoPlay() {
        if (hitRect == null) {
            hitRect = Rect()
        }
        // The rectangle is captured now and read when the message fires.
        binding?.nestedScrollView?.getHitRect(hitRect)
        handler.removeMessages(MSG_VIDEO_PLAY)
        // Re-arming on every scroll means playback is chosen one second after scrolling stops.
        handler.sendEmptyMessageDelayed(MSG_VIDEO_PLAY, 1000)
    }

    @Synchronized
    fun checkPostRankVisible() {
        handler.removeMessages(MSG_POST_RANK_UPDATE)
        // Same debounce as video, with a 500ms delay.
        handler.sendEmptyMessageDelayed(MSG_POST_RANK_UPDATE, 500)
    }

    /**
     * Returns a view for a section: a cached view of the right type is reused and told to reload,
     * unless forceNewUI is set; otherwise a new view is built. Returns null without a context, for
     * an unknown component, or when building throws.
     */
    private fun createOrReuseView(home: SectionHome, forceNewUI: Boolean = false): View? {
        val context = context ?: return null
        val component = home.component
        // The cache lookup uses component plus section key, so two sections of one component keep
        // separate views.
        val existView: View? = mComponentUI[component]?.get(home.sectionKey)?.get()
        val result: VbFrameLayout<*>? = try {
            Log.i(
                TAG,
                "getInstanceViewByKey component=$component, sectionKey=${home.sectionKey},  existView=$existView"
            )
            when (component) {
                ONE_TOPIC_CARD -> {
                    if (existView is OneTopicCardView && !forceNewUI) {
                        existView.apply {
                            mSectionHome = home
                            setTitle(home.name)
                            requestData(home.payload?.topic_ids ?: "")
                        }
                    } else {
                        OneTopicCardView(requireContext()).apply {
                            mSectionHome = home
                            setTitle(home.name)
                            requestData(home.payload?.topic_ids ?: "")
                        }
                    }
                }

                RECENT_PLAY -> {
                    if (existView is HomeRecentPlayView && !forceNewUI) {
                        existView.apply {
                            requestData()
                        }
                    } else {
                        HomeRecentPlayView(requireContext()).apply {
                            requestData()
                        }
                    }
                }

                // These three components share the single banner kept in topBannerView rather than
                // the cache. In the new style BANNER_MAIN loads banner data, ICON_RECOMMEND loads
                // section icons and the third component loads nothing; the old style loads banner
                // data for all three.
                BANNER_MAIN, RECOMMEND_COMPONENT_FIXED_LELECLOUD, ICON_RECOMMEND -> {
                    if (AppUtil.isNewHomeStyle()) {
                        setupTopBanner()
                        if (topBannerView is TopBannerView2 && !forceNewUI) {
                            val topBannerView = topBannerView as TopBannerView2
                            topBannerView.apply {
                                if (BANNER_MAIN == component) {
                                    requestData(home.sectionKey)
                                } else if (ICON_RECOMMEND == component) {
                                    requestSection(home.sectionKey)
                                }
                            }
                        } else {
                            val topBannerView = TopBannerView2(requireContext())
                            this.topBannerView = topBannerView
                            if (BANNER_MAIN == component) {
                                topBannerView.requestData(home.sectionKey)
                            } else if (ICON_RECOMMEND == component) {
                                topBannerView.requestSection(home.sectionKey)
                            }
                            topBannerView
                        }
                    } else {
                        if (topBannerView is TopBannerView3 && !forceNewUI) {
                            val topBannerView = topBannerView as TopBannerView3
                            topBannerView.apply {
                                requestData(home.sectionKey)
                            }
                        } else {
                            val topBannerView = TopBannerView3(requireContext())
                            this.topBannerView = topBannerView
                            topBannerView.requestData(home.sectionKey)
                            topBannerView
                        }
                    }
                }

                GUESS_LIKE -> {
                    if (existView is GuessLikeListView && !forceNewUI) {
                        existView.apply {
                            setTitle(home.name)
                            // A refresh from the list sets guessLoading and asks for five games,
                            // which updateGuessLike then puts only into this list.
                            onRefresh = {
                                guessLoading = true
                                requestRecommendGames(5)
                            }
                        }
                    } else {
                        GuessLikeListView(context).apply {
                            setTitle(home.name)
                            onRefresh = {
                                guessLoading = true
                                requestRecommendGames(5)
                            }
                        }
                    }
                }

                GAME_CARD, NEW_GAME_CARD -> {
                    if (existView is GameCardView && !forceNewUI) {
                        existView.apply {
                            // The contains check keeps a reused card from being registered for
                            // video twice.
                            if (!videoComponents.contains(this)) videoComponents.add(this)
                            setTitle(home.name)
                            // from selects who fills the card: 1 is updateGuessLike, 2 is
                            // updateSectionBatch.
                            setData(home.payload?.from ?: 0, home.sectionKey)
                        }
                    } else {
                        GameCardView(context).apply {
                            videoComponents.add(this)
                            setTitle(home.name)
                            setData(home.payload?.from ?: 0, home.sectionKey)
                        }
                    }
                }

                HOT_SOCIETY -> {
                    if (existView is HotSocietyView && !forceNewUI) {
                        existView.apply {
                            setTitle(home.name)
                            refresh()
                        }
                    } else {
                        HotSocietyView(context).apply {
                            setTitle(home.name)
                        }
                    }
                }

                BANNER -> {
                    if (existView is BannerView && !forceNewUI) {
                        existView.apply {
                            title = home.name
                            requestData(home.sectionKey)
                        }
                    } else {
                        BannerView(context).apply {
                            title = home.name
                            requestData(home.sectionKey)
                        }
                    }
                }

                H5_ONE_ONE -> {
                    if (existView is H5RecommendView && !forceNewUI) {
                        existView.apply {
                            setTitle(home.name)
                            requestData(home.sectionKey)
                        }
                    } else {
                        H5RecommendView(context).apply {
                            setTitle(home.name)
                            requestData(home.sectionKey)
                        }
                    }
                }

                H5_EMPTY_COMPONENT -> {
                    if (existView is H5HotView && !forceNewUI) {
                        existView.apply {
                            setTitle(home.name)
                            requestData(home.sectionKey)
                        }
                    } else {
                        H5HotView(context).apply {
                            setTitle(home.name)
                            requestData(home.sectionKey)
                        }
                    }
                }

                MULTI_TAB_HYBRID_GROUP -> {
                    if (existView is GameRecommendView && !forceNewUI) {
                        existView.apply {
                            requestData(home.component, home.payload?.subSections?.filterNotNull())
                        }
                    } else {
                        GameRecommendView(context).apply {
                            setTag(2147483646, tabTag)
                            requestData(home.component, home.payload?.subSections?.filterNotNull())
                        }
                    }
                }

                HOT_TOPIC_CARD -> {
                    if (existView is HotTopicCardView && !forceNewUI) {
                        existView.apply {
                            mSectionHome = home
                            setTitle(home.name)
                            requestData(home.payload?.topic_ids ?: "")
                        }
                    } else {
                        HotTopicCardView(requireContext()).apply {
                            mSectionHome = home
                            setTitle(home.name)
                            requestData(home.payload?.topic_ids ?: "")
                        }
                    }
                }

                ACTIVITY_CARD -> {
                    if (existView is CardActivityView && !forceNewUI) {
                        existView.apply {
                            setTitle(home.name)
                            requestData(home.sectionKey)
                        }
                    } else {
                        CardActivityView(context).apply {
                            setTitle(home.name)
                            requestData(home.sectionKey)
                        }
                    }
                }

                ANNOUNCEMENT -> {
                    if (existView is AnnouncementView && !forceNewUI) {
                        existView.apply {
                            loadNotices()
                        }
                    } else {
                        AnnouncementView(context)
                    }
                }

                GAME_RESERVE -> {
                    if (existView is NewGameAppointmentView && !forceNewUI) {
                        existView.apply {
                            setTitle(home.name)
                            refresh()
                        }
                    } else {
                        NewGameAppointmentView(context).apply {
                            appointmentView = this
                            setTitle(home.name)
                        }
                    }
                }

                NEWGAME_FLOW -> {
                    if (existView is HotRecommendView && !forceNewUI) {
                        existView.apply {
                            setTitle(home.name)
                            loadSection(home.component, home.sectionKey)
                            // This pageSize caps how many package games updateGuessLike hands to
                            // the view.
                            home.payload?.pageSize?.let { pageSize = it }
                        }
                    } else {
                        HotRecommendView(context).apply {
                            setTitle(home.name)
                            loadSection(home.component, home.sectionKey)
                            home.payload?.pageSize?.let { pageSize = it }
                        }
                    }
                }

                AMWAY_WALL -> {
                    if (existView is AmwayWallView && !forceNewUI) {
                        existView.apply {
                            if (!videoComponents.contains(this)) videoComponents.add(this)
                            loadWallData(home.payload?.gameRecommendIds, home.payload?.pageSize)
                        }
                    } else {
                        AmwayWallView(context).apply {
                            videoComponents.add(this)
                            loadWallData(home.payload?.gameRecommendIds, home.payload?.pageSize)
                        }
                    }
                }

                GAME_RELAY_TWO -> {
                    if (existView is ComponentRoomRecommendView && !forceNewUI) {
                        existView.apply {
                            setTitle(home.name)
                            requestData()
                        }
                    } else {
                        ComponentRoomRecommendView(context).apply {
                            setTitle(home.name)
                        }
                    }
                }

                GAME_MEMBER -> {
                    if (existView is MemberAreaView && !forceNewUI) {
                        existView.apply {
                            mSectionHome = home
                            setTitle(home.name)
                            requestData(home.sectionKey)
                        }
                    } else {
                        MemberAreaView(context).apply {
                            mSectionHome = home
                            setTitle(home.name)
                            requestData(home.sectionKey)
                        }
                    }
                }

                RECOMMEND_COMPONENT_FIXED -> {
                    val recommendComponentFixed =
                        if (existView is ComponentFixedHeaderView && !forceNewUI) {
                            existView
                        } else {
                            ComponentFixedHeaderView(requireContext())
                        }
                    fixedHeader = recommendComponentFixed
                    // A weak reference lets the header reach its host fragment without keeping it
                    // reachable.
                    recommendComponentFixed.mHostFragment = WeakReference(this)
                    recommendComponentFixed
                }

                DAILY_RECOMMEND -> {
                    if (existView is BannerTwoView && !forceNewUI) {
                        existView.apply {
                            requestData(home.sectionKey)
                        }
                    } else {
                        BannerTwoView(context).apply {
                            requestData(home.sectionKey)
                        }
                    }
                }

                GAME_OPERATE_GROUP -> {
                    if (existView is OperationRecommendView && !forceNewUI) {
                        existView.apply {
                            setTitleAndSubtitle(home.name, home.instruction)
                            loadSection(
                                home.component,
                                home.sectionKey,
                                home.payload?.pageSize ?: 8
                            )
                        }
                    } else {
                        OperationRecommendView(context).apply {
                            // Without a payload pageSize, eight items are loaded.
                            setTitleAndSubtitle(home.name, home.instruction)
                            loadSection(
                                home.component,
                                home.sectionKey,
                                home.payload?.pageSize ?: 8
                            )
                        }
                    }
                }

                GAME_APPLY -> {
                    if (existView is GameApplyView && !forceNewUI) {
                        existView
                    } else {
                        GameApplyView(context)
                    }
                }

                GAME_RELAY -> {
                    if (existView is RelayPlayView && !forceNewUI) {
                        existView.apply {
                            setTitle(home.name)
                            requestRelayList()
                        }
                    } else {
                        RelayPlayView(context).apply {
                            setTag(2147483646, tabTag)
                            setTitle(home.name)
                        }
                    }
                }

                GAME_POST -> {
                    if (existView is MainRecommendView && !forceNewUI) {
                        existView.apply {
                            setTitle(home.name)
                            requestData(home.payload?.postId?.toString() ?: "")
                        }
                    } else {
                        MainRecommendView(context).apply {
                            setTitle(home.name)
                            requestData(home.payload?.postId?.toString() ?: "")
                        }
                    }
                }

                GAME_RANK -> {
                    if (existView is GameRankView && !forceNewUI) {
                        existView.apply {
                            setupTabs()
                        }
                    } else {
                        GameRankView(context).apply {
                            setTag(2147483646, tabTag)
                            setupTabs()
                        }
                    }
                }

                POST_RANK -> {
                    if (existView is HotPostView && !forceNewUI) {
                        existView.apply {
                            setTitle(home.name)
                            requestData()
                        }
                    } else {
                        HotPostView(context).apply {
                            setTitle(home.name)
                        }
                    }
                }

                else -> {
                    null
                }
            }
        } catch (e: Exception) {
            // Failure is logged with the section's fields, and the section is skipped rather than
            // ending the page build.
            Log.e(TAG, "getInstanceViewByKey fail by ${JsonTextUtils.dumpFields(home)}, forceNew=${forceNewUI}", e)
            null
        }
        // 以所属 tab 标记卡片
        result?.setTag(2147483646, tabTag)
        // Only newly built views are cached; the map for a component is created with its first
        // view.
        if (result != null && result != existView) {
            Log.i(TAG, "getInstanceViewByKey put component=$component, sectionKey=${home.sectionKey}" + "" + result)
            val map = mComponentUI[component] ?: HashMap()
            map[home.sectionKey] = WeakReference(result)
            mComponentUI[component] = map
        }
        return result
    }

    fun scrollToTop() {
        binding?.nestedScrollView?.let {
            it.scrollTo(0, 0)
            // Scrolling to the top comes before the auto refresh, so the spinner appears at the
            // top of the feed.
            binding?.refreshLayout?.autoRefresh()
        }
    }

    private fun requestRecommendGames(count: Int) {
        val ids = gameIds
        // Ids go out only when at least count remain; otherwise an empty list is sent. Example:
        // count 5 with three ids left sends none.
        val gameIdsStr = if (ids != null && ids.size >= count) ids.joinToString(",") else ""
        var pkgGameIdsStr = ""
        if (AppUtil.isNewHomeStyle()) {
            val pkgIds = pkgGameIds
            // For the five-game list refresh in the new style, two package ids are enough;
            // otherwise the threshold is count.
            if (pkgIds != null && pkgIds.size >= (if (AppUtil.isNewHomeStyle() && count == 5) 2 else count)) {
                pkgGameIdsStr = pkgIds.joinToString(",")
            }
        }
        HttpUtil.requestGuessLike(
            this@RecommendFragmentV2,
            gameIdsStr,
            pkgGameIdsStr,
            if (AppUtil.isNewHomeStyle()) "1,3" else null,
            count
        )
    }

    /**
     * One request per batch card, each asking for a single random game with three tags and the
     * listed fields.
     */
    private fun requestSectionBatch(homes: List<SectionHome>) {
        val requests = ArrayList<SectionBatchRequest>()
        for (home in homes) {
            val request = SectionBatchRequest()
            request.section_key = home.sectionKey
            request.section_position = home.position
            request.field = "image,info,score,video,associated_type"
            request.page_size = 1
            request.tags_num = 3
            request.rand = true
            requests.add(request)
        }
        HttpUtil.requestSectionBatch(this@RecommendFragmentV2, requests)
    }

    private fun requestSuperMarketTop() {
        // The cached copy under this key is dropped before asking again; a failure with
        // REQUEST_SUPER_MARKET hides the market icons in error.
        CacheDiskStaticUtils.remove("home_super_market_new_top")
        HttpUtil.requestSectionImage(this@RecommendFragmentV2, "home_super_market_new_top", REQUEST_SUPER_MARKET)
    }

    fun refreshAppointment() {
        appointmentView?.refresh()
    }

    /**
     * Captures SectionImageBean as a full Gson type, like the anonymous token used in
     * handleThirdMarketResponse.
     */
    class SectionImageTypeToken : TypeToken<SectionImageBean>()

    /**
     * Each of these listeners forwards a click to onTopItemClick with a fixed shortcut type and
     * holds the fragment strongly.
     */
    class PassClickListener(val fragment: RecommendFragmentV2) :
        ViewClickListener() {
        override fun onViewClick(v: View?) {
            fragment.onTopItemClick(RecommendTopType.PASS, v)
        }
    }

    class AllGameClickListener(val fragment: RecommendFragmentV2) :
        ViewClickListener() {
        override fun onViewClick(v: View?) {
            fragment.onTopItemClick(RecommendTopType.ALL_GAME, v)
        }
    }

    class GoodGameClickListener(val fragment: RecommendFragmentV2) :
        ViewClickListener() {
        override fun onViewClick(v: View?) {
            fragment.onTopItemClick(RecommendTopType.GOOD_GAME, v)
        }
    }

    class ThirdMarketClickListener(val fragment: RecommendFragmentV2) :
        ViewClickListener() {
        override fun onViewClick(v: View?) {
            fragment.onTopItemClick(RecommendTopType.THIRD_MARKET, v)
        }
    }

    class WallCenterClickListener(val fragment: RecommendFragmentV2) :
        ViewClickListener() {
        override fun onViewClick(v: View?) {
            fragment.onTopItemClick(RecommendTopType.WALL_CENTER, v)
        }
    }

    /**
     * String keys are matched against SectionHome.component in createOrReuseView; request and
     * message ids are kept distinct so start, end, error and the handler can tell them apart.
     */
    companion object {
        const val TAG = "RecommendFragmentV2"
        const val RECOMMEND_COMPONENT_FIXED = "recommend_component_fixed"
        const val RECOMMEND_COMPONENT_FIXED_LELECLOUD = "recommend_component_fixed_lelecloud"
        const val BANNER_MAIN = "banner_main"
        const val ICON_RECOMMEND = "icon_recommend"
        const val DAILY_RECOMMEND = "daily_recommend"
        const val ANNOUNCEMENT = "anncmnt"
        const val BANNER = "banner"
        const val MULTI_TAB_HYBRID_GROUP = "multi_tab_hybrid_group"
        const val NEWGAME_FLOW = "newgame_flow"
        const val GAME_CARD = "game_card"
        const val NEW_GAME_CARD = "new_game_card"
        const val GAME_RELAY = "game_relay"
        const val GAME_RELAY_TWO = "game_relay_two"
        const val AMWAY_WALL = "amway_wall"
        const val GAME_OPERATE_GROUP = "game_operate_group"
        const val GAME_RANK = "game_rank"
        const val GAME_MEMBER = "game_member"
        const val GAME_POST = "game_post"
        const val GAME_RESERVE = "game_reserve"
        const val HOT_SOCIETY = "hot_society"
        const val GAME_APPLY = "game_apply"
        const val RECENT_PLAY = "recent_play"
        const val POST_RANK = "post_rank"
        const val H5_ONE_ONE = "one_one"
        const val H5_EMPTY_COMPONENT = ""
        const val ACTIVITY_CARD = "activity_card"
        const val REQUEST_RECOMMEND = 32769
        const val GUESS_LIKE = "guess_like"
        const val MSG_VIDEO_PLAY = 4097
        const val HOT_TOPIC_CARD = "hot_topic_card"
        const val MSG_POST_RANK_UPDATE = 4098
        const val ONE_TOPIC_CARD = "one_topic_card"
        const val REQUEST_SUPER_MARKET = 666

        /**
         * A null bundle leaves arguments null, so tabTag is "home", tabKey is 5 and the fragment
         * counts as the home tab.
         */
        fun newInstance(bundle: Bundle? = null): RecommendFragmentV2 {
            val fragment = RecommendFragmentV2()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }
}

/**
 * Predicate true for sections whose component is the NEWGAME_FLOW key, matching the filter used in
 * loadHomeCustomerView.
 */
private object LoadHomeCustomerView2 : Function1<SectionHome, Boolean> {
    override fun invoke(sectionHome: SectionHome): Boolean {
        return sectionHome.component == "newgame_flow"
    }
}

/**
 * Factory returning a new empty map shaped like mComponentUI, but with read-only inner maps.
 */
private object MComponentUI2 : Function0<HashMap<String, Map<String, WeakReference<View>>>> {
    override fun invoke(): HashMap<String, Map<String, WeakReference<View>>> {
        return hashMapOf()
    }
}
