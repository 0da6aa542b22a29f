/*
 * Shows a scrollable list of room sections, each a two-column grid with an optional titled header,
 * plus a join button that either resumes a running game or quick-joins one. onResume always asks
 * HttpUtil for red-packet room ids and, unless a room was just opened from this screen, for the
 * section list. showRoomList rebuilds every section from a response, and updateRedPacketList then
 * toggles red-packet flags inside the section adapters already in roomContainer. The cache flag
 * "room_frament_open_room" links enterRoom to the next onResume. A single exposure runnable,
 * rescheduled on scroll and after each rebuild, reports which room tiles are visible.
 */
package com.valvavia.sly.android.fragment

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ViewClickListener
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ActivityUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.OweRecommendRoomActivity
import com.valvavia.sly.android.adapter.room.RoomRelayListAdapter
import com.valvavia.sly.android.bean.OweRoomListBean
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.bean.dssp.DsspRoom
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.databinding.FragmentRoomRelayBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil

class RoomRelayRoolListFragment : VbBaseFragment<FragmentRoomRelayBinding>() {

    /**
     * Shared by every section's click listener, so the one-second debounce applies across all
     * grids, not per section.
     */
    private var lastClickTime = 0L
    companion object {
        const val ARG_MODE = "mode"

        /**
         * The mode travels in the arguments so it survives fragment recreation; initView reads it
         * back.
         */
        fun newInstance(mode: Int): RoomRelayRoolListFragment {
            val fragment = RoomRelayRoolListFragment()
            val args = Bundle()
            args.putInt(ARG_MODE, mode)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Kept as one instance so removeCallbacks can cancel an already posted report before a new one
     * is scheduled.
     */
    val exposureRunnable: Runnable = Runnable { reportExposure() }
    /**
     * Sent with every relay-list request, and in startRandomJoinRoom a value of 2 selects game
     * mode 262 while any other value selects 263.
     */
    private var mode: Int = 2
    /**
     * Receives the request id whenever a request ends or fails, so a caller can stop its own
     * loading state either way.
     */
    var requestCallback: Consumer<Int>? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentRoomRelayBinding {
        return FragmentRoomRelayBinding.inflate(inflater, container, attachToParent)
    }

    override fun initView() {
        // Bundle.getInt yields 0 when the key is absent, so the fallback of 2 applies only when
        // there are no arguments at all.
        mode = arguments?.getInt(ARG_MODE) ?: 2
    }

    override fun initData() {
        super.initData()
        binding?.joinButton?.setOnClickListener { onJoinClick() }
    }

    override fun initListener() {
        super.initListener()
        // Only page 0 is ever requested here, so loading more is switched off.
        binding?.refreshLayout?.setEnableAutoLoadMore(false)
        binding?.refreshLayout?.setEnableLoadMore(false)
        bindScrollListener()
    }

    override fun onResume() {
        super.onResume()
        checkPendingRoomOpen()
    }

    private fun checkPendingRoomOpen() {
        requestRoomList()
        // enterRoom sets this flag; on the first resume after that the section list is not
        // refetched, and removing the flag makes the following resume fetch it again.
        val hasPending: Boolean = CacheMemoryStaticUtils.get("room_frament_open_room", false)
        if (hasPending) {
            CacheMemoryStaticUtils.remove("room_frament_open_room")

        } else {
            requestRoomsPage()
        }
    }

    private fun bindScrollListener() {
        val scroll = binding?.scrollView ?: return
        // Every scroll event cancels the pending report and posts a new one, so reporting happens
        // only after scrolling has been still for 200 ms.
        scroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            scroll.removeCallbacks(exposureRunnable)
            scroll.postDelayed(exposureRunnable, 200)
        })
    }

    private fun requestRooms(pageNo: Int = 0) {
        HttpUtil.requestRelayTop(this, mode, pageNo)
    }

    fun requestRoomsPage(pageNo: Int = 0) {
        requestRooms(pageNo)
    }

    private fun requestRoomList() {
        HttpUtil.requestRedPacketRoomIds(this)
    }

    fun showRoomList(rsp: ResponseItem<List<OweRoomListBean>>?) {
        // Old sections and their adapters are dropped before the new ones are added, so repeated
        // responses never stack sections.
        binding?.roomContainer?.removeAllViews()
        val listData: List<OweRoomListBean> = rsp?.data ?: ArrayList()
        if (listData.isNotEmpty()) {
            binding?.roomContainer?.visibility = View.VISIBLE
            binding?.emptyView?.visibility = View.GONE
            for (data in listData) {
                // Sections whose list is null or empty are skipped, yet the container stays
                // visible even if every section is skipped.
                if ((data.list?.size ?: 0) > 0) {
                    addRoomSection(data.list, data.name, data.sectionKey)
                }
            }
            // Red-packet ids are fetched again so the flags reach the adapters just created.
            requestRoomList()
        } else {
            binding?.roomContainer?.visibility = View.GONE
            binding?.emptyView?.visibility = View.VISIBLE
        }

        binding?.scrollView?.let { scrollView ->
            scrollView.removeCallbacks(exposureRunnable)
            // Delayed so the exposure check runs after the rebuilt sections have had time to lay
            // out.
            scrollView.postDelayed(exposureRunnable, 500)
        }
    }

    private fun addRoomSection(list: List<RoomRelayListBean.Rows>?, name: String?, sectionKey: String?) {
        val section = LayoutInflater.from(activity).inflate(R.layout.owe_room_item_view, null)
        val recyclerView: RecyclerView = section.findViewById(R.id.recycler_view)
        recyclerView.isNestedScrollingEnabled = false
        val gridLayoutManager = GridLayoutManager(activity, 2)
        recyclerView.layoutManager = gridLayoutManager
        val adapter = RoomRelayListAdapter(R.layout.item_view_room_relay_list, list?.toMutableList())
        adapter.setOnItemClickListener { _, view, position ->
            val curTime = System.currentTimeMillis()
            // With clicks at 0 ms, 600 ms and 1000 ms, the second is ignored and the third is
            // handled, because the difference is measured from the last accepted click.
            if (curTime - lastClickTime >= 1000) {
                lastClickTime = curTime
                enterRoom(adapter.data[position], name)
                // room_id stays unset when the row has no ddRid, and the event is still tracked.
                var dp = DsspRoom()
                adapter.data[position]?.let {
                    it.ddRid?.apply {
                        dp.room_id = it.ddRid
                    }
                }
                MiniGameTracker.trackEvent(activity, view, "pto_type", "click", "房间点击", GsonUtils.toJson(dp))
            }
        }
        // A header is added only for a named section, and its "more" link is shown only when a
        // sectionKey exists to open the recommend screen with.
        if (!TextUtils.isEmpty(name)) {
            val headView = LayoutInflater.from(context).inflate(R.layout.room_head_item_view, recyclerView, false)
            headView.findViewById<TextView>(R.id.item_name).text = name
            val moreView = headView.findViewById<TextView>(R.id.item_more)
            moreView.visibility = if (TextUtils.isEmpty(sectionKey)) View.GONE else View.VISIBLE
            moreView.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(view: View?) {
                    OweRecommendRoomActivity.start(requireActivity(), name, sectionKey)
                }
            })
            adapter.addHeaderView(headView)
        }
        recyclerView.adapter = adapter
        binding?.roomContainer?.addView(section)
    }

    fun updateRedPacketList(rsp: ResponseItem<List<String>>?) {
        updateRedPackets(rsp?.data)
    }

    /**
     * Walks every section grid and notifies only rows whose red-packet flag actually changes,
     * leaving the rest untouched.
     */
    private fun updateRedPackets(list: List<String>?) {
        val container = binding?.roomContainer ?: return
        for (child in container.children) {
            val recyclerView = child.findViewById<RecyclerView>(R.id.recycler_view) ?: continue
            val adapter = recyclerView.adapter as? RoomRelayListAdapter ?: continue
            val data = adapter.data
            var index = 0
            for (item in data) {
                // A null id list means no room has a red packet, so every set flag is cleared.
                val hasRedPacket = list != null && list.contains(item.ddRid)
                val shouldUpdate = when {
                    hasRedPacket && !item.isExistsRedPackets -> {
                        item.isExistsRedPackets = true
                        true
                    }
                    !hasRedPacket && item.isExistsRedPackets -> {
                        item.isExistsRedPackets = false
                        true
                    }
                    else -> false
                }
                if (shouldUpdate) {
                    // The header occupies adapter position 0, so data index 3 is notified at
                    // position 4 when a header exists and at 3 otherwise.
                    val position = index + if (adapter.hasHeaderLayout()) {
                        1
                    } else {
                        0
                    }
                    adapter.notifyItemChanged(position)
                }
                index++
            }
        }
    }

    fun enterRoom(data: RoomRelayListBean.Rows, title: String?) {
        // Being logged in is judged only by a non-empty stored token.
        val isLogin = !TextUtils.isEmpty(SharedPreferenceUtil.token)
        if (!isLogin) {
            (activity as BaseActivity).goLogin()
            return
        }
        // Set before the room opens so that returning to this fragment skips the section refetch
        // once.
        CacheMemoryStaticUtils.put("room_frament_open_room", true)
        activity?.runOnUiThread {
            openRoomActivity(data)
        }
        title?.let{
            // The click is tracked only for rows from a named section, since the title is part of
            // the event label.
            MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), null, "房间位置", "一起玩-类型TAG-$title", data.ddRid)
        }
    }

    private fun openRoomActivity(roomInfo: RoomRelayListBean.Rows) {
        // Mode 16 is passed through as "16"; every other game mode joins with "2".
        if (roomInfo.gameMode == 16) {
            (activity as BaseActivity).joinRoom("16", roomInfo.ddRid)
        } else {
            (activity as BaseActivity).joinRoom("2", roomInfo.ddRid)
        }
    }

    private fun reportExposure() {
        // One Rect is reused for every tile in the pass.
        val rect = Rect()
        val exposeRoomList = mutableSetOf<String>()
        val container = binding?.roomContainer
        if (container != null) {
            for (child in container.children) {
                binding?.scrollView?.getHitRect(rect)
                val recyclerView = child.findViewById<RecyclerView>(R.id.recycler_view) ?: continue
                for (item in recyclerView.children) {
                    // getLocalVisibleRect returns true when any part of the tile is on screen, and
                    // the set keeps each room id only once even if it appears in two sections.
                    if (item.getLocalVisibleRect(rect)) {
                        // Only tiles tagged under this key with a Pair whose first value is
                        // "roomId" are counted; anything else is skipped.
                        val tagValue = item.getTag(Int.MAX_VALUE - 1) as? Pair<*, *> ?: continue
                        if (TextUtils.equals("roomId", tagValue.first as CharSequence?)) {
                            exposeRoomList.add(tagValue.second as String)
                        }
                    }
                }
            }
        }
        // An empty id yields a DsspRoom without room_id, and the event is sent even when no tile
        // is visible.
        val dsspRoomList = exposeRoomList.map { roomId ->
            DsspRoom().apply {
                if (!TextUtils.isEmpty(roomId)) {
                    room_id = roomId
                }
            }
        }
        MiniGameTracker.trackEvent(activity, null, "pto_type", "show", "类型", GsonUtils.toJson(dsspRoomList))
    }

    /**
     * Both end and error forward the id, so requestCallback fires exactly once per finished
     * request whatever its outcome.
     */
    override fun end(requestId: Int) {
        super.end(requestId)
        requestCallback?.accept(requestId)
    }

    override fun error(exception: Throwable?, requestId: Int) {
        super.error(exception, requestId)
        requestCallback?.accept(requestId)
    }

    /** Back to the top of the room list. */
    fun scrollToTop() {
        binding?.scrollView?.scrollTo(0, 0)
    }

    /**
     * A logged-in user with an online game whose status is at least 5 and which has a room id goes
     * back to it, through the queue screen on Android or resumeGame otherwise; every other case
     * quick-joins.
     */
    fun onJoinClick() {
        val isLogin = !TextUtils.isEmpty(SharedPreferenceUtil.token)
        if (!isLogin) {
            (activity as BaseActivity).goLogin()
        } else {
            var gameFloatBean = GameFloatBallManager.getInstance().getGameFloatBean()
            if (gameFloatBean != null && gameFloatBean.onlineGame?.isHasGameOnline == true) {
                var status = gameFloatBean.onlineGame?.status ?: 0
                // A status of 4, or a missing room id, falls through to a random quick join.
                if (status >= 5 && !TextUtils.isEmpty(gameFloatBean.onlineRoom?.ddRid)) {
                    if (GameFloatBallManager.getInstance().isGameOnAndroid()) {
                        if (gameFloatBean.onlineGame?.gameMode == 16) {
                            (activity as BaseActivity).goToQueueStatus("16", gameFloatBean.onlineRoom?.ddRid)
                        } else {
                            (activity as BaseActivity).goToQueueStatus("2", gameFloatBean.onlineRoom?.ddRid)
                        }
                    } else {
                        GameManager.getInstance().resumeGame(gameFloatBean)
                    }
                } else {
                    startRandomJoinRoom()
                }
            } else {
                startRandomJoinRoom()
            }
        }
    }

    private fun startRandomJoinRoom() {
        if (activity != null) {
            // Does nothing while the fragment is detached from its activity.
            val gameMode = if (mode == 2) 262 else 263
            GameManager.getInstance().quickJoinRoom(gameMode = gameMode)
        }
    }

}
