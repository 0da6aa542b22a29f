/*
 * Shows a paged two-column grid of recommended rooms for the section passed in the launch intent.
 * onDataPrepared sets the title and grid and requests page 1, and showRoomList takes each
 * response: on page 1 it builds a new adapter, and on later pages it appends rows. The adapter's
 * load-more listener increments pageNum and requests again. Pull-to-refresh resets pageNum and
 * tags its request so that end() can stop the spinner.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.room.RoomRelayListAdapter
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.databinding.ActivityOweRecommendRoomBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.SharedPreferenceUtil

class OweRecommendRoomActivity : VbBaseActivity<ActivityOweRecommendRoomBinding>() {

    companion object {
        /**
         * Marks refresh requests so end() can tell them apart from initial and load-more requests,
         * which use id 0.
         */
        const val REQUEST_CODE_ROOM_LIST = 257

        const val TITLE_KEY = "title"
        const val SECTION_KEY = "section_key"

        /**
         * Either extra may be null: a null title shows as empty, and the section is passed to the
         * request unchanged.
         */
        fun start(activity: Activity, title: String?, section: String?) {
            Intent(activity, OweRecommendRoomActivity::class.java).apply {
                putExtra(TITLE_KEY, title)
                putExtra(SECTION_KEY, section)
            }.also { activity.startActivity(it) }
        }
    }

    @JvmField
    var lastClickTime: Long = 0
    @JvmField
    var adapter: RoomRelayListAdapter? = null
    /**
     * A 1-based page index shared by refresh, load-more and showRoomList, which uses it to choose
     * between replacing and appending.
     */
    @JvmField
    var pageNum = 1
    @JvmField
    var pageSize = 20

    override fun onStatusReset() {
        super.onStatusReset()
        binding?.refreshLayout?.setOnRefreshListener { refresh ->
            pageNum = 1
            requestRooms(REQUEST_CODE_ROOM_LIST)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): ActivityOweRecommendRoomBinding {
        return ActivityOweRecommendRoomBinding.inflate(inflater, container, true)
    }

    fun openRoom(room: RoomRelayListBean.Rows) {
        // Without a stored token the user has to log in first
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            toLogin()
        } else {
            enterRoom("2", room.ddRid)
        }
    }

    override fun onDataPrepared() {
        val title = intent.getStringExtra(TITLE_KEY) ?: ""
        initTitleBar(title, true)
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.layoutManager = GridLayoutManager(this, 2)
        requestRooms()
    }

    override fun end(requestId: Int) {
        super.end(requestId)
        if (requestId == REQUEST_CODE_ROOM_LIST) binding?.refreshLayout?.finishRefresh()
    }

    fun requestRooms(requestId: Int = 0) {
        HttpUtil.requestRecommendRooms(this, intent.getStringExtra(SECTION_KEY), pageNum, pageSize, requestId = requestId)
    }

    fun showRoomList(item: ResponseItem<RoomRelayListBean>) {
        if (pageNum == 1) {
            adapter = RoomRelayListAdapter(
                R.layout.item_view_room_relay_list,
                item.data?.rows
            ).apply {
                loadMoreModule?.setOnLoadMoreListener {
                    // totalRows comes from the page-1 response captured here, so with 40 of 40
                    // loaded paging ends, while 20 of 45 requests the next page.
                    if ((adapter?.data?.size
                            ?: 0) >= (item.data?.totalRows ?: 0)
                    ) {
                        adapter?.loadMoreModule?.loadMoreEnd(true)
                    } else {
                        pageNum += 1
                        requestRooms()
                    }
                }

                setOnItemClickListener { adapter, _, position ->
                    val now = System.currentTimeMillis()
                    // Drops taps within 1000 ms of the last accepted one, so taps at 0 and 600 ms
                    // open only one room.
                    if (now - lastClickTime >= 1000) {
                        lastClickTime = now
                        openRoom((adapter as RoomRelayListAdapter).data[position])
                    }
                }


                addFooterView(
                    LayoutInflater.from(this@OweRecommendRoomActivity).inflate(
                        R.layout.footer_view_v3, binding?.recyclerView, false
                    )
                )
            }
            binding?.recyclerView?.adapter = adapter
        } else {
            item.data?.rows?.let { adapter?.addData(it) }
            // Marks the page as loaded so the load-more listener can fire again.
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }
}
