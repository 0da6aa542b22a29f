/*
 * Runs the home screen: a TabLayout bound to a ViewPager2 whose pages are built from section-image
 * responses requested through HttpUtil, plus a top ad, a third-market entry and a search icon.
 * Section results are stored in fields, and applyRecommendSection or applyMobileGameSection
 * decides whether to rebuild: it refills the shared adapter from buildPagerFragments, attaches a
 * new TabLayoutMediator, then rebinds tab clicks. Tab labels come from getTabItems, which reads
 * the same stored state and is matched to pages by index. The recommend page is given this
 * fragment as its scroll listener, and accept feeds each offset into onScrollChanged, which
 * restyles the tabs and status bar. Message and badge work goes to HomeMessageCoordinator, created
 * in initView and destroyed in onDestroy; EventBus events are handled between those two points.
 */
package com.valvavia.sly.android.fragment

import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Priority
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.valvavia.analytics.android.sdk.ValvaviaDataAPI
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BridgeWebViewActivity
import com.valvavia.sly.android.activity.search.SearchActivity
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.bean.nimmessage.ShieldUidListBean
import com.valvavia.sly.android.bean.person.MedalBean
import com.valvavia.sly.android.bean.society.Society
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.FragmentHomeBinding
import com.valvavia.sly.android.event.GameReserveStatusEvent
import com.valvavia.sly.android.event.HomeSuperMarketEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.nim.NimLoginSuccessEvent
import com.valvavia.sly.android.event.nim.RecentContactDeleteEvent
import com.valvavia.sly.android.fragment.home.MobileGameAreaFragment
import com.valvavia.sly.android.fragment.home.YsGameFragment
import com.valvavia.sly.android.helper.home.HomeMessageCoordinator
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ViewUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements Consumer so it can be set as the scrollListener of RecommendFragmentV2; the values it
 * receives are read as scroll offsets.
 */
class HomeFragment : VbBaseFragment<FragmentHomeBinding>(), Consumer<Any> {

    /**
     * Request ids are passed to HttpUtil and come back to error(), so a failed request can be
     * matched to its section; ids that error() does not handle go to the base class.
     */
    companion object {
        const val TAG = "HomeFragment"

        /**
         * 拉取"首页Tabs"命令
         */
        const val REQUEST_HOME_TABS = 666

        const val REQUEST_HOME_BANNER = 667

        const val REQUEST_SUPER_MARKET = 668

        /**
         * 拉取"手游专区Tab"命令
         */
        const val REQUEST_MOBILE_GAME_TAB = 669

        /**
         * 拉取"手游专区"命令
         */
        const val REQUEST_MOBILE_GAME_RELOAD = 670

        /**
         * 拉取"顶部广告"命令
         */
        const val REQUEST_THIRD_MARKET = 671

        /**
         * 创建实例
         *
         * @return HomeFragment
         */
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    override val logTag = "HomeFragment"

    /**
     * Replaced by a new instance on every buildPagerFragments(true) call; onTabClicked compares
     * pages against it to pick the tap behaviour.
     */
    var recommendFragment: RecommendFragmentV2? = null
    var ysGameFragment: YsGameFragment? = null
    /**
     * Created the first time a mobile game page is needed and then reused across rebuilds, so
     * selectMobileGameTab can find it in the adapter with indexOf.
     */
    var mobileGameAreaFragment: MobileGameAreaFragment? = null

    // 跟踪滑动偏移量
    var scrollOffset: Float = 0f

    /**
     * 首页消息与红点调度器。
     */
    var messageCoordinator: HomeMessageCoordinator? = null

    /**
     * 手游专区区域
     */
    var mobileGameSection: SectionImageBean? = null

    /**
     * 首页Tab区域
     */
    var recommendSection: SectionImageBean? = null

    /**
     * 第三方应用商店区域
     */
    var thirdMarketSection: SectionImageBean? = null

    /**
     * 顶部广告区域
     */
    var topAdSection: SectionImageBean? = null

    // 防止Fragment初始化时重复刷新ViewPager的Fragment列表
    @Volatile
    var isMobileGameEmpty = true

    // 防止Fragment初始化时重复刷新ViewPager的Fragment列表
    var isRecommendEmpty = true

    /**
     * ViewPager的适配器
     */
    private val pagerAdapter: MyViewPager2Adapter by lazy {
        // Created on first access and kept for the fragment's life; every rebuild clears and
        // refills this same adapter instead of making a new one.
        MyViewPager2Adapter(this@HomeFragment)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, container, attachToRoot)
    }

    private fun onThirdMarketClicked(v: View) {
        openThirdMarket()
    }

    private fun onTopAdClicked(v: View) {
        applyTopAdClick()
    }

    /**
     * Assumes the host activity is a BaseActivity, because the cast is unchecked.
     */
    private fun onSearchClicked(v: View) {
        SearchActivity.launch(activity as BaseActivity)
        MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), null, "主页层", "搜索", "")
    }

    /**
     * If the binding is null, the safe calls skip the assignments and no click listeners are
     * attached.
     */
    override fun initData() {
        binding?.thirdMarketIcon?.setOnClickListener {
            onThirdMarketClicked(it)
        }

        binding?.topAdView?.setOnClickListener {
            onTopAdClicked(it)
        }

        binding?.searchIcon?.setOnClickListener { onSearchClicked(it) }
    }

    /**
     * 判断URL是否合法
     *
     * 将给定的字符串解析为URI，scheme和host都存在时返回true，否则（包括解析失败）返回false。
     */
    fun isValidUrl(url: String?): Boolean {
        return try {
            val uri = url?.let { Uri.parse(it) }
            uri?.scheme != null && uri.host != null
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Only the first image of the stored third-market section is used, and the method returns
     * silently until a section with at least one image has been applied.
     */
    fun openThirdMarket() {
        val bean = thirdMarketSection ?: return
        val firstBean = bean.images?.getOrNull(0) ?: return

        // A missing or non-numeric target_type becomes 0 and goes straight to
        // AppUtil.openTargetPage below.
        val targetType = firstBean.target_type?.toIntOrNull() ?: 0
        // 目标类型6为超市入口
        if (targetType == 6) {
            val targetValue = firstBean.target_value
            // 后台未填超市的地址时，使用本地配置的地址
            if (TextUtils.isEmpty(targetValue?.let { JsonTextUtils.trimTextSpace(it) }) || JsonTextUtils.isBlankOrNull(firstBean.target_value)) {

                val steamConfig = SharedPreferenceUtil.getThirdMarketConfig()

                // 检查本地配置是否为空
                if (TextUtils.isEmpty(steamConfig)) {
                    return
                }

                // 配置是否正确
                val config = GsonUtils.fromJson(steamConfig, Map::class.java) ?: return

                // market_url_pro must be a string. When it is missing, nothing opens and the
                // method still returns below, without falling back to openTargetPage; a missing
                // proxy address becomes an empty string.
                val marketUrl = config["market_url_pro"] as String?
                val proxyAddr = config["steam_proxy_addr"] as String? ?: ""

                if (marketUrl != null) {
                    BridgeWebViewActivity.openPage(
                        requireActivity(),
                        marketUrl,
                        proxyAddr = proxyAddr
                    )

                    ValvaviaDataAPI.sharedInstance().onEvent(activity, view?.findViewById<View>(R.id.iv_home_third_market), "超市", "click", "超市入口", null)
                }
                // Returning here also after the page opens keeps openTargetPage from being called
                // a second time for the same click.
                return
            }
        }

        val title = firstBean.title
        val targetValue = firstBean.target_value
        AppUtil.openTargetPage(activity, targetType, title, targetValue)
    }

    /**
     * The icons are visible only in the Lele cloud build, when the stored config switches the
     * market on and the held third-market section has images; every other path hides them.
     */
    fun updateSwitchVisibility(bean: ResponseItem<JsonObject>?) {
        val thirdMarketConfig = SharedPreferenceUtil.getThirdMarketConfig()
        if (TextUtils.isEmpty(thirdMarketConfig)) {
            return
        }

        //  配置: {"switch1":"1"}
        // 反序列化
        val configMap = GsonUtils.fromJson(thirdMarketConfig, Map::class.java)
            ?: return
        // 因为json转换可能为空，所以null时候需要设置默认值
        val checkConfig1 = if (configMap["switch1"] == null) "0" else configMap["switch1"] as String?
        val checkConfigBeta =
            if (configMap["switch_beta"] == null) "0" else configMap["switch_beta"] as String?

        var profileShow = AppUtil.isLeleCloudGame()

        if (profileShow) {
            if (TextUtils.equals("0", "1") && checkConfigBeta == "1") {
                profileShow = !thirdMarketSection?.images.isNullOrEmpty()
            } else if (!TextUtils.equals("0", "1") && checkConfig1 == "1") {
                profileShow = !thirdMarketSection?.images.isNullOrEmpty()
            } else {
                profileShow = false
            }

        }
        // The regular icon and its top variant always share one visibility.
        view?.findViewById<View?>(R.id.iv_home_third_market)?.visibility =
            if (profileShow) View.VISIBLE else View.GONE
        view?.findViewById<View?>(R.id.iv_home_third_market_top)?.visibility =
            if (profileShow) View.VISIBLE else View.GONE
    }

    /**
     * Stores the section even when it is null, as it is on the error path, which also clears the
     * target used by applyTopAdClick. With no images the view is hidden; otherwise the first image
     * is loaded with a fallback drawable shown on error.
     */
    fun applyTopAd(bean: ResponseItem<SectionImageBean>?) {
        topAdSection = bean?.data
        val result = topAdSection?.images?.getOrNull(0)

        val profileShow: Boolean = !topAdSection?.images.isNullOrEmpty()
        view?.findViewById<View?>(R.id.iv_home_top_ad)?.visibility = if (profileShow) View.VISIBLE else View.GONE
        context?.let {
            if (profileShow) {
                GlideImageLoader.getInstance().loadImage(
                    it,
                    url = result?.image,
                    imageView = view?.findViewById(R.id.iv_home_top_ad),
                    errorId = R.drawable.home_recommend_third_market, Priority.HIGH
                )

            }
        }
    }

    /**
     * Identical repeated offsets are ignored, so a steady scroll listener does not restyle every
     * tab and re-init ImmersionBar. The offset is stored before the binding check, so it is kept
     * even when no tab layout exists yet.
     */
    fun onScrollChanged(scrollYOffset: Float) {
        if (scrollOffset != scrollYOffset) {
            scrollOffset = scrollYOffset
            // 更新当前选中Tab的样式
            val currentPosition = binding?.tabLayout?.selectedTabPosition ?: return
            val customView = binding?.tabLayout?.getTabAt(currentPosition)
            updateTabStyle(customView)
        }

    }

    /*
    * 功能描述：更新Tab的样式
     */
    private fun updateTabStyle(tab: TabLayout.Tab?) {
        if (AppUtil.isLeleCloudGame()) {
            val tabLayout = binding?.tabLayout ?: return
            // 首个tab且滑动偏移不超过0.3时使用白色样式
            val isFirstTabFun = (tabLayout.getTabAt(0) == tab && scrollOffset <= 0.3f)

            val t1 = if (isFirstTabFun) R.color.white else
                R.color.title_bar_color
            val color1 = AppCompatResources.getColorStateList(
                tabLayout.context!!,
                t1
            )

            binding?.searchIcon?.imageTintList = color1

            val tabCount = tabLayout.tabCount
            for (i in 0 until tabCount) {
                val tab: TabLayout.Tab? = tabLayout.getTabAt(i)
                val customView = tab?.customView
                val textView = customView?.findViewById<TextView?>(R.id.content)
                textView?.setTextColor(color1)
            }
            val fontColor = !isFirstTabFun
            // ImmersionBar settings take effect only when init() is called, so it is called again
            // on every style change.
            ImmersionBar.with(this).run {
                statusBarDarkFont(fontColor)
                init()

            }

            binding?.thirdMarketIcon?.setImageResource(if (isFirstTabFun) R.mipmap.icon_home_thirdmarket_white else R.mipmap.icon_home_thirdmarket_black)
        } else {

            val tabLayout = binding?.tabLayout ?: return
            val tabCount = tabLayout.tabCount
            for (i in 0 until tabCount) {
                val selected = tabLayout.selectedTabPosition == i
                // 从XML中获取不同模式下的颜色定义
                val activeColorResId: Int = if (selected) if (AppUtil.isDarkMode()) R.color.white else R.color.black else if (AppUtil.isDarkMode()) R.color.white_75 else R.color.color_333333

                val color = AppCompatResources.getColorStateList(tabLayout.context!!, activeColorResId)
                val tab: TabLayout.Tab? = tabLayout.getTabAt(i)
                // Tabs without a custom view are skipped, so only tabs already set up by
                // configureTabView get styled.
                val customView = tab?.customView ?: continue
                val indicatorImageView: View? = customView.findViewById(R.id.tab_icon)
                // The selected tab's icon is taller, 26 against 20, before conversion by SizeUtils.dp2px.
                if (indicatorImageView != null) ViewUtils.setHeight(indicatorImageView, SizeUtils.dp2px(if (selected) 26f else 20f))
                // Whether configureTabView made the icon visible decides if the tab counts as an
                // image tab for the margin and indicator below.
                val hasImage = indicatorImageView != null && indicatorImageView.visibility == View.VISIBLE

                val noImage = !hasImage

                with(ViewUtils) {
                    // Example: a selected text-only tab moves up 5dp and a selected image tab 4dp.
                    // Unselected tabs are reset to 0 so an earlier lift does not stay.
                    customView.setMargins(top = if (selected) -SizeUtils.dp2px(if (noImage) 5f else 4f) else 0)
                }
                val textView = customView.findViewById<TextView>(R.id.content)

                if (textView != null) {
                    textView.setTextColor(color)
                    // The selected tab gets the bundled jnbbh_bold font; the others return to the
                    // default bold typeface.
                    if (selected) {
                        val typeface = ResourcesCompat.getFont(customView.context, R.font.jnbbh_bold)
                        textView.typeface = typeface
                    } else {
                        textView.typeface = Typeface.DEFAULT_BOLD
                    }

                }
                val indicatorImageView2: View? = customView.findViewById(R.id.tab_indicator)
                if (indicatorImageView2 != null) {
                    // The indicator under a tab shows only when that tab is selected and shows
                    // text rather than an image.
                    if (selected && noImage)
                        indicatorImageView2.visibility = View.VISIBLE
                    else
                        indicatorImageView2.visibility = View.GONE
                }

            }
        }

    }

    /*
    * 功能描述：处理开屏广告点击后的跳转
     */
    fun handlePendingAdClick() {
        // The flag is cleared before anything else is checked, so a pending splash-ad click is
        // handled at most once, even if the ad data or top activity is missing.
        if (!SharedPreferenceUtil.isSplashAdClick()) {
            return
        }
        SharedPreferenceUtil.setSplashAdClick(false)

        val data = AppUtil.getAvailableSplashAd() ?: return
        val activity = ActivityUtils.getTopActivity() ?: return

        // need_login must be exactly true; null counts as not needed.
        val needLogin = data.need_login == true
        // Without a token the user is sent to the start page instead of the ad target, which
        // assumes the top activity is a BaseActivity.
        if (needLogin && SharedPreferenceUtil.getToken().isNullOrEmpty()) {
            (activity as BaseActivity).navigateToStartPage()
        } else {
            val targetType = data.target_type?.toInt() ?: 0
            AppUtil.openTargetPage(activity, targetType, data.title, data.target_value)
        }
    }

    override fun initView() {

        // EventBus throws when the same subscriber registers twice, so a repeated initView must
        // not register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Added before the first pages and tabs exist, so the first selection made by the mediator
        // is already styled.
        addTabStyleListener()

        // An empty section name skips the no-change check in applyMobileGameSection, so this call
        // always builds an initial pager, holding only the recommend page until responses arrive.
        applyMobileGameSection(null,
            section = "")

        // The coordinator is kept across repeated initView calls while the fragment lives; only
        // start() runs again.
        if (messageCoordinator == null) {
            messageCoordinator = HomeMessageCoordinator(
                host = this,
                activityProvider = { activity },
                noticeSatisfied = { message, viewId -> showMessageWithIcon(message, viewId) }
            )
        }
        messageCoordinator?.start()


        // Failures come back through error() under this id and are applied as null data.
        requestHomeTabs(REQUEST_HOME_TABS)

        // Sends a request only in the Lele cloud build; in other builds the mobile game tab
        // appears only when home_tabs contains a mobile_game entry.
        requestMobileGameTab(REQUEST_MOBILE_GAME_TAB)

        requestSuperMarket()

        setupPlaceholder()

        setupStatusBar()

        // 处理闪屏广告点击事件
        handlePendingAdClick()
    }

    fun setupStatusBar() {
        // Dark status bar text is used only outside dark mode and outside the Lele cloud build; in
        // that build updateTabStyle sets the font colour once the first tab is styled.
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(!AppUtil.isDarkMode() && !AppUtil.isLeleCloudGame())
            .fitsSystemWindows(false)
            .keyboardEnable(true)
            //底部导航栏图标反色
            .navigationBarDarkIcon(true)
            .init()
    }

    /**
     * Adds a second selection listener used only for click tracking; styling is handled by the
     * listener from addTabStyleListener.
     */
    override fun initListener() {
        super.initListener()

        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    val pos = tab.position

                    val titles = getTabItems()
                    val target = titles.getOrNull(pos)
                    val fragment = pagerAdapter.fragments.getOrNull(pos)
                    // 优先使用Fragment参数里的标签
                    val title = fragment?.arguments?.getString("tab_tag") ?: target?.first
                    // 上报数据
                    MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), null, "home", title ?: "", fragment?.arguments?.getString("url").let { if (JsonTextUtils.isBlankOrNull(it)) "" else it!! })
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    /**
     * Selecting a tab enlarges its text to 24sp in the Lele cloud build or 22sp otherwise, then
     * restyles the tabs; unselecting shrinks it to 14sp. Restyling runs only for tabs whose custom
     * view has a content TextView.
     */
    fun addTabStyleListener() {
        // 设置Tab的选中监听
        try {
            binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        val customView = tab.customView
                        if (customView != null) {
                            val textView: TextView? =
                                customView.findViewById<TextView?>(R.id.content)
                            if (textView != null) {
                                // 选中Item，放大字号并更新样式
                                textView.textSize = if (AppUtil.isLeleCloudGame()) 24f else 22f
                                updateTabStyle(tab)
                            }
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        val customView = tab.customView
                        if (customView != null) {
                            val textView: TextView? =
                                customView.findViewById<TextView?>(R.id.content)
                            // 未选中Item, 尺寸恢复正常
                            textView?.textSize = 14f
                        }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    //不做任何处理
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 配置TabLayout的显示，布局文件按版本为tab_layout_home_view.xml或item_view_home_header.xml
     *
     * @param tab Tab
     * @param i 每个Fragment的下标位置
     */
    private fun configureTabView(tab: TabLayout.Tab, i: Int) {
        // Called by the mediator once per page position and reads getTabItems at the same index,
        // so the label list must follow the page order from buildPagerFragments.
        val titles = getTabItems()
        val view = LayoutInflater.from(activity).inflate(
            if (AppUtil.isLeleCloudGame()) R.layout.tab_layout_home_view else R.layout.item_view_home_header,
            null
        )
        val tvTitle: TextView? = view.findViewById(R.id.content)
        tvTitle?.apply {
            // A blank title hides the text view, leaving room for the icon.
            visibility = if (!JsonTextUtils.isBlankOrNull(titles.getOrNull(i)?.first))
                View.VISIBLE
            else
                View.GONE
            text = titles.getOrNull(i)?.first
        }
        val iv: ImageView? = view.findViewById(R.id.tab_icon)
        val src = titles.getOrNull(i)?.second
        // The icon shows when an image URL exists and either the build is Lele cloud or the title
        // is blank. Example: a non-Lele tab titled "Hot" with an image shows only the text, while
        // a blank title with an image shows only the icon.
        if (!src.isNullOrEmpty() && ( AppUtil.isLeleCloudGame() || JsonTextUtils.isBlankOrNull(
                titles.getOrNull(
                        i
                    )?.first
                )  )
        ) {
            iv?.visibility = View.VISIBLE
            context?.let { context ->
                GlideImageLoader.getInstance()
                    .loadImage(context, src, iv, R.mipmap.icon_home_h5_hot, Priority.HIGH)
            }
        } else {

            iv?.visibility =  View.GONE

        }
        // updateTabStyle and both selection listeners later look inside this view for content,
        // tab_icon and tab_indicator.
        tab.customView = view
    }

    /**
    * 设置fragment的Tab的点击事件
     */
    fun bindTabClickListeners() {
        // Must run again after every mediator attach, because attach rebuilds all tabs and the
        // listeners on the old tab views are lost.
        val tabLayout = binding?.tabLayout ?: return

        for (i in 0 until tabLayout.tabCount) {
            val tab: TabLayout.Tab? = tabLayout.getTabAt(i)
            tab?.view?.setOnClickListener { v: View? ->
                onTabClicked(
                    tabLayout,
                    i,
                    v!!
                )
            }
        }
    }

    /**
     * Runs from the tab view's click listener before the tapped tab becomes selected, so
     * selectedTabPosition still points at the page being left, and isSameTab is true only when the
     * page already shown is tapped again.
     */
    private fun onTabClicked(tabLayout: TabLayout, i: Int, view: View) {
        val fragments = pagerAdapter.fragments
        val currentTab = fragments.getOrNull(tabLayout.selectedTabPosition)
        val targetTab = fragments.getOrNull(i)

        val isSameTab = currentTab == targetTab

        // Pages are first matched against the held fields. Extra RecommendFragmentV2 or
        // YsGameFragment pages built from banners fall to the type checks in the else branch.
        when (targetTab) {
            recommendFragment -> {
                if (isSameTab) recommendFragment?.scrollToTop()
            }

            ysGameFragment -> {
                if (isSameTab) ysGameFragment?.showFloatAdDelayed(true)
                // Tracking is sent on every tap of this tab, not only on repeated taps.
                MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), null, "home", "免排畅玩", "")
            }

            mobileGameAreaFragment -> {

                if (isSameTab) mobileGameAreaFragment?.reloadData()
                MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), null, "home", "手游专区", "")

            }

            else -> {

                if (targetTab is RecommendFragmentV2 ) {
                    if (isSameTab) targetTab.scrollToTop()
                } else if (targetTab is YsGameFragment) {
                    if (isSameTab) targetTab.showFloatAdDelayed(true)
                }

            }
        }
    }

    @Synchronized
    fun getTabItems(): MutableList<Pair<String, String>> {

        // Labels are rebuilt from stored state on every call: the recommend label first, then one
        // (title, image URL) pair per home_tabs image in the non-Lele build, then the mobile game
        // entry when it is present.
        val items = mutableListOf(Pair(resources.getString(R.string.recommend), ""))

        if (!AppUtil.isLeleCloudGame()) {
            recommendSection?.images?.forEach {
                val firstString = it.title ?: ""
                val secondString = it.image ?: ""
                items.add(Pair(firstString, secondString))
            }
        }


        // 手游专区有内容时才添加
        if (!isMobileGameEmpty) {
            // When the section has no title, a fixed mobile game label is used, and a missing
            // image becomes an empty URL.
            val title = mobileGameSection?.images?.getOrNull(0)?.title ?: "手游专区"

            val image = mobileGameSection?.images?.getOrNull(0)?.image ?: ""
            items.add(Pair(title, image))
        }

        AppUtil.isLeleCloudGame()
        return items
    }


    override fun error(pt: Throwable?, requestId: Int) {
        // Failed section requests are applied as null data, which either hides the top ad or
        // leaves the decision to rebuild to the apply methods; for the mobile game section, the
        // request id is passed on so a failed reload can still reload the existing page.
        when (requestId) {
            REQUEST_HOME_TABS -> applyRecommendSection(null)
            REQUEST_MOBILE_GAME_TAB, REQUEST_MOBILE_GAME_RELOAD -> applyMobileGameSection(
                null,
                i = requestId
            )

            REQUEST_THIRD_MARKET -> applyTopAd(null)

            else -> super.error(pt, requestId)
        }
    }

    fun applyMobileGameSection(
        bean: ResponseItem<SectionImageBean>?,
        section: String = "home_tab_mobile_game",
        i: Int = 0
    ) {
        mobileGameSection = bean?.data

        val shouldEmpty = mobileGameSection?.images.isNullOrEmpty()
        // Rebuilds only when the empty or non-empty state changes, or when section is empty.
        // Example: the first response with two images while isMobileGameEmpty is true flips it to
        // false and rebuilds; a later reload response that still has images only calls reloadData.
        if (shouldEmpty == isMobileGameEmpty && section.isNotEmpty()) {
            if (i == REQUEST_MOBILE_GAME_RELOAD) {
                mobileGameAreaFragment?.reloadData()
            }
            return
        }

        isMobileGameEmpty = shouldEmpty
        binding?.viewPager?.apply {
            // 清除并添加新的Fragment列表到ViewPager中
            pagerAdapter.clearFragments()
            // buildPagerFragments(true) makes a new recommend page each time, so the old pages are
            // dropped; it can also set isMobileGameEmpty to false from the home_tabs data.
            pagerAdapter.addFragments(*buildPagerFragments(true))
            // Assigning the adapter again makes ViewPager2 pick up the refilled list.
            this.adapter = pagerAdapter
        }

        // The mediator can only attach after the adapter is set, and tab click listeners can only
        // be bound after the mediator has created the tabs.
        attachTabMediator()
        bindTabClickListeners()
    }

    fun requestMobileGameTab(requestId: Int) {
        if (AppUtil.isLeleCloudGame()) {
            // In other builds nothing is requested, so reloadMobileGameTab has no effect there.
            HttpUtil.getSectionImage(this, "home_tab_mobile_game", requestId)
        }

    }

    fun applyThirdMarketSection(
        bean: ResponseItem<SectionImageBean>?,
        section: String,
        i: Int
    ) {
        // For target type 6 it fetches market data and posts HomeSuperMarketEvent instead of
        // setting icon visibility. Otherwise the icons show only in the Lele cloud build when
        // images exist. In both cases the first entry's images and texts are shown.
        thirdMarketSection = bean?.data
        val image = thirdMarketSection?.images?.firstOrNull()
        val targetTypeValue = image?.target_type?.toIntOrNull() ?: 0
        // 目标类型6为超市入口
        if (targetTypeValue == 6) {
            HttpUtil.requestSuperMarketData(this)
            EventBus.getDefault().post(HomeSuperMarketEvent())

        } else {
            // 乐乐云版本且有图片时才显示
            val profileShow = !thirdMarketSection?.images.isNullOrEmpty() && AppUtil.isLeleCloudGame()

            view?.findViewById<View?>(R.id.iv_home_third_market)?.visibility =
                if (profileShow) View.VISIBLE else View.GONE
            view?.findViewById<View?>(R.id.iv_home_third_market_top)?.visibility =
                if (profileShow) View.VISIBLE else View.GONE
        }



        context?.let {
            GlideImageLoader.getInstance().loadImage(
                it,
                url = image?.image,
                imageView = view?.findViewById(R.id.home_recommend_third_market_image),
                errorId = R.drawable.home_recommend_third_market, Priority.HIGH
            )
            GlideImageLoader.getInstance().loadImage(
                it,
                url = image?.image_background,
                imageView = view?.findViewById(R.id.home_recommend_third_market_image_top),
                errorId = R.drawable.home_recommend_third_market_top, Priority.HIGH
            )
        }
        view?.findViewById<TextView>(R.id.home_recommend_third_market_text)?.text = image?.title

        view?.findViewById<TextView>(R.id.home_recommend_third_market_text_top)?.text = image?.subtitle
        // If serialization fails, an empty string is stored under the section key.
        val gsonConfig = try {
            GsonUtils.toJson(
                bean?.data,
                object : TypeToken<SectionImageBean>() {}.type
            )
        } catch (e: Exception) {
            ""
        }

        // 缓存起来，下次可以直接读取
        CacheDiskStaticUtils.put(section, gsonConfig)
    }

    fun applyTopAdClick() {

        // Does nothing until applyTopAd has stored a section with images, then opens the first
        // image's target and passes the section key along.
        if (topAdSection == null) return
        val images = topAdSection!!.images
        if (images.isNullOrEmpty()) return

        val result = images.getOrNull(0) ?: return
        val targetType = result.target_type?.toIntOrNull() ?: 0
        AppUtil.openTargetPage(activity, targetType, result.title, result.target_value, topAdSection?.section_key)
    }

    fun requestSuperMarket() {
        // Sends a request only in the Lele cloud build; it passes no explicit request id.
        if (AppUtil.isLeleCloudGame()) {
            HttpUtil.getSectionImage(this, "home_super_market_new_top")
        }
    }

    fun requestHomeTabs(requestId: Int) {
        // Always requested; a failure is routed in error() as REQUEST_HOME_TABS.
        HttpUtil.getSectionImage(this, "home_tabs", requestId)
    }

    fun setupPlaceholder() {
    }

    fun refreshRecommendFragment() {
        recommendFragment?.openGameLibrary()
    }

    fun refreshMessageState() {
        messageCoordinator?.refreshProtocolMessages()
    }

    override fun onDestroy() {
        // Clearing the field makes later EventBus events that call messageCoordinator harmless,
        // since the safe calls skip a destroyed coordinator; unregistering from EventBus comes
        // last.
        messageCoordinator?.destroy()
        messageCoordinator = null
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        ysGameFragment?.onUserVisibleChanged(hidden)
    }

    fun updateSocieties(bean: ResponseItem<List<Society>>?) {
        // These forwards do nothing before initView creates the coordinator or after onDestroy
        // clears it.
        messageCoordinator?.updateSocieties(bean)
    }

    fun updateMedals(
        medalBean: ResponseItem<List<MedalBean>>?,
        uid: Long,
        status: Int,
        playUId: Long?,
        medalStatus: Int
    ) {
        messageCoordinator?.updateMedals(medalBean, uid, status, playUId, medalStatus)
    }

    fun updateShieldUids(bean: ResponseItem<ShieldUidListBean>?) {
        messageCoordinator?.updateShieldUids(bean)
    }

    fun reloadMobileGameTab() {
        // The reload id tells applyMobileGameSection to reload the existing page when the tab's
        // empty state does not change.
        requestMobileGameTab(REQUEST_MOBILE_GAME_RELOAD)
    }

    override fun accept(t: Any?) {
        // The value must be a Number; anything else, including null, fails the cast.
        onScrollChanged((t as Number).toFloat())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event is NimLoginSuccessEvent) {
            if (HomeFragment::class.java == event.activityClass) {
                LogUtils.d("HomeFragment receive NimLoginSuccessEvent")
                messageCoordinator?.start()
            }
        } else if (event is RecentContactDeleteEvent) {
            if (HomeFragment::class.java == event.activityClass) {
                LogUtils.d("HomeFragment receive RecentContactDeleteEvent")
                messageCoordinator?.refreshUnreadCount()
            }
        } else if (event is GameReserveStatusEvent) {
            recommendFragment?.refreshAppointment()
        }
    }

    fun buildTabTag(type: String?, title: String?): String {
        // Example: type "23" with title "Action" gives "home_Action", a blank title gives
        // "home_23", and a null type with a blank title gives "home_null".
        return "home_" + if (!JsonTextUtils.isBlankOrNull(title)) title!! else type
    }

    /**
     * The recommend page always comes first, then one page per usable banner, then the mobile game
     * page at its recorded place. Without includeRecommendFragment only the mobile game page can
     * be produced.
     */
    fun buildPagerFragments(includeRecommendFragment: Boolean = false): Array<Fragment> {
        val fragments =  mutableListOf<Fragment>()
        var insertIndex: Int = -1
        if (includeRecommendFragment) {
            recommendFragment = RecommendFragmentV2.newInstance()
            recommendFragment?.scrollListener = this
            fragments += recommendFragment!!

            if (!AppUtil.isLeleCloudGame()) {
                // Banner pages are built only outside the Lele cloud build, matching the labels
                // getTabItems adds there.
                recommendSection?.images?.forEachIndexed { typeIndex, banner ->
                    val targetValue = banner.target_value
                    when {
                        // 手游专区，记录位置，稍后插入
                        targetValue == "mobile_game" -> {
                            // Marking the mobile game present here lets the non-Lele build show
                            // that tab without any mobile game request.
                            isMobileGameEmpty = false
                            // insertIndex is the banner's index in the image list, not its
                            // position in fragments.
                            insertIndex = typeIndex
                        }
                        // 游戏库不生成Fragment
                        targetValue == "game_library" -> {
                        }
                        // Type "23" banners become extra recommend pages keyed by tab_key; a
                        // non-numeric value gives null arguments.
                        banner.target_type == "23" -> {
                            val tabValue = targetValue?.toIntOrNull()
                            val args = tabValue?.let { Bundle().apply {
                                putInt("tab_key", it)
                                // 为了上报数据，作为一个tag传入
                                putString("tab_tag",  this@HomeFragment.buildTabTag(banner.target_type, banner.title))
                            } }
                            fragments += RecommendFragmentV2.newInstance(args)
                        }
                        // Any other value with a scheme and host becomes a YsGameFragment page
                        // carrying type, url, loc and tab_tag.
                        isValidUrl(targetValue) -> {

                            val fragment = YsGameFragment.newInstance(Bundle().apply {
                                putString("type", banner.target_type)
                                putString("url", targetValue)
                                putInt("loc", 1)
                                // 为了上报数据，作为一个tag传入
                                putString("tab_tag", buildTabTag(banner.target_type, banner.title))
                            })

                            fragments += fragment
                        }

                        else -> {
                            Log.e(logTag, "getAvailableFragments, unknown target_value: $targetValue")
                        }
                    }
                }
            }
        }
        if (!isMobileGameEmpty) {
            // Reused across rebuilds, so its state and identity stay the same for
            // selectMobileGameTab.
            if (mobileGameAreaFragment == null)
                mobileGameAreaFragment = MobileGameAreaFragment.newInstance()
            val mobileFragment = mobileGameAreaFragment!!
            if (insertIndex != -1) {
                // The +1 skips the recommend page at index 0. Example: banners [A(url),
                // mobile_game, B(url)] give [recommend, A, B] with insertIndex 1; newIndex 2
                // yields [recommend, A, mobile, B].
                val newIndex = insertIndex + 1
                // When earlier banners produced no page, newIndex can pass the list end, for
                // example [game_library, game_library, mobile_game] gives newIndex 3 against a
                // size of 1, and the page is appended instead.
                if( newIndex in 0..fragments.size) {
                    fragments.add(newIndex, mobileFragment)
                }else {
                    fragments += mobileFragment
                }
            } else {
                fragments += mobileFragment
            }
        }

        AppUtil.isLeleCloudGame()
        return fragments.toTypedArray()
    }

    fun selectTabByName(name: String) {
        Log.e(logTag, "selectedTab name=$name")
        val tabItems = getTabItems()
        // The first exact label match wins; an unknown name leaves the selection unchanged.
        val index = tabItems.indexOfFirst { it.first == name }
        if (index >= 0) {
            binding?.tabLayout?.apply {
                selectTab(binding?.tabLayout?.getTabAt(index))
            }
        }
    }

    fun selectMobileGameTab() {
        val targetFragment = mobileGameAreaFragment ?: return
        val pageFragments = pagerAdapter.fragments
        // Found by identity in the adapter, so this works only after the mobile game page has been
        // added. The mediator makes one tab per page, so the page index is also the tab index.
        val index = pageFragments.indexOf(targetFragment)
        if (index != -1) {
            binding?.tabLayout?.apply {
                selectTab(binding?.tabLayout?.getTabAt(index))
            }
        }
    }

    fun applyRecommendSection(
        bean: ResponseItem<SectionImageBean>?,
        section: String = "home_tabs",
        i: Int = 0
    ){

        recommendSection = bean?.data

        val shouldEmpty = recommendSection?.images.isNullOrEmpty()
        // Same no-change check as the mobile game path, tracked by isRecommendEmpty. error()
        // passes null with the default section, so a failure before any data returns here without
        // rebuilding.
        if (shouldEmpty == isRecommendEmpty && section.isNotEmpty()) {
            return
        }

        isRecommendEmpty = shouldEmpty
        binding?.viewPager?.apply {

            // Keeps every banner page alive offscreen. Example: 4 images give a limit of 4, and
            // none gives 1, because ViewPager2 rejects 0.
            val maxSize = (recommendSection?.images?.size ?: 0).coerceAtLeast(1)
            offscreenPageLimit = maxSize
        }
        binding?.viewPager?.apply {
            // 清除并添加新的Fragment列表到ViewPager中
            pagerAdapter.clearFragments()
            pagerAdapter.addFragments(*buildPagerFragments(true))
            this.adapter = pagerAdapter
        }
        attachTabMediator()
        bindTabClickListeners()

    }

    fun attachTabMediator() {
        val tabLayout = binding?.tabLayout ?: return
        val viewPager = binding?.viewPager ?: return
        // A new mediator is made on each rebuild. attach() creates one tab per adapter page and
        // calls configureTabView for each; it throws if the ViewPager2 has no adapter yet.
        TabLayoutMediator(tabLayout, viewPager) { tab: TabLayout.Tab, i: Int ->
            configureTabView(tab, i)
        }.attach()

    }
}
