/*
 * Shows search results in two lists: matching rooms in recycler_view, and games (recommendations
 * plus keyword results) in recycler_view_other under iv_other_result_view. A non-empty query
 * resets both page counters, requests rooms and starts the base class's recommendation-then-search
 * chain; room pages arrive in handleRoomResult. updateEmptyState shows the empty view only when
 * neither section is visible. Tapping a game opens its detail page and tapping a room joins it,
 * both limited to one click per second through the shared lastClickTime.
 */
package com.valvavia.sly.android.fragment

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.adapter.SearchGameAdapter
import com.valvavia.sly.android.adapter.SearchRoomAdapter
import com.valvavia.sly.android.bean.SearchRoomBean
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.RecycleViewDivider
import kotlinx.android.synthetic.main.fragment_search_game_result.*
import com.valvavia.sly.android.http.HttpUtil as SearchRequests
import app.common.tools.util.DensityUtils
/**
 * 房间搜索结果
 */
class SearchRoomResultFragment : BaseSearchFragment() {
    /**
     * Page counter for room results, kept apart from the base class's game page.
     */
    private var page4 = 1
    private var pageSize = 20
    private var roomAdapter: SearchRoomAdapter? = null

    companion object {
        fun newInstance(): SearchRoomResultFragment {
            return SearchRoomResultFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_game_result
    }

    override fun initView() {
        recycler_view.isSaveEnabled = false
        recycler_view.layoutManager = LinearLayoutManager(context)
        // Both lists use a 0.5 dp divider in the my_fragment_bg color.
        val divider = RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, DensityUtils.dpToPx(0.5f), resources.getColor(R.color.my_fragment_bg))
        recycler_view.addItemDecoration(divider)
        recycler_view_other.isSaveEnabled = false
        recycler_view_other.layoutManager = LinearLayoutManager(context)
        val divider2 = RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, DensityUtils.dpToPx(0.5f), resources.getColor(R.color.my_fragment_bg))
        recycler_view_other.addItemDecoration(divider2)
        // The game adapter is backed by dataList, which handleRecommend clears and refreshes.
        adapter = SearchGameAdapter(R.layout.search_game_item_view, dataList, true)
        adapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val time = System.currentTimeMillis()
                // Clicks within 1000 ms of the last accepted one, on either list, are ignored.
                if (time - lastClickTime >= 1000) {
                    KeyboardUtils.hideSoftInput(activity as Activity)
                    lastClickTime = time
                    GameDetailActivity.start(activity as BaseActivity, this@SearchRoomResultFragment.adapter?.data?.get(position)?.id?.toLong())
                }
            }
        })
        recycler_view_other.adapter = adapter
    }

    override fun onSearchTextChanged(searchStr: String?) {
        // An empty query hides every result list and shows only the empty view, without sending
        // any request.
        if (TextUtils.isEmpty(searchStr)) {
            search_empty_view?.visibility = View.VISIBLE
            recycler_view?.visibility = View.GONE
            iv_other_result_view?.visibility = View.GONE
            recycler_view_other?.visibility = View.GONE
        } else {
            page4 = 1
            page = 1
            searchKey = searchStr
            requestRooms()
            loadRecommend()
        }
    }

    override fun updateEmptyState() {
        if (recycler_view?.visibility == View.VISIBLE || iv_other_result_view?.visibility == View.VISIBLE) {
            search_empty_view?.visibility = View.GONE
        } else {
            search_empty_view?.visibility = View.VISIBLE
        }
    }

    /**
     * true shows the game section header and list, false hides both; the room list is not touched.
     */
    override fun setEmptyVisible(visiable: Boolean) {
        if (visiable) {
            iv_other_result_view.visibility = View.VISIBLE
            recycler_view_other.visibility = View.VISIBLE
        } else {
            iv_other_result_view.visibility = View.GONE
            recycler_view_other.visibility = View.GONE
        }
    }

    private fun requestRooms() {
        searchKey?.let {
            SearchRequests.searchRooms(this, page4, pageSize, it)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun enterRoom(data: SearchRoomBean.DataBean) {
        // Without a stored token the user is sent to login and no join is attempted.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            (activity as BaseActivity).toLogin()
            return
        }
        // joinRoom runs on the UI thread with the room's dd_rid.
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                (activity as BaseActivity).joinRoom("2", data.dd_rid)
            }
        })
    }

    fun handleRoomResult(response: ResponseItem<SearchRoomBean>?) {
        if (page4 == 1) {
            // An empty first page hides the room list; updateEmptyState then decides whether the
            // empty view shows.
            if (response?.data?.data.isNullOrEmpty()) {
                recycler_view?.visibility = View.GONE
            } else {
                recycler_view?.visibility = View.VISIBLE
                val px = resources.getDimensionPixelSize(R.dimen.margin_12)
                recycler_view?.setPadding(px, 0, px, 0)
                // Each first page builds a fresh adapter, replacing any list and listeners from an
                // earlier query.
                roomAdapter = SearchRoomAdapter(R.layout.search_room_item_view, response?.data?.data?.toMutableList())
                roomAdapter?.loadMoreModule?.setOnLoadMoreListener {
                    // Paging stops once the loaded rooms reach the first page's total; a missing
                    // total counts as Int.MAX_VALUE, so loading continues. Example: with total 45
                    // and pageSize 20, pages 2 and 3 are requested, and the next load ends at 45
                    // items.
                    if ((roomAdapter?.data?.size ?: 0) >= (response?.data?.total ?: Int.MAX_VALUE)) {
                        roomAdapter?.loadMoreModule?.loadMoreEnd(true)
                    } else {
                        page4++
                        requestRooms()
                    }
                }
                roomAdapter?.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        val time = System.currentTimeMillis()
                        if (time - lastClickTime >= 1000) {
                            lastClickTime = time
                            enterRoom((roomAdapter as SearchRoomAdapter).data[position])
                        }
                    }
                })
                recycler_view?.adapter = roomAdapter
            }
        } else {
            // Later pages append to the existing adapter and mark the load-more step complete.
            response?.data?.data?.let { roomAdapter?.addData(it) }
            roomAdapter?.loadMoreModule?.loadMoreComplete()
        }
        updateEmptyState()
    }
}
