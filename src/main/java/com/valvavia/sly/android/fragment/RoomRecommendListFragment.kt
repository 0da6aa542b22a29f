/*
 * Shows recommended rooms as stacked blocks of two-column grids inside a scroll view, loading them
 * in two steps: a list of room ids, then details for up to 20 of those ids at a time. Responses
 * arrive through the handle*Response methods and the end and error callbacks, and these share the
 * page counter and the queue of ids not yet fetched. Pull-to-refresh fetches the next chunk of
 * queued ids. onResume restarts from page 1 unless a room was just opened from here. Rooms on
 * screen are reported as exposures once scrolling settles, and red-packet flags on rows are
 * updated from a separate status request.
 */
package com.valvavia.sly.android.fragment

import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.room.RoomRelayListAdapter
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.bean.dssp.DsspRoom
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.databinding.FragmentRoomRelayBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.widget.BallPulseFooterWithText
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class RoomRecommendListFragment : VbBaseFragment<FragmentRoomRelayBinding>() {

    companion object {
        /**
         * Request tag that end and error treat as the end of a refresh; every other request id is
         * passed to requestListener instead.
         */
        const val REQUEST_ROOM_LIST = 258

        fun create(): RoomRecommendListFragment {
            val fragment = RoomRecommendListFragment()
            return fragment
        }
    }

    /**
     * Receives the id of each finished or failed request that is not tagged REQUEST_ROOM_LIST.
     */
    var requestListener: Consumer<Int>? = null

    /**
     * One-based page counter. resetAndLoad sets it to 1 and updateLoadMoreState raises it while
     * ids remain; on page 1 the container's content is replaced, and later pages are appended.
     */
    private var page = 1
    private var pageSize = 20

    /**
     * Queue of ids still waiting for details. requestRoomInfo takes them from the front in chunks
     * of pageSize, and handleRoomListResponse may push one id onto the front.
     */
    private var roomIds: MutableList<String> = mutableListOf()

    override fun initView() {

    }

    override fun initListener() {
        super.initListener()
        val dp24 = SizeUtils.dp2px(24F)
        binding?.let {
            it.refreshLayout.setRefreshFooter(
                BallPulseFooterWithText(
                    context
                ).withSpinnerStyle(SpinnerStyle.Scale), 0, dp24
            )
            // Load-more is off, so further chunks come only from the refresh listener set in
            // initData.
            it.refreshLayout.setEnableAutoLoadMore(false)
            it.refreshLayout.setEnableLoadMore(false)
        }
        bindScrollListener()
    }

    private fun bindScrollListener() {
        binding?.scrollView?.run {
            setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                    removeCallbacks(exposureRunnable)
                    // Each scroll event cancels the pending report and schedules a new one, so the
                    // exposure report runs once, 200 ms after scrolling stops.
                    postDelayed(exposureRunnable, 200)
                }
            )
        }
    }

    override fun initData() {
        super.initData()
        // Pull-to-refresh requests details for the next chunk of queued ids; it does not reload
        // the id list.
        binding?.refreshLayout?.setOnRefreshListener { requestRoomInfo() }
        binding?.joinButton?.setOnClickListener {
            onJoinButtonClick()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentRoomRelayBinding {
        return FragmentRoomRelayBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onResume() {
        super.onResume()
        onResumeRefresh()
    }

    /**
     * Time of the last accepted item click, used by onItemClick to drop taps that come within 1000
     * ms of it.
     */
    private var lastClickTime: Long = 0
    fun handleRoomClick(data: RoomRelayListBean.Rows) {
        // Without a token the user is sent to login, and the click is not tracked.
        if (TextUtils.isEmpty(SharedPreferenceUtil.token)) {
            (activity as BaseActivity).goToLogin()
            return
        } else {
            // onResumeRefresh reads this flag, so coming back from the opened room does not reload
            // the list.
            CacheMemoryStaticUtils.put("room_frament_open_room", true)
            activity?.runOnUiThread { openRoom(data) }
        }
        MiniGameTracker.trackClick(
            ActivityUtils.getTopActivity(),
            null,
            "房间位置",
            "一起玩-推荐TAG",
            data.ddRid
        )
    }

    /**
     * Both the scroll listener and handleRoomListResponse remove this runnable before posting it,
     * so at most one report is pending at a time.
     */
    val exposureRunnable = Runnable {
        reportExposure()
    }

    private fun reportExposure() {
        // A delayed post can run after the fragment has stopped, so the report is skipped unless
        // the fragment is at least STARTED.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        val visibleRect = Rect()
        val mapOf = mutableSetOf<String>()
        binding?.roomContainer?.children?.forEach {
            // A row counts as seen when getLocalVisibleRect reports any visible part. Its id comes
            // from a Pair tag stored under key Integer.MAX_VALUE - 1 whose first value is
            // "roomId", and the set drops duplicate ids.
            binding?.scrollView?.getHitRect(visibleRect)
            (it?.findViewById<RecyclerView>(R.id.recycler_view))?.let { recyclerView ->
                recyclerView.children?.forEach { child ->
                    if (child.getLocalVisibleRect(visibleRect)) {
                        val pair = child.getTag(Integer.MAX_VALUE - 1) as? Pair<String, String>
                        if (pair != null && TextUtils.equals(pair.first, "roomId")) {
                            mapOf.add(pair.second)
                        }
                    }
                }
            }
        }

        // Each id becomes a DsspRoom whose room_id is set only when the id is non-empty, and the
        // whole list is sent as JSON.
        val rooms = mutableListOf<DsspRoom>()
        mapOf.forEach {
            rooms.add(DsspRoom().also { room ->
                if (!TextUtils.isEmpty(it)) {
                    room.room_id = it
                }
            })
        }

        MiniGameTracker.trackEvent(
            activity,
            null,
            "pto_recommend",
            "show",
            "房间推荐",
            GsonUtils.toJson(rooms)
        )
    }

    override fun end(requestId: Int) {
        super.end(requestId)

        // Only the REQUEST_ROOM_LIST tag stops the refresh spinner; error below handles ids the
        // same way.
        if (requestId == REQUEST_ROOM_LIST) {
            binding?.refreshLayout?.finishRefresh()
        } else {
            requestListener?.accept(requestId)
        }
    }

    override fun error(t: Throwable?, requestId: Int) {
        super.error(t, requestId)
        if (requestId == REQUEST_ROOM_LIST) {
            binding?.refreshLayout?.finishRefresh()
        } else {
            requestListener?.accept(requestId)
        }
    }

    fun onResumeRefresh() {
        requestRoomStatus()
        // The lookup defaults to false, so the list reloads when the flag is absent. When the flag
        // is present it is removed, which skips one reload: the next resume reloads again.
        val openRoom = CacheMemoryStaticUtils.get("room_frament_open_room", false) as Boolean
        if (openRoom) {
            CacheMemoryStaticUtils.remove("room_frament_open_room")
        } else {
            resetAndLoad()
        }
    }

    /**
     * Resets this.page to 1. requestRoomList gets the page parameter, which defaults to 0, and not
     * this.page.
     */
    private fun resetAndLoad(page: Int = 0) {
        this.page = 1
        requestRoomList(page)
    }

    private fun openRoom(data: RoomRelayListBean.Rows) {
        // gameMode 16 passes "16"; any other mode passes "2".
        if (data.gameMode == 16) {
            (activity as BaseActivity).goToQueueStatus(
                "16",
                data.ddRid
            )
        } else {
            (activity as BaseActivity).goToQueueStatus(
                "2",
                data.ddRid
            )
        }
    }

    private fun updateLoadMoreState() {
        // Runs after each chunk is shown. While ids remain, page advances, so the next response
        // appends and the next detail request carries the REQUEST_ROOM_LIST tag; when none remain,
        // a footer goes below the last block.
        if (roomIds.size > 0) {
            page++
            binding?.refreshLayout?.setEnableAutoLoadMore(true)
        } else {
            binding?.refreshLayout?.setEnableAutoLoadMore(false)
            addFooterView()
        }
    }

    private fun addFooterView() {
        // The footer is inflated with a null parent, so its layout params come from the
        // container's addView.
        val footerView = LayoutInflater.from(activity).inflate(R.layout.footer_view_v8, null)
        binding?.roomContainer?.addView(footerView)
    }

    private fun updateRedPacketState(data: List<String>?) {
        binding?.roomContainer?.children?.forEach { childView ->
            val dataView = (childView.findViewById<RecyclerView>(R.id.recycler_view))?.adapter
            if (dataView is RoomRelayListAdapter) {
                // Example: with data ["a"], a row "a" flagged false becomes true and a row "b"
                // flagged true becomes false, each redrawn on its own. A null data clears every
                // flag that is true.
                dataView.data?.forEachIndexed { index, value ->
                    if (data != null && data.contains(value.ddRid) && value.isExistsRedPackets != true) {
                        value.isExistsRedPackets = true
                        dataView.notifyItemChanged(index)
                    } else if ((data != null && data.contains(value.ddRid)) != true && value.isExistsRedPackets == true) {
                        value.isExistsRedPackets = false
                        dataView.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    fun handleRoomListResponse(item: ResponseItem<RoomRelayListBean>?) {
        // On the first page an empty response shows the empty view. Otherwise the old blocks are
        // removed before the new one is added, and the exposure report is scheduled 1000 ms later,
        // after the new blocks are in place.
        if (page == 1) {
            if (item?.data?.rows.isNullOrEmpty()) {
                binding?.roomContainer?.visibility = View.GONE
                binding?.roomContainer?.removeAllViews()
                binding?.emptyView?.visibility = View.VISIBLE
            } else {
                binding?.roomContainer?.removeAllViews()
                binding?.roomContainer?.visibility = View.VISIBLE
                binding?.emptyView?.visibility = View.GONE
                addRoomListView(item?.data?.rows)
            }
            binding?.scrollView?.let {
                it.removeCallbacks(exposureRunnable)
                it.postDelayed(exposureRunnable, 1000)
            }

        } else {
            addRoomListView(item?.data?.rows)
        }
        // A non-empty roomId in the response goes to the front of the queue, so the next chunk
        // includes it.
        item?.data?.roomId?.run {
            if (!TextUtils.isEmpty(this))
                roomIds.add(0, this)
        }
        updateLoadMoreState()
        // Red-packet status is requested again so that newly added rows get their flags.
        requestRoomStatus()
    }

    fun handleRoomIdsResponse(item: ResponseItem<MutableList<String>>?) {
        // A null or empty id list shows the empty view. Otherwise the list replaces the queue, and
        // details are requested for its first chunk.
        if (item?.data.isNullOrEmpty()) {
            binding?.roomContainer?.visibility = View.GONE
            binding?.roomContainer?.removeAllViews()
            binding?.emptyView?.visibility = View.VISIBLE
        } else {
            item?.data?.let {
                roomIds = it
                requestRoomInfo()
            }

        }
    }

    fun handleRedPacketResponse(item: ResponseItem<List<String>>?) {
        updateRedPacketState(item?.data)
    }

    private fun requestRoomList(page: Int = 0) {
        HttpUtil.requestRelayRecommend(this, page)
    }

    private fun requestRoomStatus() {
        HttpUtil.requestRoomStatus(this)
    }

    fun requestRoomInfo() {
        // With an empty queue there is nothing to fetch: the spinner stops and auto load-more is
        // turned off.
        if (roomIds.size == 0) {
            binding?.refreshLayout?.finishRefresh()
            binding?.refreshLayout?.setEnableAutoLoadMore(false)
        } else {
            // The local pageSize holds the chunk and hides the field, so the field is read as
            // this.pageSize. With 45 ids, 20 are taken, 25 stay and isLastPage is false; with 15
            // ids, all are taken, the queue is cleared and isLastPage is true.
            val pageSize = roomIds.take(pageSize)
            var isLastPage = true
            if (roomIds.size > this.pageSize) {
                pageSize.forEach { roomIds.remove(it) }
                isLastPage = false
            } else {
                roomIds.clear()
            }

            // Ids are joined with a comma after each one, including the last, e.g. "a,b,".
            var roomIds = ""
            pageSize.forEach {
                roomIds += "$it,"
            }
            // Pages after the first finish the load-more state when they end
            val tag = if (page > 1) REQUEST_ROOM_LIST else 0
            HttpUtil.requestRelayRecommendDetails(this, roomIds, 2, isLastPage, tag)
        }
    }

    private fun onItemClick(adapter: RoomRelayListAdapter, view: View, position: Int) {
        val currentTimeMillis = System.currentTimeMillis()
        // Taps within 1000 ms of the last accepted click are ignored.
        if (currentTimeMillis - lastClickTime >= 1000) {
            lastClickTime = currentTimeMillis
            // After the room is opened, the click is tracked on its own with the room's ddRid.
            handleRoomClick(adapter.data[position])
            val dsspRoom = DsspRoom()
            adapter.data?.get(position)?.ddRid?.let { dsspRoom.room_id = it }
            MiniGameTracker.trackEvent(
                activity,
                view,
                "pto_recommend",
                "click",
                "房间点击",
                GsonUtils.toJson(dsspRoom)
            )
        }
    }

    private fun addRoomListView(list: List<RoomRelayListBean.Rows>?) {
        val layout =
            LayoutInflater.from(activity).inflate(R.layout.owe_room_item_view, null)
        val recyclerView: RecyclerView = layout.findViewById(R.id.recycler_view)
        // Nested scrolling is off so the outer NestedScrollView does all the scrolling; each chunk
        // gets its own grid block.
        recyclerView.isNestedScrollingEnabled = false
        val adapter = GridLayoutManager(activity, 2)
        recyclerView.layoutManager = adapter


        val adapter2 = RoomRelayListAdapter(R.layout.item_view_room_relay_list, list)
        // The listener ignores the adapter it is given and uses adapter2, so onItemClick gets
        // RoomRelayListAdapter data.
        adapter2.onItemClickListener =
            OnItemClickListener { adapter, view, position ->
                onItemClick(adapter2, view, position)
            }
        recyclerView.adapter = adapter2
        binding?.roomContainer?.addView(layout)
    }


    private fun onJoinButtonClick() {
        if (TextUtils.isEmpty(SharedPreferenceUtil.token)) {
            (activity as BaseActivity).goToLogin()
        } else {
            val info = GameFloatBallManager.instance.gameFloatBean
            // Rejoin needs a game marked online with status 5 or above and a non-empty room id.
            // Then the room opens directly when isGameOnAndroid is true; otherwise the switch-room
            // dialog is shown.
            if (info != null && info.onlineGame?.isHasGameOnline == true &&
                (info.onlineGame?.status ?: 0) >= 5 && !TextUtils.isEmpty(
                    info.onlineRoom?.ddRid
                )
            ) {
                if (GameFloatBallManager.instance.isGameOnAndroid()) {
                    if (info.onlineGame?.gameMode == 16) {
                        (activity as BaseActivity).goToRoom(
                            "16",
                            info.onlineRoom?.ddRid
                        )
                    } else {
                        (activity as BaseActivity).goToRoom(
                            "2",
                            info.onlineRoom?.ddRid
                        )
                    }

                } else {
                    GameManager.getInstance()
                        .showSwitchRoomDialog(info)
                }
            } else if (activity != null) {
                // When no online room qualifies, the game status is requested with request id 263.
                GameManager.getInstance().requestGameStatus(requestId = 263)
            }
        }
    }
}
