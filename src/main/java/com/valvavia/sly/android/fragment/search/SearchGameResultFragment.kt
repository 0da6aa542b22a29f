/*
 * Shows game search results for a keyword and, when the results are few, up to two recommended
 * game groups beneath them. A keyword change resets paging and asks HttpUtil for the first page.
 * updateSearchData handles the reply by replacing or appending to gameAdapter, and on a first page
 * it rechecks recommendations. updateSearchRecommendation compares the result count with
 * SharedPreferenceUtil.minNumOfGames and fills the g and h grids from the hosting SearchActivity's
 * recommendGames. setResultVisible then toggles d and e, and pageIndex and keyword are shared
 * state that must be set before a request starts.
 */
package com.valvavia.sly.android.fragment.search

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.search.SearchActivity
import com.valvavia.sly.android.adapter.HomeRecommendAdapter
import com.valvavia.sly.android.adapter.SearchGameAdapter
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.databinding.FragmentSearchGameResultBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.SharedPreferenceUtil

class SearchGameResultFragment : BaseSearchFragment<FragmentSearchGameResultBinding>() {
    var pageIndex = 1
    var pageSize = 100
    /**
     * Created once, on first use, with clicks routed to gameClickListener; later searches replace
     * its list instead of building a new adapter.
     */
    val gameAdapter by lazy {
        SearchGameAdapter(R.layout.search_game_item_view, null, true).apply {
            setOnItemClickListener(gameClickListener)
        }
    }

    override fun onKeywordChanged(keyword: String?) {
        // Both are hidden before any new search, so groups from the previous keyword never stay
        // beside new results.
        binding?.d?.visibility = View.GONE
        binding?.e?.visibility = View.GONE
        if (TextUtils.isEmpty(keyword)) {
            // For an empty or null keyword the list is cleared but the stored keyword is left
            // unchanged, and the recommendation check then runs against an empty list.
            gameAdapter.setNewInstance(null)
            refreshList()
            return
        }
        // Reset before the request so that updateSearchData treats the reply as a first page and
        // replaces the list instead of appending to it.
        pageIndex = 1
        this.keyword = keyword
        triggerSearch()
    }

    override fun requestSearchData(requestId: Int) {
        // Nothing is requested while keyword is null; each page holds up to pageSize, or 100,
        // games.
        keyword?.apply {
            HttpUtil.searchGameList(this@SearchGameResultFragment, pageIndex, pageSize, this, showLoading = true)
        }
    }

    override fun requestSearchRecommendation(requestId: Int) {
        // Both branches pass no data, so no games are added; only the requestId differs.
        if (keyword == null) {
            showRecommendation<Any>(null)
        } else {
            updateSearchRecommendation<Any>(null, requestId)
        }
    }

    override fun <T> updateSearchData(obj: ResponseItem<T>?, requestId: Int) {
        // A reply whose data is not a GameLibraryBean is ignored.
        when (val data = obj?.data) {
            is GameLibraryBean -> {
                if (pageIndex == 1) {
                    gameAdapter.setList(data.data)
                    refreshList()
                } else {
                    // For later pages the adapter's load-more state is ended first, then the games
                    // are appended; a null list appends nothing.
                    gameAdapter.loadMoreModule.loadMoreComplete()
                    data.data?.apply {
                        gameAdapter.addData(this)
                    }
                }
            }
        }
    }

    override fun initView() {
        binding?.f?.apply {
            // This keeps the framework from saving and restoring the view state of these lists.
            isSaveEnabled = false
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(createGridDivider())

            // Inflated without a parent; gameAdapter shows it whenever its list is empty.
            val emptyView = LayoutInflater.from(context).inflate(R.layout.search_empty, null)
            emptyView?.apply {
                gameAdapter.setEmptyView(this)
            }
            adapter = gameAdapter
        }
        binding?.g?.apply {
            isSaveEnabled = false
            layoutManager = GridLayoutManager(context, 2)
        }
        binding?.h?.apply {
            isSaveEnabled = false
            layoutManager = GridLayoutManager(context, 2)
        }
        // Runs the search for any keyword that was set before the views existed.
        onKeywordChanged(keyword)
    }

    override fun <T> updateSearchRecommendation(obj: ResponseItem<T>?, requestId: Int) {
        (obj?.data as? GameLibraryBean)?.data?.apply {
            if (isNotEmpty()) {
                gameAdapter.addData(this)
            }
        }
        // Only few results: show the recommended game groups below them
        if (gameAdapter.data.size > SharedPreferenceUtil.minNumOfGames) {
            setResultVisible(false)
            return
        }
        (activity as? SearchActivity)?.recommendGames?.apply {
            // With no recommendations this returns without touching visibility, so d and e stay
            // hidden as onKeywordChanged left them.
            if (isEmpty()) {
                return
            }

            // The first key's text goes into b and its games into g.
            binding?.b?.text = keys.first()
            binding?.g?.layoutManager = GridLayoutManager(context, 2)
            binding?.g?.adapter = HomeRecommendAdapter(
                R.layout.recommend_item_view,
                get(keys.first())?.toMutableList()
            ).apply {
                setOnItemClickListener(gameClickListener)
            }
            binding?.c?.text = keys.last()
            // With a single key, keys.first() and keys.last() are the same, so c repeats b's text
            // and h gets no adapter.
            if (size > 1) {
                binding?.h?.layoutManager = GridLayoutManager(context, 2)
                binding?.h?.adapter = HomeRecommendAdapter(
                    R.layout.recommend_item_view,
                    get(keys.last())?.toMutableList()
                ).apply {
                    setOnItemClickListener(gameClickListener)
                }
                // 8 dp is converted to pixels and applied as side padding on both grids only when
                // two groups show.
                val padding = SizeUtils.dp2px(8f)
                binding?.g?.setPadding(padding, 0, padding, 0)
                binding?.h?.setPadding(padding, 0, padding, 0)
            } else {
                binding?.h?.adapter = null
            }
            setResultVisible(true)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSearchGameResultBinding {
        return FragmentSearchGameResultBinding.inflate(inflater, container, attachToParent)
    }

    /** Searches the current keyword. */
    private fun triggerSearch() = requestSearchData()

    /** After the result list changed: the recommendations are checked again (they show when the results are few). */
    private fun refreshList() = requestSearchRecommendation()

    /** Shows the recommended games with [response]'s games added to the results (null: none added). */
    private fun <T> showRecommendation(response: ResponseItem<T>?) = updateSearchRecommendation(response, 0)

    fun setResultVisible(visible: Boolean) {
        if (visible) {
            binding?.d?.visibility = View.VISIBLE
            // e is shown only when h's adapter holds items; a null adapter, or one that is not a
            // BaseQuickAdapter, counts as 0.
            if ((binding?.h?.adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0 > 0) {
                binding?.e?.visibility = View.VISIBLE
            }
        } else {
            binding?.d?.visibility = View.GONE
            binding?.e?.visibility = View.GONE
        }
    }

    companion object Factory {
        fun buildInstance() = SearchGameResultFragment()
    }
}
