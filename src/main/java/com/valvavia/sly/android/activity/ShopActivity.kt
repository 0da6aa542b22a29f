/*
 * Runs the shop screen: it loads a list of sections and turns each one into a ViewPager2 page with
 * a tab, plus a horizontal list of sub groups for the type that is selected. updateData fills
 * headerData, builds a fresh tab indicator, creates the pages through setupViewPagerTabs and then
 * selects a tab with setCurrentTab. The selection is held in currentType and currentSubType.
 * Intent extras, page changes, EventBus events and game-id jumps all write these two fields, and
 * sendClickEvent publishes them. Scrolling the app bar blends the title bar, status bar, tabs and
 * sub list between two colors. The "new" badges compare server times with times stored per user in
 * SPUtils.
 */
package com.valvavia.sly.android.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.LevelListDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.StateSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.listener.ViewClickListener
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ktx.immersionBar
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.bean.SectionImageBean.SectionBean
import com.valvavia.sly.android.bean.outfit.DressNewBean
import com.valvavia.sly.android.bean.shop.ShopGroupName
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivityShopBinding
import com.valvavia.sly.android.event.LoginSuccessEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.outfit.OutfitAttrSelectedEvent
import com.valvavia.sly.android.event.outfit.OutfitUpdateEvent
import com.valvavia.sly.android.event.shop.ShopHeaderSubListEvent
import com.valvavia.sly.android.event.shop.ShopSubTypeSelectedEvent
import com.valvavia.sly.android.fragment.outfit.Type
import com.valvavia.sly.android.fragment.shop.ShopHotFragment
import com.valvavia.sly.android.fragment.shop.ShopItemFragment
import com.valvavia.sly.android.helper.ColorGradient
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.BundleUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.StringUtil
import com.valvavia.sly.android.util.ViewUtils
import com.valvavia.sly.android.view.AppBarStateChangeListener
import com.valvavia.sly.android.view.recyclerview.CenterLayoutManager
import com.valvavia.sly.android.view.widget.DrawableText
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import kotlin.math.max

/**
 * Reads its jump extras in onCreate before super, so currentType, currentSubType and gameId are
 * set before the base class prepares data and calls requestData.
 */
class ShopActivity : VbBaseActivity<ActivityShopBinding>() {

    companion object {

        /**
         * The section key sent with requestSectionImages; the response becomes headerData.
         */
        const val SHOP_ICONS_KEY = "shop_icons"

        const val DEFAULT_TITLE = "全部"

        /**
         * A section whose parsed type title equals this gets a ShopHotFragment page instead of a
         * ShopItemFragment page.
         */
        const val HOT_TYPE = "hot"

        /**
         * The type that game-id jumps switch to; its badge is built from outfit types 9, 10 and
         * 11.
         */
        const val GAME_TYPE = "game"

        /**
         * This extra and the next two are read in onCreate, with saved state as fallback, and
         * again in onNewIntent.
         */
        const val JUMP_TO_TYPE_EXTRA = "jump_to_type"

        const val JUMP_TO_SUB_TYPE_EXTRA = "jump_to_sub_type"

        const val JUMP_TO_GAME_ID_EXTRA = "jump_to_game_id"

        /**
         * Any extras in the bundle are copied onto the intent, so callers can pass the three jump
         * extras defined above.
         */
        fun start(ctx: Context, bundle: Bundle? = null) {
            val intent = Intent(ctx, ShopActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            ctx.startActivity(intent)
        }
    }

    /**
     * Bit flags tested with hasFlag. FLAG_DATA marks the section request in requestData,
     * updateData and error.
     */
    interface RequestFlag {
        companion object {
            const val FLAG_NEW_STATUS = 1
            const val FLAG_DATA = 512
        }
    }

    /**
     * Passed to each fragment when setupViewPagerTabs builds the pages, so it only takes effect if
     * set before the sections load.
     */
    var fragmentFlag: Boolean = false
    /**
     * The latest list handed to updateOutfitNewAll. Null means nothing has arrived yet, and
     * updateData then asks for it.
     */
    private var dressNewList: List<DressNewBean>? = null
    /**
     * The parsed title of the selected tab. It keys subList and picks the sub list to show.
     */
    private var currentType: String? = null
    /**
     * The name of the selected sub group. When it is empty, the first sub item counts as selected.
     */
    var currentSubType: String? = null
        private set
    /**
     * Compared in updateGameId, so passing the same id again schedules no second jump.
     */
    private var gameId: Long? = null

    private val statusBarHeight by lazy { BarUtils.getStatusBarHeight() }
    /**
     * Sub lists cached per type from ShopHeaderSubListEvent. Lists for types that are not shown
     * are kept, so setCurrentTab can show them again without a new event.
     */
    private val subList by lazy { LinkedHashMap<String?, List<ShopGroupName>?>() }
    /**
     * The level picks the page's background and the state picks activated or plain drawing. The
     * whole object is replaced on each section load.
     */
    private var shopIndicator = LevelListDrawable()
    /**
     * Kept so the old mediator can be detached before a new one is attached to the same TabLayout.
     */
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Sections in page order. An index here is the page index, the tab index and the indicator
     * level.
     */
    private val headerData by lazy { mutableListOf<SectionBean>() }

    /**
     * Stable ids are on and a click selects through setCurrentSubItem, which sends the event at
     * once.
     */
    private val adapterHeaderSub by lazy {
        HeaderSubAdapter().apply {
            setHasStableIds(true)
            setOnItemClickListener { _, _, i -> setCurrentSubItem(i) }
        }
    }

    override fun isAllowed(): Boolean = true

    @get:JvmName("shopGradientColorHelper")
    val gradientColorHelper: ColorGradient by lazy {
        if (AppUtil.isDarkMode) ColorGradient(0x202124, resources.getColor(R.color.colorPrimary))
        else ColorGradient(0xffffff, resources.getColor(R.color.colorPrimary))
    }

    override fun getGradientColorHelper() = gradientColorHelper

    /**
     * Wires the back button, the color blend driven by the app bar and the smooth re-selection of
     * a tab.
     */
    override fun applyEvent() {
        super.applyEvent()
        binding?.toolbarBack?.setOnClickListener { onBackPressed() }
        binding?.appbarLayout?.addOnOffsetChangedListener(object : AppBarStateChangeListener() {

            // The screen y where the tabs sit when pinned, just under the status bar and the title
            // bar.
            private val marginTop by lazy { statusBarHeight + resources.getDimensionPixelSize(R.dimen.title_bar_height) }

            private val location = IntArray(2)

            // Starts at -1, so the first real offset is never skipped as a repeat.
            private var lastOffset = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                super.onOffsetChanged(appBarLayout, verticalOffset)
                // Repeated offsets are skipped, so identical colors are not reapplied and the
                // status bar is not set again.
                if (lastOffset == verticalOffset) return
                lastOffset = verticalOffset

                binding?.tabLayout?.getLocationOnScreen(location)
                // Example: marginTop 200 and y 400 give 1 - 2 = -1, clamped to 0. y 200 gives 0. y
                // 20 gives 0.9. The factor grows from 0 to 1 as the tabs rise into the pinned
                // spot.
                val y = verticalOffset + location[1]
                val factor = (1f - y * 1f / marginTop).coerceIn(0f, 1f)
                val gradientColor = gradientColorHelper.interpolate(factor)
                // The tab icons fade by 1 - alpha, so a fully opaque blended color hides them.
                val alpha = Color.alpha(gradientColor) / 255f
                Log.i(simpleName2, "onOffsetChanged $verticalOffset, progress=$factor, gradientColor=$gradientColor")
                binding?.titleBar?.setBackgroundColor(gradientColor)
                immersionBar {
                    statusBarColorInt(gradientColor)
                }
                // Above 0.9 the activated state shows the tab_indicator drawable. Below it, the
                // wildcard state shows the downloaded section background.
                shopIndicator.state = if (factor > 0.9f) {
                    intArrayOf(android.R.attr.state_activated)
                } else StateSet.WILD_CARD
                binding?.tabLayout?.apply {
                    headerData.forEachIndexed { index, _ ->
                        getTabAt(index)?.customView?.findViewById<ImageView>(R.id.outfit_type_icon)?.alpha = 1f - alpha
                    }

                    setBackgroundColor(gradientColor)
                    // Set again on every offset because updateData may have swapped shopIndicator
                    // for a new object.
                    setSelectedTabIndicator(shopIndicator)
                }
                binding?.recyclerViewSubHeader?.setBackgroundColor(gradientColor)
            }

            override fun onStateChanged(appBarLayout: AppBarLayout?, state: AppBarStateChangeListener.State?) {
            }
        })
        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                binding?.viewPage2?.apply {
                    // Posted so it runs after the mediator has changed page. It reads currentItem
                    // at that moment and scrolls to it smoothly.
                    post { setCurrentItem(currentItem, true) }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * Called from onResume and from OutfitUpdateEvent when refreshUserInfo is set, so the balance
     * and points follow the current user.
     */
    private fun bindUserBalance() {
        Log.i(simpleName2, "bindUserBalance ${AppUtil.getCurrentUser()?.point}")
        val currentUser = AppUtil.getCurrentUser()
        binding?.outfitAybBottom?.balance?.text = currentUser?.balance
        binding?.outfitAybBottom?.balanceLayout?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                routeTarget(9)
            }
        })
        binding?.outfitAybBottom?.point?.apply {
            // Shows the second value of pointInfo, or 0 when there is no user or no point info.
            text = (currentUser?.pointInfo?.second ?: 0).toString()
            DrawableText.DrawableState(16).also {
                it.visible = true
                // The point icon depends on pointSwitch() and is drawn 14dp square.
                it.setDrawable(ResourcesCompat.getDrawable(
                    resources,
                    if (currentUser?.pointSwitch() == true) R.drawable.ic_asset_xyg else R.drawable.ic_asset_xyg_old,
                    null
                ))
                val size = SizeUtils.dp2px(14f)
                it.setSize(size, size)
                updateState(it)
            }
        }
        binding?.outfitAybBottom?.recharge?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // Recharging needs a token; with an empty token the user is sent to login and
                // nothing is routed.
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    toLogin()
                    return
                }
                routeTarget(9, Bundle().apply {
                    putString("rechargeType", "1")
                })
            }
        })
        binding?.outfitAybBottom?.locker?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // Sends the current type and sub type, so the target screen opens on the same
                // selection.
                val bundle = Bundle()
                bundle.putString("outfitType", currentType)
                bundle.putString("currentSubType", currentSubType)
                bundle.putString("jump_from", "1")
                routeTarget(2, bundle)
            }
        })
    }

    /**
     * Builds one page per section and rebuilds the tab-page link. The tab contents are read from
     * the activity's headerData by position, so that list must hold the same sections in the same
     * order.
     */
    private fun setupViewPagerTabs(headerData: List<SectionBean>?) {
        binding?.tabLayout?.let { tabLayout ->
            binding?.viewPage2?.apply {
                adapter = MyViewPager2Adapter(this@ShopActivity).apply {
                    headerData?.forEach {
                        val title = parseTypeTitle(it.target_value)
                        // The hot page is enabled by fragmentFlag and asks for recommendations as
                        // soon as it is created. Each other page gets its parsed title.
                        if (TextUtils.equals(title, HOT_TYPE)) {
                            val fragment = ShopHotFragment.newInstance().also {
                                it.setPageEnabled(fragmentFlag)
                                it.requestRecommend()
                            }
                            addFragment(fragment)
                        } else {
                            addFragment(ShopItemFragment.newInstance(Bundle().apply {
                                putString("HeaderType_title", title)
                            }).apply {
                                setLoadMoreEnabled(fragmentFlag)
                            })
                        }
                    }
                }
                // Detaching first leaves only one mediator syncing the TabLayout with the pager.
                tabMediator?.detach()
                tabMediator = TabLayoutMediator(tabLayout, this) { tab, position ->
                    tab.customView?.findViewById<ImageView>(R.id.outfit_type_icon)?.let {
                        GlideImageLoader.getInstance().loadImage(
                            this@ShopActivity,
                            this@ShopActivity.headerData.getOrNull(position)?.image,
                            it
                        )
                    }
                    tab.customView?.findViewById<TextView>(R.id.content)?.text =
                        this@ShopActivity.headerData.getOrNull(position)?.title
                }.also { it.attach() }
            }
        }
    }

    /**
     * Also reached from LoginSuccessEvent, so logging in reloads all sections.
     */
    override fun onDataPrepared() {
        super.onDataPrepared()
        requestData(RequestFlag.FLAG_DATA)
    }

    override fun initView() {
        super.initView()
        setSimpleName("ShopActivity")
        // With fitsSystemWindows off, the views below get the status-bar height as margin or extra
        // height.
        initStatusBar(android.R.color.transparent, android.R.color.transparent, fitsSystemWindows = false)
        binding?.titleBar?.let { with(ViewUtils) { it.setMargins(marginTop = statusBarHeight) } }
        binding?.tabLayout?.let {
            with(ViewUtils) { it.setMargins(marginTop = statusBarHeight + resources.getDimensionPixelSize(R.dimen.title_bar_height)) }
        }
        binding?.toolBar?.let {
            // The toolbar spans the status bar, the title bar and 28dp more.
            ViewUtils.setHeight(it, statusBarHeight + resources.getDimensionPixelSize(R.dimen.title_bar_height) + SizeUtils.dp2px(28f))
        }
        binding?.viewPage2?.apply {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    Log.i(simpleName2, "onPageSelected position=$position")
                    super.onPageSelected(position)
                    // Each background was added with level range index..index, so the level
                    // selects the bitmap of this page.
                    shopIndicator.level = position
                    // Forced so the tab flags, badge and sub list refresh even when the page did
                    // not change.
                    setCurrentTab(position, forceUpdate = true)
                    setupOffscreenPageLimit(position)
                }
            })
        }
        binding?.recyclerViewSubHeader?.apply {
            setHasFixedSize(true)
            layoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(ItemSpacingDecoration(this))
            adapter = adapterHeaderSub
        }
    }

    /**
     * Keeps every page alive once the limit equals the page count. The limit is only written when
     * it differs.
     */
    private val offscreenPageLimitTask = Runnable {
        if (binding?.viewPage2?.offscreenPageLimit != headerData.size) {
            Log.i(simpleName2, "setupOffscreenPageLimit r")
            binding?.viewPage2?.offscreenPageLimit = headerData.size
        }
    }

    private fun setupOffscreenPageLimit(i: Int) {
        Log.i(simpleName2, "setupOffscreenPageLimit $i")
        // Page 0 waits 500ms; any other page runs the task ahead of the queued messages.
        if (i == 0) mainHandler.postDelayed(offscreenPageLimitTask, 500L)
        else mainHandler.postAtFrontOfQueue(offscreenPageLimitTask)
    }

    /**
     * Clears every flag, then selects pos. A missing pos such as -1 falls back to item 0, and an
     * empty list returns with no event. Clicks send the event at once; other calls wait 500ms.
     */
    fun setCurrentSubItem(pos: Int, fromClick: Boolean = true) {
        Log.i(simpleName2, "setCurrentSubItem pos = $pos, fromClick=$fromClick")
        adapterHeaderSub.data.forEach { it.localSelected = false }
        var subData = adapterHeaderSub.getItemOrNull(pos)
        if (subData == null) {
            subData = adapterHeaderSub.getItemOrNull(0) ?: return
        }
        subData.localSelected = true
        currentSubType = subData.name
        val subIndex = adapterHeaderSub.data.indexOf(subData)
        if (subIndex >= 0) {
            binding?.recyclerViewSubHeader?.apply {
                smoothScrollToPosition(subIndex)
            }
        }
        adapterHeaderSub.notifyDataSetChanged()
        sendClickEvent(if (fromClick) 0L else 500L)
    }

    /**
     * Reads currentType and currentSubType when the post runs, not when it is queued. A sub type
     * equal to one of the four sort strings maps to 1 to 4; anything else, including null, maps to
     * 0.
     */
    private fun sendClickEvent(delayMillis: Long = 0L) {
        mainHandler.postDelayed({
            Log.i(simpleName2, "sendClickEvent $delayMillis：$currentType, $currentSubType")
            EventBus.getDefault().post(
                OutfitAttrSelectedEvent(
                    when (currentSubType) {
                        resources.getString(R.string.outfit_attr_sort_1) -> 1
                        resources.getString(R.string.outfit_attr_sort_2) -> 2
                        resources.getString(R.string.outfit_attr_sort_3) -> 3
                        resources.getString(R.string.outfit_attr_sort_4) -> 4
                        else -> 0
                    }, currentType, currentSubType
                )
            )
        }, delayMillis)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: MessageEvent) {
        // All events come in on the main thread because of ThreadMode.MAIN.
        when (event) {
            is LoginSuccessEvent -> {
                onDataPrepared()
            }
            is OutfitUpdateEvent -> {
                if (event.args?.getBoolean("refreshUserInfo") == true) {
                    bindUserBalance()
                }
            }
            is ShopHeaderSubListEvent -> {
                Log.i(simpleName2, "onMessageEvent = $currentType, $event")
                // Each list is cached under its own type. It is shown only when it belongs to the
                // current type, with the first item marked selected. An empty or null list hides
                // the sub header.
                subList[event.currentType] = event.list
                if (event.currentType == currentType) {
                    adapterHeaderSub.setList(subList[currentType]?.onEachIndexed { index, it -> it.localSelected = index == 0 })
                    binding?.recyclerViewSubHeader?.visibility = if (subList[currentType].isNullOrEmpty()) View.GONE else View.VISIBLE
                    if (TextUtils.equals(GAME_TYPE, currentType)) {
                        // The game list may arrive after a game-id jump was queued, so the jump is
                        // scheduled again now that names can be matched.
                        scheduleJumpToGame()
                    }
                }
            }
            is ShopSubTypeSelectedEvent -> {
                // Syncs the marks to a sub type chosen elsewhere without sending
                // OutfitAttrSelectedEvent again.
                currentSubType = event.currentSubType
                adapterHeaderSub.data.forEachIndexed { index, data ->
                    data.localSelected = StringUtil.isEmpty(currentSubType) && index == 0 || TextUtils.equals(data.name, currentSubType)
                }
                adapterHeaderSub.notifyDataSetChanged()
            }
        }
    }

    /**
     * Takes the text after "type=", or the whole value when the marker is missing. Example:
     * "a?type=3" returns the title of Type ordinal 3, and "a?type=hot" returns "hot". An empty or
     * out-of-range number gives null.
     */
    private fun parseTypeTitle(targetValue: String?): String? {
        val value = targetValue?.substringAfter("type=") ?: return null
        if (TextUtils.isDigitsOnly(value)) {
            // numeric values are ordinals of Type
            return value.toIntOrNull()?.let { Type.values().getOrNull(it) }?.title
        }
        return value
    }

    /**
     * True for outfit type codes 9 to 15; used to store game-tab times.
     */
    fun Int.isOutfitType(): Boolean = this in 9..15

    private fun findTypeIndex(): Int {
        // When no section matches, for example when currentType is null, the result is page 0.
        return max(headerData.indexOfFirst { parseTypeTitle(it.target_value) == currentType }, 0)
    }

    private fun findSubTypeIndex(): Int {
        // When currentSubType is missing from the list, index 0 is used.
        return max(adapterHeaderSub.data.indexOfFirst { it.name == currentSubType }, 0)
    }

    /**
     * Selects page i and brings the tab flags, currentType, badge, sub list and page into line. It
     * returns early when the page and the sub selection already match, unless forceUpdate is set.
     */
    fun setCurrentTab(i: Int, fromClick: Boolean = true, forceUpdate: Boolean = false) {
        if (binding?.viewPage2?.currentItem == i && adapterHeaderSub.findSelectedPosition() == findSubTypeIndex() && !forceUpdate) return
        Log.i(simpleName2, "setCurrentItem pos = $i")
        binding?.tabLayout?.apply {
            headerData.forEachIndexed { index, data ->
                val title = parseTypeTitle(data.target_value)
                val selected = index == i
                // currentType is written only when a flag flips to selected, so re-selecting the
                // tab that is already selected keeps currentType.
                if (data.localSelected != selected) {
                    data.localSelected = selected
                    if (data.localSelected == true) {
                        currentType = title
                    }
                }
                if (index == i) {
                    // localNewStatus holds a newestTime as text. A positive value means the badge
                    // is on and opening the tab clears it.
                    val ltime = data.localNewStatus?.toLongOrNull() ?: 0L
                    Log.i(simpleName2, "setCurrentItem pos = $i, ltime = $ltime")
                    if (ltime > 0) {
                        // The game tab stores the times of all types 9 to 15; other tabs store
                        // only the types whose Type title matches.
                        if (title == GAME_TYPE) {
                            dressNewList?.filter {
                                it.type.isOutfitType()
                            }?.forEach {
                                SPUtils.getInstance().put(
                                    "outfit_newestTime_${AppUtil.getCurrentUser()?.uid}_${it.type}",
                                    it.newestTime
                                )
                            }
                        } else {
                            dressNewList?.filter { dressNewBean ->
                                Type.getByType(dressNewBean.type)?.title == title
                            }?.forEach {
                                SPUtils.getInstance().put(
                                    "outfit_newestTime_${AppUtil.getCurrentUser()?.uid}_${it.type}",
                                    it.newestTime
                                )
                            }
                        }
                        // Asks for the new-status list again once the times are stored, then
                        // clears this tab's badge.
                        HttpUtil.requestDressNewAll(this@ShopActivity)
                        data.localNewStatus = null
                    }
                    getTabAt(index)?.customView?.findViewById<View>(R.id.des)?.visibility =
                        if (!StringUtil.isEmpty(data.localNewStatus)) View.VISIBLE else View.GONE
                }
            }
        }
        Log.i(simpleName2, "mAdapterHeaderSub setList ${subList[currentType]?.map { it.name }?.joinToString()}")
        adapterHeaderSub.setList(subList[currentType]?.onEachIndexed { index, it ->
            it.localSelected = StringUtil.isEmpty(currentSubType) && index == 0 || TextUtils.equals(it.name, currentSubType)
        })
        binding?.recyclerViewSubHeader?.visibility = if (subList[currentType].isNullOrEmpty()) View.GONE else View.VISIBLE
        // Clicks pass -1, which selects the first sub item. Other callers restore currentSubType's
        // position and get the delayed event.
        setCurrentSubItem(if (fromClick) -1 else findSubTypeIndex(), fromClick)
        // When i differs from the current page this fires onPageSelected, which calls back here
        // with forceUpdate; that second call sets the same item, so it does not fire again.
        binding?.viewPage2?.setCurrentItem(i)
    }

    override fun onExtraDataReceived(extra: Bundle?) {
        super.onExtraDataReceived(extra)
        // A link opened with dyaction=shop while logged out puts false under need_jump_main in the
        // memory cache.
        if (intent?.data?.getQueryParameter("dyaction") == "shop" && TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            CacheMemoryStaticUtils.put("need_jump_main", false)
        }
    }

    override fun requestData(flag: Int) {
        hasFlag(flag, RequestFlag.FLAG_NEW_STATUS)
        if (hasFlag(flag, RequestFlag.FLAG_DATA)) {
            // Requests page 1 with 20 entries; the reply comes back through updateData with
            // FLAG_DATA.
            HttpUtilV2.requestSectionImages(this, SHOP_ICONS_KEY, 1, 20, RequestFlag.FLAG_DATA)
        }
    }

    private fun updateGameId(game_id: Long?) {
        if (gameId != game_id) {
            gameId = game_id
            // A null, zero or negative id is stored but schedules no jump.
            if (gameId == null || gameId?.let { it > 0L } == false) {
                return
            }
            scheduleJumpToGame()
        }
    }

    /**
     * The default takes gameId at call time. After 500ms a positive id switches currentType to the
     * game type. The sub group with that gameId, if cached, becomes currentSubType, and then the
     * matching tab is selected.
     */
    private fun scheduleJumpToGame(game_id: Long? = gameId) {
        mainHandler.postDelayed(object : Runnable {
            override fun run() {
                if ((game_id ?: 0L) > 0L) {
                    currentType = GAME_TYPE
                }
                Log.i(simpleName2, "jumpToGameById $game_id， ${subList[currentType]}")
                val gameName = subList[currentType]?.firstOrNull { it.gameId == game_id }
                gameName?.name?.let {
                    currentSubType = it
                }
                setCurrentTab(findTypeIndex(), fromClick = false)
            }
        }, 500L)
    }

    override fun <T> updateData(response: ResponseItem<T>?, flag: Int) {
        super.updateData(response, flag)
        // Rebuilds everything from the section list: headerData, the indicator, the pages and the
        // selected tab. A missing or wrong-typed response leaves all lists empty.
        if (hasFlag(flag, RequestFlag.FLAG_DATA)) {
            val item = response?.data as? SectionImageBean
            headerData.clear()
            // Each load fills a fresh indicator, so entries from an earlier load are not used.
            val indicator = LevelListDrawable().apply {
                // Copies state and level so the indicator keeps its current look until the
                // backgrounds arrive.
                state = shopIndicator.state
                level = shopIndicator.level
            }
            shopIndicator = indicator
            binding?.tabLayout?.setSelectedTabIndicator(indicator)
            item?.images?.apply {
                headerData.addAll(this)
                forEachIndexed { index, sectionBean ->
                    GlideImageLoader.getInstance().downloadImage(this@ShopActivity, sectionBean.image_background ?: "") { file ->
                        if (file != null) {
                            // The activated state is added before WILD_CARD because a
                            // StateListDrawable uses the first state that matches, and WILD_CARD
                            // matches every state.
                            indicator.addLevel(index, index, StateListDrawable().apply {
                                addState(intArrayOf(android.R.attr.state_activated), LayerDrawable(arrayOf(AppCompatResources.getDrawable(this@ShopActivity, R.drawable.tab_indicator))).apply {
                                    // Insets the indicator 27dp on each side, 74dp from the top
                                    // and 7dp from the bottom.
                                    setLayerInset(0, SizeUtils.dp2px(27f), SizeUtils.dp2px(74f), SizeUtils.dp2px(27f), SizeUtils.dp2px(7f))
                                })
                                addState(StateSet.WILD_CARD, LayerDrawable(arrayOf(BitmapDrawable(resources, BitmapFactory.decodeFile(file.path)))))
                            })
                        }
                    }
                }
            }
            // The new-status list is fetched only once per activity, here; after that,
            // setCurrentTab refreshes it.
            if (dressNewList == null) {
                HttpUtil.requestDressNewAll(this)
            }
            setupViewPagerTabs(item?.images)
            // fromClick false keeps a sub type passed in by extras or a jump instead of resetting
            // to the first item.
            setCurrentTab(findTypeIndex(), fromClick = false)
        }
    }

    /**
     * For each bean, an unseen key is first stored with its newestTime and shows no badge. A
     * later, larger time marks its type's tab. Example: stored 100 and newest 150 give badge
     * "150"; stored 0 stores 150 and shows no badge.
     */
    fun updateOutfitNewAll(item: ResponseItem<List<DressNewBean>>?) {
        Log.i(simpleName2, "updateOutfitNewAll ")
        dressNewList = item?.data
        dressNewList?.apply {
            var firstNew: Pair<Boolean, Long>? = null
            forEach { dressNewBean ->
                val newestTime = dressNewBean.newestTime
                val type = dressNewBean.type
                val key = "outfit_newestTime_${AppUtil.getCurrentUser()?.uid}_${type}"
                val ltime = SPUtils.getInstance().getLong(key, 0L)
                if (ltime == 0L) {
                    SPUtils.getInstance().put(key, newestTime)
                }
                when (type) {
                    9, 10, 11 -> {
                        // The first newer time among types 9, 10 and 11 becomes the game tab's
                        // badge for the rest of the loop.
                        if (ltime != 0L && newestTime > ltime && firstNew == null) {
                            firstNew = Pair(true, newestTime)
                        }
                    }
                }
                binding?.tabLayout?.apply {
                    headerData.forEachIndexed { index, data ->
                        val title = parseTypeTitle(data.target_value)
                        if (TextUtils.equals(title, GAME_TYPE)) {
                            // The game tab is recomputed for every bean, so it shows firstNew's
                            // time once one is found and stays blank before that.
                            if (!TextUtils.equals(data.localNewStatus, firstNew?.second?.toString())) {
                                data.localNewStatus = if (firstNew?.first == true) firstNew?.second?.toString() else null
                            }
                        }
                        // Matches a tab to a bean by comparing the Type ordinal of the tab's title
                        // with the bean's type code.
                        if (Type.getByTitle(title)?.ordinal == type) {
                            if (ltime != 0L && newestTime > ltime) {
                                if (!TextUtils.equals(data.localNewStatus, newestTime.toString())) data.localNewStatus = newestTime.toString()
                            } else data.localNewStatus = null
                        }
                        getTabAt(index)
                            ?.customView?.findViewById<View>(R.id.des)?.visibility =
                            if (!StringUtil.isEmpty(data.localNewStatus)) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityShopBinding {
        // Passing true attaches the inflated layout straight to the container.
        return ActivityShopBinding.inflate(inflater, container, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The intent takes priority; saved state is read only when the intent gives nothing.
        currentType = intent?.getStringExtra(JUMP_TO_TYPE_EXTRA) ?: savedInstanceState?.getString(JUMP_TO_TYPE_EXTRA)
        currentSubType = intent?.getStringExtra(JUMP_TO_SUB_TYPE_EXTRA) ?: savedInstanceState?.getString(JUMP_TO_SUB_TYPE_EXTRA)
        // getLongExtra returns 0 rather than null when the key is missing, so saved state supplies
        // the id only when there is no intent.
        updateGameId(
            intent?.getLongExtra(JUMP_TO_GAME_ID_EXTRA, 0L)
                ?: savedInstanceState?.let { with(BundleUtil) { it.getLongOrNull(JUMP_TO_GAME_ID_EXTRA) } }
        )
        super.onCreate(savedInstanceState)
        Log.i(simpleName2, "onCreate $currentType, $currentSubType, $gameId")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        currentType = intent?.getStringExtra(JUMP_TO_TYPE_EXTRA)
        currentSubType = intent?.getStringExtra(JUMP_TO_SUB_TYPE_EXTRA)
        updateGameId(intent?.getLongExtra(JUMP_TO_GAME_ID_EXTRA, 0L))
        // A jump with a positive id is left to updateGameId's delayed task; otherwise the tab for
        // the new type is selected at once.
        if ((gameId ?: 0L) <= 0L) setCurrentTab(findTypeIndex(), fromClick = false, forceUpdate = true)
        Log.i(simpleName2, "onNewIntent $currentType, $currentSubType, $gameId")
    }

    override fun onDestroy() {
        super.onDestroy()
        System.gc()
    }

    override fun error(e: Throwable?, flag: Int) {
        // Errors on the section request skip the base error handling; other errors go to it.
        if (!hasFlag(flag, RequestFlag.FLAG_DATA)) {
            super.error(e, flag)
        }
    }

    override fun onResume() {
        super.onResume()
        bindUserBalance()
    }

    /**
     * Selection lives in each item's localSelected, and the selected row is drawn bold.
     */
    class HeaderSubAdapter : StBaseAdapter<ShopGroupName, BaseViewHolder>(R.layout.item_view_shop_header_sub, null) {
        override fun convert(holder: BaseViewHolder, item: ShopGroupName) {
            holder.getViewOrNull<TextView>(R.id.content)?.apply {
                text = item.name
                isSelected = item.localSelected
                typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        }

        /**
         * Returns the first marked index or -1; setCurrentTab compares it with findSubTypeIndex.
         */
        fun findSelectedPosition(): Int {
            data.forEachIndexed { i, data ->
                if (data.localSelected) {
                    return i
                }
            }
            return -1
        }
    }

    /**
     * Gives the first item a 12dp start gap, every other item a 10dp start gap, and the last item
     * a 12dp end gap.
     */
    class ItemSpacingDecoration(private val view: RecyclerView) : RecyclerView.ItemDecoration() {

        private val edgeSpacing = SizeUtils.dp2px(12f)
        private val innerSpacing = SizeUtils.dp2px(10f)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val pos = this.view.getChildAdapterPosition(view)
            val start = if (pos == 0) edgeSpacing else innerSpacing
            // Example with three items: 12dp before the first, 10dp before the second and third,
            // and 12dp after the third. A single item gets 12dp on both sides.
            val end = if (pos == (parent.adapter?.itemCount ?: 0) - 1) edgeSpacing else 0
            outRect.set(start, 0, end, 0)
        }
    }
}
