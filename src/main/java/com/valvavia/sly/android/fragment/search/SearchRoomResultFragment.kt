/*
 * Shows room search results for a keyword as a paged list and, when there is no keyword or the
 * search finds nothing, a two-column grid of recommended rooms. onKeywordChanged resets page to 1
 * and issues the search. updateSearchData turns a response into list content: page 1 replaces the
 * list and arms load-more, while later pages append. updateSearchRecommendation2 rebuilds the grid
 * and toggles its section through updateListVisibility. The page, pageSize and keyword fields are
 * shared by the request, the paging check and the result handling, so page must be set before each
 * request.
 */
package com.valvavia.sly.android.fragment.search

import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.SearchRoomAdapter
import com.valvavia.sly.android.adapter.room.RoomRelayListAdapter
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.bean.SearchRoomBean
import com.valvavia.sly.android.databinding.FragmentSearchSocietyResultBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem

/**
 * 搜索"房间"
 */
class SearchRoomResultFragment : BaseSearchFragment<FragmentSearchSocietyResultBinding>() {

    companion object {
        fun buildInstance(): SearchRoomResultFragment {
            return SearchRoomResultFragment()
        }
    }

    /**
     * Lazy, so the adapter and its click listener are built on first use. The JvmName keeps the
     * property getter from clashing with the private getRoomAdapter() on the JVM.
     */
    @get:JvmName("roomAdapterLazy") private val roomAdapter: SearchRoomAdapter by lazy {
        SearchRoomAdapter(R.layout.search_room_item_view, null).apply {
            setOnItemClickListener(roomClickListener)
        }
    }

    /**
     * A null or empty keyword clears the list and loads recommendations but leaves the stored
     * keyword unchanged.
     */
    override fun onKeywordChanged(keyword: String?) {
        if (TextUtils.isEmpty(keyword)) {
            roomAdapter.setList(null)
            requestSearchRecommendation()
        } else {
            // Page 1 makes the next response replace the list rather than append to it.
            page = 1
            this.keyword = keyword
            requestSearchData()
        }
    }

    private var page = 1
    private var pageSize = 20

    /**
     * index is not used, and nothing is sent while keyword is null.
     */
    override fun requestSearchData(index: Int) {
        keyword?.let {
            HttpUtil.searchRoom(this, page, pageSize, it)
        }
    }

    override fun <T> updateSearchData(item: ResponseItem<T>?, index: Int) {
        val searchRoomBean = item?.data as? SearchRoomBean
        if (page == 1) {
            // Re-registered on every first page so the listener captures that response's total.
            // Later pages never replace it, so paging always uses the total from page 1.
            roomAdapter.loadMoreModule.setOnLoadMoreListener { handleLoadMore(this, searchRoomBean) }
            roomAdapter.setList(searchRoomBean?.data)
            // A first page with no rooms shows the hot rooms section and fetches recommendations
            // to fill it.
            if (roomAdapter.data.size == 0) {
                updateListVisibility(true)
                requestSearchRecommendation()
            } else {
                updateListVisibility(false)
            }
        } else {
            // Loading is marked complete before appending; a page with null data appends nothing.
            roomAdapter.loadMoreModule.loadMoreComplete()
            searchRoomBean?.data?.let { roomAdapter.addData(it) }
        }
    }

    override fun initView() {
        binding?.recyclerView?.apply {
            isSaveEnabled = false

            layoutManager = LinearLayoutManager(context)
            setBackgroundResource(R.color.search_item_bg)
            addItemDecoration(createLinearDivider())
            LayoutInflater.from(context).inflate(R.layout.search_empty, null)?.let {
                getRoomAdapter().setEmptyView(it)
            }

            adapter = getRoomAdapter()
        }
        binding?.ivOtherItemView?.text = "热门房间"
        binding?.recyclerViewOther?.isSaveEnabled = false
        binding?.recyclerViewOther?.layoutManager = GridLayoutManager(context, 2)
        // Runs the current keyword once the views exist. A null keyword at this point loads
        // recommendations.
        onKeywordChanged(keyword)
    }

    override fun <T> updateSearchRecommendation2(item: ResponseItem<T>?, index: Int) {
        Log.i("BaseSearchFragment", "room updateOtherRecommend ${((item?.data as? RoomRelayListBean?)?.rows?.size)}")

        val submitList = (item?.data as? RoomRelayListBean?)?.rows

        binding?.recyclerViewOther?.layoutManager = GridLayoutManager(context, 2)

        // A new adapter is built for every response, so the grid holds only the latest
        // recommendation rows.
        binding?.recyclerViewOther?.adapter = RoomRelayListAdapter(R.layout.item_view_room_relay_list, submitList?.toMutableList()).apply {
            this.setOnItemClickListener(roomClickListener)
        }

        // Visibility follows the grid's contents, so it does not depend on the search results.
        updateEmptyState()
    }

    private fun getRoomAdapter(): SearchRoomAdapter {
        return roomAdapter
    }

    private fun handleLoadMore(fragment: SearchRoomResultFragment, searchRoomBean: SearchRoomBean?) {
        // Load-more ends once the pages fetched cover the total, e.g. pageSize 20 and total 35:
        // after page 1, 20 >= 35 is false, so page 2 is requested; after page 2, 40 >= 35 ends it. A
        // missing total counts as 0 and ends at once.
        if (fragment.page * fragment.pageSize >= (searchRoomBean?.total ?: 0)) {
            fragment.getRoomAdapter().loadMoreModule.loadMoreEnd(true)
        } else {
            fragment.page += 1
            fragment.requestSearchData()
        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?, attachToRoot: Boolean):
            FragmentSearchSocietyResultBinding {
        return FragmentSearchSocietyResultBinding.inflate(
            inflater,
            group,
            attachToRoot
        )
    }

    override fun requestSearchRecommendation(index: Int) {
        HttpUtil.requestRoomRelayList(this, 1, 10)
    }

    private fun updateEmptyState() {
        // A missing adapter counts as 0 items. For example, 0 rows hides the section, and 4 rows
        // shows it with a wrap-content results list.
        val currentList = (binding?.recyclerViewOther?.adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0

        if (currentList <= 0) {
            updateListVisibility(false)
        } else {
            updateListVisibility(true)
        }
    }

    /**
     * 为 true 时显示热门房间区域并让搜索结果列表高度自适应，否则隐藏该区域并让列表铺满
     */
    private fun updateListVisibility(hide: Boolean) {
        binding?.ivOtherResultView?.visibility = if (hide) View.VISIBLE else View.GONE

        val params = binding?.recyclerView?.layoutParams
        params?.height = if (hide) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding?.recyclerView?.layoutParams = params
    }
}
