/*
 * Shows a community feed of posts under a header that can hold a horizontal group carousel, an
 * image banner and a followed-topic list, with tagViewId from the fragment arguments choosing
 * which of these appear and which requests run. initListener inflates the header and attaches it
 * to the post adapter owned by postBase, and refreshData decides whether the header is shown,
 * fires the header requests and reloads the posts. Requests pass this fragment as their callback,
 * so the bind functions fill the header from responses, end stops the refresh spinner and error
 * drops only banner failures. Pull-to-refresh and scrollToTopAndRefresh both lead back to
 * refreshData.
 */
package com.valvavia.sly.android.fragment.community

import androidx.core.util.Consumer
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.MarginLayoutParamsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.CommonActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.community.CommunityGroupActivity
import com.valvavia.sly.android.activity.community.CommunityGroupListActivity
import com.valvavia.sly.android.activity.community.TopicFollowListActivity
import com.valvavia.sly.android.activity.community.TopicGroupActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.community.CommunityGroupPostAdapter
import com.valvavia.sly.android.adapter.community.CommunityPostBase
import com.valvavia.sly.android.adapter.community.InsertTopicAdapter
import com.valvavia.sly.android.adapter.room.RoomAdsBannerAdapter
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.bean.community.group.CommunityGroup
import com.valvavia.sly.android.bean.community.group.CommunityGroupListBean
import com.valvavia.sly.android.bean.community.post.TopicHotListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.FragmentCommunityRecommendBinding
import com.valvavia.sly.android.event.MessageNewReadEvent
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.HorizontalRecyclerView
import com.valvavia.sly.android.view.RecycleViewDivider
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import app.listener.ViewClickListener
import org.greenrobot.eventbus.EventBus

/**
 * 社区推荐Fragment.
 */
class CommunityRecommendFragment : VbBaseFragment<FragmentCommunityRecommendBinding>() {

    /**
     * Owns the post adapter and paging; a null result from a load only stops the refresh spinner,
     * so an empty or failed load does not leave it spinning.
     */
    private val postBase: CommunityPostBase by lazy {
        CommunityPostBase().apply {
            resultCallback = Consumer {
                if (it == null) {
                    binding?.refreshLayout?.finishRefresh()
                }
            }
        }
    }
    /**
     * Taken from the arguments in onCreate and defaulting to 0; the code treats 0, 1 and 2
     * differently, and 2 marks a personal page in initListener.
     */
    private var tagViewId: Int = 0
    private var userId: String? = null
    /**
     * Read from the arguments with a default of -1 and passed to loadPostList only when tagViewId
     * is 0.
     */
    var guideFirst = -1
    private var headerView: View? = null
    private var groupContainer: HorizontalRecyclerView? = null
    private var banner: Banner<SectionImageBean.SectionBean, RoomAdsBannerAdapter>? = null
    /**
     * Remembers which banner already has a lifecycle observer, so repeated bindBanner calls on the
     * same banner add it only once.
     */
    private var observedBanner: Banner<*, *>? = null
    /**
     * Request id for the banner request, used by error to drop its failures silently.
     */
    private val topRequestId = 1001
    private var topicFollowList: LinearLayout? = null
    private var followTopicRecyclerView: RecyclerView? = null
    private var topicFollowMore: ImageView? = null

    private var insertTopicAdapter: InsertTopicAdapter? = null


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentCommunityRecommendBinding =
        FragmentCommunityRecommendBinding.inflate(inflater, container, attachToRoot)

    /**
     * headerView is used with safe calls here, so if this runs before initHeaderView the header
     * visibility step is skipped while the requests still go out.
     */
    override fun initView() {
        refreshData()
    }

    override fun initListener() {
        super.initListener()
        // The header must exist before the post adapter is configured below, because it is added
        // as that adapter's header.
        initHeaderView()
        groupContainer?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        binding?.recyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(
                RecycleViewDivider(
                    context,
                    0,
                    SizeUtils.dp2px(8f),
                    resources.getColor(R.color.my_fragment_bg)
                )
            )
            val adapter: CommunityGroupPostAdapter = postBase.adapter
            // Only tagViewId 2 is a personal page.
            adapter.setPersonalPage(tagViewId == 2)

            // On a personal page unfollow is disabled only when userId is set and differs from the
            // current user's uid, e.g. userId "42" viewed by uid 7 gives true, while a null userId
            // or one equal to the viewer's uid gives false; outside a personal page it is always
            // disabled.
            val disableUnfollow = if (adapter.isPersonalPage()) {
                userId != null && !TextUtils.equals(
                    userId,
                    AppUtil.getCurrentUser()?.uid?.toString()
                )
            } else true
            adapter.setDisableUnfollow(disableUnfollow)
            setAdapter(adapter)
            if (headerView != null) {
                // Keeps the header visible even when the post list is empty.
                postBase.adapter.setHeaderWithEmptyEnable(true)
                postBase.adapter.addHeaderView(headerView!!)
            }
        }
        addScrollListener()
    }

    private fun addScrollListener() {
        binding?.recyclerView?.apply {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val layoutManager = layoutManager as LinearLayoutManager
                    // Takes the child nearest the centre of the list when scrolling stops, so one
                    // post is reported per resting position.
                    val snapView = snapHelper.findSnapView(layoutManager)
                    val layoutParam = snapView?.layoutParams as? RecyclerView.LayoutParams
                    val pos = layoutParam?.bindingAdapterPosition ?: RecyclerView.NO_POSITION
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Log.d("CommRecommendFragment", "SCROLL_STATE_IDLE $pos")
                        // NO_POSITION (-1) is skipped, e.g. when no child is attached or the view
                        // is being removed.
                        if (pos >= 0)
                            postBase.reportPostShow(pos)
                    }
                }
            })
        }
    }


    /**
     * Estimates pixels scrolled as if every row had the first visible row's height, e.g. position
     * 3 with height 200 and top -50 gives 3 * 200 + 50 = 650; it returns 0 when there is no
     * binding or the row view is not laid out.
     */
    fun getScrollOffset(): Int =
        binding?.let {
            if (it.recyclerView == null) return@let 0
            val linearLayoutManager = it.recyclerView.layoutManager as LinearLayoutManager
            val pos = linearLayoutManager.findFirstVisibleItemPosition()
            val firstItem = linearLayoutManager.findViewByPosition(pos) ?: return@let 0
            pos * firstItem.height - firstItem.top
        } ?: 0

    private fun initHeaderView() {
        // Inflated without a parent, so its layout params come from the post adapter when it is
        // added as a header.
        headerView = LayoutInflater.from(activity)
            .inflate(R.layout.gd_community_recommand_header_layout, null)
        groupContainer = headerView?.findViewById(R.id.group_container)
        banner = headerView?.findViewById(R.id.community_banner)
        topicFollowList = headerView?.findViewById(R.id.ll_topic_follow_list)
        topicFollowMore = headerView?.findViewById(R.id.iv_topic_follow_more)
        val recyclerView = headerView?.findViewById<RecyclerView>(R.id.recycler_view_follow_topic)
        recyclerView?.apply {
            // Turns off saved-state restoring for this inner list.
            isSaveEnabled = false
            layoutManager = LinearLayoutManager(context)
        }
        followTopicRecyclerView = recyclerView


    }

    /**
     * The header is shown only in mode 0, or in mode 1 when a login token exists; every other case
     * hides it and requests no header data. Posts always reload from the first page: mode 0 via
     * loadPostList with guideFirst, other modes via refreshList.
     */
    fun refreshData() {
        if (tagViewId == 0 || (tagViewId == 1 && !TextUtils.isEmpty(
                SharedPreferenceUtil.getToken()
            ))
        ) {
            headerView?.visibility = View.VISIBLE
            requestGroups()
        } else
            headerView?.visibility = View.GONE
        postBase.resetPageNum()

        if (tagViewId == 0) {
            postBase.loadPostList(tagViewId, userId, true, guideFirst)
        } else {
            postBase.refreshList(tagViewId, userId)
        }
    }


    override fun initData() {
        binding?.refreshLayout?.setOnRefreshListener {
            refreshData()
            // After a refresh, a logged-in user in mode 0 or 1 also triggers a MessageNewReadEvent
            // addressed to MainActivity.
            if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                if (tagViewId == 0 || tagViewId == 1) {
                    EventBus.getDefault().post(
                        MessageNewReadEvent(
                            MainActivity::class.java
                        )
                    )
                }
            }
        }

        // topicFollowMore is set only by initHeaderView, so this listener is attached only if
        // initListener has already run.
        topicFollowMore?.setOnClickListener {
            TopicFollowListActivity.start(activity as BaseActivity)
        }
    }

    /**
     * Every finished request stops the pull-to-refresh animation, whichever request it was.
     */
    override fun end(requestId: Int) {
        super.end(requestId)
        binding?.refreshLayout?.finishRefresh()
    }

    override fun error(t: Throwable?, requestId: Int) {
        // Failures of the banner request return before the base handling, so they have no visible
        // effect.
        if (requestId == topRequestId) return
        super.error(t, requestId)
    }

    private fun requestGroups() {
        // Outside mode 1 this fetches the group rank list and the banner; mode 1 fetches the
        // hybrid recommendation and the followed-topic list instead. A page size of 11 is one more
        // than the largest display cap of 10 in bindGroupList.
        if (tagViewId != 1) {
            HttpUtil.getHomeRankList(this, pageSize = 11)
            requestTopData()
        } else {
            HttpUtil.getRecommendHybrid(this, pageSize = 11)
            HttpUtil.getTopicFollowList(this, 1, 3, 0, 0)
        }
    }

    fun scrollToTopAndRefresh() {
        // Uses the same condition as refreshData's header check; autoRefresh starts the refresh
        // listener set in initData, which ends up in refreshData.
        if (tagViewId == 0 || (tagViewId == 1 && !TextUtils.isEmpty(
                SharedPreferenceUtil.getToken()
            ))
        ) {
            if (binding != null && binding!!.recyclerView != null) {
                binding!!.recyclerView!!.scrollToPosition(0)
                binding!!.refreshLayout?.autoRefresh()
            }

        }
    }


    /**
     * Shows the banner only when the response has at least one image and hides it otherwise; title
     * is passed on as extra context when a tapped image's target is opened.
     */
    fun bindBanner(response: ResponseItem<SectionImageBean>?, title: String?) {
        var layoutParams: ViewGroup.LayoutParams? = null
        val adsList = response?.data?.images
        if (response != null && adsList != null && adsList.size > 0) {
            banner?.setVisibility(View.VISIBLE)
            banner?.apply {
                setIntercept(false)
                // viewLifecycleOwner is only available while the fragment has a view, hence the
                // view check before the observer is added.
                if (observedBanner !== this && view != null) {
                    addBannerLifecycleObserver(viewLifecycleOwner)//添加生命周期观察者
                    observedBanner = this
                }
                setAdapter(RoomAdsBannerAdapter(adsList.toMutableList()))
                setIndicator(RectangleIndicator(activity))
                setOnBannerListener { `object`, position ->
                    val sectionBean = `object` as SectionImageBean.SectionBean
                    // A login-only image tapped without a token just dismisses any loading
                    // indicator instead of opening its target; the click is tracked in both cases.
                    if (sectionBean.need_login == true && TextUtils.isEmpty(
                            SharedPreferenceUtil.getToken()
                        )
                    ) {
                        dismissLoading()
                    } else
                        AppUtil.openSectionTarget(
                            activity,
                            sectionBean.target_type?.toInt() ?: 0,
                            sectionBean.title, sectionBean.target_value, title
                        )
                    MiniGameTracker.trackClick(
                        activity, this, "社区", "推荐顶部banner", sectionBean.target_value
                    )
                }
            }
            layoutParams = banner?.layoutParams
            if (layoutParams != null) {

                val maxHeight: Int = ScreenUtils.getScreenWidth().coerceAtMost(ScreenUtils.getScreenHeight())
                val paddingLayoutParam1 = if (banner?.layoutParams is ViewGroup.MarginLayoutParams) {
                    MarginLayoutParamsCompat.getMarginStart(banner?.layoutParams as ViewGroup.MarginLayoutParams)
                } else 0
                val paddingLayoutParam2 = if (banner?.layoutParams is ViewGroup.MarginLayoutParams) {
                    MarginLayoutParamsCompat.getMarginEnd(banner?.layoutParams as ViewGroup.MarginLayoutParams)
                } else 0
                // Keeps the banner at a 336:146 width-to-height ratio over the smaller of ScreenUtils.getScreenWidth()
                // and ScreenUtils.getScreenHeight() minus the start and end margins. Multiplying before dividing avoids
                // early truncation, e.g. 1080 with no margins gives 146 * 1080 / 336 = 469.
                layoutParams.height = 146 * (maxHeight - paddingLayoutParam1 - paddingLayoutParam2) / 336
            }
            if (banner == null) return
            banner?.layoutParams = layoutParams
        } else {
            banner?.setVisibility(View.GONE)
        }
    }

    /**
     * Fills the group carousel from at most maxDisplayCount groups and adds a "see all" footer
     * when the reported total is larger, e.g. mode 0 with total 11 shows 10 groups and the footer,
     * while total 10 shows no footer.
     */
    fun bindGroupList(response: ResponseItem<CommunityGroupListBean>?) {
        if (response == null) return
        val groupListBean = response.data ?: return

        // 根据 tag_view_id 定义显示数量：tag_view_id == 1 时显示4个
        val maxDisplayCount = if (tagViewId == 1) 4 else 10

        // The carousel adapter is attached on the first call only; later calls just replace its
        // data.
        if (null == groupContainer?.adapter)
            groupContainer?.adapter = groupContainerAdapter

        // A null group list becomes a null list here.
        groupContainerAdapter.setList(groupListBean.data?.take(maxDisplayCount)?.toMutableList())
        if ((groupListBean.total
                ?: 0) > maxDisplayCount
        ) {
            LayoutInflater.from(activity).inflate(R.layout.item_view_community_group_footer, null)
                ?.also { footerView ->
                    groupContainerAdapter.setFooterView(footerView, 0, LinearLayout.HORIZONTAL)
                    (footerView.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
                        it.rightMargin = SizeUtils.dp2px(12f)
                        it.leftMargin = SizeUtils.dp2px(12f)
                        it.topMargin = SizeUtils.dp2px(16f)
                        footerView.setOnClickListener(object : ViewClickListener() {
                            override fun onViewClick(v: View?) {
                                // Mode 0 opens the full recommended-group screen inside
                                // CommonActivity and mode 1 opens the group list; in other modes
                                // the footer tap does nothing.
                                if (tagViewId == 0) {
                                    (activity as BaseActivity).apply {
                                        // 显示全部圈子
                                        CommonActivity.LAUNCHER.start(this, "CommunityRecommendGroup",
                                            Bundle().also {
                                                it.putBoolean("group_recommend", true)
                                                it.putString("title", "热门推荐")
                                            })
                                    }
                                } else if (tagViewId == 1) {
                                    // 点击动态页面footer : 跳转到圈子列表页
                                    CommunityGroupListActivity.start(activity as BaseActivity)
                                }
                            }
                        })
                    }
                }

        } else
            groupContainerAdapter.removeAllFooterView()
    }

    private val groupItemListener = object : StBaseAdapter.ItemClickListener() {
        override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // getOrNull ignores taps whose position is outside the current data.
            val data = adapter.data.getOrNull(position) ?: return
            when (data) {
                is CommunityGroup -> {
                    CommunityGroupActivity.start(activity as BaseActivity, data.id)
                    // 点击社区首页 推荐圈子列表:（只记录当前页面点击）上报埋点
                    if (tagViewId == 0)
                        MiniGameTracker.trackClick(
                            ActivityUtils.getTopActivity(), null, "社区", "推荐圈子列表",
                            data.id.toString()
                        )
                }
                else -> LogUtils.d("unknown type on mOnGroupItemClickListener")
            }
        }
    }

    /**
     * Built lazily on first access from bindGroupList; it reads groupItemListener, which is
     * already set at construction because it is declared above.
     */
    private val groupContainerAdapter by lazy {

        object : StBaseAdapter<CommunityGroup, BaseViewHolder>(R.layout.item_view_community_group, null) {

            init {
                // Stable ids let RecyclerView keep item views when the list is replaced.
                setHasStableIds(true)
                // Registers group_action for child clicks; this adapter sets only an item click
                // listener.
                addChildClickViewIds(R.id.group_action)
                setOnItemClickListener(groupItemListener)
            }

            override fun convert(holder: BaseViewHolder, item: CommunityGroup) {
                holder.getViewOrNull<ImageView>(R.id.group_avatar)?.also {
                    GlideImageLoader.getInstance().loadImage(
                        context,
                        item.avatar,
                        it,
                        R.drawable.ic_community_group_default
                    )
                }
                holder.getViewOrNull<TextView>(R.id.group_name)?.also { it.text = item.name }
            }
        }
    }

    /**
     * Used only by the scroll listener to find the centred child; the shown code does not attach
     * it to any list.
     */
    val snapHelper = LinearSnapHelper()
    fun bindTopicList(response: ResponseItem<TopicHotListBean>?) {
        val list = response?.data?.data
        // An empty or missing topic list hides the whole followed-topic section.
        if (response == null || list == null || list.size <= 0) {
            topicFollowList?.visibility = View.GONE
            return
        }

        topicFollowList?.visibility = View.VISIBLE
        val listData = response.data?.data
        // A new adapter is created on each call rather than updating the old one.
        insertTopicAdapter = InsertTopicAdapter(
            R.layout.item_insert_topic_v2, listData
        ).apply {
            showDivider = false
        }
        insertTopicAdapter?.setOnItemClickListener { _, _, position ->
            val topicItem = insertTopicAdapter?.data?.get(position) as TopicHotListBean.DataBean?
            topicItem?.let {
                TopicGroupActivity.LAUNCHER.start(activity as BaseActivity, it.id)
            }
        }
        followTopicRecyclerView?.adapter = insertTopicAdapter
    }

    private fun requestTopData() {
        // Tagged with topRequestId so error can tell banner failures apart.
        HttpUtil.getSectionImage(this, "community_top", topRequestId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            // Missing arguments leave tagViewId 0 and userId null; guideFirst falls back to -1
            // when the key is absent.
            tagViewId = it.getInt(KEY_TAG_VIEW_ID)
            userId = it.getString(KEY_USER_ID)
            guideFirst = it.getInt(KEY_GUIDE_FIRST, -1)
        }


    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases postBase's event-bus subscription together with the fragment.
        postBase.unregisterEventBus()
    }

    companion object Factory {
        const val KEY_TAG_VIEW_ID = "tag_view_id"
        const val KEY_USER_ID = "user_id"
        const val KEY_GUIDE_FIRST = "guide_first"

        /**
         * Defaults give mode 0, no user and guideFirst -1; values are stored in the arguments and
         * read back in onCreate.
         */
        fun newInstance(tagViewId: Int = 0, userId: String? = null, guideFirst: Int = -1) =
            CommunityRecommendFragment().also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putInt(KEY_TAG_VIEW_ID, tagViewId)
                    bundle.putString(KEY_USER_ID, userId)
                    bundle.putInt(KEY_GUIDE_FIRST, guideFirst)
                }
            }
    }


}
