/*
 * Shows a two-column grid of recommended rooms, four at a time, taken from a list of up to 20 rows
 * fetched over HTTP. loadRooms starts a request and resets the page offset, and roomListResponse
 * stores the returned rows and shows the first page. Each click on the refresh text spins the icon
 * and shows the next four rows, or fetches again once the cached rows are used up.
 * canShowPopupCallback reports whether rows arrived, but only until the first refresh click. A
 * tapped room opens through the top BaseActivity, or sends the user to login when no token is
 * stored.
 */
package com.valvavia.sly.android.view

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.room.RoomRelayListAdapter
import com.valvavia.sly.android.bean.PushConfig
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.databinding.ViewRecommendHotRoomBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ViewUtils
import kotlin.math.roundToInt

class RecommendHotRoomView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    VbFrameLayout<ViewRecommendHotRoomBinding>(context, attributeSet) {

    /**
     * Start index in roomRows of the next page to show; updateRoomList moves it forward by 4 and
     * loadRooms sets it back to 0.
     */
    private var dataOffset = 0

    var gameId: Long? = null

    /**
     * Rows from the last response, kept so refresh clicks can page through them without a new
     * request.
     */
    private var roomRows: List<RoomRelayListBean.Rows>? = null

    /**
     * Kept so a refresh that runs past the cached rows can repeat the request with the same
     * settings.
     */
    private var pushConfig: PushConfig? = null

    /**
     * Set by the first refresh click, after which roomListResponse no longer calls
     * canShowPopupCallback.
     */
    private var popupShown = false
    var canShowPopupCallback : ((Boolean) -> Unit)? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): ViewRecommendHotRoomBinding {
        return ViewRecommendHotRoomBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Runs from initData, so the click handler and the two-column layout manager are in place
     * before any rows are shown.
     */
    private fun setupViews() {
        showPlaceHolder()
        viewBinding?.run {
            refreshText.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    popupShown = true
                    startRotateAnimation()
                    // With no rows this compares against 20; with 10 cached rows, clicks show rows
                    // 4 to 7 and then 8 to 9, and the next click sees offset 12 >= 10 and reloads.
                    if (dataOffset >= (roomRows?.size ?: 20)) {
                        loadRooms(pushConfig)
                    } else {
                        updateRoomList()
                    }
                }
            })
        }
        viewBinding?.recyclerView?.run {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 2)
        }
    }

    /**
     * Asks for 20 rows; a missing config sends 0 and an empty key string.
     */
    fun loadRooms(pushConfig: PushConfig?) {
        this.pushConfig = pushConfig
        dataOffset = 0
        HttpUtil.getRoomRelayList(
            this,
            1,
            gameId,
            pushConfig?.roomRec ?: 0,
            pushConfig?.roomUserSectionKeys ?: "",
            20
        )
    }

    /**
     * The animator rotates to an absolute 360 degrees, so the end action sets rotation back to 0
     * or later clicks would not spin the icon.
     */
    private fun startRotateAnimation() {
        viewBinding?.refreshIcon?.run {
            animate()
                .rotation(360f)
                .setDuration(600)
                .withEndAction { resetRotation(this) }
                .start()
        }
    }

    private fun resetRotation(view: ImageView) {
        view.rotation = 0f
    }

    /**
     * With null data, rows are cleared, the view hides, and the callback gets false.
     */
    fun roomListResponse(response: ResponseItem<List<RoomRelayListBean.Rows>?>?) {
        try {
            roomRows = response?.data
            updateRoomList()
            if (!popupShown) {
                canShowPopupCallback?.invoke(roomRows != null && roomRows!!.isNotEmpty())
            }
        } catch (e: Exception) {

        }
    }

    // Next page of four rooms from the cached list
    private fun getData(): List<RoomRelayListBean.Rows>? {
        val rows = roomRows
        val offsetTo = dataOffset + 4
        if (rows.isNullOrEmpty() || dataOffset >= offsetTo || dataOffset >= rows.size || offsetTo <= 0) {
            return null
        }
        // With 10 rows and offset 8, offsetTo is 12, so this returns subList(8, 10), which holds
        // two rows.
        return rows.subList(
            if (dataOffset < 0) 0 else dataOffset,
            if (offsetTo > rows.size) rows.size else offsetTo
        )
    }

    /**
     * Shows the page from getData and then moves dataOffset forward, so each call shows the next
     * four rows.
     */
    fun updateRoomList() {
        val newData = getData()
        if (newData.isNullOrEmpty()) {
            // Both this view and the bound root are hidden when the page is empty, such as when
            // offset has passed the end of the cached rows.
            this@RecommendHotRoomView.isVisible = false
            viewBinding?.root?.visibility = View.INVISIBLE
        } else {
            this@RecommendHotRoomView.isVisible = true
            removePlaceHolder()
            viewBinding?.root?.visibility = View.VISIBLE
            viewBinding?.recyclerView?.run {
                // Removing first keeps one copy of the shared decoration attached no matter how
                // many times this runs.
                removeItemDecoration(mItemDecoration)
                addItemDecoration(mItemDecoration)
                // The adapter and its click listener are built once; later pages replace its data.
                if (adapter == null) {
                    val wrappedAdapter =
                        RoomRelayListAdapter(R.layout.item_view_component_room_recommend, newData.toMutableList(), 2)
                    wrappedAdapter.setOnItemClickListener(RoomClickListener(wrappedAdapter))
                    adapter = wrappedAdapter
                } else {
                    (adapter as? RoomRelayListAdapter)?.setNewInstance(newData.toMutableList())
                }
            }
        }
        // The offset moves forward even when nothing was shown, so the refresh check in setupViews
        // can see that the rows are used up.
        dataOffset += 4
    }

    private val mItemDecoration: RecyclerView.ItemDecoration by lazy {
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
                val spanCount = layoutManager.spanCount
                if (spanCount == 1) {
                    return
                }
                val position = parent.getChildAdapterPosition(view)
                val fixedLineWidth = parent.measuredWidth - parent.paddingStart - parent.paddingEnd
                // Each item is about 45.3% of ViewUtils.minSize; with minSize 1080 that is 489 px.
                val itemWidth = (ViewUtils.minSize * 0.45277777f).roundToInt()
                val gapWidth = (fixedLineWidth - itemWidth * spanCount) / (spanCount - 1)
                if (layoutManager.spanSizeLookup.getSpanIndex(
                        position,
                        spanCount
                    ) != 0
                ) {
                    // With a 1000 px line and 489 px items, the gap is 22 and each cell is 500
                    // wide, so left is 22 - 11 = 11 px for the second column.
                    outRect.left = gapWidth - (fixedLineWidth / spanCount - itemWidth)
                    outRect.right = 0
                }
            }
        }
    }

    class RoomClickListener(private val roomAdapter: RoomRelayListAdapter) :
        StBaseAdapter.ItemClickListener() {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
            (ActivityUtils.getTopActivity() as? BaseActivity)?.run {
                // With no stored token the user is sent to login and no room is joined.
                if (TextUtils.isEmpty(SharedPreferenceUtil.token)) {
                    toLogin()
                    return
                }
                runOnUiThread {
                    // The room id comes from the adapter row at the clicked position.
                    openRoom(this, roomAdapter, i)
                }
            }
        }

        private fun openRoom(aty: BaseActivity, adapter: RoomRelayListAdapter, i: Int) {
            var rows = adapter.data[i]
            val roomId = rows.ddRid
            aty.joinRoom("2", roomId)
        }

    }

    /**
     * Layout setup happens here, not in the constructor.
     */
    override fun initData() {
        setupViews()
    }

}
