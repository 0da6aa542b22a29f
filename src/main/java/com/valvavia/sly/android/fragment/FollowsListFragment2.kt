/*
 * Shows a paged list of the users someone follows, where tapping a row opens a chat, the avatar
 * opens the profile page, and the follow button either follows back or opens a menu. For another
 * user's page, every load goes out as request 0. For the signed-in user, request 1 pages the
 * special follows, and once they are used up it hands over to request 2, which pages all follows
 * under their own header. Every response first waits for UserProfileUtil to fetch the row
 * profiles, then updates the adapter and installs the next load-more listener. fansPage,
 * followPage and cachedRows carry the paging state between these steps, and reload resets the page
 * counters.
 */
package com.valvavia.sly.android.fragment

import com.chad.library.adapter.base.listener.OnItemChildClickListener
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.im.P2PChatActivity
import com.valvavia.sly.android.adapter.FollowsListAdapter
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.RoomFollowFanListBean
import com.valvavia.sly.android.bean.nimmessage.P2PUserInfo
import com.valvavia.sly.android.dialog.IMPopup
import com.valvavia.sly.android.databinding.FragmentSearchRecyclerViewBinding
import com.valvavia.sly.android.db.ProfileVersion
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.fragment.im.ContactsFragment
import com.valvavia.sly.android.fragment.im.IMFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import app.event.ImPopupSwitchEvent
import listener.RoomClickListener
import org.greenrobot.eventbus.EventBus

/**
 * Data source depends on followerId. For another user's page only request 0 runs. For your own
 * page, request 1 loads the special follows section first and then chains request 2 for the
 * section of all follows below it.
 */
class FollowsListFragment2 : IMFragment<FragmentSearchRecyclerViewBinding>() {

    /**
     * newInstance with no targetId leaves followerId out of the arguments, so initView treats the
     * list as the signed-in user's own.
     */
    companion object {
        fun newInstance(targetId: String? = null): FollowsListFragment2 {
            return FollowsListFragment2().apply {
                val bundle = Bundle()

                targetId?.let {
                    bundle.putString("followerId", targetId)
                }
                arguments = bundle
            }
        }
    }

    private var isSelf: Boolean = false
    private var followerId: String? = null
    private var sortType: Int = 0
    private var fansPage: Int = 0
    private var followPage: Int = 0
    private var pageSize: Int = 16
    private var firstLoad: Boolean = true
    private var keyword: String = ""
    private var cachedRows: MutableList<RoomAvatarInfoBean> = mutableListOf()
    var contactsFragment: ContactsFragment? = null

    /**
     * Built lazily on first access, which initListener triggers. By then rowActionListener,
     * declared further down, is already initialized. Keys are item types: 0 is a user row, 1 is
     * the special follows header and 2 is the all follows header.
     */
    private val adapter by lazy {
        val itemTypes = SparseIntArray()
        itemTypes.put(0, R.layout.item_view_follows_list)
        itemTypes.put(1, R.layout.item_view_follow_list_title_special)
        itemTypes.put(2, R.layout.item_view_follow_list_title_default)
        val followsListAdapter = FollowsListAdapter(itemTypes, null)
        followsListAdapter.setOnItemClickListener(object : StBaseAdapter.ItemClickListener() {
            override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val bean = followsListAdapter.data.getOrNull (position)
                bean ?: return
                // Header rows (types 1 and 2) ignore taps, and only user rows open a chat.
                if (bean.itemType == 0) {
                    val info = P2PUserInfo()
                    info.sly_userId = bean.userProfile?.id?.toString() ?: ""
                    info.nickname = bean.userProfile?.displayName
                    info.avatar = bean.userProfile?.avatar
                    info.status = bean.userProfile?.status

                    // When isKeepOnSwitch is set, the chat is requested through an EventBus event
                    // carrying the user id instead of starting P2PChatActivity.
                    if (isKeepOnSwitch) {
                        EventBus.getDefault().post(ImPopupSwitchEvent(IMPopup.Type.P2P, info.sly_userId))
                    } else {
                        P2PChatActivity.start(requireActivity(), info)
                    }
                }
            }
        })
        followsListAdapter.addChildClickViewIds(R.id.avatar, R.id.tv_follow_btn)
        followsListAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when (view.id) {
                    R.id.avatar -> {
                        PersonalPageActivity.start(activity as BaseActivity, followsListAdapter.data[position].followerId.toString())
                    }
                    R.id.tv_follow_btn -> {
                        val dataBean = followsListAdapter.data[position]
                        // Relation 0 or 1 sends a follow through HttpUtil.saveRoomFollow, and any
                        // other relation opens the item menu. Both do nothing while
                        // contactsFragment is null.
                        if (dataBean.relation == 0 || dataBean.relation == 1) {
                            contactsFragment?.let { HttpUtil.saveRoomFollow(it, 1, dataBean.followerId.toString(), 1) }
                        } else {
                            contactsFragment?.showItemMenu(dataBean)
                        }
                    }
                }
            }
        })
        followsListAdapter.setOnMyClickListener(rowActionListener)
        followsListAdapter
    }

    /**
     * A room id takes priority: the row's display name and id are saved to preferences before
     * entering the room. Without a room, a positive gameId opens the game detail page, and
     * otherwise nothing happens.
     */
    private val rowActionListener = object : RoomClickListener {
        override fun onRoomClick(dataBean: RoomAvatarInfoBean) {
            if (!TextUtils.isEmpty(dataBean.ddRid)) {
                SharedPreferenceUtil.setFollowsNickNameCurrent(dataBean.userProfile?.displayName)
                SharedPreferenceUtil.setFollowsIdCurrent(dataBean.followerId.toString())
                (activity as BaseActivity).enterRoom("2", dataBean.ddRid)
            } else if (dataBean.gameId > 0) {
                GameDetailActivity.start(activity as BaseActivity, dataBean.gameId)
            }
        }
    }

    override fun initData() {
        super.initData()
        // Pull to refresh and every search text change both restart from page 1. The keyword is
        // stored first so the new requests carry it.
        binding?.refreshLayout?.setOnRefreshListener {
            reload()
        }
        binding?.searchView?.let {
            it.darkMode = true
            it.doAfterTextChanged = {text ->
                keyword = text
                reload()
            }
        }
    }

    /**
     * cachedRows is not cleared here. It is emptied when the next request 1 response arrives.
     */
    fun reload(){
        followPage = 0
        fansPage = 0
        // No-op until a page of data arrives and installs the real listener
        adapter.loadMoreModule.setOnLoadMoreListener {
        }
        // Request 1 is sent even for another user's page, where requestData turns it into request
        // 0.
        requestData(1)
    }

    /**
     * Called at the end of every request, whatever its id, so the refresh spinner always stops.
     */
    override fun end(requestId: Int) {
        super.end(requestId)

        binding?.refreshLayout?.finishRefresh()
    }

    override fun initView() {
        followerId = arguments?.getString("followerId")
        // Without a followerId the page counts as the user's own, and with one it does only when
        // it matches the current user's uid.
        isSelf = if (!TextUtils.isEmpty(followerId)!!) {
            followerId == AppUtil.getCurrentUser()?.uid.toString()
        } else {
            true
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean,
    ): FragmentSearchRecyclerViewBinding {
        return FragmentSearchRecyclerViewBinding.inflate(inflater, container, attachToRoot)
    }

    override fun initListener() {
        // The recyclerView's adapter reads the lazy adapter property, which builds it here on
        // first use.
        setTag("FollowsListFragment2")

        binding?.recyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@FollowsListFragment2.adapter
        }
    }

    /**
     * showTips picks which of the two texts shows. updateData passes true only for another user's
     * page whose response errcode is not 0.
     */
    private fun showEmptyView(showTips: Boolean = false) {
        (activity as? BaseActivity)?.let { act ->
            act.createEmptyView(com.valvavia.sly.android.R.mipmap.follows_fans_no_data, if (showTips) {
                "记录未公开，无法查看哦~"
            } else {
                "暂未关注他人"
            })?.let { adapter.setEmptyView(it) }
        }
    }

    override fun <T : Any?> updateData(response: ResponseItem<T>?, requestCode: Int) {
        super.updateData(response, requestCode)
        // A response whose data is not a RoomFollowFanListBean gives null, and the steps below
        // then work with empty or null rows.
        val bean = response?.data as? RoomFollowFanListBean
        // Any empty search view shown before is hidden up front, and request 2 may show it again
        // further down.
        binding?.emptyStub?.visibility = View.GONE
        binding?.recyclerView?.visibility = View.VISIBLE
        val ids = bean?.rows?.map { row -> row.followerId }?.toMutableList() ?: mutableListOf()
        // All list changes happen inside this callback, after the profiles of the page's
        // followerIds are fetched, so rows are shown with profile data loaded.
        UserProfileUtil.instance.fetchProfiles(ids, forceRefresh = false, forceUpgrade = true, version = ProfileVersion.ALL){ _ ->
            when(requestCode) {
                0 -> {
                    // On another user's page, rows whose profile is not valid are dropped, and on
                    // the user's own page all rows stay.
                    val rowsNew = bean?.rows?.filter { isSelf || it.userProfile?.valid == true }?.toMutableList()
                    if (followPage == 1) {
                        adapter.roomEnabled = isSelf
                        adapter.setList(rowsNew)
                        // The listener closes over this first page's totalRows. Example with
                        // pageSize 16 and totalRows 20: after page 1, 16 < 20 requests page 2, and
                        // after page 2, 32 >= 20 ends loading.
                        adapter.loadMoreModule.setOnLoadMoreListener {
                            if (followPage * pageSize >= (bean?.totalRows ?: 0)) adapter.loadMoreModule.loadMoreEnd(true) else requestData(0)
                        }
                    } else {
                        rowsNew?.let { adapter.addData(it) }
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                }
                1 -> {
                    // Cleared on every special page, so only the final snapshot taken at the
                    // hand-over feeds the follows first page.
                    cachedRows.clear()
                    if (fansPage == 1) {
                        // A type 1 header row goes in front only when there are special follows, so
                        // an empty special section shows no header.
                        bean?.rows?.apply { if (this.size > 0) this.add(0, RoomAvatarInfoBean(1)) }
                        adapter.setList(bean?.rows)
                        // Example with pageSize 16: totalRows 40 keeps paging special follows until
                        // page 3, where 48 > 40 hands over to the follows list. A total of 16 or less
                        // switches straight away.
                        if ((bean?.totalRows ?: 0) > pageSize) {
                            adapter.loadMoreModule.setOnLoadMoreListener {
                                if (fansPage * pageSize <= (bean?.totalRows ?: 0)) requestData(1)
                            }
                        } else {
                            cachedRows.addAll(adapter.data)
                            requestData(2)
                        }
                    } else {
                        // Later special pages go in front of the type 2 follows header if one
                        // exists, otherwise at the end.
                        var index = adapter.data.indexOfFirst { row -> row.itemType == 2 }
                        index = if (index >= 0) index else adapter.data.size
                        // Index 0 only occurs when the list is empty or a header sits first, and
                        // then the rows are appended instead.
                        bean?.rows?.let { if (index > 0) { adapter.addData(index, it) } else {adapter.addData(it)} }
                        adapter.loadMoreModule.loadMoreComplete()
                        // Example with pageSize 16 and totalRows 40: page 2 gives 32, so paging
                        // stays on special follows. Page 3 gives 48 > 40, so the whole list,
                        // header and all special rows, is cached and request 2 starts.
                        if (fansPage * pageSize > (bean?.totalRows ?: 0)) {
                            cachedRows.addAll(adapter.data)
                            requestData(2)
                        }
                    }
                }
                2 -> {
                    if (followPage == 1) {
                        bean?.rows?.apply {
                            if (isNotEmpty()) {
                                add(0, RoomAvatarInfoBean(2))
                                // The first follows page replaces the whole list with the cached
                                // special rows plus the type 2 header and the follows. This is also
                                // how reloadWithSort keeps the special section. An empty first page
                                // leaves the list as it is.
                                val tmp = mutableListOf<RoomAvatarInfoBean>()
                                tmp.addAll(cachedRows)
                                tmp.addAll(this)
                                adapter.setList(tmp)
                                if ((bean?.totalRows ?: 0) > pageSize) {
                                    adapter.loadMoreModule.setOnLoadMoreListener {
                                        if (followPage * pageSize >= (bean?.totalRows ?: 0)) adapter.loadMoreModule.loadMoreEnd(true) else requestData(2)
                                    }
                                } else {
                                    adapter.loadMoreModule.loadMoreEnd(true)
                                }
                            }
                        }
                    } else {
                        // Later follows pages are appended at the end, below the special section.
                        bean?.rows?.let { adapter.addData(it) }
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                    // Covers an empty first follows page, which the block above skips, so
                    // load-more still ends.
                    if (followPage == 1 && bean?.rows.isNullOrEmpty()) {
                        adapter.loadMoreModule.loadMoreEnd(true)
                    }
                    // Only a search with no matching rows at all swaps the list for the empty
                    // stub. Without a keyword, the adapter's empty view is used instead.
                    if (keyword.isNotEmpty() && adapter.data.isEmpty()) {
                        binding?.emptyStub?.visibility = View.VISIBLE
                        binding?.recyclerView?.visibility = View.GONE
                    }
                }
            }
            // The search box is only ever revealed here, for the user's own non-empty list, and it
            // is never hidden again.
            binding?.searchView?.also {
                if (it.visibility == View.GONE && isSelf && adapter.data.isNotEmpty()) {
                    it.visibility = View.VISIBLE
                }
            }
            val noData = !isSelf && response?.errcode != 0
            showEmptyView(noData)
        }
    }

    override fun error(t: Throwable?, requestId: Int) {
        // Errors from request 0 are not passed to the base class, and every other request id is.
        if (requestId != 0) {
            super.error(t, requestId)
        }
    }

    /**
     * The new sortType is stored before any request, so both the full reload and the follows-only
     * request use it.
     */
    fun reloadWithSort(sortType: Int) {
        this.sortType = sortType
        // Until the special section is cached everything reloads. After that only the follows
        // section is reset and re-requested. fansPage and cachedRows are kept.
        if (cachedRows.isEmpty()) {
            reload()
            return
        }
        followPage = 0
        adapter.loadMoreModule.setOnLoadMoreListener {
        }
        requestData(2)
    }

    override fun requestData(requestId: Int) {
        super.requestData(requestId)
        // Without a stored token, no request is sent at all.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            if (!TextUtils.isEmpty(followerId) && followerId != AppUtil.getCurrentUser()?.uid.toString()) {
                // For another user, the requestId is ignored, and each call fetches that user's
                // next follows page as request 0.
                HttpUtil.getFollowerFollowList(this, 0, ++followPage, pageSize, 1, followerId)
            } else {
                // requestId is a bit mask: bit 1 fetches the special follows as request 1 and
                // bit 2 fetches all follows as request 2. Page counters are pre-incremented, so
                // after reload resets them to 0 the first request is page 1.
                if (requestId and 1 == 1) {
                    HttpUtil.getRoomFollowFanList(this, 1, ++fansPage, pageSize, "1", sortType, keyword)
                }
                if (requestId and 2 == 2) {
                    HttpUtil.getRoomFollowFanList(this, 2, ++followPage, pageSize, "2", sortType, keyword)
                }
            }
        }
    }

    /**
     * 更新关注列表数据
     */
    fun updateRelation(roomId: Long, follow: Boolean) {
        // Only the first row whose followerId matches is updated.
        val index = adapter.data.indexOfFirst { it.followerId == roomId }
        if (index != -1) {
            val bean: RoomAvatarInfoBean = adapter.data[index]
            // Following changes relation 1 to 3 and any other value to 2. Unfollowing changes
            // relation 2 to 0 and any other value to 1, and it also sets type back to 0.
            if (follow) {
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
            adapter.notifyItemChanged(index)
        } else {
            // A user not in the loaded rows causes a full reload, so the list picks up the change
            // from the server.
            reload()
        }
    }

    /**
     * 更新备注
     */
    fun updateRemark(roomId: Long, remark: String) {
        val index = adapter.data.indexOfFirst { it.followerId == roomId }
        if (index != -1) {
            val bean: RoomAvatarInfoBean = adapter.data[index]
            bean.remark = remark
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Unlike updateRelation, every row with a matching followerId is updated. top sets type 1 and
     * otherwise type 0, and nothing reloads when no row matches.
     */
    fun updateType(roomId: Long, top: Boolean) {
        adapter.let {
            it.data.forEachIndexed { index, roomAvatarInfoBean ->
                if (roomId == roomAvatarInfoBean.followerId) {
                    val bean: RoomAvatarInfoBean = it.data[index]
                    if (top) {
                        bean.type = 1
                    } else {
                        bean.type = 0
                    }
                    it.notifyItemChanged(index)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // firstLoad makes only the first resume load data. Later refreshes come from pull to
        // refresh, search, sorting or the update methods.
        if (firstLoad) {
            reload()
            firstLoad = false
        }
    }
}
