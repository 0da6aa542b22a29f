/*
 * Shows recommended relay rooms as a two-column grid card, four rooms at a time, and keeps the
 * list fresh while it stays on screen. requestData resets the paging offset and asks HttpUtil for
 * the list. updateRoomRelayList stores the rows and calls bindAdapter, which takes the next slice
 * of four through getData and hides the card when the slice is empty. The refresh button pages
 * through the cached rows and fetches again once the offset has passed them. A main-looper handler
 * repeats the fetch every two minutes while the card is visible; attaching starts it, detaching
 * stops it, and updateCurrentVis decides how soon the next check runs.
 */
package com.valvavia.sly.android.view.homerecommend

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.room.RoomRelayListAdapter
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.databinding.ComponentRoomRecommendViewBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ViewUtils
import com.valvavia.sly.android.view.VbFrameLayout
import kotlin.math.roundToInt

class ComponentRoomRecommendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : VbFrameLayout<ComponentRoomRecommendViewBinding>(context, attrs) {

    /**
     * Start index of the next slice getData returns; it grows by 4 on every call and is set back
     * to 0 only by requestData.
     */
    private var offset = 0


    private var rows: MutableList<RoomRelayListBean.Rows>? = null

    /**
     * Leaves the first column alone and shifts every other column right, so items of fixed width
     * sit against the outer edges with the spare width between them.
     */
    private val mItemDecoration by lazy {
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val manager1 = parent.layoutManager
                val gridLayoutManager: GridLayoutManager? = if (manager1 is GridLayoutManager) {
                    manager1
                } else {
                    null
                }
                if (gridLayoutManager == null) {
                    return
                }
                val spanCount = gridLayoutManager.spanCount
                if (spanCount == 1) {
                    return
                }
                val width = parent.measuredWidth - parent.paddingStart - parent.paddingEnd
                // The item width comes from the screen's smaller side, not from the cell, so the
                // cells hold extra slack that the offset below accounts for.
                val itemWidth =  ViewUtils.getMinSize() * 0.45277777f
                val viewWidth =  itemWidth.roundToInt()
                val spanIndex =
                    gridLayoutManager.spanSizeLookup.getSpanIndex(parent.getChildAdapterPosition(view), spanCount)
                if (spanIndex != 0) {
                    // The space is the gap between columns minus the slack already inside a cell.
                    // For example, with width 1000, viewWidth 450 and 2 spans, (1000-900)/1 -
                    // (500-450) = 50, so the second item starts at 550 and ends at 1000.
                    val space = (width - spanCount * viewWidth)/(spanCount - 1) - (width/spanCount - viewWidth)
                    outRect.left = space
                    outRect.right = 0
                }
            }
        }
    }

    private fun getData(): MutableList<RoomRelayListBean.Rows>? {

            var data = rows
            val currentIndex = offset
            val size = 4
            // A null or empty list, or an offset at or past the end, gives null, and bindAdapter
            // then hides the card.
            if (data == null || data.size == 0 || currentIndex >= currentIndex + size || currentIndex >= data.size || currentIndex + size <= 0) {
                data = null
            } else {
                var startIndex = currentIndex
                val endIndex: Int
                if (startIndex < 0) {
                    startIndex = 0
                }
                // The last slice may be short. With 10 rows, offsets 0, 4 and 8 give rows 0-4, 4-8
                // and 8-10, and offset 12 gives null.
                if (currentIndex + size > data.size) {
                    endIndex = data.size
                } else {
                    endIndex = currentIndex + size
                }
                // subList is a view over rows, not a copy, so the adapter shares storage with the
                // cached list.
                data = data.subList(startIndex, endIndex)
            }
            // The offset moves on even when null is returned, so a failed slice still counts as
            // consumed.
            offset += 4
            return data

    }

    override fun initData() {
        showPlaceHolder()
        viewBinding?.refreshButton?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                rotateRefreshIcon()
                // Because * binds tighter than ?:, the limit is rows.size, or 20 when rows is
                // null. With 10 rows and offset 12, a new request is made instead of showing an
                // empty slice.
                if (offset >= (rows?.size?:5 * 4)) {
                    requestData()
                } else {
                    bindAdapter()
                }
            }
        })
        viewBinding?.moreButton?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                ActivityUtils.getTopActivity()?.let {
                    val args = Bundle()
                    args.putString("bundle_tab_name", resources.getString(R.string.tab_relay))
                    MainActivity.start(it, isOpenRelayRoom = true, args = args)
                }
            }
        })

        viewBinding?.recyclerView?.let { recyclerView ->
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
        }
        requestData()
    }

    fun bindAdapter() {
        val data = getData()
        Log.i("VbFrameLayout", "bindAdapter ${data?.size}")
        // GONE takes the card out of layout, and the root is also made INVISIBLE so it stays
        // hidden if the outer visibility is later set back.
        if (data == null || data.isEmpty()) {
            visibility = GONE
            viewBinding?.root?.visibility = View.INVISIBLE
            return
        }
        visibility = VISIBLE
        removePlaceHolder()
        viewBinding?.root?.visibility = VISIBLE
        val recyclerView = viewBinding?.recyclerView ?: return
        // Removing before adding keeps exactly one copy of the decoration, even though bindAdapter
        // runs on every refresh.
        recyclerView.removeItemDecoration(mItemDecoration)
        recyclerView.addItemDecoration(mItemDecoration)
        // The adapter is built once with 2 columns; later pages only swap its data through
        // setNewInstance.
        if (recyclerView.adapter == null) {
            val roomAdapter = RoomRelayListAdapter(R.layout.item_view_component_room_recommend, data, 2)
            roomAdapter.setOnItemClickListener(roomItemClickListener(roomAdapter, this))
            recyclerView.adapter = roomAdapter
        } else {
            (recyclerView.adapter as? RoomRelayListAdapter)?.setNewInstance(data)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachParent: Boolean,
    ): ComponentRoomRecommendViewBinding {
        // mTag is set here so the handler's log lines carry this card's name.
        mTag = "ComponentRoomRecommend"
        return ComponentRoomRecommendViewBinding.inflate(inflater, parent, attachParent)
    }

    fun requestData() {
        // Resetting offset makes the next bindAdapter start from the first four rows, and the
        // timestamp feeds the two-minute check in updateCurrentVis.
        offset = 0
        HttpUtil.getRoomRelayList(this, 1, 1)
        lastRefreshTime = System.currentTimeMillis()
    }

    fun rotateRefreshIcon() {
        // rotation(360f) animates to an absolute angle, so the end action puts the icon back to 0;
        // otherwise a second click would find it already at 360 and not turn.
        viewBinding?.refreshIcon
            ?.also {
                it.animate()
                    .rotation(360f)
                    .setDuration(600)
                    .withEndAction {
                        it.resetRotation()
                    }
                    .start()
            }
    }

    private fun AppCompatImageView.resetRotation() {
        rotation = 0f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching queues the first check after the full interval, using the default delay.
        scheduleVisibilityCheck(true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching drops every pending message, which ends the refresh chain.
        scheduleVisibilityCheck(false)
    }

    private val refreshInterval = 120 * 1000L

    private val visibilityMsg = 0x00010000


    /**
     * When the card becomes visible and two minutes have passed since the last fetch, it checks at
     * once; otherwise it waits a full interval and not the remainder, so a fetch 30 s ago still
     * gives a 120 s delay. When the card is hidden, all checks are cancelled and the delay is
     * ignored.
     */
    override fun updateCurrentVis(vis: Boolean) {
        val delay =
            if (vis) {
                val now = System.currentTimeMillis()
                val diff = now - lastRefreshTime
                if (diff >= refreshInterval) {
                    0L
                } else {
                    refreshInterval
                }
            } else {
                refreshInterval
            }
        scheduleVisibilityCheck(vis, delay)
    }

    private var lastRefreshTime = 0L

    // 动态刷新
    private val mH by lazy {
        VisibilityHandler(this, Looper.getMainLooper())
    }

    // 动态刷新
    internal class VisibilityHandler(
        private val view: ComponentRoomRecommendView,
        looper: Looper,
    ) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            if (msg.what == view.visibilityMsg) { // 清除之前所有的消息
                // Several calls to scheduleVisibilityCheck(true) can queue several messages;
                // clearing them here leaves one chain running.
                removeMessages(view.visibilityMsg)

                val rect = Rect()
                (view.parent as? ViewGroup)?.getHitRect(rect)
                // The check needs the card shown, a non-empty hit rect on the parent, and some
                // part of the card inside its visible rect. If any test fails, nothing is
                // rescheduled until the next attach or visibility change.
                if (view.isShown && !rect.isEmpty && view.getLocalVisibleRect(rect)) {
                    view.lastRefreshTime = System.currentTimeMillis()
                            Log.i(view.mTag, "vis to see see at ${view.lastRefreshTime}")
                    view.requestData()
                    // Each successful check queues the next one two minutes later.
                    view.scheduleVisibilityCheck(true)
                }
            }
        }
    }

    fun scheduleVisibilityCheck(see: Boolean, delay: Long = refreshInterval) {
        if (see) {
            mH.sendEmptyMessageDelayed(visibilityMsg, delay)
        } else {
            // Passing null removes every callback and message on the handler, not just visibility
            // messages.
            mH.removeCallbacksAndMessages(null)
        }
    }

    /**
     * A null response sets rows to null, so bindAdapter hides the card; any exception thrown while
     * binding is logged and the card is left as it was.
     */
    fun updateRoomRelayList(response: ResponseItem<MutableList<RoomRelayListBean.Rows>>?) {
        try {
            rows = response?.data
            bindAdapter()
        } catch (e: Exception) {
            Log.e("VbFrameLayout", "updateRoomRelayListData", e)
        }
    }

    fun setTitle(title: String?) {
        viewBinding?.titleView?.text = title
    }



    /**
     * Opens a room from the grid, and first asks the user to log in when no token is stored.
     */
    class roomItemClickListener(
        private val roomAdapter: RoomRelayListAdapter,
        private val parentView: ComponentRoomRecommendView,
    ) : StBaseAdapter.ItemClickListener() {

        override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Clicks do nothing unless the top activity is a BaseActivity, since the login dialog
            // and room page need it.
            val context = ActivityUtils.getTopActivity() as? BaseActivity ?: return
            //未登录，显示登录弹窗
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                context.showLoginDialog()
                return
            }

            context.runOnUiThread {
                openRoomDetail(context, roomAdapter, position, parentView)
            }
        }

        private fun openRoomDetail(
            context: BaseActivity,
            roomAdapter: RoomRelayListAdapter,
            position: Int,
            parentView: ComponentRoomRecommendView
        ) {
            // The position indexes the adapter's current page of at most four rooms, not the full
            // rows list.
            val bean = roomAdapter.data[position]
            val ddRid = bean.ddRid
            context.openRoomPage("2", ddRid)
            AppUtil.reportDsspTarget(parentView.statisticsCategory, "", ddRid, "room")
            MiniGameTracker.trackClick(context, null, "", "", bean.ddRid)
        }

    }


}
