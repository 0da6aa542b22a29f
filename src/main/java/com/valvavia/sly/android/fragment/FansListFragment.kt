/*
 * Shows a paged, searchable list of fans for the current user or for the user whose id is passed
 * in the arguments, inside an IM screen. reloadData resets to page 1 and sends the list request,
 * and onFansListLoaded takes the response. It fetches the profiles of the listed users, then
 * either builds a fresh FollowsListAdapter for page 1 or appends rows for later pages. Search
 * text, filter type and pull-to-refresh all go through reloadData, and the first onResume starts
 * the first load. The public update methods patch rows in place after follow, remark or type
 * changes made elsewhere.
 */
package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.im.P2PChatActivity
import com.valvavia.sly.android.adapter.FollowsListAdapter
import com.valvavia.sly.android.bean.RoomFollowFanListBean
import com.valvavia.sly.android.bean.nimmessage.P2PUserInfo
import com.valvavia.sly.android.databinding.FragmentSearchRecyclerViewBinding
import com.valvavia.sly.android.db.ProfileVersion
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.dialog.IMPopup
import com.valvavia.sly.android.fragment.im.ContactsFragment
import com.valvavia.sly.android.fragment.im.IMFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import app.event.ImPopupSwitchEvent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.EventBus

class FansListFragment : IMFragment<FragmentSearchRecyclerViewBinding>() {

    /**
     * 好友列表
     */
    var contactsFragment: ContactsFragment? = null

    // 查看的用户id
    private var followerId: String? = null

    //查询类型
    private var filterType = 0
    /**
     * Replaced with a new instance on every first-page load, so listeners and the empty view are
     * set again each time.
     */
    private var adapter: FollowsListAdapter? = null
    /**
     * Time of the last accepted item click, used to ignore clicks that come within 1000 ms.
     */
    private var lastClickTime = 0L

    //是否是自己的粉丝列表
    private var ownProfile = false

    //是否正在搜索
    private var searchActive = false

    /**
     * The page the next response belongs to. Page 1 rebuilds the list and any higher page appends
     * to it.
     */
    private var pageNo = 1

    private var pageSize: Int = 20

    /**
     * Makes sure the first load and the statistics request run only on the first onResume.
     */
    private var firstResume = true

    //搜索关键词
    private var searchKeyword = ""

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ) = FragmentSearchRecyclerViewBinding.inflate(inflater, container, attachToParent)

    override fun initView() {

        followerId = arguments?.getString("followerId")

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        // A missing or empty followerId means the list is the current user's own. Otherwise it
        // compares with the current uid as a string.
        ownProfile = if (!TextUtils.isEmpty(followerId)) {
            followerId == AppUtil.getCurrentUser()?.uid.toString()
        } else {
            true
        }
    }

    override fun initData() {
        super.initData()
        binding?.refreshLayout?.setOnRefreshListener(::onRefresh)

        binding?.searchView?.darkMode = true
        // Each text change reloads from page 1. Clearing the text turns search mode off, so empty
        // results fall back to the adapter's empty view and not the stub.
        binding?.searchView?.doAfterTextChanged = {
            searchKeyword = it
            //退出搜索
            searchActive = it.isNotEmpty()
            reloadData()
        }
    }

    private fun onRefresh(it: RefreshLayout) {
        reloadData()
    }

    // 设置筛选类型
    fun setFilterType(type: Int) {
        this.filterType = type
        reloadData()
    }

    // 刷新请求第一页数据
    fun reloadData() {
        pageNo = 1
        // Puts a no-op listener in place of the previous page-1 listener, so a scroll cannot page
        // on stale totals until the new first page installs its own.
        adapter?.loadMoreModule?.setOnLoadMoreListener { }
        requestFansList()
    }

    // 请求结束
    override fun end(requestId: Int) {
        super.end(requestId)
        // Runs after every request, not only the list request, and stops the pull-to-refresh
        // animation.
        binding?.refreshLayout?.finishRefresh()
    }

    // 请求粉丝成员数据
    private fun requestFansList() {
        // Without a stored token no request is sent and the list keeps its current state.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken()))
            return

        // Sends the request with id 0, the id that error() leaves unreported.
        HttpUtil.queryFollowList(
            this, 0, pageNo, pageSize, 2, followerId, keyWord = searchKeyword, filterType
        )
    }

    fun onFansListLoaded(item: ResponseItem<RoomFollowFanListBean>?) {
        // In search mode an empty result shows the empty stub and hides the list. Outside search,
        // an empty page 1 still builds an adapter and shows its empty view.
        if (searchActive) {
            val list = item?.data?.rows
            if (list.isNullOrEmpty()) {
                binding?.emptyStub?.visibility = View.VISIBLE
                binding?.recyclerView?.visibility = View.GONE
                return
            }
        }
        binding?.emptyStub?.visibility = View.GONE
        binding?.recyclerView?.visibility = View.VISIBLE

        // Collects the follower ids of the rows, or an empty list when there are none, and
        // force-refreshes their profiles before the list is drawn.
        val array = item?.data?.rows?.map {
            it.followerId
        }?.toMutableList() ?: ArrayList()

        // 先拉取用户资料，再刷新列表
        UserProfileUtil.getInstance()
            .fetchProfiles(array, forceRefresh = true, version = ProfileVersion.ALL) {
                // Reads pageNo at the moment the profile callback runs to decide between
                // rebuilding and appending.
                val pageNo = pageNo
                if (pageNo == 1) {
                    // On your own list every row is kept. On someone else's list only rows whose
                    // userProfile is valid stay.
                    val list = item?.data?.rows?.filter {
                        ownProfile || it.userProfile?.valid == true
                    }?.toMutableList()
                    adapter =
                        FollowsListAdapter(R.layout.item_view_fans_list, list)
                    adapter!!.roomEnabled = ownProfile

                    // Paging is enabled only when totalRows exceeds pageSize. For example,
                    // totalRows 20 with pageSize 20 sets no load-more listener.
                    if ((item?.data?.totalRows ?: 0) > pageSize) {
                        adapter?.loadMoreModule?.setOnLoadMoreListener {
                            onLoadMore(item)
                        }
                    }
                    adapter?.setOnItemClickListener { adapter, view, position ->
                        onItemClick(adapter, view, position)
                    }

                    adapter?.addChildClickViewIds(R.id.avatar, R.id.tv_follow_btn)
                    adapter?.setOnItemChildClickListener { adapter, view, position ->
                        onItemChildClick(adapter, view, position)
                    }

                    val activity = activity
                    if (activity is BaseActivity) {
                        val resId = R.mipmap.follows_fans_no_data
                        // Another user's list shows the "no followers" text when errcode is 0 and
                        // the "records not public" text otherwise. Your own list always gets the
                        // first text.
                        val text = if (!ownProfile) {
                            if (item?.errcode == 0) {
                                "暂无他人关注"
                            } else {
                                "记录未公开，无法查看哦~"
                            }
                        } else {
                            "暂无他人关注"
                        }
                        val help = activity.createEmptyView(resId, text)
                        help?.let { adapter?.setEmptyView(help) }
                    }
                    binding?.recyclerView?.adapter = adapter
                } else {
                    val list = item?.data?.rows?.filter {
                        ownProfile || it.userProfile?.valid == true
                    }
                    list?.let { adapter?.addData(it) }
                    adapter?.loadMoreModule?.loadMoreComplete()
                }

                // Shows the search view on your own list once the adapter has data. Nothing here
                // hides it again.
                if (binding?.searchView?.visibility == View.GONE && ownProfile) {
                    if (!adapter?.data.isNullOrEmpty()) {
                        binding?.searchView?.visibility = View.VISIBLE
                    }
                }
            }
    }

    fun updateFollowRelation(uid: Long, isFollow: Boolean) {
        // Applies a follow or unfollow to the matching row. Following moves relation 1 to 3 and
        // anything else to 2. Unfollowing clears type and moves relation 2 to 0 and anything else
        // to 1. A uid not in the list causes a full reload.
        val index = adapter?.data?.indexOfFirst { it.followerId == uid } ?: -1

        if (index != -1) {
            val bean = adapter?.data?.get(index)
            if (bean != null) {
                if (isFollow) {
                    if (bean.relation == 1) {
                        bean.relation = 3
                    } else {
                        bean.relation = 2
                    }
                } else {
                    bean.type = 0
                    if (bean.relation == 2) {
                        bean.relation = 0
                    } else {
                        bean.relation = 1
                    }
                }

                adapter?.notifyItemChanged(index)
            }
        } else {
            reloadData()
        }
    }

    fun updateRemark(uid: Long, remarkText: String) {
        // Sets the remark on the first row with this follower id and redraws that row.
        val index = adapter?.data?.indexOfFirst { it.followerId == uid }
        if (index != -1) {
            adapter?.data?.get(index!!)?.remark = remarkText
            adapter?.notifyItemChanged(index!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume loads data, so returning to the fragment keeps the current list
        // and page.
        if (firstResume) {
            reloadData()
            requestStatistics()
            firstResume = false
        }

    }

    fun updateUserType(uid: Long, isType: Boolean) {
        // Sets type to 1 or 0 on every row whose follower id matches and redraws each of them.
        adapter?.data?.forEachIndexed { index, roomAvatarInfoBean ->
            if (uid == roomAvatarInfoBean.followerId) {
                roomAvatarInfoBean.type = if (isType) 1 else 0
                adapter?.notifyItemChanged(index)
            }
        }
    }

    private fun onLoadMore(item: ResponseItem<RoomFollowFanListBean>?) {
        val value = pageNo
        // Uses totalRows from the first-page response captured in the listener. With totalRows 45
        // and pageSize 20: page 1 gives 20 < 45, so page 2 is requested; 40 < 45 requests page 3;
        // 60 >= 45 ends loading.
        if (value * pageSize >= (item?.data?.totalRows ?: 0)) {
            adapter?.loadMoreModule?.loadMoreEnd(true)
        } else {
            // Advances pageNo before requesting, so the response falls into the append branch of
            // onFansListLoaded.
            pageNo += 1
            requestFansList()
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // 防止重复点击
        val currentTimeMillis = System.currentTimeMillis()
        // For example, clicks at 5000 ms and 5600 ms: the second is dropped, and lastClickTime
        // stays at 5000.
        if ((currentTimeMillis - lastClickTime) < 1000) {
            return
        }
        lastClickTime = currentTimeMillis
        var item = (this.adapter as FollowsListAdapter).data[position]
        var user = P2PUserInfo()

        user.sly_userId = item.userProfile?.id!!.toString()
        user.nickname = item.userProfile?.displayName
        user.avatar = item.userProfile?.avatar
        user.status = item.userProfile?.status
        // With isKeepOnSwitch set, posts an event to switch the IM popup to this user's P2P chat.
        // Otherwise it opens the chat activity.
        if (isKeepOnSwitch) {
            EventBus.getDefault().post(ImPopupSwitchEvent(IMPopup.Type.P2P, user.sly_userId))
        } else {
            P2PChatActivity.start(requireActivity(), user)
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.avatar -> {
                PersonalPageActivity.start(
                    activity as BaseActivity, (this.adapter as FollowsListAdapter).data[position].followerId.toString()
                )
            }
            R.id.tv_follow_btn -> {
                val item = this.adapter?.getItem(position)
                item?.let {
                    // Relations 0 and 1 send a follow request through contactsFragment. Any other
                    // relation opens its item menu. Both do nothing when contactsFragment is null.
                    if (item.relation == 0 || item.relation == 1) {
                        contactsFragment?.let {
                            HttpUtil.followUser(
                                it, 1, item.followerId.toString(), 1
                            )
                        }
                    } else {
                        contactsFragment?.showItemMenu(it)
                    }
                }
            }
        }
    }

    fun requestStatistics() {
        HttpUtil.queryFollowCount(this, 1)
    }

    /**
     * Puts followerId in the arguments only when it is non-null. Without it, initView treats the
     * list as the current user's own.
     */
    companion object FansListFactory {

        fun newInstance(followerId: String? = null): FansListFragment {
            val fragment = FansListFragment()
            val bundle = Bundle()
            followerId?.let {
                bundle.putString("followerId", it)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    // 粉丝列表请求的错误不提示
    override fun error(t: Throwable?, requestId: Int) {
        // Errors from the list request are not passed on. All other request ids go to the base
        // handler.
        if (requestId != 0) {
            super.error(t, requestId)
        }
    }
}
