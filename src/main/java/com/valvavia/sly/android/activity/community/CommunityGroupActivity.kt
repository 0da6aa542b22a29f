/*
 * Displays one community group's home screen: a collapsible header with the group's avatar, counts
 * and follow button, a row of sub-groups, up to two pinned posts, and a five-tab pager of post
 * lists. The group id arrives as an intent extra, is read in onCreate, and is then passed to every
 * HttpUtil request and to each pager fragment. Requests take this activity as their target. The
 * public handlers (onGroupLoaded, bindTopPosts, onGroupListLoaded, onGameVersionsLoaded,
 * onFollowActionResult, shareGroupInvite) take a ResponseItem and update the views and the cached
 * group, society and game-version fields. Scrolling the app bar drives header clipping, tint
 * colours and the collapsed follow button, while the sort label, the post-type radio group and the
 * current page decide which fragment is reloaded and with which arguments.
 */
package com.valvavia.sly.android.activity.community

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.view.children
import androidx.core.view.doOnDetach
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ItemClickCallback
import app.listener.ViewClickListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.valvavia.analytics.android.sdk.ValvaviaDataAPI
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.CommonActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.PublishDiscussActivity
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.activity.search.SimpleSearchActivity
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.Category
import com.valvavia.sly.android.bean.community.group.CommunityGroup
import com.valvavia.sly.android.bean.community.group.CommunityGroupListBean
import com.valvavia.sly.android.bean.community.group.CommunityTopListBean
import com.valvavia.sly.android.bean.dssp.DsspReportZoneInfo
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivityCommunityGroupBinding
import com.valvavia.sly.android.dialog.GameOtherVersionsPopup
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.community.CommunityGroupFollowEvent
import com.valvavia.sly.android.event.community.CommunityPostSuccessEvent
import com.valvavia.sly.android.fragment.community.CircleHotFragment
import com.valvavia.sly.android.fragment.community.CommunityTopFragment
import com.valvavia.sly.android.helper.ColorGradient
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.InterpolatorUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ShareUtil
import com.valvavia.sly.android.view.AppBarStateChangeListener
import com.lxj.xpopup.XPopup
import kotlin.math.max

class CommunityGroupActivity : VbBaseActivity<ActivityCommunityGroupBinding>() {
    /**
     * Read when the pager fragments are first built and on every reload; the radio group sets 2
     * for its second choice.
     */
    private var postTypeFilter: Int? = null //null：全部

    private var group: CommunityGroup? = null
    /**
     * Holds -1 only until onCreate; after that it is 0 when the intent carries no extra.
     */
    private var groupId: Long = -1
    private var societyInfo: MySocietyBean? = null
    private var gameVersions: List<Category>? = null
    /**
     * Last collapse ratio applied, kept so tints and the status bar are only redone when the ratio
     * actually changes.
     */
    private var collapseFraction = 0f
    /**
     * Set after the first zone_show event, so later reloads of group info do not report it again.
     */
    private var zoneReported = false

    /**Tab 内容*/
    private val mTabTexts: Array<String> by lazy { arrayOf("推荐", "关注", "活动", "公告", "精选") }
    /**
     * Fragment order must match mTabTexts: positions 0 and 1 are CircleHotFragment pages (the
     * second passes 4 as its third argument), and positions 2 to 4 are CommunityTopFragment pages
     * with 1, 2 and 3. Because the block is lazy, the fragments capture groupId and postTypeFilter
     * on first access, so groupId must already be set by then.
     */
    private val mAdapter by lazy {
        val adapter = MyViewPager2Adapter(this@CommunityGroupActivity)
        adapter.addFragments(
            CircleHotFragment.newInstance(
                groupId,
                SORT_REPLIED_AT,
                null,
                postTypeFilter
            ),
            CircleHotFragment.newInstance(
                groupId,
                SORT_REPLIED_AT,
                4,
                postTypeFilter
            ),
            CommunityTopFragment.newInstance(groupId, 1),
            CommunityTopFragment.newInstance(groupId, 2),
            CommunityTopFragment.newInstance(groupId, 3)
        )
        adapter
    }
    /**
     * mOnGroupItemClickListener is a plain property assigned during construction, so it already
     * exists when this lazy block first runs.
     */
    private val groupContainerAdapter by lazy {
        CommunityGroupAdapter().also {
            it.addChildClickViewIds(R.id.group_action)
            it.setOnItemClickListener(mOnGroupItemClickListener)
        }
    }
    /**
     * Labels offered in the sort popup; getCurrentSortKey maps the chosen label back to a sort key
     * by comparing it with string resources.
     */
    private val mMoreItems by lazy {
        resources.getStringArray(R.array.community_group_post_sort)
    }

    /**
     * Blends from black_50 toward colorPrimary in dark mode, or otherwise toward -1, which as an
     * ARGB int is opaque white.
     */
    private val mGradientColorHelper by lazy {
        ColorGradient(
            resources.getColor(R.color.black_50),
            if (AppUtil.isDarkMode()) resources.getColor(R.color.colorPrimary) else -1
        )
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup
    ): ActivityCommunityGroupBinding {
        // attachToParent is true, so the inflated layout is added to viewGroup here.
        return ActivityCommunityGroupBinding.inflate(layoutInflater, viewGroup, true)
    }

    override fun initStatusBar() {
        // Uses a transparent status bar without fitting system windows so the header image draws
        // behind it; the dark-font flag is changed later as the header scrolls.
        setStatusBarStyle(R.color.transparent, darkFont = false, fitsSystemWindows = false)
    }

    @ColorInt
    override fun computeGradientColor(alpha: Float, withShadow: Boolean, backColorIsWhite: Boolean): Int {
        val ratio = alpha.let {
            InterpolatorUtil.interpolate(it)
        }
        return getGradientColorHelper().interpolate(ratio.toFloat(), withShadow, backColorIsWhite)
    }

    override fun getGradientColorHelper(): ColorGradient {
        return mGradientColorHelper
    }

    override fun onStatusReset() {
        // Wires every click and scroll listener of the screen; each access goes through binding?,
        // so nothing is wired when the binding is absent.
        binding?.groupBack?.setOnClickListener {
            onBackClicked()
        }
        binding?.emptyBackImg?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                binding?.groupBack?.callOnClick()
            }
        })
        binding?.groupAction?.setOnClickListener {
            onFollowClicked()
        }
        binding?.groupActionCollapsed?.setOnClickListener {
            onSecondaryFollowClicked()
        }
        binding?.ivShare?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // Without a token the user is sent to login; otherwise society membership is
                // requested first, and shareGroupInvite takes a society result to build the share.
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    toLogin()
                } else {
                    HttpUtil.getSocietyMembership(this@CommunityGroupActivity, 0)
                }
            }
        })
        binding?.appbarLayout?.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onOffsetChanged(
                appBarLayout: AppBarLayout,
                verticalOffset: Int
            ) {
                super.onOffsetChanged(appBarLayout, verticalOffset)
                binding?.let { binding ->
                    //调整拐角
                    val radius = SizeUtils.dp2px(36f)
                    val headerHeight = radius + binding.titleBar.height
                    val location = IntArray(2)
                    binding.groupHeaderContent.getLocationOnScreen(location)
                    // Once the header card's on-screen top reaches headerHeight, the card is
                    // clipped by RoundOutlineProvider using that height and position; while it
                    // sits lower, clipping is turned off.
                    if (location[1] <= headerHeight) {
                        binding.groupHeaderContent.setClipToOutline(true)
                        binding.groupHeaderContent.outlineProvider = RoundOutlineProvider(headerHeight, location)
                    } else {
                        binding.groupHeaderContent.setClipToOutline(false)
                    }

                    //调整 follow 显示效果
                    val location2 = IntArray(2)
                    binding.groupAction.getLocationOnScreen(location2)
                    // The collapsed name and follow button appear once the full-size follow button
                    // has scrolled up under the title bar.
                    if (location2[1] <= binding.titleBar.height) {
                        updateFollowVisibility(true)
                    } else {
                        updateFollowVisibility(false)
                    }


                    //分离计算渐变色
                    if (Build.VERSION.SDK_INT >= 23) {
                        // Share of the header card pushed past headerHeight. With headerHeight
                        // 258, card top at 200 and card height 580, this gives 58/580 = 0.1; a
                        // card top at 100 gives 158/580 ≈ 0.27. max keeps the value at 0 while the
                        // card is still lower.
                        val fraction = max(0, headerHeight - location[1]) * 1f / binding.groupHeaderContent.height
                        if (fraction != collapseFraction) {
                            collapseFraction = fraction
                            binding.groupHeaderBg.foreground = ColorDrawable(
                                computeGradientColor(fraction)
                            )

                            // Above 0.15 in light mode the header is light, so the icons switch to
                            // black; at 0.1 they stay white, and dark mode keeps them white at any
                            // fraction.
                            val tintColor = if (fraction > 0.15f && !AppUtil.isDarkMode()) {
                                Color.BLACK
                            } else {
                                Color.WHITE
                            }
                            binding.groupBack.imageTintList = ColorStateList.valueOf(tintColor)
                            binding.groupNameCollapsed.setTextColor(tintColor)
                            binding.ivShare.imageTintList = ColorStateList.valueOf(tintColor)
                            binding.postSearch.imageTintList = ColorStateList.valueOf(tintColor)

                            // The status-bar font follows the same 0.15 threshold as the icon
                            // tint.
                            ImmersionBar.with(this@CommunityGroupActivity)
                                .statusBarDarkFont(fraction > 0.15f && !AppUtil.isDarkMode())
                                .init()
                        }
                    }
                }
            }

            // Only COLLAPSED shows the collapsed controls. The offset callback above writes the
            // same views, so whichever callback runs last decides.
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
                when (state ?: return) {
                    State.COLLAPSED -> {
                        updateFollowVisibility(true)
                    }
                    State.EXPANDED -> {
                        updateFollowVisibility(false)
                    }
                    State.IDLE -> {
                        updateFollowVisibility(false)
                    }
                }
            }

        })
        binding?.groupFloat?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    toLogin()
                } else {
                    // group is serialized as it stands, and it remains null until onGroupLoaded
                    // has stored a result.
                    PublishDiscussActivity.start(
                        this@CommunityGroupActivity,
                        groupId,
                        extras = Bundle().also {
                            it.putSerializable("discuss_group", group)
                        }
                    )
                }
            }
        })
        binding?.groupPostSort?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // Anchors an attachment list to the sort label; choosing an item goes to
                // applySortLabel, which relabels the control and reloads the current page.
                val popupWindow = XPopup.Builder(this@CommunityGroupActivity)
                    .hasShadowBg(false)
                    .isLightStatusBar(false)
                    .atView(view)
                    .offsetX(SizeUtils.dp2px(6f))
                    .offsetY(SizeUtils.dp2px(12f))
                    .asAttachList(
                        mMoreItems, null, { _, item ->
                            applySortLabel(item)
                        }, R.layout.attach_list_view, R.layout.attach_group_list_item_view
                    ).show()
                // Runs after the popup is laid out, so its rows exist. The label's arrow is set to
                // level 1, the row whose text equals the current label is marked selected, and
                // level 0 is restored when the popup detaches.
                popupWindow.doOnLayout { popupView ->
                    binding?.groupPostSort?.setRightLevel(1)
                    val popupRecyclerView = popupView.findViewById<RecyclerView>(R.id.recyclerView)
                    popupRecyclerView?.children?.forEach { ciew ->
                        val textView = ciew.findViewById<TextView>(R.id.tv_text)
                        textView.isSelected = TextUtils.equals(
                            textView.text,
                            binding?.groupPostSort?.text
                        )
                    }
                    popupView.doOnDetach {
                        binding?.groupPostSort?.setRightLevel(0)
                    }
                }
            }
        })
        binding?.collapseLayout?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // Expands the header, scrolls the visible page to its first item, then starts a
                // refresh; only the two known fragment types are scrolled.
                binding?.appbarLayout?.setExpanded(true, true)
                mAdapter.fragments[binding?.viewPager?.currentItem ?: 0].let {
                    when (it) {
                        is CircleHotFragment -> it.scrollToItem(0)
                        is CommunityTopFragment -> it.scrollToPosition(0)
                    }
                }
                binding?.swipeRefreshLayout?.autoRefresh()
            }
        })
        binding?.groupNameCollapsed?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                binding?.collapseLayout?.callOnClick()
            }
        })
        binding?.llTop?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // Opens the full pinned-post list for this group.
                CommunityGroupTopActivity.start(this@CommunityGroupActivity, groupId)
            }
        })
        binding?.ivCheckGame?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // Does nothing until onGameVersionsLoaded has stored a list.
                showGameVersions()
            }
        })
        binding?.postSearch?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                SimpleSearchActivity.start(
                    this@CommunityGroupActivity,
                    "post",
                    groupId
                )
            }
        })
    }

    private fun onBackClicked() {
        // Runs the default back handling and then also finishes this activity.
        onBackPressed()
        finish()
    }

    private fun onFollowClicked() {
        followGroup()
    }

    private fun onSecondaryFollowClicked() {
        // Forwards to the main follow button so both buttons share one handler.
        binding?.groupAction?.callOnClick()
    }

    override fun initView() {
        super.initView()
        binding?.groupContainer?.also {
            it.setHasFixedSize(true)
            // Horizontal list of sub-groups; its adapter is only attached when the first group
            // list arrives in onGroupListLoaded.
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
        }
        // Reloads group info and the visible page; when group info arrives, onGroupLoaded requests
        // the pinned posts again.
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            loadGroupInfo()
            loadPlaceholder()
            mAdapter.fragments[binding?.viewPager?.currentItem ?: 0].let {
                when (it) {
                    is CircleHotFragment -> it.requestPostList(groupId, getCurrentSortKey(), postTypeFilter)
                    is CommunityTopFragment -> it.refresh()
                }
            }
        }
        // Updates postTypeFilter and reloads only the visible page, so the other CircleHotFragment
        // keeps its earlier filter until it is reloaded. Other radio ids leave the filter
        // unchanged but still trigger the reload.
        binding?.groupPostRg?.setOnCheckedChangeListener { _, checkId ->
            when (checkId) {
                R.id.group_post_all -> {
                    postTypeFilter = null
                }
                R.id.group_post_vb -> {
                    postTypeFilter = 2
                }
            }
            mAdapter.fragments[binding?.viewPager?.currentItem ?: 0].let {
                when (it) {
                    is CircleHotFragment -> it.requestPostList(groupId, getCurrentSortKey(), postTypeFilter)
                    is CommunityTopFragment -> it.refresh()
                }
            }
        }
    }

    override fun initData() {
        // Builds the pager first, then requests group info; its handler goes on to the society
        // lookup, the zone report and the pinned posts.
        setupViewPager()
        loadGroupInfo()
        loadPlaceholder()
    }

    private fun setupViewPager() {
        binding?.viewPager?.let { viewPager ->
            viewPager.adapter = mAdapter
            // The limit equals the tab count, so all five pages stay alive once created.
            viewPager.offscreenPageLimit = mTabTexts.size
            binding?.tabLayout?.let { tabs ->
                TabLayoutMediator(tabs, viewPager) { tab, position ->
                    bindTabTitle(tab, position)
                }.attach()
                tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        // The sort and post-type controls apply only to the two CircleHotFragment
                        // pages at positions 0 and 1.
                        binding?.groupPostLl?.isVisible = tab?.position == 0 || tab?.position == 1
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {

                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {

                    }
                })
            }
        }
    }

    private fun bindTabTitle(tab: TabLayout.Tab, position: Int) {
        // Sets text only when the tab has a custom view containing R.id.content; otherwise the tab
        // is left as it is.
        tab.customView?.findViewById<TextView>(R.id.content)?.text = mTabTexts[position]
    }

    private fun loadPlaceholder() {

    }

    fun loadSociety() {
        // Called from onGroupLoaded only for groups whose type is 1.
        HttpUtil.getCommunityGroupSociety(this, groupId)
    }

    fun loadTopPosts() {
        HttpUtil.getCommunityTopList(this, groupId)
    }

    /**
     * Opens another instance of this screen for the tapped sub-group; items of any other type are
     * only logged.
     */
    private val mOnGroupItemClickListener =
        object : StBaseAdapter.ItemClickListener() {
            override fun onItemClicked(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val item = adapter.data.getOrNull(position) ?: return
                if (item is CommunityGroup) {
                    start(this@CommunityGroupActivity, item.id)
                } else {
                    Log.e(getLogTag(), "unknown type on mOnGroupItemClickListener")
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The id is read before super.onCreate runs. When an intent exists, getLongExtra returns
        // its default of 0 if the extra is missing.
        groupId = intent?.getLongExtra(EXTRA_ARGS, 0L)
            ?: savedInstanceState?.getLong(EXTRA_ARGS)
                    ?: 0L
        super.onCreate(savedInstanceState)
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        // Only a follow event for this same group reloads group info, which refreshes the follow
        // labels and counts.
        if (messageEvent !is CommunityPostSuccessEvent && messageEvent is CommunityGroupFollowEvent
            && messageEvent.groupId == groupId
        ) {
            loadGroupInfo()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the intent and groupId without reloading anything; mAdapter's fragments keep
        // the id they were built with.
        setIntent(intent)
        groupId = intent?.getLongExtra(EXTRA_ARGS, 0L) ?: 0L
    }

    private fun followGroup() {
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            toLogin()
        } else {
            // The third argument is the current followed state, which is false while group is not
            // loaded; onFollowActionResult reloads group info on success.
            HttpUtil.followCommunityGroup(this, groupId, group?.followed == true)
        }
    }

    private fun loadGroupInfo() {
        // REQUEST_GROUP tags this request so that error can show the empty view if it fails.
        HttpUtil.getCommunityGroupInfo(this, groupId, REQUEST_GROUP)
    }

    /**
     * Hides the empty view first, even when model carries no data, and loadTopPosts is requested
     * in every case.
     */
    fun onGroupLoaded(model: ResponseItem<CommunityGroup>?) {
        setStatusBarVisible()
        model?.data?.let {
            group = it
            if (group?.type == 1) {
                loadSociety()
            }
            reportZoneShow()
            binding?.let { binding ->
                GlideImageLoader.instance.loadImage(
                    this,
                    it.avatar,
                    binding.groupAvatar,
                    R.drawable.ic_community_group_default
                )
                // The header background falls back to the avatar when the group has no background
                // image.
                GlideImageLoader.instance.loadImage(
                    this,
                    if (TextUtils.isEmpty(it.background)) it.avatar else it.background,
                    binding.groupHeaderBg
                )
                binding.groupNameCollapsed.text = it.name
                binding.groupName.text = it.name
                binding.groupPostCount.text = AppUtil.formatCount(it.post_num)
                binding.groupPostCountCollapsed.text = "（${AppUtil.formatCount(it.post_num)}）"
                binding.groupFollows.text = AppUtil.formatCount(it.follow_num)
                // A null followed counts as not followed; isSelected gives both buttons their
                // followed state.
                val followed = it.followed ?: false
                binding.groupAction.text = if (followed) "已关注" else "关注"
                binding.groupAction.isSelected = followed
                binding.groupActionCollapsed.text = if (followed) "已关注" else "关注"
                binding.groupActionCollapsed.isSelected = followed
                // Only the first parent is shown and linked. Without parents, groupChildFrom keeps
                // its earlier text, which onGroupListLoaded uses to decide whether the parent row
                // is visible.
                it.parents?.let { parents ->
                    parents.firstOrNull()?.let { parent ->
                        binding.groupChildFrom.text = "《${parent.name}》"
                        binding.groupChildFrom.setOnClickListener(object : ViewClickListener() {
                            override fun onViewClick(view: View?) {
                                start(this@CommunityGroupActivity, parent.id)
                            }
                        })
                    }
                }
            }
        }
        loadTopPosts()
    }

    private fun reportZoneShow() {
        // Reports at most once per activity instance, and only once group is known.
        if (zoneReported) return
        group?.also { group ->
            val analyticBean = DsspReportZoneInfo().apply {
                zone_id = group.id
                posts_num = group.post_num
                follows = group.follow_num
                // zone_type is set to 1 only for groups with a parent; otherwise the bean's
                // default stays.
                if (group.parents?.firstOrNull() != null) {
                    zone_type = 1
                }
            }
            val value = GsonUtils.toJson(analyticBean)
            ValvaviaDataAPI.sharedInstance().onEvent(
                this,
                null,
                "zone_show",
                "show",
                "圈子首页",
                value
            )
            zoneReported = true
        }
    }

    /**
     * Fills at most two pinned rows. The second row is hidden first so a shorter new list clears
     * an earlier second row, and an empty list hides the whole block.
     */
    fun bindTopPosts(model: ResponseItem<CommunityTopListBean>?) {
        model?.data?.let {
            val count = it.data?.size ?: 0
            if (count > 0) {
                binding?.llTop?.isVisible = true
                binding?.llSubTop2?.isVisible = false
                binding?.tvSubTop1Title?.text = it.data?.get(0)!!.title
                binding?.tvSubTop1Tag?.text = getTypeLabel(it.data?.get(0)!!.top_type)
                binding?.tvSubTop1Time?.text = AppUtil.formatTime(it.data?.get(0)!!.updated_at)
                // The click handler rereads it.data when clicked rather than capturing the post id
                // now.
                binding?.llSubTop1?.setOnClickListener(object : ViewClickListener() {
                    override fun onViewClick(view: View?) {
                        PostDetailActivity.start(
                            this@CommunityGroupActivity, it.data?.get(0)!!.post_id
                        )
                    }
                })
                // The second row is shown when the list has at least two entries; otherwise
                // only the first row is filled.
                if ((it.data?.size ?: 0) >= 2) {
                    binding?.llSubTop2?.isVisible = true
                    binding?.tvSubTop2Title?.text = it.data?.get(1)!!.title
                    binding?.tvSubTop2Tag?.text = getTypeLabel(it.data?.get(1)!!.top_type)
                    binding?.tvSubTop2Time?.text = AppUtil.formatTime(it.data?.get(1)!!.updated_at)
                    binding?.llSubTop2?.setOnClickListener(object : ViewClickListener() {
                        override fun onViewClick(view: View?) {
                            PostDetailActivity.start(
                                this@CommunityGroupActivity, it.data?.get(1)!!.post_id
                            )
                        }
                    })
                }
            } else {
                binding?.llTop?.isVisible = false
            }
        }
    }

    /**
     * Maps top_type 1, 2 and 3 to the labels of tabs 2 to 4, matching the CommunityTopFragment
     * arguments; any other value, including null, gets the label for 1.
     */
    private fun getTypeLabel(topType: Int? = 0): String = when (topType) {
        1 -> "活动"
        2 -> "公告"
        3 -> "精选"
        else -> "活动"
    }

    /**
     * Shows at most ten sub-groups, and adds a footer opening the full list when the server total
     * exceeds ten. A total of 25 gives ten items plus the footer; a total of 8 gives eight items
     * and no footer.
     */
    fun onGroupListLoaded(model: ResponseItem<CommunityGroupListBean>?) {
        model?.data?.let { infoList ->
            binding?.groupContainer?.also {
                if (it.adapter == null) {
                    it.adapter = groupContainerAdapter
                }
            }
            groupContainerAdapter.setList(infoList.data?.take(10)?.toMutableList())
            if ((infoList.total ?: 0) > 10) {
                val footerView = LayoutInflater.from(this).inflate(
                    R.layout.item_view_community_group_footer,
                    null
                )
                if (footerView != null) {
                    groupContainerAdapter.setFooterView(footerView, 0, 0)
                    // margins only exist once the footer has been attached to the adapter
                    (footerView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                        lp.rightMargin = SizeUtils.dp2px(12f)
                        lp.leftMargin = SizeUtils.dp2px(12f)
                        lp.topMargin = SizeUtils.dp2px(16f)
                        footerView.setOnClickListener(object : ViewClickListener() {
                            override fun onViewClick(view: View?) {
                                // Opens the generic container screen with the sub-group page key,
                                // this group's id, its displayed name as the title, and the
                                // group_more flag.
                                CommonActivity.start(
                                    this@CommunityGroupActivity,
                                    "CommunitySubGroup",
                                    Bundle().also { bundle ->
                                        bundle.putLong("group_id", groupId)
                                        bundle.putString(
                                            "title",
                                            binding?.groupName?.text?.toString()
                                        )
                                        bundle.putBoolean("group_more", true)
                                    })
                            }
                        })
                    }
                }
            }
        }
        // Decided from the attached adapter's data, so a null model keeps the previous result.
        // With no sub-groups, the parent row shows only if onGroupLoaded put text into
        // groupChildFrom.
        if (((binding?.groupContainer?.adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0) > 0) {
            binding?.groupSubContainer?.isVisible = true
            binding?.groupParentContainer?.isVisible = false
        } else {
            binding?.groupSubContainer?.isVisible = false
            binding?.groupParentContainer?.isVisible = !TextUtils.isEmpty(binding?.groupChildFrom?.text)
        }
        // Posted so that it runs after the next layout pass, when the measured heights are
        // current.
        binding?.groupNameCollapsedSpace?.post {
            syncHeaderHeight()
        }
    }

    /**
     * Makes the spacer as tall as the header card plus its top margin (a 400px card with a 40px
     * margin gives 440px), and sizes the card background to the card height minus
     * group_header_content_bg_margin. Returns early if any layout params are not
     * MarginLayoutParams.
     */
    private fun syncHeaderHeight() {
        val spaceParams = binding?.groupNameCollapsedSpace?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        binding?.groupHeaderContent?.let { content ->
            val contentParams = content.layoutParams as? ViewGroup.MarginLayoutParams ?: return
            spaceParams.height = content.height + contentParams.topMargin
            binding?.groupNameCollapsedSpace?.layoutParams = spaceParams
            val backgroundParams =
                binding?.groupHeaderContentBg?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
            backgroundParams.height =
                content.height - resources.getDimensionPixelSize(R.dimen.group_header_content_bg_margin)
            binding?.groupHeaderContentBg?.layoutParams = backgroundParams
        }
    }

    fun onFollowActionResult(
        model: ResponseItem<JsonObject>?,
        action: Long
    ) {
        // Code 0 is treated as success, and group info is then reloaded so the counts and follow
        // labels change.
        if (model?.code == 0) {
            loadGroupInfo()
        }
    }

    fun onGameVersionsLoaded(model: ResponseItem<List<Category>>?) {
        model?.data?.let {
            // A null model leaves the icon and stored list untouched; an empty list hides the
            // icon.
            binding?.ivCheckGame?.isVisible = it.size != 0
            gameVersions = it
        }
    }

    private fun showGameVersions() {
        gameVersions?.let {
            // Exactly one version opens its detail page directly; any other size shows the version
            // picker popup.
            if (it.size == 1) {
                it.firstOrNull()?.let { game ->
                    GameDetailActivity.start(
                        this,
                        game.id.toLong()
                    )
                }
            } else {
                val gameOtherVersionsPopup = GameOtherVersionsPopup(
                    this,
                    "选择游戏版本",
                    it
                )
                gameOtherVersionsPopup.setOnMyClickListener(object :
                    ItemClickCallback<Category> {
                    override fun onItemClick(view: View?, category: Category) {
                        GameDetailActivity.start(
                            this@CommunityGroupActivity,
                            category.id.toLong()
                        )
                    }
                })
                gameOtherVersionsPopup.showPopup()
            }
        }
    }

    /**
     * The two collapsed controls are always shown or hidden together.
     */
    private fun updateFollowVisibility(show: Boolean) {
        binding?.groupNameCollapsed?.isVisible = show
        binding?.groupActionCollapsed?.isVisible = show
    }

    fun getSocietyInfoOf(): MySocietyBean? = societyInfo

    fun shareGroupInvite(
        responseItem: ResponseItem<MySocietyBean>?,
        type: Int
    ) {
        // The society result is stored even when group is null, and getSocietyInfoOf returns it
        // from then on.
        this.societyInfo = responseItem?.data
        // Passed to ShareUtil; true only when data is present and its existSociety is true.
        val existSociety = societyInfo != null && societyInfo?.existSociety == true
        group?.also {
            val sharePageMoblieland: String =
                CacheMemoryStaticUtils.get("CATCH_SHARE_PAGE_MOBLIELAND", "") as String
            // The share link appends the action and the group id to the cached page address.
            val path = "${sharePageMoblieland}?action=group&groupid=${it.id}"
            val title = "邀您加入【${it.name}】圈子"
            // An empty description falls back to the invite title.
            val content = it.description.takeIf { des ->
                !TextUtils.isEmpty(des)
            } ?: title
            ShareUtil.shareWebPage(
                this@CommunityGroupActivity,
                path,
                title,
                content,
                it.avatar,
                ShareOptionsCallback(
                    path,
                    title,
                    it,
                    content,
                    this@CommunityGroupActivity
                ),
                existSociety,
                "分享到"
            )
        }
    }

    fun finishRefresh() {
        LogUtils.d(TAG, "finishRefresh")
        binding?.swipeRefreshLayout?.finishRefresh()
    }

    override fun error(
        error: Throwable?,
        type: Int
    ) {
        // Only a failure of the group request shows the empty view; all other request types use
        // the base handling.
        if (type == REQUEST_GROUP) {
            setStatusBarVisible(true)
        } else {
            super.error(error, type)
        }
    }

    /**
     * true shows the empty view and forces light status-bar text; false only hides the empty view.
     */
    private fun setStatusBarVisible(isWhiteBg: Boolean = false) {
        if (isWhiteBg) {
            binding?.detailEmpty?.isVisible = true
            ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init()
        } else {
            binding?.detailEmpty?.isVisible = false
        }
    }

    /**
     * Unmatched text, including a null label, falls back to SORT_STAR_NUM, while the
     * CircleHotFragment pages are first created with SORT_REPLIED_AT.
     */
    private fun getCurrentSortKey(): String {
        val text = binding?.groupPostSort?.text?.toString()
        return when (text) {
            getString(R.string.group_post_sort_hot) -> SORT_STAR_NUM
            getString(R.string.group_post_sort_time) -> SORT_UPDATED_AT
            getString(R.string.group_post_sort_reply) -> SORT_REPLIED_AT
            else -> SORT_STAR_NUM
        }
    }

    /**
     * Resets the arrow to level 0 and reloads the visible page with the new key;
     * CommunityTopFragment pages ignore the sort and simply refresh.
     */
    private fun applySortLabel(item: String) {
        binding?.groupPostSort?.text = item
        binding?.groupPostSort?.setRightLevel(0)
        mAdapter.fragments[binding?.viewPager?.currentItem ?: 0].let {
            when (it) {
                is CircleHotFragment -> it.requestPostList(groupId, getCurrentSortKey(), postTypeFilter)
                is CommunityTopFragment -> it.refresh()
            }
        }
    }

    companion object {
        const val TAG = "CommunityGroupActivity"
        const val EXTRA_ARGS = "args"
        /**
         * Request type passed with the group info call and checked again in error.
         */
        const val REQUEST_GROUP = 17

        //更新时间
        val SORT_UPDATED_AT = "updated_at"

        //回复时间
        val SORT_REPLIED_AT = "replied_at"

        //点赞数
        val SORT_STAR_NUM = "star_num"

        /**
         * Puts the id under EXTRA_ARGS, where onCreate and onNewIntent read it back.
         */
        fun start(context: Context, groupId: Long) {
            val intent = Intent(context, CommunityGroupActivity::class.java)
            intent.putExtra(EXTRA_ARGS, groupId)
            context.startActivity(intent)
        }
    }
}
