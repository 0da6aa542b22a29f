/*
 * Lists the rooms for the game shown by the hosting GameDetailActivity in a two-column grid, with
 * pull-to-refresh and paged load-more. loadRooms requests one page for the current page number.
 * showRoomList then builds the adapter on the first non-empty page-1 response, replaces its data
 * on later page-1 responses, and appends rows for higher pages. The page field is the shared
 * state: onRefresh and reload reset it to 1, and onLoadMore advances it. Every response's total is
 * also passed to the activity as a tab badge.
 */
package com.valvavia.sly.android.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.adapter.room.RoomRelayListAdapter
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.databinding.FragmentGameDetailRoomListBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.MiniGameTracker
import com.scwang.smart.refresh.layout.api.RefreshLayout

class GameDetailRoomListFragment : VbBaseFragment<FragmentGameDetailRoomListBinding>() {

    companion object {
        fun newInstance(): GameDetailRoomListFragment {
            return GameDetailRoomListFragment()
        }
    }

    /**
     * Stays null until the first non-empty page-1 response creates it, and is reused after that.
     */
    var adapter: RoomRelayListAdapter? = null

    /**
     * Page number sent with each request; showRoomList treats 1 as a replace and any other value
     * as an append.
     */
    private var page = 1

    /**
     * Time of the last accepted item click, used to drop clicks that come within 1000 ms of it.
     */
    private var lastClickTime = 0L

    private var headerView: View? = null

    private var createRoomButton: ImageView? = null

    /**
     * Game id of the last request, so a request that is not forced is skipped for the same game.
     */
    private var lastGameId: Long? = null

    fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        loadRooms(true)
    }

    fun onCreateRoomButtonClick(view: View) {
        val activity = activity
        if (activity !is GameDetailActivity) {
            return
        }
        activity.createRoom()
    }

    /**
     * Does the same as onCreateRoomButtonClick, but is wired to the header's button rather than to
     * createRoomView.
     */
    fun onCreateRoomClick(view: View) {
        val activity = activity
        if (activity !is GameDetailActivity) {
            return
        }
        activity.createRoom()
    }

    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        try {
            val current = System.currentTimeMillis()
            // For example, if a click was accepted at 1000 ms, a click at 1500 ms is dropped and
            // one at 2000 ms passes.
            if (current - lastClickTime >= 1000L) {
                lastClickTime = current

                val activity = activity
                if (activity is GameDetailActivity) {
                    // Any exception here, including from the non-null assertions, is printed and
                    // the click is dropped.
                    activity.enterRoom(this.adapter!!.data[position].ddRid, "2")
                }
                MiniGameTracker.trackClick(
                    ActivityUtils.getTopActivity(), null, "房间位置", "游戏详情页-底部房间tab", this.adapter!!.data[position].ddRid
                )
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }

    }

    fun onLoadMore(item: ResponseItem<RoomRelayListBean>?) {
        // item is the page-1 response captured when the listener was set, so totalRows comes from
        // that response. For example, with 20 rows loaded and totalRows 35, the next page is
        // requested. Once the counts are equal, load-more ends and a footer is added.
        if (adapter?.data?.size == item?.data?.totalRows) {
            adapter?.loadMoreModule?.loadMoreEnd(true)
            activity?.apply {
                if (this != null && adapter != null) {
                    val view = LayoutInflater.from(requireActivity())
                        .inflate(R.layout.footer_view_v8, binding?.recyclerView, false)
                    adapter!!.addFooterView(view)
                }
            }
        } else {
            page += 1
            loadRooms(true)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentGameDetailRoomListBinding {
        return FragmentGameDetailRoomListBinding.inflate(inflater, container, attachToRoot)
    }

    fun initHeaderView() {
        // showRoomList adds this header only when it creates the adapter, so the header must exist
        // by then to appear.
        headerView = LayoutInflater.from(activity).inflate(R.layout.gd_room_list_head_layout, null)

        createRoomButton = headerView?.findViewById(R.id.iv_create_room)
    }

    fun reload() {
        page = 1
        loadRooms(true)
    }

    fun loadRooms(refresh: Boolean) {
        val activity = activity
        if (activity !is GameDetailActivity) {
            return
        }
        // The activity's current game id decides whether a new request is needed.
        val gameId = activity.gameId
        // Request again only when the game changed or a refresh is forced
        if (lastGameId == null || lastGameId != gameId || refresh) {
            lastGameId = gameId
            // The page size is shared with GameDetailCommentFragment's constant.
            HttpUtil.requestRoomList(this, page, GameDetailCommentFragment.PAGE_SIZE, gameId = gameId, type = 2)
        }
    }

    fun showRoomList(item: ResponseItem<RoomRelayListBean>?) {
        // A page-1 response replaces the content; an empty or missing row list clears the adapter
        // and shows emptyView instead of the list.
        if (page == 1) {
            if (item?.data?.rows.isNullOrEmpty()) {
                adapter?.data?.clear()
                adapter?.notifyDataSetChanged()
                binding?.recyclerView?.visibility = View.GONE
                binding?.emptyView?.visibility = View.VISIBLE
            } else {
                binding?.recyclerView?.visibility = View.VISIBLE
                binding?.emptyView?.visibility = View.GONE
                if (adapter == null) {
                    adapter = RoomRelayListAdapter(R.layout.item_view_room_relay_list, item?.data?.rows?.toMutableList())
                    headerView?.let {
                        adapter!!.addHeaderView(it)
                    }
                    adapter?.setOnItemClickListener { adapter, view, position ->
                        onItemClick(adapter, view, position)
                    }
                } else {
                    // The footer from an earlier end of list is removed, and the old load-more
                    // listener is cleared so that it no longer holds the previous response.
                    this.adapter!!.removeAllFooterView()
                    this.adapter!!.setNewInstance(item?.data?.rows?.toMutableList()!!)
                    adapter?.loadMoreModule?.setOnLoadMoreListener(null)
                }

                // Load-more is armed only when the total exceeds one page. For example, if
                // PAGE_SIZE were 10, totalRows 12 would arm it and 10 would not.
                if ((item?.data?.totalRows ?: 0) > GameDetailCommentFragment.PAGE_SIZE) {
                    adapter?.loadMoreModule?.setOnLoadMoreListener {
                        onLoadMore(item)
                    }
                }
                binding?.recyclerView?.adapter = adapter
            }
        } else {
            // Later pages append their rows, and load-more is released for the next page.
            item?.data?.rows?.apply {
                adapter?.addData(this)
            }
            adapter?.loadMoreModule?.loadMoreComplete()
        }

        val activity = activity
        if (activity is GameDetailActivity) {
            // totalRows is sent after every response, including later pages, and 0 is sent when it
            // is missing.
            activity.updateTabBadge(item?.data?.totalRows ?: 0)
        }
    }

    override fun end(requestId: Int) {
        super.end(requestId)

        // Stops the pull-to-refresh animation whenever end is called for a request.
        binding?.refreshLayout?.finishRefresh()
    }

    override fun initData() {
        binding?.refreshLayout?.setOnRefreshListener(this::onRefresh)

        binding?.createRoomView?.setOnClickListener(this::onCreateRoomButtonClick)

        // createRoomButton is set only by initHeaderView, so this line does nothing until that has
        // run.
        createRoomButton?.setOnClickListener(this::onCreateRoomClick)
    }

    override fun initView() {
        binding?.recyclerView?.apply {
            layoutManager = GridLayoutManager(activity, 2)
        }

        // refresh is true, so the lastGameId check is bypassed.
        loadRooms(true)

        initHeaderView()
    }

}
