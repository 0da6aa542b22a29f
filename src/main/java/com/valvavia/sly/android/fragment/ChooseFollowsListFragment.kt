/*
 * Shows a searchable, paged list of the user's follows and reports picks to a host listener or
 * opens rooms, games and profiles from the rows. Typing in the search box switches between the
 * search request and the plain list request, and the first resume loads page 1 of the plain list.
 * Each page comes back through onFollowsLoaded, which drops rows without a valid profile, flags
 * room managers and society members, fetches profiles, then builds the adapter on page 1 or
 * appends on later pages. The fields page, searching and keyword decide which request the
 * load-more listener sends. A PartyRoomInviteEvent on the EventBus flips each matching row's
 * localEnable flag.
 */
package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.CheckUpdateListener
import listener.RoomClickListener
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

/**
 * Reads the argument keys "darkTheme", "roomManager", "showAction" and "showCheck"; if there are
 * no arguments, each falls back to its default (0, empty, false, true).
 */
class ChooseFollowsListFragment : VbBaseFragment<FragmentSearchRecyclerViewBinding>() {
    companion object {
        /**
         * 功能描述：实例化
         *
         * @param args 参数
         */
        fun newInstance(args: Bundle? = null): ChooseFollowsListFragment {
            val f = ChooseFollowsListFragment()
            f.arguments = args
            return f
        }
    }

    /**
     * A value of 1 from "darkTheme" switches the list and search box to dark mode; the value also
     * becomes the adapter's listStyle.
     */
    var themeMode = 0
    /**
     * Stays null until the first page-1 response arrives; later page-1 responses reuse it through
     * setList.
     */
    var adapter: SearchFollowsListAdapter? = null
    // 列表点击回调监听
    private var checkUpdateListener: CheckUpdateListener? = null
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) = FragmentSearchRecyclerViewBinding.inflate(inflater, container, attachToRoot)

    /**
     * Checked against every loaded page, so members set after a page has loaded only affect later
     * pages.
     */
    private var societyMembers: List<SocietyMember>? = null

    /**
     * True while the search text is non-empty; it picks the load-more request and turns on the
     * empty-stub handling in onFollowsLoaded.
     */
    private var searching: Boolean = false
    /**
     * One-based; a new keyword or reload sets it back to 1, and each load-more adds 1.
     */
    private var page: Int = 1
    private var pageSize: Int = 20

    private var firstLoad = true

    /**
     * Also sent with the plain list request, so the list request stays filtered by the last
     * keyword.
     */
    private var keyword: String = ""

    /**
     * Passed to the adapter only when the adapter is created, so it must be set before the first
     * page loads.
     */
    var selectedIds : List<String>? = null

    override fun initData() {
        super.initData()
        // Pull-to-refresh is turned off; end() still calls finishRefresh on the layout.
        binding?.refreshLayout?.isEnabled = false
        binding?.searchView?.visibility = View.VISIBLE
        // Clearing the text reloads the plain list from page 1; any other text resets page to 1
        // and requests the first search page.
        binding?.searchView?.doAfterTextChanged = { text ->
            searching = text.isNotEmpty()
            if (text.isEmpty()) {
                keyword = ""
                reload()
            } else {
                keyword = text
                page = 1
                HttpUtil.requestSearchFollows(this, keyword)
            }
        }
    }

    override fun end(requestCode: Int) {
        super.end(requestCode)
        binding?.refreshLayout?.finishRefresh()
    }

    private fun requestList() {
        // Without a stored token no request is sent, so the list keeps its current contents.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            HttpUtil.requestFollowsList(this, 1,
                    page, pageSize, "", 0, keyword
            )
        }
    }
    override fun initView() {
        // With no "darkTheme" argument this is 0, the light style.
        themeMode = arguments?.getInt("darkTheme") ?: 0
        if (themeMode == 1){
            binding?.recyclerView?.background = null
            binding?.searchView?.darkMode = true
        }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
    }

    fun setSocietyMembers(societyMemberList: List<SocietyMember>) {
        societyMembers = societyMemberList
    }

    fun setCheckUpdateListener(checkUpdateListener: CheckUpdateListener) {
        this.checkUpdateListener = checkUpdateListener
    }

    /**
     * A row with a room id stores the follow's nickname and id in preferences, then enters the
     * room through the host activity; mode falls back to 2 when null. A row without a room id
     * opens game details only when gameId is positive.
     */
    private val listener = object : RoomClickListener {
        override fun onRoomClick(dataBean: RoomAvatarInfoBean) {
            if (!TextUtils.isEmpty(dataBean.ddRid)) {
                SharedPreferenceUtil.setFollowsNickNameCurrent(dataBean.userProfile?.displayName)
                SharedPreferenceUtil.setFollowsIdCurrent(dataBean.followerId.toString())
                val mode = dataBean.mode ?: 2
                if (activity is BaseStartGameActivity) {
                    (activity as BaseStartGameActivity).enterGameRoom(
                            mode.toString(), dataBean.ddRid
                    )
                } else {
                    (activity as BaseActivity).enterRoom(
                            mode.toString(), dataBean.ddRid
                    )
                }
            } else {
                if (dataBean.gameId > 0) {
                    GameDetailActivity.start(activity as BaseActivity, dataBean.gameId)
                }
            }
        }
    }

    /**
     * Mutates the beans in place and returns the same list. For each member, only the first row
     * whose profile id matches is flagged. Example: members A and B with rows A and C flags only
     * row A.
     */
    private fun markSocietyMembers(list: List<RoomAvatarInfoBean>?): List<RoomAvatarInfoBean>? {
        this.societyMembers?.forEach { member ->
            if (list != null) {
                for (follows in list) {
                    // 判断是否为社团成员仅需要对比userId即可
                    if (follows.userProfile != null && member.userId == follows.userProfile!!.id) {
                        follows.isSocietyMember = true
                        break
                    }
                }
            }

        }
        return list
    }

    fun onFollowsLoaded(item: ResponseItem<RoomFollowFanListBean>?) {
        // While searching, an empty or missing page shows the empty stub and returns before the
        // adapter or the load-more state is touched.
        if (searching && (item?.data?.rows.isNullOrEmpty())) {
            binding?.emptyStub?.visibility = View.VISIBLE
            binding?.recyclerView?.visibility = View.GONE
            return
        }

        binding?.emptyStub?.visibility = View.GONE
        binding?.recyclerView?.visibility = View.VISIBLE

        // Drops rows whose profile is null or whose valid flag is not true.
        var listFollows = item?.data?.rows
            ?.filter { it.userProfile?.valid == true }
        listFollows?.forEach { it ->
            if(getRoomManagerIds().contains( it.userProfile?.id?.toString())){
                it.available = false
            }
        }
        listFollows = listFollows?.toMutableList()
        //标记社团成员
        val list=markSocietyMembers(listFollows)
        //获取用户id列表
        val ids=list?.map { it.followerId }?.toMutableList() ?: ArrayList()
        UserProfileUtil.getInstance().fetchProfiles(ids, forceRefresh = false, forceUpgrade = true, version = ProfileVersion.ALL) {
            // page is read when the callback runs, not when the response arrived.
            if (page == 1) {
                //传入默认选中的用户ID
                if (adapter == null){
                    val newAdapter = SearchFollowsListAdapter(R.layout.item_view_select_follows, list,shouldShowCheck(),shouldShowAction(),selectedIds)
                    newAdapter.listStyle = themeMode
                    adapter = newAdapter
                }
                else adapter?.setList(list)
                // Replaces the no-op listener installed by reload(); searching is checked at load
                // time to choose the search or list request.
                adapter?.loadMoreModule?.setOnLoadMoreListener {
                    page++
                    if (searching) {
                        HttpUtil.requestSearchFollows(this, keyword, page)
                    } else {
                        requestList()
                    }
                }
                // Forwards a tap only for rows that are not society members and whose profile is
                // not marked invalid.
                adapter?.setOnItemClickListener { _, _, position ->
                    if (adapter?.data?.get(position)?.isSocietyMember != true) {
                        val bean = adapter?.data?.get(position)
                        if (bean?.userProfile?.valid != false) {
                            if (null != checkUpdateListener) {
                                checkUpdateListener?.onItemClick(position)
                            }
                        }
                    }
                }
                // Registers these ids so the child-click listener receives taps on the action
                // button and the avatar.
                adapter?.addChildClickViewIds(R.id.action_btn)
                adapter?.addChildClickViewIds(R.id.avatar)
                //设置空数据视图
                if (activity is BaseActivity){
                    (activity as BaseActivity).createEmptyView(R.mipmap.follows_fans_no_data, "暂未关注他人")?.let {
                        adapter?.setEmptyView(it)
                    }
                }else if(activity is MyBaseActivity){
                    (activity as MyBaseActivity).getEmptyView(R.mipmap.follows_fans_no_data, "暂未关注他人")?.let {
                        adapter?.setEmptyView(it)
                    }
                }

                binding?.recyclerView?.adapter = adapter
                adapter?.setOnMyClickListener(listener)
                // Avatar taps open the tapped row's personal page; every other registered child
                // view goes to checkUpdateListener.
                adapter?.setOnItemChildClickListener { adapter, view, position ->

                    if(view.id == com.valvavia.sly.android.R.id.avatar){
                        PersonalPageActivity.start(requireContext(), this@ChooseFollowsListFragment.adapter?.data?.get(position)?.userProfile?.id?.toString())
                    }else{
                        checkUpdateListener?.onItemChildClick(adapter, view, position)
                    }
                }
            } else {
                list?.let { adapter?.addData(it) }
            }

            // Example: with totalPage 3, page 3 ends loading and page 2 only completes. A null
            // totalPage never matches, so loading never ends.
            if (page == item?.data?.totalPage) {
                adapter?.loadMoreModule?.loadMoreEnd(true)
            } else {
                adapter?.loadMoreModule?.loadMoreComplete()
            }
        }
    }


    fun reload() {
        page = 1
        // Turns load-more into a no-op until the page-1 response installs the real listener.
        adapter?.loadMoreModule?.setOnLoadMoreListener { }
        requestList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        if (messageEvent is PartyRoomInviteEvent) {
            adapter?.let {
                it.data.forEachIndexed { index, item ->
                    if (item.userProfile?.id == messageEvent.userId || messageEvent.userId == null) {
                        // Parses as (type == 1) == !localEnable, which is true only when the
                        // target state differs from the current one. Example: type 1 with
                        // localEnable false enables the row and refreshes it. A null userId
                        // applies the change to every row.
                        if (messageEvent.type == 1 == item.localEnable.not()) {
                            item.localEnable = messageEvent.type == 1
                            it.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Only the first resume loads data; later resumes keep the list as it is.
        if (firstLoad) {
            reload()
            firstLoad = false
        }
    }

    private fun getRoomManagerIds(): Set<String> {
        return arguments?.getStringArrayList("roomManager")?.toMutableSet() ?: LinkedHashSet()
    }

    private fun shouldShowAction(): Boolean {
        return arguments?.getBoolean("showAction") ?: false
    }

    private fun shouldShowCheck(): Boolean {
        // The check box shows unless the argument turns it off; the action button is hidden unless
        // requested.
        return arguments?.getBoolean("showCheck", true) ?: true
    }
}
