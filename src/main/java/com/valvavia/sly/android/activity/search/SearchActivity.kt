/*
 * Runs the search screen, where the user types a keyword, sees game matches, and can switch to
 * tabbed result pages. Each text change re-runs a game search, while pressing the IME search key
 * or the result footer switches to the six-page ViewPager2 and passes the keyword to every page
 * fragment. When the text is emptied, the history and hot-word tags show again. Network replies
 * come back through the public on…Loaded and onSearchResult methods. The shared state is the
 * keyword, the page counter and the game adapter. Search history is stored per user in SPUtils
 * under indexed keys.
 */
package com.valvavia.sly.android.activity.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.util.ArrayMap
import androidx.core.view.MarginLayoutParamsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.adapter.HomeRecommendAdapter
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.adapter.SearchGameAdapter
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.room.RoomAdsBannerAdapter
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.bean.RecommendBean
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.bean.User
import com.valvavia.sly.android.databinding.ActivitySearchBinding
import com.valvavia.sly.android.event.ExitGameEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.fragment.search.SearchAllResultFragment
import com.valvavia.sly.android.fragment.search.SearchGameResultFragment
import com.valvavia.sly.android.fragment.search.SearchGroupResultFragment
import com.valvavia.sly.android.fragment.search.SearchRoomResultFragment
import com.valvavia.sly.android.fragment.search.SearchSocietyResultFragment
import com.valvavia.sly.android.fragment.search.SearchUserResultFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.CommonUtil2
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.RecycleViewDivider
import com.valvavia.sly.android.view.tagview.Tag
import com.valvavia.sly.android.view.tagview.TagListView
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator

/**
 * Shows the search screen. Views come from the lazily inflated ActivitySearchBinding, so every
 * view access goes through the nullable binding.
 */
class SearchActivity : VbBaseActivity<ActivitySearchBinding>() {

    /**
     * Holds the current search text with spaces trimmed from both ends. It is set by the text
     * watcher, by tag clicks and by the IME action, and is read by doSearch and by the result
     * fragments.
     */
    private var keyword: String? = null
    private var allResultFragment: SearchAllResultFragment? = null
    private var gameResultFragment: SearchGameResultFragment? = null
    private var roomResultFragment: SearchRoomResultFragment? = null
    private var societyResultFragment: SearchSocietyResultFragment? = null
    private var userResultFragment: SearchUserResultFragment? = null
    private var groupResultFragment: SearchGroupResultFragment? = null
    /**
     * Set to 1 on each text change. onSearchResult replaces the list when it is 1 and appends
     * pages otherwise.
     */
    private var page = 1
    /**
     * Filled in onDataPrepared. History is only loaded or saved while this is non-null, because
     * the storage keys contain its uid.
     */
    private var user: User? = null
    /**
     * Created by the first page-1 result and reused afterwards, so header and footer setup happens
     * only once.
     */
    private var gameAdapter: SearchGameAdapter? = null

    private var historyTags: ArrayList<Tag> = ArrayList()
    private var hotTags: ArrayList<Tag> = ArrayList()
    /**
     * Kept newest first. Index i is persisted under getHistoryKey(i).
     */
    private var historyKeywords: ArrayList<String> = ArrayList()

    private val searchDivider by lazy {
        RecycleViewDivider.createForPage(this)
    }

    //use string as key
    var recommendGames = ArrayMap<String, List<RecommendBean.GamesBean>?>()

    /**
     * Building this adapter also assigns the six fragment fields, so switchResult's calls on them
     * do nothing until setupViewPager first reads it. The order in which fragments are added
     * decides which tab title each page gets.
     */
    private val resultAdapter by lazy {
        allResultFragment = SearchAllResultFragment.buildInstance()
        gameResultFragment = SearchGameResultFragment.buildInstance()
        roomResultFragment = SearchRoomResultFragment.buildInstance()
        societyResultFragment = SearchSocietyResultFragment.newInstance(true)
        userResultFragment = SearchUserResultFragment.newInstance()
        groupResultFragment = SearchGroupResultFragment.newInstance()
        MyViewPager2Adapter(this).apply {
            addFragments(
                allResultFragment!!,
                gameResultFragment!!,
                roomResultFragment!!,
                societyResultFragment!!,
                userResultFragment!!,
                groupResultFragment!!,
            )
        }
    }

    /**
     * Indexed by page position in setupViewPager, so the array needs an entry for each of the six
     * pages.
     */
    private val tabTexts by lazy {
        resources.getStringArray(R.array.search_type)
    }

    /**
     * Wires every input listener on the screen. The text watcher drives both live search and the
     * return to the history view.
     */
    override fun onStatusReset() {
        binding?.apply {
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?, p1: Int,
                    p2: Int, p3: Int
                ) {
                }

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int, p2: Int, p3: Int
                ) {
                }

                // An empty box restores the history and hot-word panel and reloads hot words. Any
                // other text resets paging and searches at once, without adding to history.
                override fun afterTextChanged(p0: Editable?) {
                    //不为空进行搜索,为空隐藏搜索结果
                    if (TextUtils.isEmpty(binding?.etSearch?.text.toString())) {
                        binding?.gameApplySearching?.root?.visibility = View.GONE
                        binding?.gameApplyInResult?.root?.visibility = View.GONE
                        binding?.recyclerView?.visibility = View.GONE
                        binding?.ivOtherResultView?.visibility = View.GONE
                        binding?.ivOtherResultView2?.visibility = View.GONE
                        binding?.llSearch?.visibility = View.VISIBLE
                        binding?.ivClean?.visibility = View.GONE
                        requestHotWords()
                    } else {
                        binding?.ivClean?.visibility = View.VISIBLE
                        page = 1
                        // trim(' ') strips only space characters, so tabs or newlines at the ends
                        // stay in the keyword.
                        keyword = binding?.etSearch?.text.toString().trim(' ')
                        doSearch()
                    }

                    // Runs after every edit, so typing always leaves the tab results, goes back to
                    // the first tab and shows the live list.
                    switchResult(false)
                }
            })
        }

        // 返回
        binding?.tvCancel?.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            onBackPressed()
        }

        //历史记录标签点击
        binding?.tagviewSearchHistory?.onTagClickListener = TagListView.OnTagClickListener { _, tag ->
            if (!TextUtils.isEmpty(tag.title)) {
                // setText fires the text watcher above, which already runs the search. Assigning
                // the keyword afterwards only repeats the same trimmed value.
                binding?.etSearch?.setText(tag.title)
                binding?.etSearch?.setSelection(tag.title.length)
                keyword = binding?.etSearch?.text.toString().trim(' ')
            }
        }

        //热搜标签点击
        binding?.tagviewSearchHot?.onTagClickListener = TagListView.OnTagClickListener { _, tag ->
            if (!TextUtils.isEmpty(tag.title)) {
                binding?.etSearch?.setText(tag.title)
                binding?.etSearch?.setSelection(tag.title.length)
                keyword = binding?.etSearch?.text.toString().trim(' ')
            }
        }

        // 键盘回车
        binding?.etSearch?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                switchResult()
                keyword = binding?.etSearch?.text.toString().trim(' ')
                // commit = true is the only route that adds the keyword to stored history.
                doSearch(true)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // 清空历史记录
        binding?.tvClean?.setOnClickListener {
            // Removes all MAX_HISTORY_SIZE stored slots, then empties the in-memory list and hides
            // its panel so the two stay in step.
            clearHistory()
            historyKeywords.clear()
            binding?.llSearchHistory?.visibility = View.GONE
            requestHotWords()
        }

        // 清空输入
        binding?.ivClean?.setOnClickListener {
            // An empty string goes through the watcher's empty branch, which hides results and
            // requests hot words.
            binding?.etSearch?.setText("")
        }

        // 搜索不到，提交申请
        binding?.gameApplySearching?.root?.setOnClickListener {
            openGameApply()
        }

        binding?.gameApplyInResult?.root?.setOnClickListener {
            openGameApply()
        }
    }

    /**
     * Wipes every slot first, then rewrites from index 0. This way a keyword moved to the front by
     * addHistory is persisted in its new order. Blank entries leave their slot empty.
     */
    private fun saveHistory() {
        clearHistory()
        repeat(historyKeywords.size) {
            if (!TextUtils.isEmpty(historyKeywords[it]))
                SPUtils.getInstance().put(getHistoryKey(it), historyKeywords[it])
        }
    }

    private fun setupViewPager() = binding?.viewPagerSearch?.run {
        adapter = resultAdapter
        // A limit of 6 keeps all six pages alive, so each fragment keeps the keyword it received
        // from switchResult.
        offscreenPageLimit = 6
        TabLayoutMediator(binding!!.tabSearch, this) { tab, position ->
            tab.customView?.findViewById<TextView>(R.id.content)?.text =
                tabTexts[position]
        }.attach()
    }

    /**
     * Uses the current game list size. When there are at most
     * SharedPreferenceUtil.getMinNumOfGames() matches, it shows the game-apply entry and up to two
     * recommendation groups. Otherwise it hides all of them.
     */
    private fun refreshRecommend() {
        if ((gameAdapter?.data?.size ?: 0) <= SharedPreferenceUtil.getMinNumOfGames()) {
            binding?.gameApplySearching?.root?.visibility = View.VISIBLE
            // With no cached recommendations, only the apply entry is shown. onRecommendLoaded
            // calls this again later if the first panel is already visible.
            if (recommendGames.size <= 0) return
            //刷新推荐信息
            val list = recommendGames.keys
            val cur = list.first()
            binding?.ivOtherResultView?.visibility = View.VISIBLE
            binding?.ivOtherItemView?.text = cur
            binding?.recyclerViewOther?.layoutManager = GridLayoutManager(this, 2)
            binding?.recyclerViewOther?.apply {
                val adapter = HomeRecommendAdapter(
                    R.layout.recommend_item_view,
                    recommendGames[cur]?.toMutableList()
                )
                adapter.setOnItemClickListener(itemClickListener)
                this.adapter = adapter
            }
            //刷新第二组推荐信息
            val list2 = recommendGames.keys
            val cur2 = list2.last()
            // With a single map entry, first() and last() are the same key, so the second panel is
            // shown only when two groups exist.
            if (recommendGames.size > 1) {
                binding?.ivOtherResultView2?.visibility = View.VISIBLE
                binding?.ivOtherItemView2?.text = cur2
                binding?.recyclerViewOther2?.layoutManager = GridLayoutManager(this, 2)
                binding?.recyclerViewOther2?.apply {
                    val adapter = HomeRecommendAdapter(
                        R.layout.recommend_item_view,
                        recommendGames[cur2]?.toMutableList()
                    )
                    adapter.setOnItemClickListener(itemClickListener)
                    this.adapter = adapter
                }
            } else {
                binding?.ivOtherResultView2?.visibility = View.GONE
            }
        } else {
            binding?.gameApplySearching?.root?.visibility = View.GONE
            binding?.gameApplyInResult?.root?.visibility = View.GONE
            binding?.ivOtherResultView?.visibility = View.GONE
            binding?.ivOtherResultView2?.visibility = View.GONE
        }
    }

    /**
     * 切换显示结果集
     */
    private fun switchResult(show: Boolean = true) {
        // true hides the live list, closes the keyboard and pushes the keyword to all six
        // fragments. false shows the live list and resets the pager.
        if (show) {
            binding?.ivSearchView?.visibility = View.GONE
            binding?.ivSearchResultView?.visibility = View.VISIBLE
            KeyboardUtils.hideSoftInput(this)
            allResultFragment?.onKeywordChanged(keyword)
            gameResultFragment?.onKeywordChanged(keyword)
            roomResultFragment?.onKeywordChanged(keyword)
            societyResultFragment?.onKeywordChanged(keyword)
            userResultFragment?.onKeywordChanged(keyword)
            groupResultFragment?.onKeywordChanged(keyword)
        } else {
            // setCurrentTab(0) moves without animation, because setCurrentTab smooth-scrolls only
            // for non-zero tabs.
            setCurrentTab(0)
            binding?.ivSearchView?.visibility = View.VISIBLE
            binding?.ivSearchResultView?.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the hot-word tags from the response and skips empty strings.
     */
    fun onHotWordsLoaded(rsp: ResponseItem<List<String>>?) {
        binding?.llSearchHot?.visibility = View.VISIBLE
        //generate list
        hotTags.clear()
        repeat(rsp?.data!!.size) {
            if (!TextUtils.isEmpty(rsp?.data!![it])) {
                val textTag = Tag()
                // The id is the word's index in the response, so skipped blanks leave gaps. For
                // example, ["a","","b"] gives ids 0 and 2.
                textTag.id = it.toLong()
                textTag.isChecked = true
                textTag.title = rsp?.data!![it]
                hotTags.add(textTag)
            }
        }
        //set data to flow layout
        binding?.tagviewSearchHot?.setTags(hotTags)
    }

    fun onBannerLoaded(rsp: ResponseItem<SectionImageBean>?) {
        // Shows the banner only when the image list is non-empty. Otherwise it hides the view.
        if ((rsp?.data?.images != null) && (rsp.data?.images?.size ?: 0) > 0) {
            binding?.searchAd?.visibility = View.VISIBLE
            rsp.data?.images?.let { bannerData ->
                (binding?.searchAd as? Banner<SectionImageBean.SectionBean, RoomAdsBannerAdapter>)?.let { handle ->
                    handle.addBannerLifecycleObserver(this)
                    // The adapter gets a mutable copy of the image list.
                    handle.setAdapter(RoomAdsBannerAdapter(bannerData.toMutableList()))
                    handle.setIndicator(RectangleIndicator(this))
                    handle.setOnBannerListener { data, _ ->
                        KeyboardUtils.hideSoftInput(this)
                        val item = data as SectionImageBean.SectionBean
                        //需要登录
                        if (item.need_login == true) {
                            // Banners flagged need_login open the login flow instead when no token
                            // is stored, and no click is tracked in that case.
                            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                                toLogin()
                                return@setOnBannerListener
                            }
                        }
                        // A missing target_type falls back to 0.
                        AppUtil.jumpByTarget(
                            this,
                            item.target_type?.toInt() ?: 0,
                            item.title,
                            item.target_value
                        )
                        MiniGameTracker.trackClick(
                            ActivityUtils.getTopActivity(),
                            handle,
                            "banner",
                            "",
                            item.target_value
                        )
                    }
                }
            }
            // Sizes the banner from the shorter screen side minus its start and end margins. A
            // missing MarginLayoutParams counts as 0 margin.
            binding?.searchAd?.let { hnds ->
                val metric = minOf(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                val w = metric - ((hnds.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    MarginLayoutParamsCompat.getMarginEnd(it)
                } ?: 0) - ((hnds.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    MarginLayoutParamsCompat.getMarginStart(it)
                } ?: 0)
                // Integer math at a 336:64 ratio. For example, width 1080 with 16 px margins each
                // side gives w = 1048 and h = 1048 * 64 / 336 = 199.
                val h = w * 64 / 336
                val params = hnds.layoutParams
                params.height = h
                hnds.layoutParams = params
            }
        } else {
            (binding?.searchAd as? Banner)?.visibility = View.GONE
        }
    }

    /**
     * Handles a game search reply. Page 1 creates or refills the adapter, later pages append and
     * end the load-more state. Then it refreshes decoration and recommendations.
     */
    fun onSearchResult(rsp: ResponseItem<GameLibraryBean>?, errorType: Int = 0) {
        binding?.recyclerView?.visibility = View.VISIBLE
        if (page == 1) {
            if (gameAdapter == null) {
                gameAdapter = SearchGameAdapter(
                    R.layout.search_game_item_view, rsp?.data?.data, true
                ).apply {
                    setOnItemClickListener(itemClickListener)
                    headerWithEmptyEnable = true
                    footerWithEmptyEnable = true
                    val footer = LayoutInflater.from(this@SearchActivity)
                        .inflate(R.layout.search_footer_view, null)
                    footer.findViewById<TextView>(R.id.iv_search_message).text = keyword
                    footer.setOnClickListener { switchResult() }
                    removeAllHeaderView()
                    removeAllFooterView()
                    // The footer view that jumps to the tab results is placed after the list when
                    // total > 0. When there are no matches it is placed as a header above the
                    // empty view, since both flags allow headers and footers while empty.
                    if ((rsp?.data?.total ?: 0) > 0) {
                        setFooterView(footer)
                    } else {
                        setHeaderView(footer)
                    }
                    val empty = LayoutInflater.from(this@SearchActivity)
                        .inflate(R.layout.search_empty, null)
                    if (empty != null) {
                        setEmptyView(empty)
                    }
                }
                binding?.recyclerView?.adapter = gameAdapter
            } else {
                // Only one of the header or footer holds the message view, so the other lookup
                // returns null and is skipped.
                gameAdapter?.footerLayout?.findViewById<TextView>(R.id.iv_search_message)?.text =
                    keyword
                gameAdapter?.headerLayout?.findViewById<TextView>(R.id.iv_search_message)?.text =
                    keyword
                gameAdapter?.setList(rsp?.data?.data)
            }
        } else {
            // A null data object or null list adds nothing, but loadMoreComplete still runs.
            rsp?.data?.let { v ->
                v.data?.let { w ->
                    gameAdapter?.addData(w)
                }
            }
            gameAdapter?.loadMoreModule?.loadMoreComplete()
        }
        // ivClean is visible exactly while the box has text. In that case the history and hot
        // panel is hidden behind the results.
        val onShowHistoryAndHotSearches = binding?.ivClean?.visibility == View.VISIBLE
        if (onShowHistoryAndHotSearches) {
            binding?.llSearch?.visibility = View.GONE
        }
        // A null response adds nothing here. It only re-runs decoration and recommendation checks
        // against the current list.
        appendGameData(null)
    }

    /**
     * Removing before adding keeps at most one divider instance, however many times this runs.
     */
    private fun updateItemDecoration() {
        binding?.recyclerView?.apply {
            this.removeItemDecoration(searchDivider)
            val hasData = gameAdapter?.data?.isNotEmpty() == true
            if (hasData) this.addItemDecoration(searchDivider)
        }
    }

    /**
     * Appends only a non-empty list, then recomputes the divider and the recommendation panel from
     * the new size.
     */
    fun appendGameData(rsp: ResponseItem<GameLibraryBean>?) {
        rsp?.data?.data?.let {
            if (it.isNotEmpty()) gameAdapter?.addData(it)
        }
        updateItemDecoration()
        refreshRecommend()
    }

    /**
     * Keeps the first two recommendation groups that have games, each capped at four games, keyed
     * by group name. Groups with the same name collapse into one entry.
     */
    fun onRecommendLoaded(rsp: ResponseItem<List<RecommendBean>>?) {
        //缓存数据
        rsp?.data?.let {
            it.filter { data -> !data.games.isNullOrEmpty() }
                .take(2)
                .let { list ->
                    //add Map data
                    recommendGames.clear()
                    list.forEach { bean ->
                        recommendGames[bean.name] =
                            bean.games?.take(4)?.toMutableList()
                    }
                    // The panels are refreshed right away only if the first one is already on
                    // screen. Otherwise refreshRecommend picks up the cache after the next search
                    // result.
                    val shouldUpdateList =
                        binding?.ivOtherResultView != null && binding?.ivOtherResultView?.visibility == View.VISIBLE
                    if (shouldUpdateList) {
                        refreshRecommend()
                    }
                }
        }
    }

    override fun onDataPrepared() {
        binding?.run {
            // Saved state and item animations are turned off for all three lists. The two
            // recommendation grids use two columns.
            this.recyclerView.isSaveEnabled = false
            this.recyclerView.layoutManager = LinearLayoutManager(this@SearchActivity)
            this.recyclerView.itemAnimator = null
            this.recyclerViewOther.setHasFixedSize(true)
            this.recyclerViewOther.isSaveEnabled = false
            this.recyclerViewOther.layoutManager = GridLayoutManager(this@SearchActivity, 2)
            this.recyclerViewOther.itemAnimator = null
            this.recyclerViewOther2.setHasFixedSize(true)
            this.recyclerViewOther2.isSaveEnabled = false
            this.recyclerViewOther2.layoutManager = GridLayoutManager(this@SearchActivity, 2)
            this.recyclerViewOther2.itemAnimator = null
        }
        val padding = SizeUtils.dp2px(8f)
        binding?.recyclerViewOther?.setPadding(padding, 0, padding, 0)
        binding?.recyclerViewOther2?.setPadding(padding, 0, padding, 0)
        initStatusBar(
            fitsSystemWindows = false,
        )
        // The user must be loaded before loadHistory, because history keys need its uid.
        user = AppUtil.getCurrentUser()
        HttpUtil.getSearchRecommend(this, 0)
        searchAd()
        loadHistory()
        // Hides the history panel when nothing was loaded, either because there are no entries or
        // because there is no user.
        if (historyKeywords.size <= 0) {
            binding?.llSearchHistory?.visibility = View.GONE
        } else {
            buildHistoryTags()
            binding?.tagviewSearchHistory?.setTags(historyTags)
        }
        binding?.etSearch?.run {
            requestFocus()
        }
        // Attaches the pager, which also builds the fragments, before registering the tab listener
        // on the mediator-filled TabLayout.
        setupViewPager()
        initTabListener()
        requestHotWords()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivitySearchBinding = ActivitySearchBinding.inflate(inflater, container, true)

    @Deprecated("接口去掉recommend字段")
    fun clearRecommendField() {
    }

    /**
     * Uses REQUEST_CODE_HOT_WORDS, so error() also swallows failures of this banner request.
     */
    private fun searchAd() {
        // 搜索页面广告
        HttpUtil.getSectionImages(this, "search_ad", REQUEST_CODE_HOT_WORDS)
    }

    /**
     * Turns the history keywords into checked tags. Each id is the list index, and blank entries
     * are skipped.
     */
    private fun buildHistoryTags() {
        historyTags.clear()
        repeat(historyKeywords.size) {
            if (!TextUtils.isEmpty(historyKeywords[it])) {
                val textTag = Tag()
                textTag.id = it.toLong()
                textTag.isChecked = true
                textTag.title = historyKeywords[it]
                historyTags.add(textTag)
            }
        }
    }

    /**
     * An empty keyword shows a prompt and reloads hot words. A keyword with characters rejected by
     * CommonUtil2.containsSpecialChars shows a prompt and sends nothing.
     */
    private fun doSearch(commit: Boolean = false) {
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入您要搜索的内容")
            requestHotWords()
        } else {
            if (CommonUtil2.containsSpecialChars(keyword)) {
                showToast("搜索关键词中不能包含\\ / : * ? \" < > | ;特殊字符")
            } else {
                if (commit) {
                    addHistory(keyword!!)
                }
                // Requests the current page with a page size of 100. The loading indicator is on.
                HttpUtil.searchGame(this, page, 100, keyword!!, showLoading = true)
            }
        }
    }

    /**
     * Reads slots 0 to MAX_HISTORY_SIZE - 1 in order and keeps the non-empty ones. With no user it
     * leaves the list empty.
     */
    private fun loadHistory() {
        historyKeywords.clear()
        if (user != null) {
            repeat(MAX_HISTORY_SIZE) {
                val content = SPUtils.getInstance().getString(getHistoryKey(it))
                if (!TextUtils.isEmpty(content)) {
                    historyKeywords.add(content)
                }
            }
        }
    }

    /**
     * For example, uid 42 and index 3 give "search_device_record_42_3".
     */
    private fun getHistoryKey(index: Int): String {
        return "${SEARCH_DEVICE_RECORD_KEY}_${user!!.uid}_$index"
    }

    /**
     * Moves an existing keyword to the front instead of storing it twice, then persists and
     * redraws the tags. The panel is shown again if it was hidden.
     */
    private fun addHistory(keyword: String) {
        if (user == null) return
        if (historyKeywords.contains(keyword)) {
            historyKeywords.remove(keyword)
        }
        historyKeywords.add(0, keyword)
        saveHistory()
        //set to flow layout
        buildHistoryTags()
        binding?.tagviewSearchHistory?.setTags(historyTags)
        if (binding?.llSearchHistory?.visibility == View.GONE) {
            binding?.llSearchHistory?.visibility = View.VISIBLE
        }
    }

    /**
     * Removes only indices below MAX_HISTORY_SIZE for the current user.
     */
    private fun clearHistory() {
        repeat(MAX_HISTORY_SIZE) {
            SPUtils.getInstance().remove(getHistoryKey(it))
        }
    }

    /**
     * Smooth-scrolls only for tabs other than the first, so reset to tab 0 is instant.
     */
    fun setCurrentTab(tab: Int) {
        binding?.viewPagerSearch?.setCurrentItem(tab, tab != 0)
    }

    /**
     * Reports a click to MiniGameTracker each time a tab with a non-empty title is selected.
     */
    private fun initTabListener() = binding?.tabSearch?.run {
        addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabTitle = tab.text.toString()
                if (tabTitle != "") {
                    MiniGameTracker.trackClick(
                        ActivityUtils.getTopActivity(),
                        null,
                        "",
                        tabTitle,
                        null
                    )
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Without a stored token it goes to login. Otherwise it opens the game-apply H5 page in
     * WebViewActivity.
     */
    fun openGameApply() {
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            toLogin()
            return
        }
        WebViewActivity.launch(
            this,
            HttpUtil.toCommonH5Url("/contact/gameApply"),
            ""
        )
    }

    /**
     * Failures for REQUEST_CODE_HOT_WORDS are silently dropped. That covers both hot words and the
     * banner. All other request ids go to the base handler.
     */
    override fun error(t: Throwable?, requestId: Int) {
        when (requestId) {
            REQUEST_CODE_HOT_WORDS -> {
                // ignore
            }
            else -> super.error(t, requestId)
        }
    }

    private fun requestHotWords() {
        HttpUtil.getSearchHotWords(this, REQUEST_CODE_HOT_WORDS)
    }

    /**
     * Shared by the live search list and both recommendation grids. It handles both item types the
     * same way: it opens target 1 with the game id and associated type, then tracks the click. A
     * null item at the position is ignored.
     */
    private val itemClickListener = object : StBaseAdapter.ItemClickListener() {
        override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            KeyboardUtils.hideSoftInput(this@SearchActivity)
            val item = adapter.getItemOrNull(position) ?: return
            if (item is GameLibraryBean.DataBean) {
                routeTarget(1, Bundle().apply {
                    putInt("associated_type", item.associated_type)
                    putLong("gameId", item.id)
                })
                //点击游戏埋点
                MiniGameTracker.trackClick(
                    ActivityUtils.getTopActivity(),
                    null,
                    "",
                    "",
                    item.id.toString()
                )
            } else if (item is RecommendBean.GamesBean) {
                routeTarget(1, Bundle().apply {
                    putInt("associated_type", item.associated_type)
                    putLong("gameId", item.id)
                })
                //点击游戏埋点
                MiniGameTracker.trackClick(
                    ActivityUtils.getTopActivity(),
                    null,
                    "",
                    "",
                    item.id.toString()
                )
            }
        }
    }


    /**
     * Uses a dark status-bar font in light mode and a light font in dark mode, without fitting
     * system windows.
     */
    override fun initImmersionBar() {
        val bar = ImmersionBar.with(this)
        if (AppUtil.isDarkMode()) {
            bar.statusBarDarkFont(false)
        } else {
            bar.statusBarDarkFont(true)
        }
        bar.fitsSystemWindows(false)
        bar.init()
    }

    /**
     * Clears the cached recommendation groups when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        recommendGames.clear()
    }

    /**
     * Dismisses the popup only for an ExitGameEvent aimed at this activity class. Other events
     * only reach the base handler.
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (messageEvent is ExitGameEvent) {
            if (SearchActivity::class.java == messageEvent.activityClass) {
                LogUtils.d("SearchActivity -> ExitGameEvent -> ${messageEvent.activityClass}")
                dismissFastInPopup()
            }
        }
    }

    companion object {
        const val MAX_LIST_PAGE_SIZE = 50

        const val REQUEST_CODE_RECOMMEND = 65536
        const val REQUEST_CODE_HOT_WORDS = 131072

        /**
         * 最大历史记录数
         */
        const val MAX_HISTORY_SIZE = 10

        /**
         * 历史记录存储key
         */
        const val SEARCH_DEVICE_RECORD_KEY = "search_device_record"

        const val SEARCH_RECOMMEND_KEY = "search_recommend"

        /**
         * Opens the search screen from any activity with no extras.
         */
        fun launch(activity: Activity) {
            val intent = Intent(activity, SearchActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
