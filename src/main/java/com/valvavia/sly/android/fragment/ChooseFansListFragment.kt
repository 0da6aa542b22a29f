/*
 * Shows a searchable list of the user's fans or friends, and hands row taps and button clicks to a
 * listener set by the host. A load starts on the first resume after the view is created, or on
 * each search text change. requestFollows sends an HTTP request tagged with a new searchId, and
 * the answer comes back through showFollows. showFollows drops invalid users, disables room
 * managers and marks society members. It then fetches profiles and builds or extends the adapter.
 * searchId is the shared guard: an answer whose request code is not the latest is dropped, both
 * when it arrives and again after the profile fetch.
 */
package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import listener.RoomClickListener
import app.listener.CheckUpdateListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.MyBaseActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.adapter.SearchFollowsListAdapter
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.RoomFollowFanListBean
import com.valvavia.sly.android.bean.society.SocietyMember
import com.valvavia.sly.android.databinding.FragmentSearchRecyclerViewBinding
import com.valvavia.sly.android.db.ProfileVersion
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.room.PartyRoomInviteEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChooseFansListFragment : VbBaseFragment<FragmentSearchRecyclerViewBinding>() {
    /**
     * Passed to the adapter as actionTextList only when the adapter is first created; later
     * changes do not reach an existing adapter.
     */
    var selectedIds: List<String>? = null
    private var checkUpdateListener: CheckUpdateListener? = null
    /**
     * Read from the "darkTheme" argument in initView, where 1 clears the list background and puts
     * the search view in dark mode. The value is also copied to the adapter's listStyle.
     */
    var darkTheme = 0

    /**
     * 0-粉丝列表 其他-好友列表
     */
    var listType = 0
    /**
     * Created on the first page-1 answer and reused after that, so later page-1 answers replace
     * its rows through setList.
     */
    var adapter: SearchFollowsListAdapter? = null
    /**
     * 1-based. resetAndReload sets it back to 1, and the load-more callback raises it.
     */
    var page = 1
    private var pageSize = 20
    /**
     * Set from the search text on every change and sent with both kinds of request.
     */
    private var keyword = ""
    // The last list request sent (its request code); the answers of earlier ones are dropped.
    private var searchId = 0
    /**
     * True at start and again after onDestroyView, so a recreated view loads once on its first
     * resume.
     */
    private var needsRefresh = true
    /**
     * Must be set before an answer arrives to take effect. Rows already shown are not re-marked.
     */
    private var societyMembers: List<SocietyMember>? = null

    /**
     * Decides what an empty result shows: the empty stub when searching, or else the adapter's own
     * empty view.
     */
    private var hasSearchText = false
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSearchRecyclerViewBinding {
        return FragmentSearchRecyclerViewBinding.inflate(inflater, parent, attachToParent)
    }

    override fun initView() {
        darkTheme = arguments?.getInt("darkTheme") ?: 0
        if (darkTheme == 1) {
            binding?.apply {
                recyclerView.background = null
                searchView.darkMode = true
            }
        }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
    }

    override fun initData() {
        super.initData()
        binding?.apply {
            // With pull-to-refresh off, loads come only from onResume, search changes and
            // load-more.
            refreshLayout.isEnabled = false
            // Each change resets to page 1 and sends a new request with a higher searchId, so
            // during fast typing only the last answer is used.
            searchView.doAfterTextChanged = {
                keyword = it.toString()
                hasSearchText = it.isNotEmpty()
                resetAndReload()
            }
        }
    }

    fun setSocietyMembers(societyMemberList: List<SocietyMember>) {
        this.societyMembers = societyMemberList
    }

    /**
     * Runs once for each list answer. Example: keyword "ab" with zero rows shows the stub, hides
     * the list and leaves the adapter untouched. With no keyword, the same empty answer falls
     * through so the adapter's empty view appears.
     */
    fun showFollows(response: ResponseItem<RoomFollowFanListBean>?, requestCode: Int) {
        if (requestCode != searchId) return
        if (hasSearchText && response?.data?.rows.isNullOrEmpty()) {
            binding?.emptyStub?.visibility = View.VISIBLE
            binding?.recyclerView?.visibility = View.GONE
            return
        } else {
            binding?.emptyStub?.visibility = View.GONE
            binding?.recyclerView?.visibility = View.VISIBLE
        }
        var followsList: List<RoomAvatarInfoBean>? = null
        if (response != null) {
            if (response.data != null) {
                val list = response.data!!.rows
                // Rows with a null userProfile, or one that is not valid, are dropped.
                followsList = list?.filter { it.userProfile?.valid == true }
                followsList?.forEach {
                    // Manager ids are compared as strings. getRoomManagers rebuilds the set from
                    // the arguments for each row.
                    if (getRoomManagers().contains(it.userProfile?.id?.toString())) {
                        it.available = false
                    }
                }
                // The result becomes a MutableList before it is given to the adapter.
                followsList = followsList?.toMutableList()
            }
        }
        followsList = markSocietyMembers(followsList)
        // A null list gives an empty id list, so the profile fetch and its callback still run.
        val uids = followsList?.map { it.followerId }?.toMutableList() ?: arrayListOf()
        UserProfileUtil.getInstance().fetchProfiles(uids, forceRefresh = true, version = ProfileVersion.ALL) {
            // page is read when the profiles come back; a request sent in between (a new keyword
            // or page) drops this answer, so page is still the one it was asked for.
            if (requestCode != searchId) return@fetchProfiles
            if (page == 1) {
                if (adapter == null) {
                    adapter = SearchFollowsListAdapter(
                        R.layout.item_view_select_follows, followsList, getShowCheck(), getShowAction(),
                        actionTextList = selectedIds
                    )
                    adapter?.listStyle = darkTheme
                } else {
                    adapter?.setList(followsList)
                }
                adapter?.run {
                    // Registered again on every page-1 answer and bound to that answer's
                    // totalPage. Example: with totalPage 3, reaching the end of page 1 sets page
                    // to 2 and requests it.
                    loadMoreModule?.setOnLoadMoreListener {
                        if ((response?.data?.totalPage ?: 0) > 1) {
                            page += 1
                            requestFollows()
                        }
                    }
                    setOnItemClickListener { _, _, position ->
                        // 社团成员不可更改选中状态
                        if ((this@ChooseFansListFragment.adapter?.data?.get(position) as RoomAvatarInfoBean?)?.isSocietyMember != true) {
                            val bean = this@ChooseFansListFragment.adapter?.data?.get(position) as RoomAvatarInfoBean?
                            // 用户不存在不可点击
                            val disabled = bean?.userProfile?.valid == false
                            if (!disabled) {
                                checkUpdateListener?.onCheckUpdate(position)
                            }
                        }
                    }
                    // The action button goes to the host listener; the avatar opens the user's
                    // personal page.
                    addChildClickViewIds(R.id.action_btn)
                    addChildClickViewIds(R.id.avatar)
                    setOnItemChildClickListener { adapter, view, position ->
                        if (view.id == R.id.avatar) {
                            PersonalPageActivity.start(
                                requireContext(),
                                (this@ChooseFansListFragment.adapter?.data?.get(position) as RoomAvatarInfoBean?)?.userProfile?.id?.toString()
                            )
                        } else {
                            checkUpdateListener?.onItemChildClick(adapter, view, position)
                        }
                    }
                }
                val emptyInfo = if (listType==0) {
                    "暂无他人关注我"
                } else {
                    "暂无好友"
                }
                // The empty view comes from the host activity. Any other activity type leaves the
                // adapter with no empty view.
                if (activity is BaseActivity) {
                    (activity as BaseActivity?)?.run {
                        createEmptyView(R.mipmap.follows_fans_no_data, emptyInfo)
                            ?.let { adapter?.setEmptyView(it) }
                    }
                } else if (activity is MyBaseActivity) {
                    (activity as MyBaseActivity?)?.run {
                        getEmptyView(R.mipmap.follows_fans_no_data, emptyInfo)
                            ?.let { adapter?.setEmptyView(it) }
                    }
                }
                // The adapter is attached again on every page-1 answer, even when it was reused.
                binding?.recyclerView?.adapter = adapter
                adapter?.setOnMyClickListener(clickListener)
            } else {
                // A later page only appends its rows; the listeners set on page 1 stay in place.
                followsList?.let { adapter?.addData(it) }
            }
            // Example: page 2 with totalPage 2 ends load-more, and page 1 with totalPage 3 allows
            // more. A missing totalPage counts as 0, which ends load-more.
            if (page >= (response?.data?.totalPage ?: 0)) {
                adapter?.loadMoreModule?.loadMoreEnd(true)
            } else {
                adapter?.loadMoreModule?.loadMoreComplete()
            }
            // The search view is only made visible once there is data; it is never hidden here.
            if (binding?.searchView?.visibility == View.GONE) {
                if (!adapter?.data.isNullOrEmpty()) {
                    binding?.searchView?.visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * Marks rows in place and returns the same list; a null list returns null. Each member marks
     * only the first row with a matching user id.
     */
    private fun markSocietyMembers(list: List<RoomAvatarInfoBean>?): List<RoomAvatarInfoBean>? {
        societyMembers?.forEach { member ->
            if (list != null) {
                for (bean in list) {
                    if (member.userId == bean.userProfile?.id) {
                        bean.isSocietyMember = true
                        break
                    }
                }
            }
        }
        return list
    }

    /**
     * Stops the refresh animation when any request ends.
     */
    override fun end(requestId: Int) {
        super.end(requestId)
        binding?.refreshLayout?.finishRefresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Paired with unregister in onDestroyView, so events are taken only while the view exists.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        needsRefresh = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent) {
            is PartyRoomInviteEvent -> {
                adapter?.run {
                    data.forEachIndexed { index, it ->
                        val bean = it as RoomAvatarInfoBean
                        // A null userId applies to every row. Type 1 enables the row, and any
                        // other type disables it. Only rows whose state actually changes are
                        // redrawn.
                        if (bean.userProfile?.id == messageEvent.userId || messageEvent.userId == null) {
                            val needsEnable = (messageEvent.type == 1)
                            if (needsEnable != bean.localEnable) {
                                bean.localEnable = needsEnable
                                notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume after the view is created loads. Later loads come from search
        // text changes, since pull-to-refresh is disabled.
        if (needsRefresh) {
            resetAndReload()
            needsRefresh = false
        }
    }

    /**
     * A row with a room id saves the nickname and follower id to preferences, then enters that
     * room with mode 2 by default. A host that is not a BaseStartGameActivity is cast to
     * BaseActivity. Without a room id, a positive gameId opens the game detail page instead.
     */
    private val clickListener = object : RoomClickListener {
        override fun onRoomClick(dataBean: RoomAvatarInfoBean) {
            if (!TextUtils.isEmpty(dataBean.ddRid)) {
                SharedPreferenceUtil.setFollowsNickNameCurrent(dataBean.userProfile?.displayName)
                SharedPreferenceUtil.setFollowsIdCurrent(dataBean.followerId.toString())
                val mode = dataBean.mode ?: 2
                if (activity is BaseStartGameActivity) {
                    (activity as BaseStartGameActivity).enterGameRoom(mode.toString(), dataBean.ddRid)
                } else {
                    (activity as BaseActivity).enterRoom(mode.toString(), dataBean.ddRid)
                }
            } else if (dataBean.gameId > 0) {
                GameDetailActivity.start((activity as BaseActivity), dataBean.gameId)
            }
        }
    }

    fun setCheckUpdateListener(checkUpdateListener: CheckUpdateListener) {
        this.checkUpdateListener = checkUpdateListener
    }

    /**
     * Defaults to true when the argument is missing.
     */
    fun getShowCheck(): Boolean {
        return arguments?.getBoolean("showCheck", true)
            ?: true
    }

    fun getShowAction(): Boolean {
        // Defaults to false when the argument is missing.
        return arguments?.getBoolean("showAction")
            ?: false
    }

    fun getRoomManagers(): Set<String> {
        return arguments?.getStringArrayList("roomManager")?.toSet() ?: mutableSetOf()
    }

    /**
     * Until the new answer registers its own load-more listener, an empty one stands in, so
     * scrolling during a reload cannot raise page.
     */
    fun resetAndReload() {
        page = 1
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            // 重置为空的加载更多回调
        }
        requestFollows()
    }

    fun requestFollows() {
        // Without a token nothing is sent and searchId stays the same.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            if (listType == 0) {
                // The pre-incremented searchId is the request code that showFollows checks.
                HttpUtil.requestFansList(
                    this, ++searchId, page, pageSize,
                    2, keyword = keyword
                )
            } else {
                // The friends list always asks for page 1 with 500 rows and ignores page and
                // pageSize.
                HttpUtil.requestFollowList(
                    this, ++searchId, 1, 500, "",
                    keyword = keyword,
                    isFriend = "3"
                )
            }
        }
    }

    companion object {
        /**
         * The bundle supplies darkTheme, showCheck, showAction and roomManager. A null bundle
         * leaves all of them at their defaults.
         */
        fun create(bundle: Bundle? = null): ChooseFansListFragment {
            val fragment = ChooseFansListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
