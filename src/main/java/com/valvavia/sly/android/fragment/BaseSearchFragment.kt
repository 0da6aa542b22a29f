/*
 * Loads recommended games into the adapter, then runs a paged keyword search and appends its
 * results, skipping games already shown as recommendations. handleRecommend rebuilds the
 * recommendation list and then calls requestSearch, and handleSearchResponse handles each search
 * page using the shared page counter. Subclasses own the adapter and decide how the empty and
 * filled states look.
 */
package com.valvavia.sly.android.fragment

import com.valvavia.sly.android.adapter.SearchGameAdapter
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.bean.RecommendBean
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.http.HttpUtil as SearchRequests
abstract class BaseSearchFragment : BaseFragment() {
    var searchKey: String? = null
    var lastClickTime: Long = 0
    var dataList: ArrayList<GameLibraryBean.DataBean> = ArrayList()
    var adapter: SearchGameAdapter? = null
    /**
     * Recommended games not yet matched by a search result; mergeResults removes entries here as
     * matching ids arrive.
     */
    val recommendList: ArrayList<GameLibraryBean.DataBean> = ArrayList()
    var page: Int = 1


    open fun onSearchTextChanged(searchStr: String?) {

    }

    fun loadRecommend() {

        SearchRequests.requestRecommend(this, 0, 50, "search_recommend")
    }

    companion object {
        private val TAG = BaseSearchFragment::class.java.simpleName
    }

    abstract fun setEmptyVisible(visiable: Boolean)

    abstract fun updateEmptyState()

    /**
     * Example: recommendList ids [1, 2] and results [2, 3] add only 3 to the adapter and leave
     * recommendList as [1].
     */
    private fun mergeResults(response: ResponseItem<GameLibraryBean>?) {
        val removeData: ArrayList<GameLibraryBean.DataBean> = ArrayList()
        response?.data?.data?.forEach { res ->
            var isDuplicate = false
            recommendList.forEach { re ->
                if (re.id == res.id) {
                    isDuplicate = true
                    removeData.add(re)
                }
            }
            if (!isDuplicate) {
                adapter?.addData(res)
            }
        }
        recommendList.removeAll(removeData)
    }

    fun requestSearch() {
        searchKey?.let {
            SearchRequests.searchGames(this, page, 20, it, 65536, true)
        }
    }

    fun handleRecommend(response: ResponseItem<List<RecommendBean>>?) {
        // dataList is the list that subclasses hand to the adapter.
        dataList.clear()
        recommendList.clear()
        adapter?.notifyDataSetChanged()
        response?.data?.forEach { recommend ->
            if (recommend.section_key == "search_recommend" && recommend.games != null && recommend.games!!.isNotEmpty()) {
                recommend.games?.forEach { re ->
                    val gameLibraryBean = GameLibraryBean.DataBean()
                    gameLibraryBean.id = re.id.toLong()
                    gameLibraryBean.name = re.name
                    gameLibraryBean.logo = re.logo
                    gameLibraryBean.image = re.image
                    gameLibraryBean.tags = re.tags
                    gameLibraryBean.is_sub = re.is_sub
                    gameLibraryBean.introduction = re.info
                    gameLibraryBean.member_type = re.member_type
                    gameLibraryBean.status = 1
                    recommendList.add(gameLibraryBean)
                }
                synchronized(this) {
                    adapter?.addData(recommendList)
                }
            }
        }
        // The search starts after recommendations are added, so mergeResults can filter against
        // them.
        requestSearch()
    }

    fun handleSearchResponse(response: ResponseItem<GameLibraryBean>?) {
        if (page == 1) {
            // An empty first page keeps the game section visible only when recommendations exist.
            if (response?.data?.data?.isEmpty() == true) {
                if (recommendList.size == 0) {
                    setEmptyVisible(false)
                } else {
                    setEmptyVisible(true)
                }
            } else {
                setEmptyVisible(true)
                mergeResults(response)
                adapter?.loadMoreModule?.setOnLoadMoreListener {
                    // Paging ends when the adapter holds the first page's total plus the unmatched
                    // recommendations; with recommendations [1, 2] and results [2, 3] (total 2),
                    // the adapter has 3 items and recommendList one, so 3 equals 2 + 1.
                    if (adapter?.data?.size == (response?.data?.total?.plus(recommendList.size))) {
                        adapter?.loadMoreModule?.loadMoreEnd(true)
                    } else {
                        page++
                        requestSearch()
                    }
                }
            }
        } else {
            mergeResults(response)
            adapter?.loadMoreModule?.loadMoreComplete()
        }
        updateEmptyState()
    }
}
