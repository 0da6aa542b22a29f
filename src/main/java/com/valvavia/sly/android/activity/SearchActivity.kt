/*
 * Runs a game search screen that shows hot keywords and a per-user keyword history saved through
 * SPUtils, and searches as the user types. A non-empty keyword goes through requestSearch, which
 * requests a paged main result list and a list of recommended games. showRecommendGames turns the
 * matching recommendations into recommendedGames and then requests the first "other" page, which
 * showOtherResults merges with them by id. page, otherPage, keyword and the two game lists are
 * shared by these methods, so showOtherResults depends on showRecommendGames having filled
 * recommendedGames first. Pressing the search key or the result footer switches to a four-tab
 * ViewPager2 whose fragments receive the keyword directly.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.adapter.SearchGameAdapter
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.bean.RecommendBean
import com.valvavia.sly.android.bean.User
import com.valvavia.sly.android.fragment.SearchAllResultFragment
import com.valvavia.sly.android.fragment.SearchGameResultFragment
import com.valvavia.sly.android.fragment.SearchRoomResultFragment
import com.valvavia.sly.android.fragment.SearchSocietyResultFragment
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.RecycleViewDivider
import com.valvavia.sly.android.view.tagview.Tag
import com.valvavia.sly.android.view.tagview.TagListView
import com.valvavia.sly.android.view.tagview.TagView
import com.blankj.utilcode.util.SizeUtils
import kotlinx.android.synthetic.main.activity_search.*
import com.valvavia.sly.android.http.HttpUtil as SearchRequests
import shared.core.base.app.util.KeywordUtil
import com.valvavia.sly.android.util.AppUtil as MemberColorHelper
class SearchActivity : BaseActivity() {

    // ── 视图 / Adapter ──

    private val resultAdapter: MyViewPager2Adapter by lazy {
        // This lazy block is the only place the four fragment fields are assigned, so they stay
        // null until resultAdapter is first read in setupViewPager; the safe calls in
        // showResultView skip them before that.
        allResultFragment = SearchAllResultFragment.newInstance()
        gameResultFragment = SearchGameResultFragment.newInstance()
        roomResultFragment = SearchRoomResultFragment.newInstance()
        societyResultFragment = SearchSocietyResultFragment.newInstance()
        MyViewPager2Adapter(this).apply {
            // The array order fixes the page order (0 all, 1 games, 2 rooms, 3 societies), and
            // tabTexts is indexed by the same position, so the search_type array needs at least
            // four entries in matching order.
            setFragments(arrayOf<Fragment>(allResultFragment!!, gameResultFragment!!, roomResultFragment!!, societyResultFragment!!))
        }
    }

    /**
     * Read once from resources; the entry at index i belongs to page i.
     */
    private val tabTexts: Array<String> by lazy {
        resources.getStringArray(R.array.search_type)
    }

    // ── Fragment 引用 ──

    private var allResultFragment: SearchAllResultFragment? = null
    private var gameResultFragment: SearchGameResultFragment? = null
    private var roomResultFragment: SearchRoomResultFragment? = null
    private var societyResultFragment: SearchSocietyResultFragment? = null

    // ── 数据 ──

    private var currentUser: User? = null
    /**
     * Both tag lists are cleared and refilled in place before each setTags call, never replaced.
     */
    private var hotTags = ArrayList<Tag>()
    private var historyTags = ArrayList<Tag>()
    /**
     * Most recent first; loadHistory reads back only slots 0 to pageSize-1, so at most 10 keywords
     * come back after a restart.
     */
    private var historyKeywords: ArrayList<String> = ArrayList()
    /**
     * Only spaces are trimmed (trim(' ')), so tabs or other whitespace remain; null until the
     * first edit, tag tap or search action.
     */
    private var keyword: String? = null

    // 分页
    private var page = 1
    /**
     * page drives the main list and otherPage the merged other list; page is reset to 1 on each
     * text change, otherPage in requestSearch, and each load-more listener increments its own
     * counter.
     */
    private var otherPage = 1

    // 防止快速重复点击
    private var lastClickTime = 0L

    // ── 初始化 ──

    override fun initViews() {
        recycler_view.apply {
            // Neither list saves view state, so their content comes only from adapters set by
            // fresh responses.
            isSaveEnabled = false
            layoutManager = LinearLayoutManager(this@SearchActivity)
            itemAnimator = null
        }
        recycler_view_other.apply {
            isSaveEnabled = false
            layoutManager = LinearLayoutManager(this@SearchActivity)
            itemAnimator = null
        }

        // One divider instance, 0.5 dp converted to pixels and coloured my_fragment_bg, is shared
        // by both lists.
        val divider = RecycleViewDivider(
            applicationContext, LinearLayoutManager.HORIZONTAL,
            SizeUtils.dp2px(0.5f), resources.getColor(R.color.my_fragment_bg)
        )
        recycler_view.addItemDecoration(divider)
        recycler_view_other.addItemDecoration(divider)

        showRefreshView(showContent = false)

        // With no user, loadHistory leaves the history empty and addHistoryKeyword records
        // nothing.
        currentUser = MemberColorHelper.getUser()
        SearchRequests.fetchHotWords(this, 0)

        // Must run after currentUser is set, because the slots it reads are keyed by the user's
        // uid.
        loadHistory()
        if (historyKeywords?.isNotEmpty() == true) {
            buildHistoryTags()
            tagview_search_history.setTags(historyTags)
        } else {
            // With no saved history the section stays hidden until addHistoryKeyword saves the
            // first keyword.
            ll_search_history.visibility = View.GONE
        }
        et_search.requestFocus()

        // ViewPager2 初始化
        setupViewPager()

        // 其他游戏 adapter
        recommendAdapter = SearchGameAdapter(
            R.layout.search_game_item_view, gameList, true
        ).apply {
            setOnItemClickListener { adapter, view, i ->
                val t = System.currentTimeMillis()
                // Taps that come less than 1000 ms after the last accepted one are dropped, e.g.
                // accepted at 5000, 5800 ignored, 6000 accepted; both result lists share
                // lastClickTime, so a tap in one also blocks the other.
                if (t - lastClickTime >= 1000) {
                    lastClickTime = t
                    KeyboardUtils.hideSoftInput(this@SearchActivity)
                    // The game is looked up by position in the adapter's current data; its id is
                    // converted to Long and passes null if missing.
                    GameDetailActivity.start(this@SearchActivity, recommendAdapter?.data?.get(i)?.id?.toLong())
                }
            }
        }
        // gameList is handed to this adapter, and showRecommendGames later clears gameList and
        // notifies this adapter before adding new entries.
        recycler_view_other.adapter = recommendAdapter
    }

    private fun setupViewPager() {
        view_pager_search.adapter = resultAdapter
        // With four pages, a limit of 3 keeps every page attached whichever tab is selected.
        view_pager_search.offscreenPageLimit = 3
        TabLayoutMediator(tab_search, view_pager_search,
            object : TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab_message: TabLayout.Tab, i: Int) {
                    tab_message.D(tabTexts[i])
                }
            }).a()
    }

    override fun getLayoutId(): Int = R.layout.activity_search

    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true, 0.2f)
            fitsSystemWindows(false)
            init()
        }
    }

    override fun bindListeners() {
        // Emptying the box fires afterTextChanged with empty text, which restores the idle layout.
        iv_clean.setOnClickListener { et_search.setText("") }

        tv_cancel.setOnClickListener { onBackPressed() }

        // The stored slots are removed first, then the in-memory list; historyTags keeps its old
        // tags until the next buildHistoryTags.
        tv_clean.setOnClickListener {
            clearHistory()
            historyKeywords?.clear()
            ll_search_history.visibility = View.GONE
        }

        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Empty text returns to the idle layout; otherwise the search restarts at page 1
                // without saving history, so every keystroke sends a request.
                if (TextUtils.isEmpty(et_search.text.toString())) {
                    recycler_view.visibility = View.GONE
                    iv_other_result_view.visibility = View.GONE
                    ll_search.visibility = View.VISIBLE
                    iv_clean.visibility = View.GONE
                } else if (!TextUtils.isEmpty(et_search.text.toString())) {
                    iv_clean.visibility = View.VISIBLE
                    page = 1
                    keyword = et_search.text.toString().trim(' ')
                    requestSearch()
                }
                // Every edit, empty or not, leaves the tabbed result view and selects tab 0; only
                // the search key or the footer tap shows it again.
                showResultView(false)
            }
        })

        tagview_search_history.onTagClickListener = object : TagListView.OnTagClickListener {
            override fun onTagClick(view: TagView, tag: Tag) {
                // A tag tap only fills the box and puts the cursor at the end; setText triggers
                // afterTextChanged, which starts the search.
                if (!TextUtils.isEmpty(tag.title)) {
                    et_search.setText(tag.title)
                    et_search.setSelection(tag.title.length)
                    keyword = et_search.text.toString().trim(' ')
                }
            }
        }

        tagview_search_hot.onTagClickListener = object : TagListView.OnTagClickListener {
            override fun onTagClick(view: TagView, tag: Tag) {
                if (!TextUtils.isEmpty(tag.title)) {
                    et_search.setText(tag.title)
                    et_search.setSelection(tag.title.length)
                    keyword = et_search.text.toString().trim(' ')
                }
            }
        }

        // On the search key the tabbed view gets keyword as set by the last edit or tag tap, and
        // the search then runs with history saving on; returning false lets the editor keep its
        // default handling.
        et_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                showResultView()
                keyword = et_search.text.toString().trim(' ')
                requestSearch(true)
            }
            false
        }
        game_apply.setOnClickListener {
            openGameApplyPage()
        }
        game_apply_all.setOnClickListener {
            openGameApplyPage()
        }
    }

    private fun openGameApplyPage() {
        // An empty token is treated as not logged in and leads to toLogin instead of the apply
        // page.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken()))
            toLogin()
        else
            WebViewActivity.start(this, SearchRequests.buildUrl(
                "/gameApply"
            ), "申请游戏")
    }

    // ── Tab 切换 ──

    fun selectTab(position: Int) {
        // getTabAt returns null for a position outside the tab range.
        tab_search.I(tab_search.getTabAt(position))
    }

    // ── 结果展示 ──

    private fun showResultView(show: Boolean = true) {
        // show=true hides the keyboard and passes keyword to all four fragments; show=false
        // returns to the search view and tab 0.
        if (show) {
            iv_search_view.visibility = View.GONE
            iv_search_result_view.visibility = View.VISIBLE
            KeyboardUtils.hideSoftInput(this)
            allResultFragment?.onSearchTextChanged(keyword)
            gameResultFragment?.onSearchTextChanged(keyword)
            roomResultFragment?.onSearchTextChanged(keyword)
            societyResultFragment?.onSearchTextChanged(keyword)
        } else {
            selectTab(0)
            iv_search_view.visibility = View.VISIBLE
            iv_search_result_view.visibility = View.GONE
        }
    }

    // ── 请求 ──

    fun showHotKeywords(response: ResponseItem<List<String>>?) {
        // The hot section is made visible on every call, even if every word is empty and no tag is
        // added.
        ll_search_hot.visibility = View.VISIBLE
        hotTags.clear()
        // Needs a non-null response; a null one throws here.
        val data = response!!.data
        for (i in data.indices) {
            // Empty words are skipped but keep their index, so for ["a", "", "b"] the tag ids are
            // 0 and 2.
            if (TextUtils.isEmpty(data[i])) continue
            hotTags.add(Tag().apply { id = i; isChecked = true; title = data[i] })
        }
        tagview_search_hot.setTags(hotTags)
    }

    private fun requestSearch(saveHistory: Boolean = false) {
        when {
            // Empty or special-character keywords only show a toast and send no request.
            TextUtils.isEmpty(keyword) -> showToast("请输入您要搜索的内容")
            KeywordUtil.containsSpecialChars(keyword) -> showToast(
                "搜索关键词中不能包含\\ / : * ? \" < > | ;特殊字符"
            )
            else -> {
                if (saveHistory) addHistoryKeyword(keyword!!)
                // After the main-list request, otherPage goes back to 1 and recommendations are
                // requested so the other list starts over.
                SearchRequests.searchGames(this, page, pageSize, keyword!!, 0, false, true)
                otherPage = 1
                requestRecommend()
            }
        }
    }

    fun showGameResults(response: ResponseItem<GameLibraryBean>?) {
        // Page 1 builds a new adapter, dropping earlier results, footer and listeners; later pages
        // append to the existing adapter.
        if (page == 1) {
            searchResultAdapter = SearchGameAdapter(
                R.layout.search_game_item_view, response?.data?.data, true
            )
            // The listener keeps this first-page response, so total is the count reported for page
            // 1; e.g. total 23 with pageSize 10 stops once page 3 brings the size to 23.
            searchResultAdapter?.loadMoreModule?.setOnLoadMoreListener {
                val n = searchResultAdapter?.data?.size
                val total = response?.data?.total
                if (n == total) {
                    searchResultAdapter?.loadMoreModule?.loadMoreEnd(true)
                } else {
                    // page is advanced before the request so the response takes the append branch.
                    page++
                    SearchRequests.searchGames(this, page, pageSize, keyword!!, 0, false, true)
                }
            }
            searchResultAdapter?.setOnItemClickListener { _, _, p ->
                val t = System.currentTimeMillis()
                if (t - lastClickTime >= 1000) {
                    lastClickTime = t
                    GameDetailActivity.start(this, searchResultAdapter?.data?.get(p)?.id?.toLong())
                }
            }

            val footerView = LayoutInflater.from(this).inflate(
                R.layout.search_footer_view, recycler_view, false
            ).apply {
                // The footer repeats the keyword, and a tap on it opens the tabbed result view.
                findViewById<TextView>(R.id.iv_search_message).text = keyword
                setOnClickListener { showResultView() }
            }
            searchResultAdapter?.addFooterView(footerView)
            recycler_view.adapter = searchResultAdapter
        } else {
            response?.data?.data?.let { searchResultAdapter?.addData(it) }
            searchResultAdapter?.loadMoreModule?.loadMoreComplete()
        }

        recycler_view.visibility = View.VISIBLE
        // iv_clean is visible only while the box holds text; if it was cleared meanwhile the idle
        // section stays visible.
        if (iv_clean.visibility == View.VISIBLE) {
            ll_search.visibility = View.GONE
        }

        // The apply buttons show when total is at most the saved threshold, and a missing total
        // counts as no; with threshold 5, total 3 shows them and total 8 hides them.
        val showApply = response?.data?.total?.let {
            it <= SharedPreferenceUtil.getGameApplyThreshold()
        } ?: false
        game_apply_all.visibility = if (showApply) View.VISIBLE else View.GONE
        game_apply.visibility = if (showApply) View.VISIBLE else View.GONE
    }

    // 其他游戏 adapter
    private var recommendAdapter: SearchGameAdapter? = null

    // 游戏库 adapter
    private var searchResultAdapter: SearchGameAdapter? = null

    // ── 我们推荐游戏 ──

    fun showRecommendGames(response: ResponseItem<List<RecommendBean>>?) {
        // Resets both the adapter's gameList and recommendedGames before reading this response.
        gameList.clear()
        recommendedGames.clear()

        recommendAdapter?.notifyDataSetChanged()

        // Only sections whose section_key equals searchRecommendSection and that have games are
        // used; after each such section the whole recommendedGames list is added to the adapter.
        response?.data?.forEach { recommendSection ->
            if (recommendSection.section_key != searchRecommendSection
                || recommendSection.games.isNullOrEmpty()) return@forEach

            recommendSection.games?.forEach { item ->
                recommendedGames.add(GameLibraryBean.DataBean().apply {
                    // The id is narrowed to Int and status is set to 1 on every recommended entry.
                    id = item.id.toInt()
                    name = item.name
                    logo = item.logo
                    image = item.image
                    tags = item.tags
                    is_sub = item.is_sub
                    introduction = item.info
                    member_type = item.member_type
                    status = 1
                })
            }
            synchronized(this) {
                recommendAdapter?.addData(recommendedGames)
            }
        }

        // The first other-results page is requested only once recommendedGames is filled, which
        // the merge in showOtherResults needs.
        SearchRequests.searchGames(this, otherPage, pageSize, keyword!!,
            otherResultType, true)
    }

    fun showOtherResults(response: ResponseItem<GameLibraryBean>?) {
        if (otherPage == 1) {
            val list = response?.data?.data
            // On page 1 an empty list hides the section only if there are no recommendations; a
            // null list takes the else branch.
            if (list != null && list.isEmpty()) {
                if (recommendedGames.size == 0) {
                    iv_other_result_view.visibility = View.GONE
                    recycler_view_other.visibility = View.GONE
                } else {
                    iv_other_result_view.visibility = View.VISIBLE
                    recycler_view_other.visibility = View.VISIBLE
                }
            } else {
                iv_other_result_view.visibility = View.VISIBLE
                recycler_view_other.visibility = View.VISIBLE
                mergeGameList(response)
                recommendAdapter?.loadMoreModule?.setOnLoadMoreListener {
                    val n = recommendAdapter?.data?.size
                    // The expected size is the server total plus the recommendations still
                    // unmatched. E.g. 3 recommendations, total 12, one of them in the results: the
                    // adapter ends with 3 + 11 = 14 = 12 + 2.
                    val total = response?.data?.total?.plus(recommendedGames.size)
                    if (n == total) {
                        recommendAdapter?.loadMoreModule?.loadMoreEnd(true)
                    } else {
                        otherPage++
                        loadOtherResults()
                    }
                }
            }
        } else {
            // Later pages merge the same way and then mark loading complete.
            mergeGameList(response)
            recommendAdapter?.loadMoreModule?.loadMoreComplete()
        }

        if (iv_clean.visibility == View.VISIBLE) {
            ll_search.visibility = View.GONE
        }
    }

    /**
     * gameList backs recommendAdapter; recommendedGames holds the recommendations not yet matched
     * by an other-results page.
     */
    private val gameList = ArrayList<GameLibraryBean.DataBean>()
    private val recommendedGames = ArrayList<GameLibraryBean.DataBean>()

    // ── Helpers ──

    private fun addHistoryKeyword(key: String) {
        // History is kept only with a user. A repeated keyword moves to the front, so [b, a] plus
        // a gives [a, b].
        if (currentUser != null) {
            if (historyKeywords?.contains(key) == true) {
                historyKeywords?.remove(key)
            }
            historyKeywords?.add(0, key)
            // Writes the list to storage, then rebuilds the tags and shows the section if it was
            // hidden.
            saveHistory()
            buildHistoryTags()
            tagview_search_history.setTags(historyTags)
            if (ll_search_history.visibility == View.GONE) {
                ll_search_history.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A result whose id matches a recommendation is not added, because it is already in the
     * adapter as that recommendation. Matched entries are removed after the loop, so later pages
     * no longer match them.
     */
    private fun mergeGameList(response: ResponseItem<GameLibraryBean>?) {
        val matched = ArrayList<GameLibraryBean.DataBean>()
        response?.data?.data?.forEach { bean ->
            var found = false
            recommendedGames.forEach { game ->
                if (game.id == bean.id) {
                    found = true
                    matched.add(game)
                }
            }
            if (!found) {
                recommendAdapter?.addData(bean)
            }
        }
        recommendedGames.removeAll(matched)
    }

    private fun getSearchKey2(index: Int): String {
        // The key has the form prefix_uid_index, e.g. search_device_record_42_0 for slot 0 of uid
        // 42; currentUser must be non-null.
        return deviceRecordKeyPrefix + "_" + currentUser!!.uid + "_" + index
    }

    private fun loadHistory() {
        historyKeywords?.clear()
        currentUser?.also {
            // Empty slots are skipped, so gaps close up in the loaded list.
            for (i in 0 until pageSize) {
                val str = SPUtils.getInstance().getString(getSearchKey2(i))
                if (!TextUtils.isEmpty(str)) {
                    historyKeywords?.add(str)
                }
            }
        }
    }

    private fun buildHistoryTags() {
        historyTags.clear()
        // Each tag id is the keyword's index in historyKeywords.
        historyKeywords?.indices?.forEach { index ->
            if (!TextUtils.isEmpty(historyKeywords?.get(index))) {
                historyTags.add(Tag().apply {
                    id = index
                    isChecked = true
                    title = historyKeywords!![index]
                })
            }
        }
    }

    private fun clearHistory() {
        // Removes only slots 0 to pageSize-1.
        for (i in 0 until pageSize) {
            SPUtils.getInstance().remove(getSearchKey2(i))
        }
    }

    private fun requestRecommend() {
        // Passes recommendPageSize and the same section key that showRecommendGames filters on.
        SearchRequests.fetchRecommendGames(this, 0,
            recommendPageSize, searchRecommendSection)
    }

    private fun loadOtherResults() {
        // The same request that ends showRecommendGames, here for the current otherPage.
        SearchRequests.searchGames(this, otherPage, pageSize, keyword!!,
            otherResultType, true)
    }

    private fun saveHistory() {
        // Old slots are cleared first so a shorter list leaves no stale keywords; each keyword is
        // written at its list index.
        clearHistory()
        historyKeywords?.indices?.forEach { index ->
            if (!TextUtils.isEmpty(historyKeywords?.get(index))) {
                SPUtils.getInstance().put(getSearchKey2(index), historyKeywords?.get(index))
            }
        }
    }

    // ── 常量 ──

    companion object {
        /**
         * pageSize is both the result page size and the number of history slots read and cleared.
         */
        private const val pageSize = 10
        private const val deviceRecordKeyPrefix = "search_device_record"
        const val searchRecommendSection = "search_recommend"
        const val recommendPageSize = 50
        const val otherResultType = 65536

        fun start(activity: Activity) {
            val intent = Intent(activity, SearchActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
