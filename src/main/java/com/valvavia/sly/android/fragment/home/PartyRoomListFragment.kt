/*
 * Shows party rooms of one type in a two-column grid, loading them page by page and opening a room
 * when one is tapped. create puts the room type into the arguments, initData reads it, and
 * refreshData starts at page 1. loadPage asks HttpUtilV2.loadPartyRoomList for the current page,
 * passing this fragment. bindData handles each page: page 1 builds a new adapter, toggles the
 * empty view and wires paging and clicks, while later pages are appended. pageIndex is shared
 * across these steps and must be set before loadPage runs.
 */
package com.valvavia.sly.android.fragment.home

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.home.HomePartyRoomAdapter
import com.valvavia.sly.android.bean.home.HomePartyRoomListBean
import com.valvavia.sly.android.databinding.FragmentPartyRoomListBinding
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil

class PartyRoomListFragment : VbBaseFragment<FragmentPartyRoomListBinding>() {

    private var roomType = 0
    private var adapter: HomePartyRoomAdapter? = null
    /**
     * Size of the most recent page, used to decide whether another page can exist.
     */
    private var lastRowCount = 0
    override val logTag: String = PartyRoomListFragment::class.java.simpleName
    private val pageSize = 20

    companion object {
        const val ROOM_TYPE_KEY = "room_type"

        fun create(roomType: Int): PartyRoomListFragment =
            PartyRoomListFragment().apply {
                val bundle = Bundle()
                bundle.putInt(
                    ROOM_TYPE_KEY,
                    roomType
                )
                arguments = bundle
            }
    }

    private var pageIndex = 1

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentPartyRoomListBinding {
        return FragmentPartyRoomListBinding.inflate(inflater, container, attachToRoot)
    }

    override fun initData() {
        // Missing arguments leave the room type at 0.
        roomType = arguments?.getInt(
            ROOM_TYPE_KEY
        ) ?: 0
        refreshData()
    }

    private fun refreshData() {
        pageIndex = 1
        loadPage()
    }

    /**
     * Does nothing when the item, its data or its rows are null, so the shown list and page number
     * stay as they were.
     */
    fun bindData(item: ResponseItem<HomePartyRoomListBean>?) {
        item?.data?.rows?.let { rows ->
            lastRowCount = rows.size
            if (pageIndex == 1) {
                if (item.data?.rows?.isEmpty() == true) {
                    lastRowCount = 0
                    binding?.recyclerView?.visibility = View.GONE
                    binding?.nestScrollView?.visibility = View.VISIBLE
                } else {
                    binding?.recyclerView?.visibility = View.VISIBLE
                    binding?.nestScrollView?.visibility = View.GONE
                }
                adapter = HomePartyRoomAdapter(rows)
                // A load-more listener is set only when the total exceeds one page of 20. The
                // lambda keeps this first response, so its totalRows is used for every later
                // check.
                if ((item.data?.totalRows ?: 0) > pageSize) {
                    adapter?.loadMoreModule?.setOnLoadMoreListener OnLoadMoreListener@{
                        LogUtils.d(logTag.toString(), "mLastRowCount:$lastRowCount")
                        // Requests the next page only while fewer rows are shown than the total
                        // and the last page was full. Example with 45 total: 20 shown after a full
                        // page loads page 2, 40 shown loads page 3, and after its 5 rows the next
                        // call ends loading.
                        if (adapter?.data?.size ?: 0 < (item?.data?.totalRows ?: 0)) {
                            if (lastRowCount >= pageSize)  {
                                pageIndex++
                                loadPage()
                                return@OnLoadMoreListener
                            }
                        }
                        // Paging ends here, and a footer inflated with the top activity is set if
                        // one exists.
                        adapter?.loadMoreModule?.loadMoreEnd(true)
                        ActivityUtils.getTopActivity()?.also {
                            adapter?.apply {
                                val footerView = LayoutInflater.from(it)
                                    .inflate(R.layout.footer_view_v8, null, false)
                                setFooterView(footerView)
                            }
                        }
                    }
                }
                adapter?.setOnItemClickListener { adapter, view, position ->
                    // Without a stored token the user has to log in first
                    if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                        gotoLogin()
                    } else {
                        adapter as HomePartyRoomAdapter
                        (adapter.getItem(position) as HomePartyRoomListBean.HomePartyRoomBean).roomId.also {
                            // Before opening, the item's gameId is cached under party_game_id and
                            // the room is opened with "32" and its roomId. A click event is then
                            // tracked with game_id, game_name and ddRid as JSON, where null names
                            // and room ids become empty strings.
                            CacheMemoryStaticUtils.put("party_game_id", adapter.data[position].gameId.toString())
                            (activity as BaseActivity).openRoomPage("32", it)
                            HashMap<String, String>().apply {
                                put("game_id", adapter.data[position].gameId.toString())
                                put("game_name", adapter.data[position].gameName ?: "")
                                put("ddRid", it ?: "")
                                MiniGameTracker.trackClick(
                                    ActivityUtils.getTopActivity(),
                                    null,
                                    "派对主页",
                                    "进入房间",
                                    GsonUtils.toJson(this)
                                )
                            }
                        }
                    }
                }
                binding?.recyclerView?.adapter = adapter
            } else {
                // Later pages are appended to the existing adapter, and the current load is marked
                // as finished.
                adapter?.addData(rows)
                adapter?.loadMoreModule?.loadMoreComplete()
            }
        }
    }

    override fun initView() {
        binding?.recyclerView?.apply {
            // GAP_HANDLING_NONE keeps items in their columns instead of moving them to fill gaps.
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            }
        }
    }

    private fun loadPage() {
        HttpUtilV2.loadPartyRoomList(
            this,
            roomType,
            pageIndex
        )

    }

}
