/*
 * Shows a paged list of game rooms inside a NestedScrollView, either for one section when a
 * section key is set or from the general relay list otherwise. loadRooms and loadRoomsPage ask
 * HttpUtil for a page, and handleRoomsResponse appends each page as its own two-column grid block,
 * tracking page, currentRows and pendingRow between calls. Each response ends with cancelRequests,
 * which asks HttpUtil for red-packet rooms, and handleRedPacketResponse toggles the red-packet
 * flag on matching rows in every block. Visible rooms are reported for exposure after scrolling
 * settles. A flag in the in-memory cache, set by enterRoom and read by reloadIfNeeded, skips one
 * reload after opening a room.
 */
package com.valvavia.sly.android.fragment

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.room.RoomRelayListAdapter
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.bean.RoomRelayListBean.Rows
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

class RoomGameListFragment : VbBaseFragment<FragmentRoomRelayBinding>() {

    /**
     * Receives the request id of every finished or failed request except REFRESH_REQUEST_ID, from
     * end and error.
     */
    var resultCallback: Consumer<Int>? = null
    private var sectionKey: String? = null
    private var sectionName: String? = null

    /**
     * Next page to request; handleRoomsResponse treats a value of 1 as a full rebuild and only
     * advances it while pages remain.
     */
    private var page = 1
    private var pageSize = 12
    /**
     * Every row shown so far, used to drop rows from later pages whose ddRid already appears.
     */
    private var currentRows: MutableList<Rows>? = null

    /**
     * Row held back from the last appended page so each appended grid block gets an even count; it
     * is prepended to the next page's rows.
     */
    private var pendingRow: Rows? = null

    /**
     * Time of the last accepted room click, used to ignore clicks less than 1000 ms apart.
     */
    private var lastClickTime: Long = 0

    // 上报当前可见房间的曝光
    val exposureRunnable = Runnable {
        // The hit rect is refilled per block, and getLocalVisibleRect then overwrites it with each
        // item's own visible area, so an item counts once any part of it is on screen.
        val rect = Rect()
        // Using a set means a room visible in more than one item is reported once.
        val set = mutableSetOf<String?>()
        binding?.roomContainer?.children?.forEach { view ->
            binding?.scrollView?.getHitRect(rect)
            view.findViewById<RecyclerView>(R.id.recycler_view)?.let { recyclerView ->
                recyclerView.children.forEach { item ->
                    if (item.getLocalVisibleRect(rect)) {
                        // Only items whose tag under this key is a Pair with first "roomId"
                        // contribute; the second value is taken as the room id.
                        val data = item.getTag(Integer.MAX_VALUE - 1)
                        if (data is Pair<*, *> && TextUtils.equals(data.first as CharSequence?, "roomId")) {
                            set.add(data.second as String?)
                        }
                    }
                }
            }
        }
        val rooms = mutableListOf<DsspRoom>()
        set.forEach {
            val room = DsspRoom()
            // A null or empty id still adds a DsspRoom, just with room_id left unset.
            if (!it.isNullOrEmpty()) {
                room.room_id = it
            }
            rooms.add(room)
        }
        MiniGameTracker.trackEvent(activity, null, "pto_game", "show", "游戏", GsonUtils.toJson(rooms))
    }

    companion object {
        const val REFRESH_REQUEST_ID = 0x102

        const val ARG_SECTION_KEY = "game_sectionKey"
        const val ARG_SECTION_NAME = "game_section_name"

        /**
         * The two values go into the arguments Bundle, and initView reads them back into
         * sectionKey and sectionName.
         */
        fun newInstance(sectionKey: String?, sectionName: String?): RoomGameListFragment {
            val fragment = RoomGameListFragment()
            val args = Bundle()
            args.putString(ARG_SECTION_KEY, sectionKey)
            args.putString(ARG_SECTION_NAME, sectionName)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): FragmentRoomRelayBinding {
        return FragmentRoomRelayBinding.inflate(inflater, container, attach)
    }

    override fun initListener() {
        super.initListener()
        // The footer is 24 dp; load-more starts disabled and handleRoomsResponse turns auto
        // load-more on only while more pages remain.
        val footerHeight = SizeUtils.dp2px(24f)
        binding?.refreshLayout?.setRefreshFooter(
            BallPulseFooterWithText(context).withSpinnerStyle(SpinnerStyle.Scale),
            0, footerHeight
        )
        binding?.refreshLayout?.setEnableAutoLoadMore(false)
        binding?.refreshLayout?.setEnableLoadMore(false)

        initScrollListener()
    }

    private fun initScrollListener() {
        binding?.scrollView?.let { scrollView ->
            scrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, _: Int, _: Int, _: Int ->
                scrollView.removeCallbacks(exposureRunnable)
                // Each scroll cancels the pending report and reposts it, so exposure is tracked
                // once scrolling has paused for 200 ms.
                scrollView.postDelayed(exposureRunnable, 200)
            }
        }
    }

    override fun initData() {
        super.initData()
        binding?.refreshLayout?.setOnRefreshListener {
            refreshFirstPage()
        }
        binding?.joinGameButton?.setOnClickListener {
            joinOnlineGame()
        }
    }

    override fun initView() {
        sectionKey = arguments?.getString(ARG_SECTION_KEY)
        sectionName = arguments?.getString(ARG_SECTION_NAME)
    }

    /**
     * Requests the current page value without resetting it, tagged with REFRESH_REQUEST_ID so end
     * and error finish the pull-to-refresh animation.
     */
    fun refreshFirstPage() {
        loadRoomsPage(REFRESH_REQUEST_ID)
    }

    fun loadRooms(value: Int = 0) {
        // Resetting to 1 makes the next response rebuild the container instead of appending.
        page = 1
        loadRoomsPage(value)
    }

    fun loadRoomsPage(value: Int = 0) {
        // A non-empty section key selects the section endpoint; otherwise the general relay list
        // is requested with the same page and pageSize.
        if (!TextUtils.isEmpty(sectionKey)) {
            HttpUtil.getSectionRoomList(this, sectionKey, page, pageSize, 2, value)
        } else
            HttpUtil.getRoomRelayList(this, page, pageSize, 0, 0, 2, value)
    }

    fun handleRoomsResponse(response: ResponseItem<RoomRelayListBean>?) {
        // Page 1 clears pendingRow and replaces all blocks; an empty or missing row list shows the
        // empty view instead.
        if (this.page == 1) {
            pendingRow = null
            if (response?.data?.rows.isNullOrEmpty()) {
                binding?.roomContainer?.visibility = View.GONE
                binding?.roomContainer?.removeAllViews()
                binding?.emptyView?.visibility = View.VISIBLE
            } else {
                binding?.roomContainer?.removeAllViews()
                binding?.roomContainer?.visibility = View.VISIBLE
                binding?.emptyView?.visibility = View.GONE
                addRoomsView(response?.data?.rows?.toMutableList())
                currentRows = response?.data?.rows?.toMutableList()
            }

            binding?.scrollView?.let {
                it.removeCallbacks(exposureRunnable)
                // A longer 1000 ms delay gives the newly added grid time to lay out before visible
                // items are measured.
                it.postDelayed(exposureRunnable, 1000)
            }
        } else {
            /**
             * 去掉fragment下面重复的数据
             */
            response?.data?.rows?.toMutableList()?.let { rows ->
                val newValues = mutableListOf<Rows>()
                // The held-back row is prepended only if this page does not already contain its
                // ddRid; since it never entered currentRows, it survives the duplicate filter
                // below.
                pendingRow?.let { pendingRow ->
                    if (!rows.any { it.ddRid == pendingRow.ddRid }) {
                        rows.add(0, pendingRow)
                    }
                }
                rows.forEach {
                    val item = currentRows?.firstOrNull { item ->
                        it.ddRid == item.ddRid
                    }
                    if (item == null) {
                        newValues.add(it)
                    }
                }
                if (newValues.size > 0) {
                    if (page < (response?.data?.totalPage ?: 1)) {
                        // With two columns, an odd count is trimmed while more pages remain.
                        // Example: 12 rows with 1 duplicate give 11 new, so row 11 becomes
                        // pendingRow and 10 are added; next page 12 plus pendingRow give 13, so 12
                        // are added and one is held again.
                        if (newValues.size % 2 == 1) {
                            pendingRow = newValues.last()
                            newValues.removeLast()
                        } else {
                            pendingRow = null
                        }
                    } else {
                        // On the last page an odd count is added as is, so no row is left behind.
                        pendingRow = null
                    }

                    addRoomsView(newValues)
                    currentRows?.addAll(newValues)
                }
            }
        }


        // A missing totalPage counts as 1, so page stops advancing and the end footer is added;
        // the footer is appended each time this branch runs.
        if (this.page < (response?.data?.totalPage ?: 1)) {
            this.page++
            binding?.refreshLayout?.setEnableAutoLoadMore(true)
        } else {
            binding?.refreshLayout?.setEnableAutoLoadMore(false)
            addFooterView()
        }
        // Despite the name, this issues the red-packet room request for the rows just shown.
        cancelRequests()

    }

    fun handleRedPacketResponse(response: ResponseItem<MutableList<String>>?) {
        markRedPackets(response?.data)
    }

    override fun end(requestId: Int) {
        super.end(requestId)
        // Non-refresh ids are handed to resultCallback so the caller can react when a load
        // finishes; error does the same on failure.
        if (requestId == REFRESH_REQUEST_ID) {
            binding?.refreshLayout?.finishRefresh()
        } else {
            resultCallback?.accept(requestId)
        }
    }

    override fun error(err: Throwable?, requestId: Int) {
        super.error(err, requestId)
        if (requestId == REFRESH_REQUEST_ID) {
            binding?.refreshLayout?.finishRefresh()
        } else {
            resultCallback?.accept(requestId)
        }
    }

    private fun addFooterView() {
        val view = LayoutInflater.from(activity).inflate(R.layout.footer_view_v8, null)
        binding?.roomContainer?.addView(view)
    }

    private fun addRoomsView(rows: MutableList<Rows>?) {
        val view = LayoutInflater.from(activity).inflate(R.layout.owe_room_item_view, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        // Scrolling is left to the outer NestedScrollView, and each block's grid sizes to its
        // content.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = GridLayoutManager(activity, 2)
        val adapter = RoomRelayListAdapter(R.layout.item_view_room_relay_list, rows)
        adapter.setOnItemClickListener { _, view, pos ->
            val currentTimeMillis = System.currentTimeMillis()
            // Clicks within 1000 ms of the last accepted one are dropped before entering or
            // tracking a room.
            if (currentTimeMillis - lastClickTime >= 1000) {
                lastClickTime = currentTimeMillis
                enterRoom(adapter.data[pos])
                val room = DsspRoom()
                adapter.data[pos]?.ddRid?.let {
                    room.room_id = it
                }
                MiniGameTracker.trackEvent(activity, view, "pto_game", "click", "房间点击", GsonUtils.toJson(room))
            }
        }
        recyclerView.adapter = adapter
        binding?.roomContainer?.addView(view)
    }

    override fun onUserVisibleChanged(isVisibleToUser: Boolean) {
        super.onUserVisibleChanged(isVisibleToUser)
        if (isVisibleToUser) {
            onPause()
        } else {
            onResume()
        }
    }

    override fun onResume() {
        super.onResume()
        // The reload waits 500 ms after resume.
        view?.postDelayed({
            reloadIfNeeded()
        }, 500)
    }

    /**
     * 刚打开过房间时只清除标记，否则重新加载第一页
     */
    fun reloadIfNeeded() {
        // This issues a fresh red-packet request before deciding whether to reload.
        cancelRequests()
        val isOpen: Boolean = CacheMemoryStaticUtils.get("room_frament_open_room", false)
        if (isOpen) {
            // Clearing the flag means only the first resume after opening a room skips the reload;
            // later resumes reload page 1 through loadRooms.
            CacheMemoryStaticUtils.remove("room_frament_open_room")
        } else {
            loadRooms()
        }
    }

    fun enterRoom(rooms: Rows) {
        // With no saved token the user is sent to login and no cache flag is set.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            (activity as BaseActivity).toLogin()
        } else {
            CacheMemoryStaticUtils.put("room_frament_open_room", true)
            activity?.runOnUiThread {
                // gameMode 16 opens the room with mode "16"; every other value uses "2".
                if (rooms.gameMode == 16)
                    (activity as BaseActivity).openRoom(
                        "16",
                        rooms.ddRid
                    )
                else
                    (activity as BaseActivity).openRoom(
                        "2",
                        rooms.ddRid
                    )
            }
            // The position click is tracked only when a section name was supplied.
            sectionName?.let {
                MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), null, "房间位置", "一起玩-游戏TAG-$it", rooms.ddRid)
            }
        }
    }

    /**
     * 标记有红包的房间
     */
    private fun markRedPackets(roomidList: MutableList<String>?) {
        binding?.roomContainer?.let {
            for (view in it.children) {
                val listView = view.findViewById<RecyclerView>(R.id.recycler_view)
                val adapter = listView?.adapter
                if (adapter is RoomRelayListAdapter) {
                    // Rows in the list get the flag set and rows outside it get it cleared, and
                    // only rows whose flag changes are redrawn; a null list clears every flag.
                    adapter.data?.forEachIndexed { index, rows ->
                        if (roomidList != null && roomidList.contains(rows.ddRid) && !rows.isExistsRedPackets) {
                            rows.isExistsRedPackets = true
                            adapter.notifyItemChanged(index)
                        } else if (!(roomidList != null && roomidList.contains(rows.ddRid)) && rows.isExistsRedPackets) {
                            rows.isExistsRedPackets = false
                            adapter.notifyItemChanged(index)

                        }
                    }
                }
            }
        }
    }

    fun cancelRequests() {
        HttpUtil.requestRedPacketRooms(this)
    }

    private fun joinOnlineGame() {
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            (activity as BaseActivity).toLogin()
        } else {
            val bean = GameFloatBallManager.getInstance().getGameFloatBean()
            // The stored game is resumed only when it reports an online game, a status of at least
            // 5 (null counts as 0) and a non-empty room ddRid; otherwise GameManager is asked to
            // check for an online game.
            val hasOnlineGame = (bean != null && bean.onlineGame != null && bean.onlineGame!!.isHasGameOnline) ?: false
            if (hasOnlineGame && (bean!!.onlineGame?.status
                    ?: 0) >= 5 && !TextUtils.isEmpty(bean.onlineRoom?.ddRid)
            ) {
                // A game on Android sends the user to the queue status screen, using mode "16" or
                // "2" as in enterRoom, instead of resuming.
                if (GameFloatBallManager.getInstance().isGameOnAndroid()) {
                    // A null gameMode falls through to mode "2", matching the choice made in
                    // enterRoom.
                    if (bean.onlineGame?.gameMode != null && bean.onlineGame!!.gameMode!!.toInt() == 16)
                        (activity as BaseActivity).goToQueueStatus(
                            "16",
                            bean.onlineRoom?.ddRid
                        )
                    else
                        (activity as BaseActivity).goToQueueStatus(
                            "2",
                            bean.onlineRoom?.ddRid
                        )
                } else {
                    GameManager.getInstance().resumeGame(bean)
                }
            } else {
                activity?.let {
                    // This check runs only while the fragment is attached to an activity.
                    GameManager.getInstance().checkOnlineGame(source = 263)
                }
            }
        }
    }
}
