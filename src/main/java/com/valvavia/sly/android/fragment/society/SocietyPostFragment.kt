/*
 * Shows one society's post feed in a RecyclerView whose adapter and paging belong to a lazily
 * built SocietyPostBase. The "tab" and "societyNo" arguments, read in onCreate, choose the load
 * path: the tab matching the society_post_all string loads group posts and also fires a group-id
 * request, while any other tab loads collected posts. initView calls requestData, which asks for
 * the rank list and then reloads posts with paging reset. Top posts arrive through updateTopList,
 * which installs them as a header list, and room data arrives through showPostList. onDestroy
 * unregisters the postBase.
 */
package com.valvavia.sly.android.fragment.society

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.bean.community.group.CommunityTopListBean
import com.valvavia.sly.android.databinding.FragmentSocietyPostBinding
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.view.RecycleViewDivider

class SocietyPostFragment : VbBaseFragment<FragmentSocietyPostBinding>() {

    companion object {
        fun newInstance(bundle: Bundle? = null): SocietyPostFragment {
            return SocietyPostFragment().apply {
                this.arguments = bundle
            }
        }
    }

    private var tabType: String? = null
    private var societyNo: String? = null
    /**
     * The callback reads tabType when a message arrives, not when postBase is built. On
     * "updateGroupPostList" it re-requests group posts with the fixed arguments 1, 20, 1, and only
     * on the all tab with a non-null societyNo.
     */
    val postBase: SocietyPostBase by lazy {
        SocietyPostBase()
            .apply {
                callback = Consumer { item ->
                    when (item) {
                        "updateGroupPostList" -> {
                            if (TextUtils.equals(
                                    activity?.getString(R.string.society_post_all),
                                    tabType,
                                )
                            ) {
                                societyNo?.let { HttpUtil.requestPostsByGroup(this@SocietyPostFragment, it, 1, 20, 1) }
                            }
                        }
                    }
                }
            }
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        b: Boolean,
    ): FragmentSocietyPostBinding {
        return FragmentSocietyPostBinding.inflate(layoutInflater, viewGroup, b)
    }

    override fun initData() { }

    override fun initListener() {
        binding?.recyclerView?.apply {
            interceptEnabled = true
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Draws 8dp dividers in the my_fragment_bg color, except below a TITLE row that is
            // directly followed by a DEFAULT row. For example, with TITLE at 3 and DEFAULT at 4,
            // position 3 gets no divider.
            addItemDecoration(object : RecycleViewDivider(context, 0, SizeUtils.dp2px(8f), resources.getColor(R.color.my_fragment_bg)) {
                override fun isDividerAt(pos: Int, parent: RecyclerView): Boolean {
                    val adapter = parent.adapter
                    if (adapter != null) {
                        // The upper bound itemCount - 1 keeps pos + 1 inside the adapter, so the
                        // last row always falls through to the default rule.
                        if (pos in 0 until adapter.itemCount - 1 && adapter.getItemViewType(pos) == StBaseAdapter.Type.TITLE.ordinal && adapter.getItemViewType(pos + 1) == StBaseAdapter.Type.DEFAULT.ordinal
                        ) {
                            return false
                        }
                    }
                    return super.isDividerAt(pos, parent)
                }
            })

            adapter = postBase.adapter.apply {
                // showSelf turns false only on the society_post_self tab. Header-with-empty lets
                // the top-post header stay visible while the post list is empty.
                showSelf = !TextUtils.equals(activity?.getString(R.string.society_post_self), tabType)
                setHeaderWithEmptyEnable(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there is no bundle or a key is missing, these stay null, and loadPosts then loads
        // nothing because the society number cannot be parsed.
        tabType = arguments?.getString("tab")
        societyNo = arguments?.getString("societyNo")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Touching postBase here creates it if the view never did, so the unregister call always
        // has an instance.
        postBase.unregister()
    }

    override fun end(requestType: Int) {
        super.end(requestType)
    }

    /**
     * refresh resets paging before any request is made. societyNo must parse as a Long: a value
     * like "abc" yields null, and every request below is skipped. A null orderType selects the
     * overloads without an ordering argument.
     */
    fun loadPosts(orderType: String?, refresh: Boolean) {
        if (refresh) postBase.resetPaging()

        val context = activity
        val bundle: Long? = societyNo?.toLongOrNull()

        // The tab argument is compared with a localized string, so it must carry exactly that text
        // for the all-tab path to run.
        if (TextUtils.equals(context?.getString(R.string.society_post_all), tabType)) {
            if (bundle != null) {
                if (orderType == null) {
                    postBase.loadPosts(bundle)
                } else {
                    postBase.loadPosts(bundle, orderType)
                }
            }
            if (bundle != null) {
                // Only on the all tab: requests page 1 with requestId 3 and type 4, in addition to
                // the postBase load above.
                HttpUtil.requestPostsByGroupId(
                    this,
                    bundle,
                    page = 1,
                    requestId = 3,
                    type = 4,
                )
            }
        } else {
            if (bundle != null) {
                if (orderType == null) {
                    postBase.loadCollectedPosts(bundle)
                } else {
                    postBase.loadCollectedPosts(bundle, orderType)
                }
            }
        }
    }

    /** 回到顶部 */
    fun scrollToTop() {
        binding?.recyclerView?.scrollToPosition(0)
    }

    override fun initView() {
        requestData(0)
    }

    /**
     * requestId is not read; every call requests the rank list and then refresh-loads posts.
     */
    override fun requestData(requestId: Int) {
        postBase.requestRankList(societyNo)
        loadPosts(null, true)
    }

    fun showPostList(data: ResponseItem<RoomRelayListBean>?) {
        // Replaces the adapter's rooms with the response rows, or with null when any level of the
        // response is missing, before inserting the room card.
        postBase.adapter.rooms = data?.data?.rows
        // 增加房间数据
        postBase.insertRoomCard(-1)
    }

    // 置顶贴
    var topListSize = 0

    /**
     * Inflates a fresh header on each call and fills its inner list with the top posts from the
     * response.
     */
    fun updateTopList(data: ResponseItem<CommunityTopListBean>?, page: Int, pageSize: Int) {
        val headView = LayoutInflater.from(context).inflate(R.layout.item_view_society_post_top, null)
        if (headView != null) {
            val rcvTop: RecyclerView? = headView.findViewById(R.id.top_recycler)
            if (rcvTop != null) {
                rcvTop.setHasFixedSize(true)
                // Disabling nested scrolling and vertical scrolling on the inner list leaves
                // vertical drags to the outer feed.
                rcvTop.setNestedScrollingEnabled(false)
                rcvTop.layoutManager = object : LinearLayoutManager(rcvTop.context) {
                    override fun canScrollVertically(): Boolean = false
                }
                val adapter: StBaseAdapter<CommunityTopListBean.CommunityTopBean, BaseViewHolder> =
                    object : StBaseAdapter<CommunityTopListBean.CommunityTopBean, BaseViewHolder>(
                        R.layout.item_view_society_post_top_item,
                        data?.data?.data?.toMutableList(),
                    ) {
                        override fun convert(holder: BaseViewHolder, item: CommunityTopListBean.CommunityTopBean) {
                            val tv_sub_top_title: TextView? = holder.getViewOrNull(R.id.tv_sub_top_title)
                            tv_sub_top_title?.setText(item.title)
                            val tv_sub_top_name: TextView? = holder.getViewOrNull(R.id.tv_user_name)
                            tv_sub_top_name?.setText(item.username)
                            val tv_sub_top_time: TextView? = holder.getViewOrNull(R.id.tv_sub_top_time)
                            tv_sub_top_time?.setText(AppUtil.formatRelativeTime(item.updated_at))
                        }
                    }
                // Stores the manager check under "society_manager_on_post" before opening the
                // detail screen. The stored value is null when the host is not a
                // SocietyMainActivity. The click is then tracked with the post id.
                adapter.setOnItemClickListener { mAdapter, view, position ->
                    activity?.let { activity ->
                        CacheMemoryStaticUtils.put(
                            "society_manager_on_post",
                            (activity as? SocietyMainActivity)?.checkSocietyManager(),
                        )
                        PostDetailActivity.start(activity, adapter.data[position].post_id)
                        MiniGameTracker.trackClick(
                            null,
                            null,
                            "社团",
                            "置顶帖点击",
                            adapter.data[position].post_id.toString(),
                        )
                    }
                }

                rcvTop.adapter = adapter
            }

            // Shows the header when there are top posts and removes every header when there are
            // none. The feed jumps to the top only when the count differs from the last call:
            // going from 2 to 3 scrolls, while 3 and then 3 again does not.
            val size = data?.data?.data?.let { it.size } ?: 0
            if (size > 0) {
                postBase.adapter.setHeaderView(headView)
                if (size != topListSize) {
                    binding?.recyclerView?.scrollToPosition(0)
                }
            } else {
                postBase.adapter.removeAllHeaderView()
            }
            topListSize = size
        }
    }

    /**
     * Estimates the scroll distance in pixels by assuming every row is as tall as the first
     * visible one. For example, with first position 5, height 200 and top -50, the result is 5*200
     * + 50 = 1050. It returns 0 when there is no binding or no view at that position.
     */
    fun getScrollOffset(): Int {
        if (binding == null || binding!!.recyclerView == null) {
            return 0
        }

        val layoutManager = binding!!.recyclerView.layoutManager as (LinearLayoutManager)
        val firstPosition = layoutManager!!.findFirstVisibleItemPosition()
        val firstCardView = layoutManager.findViewByPosition(firstPosition) ?: return 0
        return firstPosition * firstCardView.height - firstCardView.top
    }
}
