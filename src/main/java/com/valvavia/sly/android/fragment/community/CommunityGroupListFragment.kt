/*
 * Shows a list of community groups in one of three modes fixed by the arguments: a paged
 * recommendation list, the sub-list of one group id, or the user's followed groups followed by a
 * short hot-recommendation section. With group_selecting set, it also works as a picker. Picks are
 * collected into resultIntent and handed back to the host activity. initView must read the
 * arguments before anything touches the lazy adapter, because the adapter type and layouts are
 * decided on first access. refreshList picks a request by mode, and the public update methods take
 * the response items and fill the adapter. The shared page field drives both the requests and the
 * load-more callbacks.
 */
package com.valvavia.sly.android.fragment.community

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.SparseIntArray
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.community.CommunityGroupActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.community.CommunityGroupAdapter
import com.valvavia.sly.android.adapter.community.CommunityGroupMultiTypeAdapter
import com.valvavia.sly.android.bean.community.group.CommunityGroup
import com.valvavia.sly.android.bean.community.group.CommunityGroupListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.FragmentCommunityGroupListBinding
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.RecycleViewDivider
import app.listener.ViewClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommunityGroupListFragment : VbBaseFragment<FragmentCommunityGroupListBinding>() {
    /**
     * A value above zero selects the sub-list mode. It is reassigned when a group is picked, so
     * the next refresh lists that group's children.
     */
    private var groupId: Long = 0L
    private var isSelecting: Boolean = false
    private var isRecommend: Boolean = false

    /**
     * One-based page index. Every new query resets it to 1, and the load-more listeners increment
     * it before asking for the next page.
     */
    private var page: Int = 1
    private var groupAvatar: String = ""
    private var keyword: String = ""

    /**
     * Decided once, on first access, from groupId, isRecommend and isSelecting. The sub-list and
     * recommend modes get a single-type adapter; the follow/recommend mode gets a multi-type
     * adapter with title rows and a blank separator row.
     */
    private val adapter: StBaseAdapter<CommunityGroup, BaseViewHolder> by lazy {
        val res = if (groupId > 0 || isRecommend) {
            val ad = CommunityGroupAdapter(
                if (isSelecting) R.layout.item_view_group_recommendation else R.layout.item_view_community_group_list,
                null, !isSelecting
            ).also {
                it.isDividerVisible = !isSelecting
            }
            ad
        } else {
            val sa = SparseIntArray()
            sa.put(StBaseAdapter.Type.DEFAULT.ordinal, R.layout.item_view_group_recommendation)
            sa.put(StBaseAdapter.Type.TITLE.ordinal, R.layout.item_view_community_group_title)
            // View type 2 is the blank separator row: updateGroupList inserts it as
            // CommunityGroup(2) and looks for it through t == 2.
            sa.put(2, R.layout.item_view_community_group_blank)
            CommunityGroupMultiTypeAdapter(sa, null, false)
        }

        res.addChildClickViewIds(R.id.group_action)
        res.setOnItemClickListener(itemClickListener)
        res.setOnItemChildClickListener(childClickListener)
        res
    }

    /**
     * A built-in first row whose action button is hidden. Tapping it records a group named with
     * the fixed label and closes the screen at once, without waiting for more picks.
     */
    private val headerView by lazy {
        val head = LayoutInflater.from(context)
            .inflate(R.layout.item_view_group_recommendation, null, false)

        head.findViewById<View>(R.id.group_action)?.visibility = View.INVISIBLE
        GlideImageLoader.getInstance().loadImage(
            head.context,
            groupAvatar,
            head.findViewById<ImageView>(R.id.group_avatar)
        )

        head.findViewById<TextView>(R.id.group_name)?.text = "综合"

        head.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // Only the name is set on this group, so the result carries whatever the other
                // CommunityGroup fields default to.
                setResultGroup(CommunityGroup().apply {
                    name = "综合"
                })

                finishWithResult()
            }
        })

        head
    }

    /**
     * Holds the picks made on this screen: the first under "group", later ones under "group2",
     * plus the group_type of the most recent pick.
     */
    val resultIntent = Intent()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentCommunityGroupListBinding {
        return FragmentCommunityGroupListBinding.inflate(inflater, container, attachToRoot)
    }

    override fun initListener() {
        binding?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs on every edit, so each keystroke resets to page 1 and sends a request. An empty
            // keyword reloads the list for the current mode; anything else searches.
            // Pull-to-load-more on the refresh layout stays enabled only while no keyword is set.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(binding?.searchInput?.text?.toString())) {
                    binding?.clearButton?.visibility = View.GONE
                    keyword = ""
                } else if (!TextUtils.isEmpty(binding?.searchInput?.text?.toString())) {
                    binding?.clearButton?.visibility = View.VISIBLE
                    // trim(' ') strips only space characters; tabs or newlines around the text
                    // stay in the keyword.
                    keyword = binding?.searchInput?.text.toString().trim(' ')
                }

                page = 1
                binding?.refreshLayout?.setEnableLoadMore(TextUtils.isEmpty(keyword))
                if (TextUtils.isEmpty(keyword)) {
                    refreshList()
                } else {
                    searchGroups()
                }
            }
        })

        binding?.searchInput?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                v: TextView?,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                // Handles the keyboard's search key by hiding the keyboard and searching page 1 of
                // the current text. Returning true consumes the action; any other action returns
                // false and is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    activity?.let { KeyboardUtils.hideSoftInput(it) }
                    keyword = binding?.searchInput?.text.toString().trim(' ')
                    page = 1
                    searchGroups()
                    return true
                }
                return false
            }
        })

        binding?.clearButton?.setOnClickListener {
            // Setting empty text also runs the text watcher above, which clears the keyword and
            // reloads by mode.
            binding?.searchInput?.setText("")
            keyword = ""
            activity?.let { KeyboardUtils.hideSoftInput(it) }
            requestGroupList()
        }

        binding?.refreshLayout?.setOnRefreshListener { refreshList() }
    }

    /**
     * Stops the pull-to-refresh spinner whenever any request ends, whatever its id.
     */
    override fun end(requestId: Int) {
        super.end(requestId)
        binding?.refreshLayout?.finishRefresh()
    }

    override fun initData() {
        // The first load is sent before EventBus registration, so the subscription only covers
        // later events; onDestroy unregisters.
        refreshList()

        // 注册订阅者
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        // Missing arguments fall back to 0, "" and false, which selects the follow/recommend mode.
        groupId = arguments?.getLong("group_id") ?: 0L
        groupAvatar = arguments?.getString("group_avatar") ?: ""
        // A blank avatar is normalized to an empty string before it reaches the image loader.
        if (JsonTextUtils.isBlankOrNull(groupAvatar)) {
            groupAvatar = ""
        }

        isSelecting = arguments?.getBoolean("group_selecting") ?: false
        isRecommend = arguments?.getBoolean("group_recommend") ?: false

        binding?.recyclerView?.apply {
            // Stops the RecyclerView from saving and restoring its own state across recreation.
            isSaveEnabled = false
            layoutManager = LinearLayoutManager(context)
            // Adds a card divider unless the adapter is a CommunityGroupAdapter with dividers on,
            // that is, for the multi-type adapter or in picking mode. The multi-type adapter
            // limits the divider to DEFAULT rows; otherwise the divider is set to skip its first
            // item.
            if ((this@CommunityGroupListFragment.adapter as? CommunityGroupAdapter)?.isDividerVisible != true) {
                Log.i(
                    TAG,
                    "initView addItemDecoration forPage, mShowDivider=" + (this@CommunityGroupListFragment.adapter as? CommunityGroupAdapter)?.isDividerVisible
                )
                val div = RecycleViewDivider.createForCard(context)
                if (this@CommunityGroupListFragment.adapter is CommunityGroupMultiTypeAdapter) {
                    div.viewType = StBaseAdapter.Type.DEFAULT.ordinal
                } else {
                    div.setSkipFirst(true)
                }

                addItemDecoration(div)
            }

            // In recommend mode the empty view comes from the host activity, and none is set if
            // the host is not a BaseActivity.
            if (isRecommend) {
                (activity as? BaseActivity)?.createEmptyView(
                    R.mipmap.gd_comment_empty,
                    "暂无数据"
                )?.let {
                    this@CommunityGroupListFragment.adapter.setEmptyView(it)
                }
            } else {
                LayoutInflater.from(context).inflate(R.layout.search_empty, null)?.let {
                    this@CommunityGroupListFragment.adapter.setEmptyView(it)
                }
            }

            this.adapter = this@CommunityGroupListFragment.adapter
        }
    }

    private val itemClickListener = object : StBaseAdapter.ItemClickListener() {
        override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // When picking, the tapped group is recorded and becomes the current groupId, and its
            // sub-list is loaded so the user can pick again. Otherwise the group's page opens. A
            // position with no data item is ignored.
            activity?.let { ac ->
                when (val item = adapter.data.getOrNull(position)) {
                    null -> {
                    }
                    is CommunityGroup -> {
                        if (isSelecting) {
                            setResultGroup(item)
                            groupId = item.id
                            groupAvatar = item.avatar ?: ""
                            refreshList()
                        } else {
                            CommunityGroupActivity.start(ac, item.id)
                        }
                    }
                    else -> {
                        Log.e(
                            TAG,
                            "unknown type on mOnGroupItemClickListener"
                        )
                    }
                }
            }
        }
    }

    private val childClickListener = object : OnItemChildClickListener {
        override fun onItemChildClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // Only the group_action button is wired up. Without a stored token the user is sent to
            // log in, and no request is made.
            activity ?: return
            // 未登录时先去登录
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                toLogin()
                return
            }

            val item = adapter.data.getOrNull(position)
            if (item is CommunityGroup) {
                if (view.id == R.id.group_action) {
                    // Passes whether the item is currently followed; the list is changed later, in
                    // updateFollowState, once the response code is 0.
                    HttpUtil.followGroup(
                        this@CommunityGroupListFragment,
                        item.id,
                        item.followed == true
                    )
                }
            }
        }
    }

    private fun setResultGroup(group: CommunityGroup) {
        // Only the first pick hides the search bar and clears the keyword. Every later pick
        // overwrites "group2", so at most two groups are carried back.
        if (null != resultIntent.getSerializableExtra("group")) {
            resultIntent.putExtra("group2", group)
        } else {
            resultIntent.putExtra("group", group)
            keyword = ""
            binding?.searchLayout?.visibility = View.GONE
        }

        resultIntent.putExtra("group_type", group.type)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 注销
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any MessageEvent reloads the list from page 1, whatever it contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        refreshList()
    }

    private fun finishWithResult() {
        with(activity) {
            // Sets RESULT_OK with the collected intent before closing via onBackPressed, so the
            // caller receives the picks.
            this?.setResult(Activity.RESULT_OK, resultIntent)
            this?.onBackPressed()
        }
    }

    private fun refreshList() {
        // Mode priority: recommend first, then a group id, then the followed list. For example,
        // isRecommend true with groupId 5 still loads the recommendation list.
        page = 1
        if (isRecommend) {
            requestRecommendList()
        } else if (groupId > 0) {
            requestGroupListById()
        } else {
            binding?.searchLayout?.visibility = View.VISIBLE
            requestGroupList()
        }
    }

    // isFollow为true，则为关注列表，反之为推荐列表
    private fun requestGroupList(isFollow: Boolean = true) {
        // Both branches ask for page 1 with 100 items. The trailing 1 or 2 matches the type cases
        // handled in updateGroupList.
        if (isFollow) {
            HttpUtil.getZoneFollowList(
                this,
                1,
                100, 1
            )
        } else {
            HttpUtil.getZoneRecommendList(
                this,
                1,
                100, 2
            )
        }
    }

    fun updateFollowState(item: ResponseItem<JsonObject>?, id: Long) {
        // Any other code leaves the list unchanged. Each item whose id matches flips followed and
        // moves follow_num by one. For example, followed null with follow_num 4 becomes true and
        // 5.
        if (item?.code == 0) {
            var ind = 0
            adapter.data.forEach {
                if (it.id == id) {
                    it.followed = it.followed != true
                    it.follow_num = if (it.followed == true) it.follow_num + 1 else it.follow_num - 1
                    adapter.notifyItemChanged(ind)
                }
                ind++
            }
        }
    }

    fun updateGroupList(item: ResponseItem<CommunityGroupListBean>?, type: Int) {
        Log.i(TAG, "updateRecommendationOrFollow $type -> ${item?.data?.data?.size}")
        // 1: 关注列表，2: 关注列表下方的热门推荐，3: 分页的推荐列表
        when (type) {
            // Clears the list, adds a title row plus the followed groups only when there are some,
            // then always requests type 2. The recommendation section therefore always arrives
            // after the follow section.
            1 -> {
                adapter.setList(null)
                if (item?.data?.data?.size ?: 0 > 0) {
                    val ritem = CommunityGroup(StBaseAdapter.Type.TITLE.ordinal)
                    ritem.itemDes = "我的关注"
                    adapter.addData(ritem)
                    adapter.addData(item?.data?.data!!)
                }

                requestGroupList(false)
            }

            2 -> {
                // Keeps at most 10 recommendations that the user does not already follow.
                val resultArr = item?.data?.data?.filter { it.followed != true }?.take(10)
                // When the follow section exists, the blank and title rows are appended only if
                // there is at least one recommendation, and the haveRec check stops a second
                // section being added. With an empty list, the full unfiltered response replaces
                // it.
                if (adapter.data.size > 0) {
                    var haveRec = false
                    for (it in adapter.data) {
                        if (it.t == 2) {
                            haveRec = true
                            break
                        }
                    }

                    if (!haveRec) {
                        if (resultArr?.size ?: 0 > 0) {
                            adapter.addData(CommunityGroup(2))
                            val ritem = CommunityGroup(StBaseAdapter.Type.TITLE.ordinal)
                            ritem.itemDes = "热门推荐"
                            adapter.addData(ritem)
                        }

                        resultArr?.let { adapter.addData(it) }
                    }

                    return
                }

                adapter.setList(item?.data?.data)
            }

            3 -> {
                // On the first page a load-more listener is installed only when total is above 10.
                // The closure keeps the first response, so its total is the one compared with page
                // * 10 on every later load.
                if (page == 1) {
                    if ((item?.data?.total ?: 0) > 10) {
                        adapter.loadMoreModule.setOnLoadMoreListener {
                            if (page * 10 > (item?.data?.total ?: 0)) {
                                adapter.loadMoreModule.loadMoreEnd(true)
                            } else {
                                page++
                                requestRecommendList()
                            }
                        }
                    }
                    adapter.setList(item?.data?.data)
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                    item?.data?.data?.let {
                        adapter.addData(it)
                    }
                }
            }
        }
    }

    /**
     * An empty result in picking mode closes the screen with the picks so far, unless the search
     * box has focus.
     */
    fun updateSubList(item: ResponseItem<CommunityGroupListBean>?) {
        Log.i(TAG, "updateGroupSubList " + item?.data?.total)
        if ((item?.data?.total ?: 0) <= 0) {
            if (isSelecting) {
                // 输入框还在聚焦，说明再搜索中，则不自动关闭列表界面
                if (binding?.searchInput?.hasFocus() != true) {
                    finishWithResult()
                    return
                }
            }
        } else {
            // The header is shown once a pick exists, or in sub-list mode with results, unless the
            // group_more argument is true.
            if (resultIntent.getSerializableExtra("group") != null || (groupId > 0 && (item
                    ?.data?.total
                    ?: 0) > 0)
            ) {
                if (arguments?.getBoolean("group_more", false) != true) {
                    headerView?.also { head ->
                        head.context?.also {
                            // groupAvatar may have changed after a pick, so the shared header
                            // reloads the avatar each time it is attached.
                            GlideImageLoader.getInstance().loadImage(
                                it,
                                groupAvatar,
                                head.findViewById<ImageView>(R.id.group_avatar)
                            )
                        }

                        adapter.setHeaderView(head)

                        val mci = head.layoutParams as? ViewGroup.MarginLayoutParams
                        mci?.topMargin = SizeUtils.dp2px(19f)
                        mci?.bottomMargin = SizeUtils.dp2px(10f)
                        head.layoutParams = mci
                    }
                }
            }
        }

        // Worked example with total 25: page 1 shows 10 and installs the listener. Load more then
        // checks 10 > 25, false, and asks for page 2; 20 > 25, false, gives page 3; 30 > 25 ends
        // loading. With a total of 10 or less, load more ends immediately.
        if (page == 1) {
            if ((item?.data?.total ?: 0) > 10) {
                adapter.loadMoreModule.setOnLoadMoreListener {
                    if (page * 10 > (item?.data?.total ?: 0)) {
                        adapter.loadMoreModule.loadMoreEnd(true)
                    } else {
                        page++
                        if (TextUtils.isEmpty(keyword)) {
                            requestGroupListById()
                        } else {
                            searchGroups()
                        }
                    }
                }
            } else {
                adapter.loadMoreModule.setOnLoadMoreListener {
                    adapter.loadMoreModule.loadMoreEnd(true)
                }
            }

            adapter.setList(item?.data?.data)
        } else {
            adapter.loadMoreModule.loadMoreComplete()
            item?.data?.data?.let {
                adapter.addData(it)
            }
        }
    }

    private fun requestGroupListById() {
        // Ten per page, matching the page * 10 check in updateSubList.
        HttpUtil.getGroupList(
            this@CommunityGroupListFragment,
            groupId,
            page,
            10
        )
    }

    private fun requestRecommendList() {
        // Twenty per page, with type code 3 for the paged recommendation case.
        HttpUtil.getZoneRecommendList(
            this@CommunityGroupListFragment,
            page,
            20, 3
        )
    }

    private fun searchGroups() {
        HttpUtil.searchGroups(
            this@CommunityGroupListFragment,
            keyword,
            page = page,
            pageSize = 10
        )
    }

    companion object {
        private const val TAG = "CommunityGroupFragment"

        /**
         * The bundle keys read by this fragment are group_id, group_avatar, group_selecting,
         * group_recommend and group_more. A null bundle gives the default mode.
         */
        fun newInstance(bundle: Bundle? = null): CommunityGroupListFragment {
            val fragment = CommunityGroupListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
