/*
 * Shows a searchable, paged list of room users in a side or bottom drawer, and when one is tapped
 * it sends an invite for seat mTargetLoc and closes. onCreate wires the search view,
 * pull-to-refresh and the list, then loads the first page. requestData fetches ten rows per page,
 * and updateData either replaces the list (page 1) or appends to it, dropping anyone in
 * mMikeUserIds. pageIndex is shared by search, refresh and load-more; each resets or advances it,
 * and requestData pre-increments it before sending. A reply with requestCode 1 is treated as the
 * invite result and only shows a toast.
 */
package com.valvavia.sly.android.dialog.room

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.room.RaceRoomActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.room.UserListAdapter
import com.valvavia.sly.android.bean.room.RoomBlackListBean
import com.valvavia.sly.android.dialog.BaseRoomListPopup
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.ToastUtil
import com.valvavia.sly.android.util.ViewUtils
import com.valvavia.sly.android.view.SearchUserView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 邀请用户参赛或成为裁判
 */
class RoomRaceAllocationPopup(
    hostActivity: RaceRoomActivity,
    roomId: String
) : BaseRoomListPopup(hostActivity, 5, roomId), LoadingRequestListener {

    /**
     * Last page requested; 0 means nothing is loaded yet, so the pre-increment in requestData asks
     * for page 1.
     */
    private var pageIndex = 0
    private var refreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var keyword = ""
    /**
     * 1 titles the popup as a race invite and any other value as a referee invite; the user-list
     * request does not read it.
     */
    var mType = 1
    var mTargetLoc = -1
    /**
     * User ids hidden from every page of results; it only affects pages whose replies arrive after
     * it is set.
     */
    var mMikeUserIds: Set<Long> = mutableSetOf()
    var mRoomSerial: String = ""
    /**
     * Built on first use in onCreate; taps go to AllocationItemClickListener, which holds this
     * popup so it can send the invite and dismiss it.
     */
    private val mAdapter: UserListAdapter by lazy {
        val userListAdapter = UserListAdapter(
            R.layout.item_view_race_user_list,
            null,
            mRoomHostId
        )
        val view = LayoutInflater.from(hostActivity)
            .inflate(R.layout.view_search_empty_dark, null)
        userListAdapter.setEmptyView(view)
        userListAdapter.setOnItemClickListener(
            AllocationItemClickListener(this)
        )
        userListAdapter
    }

    override fun addInnerContent() {
        super.addInnerContent()
        // In bottom mode the drawer is 498dp tall and full width; otherwise it is a full-height
        // strip ViewUtils.minSize wide.
        findViewById<View>(R.id.drawerContentContainer)?.run {
            val layoutParams = layoutParams
            layoutParams?.run {
                run {
                    if (BaseRoomListPopup.isBottomMode()) {
                        height = SizeUtils.dp2px(498F)
                        width = LinearLayout.LayoutParams.MATCH_PARENT
                    } else {
                        height = LinearLayout.LayoutParams.MATCH_PARENT
                        width = ViewUtils.minSize
                    }
                }
            }
        }
    }

    override fun beforeDismiss() {
        super.beforeDismiss()
        // The search field may still hold focus, so the soft keyboard is closed before the popup
        // leaves.
        KeyboardUtils.hideSoftInput(hostWindow)
    }

    override fun end(requestCode: Int) {
        super<LoadingRequestListener>.end(requestCode)
        // Stops the pull-to-refresh spinner once a request ends.
        refreshLayout?.finishRefresh()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.title)?.run {
            text = "邀请Ta" + if (1 == mType) "参赛" else "成为裁判"
        }
        findViewById<SearchUserView>(R.id.search_view)?.run {
            visibility = View.VISIBLE
            darkMode = true
            // A new keyword restarts at page 1. The load-more listener is cleared so scrolling
            // cannot fetch with the old total until the first page's reply installs a new
            // listener.
            doAfterTextChanged = {
                keyword = it
                pageIndex = 0
                recyclerView?.run {
                    (adapter as? UserListAdapter)?.loadMoreModule?.setOnLoadMoreListener(null)
                }
                requestData()
            }
        }
        refreshLayout = findViewById(R.id.swipeRefreshLayout)
        refreshLayout?.setOnRefreshListener {
            onRefresh(it)
        }
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(mHostActivity)
            adapter = mAdapter
        }
        requestData()
    }

    override fun requestData(requestCode: Int) {
        super<LoadingRequestListener>.requestData(requestCode)
        // Page size 10 here must match the 10 used by the end check in onLoadMore.
        HttpUtil.getRoomUserList(
            this,
            mRoomId,
            ++pageIndex,
            10,
            type = 1,
            keyword = keyword
        )
    }

    override fun <T> updateData(item: ResponseItem<T>?, requestCode: Int) {
        super<LoadingRequestListener>.updateData(item, requestCode)
        if (1 == requestCode) {
            if (item?.isSuccess == true) {
                ToastUtil.showSuccessTip("已发送邀请")
            } else {
                ToastUtil.showUnusualTip(item?.message)
            }
        } else {
            val data = item?.data as? RoomBlackListBean
            // Page 1 replaces the list and binds load-more to this reply's totalRows, which all
            // later pages reuse.
            if (1 == pageIndex) {
                mAdapter.setList(data?.rows?.filter {
                    it.userId !in mMikeUserIds
                })
                mAdapter.loadMoreModule.setOnLoadMoreListener {
                    onLoadMore(data)
                }
            } else {
                // Later pages append after filtering, so a page may add fewer than ten rows while
                // totalRows still counts the hidden ones.
                mAdapter.loadMoreModule.loadMoreComplete()
                data?.rows?.let {
                    val filterList = it.filter {
                        it.userId !in mMikeUserIds
                    }
                    mAdapter.addData(filterList)
                }
            }
        }
    }

    private fun onRefresh(it: RefreshLayout) {
        pageIndex = 0
        requestData()
    }

    private fun onLoadMore(data: RoomBlackListBean?) {
        // Example: with totalRows 25, after page 2 the check is 20 < 25, so page 3 is requested;
        // after page 3 it is 30 >= 25, which ends loading. A null bean counts as 0 rows and ends
        // at once.
        if (pageIndex * 10 >= (data?.totalRows ?: 0)) {
            mAdapter.loadMoreModule.loadMoreEnd(true)
            return
        }
        requestData()
    }

    class AllocationItemClickListener(private val popup: RoomRaceAllocationPopup) : StBaseAdapter.ItemClickListener() {
        /**
         * Ignores taps on positions with no user row; otherwise it invites that user to mTargetLoc
         * in mRoomSerial, and the reply reaches updateData because the popup is passed as the
         * listener.
         */
        override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
            ((adapter.getItemOrNull(i) as? RoomBlackListBean.Rows) ?: return).let { user ->
                HttpUtil.inviteRaceUser(
                    popup,
                    popup.mRoomSerial,
                    user.userId.toString(),
                    popup.mTargetLoc.toString(),
                    1
                )
            }
            // Runs even when the tap found no user, so any tap closes the popup without waiting
            // for the invite reply.
            popup.onDismiss2()
        }
    }

    fun showDialog(onShow: XPopupCallback? = null): RoomRaceAllocationPopup = apply {
        XPopup.Builder(mHostActivity)
            .setPopupCallback(onShow)
            .hasBlurBg(false)
            .shadowBgColor(resources.getColor(R.color.black_60))
            .isLightStatusBar(false)
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int = R.layout.popup_room_race_allocation

    /**
     * Orientation 1 is portrait: 498dp tall, matching the bottom-mode size in addInnerContent;
     * landscape uses ViewUtils.minSize.
     */
    override fun getPopupHeight(): Int = if (1 == resources.configuration.orientation) SizeUtils.dp2px(498F) else ViewUtils.minSize

    override fun getPopupWidth(): Int = if (1 == resources.configuration.orientation) LinearLayout.LayoutParams.MATCH_PARENT else ViewUtils.minSize

    /**
     * These forward to LoadingRequestListener's default implementations.
     */
    override fun isLoadingEnable(i: Int): Boolean = super<LoadingRequestListener>.isLoadingEnable(i)

    override fun start(i: Int) = super<LoadingRequestListener>.start(i)

    override fun error(e: Throwable?, i: Int) = super<LoadingRequestListener>.error(e, i)
}
