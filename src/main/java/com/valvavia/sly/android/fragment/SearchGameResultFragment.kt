/*
 * Shows game search results in two lists: a paged main list built from search responses, and a
 * second list bound to the inherited adapter and dataList. onSearchTextChanged resets both page
 * counters, stores the key and calls requestGameList and loadRecommend. handleSearchResult builds
 * a new adapter on page 1 or appends later pages, then calls updateEmptyState. The empty view
 * shows only when neither the main list nor the other-result view is visible. Clicks on either
 * list open the game detail screen, at most once per second through the shared lastClickTime.
 */
package com.valvavia.sly.android.fragment

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.adapter.SearchGameAdapter
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.view.RecycleViewDivider
import com.valvavia.sly.android.http.HttpUtil as SearchRequests
import app.common.tools.util.DensityUtils
import kotlinx.android.synthetic.main.fragment_search_game_result.*

/**
 * 全局搜索页面-游戏结果
 */
class SearchGameResultFragment : BaseSearchFragment() {

    companion object {
        fun newInstance(): SearchGameResultFragment {
            return SearchGameResultFragment()
        }
    }

    // Page number for the main list only, kept apart from the inherited page; when it is 1, the
    // next response replaces the list instead of extending it.
    private var page3: Int = 1
    private var pageSize: Int = 10

    private var adapter2: SearchGameAdapter? = null

    // True shows both the other-result view and its list; false hides both.
    override fun setEmptyVisible(visiable: Boolean) {
        if (visiable) {
            iv_other_result_view.visibility = View.VISIBLE
            recycler_view_other.visibility = View.VISIBLE
        } else {
            iv_other_result_view.visibility = View.GONE
            recycler_view_other.visibility = View.GONE
        }
    }

    fun handleSearchResult(response: ResponseItem<GameLibraryBean>?) {
        // A page-1 response creates a new adapter, so earlier results and listeners are dropped.
        if (page3 == 1) {
            // Only an explicitly empty result list hides the main list
            if (response?.data?.data?.isEmpty() != true) {
                recycler_view?.visibility = View.VISIBLE
                val padding = resources.getDimensionPixelSize(R.dimen.margin_12)
                recycler_view?.setPadding(padding, 0, padding, 0)

                adapter2 = SearchGameAdapter(R.layout.search_game_item_view, response?.data?.data, true)
                adapter2?.loadMoreModule?.setOnLoadMoreListener {
                    // Paging stops once the loaded count reaches the reported total; otherwise the
                    // next page is requested and appended when it returns with page3 above 1.
                    if ((adapter2?.data?.size ?: 0) >= (response?.data?.total ?: Int.MAX_VALUE)) {
                        // The total comes from the page-1 response this listener captured. With
                        // total 25 and pageSize 10, three pages give 25 items and loading ends. A
                        // missing total becomes Int.MAX_VALUE, so the count never ends it.
                        adapter2?.loadMoreModule?.loadMoreEnd(true)
                    } else {
                        page3++
                        requestGameList()
                    }
                }
                adapter2?.setOnItemClickListener { adapter, view, position ->
                    var currentTime = System.currentTimeMillis()
                    // Clicks less than 1000 ms after the last accepted one are ignored.
                    if (currentTime - lastClickTime >= 1000) {
                        lastClickTime = currentTime
                        GameDetailActivity.run {
                            start(activity as BaseActivity, adapter2?.data?.get(position)?.id?.toLong())
                        }

                    }
                }
                recycler_view?.adapter = adapter2
            } else {
                recycler_view?.visibility = View.GONE
            }
        } else {
            // Later pages are appended. loadMoreComplete runs even when the page has no data list,
            // so the load-more state is still reset.
            response?.data?.data?.let {
                adapter2?.addData(it)
            }
            adapter2?.loadMoreModule?.loadMoreComplete()
        }

        // Runs after the visibility changes above, so the empty view matches them.
        updateEmptyState()
    }

    override fun initView() {
        // Stops the list from saving and restoring its own view state.
        recycler_view?.isSaveEnabled = false
        recycler_view?.layoutManager = LinearLayoutManager(context)
        val recycleViewDivider =
            RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(0.5f), resources.getColor(R.color.my_fragment_bg))
        recycler_view?.addItemDecoration(recycleViewDivider)
        recycler_view_other?.isSaveEnabled = false
        recycler_view_other?.layoutManager = LinearLayoutManager(context)
        val recycleViewDivider2 =
            RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(0.5f), resources.getColor(R.color.my_fragment_bg))
        recycler_view_other?.addItemDecoration(recycleViewDivider2)
        // The second list uses the inherited adapter and dataList, whose contents are filled
        // outside this class.
        adapter = SearchGameAdapter(R.layout.search_game_item_view, dataList, true)
        adapter?.setOnItemClickListener { _, _, position ->
            var currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime >= 1000) {
                // Only clicks on the second list hide the soft keyboard before opening the detail
                // screen.
                KeyboardUtils.hideSoftInput(activity as Activity)
                lastClickTime = currentTime
                GameDetailActivity.run {
                    start(activity as BaseActivity, adapter?.data?.get(position)?.id?.toLong())
                }
            }
        }
        recycler_view_other.adapter = adapter
    }

    override fun onSearchTextChanged(searchStr: String?) {
        // Null or empty text shows the empty view and hides the main list without sending a
        // request; page3 is left as it is.
        if (TextUtils.isEmpty(searchStr)) {
            search_empty_view?.visibility = View.VISIBLE
            recycler_view?.visibility = View.GONE
        } else {
            // Both counters go back to 1, so the next responses rebuild the lists rather than
            // append to them.
            page3 = 1
            page = 1
            searchKey = searchStr
            requestGameList()
            loadRecommend()
        }
    }

    private fun requestGameList() {
        // No request is sent while searchKey is null.
        searchKey?.let {
            SearchRequests.searchGames(this, page3, pageSize, it, fromSearch = true)
        }
    }

    override fun updateEmptyState() {
        // Either visible result area is enough to hide the empty view.
        if (recycler_view.visibility  == View.VISIBLE || (iv_other_result_view.visibility == View.VISIBLE)) {
            search_empty_view?.visibility = View.GONE
        } else {
            search_empty_view?.visibility = View.VISIBLE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_game_result
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
