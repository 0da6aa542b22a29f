/*
 * Shows the user's block list page by page and lets them remove entries or open a profile.
 * onDataPrepared sets the title and requests page 1 through HttpUtil.getBlackList, which receives
 * this activity, and responses come back through onDataLoaded. On page 1, onDataLoaded builds the
 * adapter; on later pages it appends rows. pageNum is the shared paging cursor, and the load-more
 * listener increments it before each follow-up request. Removal goes from the adapter's click
 * callback to a confirm popup and then to HttpUtil.removeFromBlackList, while removeItem drops a
 * row from the adapter.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.listener.ClickListener

import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.room.RoomDetailActivityV2
import com.valvavia.sly.android.adapter.BlackListAdapter
import com.valvavia.sly.android.bean.BlackListBean
import com.valvavia.sly.android.databinding.ActivityBlackListBinding
import com.valvavia.sly.android.dialog.CommonPopupV3
import com.valvavia.sly.android.event.ActivityRoomEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem

import com.lxj.xpopup.XPopup

import org.greenrobot.eventbus.EventBus

class BlackListActivity : VbBaseActivity<ActivityBlackListBinding>() {

    /**
     * Page cursor sent with each request; while it is 1, the next onDataLoaded call rebuilds the
     * adapter instead of appending.
     */
    private var pageNum: Int = 1

    /**
     * Null until the first page-1 response, so removeItem and the load-more logic do nothing
     * before then.
     */
    private var adapter: BlackListAdapter? = null

    companion object {

        /**
         * The isFromRoom extra is read back in onBackPressed to decide whether to post a room
         * event.
         */
        fun start(activity: Activity, isFromRoom: Boolean = false) {
            val intent = Intent(activity, BlackListActivity::class.java)
            intent.putExtra("isFromRoom", isFromRoom)
            activity.startActivity(intent)
        }

        fun launch(activity: Activity, isFromRoom: Boolean = false) = start(activity, isFromRoom)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup): ActivityBlackListBinding {
        return ActivityBlackListBinding.inflate(inflater, container, true)
    }

    override fun onStatusReset() {}

    override fun onDataPrepared() {
        initTitleBar(resources.getString(R.string.black_list), true, showLine = true)

        requestBlackList()
    }

    override fun onDataCleared() {
        binding?.b?.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    /**
     * When opened with isFromRoom true, posts an ActivityRoomEvent carrying RoomDetailActivityV2's
     * class on the default EventBus, then lets the normal back handling close the screen.
     */
    override fun onBackPressed() {
        val isFromRoom = intent.getBooleanExtra("isFromRoom", false)
        if (isFromRoom) {
            EventBus.getDefault().post(ActivityRoomEvent(RoomDetailActivityV2::class.java))
        }
        super.onBackPressed()
    }

    /**
     * Routes closeActivity through onBackPressed so the same event posting applies on this path.
     */
    override fun closeActivity() {
        onBackPressed()
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
    }

    /**
     * 发起请求
     */
    internal
    /**
     * Requests page pageNum with a fixed page size of 10; userId defaults to 0 and is passed
     * through unchanged.
     */
    fun requestBlackList(userId: Int = 0) {
        HttpUtil.getBlackList(this, pageNum, 10, userId)
    }

    /**
     * 展示移出黑名单弹窗
     */
    fun showRemoveDialog(blackListBean: BlackListBean.Rows) {
        val commonPopup =
            CommonPopupV3(
                this,
                "移出黑名单",
                "确定要将该用户移出黑名单吗？",
                null,
                "取消",
                "确定"
            )
        commonPopup.setOnMyClickListener(object : ClickListener {

            override fun onClick(v: View?) {
                // Only the button with id btn_ok sends the removal request; any other click does
                // nothing here.
                if (v?.id == R.id.btn_ok) {
                    HttpUtil.removeFromBlackList(
                        this@BlackListActivity,
                        rows = blackListBean
                    )
                }
            }

        })

        XPopup.Builder(this)
            .asCustom(commonPopup)
            .show()
    }

    fun showBlockSuccess() {
        showToast("拉黑成功", 0)
    }

    internal fun removeItem(rows: BlackListBean.Rows?) {
        rows?.let {
            adapter?.removeItem(it)
        }
    }

    fun onDataLoaded(item: ResponseItem<BlackListBean>?) {
        if (pageNum == 1) {
            // On page 1 the adapter is replaced by one built from this response's rows, so earlier
            // data and listeners are discarded.
            adapter = BlackListAdapter(R.layout.item_view_user_black_list, item?.data?.rows)
            adapter?.setOnMyClickListener(object : BlackListAdapter.OnMyClickListener2 {
                override fun onClick(blackListBean: BlackListBean.Rows) {
                    showRemoveDialog(blackListBean)
                }
            })
            // position indexes the adapter's current data, which includes rows appended from later
            // pages.
            adapter?.setOnItemClickListener { _, _, position ->
                //跳转到个人主页
                PersonalPageActivity.Launcher.start(
                    this,
                    adapter!!.data[position].blackUserId.toString()
                )
            }
            adapter?.loadMoreModule?.setOnLoadMoreListener {
                // item is the page-1 response captured when this listener was set, so the limit is
                // that first page's totalRows, or Int.MAX_VALUE when it is null, and then only an
                // empty page ends loading. Example: with totalRows 25, sizes 10 and 20 request
                // pages 2 and 3, then 25 meets the limit and loadMoreEnd is called.
                if ((adapter?.data?.size ?: 0) >= (item?.data?.totalRows ?: Int.MAX_VALUE)) {
                    adapter?.loadMoreModule?.loadMoreEnd(true)
                } else {
                    pageNum++
                    requestBlackList()
                }
            }

            val view =
                createEmptyView(
                    R.mipmap.room_record_empty,
                    "暂无黑名单"
                )
            // The empty view is set only when createEmptyView returns non-null.
            view?.let {
                adapter?.setEmptyView(view)
            }
            binding?.b?.adapter = adapter
        } else {
            val rows = item?.data?.rows
            // A null or empty later page ends loading even when totalRows would allow more.
            if (rows.isNullOrEmpty()) {
                adapter?.loadMoreModule?.loadMoreEnd(true)
            } else {
                adapter?.addData(rows)
                adapter?.loadMoreModule?.loadMoreComplete()
            }
        }
    }
}
