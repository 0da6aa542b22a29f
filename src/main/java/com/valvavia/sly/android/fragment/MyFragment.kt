/*
 * Runs the account tab: it shows the user's header, membership styling, play time, medals, day and
 * night pass cards, and a four-column grid of shortcuts, and turns each tap into a login prompt, a
 * screen or a web page. The fragment is a request listener: error, end and updateData handle
 * answers by request code, and public methods such as updateSociety, updateSupermarket and
 * onNightPlaysLoaded take parsed responses. Each of these writes nullable caches (nightPlays,
 * shopSections, supermarketImages, mySociety) that render methods then read. refreshUserInfo is
 * the main entry point: it resets the pass caches, redraws the header from
 * AppUtil.getCurrentUser() and ends with requestData, which starts every section request. Login
 * state is read from the stored token at each use rather than kept in a field.
 */
package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valvavia.analytics.android.sdk.ValvaviaDataAPI
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.CommonActivity
import com.valvavia.sly.android.activity.ContactsActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.MineSettingAboutActivity
import com.valvavia.sly.android.activity.MineSettingListActivity
import com.valvavia.sly.android.activity.MyCollectActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.VisitRecordActivity
import com.valvavia.sly.android.activity.VkPadActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.activity.society.SocietySquareActivity
import com.valvavia.sly.android.adapter.HomeActionAdapter
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.room.RoomAdsBannerAdapter
import com.valvavia.sly.android.bean.MainTopBean
import com.valvavia.sly.android.bean.MemberInfoBean
import com.valvavia.sly.android.bean.SectionBatchRequest
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.bean.UserNightPlayBean
import com.valvavia.sly.android.bean.VisitRecordNumBean
import com.valvavia.sly.android.bean.outfit.DressNewBean
import com.valvavia.sly.android.bean.person.MedalBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.FragmentMyBinding
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.event.DissolveOrExitSocietyEvent
import com.valvavia.sly.android.event.HomeSuperMarketEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.MessageNewReadEvent
import com.valvavia.sly.android.event.RefreshRealNameAuthEvent
import com.valvavia.sly.android.event.person.PersonMedalUpdateEvent
import com.valvavia.sly.android.fragment.outfit.Type
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ChannelUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.PlayProgressTimer
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.BindPhoneFloat
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import org.greenrobot.eventbus.EventBus
import app.base.HttpRequester
import app.listener.ViewClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

/**
 * Implements PlayProgressTimer.PlayEventListener so that onRemainingChanged gets countdown ticks;
 * initView adds the fragment as a listener and onDestroy removes it.
 */
class MyFragment : ViewBindingBaseFragment<FragmentMyBinding>(), PlayProgressTimer.PlayEventListener {

    companion object {
        /**
         * Takes no arguments; all data is loaded after the view exists, through initView and
         * refreshUserInfo.
         */
        fun newInstance(): MyFragment = MyFragment()
    }

    /**
     * Log prefix used by requestData and updateSupermarket.
     */
    private val tag = "MyFragment"
    /**
     * Request code for the user's pass list. If that request fails, error still asks for the shop
     * card batch, so purchase offers can appear without the list.
     */
    private val nightPlayListRequestCode = 105
    /**
     * Request code for the day and night shop card batch. Whether it fails (error) or the pass
     * list arrives first (onNightPlaysLoaded), the path ends in updateNightPlayState.
     */
    private val nightPlayRequestCode = 101

    /**
     * Values of UserNightPlayBean.type that updateNightPlayState matches to decide whether a pass
     * drives the day card or the night card.
     */
    private val dailyType = "daily"
    private val nightType = "night"

    /**
     * Last supermarket section answer. updateSupermarket writes it; buildFunctionItems and
     * updateSwitches read it to decide whether the supermarket entry shows and with which title
     * and icon.
     */
    private var supermarketImages: SectionImageBean? = null
    /**
     * Shop card sections from the batch request. resetAndLoad clears it, and updateNightPlayState
     * removes the sections it has already used, so updateShopCardButtons only sees the rest.
     */
    private var shopSections: List<SectionGoodBean>? = null
    /**
     * Day and night passes the user holds. It is null until loaded and is reset by resetAndLoad
     * before each reload.
     */
    private var nightPlays: List<UserNightPlayBean>? = null

    /**
     * Society membership set by updateSociety. While it is null, a tap on the society entry goes
     * through requestSociety(true) instead of opening the society page.
     */
    private var mySociety: MySocietyBean? = null

    /**
     * Both are filled from the switches answer, with an empty string when the key is absent.
     */
    private var marketUrl: String? = null
    private var steamProxyAddr: String? = null
    /**
     * Floating prompt to bind a phone after a third-party login. processBindPhoneFloat replaces
     * it, onHiddenChanged toggles it and refreshLoginState removes it.
     */
    private var bindPhoneFloat: BindPhoneFloat? = null

    /**
     * Icon and title pairs in grid order. The title also serves as the key for click dispatch and
     * for badge texts. The list is built lazily because getString needs an attached fragment.
     */
    private val functions by lazy {
        arrayListOf(
            R.drawable.ic_recharge to getString(R.string.mine_function_yodoo_recharge),
            R.drawable.ic_visit_record to getString(R.string.mine_function_visit_record),
            R.drawable.ic_card_bag to getString(R.string.mine_function_bag),
            R.drawable.ic_my_welfare to getString(R.string.mine_function_welfare),
            R.drawable.ic_money to getString(R.string.mine_function_coin),
            R.drawable.ic_my_society to getString(R.string.mine_function_society),
            R.drawable.ic_game_supermarket to getString(R.string.mine_function_game_supermarket),
            R.drawable.ic_my_shop to getString(R.string.mine_function_shop),
            R.drawable.ic_my_personal_honor to getString(R.string.mine_function_my_honor),
            R.drawable.ic_my_mobile_game to getString(R.string.mine_function_my_mobile_game),
            R.drawable.ic_my_safe_center to getString(R.string.mine_function_safe_center),
        )
    }
    /**
     * Dispatches grid taps by comparing the tapped item's name with each title resource. Most
     * entries show the login screen when no token is stored and open their page otherwise.
     */
    private val functionClickListener by lazy {
        object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = functionAdapter.getItem(position)
                // Read at tap time, so a login or logout that happened after the grid was built is
                // honoured.
                val loggedIn = !TextUtils.isEmpty(SharedPreferenceUtil.getToken())
                when (item.name) {
                    getString(R.string.mine_function_yodoo_recharge) -> {
                        MiniGameTracker.trackClick(
                            activity, view, "我的", "余额充值", ""
                        )
                        // Recharge is tracked before the login check, so taps by logged-out users
                        // are counted too.
                        if (!loggedIn) {
                            (activity as BaseActivity).openLogin()
                        } else {
                            AppUtil.goRecharge(requireActivity())
                        }
                    }

                    getString(R.string.mine_function_visit_record) -> {
                        // Unlike recharge, the visit record is tracked only after a successful
                        // login check.
                        if (loggedIn) {
                            VisitRecordActivity.start(requireActivity())
                            MiniGameTracker.trackClick(
                                activity, view, "我的", "访客记录", ""
                            )
                        } else {
                            (activity as BaseActivity).openLogin()
                        }
                    }

                    getString(R.string.mine_function_bag) -> {
                        if (!loggedIn) {
                            (activity as BaseActivity).openLogin()
                            // Returning here ends onItemClick for logged-out users. This entry
                            // sends no tracking in either case.
                            return
                        }
                        WebViewActivity.startWebView(
                            activity as BaseActivity,
                            HttpUtil.toCommonH5Url("/inbackpack")
                        )
                    }

                    getString(R.string.mine_function_welfare) -> {
                        if (!loggedIn) {
                            (activity as BaseActivity).openLogin()
                        } else {
                            WebViewActivity.startWebView(
                                activity as BaseActivity,
                                HttpUtil.toCommonH5Url("/welfareCenter")
                            )
                        }
                    }

                    getString(R.string.mine_function_coin) -> {
                        MiniGameTracker.trackClick(
                            activity, view, "我的", "分币", ""
                        )
                        if (!loggedIn) {
                            (activity as BaseActivity).openLogin()
                        } else {
                            WebViewActivity.startWebView(
                                activity as BaseActivity,
                                HttpUtil.toCommonH5Url("/user/assets")
                            )
                        }
                    }

                    getString(R.string.mine_function_society) -> {
                        if (!loggedIn) {
                            (activity as BaseActivity).openLogin()
                        } else if (mySociety == null) {
                            // the society square opens from updateSociety when the user has no society
                            requestSociety(true)
                        } else {
                            SlyActivity.openSociety(requireActivity(), mySociety, null, 0)
                        }
                    }

                    getString(R.string.mine_function_shop) -> {
                        MiniGameTracker.trackClick(
                            activity, view, "我的", "商城", ""
                        )
                        if (!loggedIn) {
                            (activity as BaseActivity).openLogin()
                        } else {
                            // Asks for outfit newness data with request code 0, then opens the
                            // mall at once without waiting for that answer.
                            HttpUtil.getOutfitNew(this@MyFragment, 0)
                            AppUtil.goMall(requireActivity())
                        }
                    }

                    // The honor entry has no login check. Routing happens only when the host is a
                    // SlyActivity; otherwise the tap only sends tracking.
                    getString(R.string.mine_function_my_honor) -> {
                        MiniGameTracker.trackClick(
                            activity, view, "我的", "荣誉认证", ""
                        )
                        (activity as? SlyActivity)?.routeTarget(4)
                    }

                    getString(R.string.mine_function_my_mobile_game) -> {
                        MiniGameTracker.trackClick(
                            activity, view, "我的", "我的手游", ""
                        )
                        if (!loggedIn) {
                            (activity as BaseActivity).openLogin()
                        } else {
                            WebViewActivity.startWebView(
                                activity as BaseActivity,
                                HttpUtil.toCommonH5Url("/mySysUser"),
                                "我的手游"
                            )
                        }
                    }

                    getString(R.string.mine_function_safe_center) -> {
                        MiniGameTracker.trackClick(
                            activity, view, "我的", "安全中心", ""
                        )
                        if (!loggedIn) {
                            (activity as BaseActivity).openLogin()
                        } else {
                            WebViewActivity.startWebView(
                                activity as BaseActivity,
                                HttpUtil.toCommonH5Url("/accountSecurityCenter"),
                                "安全中心"
                            )
                        }
                    }

                    else -> { // 游戏超市 (its title may come from the server)
                        // Any name that matches none of the branches above lands here. That is how
                        // a supermarket entry titled by the server still routes to the
                        // supermarket.
                        MiniGameTracker.trackClick(
                            activity, view, "我的", "游戏超市", ""
                        )
                        if (!loggedIn) {
                            (activity as BaseActivity).openLogin()
                        } else {
                            (activity as BaseActivity).openSupermarket()
                        }
                    }
                }
            }
        }
    }
    /**
     * Built on first access with the supermarket entry left out (buildFunctionItems defaults to
     * false). updateSupermarket and updateSwitches later replace its list with setList.
     */
    private val functionAdapter: HomeActionAdapter by lazy {
        HomeActionAdapter(
            R.layout.item_view_mine_function,
            buildFunctionItems()
        ).also {
            it.setOnItemClickListener(functionClickListener)
        }
    }
    /**
     * Badge values keyed by the default title resource string. They are kept outside the adapter
     * so that a list rebuilt by buildFunctionItems gets them again. Values are a formatted count,
     * a Boolean, or null to clear.
     */
    private val functionDescriptions = mutableMapOf<String, Any?>()

    /**
     * The tap is tracked before the login check. The day page uses the common H5 base with no
     * title, while openNightPlay uses the mobile base and passes a title.
     */
    private fun openDayPlay() {
        MiniGameTracker.trackClick(
            activity, binding.llGrowthValue, "我的", "包日畅玩", ""
        )
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            (activity as BaseActivity).openLogin()
        } else {
            WebViewActivity.startWebView(
                activity as BaseActivity, HttpUtil.toCommonH5Url("/land/dayPlay")
            )
        }
    }

    private fun openNightPlay() {
        MiniGameTracker.trackClick(
            activity, binding.llGrowthValue, "我的", "包夜畅玩", ""
        )
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            (activity as BaseActivity).openLogin()
        } else {
            WebViewActivity.startWebView(
                activity as BaseActivity,
                HttpUtil.toMobileH5Url("/land/nightPlay"),
                getString(R.string.my_fragment_night_play)
            )
        }
    }

    /**
     * Has no login check of its own. Users on the two ty membership types get their own member
     * centre page; everyone else gets the VIP centre.
     */
    private fun openMemberCenter() {
        MiniGameTracker.trackClick(
            activity, binding.llGrowthValue, "我的", "开通会员", ""
        )
        val user = AppUtil.getCurrentUser()

        // The nullable String equals with ignoreCase returns false when using is null, so users
        // without member info take the else path.
        if (user?.member_info?.using.equals("tyvip", true)
            || user?.member_info?.using.equals("tyschvip", true)
        ) {
            WebViewActivity.startWebView(
                activity as BaseActivity, HttpUtil.toMobileH5Url("/eSurfingIndex"), "天翼会员中心"
            )
        } else {
            // The paid-click event is reported only when a top activity exists; the VIP centre
            // opens either way.
            val topActivity = ActivityUtils.getTopActivity()
            topActivity?.let {
                ValvaviaDataAPI.sharedInstance().onEvent(
                    topActivity,
                    null,
                    "付费",
                    "click",
                    "我的界面开通会员",
                    HttpUtil.toCommonH5Url("/vipCenter")
                )
            }
            WebViewActivity.startWebView(
                activity as BaseActivity, HttpUtil.toCommonH5Url("/vipCenter")
            )
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentMyBinding {
        // The fragment's view hierarchy comes from this binding. Every view access below goes
        // through binding.
        return FragmentMyBinding.inflate(inflater, container, attachToRoot)
    }

    override fun initListener() {
        super.initListener()
        // Sets up the shortcut grid with four columns per row. Assigning the adapter forces the
        // lazy functionAdapter if nothing has touched it before.
        binding.functions?.run {
            this.setHasFixedSize(true)
            this.layoutManager = GridLayoutManager(this.context, 4)
            this.adapter = functionAdapter
        }
    }

    /**
     * Wires every click listener. Each login-gated handler reads the token itself, so none of
     * these listeners needs rebinding after a login or logout.
     */
    override fun initData() {
        binding.avatar.setOnClickListener {
            if (TextUtils.isEmpty(
                    SharedPreferenceUtil.getToken()
                )
            ) {
                (activity as BaseActivity).openLogin()
            } else {
                activity?.let { PersonalPageActivity.start(it) }
            }
        }
        // Pull-to-refresh does different work depending on whether a token is stored.
        binding.refreshLayout?.setOnRefreshListener {
            if (!TextUtils.isEmpty(
                    SharedPreferenceUtil.getToken()
                )
            ) {
                // Logged-in pull: several requests start, and the spinner stays until end() runs
                // for one of them.
                EventBus.getDefault().post(MessageNewReadEvent(MainActivity::class.java))
                HttpUtil.syncUserInfo(activity as BaseActivity, -4)
                GameFloatBallManager.getInstance().requestThrottled()
                requestMemberInfo()
                requestUserProfile()

                requestVisitNum()
            } else {
                // Logged-out pull: no user requests are sent, so the spinner stops at once. Only
                // the pass cards and the user_middle section reload.
                binding.refreshLayout?.finishRefresh()
                resetAndLoad()
                requestUserMiddle()
            }
        }

        binding.layoutWelfare.setOnClickListener {
            if (TextUtils.isEmpty(
                    SharedPreferenceUtil.getToken()
                )
            ) {
                (activity as BaseActivity).openLogin()
            } else {
                WebViewActivity.startWebView(
                    activity as BaseActivity, HttpUtil.toCommonH5Url("/welfareCenter")
                )
            }
        }
        binding.vkPadImg.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                if (TextUtils.isEmpty(
                        SharedPreferenceUtil.getToken()
                    )
                ) {
                    (activity as BaseActivity).openLogin()
                } else {
                    VkPadActivity.start(requireActivity())
                }
            }
        })
        binding.rlCustomerService.setOnClickListener {
            if (TextUtils.isEmpty(
                    SharedPreferenceUtil.getToken()
                )
            ) {
                (activity as BaseActivity).openLogin()
            } else {
                (activity as BaseActivity).openHelpPage()
            }
        }
        // The growth page opens without a login check, and the tap is tracked after the page is
        // started.
        binding.llGrowthValue.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                WebViewActivity.startWebView(
                    requireActivity(), HttpUtil.toCommonH5Url("/myGrowth"), "我的成长等级"
                )
                MiniGameTracker.trackClick(
                    activity, binding.llGrowthValue, "我的", "我的成长值", ""
                )
            }
        })
        binding.llPersonalAssets.setOnClickListener {
            if (TextUtils.isEmpty(
                    SharedPreferenceUtil.getToken()
                )
            ) {
                (activity as BaseActivity).openLogin()
            } else {
                WebViewActivity.startWebView(
                    activity as BaseActivity, HttpUtil.toCommonH5Url("/user/assets")
                )
            }
        }
        binding.layoutMemberTime?.setOnClickListener {
            openMemberCenter()
        }
        binding.rlMemberContentView.setOnClickListener {
            openMemberCenter()
        }
        binding.rlNightContentView?.setOnClickListener {
            openNightPlay()
        }
        binding.rlDayContentView?.setOnClickListener {
            openDayPlay()
        }
        binding.itemFriends.setOnClickListener {
            if (TextUtils.isEmpty(
                    SharedPreferenceUtil.getToken()
                )
            ) {
                (activity as BaseActivity).openLogin()
            } else {
                ContactsActivity.start(activity as BaseActivity)
            }
        }
        binding.itemLike.setOnClickListener {
            if (TextUtils.isEmpty(
                    SharedPreferenceUtil.getToken()
                )
            ) {
                (activity as BaseActivity).openLogin()
            } else {
                ContactsActivity.start(activity as BaseActivity, 1)
            }
        }
        binding.itemFans.setOnClickListener {
            if (TextUtils.isEmpty(
                    SharedPreferenceUtil.getToken()
                )
            ) {
                (activity as BaseActivity).openLogin()
            } else {
                ContactsActivity.start(activity as BaseActivity, 2)
            }
        }
        binding.itemCollect.setOnClickListener {
            if (TextUtils.isEmpty(
                    SharedPreferenceUtil.getToken()
                )
            ) {
                (activity as BaseActivity).openLogin()
            } else {
                MyCollectActivity.start(activity as BaseActivity)
            }
        }
        binding.layoutHelpCenter.setOnClickListener {
            // Logged-in users get their uid appended as partnerId; for example uid 42 gives
            // /helpCenter/new?partnerId=42. Logged-out users get the bare path.
            val path = if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                "/helpCenter/new"
            } else {
                "/helpCenter/new?partnerId=" + AppUtil.getCurrentUser()?.uid
            }
            WebViewActivity.startWebView(
                activity as BaseActivity, HttpUtil.toCommonH5Url(path)
            )
        }
        binding.rlSetting.setOnClickListener {
            // Settings open for everyone. The rest of this handler only preloads user centre info,
            // and only for logged-in users without a cached copy.
            MineSettingListActivity.start(activity as BaseActivity)

            if (TextUtils.isEmpty(
                    SharedPreferenceUtil.getToken()
                )
            ) {
                return@setOnClickListener
            }
            if (AppUtil.getUserCenterInfo() == null) {
                // 加载用户中心信息
                HttpUtil.requestUserCenterInfo(this)
            }
        }
        binding.rlSettingAbout.setOnClickListener {
            MineSettingAboutActivity.start(activity as BaseActivity)
        }
        // Logged-out taps show the login screen; a logged-in tap does nothing in this listener.
        binding.layoutMessage.setOnClickListener { v: View? ->
            if (TextUtils.isEmpty(
                    SharedPreferenceUtil.getToken()
                )
            ) {
                (activity as BaseActivity).openLogin()
                return@setOnClickListener
            }
        }
        binding.tvQqGroup.setOnClickListener {
            AppUtil.joinQqGroup(activity as BaseActivity, AppUtil.getQqGroupKey())
        }

        // Opens the personal page, with the same login gate as the avatar tap.
        binding.personMainPress.setOnClickListener {
            if (TextUtils.isEmpty(
                    SharedPreferenceUtil.getToken()
                )
            ) {
                (activity as BaseActivity).openLogin()
                return@setOnClickListener
            }
            PersonalPageActivity.start(activity as BaseActivity)
        }

        // The certification row is hidden and given an empty listener, so taps on it do nothing.
        binding.layoutCertification.visibility = View.GONE
        binding.layoutCertification.setOnClickListener { }
        binding.fansGroup.setOnClickListener {
            // Opens CommonActivity by route name, with the page title passed in the bundle under
            // the key title.
            CommonActivity.start(
                requireActivity(),
                "FansGroupManage",
                Bundle().apply { putString("title", "粉丝团管理") }
            )
        }
        binding.ivUseridCopyTag.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                val user = AppUtil.getCurrentUser()
                // Copies only when a user is cached; with no user the tap does nothing and shows
                // no toast.
                if (user != null) {
                    AppUtil.copyToClipboard(
                        activity as BaseActivity, user.uid.toString(), "user_id"
                    )
                    showToast("ID复制成功", 0)
                }
            }
        })
        // Same routing as the honor grid entry, again without a login check.
        binding.personMedalMyContainer?.setOnClickListener {
            (activity as? SlyActivity)?.routeTarget(4)
        }
    }

    override fun initView() {
        // Registers for onMessageEvent, which reloads the society, real-name banner, supermarket
        // and medals.
        EventBus.getDefault().register(this)
        // Binds the timer singleton to the host activity before refreshUserInfo may start a
        // countdown on it.
        PlayProgressTimer.getInstance().init(activity as BaseActivity)
        PlayProgressTimer.getInstance().addOnPlayEventListener(this)
        refreshUserInfo()
        binding.tvQqGroup.text = "用户交流QQ群：" + AppUtil.getQqGroupId()
        binding.avatar.setBorder(resources.getColor(R.color.my_head_normal_color))
        // The stored value is a JSON object keyed by channel. The row is hidden only when the
        // current channel's key exists and is false; for example {"a":false} on channel a hides
        // it, while a missing key or true shows it.
        val obj = JsonParser.parseString(SharedPreferenceUtil.getJoinQqGroup()).asJsonObject
        if (obj.has(ChannelUtil.getChannel2(context)) && !obj[ChannelUtil.getChannel2(context)].asBoolean) {
            binding.tvQqGroup.visibility = View.GONE
        } else {
            binding.tvQqGroup.visibility = View.VISIBLE
        }
    }

    /**
     * Redraws the header from the cached user, then starts every section request through
     * requestData. The pass caches are reset first, so the cards drawn later come from fresh
     * answers.
     */
    fun refreshUserInfo() {
        resetAndLoad()
        updateRealNameBanner()
        val user = AppUtil.getCurrentUser()
        if (user != null) {
            // A status of 1 shows the userStatus mark; updateMemberBadge hides the member badge
            // for the same status.
            val authValue: Boolean = user.status == 1
            binding.userStatus.visibility = if (authValue) View.VISIBLE else View.GONE
            val avatarImg = binding.avatar.getView<View>(256) as ImageView?
            avatarImg?.let {
                GlideImageLoader.get().loadAvatar(
                    requireActivity(),
                    user.avatar,
                    it,
                    R.drawable.place_holder_avatar
                )
            }
            // The frame depends on both the frame value and the user status.
            binding.avatar.loadFrame(user.avatar_frame, user.status)
            binding.userGender?.let {
                // Gender 1 and 2 pick the two mark icons; any other value hides the mark.
                when (user.gender) {
                    1 -> {
                        it.visibility = View.VISIBLE
                        it.setImageResource(R.drawable.ic_mark_men)
                    }

                    2 -> {
                        it.visibility = View.VISIBLE
                        it.setImageResource(R.drawable.ic_mark_women)
                    }

                    else -> {
                        it.visibility = View.GONE
                    }
                }
            }

            binding.nameTv?.setText(user.display_name)
            binding.uidTv?.text = "ID:" + user.uid
            binding.itemFriendsText?.text = user.friends.toString() //好友数量
            binding.itemLikeText?.text = user.follows.toString() //关注数量

            binding.itemFansText?.text = user.fancs.toString() //粉丝数量

            binding.itemCollectText?.text = user.collects.toString()
            // These fields are copied as the cached user holds them; balance is already a string.
            binding.myYdTv?.text = user.yoodo.toString()
            binding.myCoinTv?.text = user.balance
            // Only totals of 60 or more are split. For example, 135 gives hour 2 and minute 15, and 45
            // gives hour 0 and minute 45.
            val hour = if (user.play_time_total >= 60) user.play_time_total / 60 else 0L
            val minute = user.play_time_total - 60 * hour
            // updatePlayTime decides which of the hour and minute views to show from these two
            // values.
            updatePlayTime(hour, minute)
            binding.llGrowthValue.visibility = View.VISIBLE
            binding.tvGrowthValue?.text = user.growth_value.toString()
            binding.fansGroup?.visibility = View.VISIBLE
            // fast_enter_expires_in is in seconds and is multiplied by 1000 for the countdown; for
            // example 90 becomes 90000 ms. onRemainingChanged writes the remaining time back in
            // seconds.
            if (user.fast_enter_expires_in > 0) {
                PlayProgressTimer.getInstance().startCountdown(user.fast_enter_expires_in * 1000)
            } else {
                PlayProgressTimer.getInstance().stopCountdown()
            }
            binding.ivMemberIdentify.visibility = View.VISIBLE
            binding.ivMemberCardIdentify.visibility = View.VISIBLE
            // 会员badge
            if (user.member_info != null && !TextUtils.isEmpty(user.member_info?.using)) {
                // A non-empty using value picks one of four styles below. A value that matches
                // none of them leaves the header styling as it was before this call; only this
                // message is updated.
                binding.rlMemberContentMessage?.text = getMemberExpireDate() + " 到期"

                // hvip and vvip share the senior style; vip gets the standard style; the two ty
                // types get their own backgrounds.
                if (user.member_info?.using.equals(
                        "hvip", ignoreCase = true
                    ) || user.member_info?.using.equals(
                        "vvip", ignoreCase = true
                    )
                ) {
                    binding.llHead.setBackgroundResource(R.mipmap.my_fragment_header_bg_senior_member)
                    binding.ivMemberIdentify.setImageResource(R.mipmap.icon_senior_member_identivy)
                    binding.layoutMemberTime?.setBackgroundResource(R.mipmap.member_time_bg_member_vvip)
                    binding.avatar.setBorder(resources.getColor(R.color.my_head_svip_color))

                    binding.tvMemberName.setTextColor(resources.getColor(R.color.my_fragment_senior_member_new))
                    binding.tvMemberName?.text = "高级会员VVIP"
                    binding.tvMemberExpire.setTextColor(resources.getColor(R.color.my_fragment_senior_member_new))
                    binding.tvMemberExpire?.text = getMemberExpireDate() + " 到期"


                    binding.rlMemberContentView.setBackgroundResource(R.mipmap.icon_member_vvip_bg)
                    binding.ivMemberCardIdentify.setImageResource(R.mipmap.icon_senior_member_identivy)
                    binding.rlMemberContentTitle?.text = "高级会员VVIP"
                    binding.rlMemberContentTitle.setTextColor(resources.getColor(R.color.my_fragment_senior_member_new))
                    binding.rlMemberContentMessage.setTextColor(resources.getColor(R.color.my_fragment_senior_member_new))
                } else if (user.member_info?.using.equals(
                        "vip", ignoreCase = true
                    )
                ) {
                    binding.llHead.setBackgroundResource(R.mipmap.my_fragment_header_bg_standerd_member)
                    binding.ivMemberIdentify.setImageResource(R.mipmap.icon_standard_member_identify)
                    binding.layoutMemberTime?.setBackgroundResource(R.mipmap.member_time_bg_member_vip)
                    binding.avatar.setBorder(resources.getColor(R.color.my_head_vip_color))
                    binding.tvMemberName.setTextColor(resources.getColor(R.color.white))
                    binding.tvMemberName?.text = "标准会员VIP"
                    binding.tvMemberExpire.setTextColor(resources.getColor(R.color.white))
                    binding.tvMemberExpire?.text = getMemberExpireDate() + " 到期"

                    binding.rlMemberContentView.setBackgroundResource(R.mipmap.icon_member_vip_bg)
                    binding.ivMemberCardIdentify.setImageResource(R.mipmap.icon_standard_member_identify)
                    binding.rlMemberContentTitle?.text = "标准会员VIP"
                    binding.rlMemberContentTitle.setTextColor(resources.getColor(R.color.white))
                    binding.rlMemberContentMessage.setTextColor(resources.getColor(R.color.white_60))
                } else if (user.member_info?.using.equals("tyvip", ignoreCase = true)) {
                    binding.llHead.setBackgroundResource(R.mipmap.tianyi_vip_bg)
                    binding.ivMemberIdentify.setImageResource(R.mipmap.tianyi_vip_icon)
                    binding.layoutMemberTime?.setBackgroundResource(R.mipmap.tianyi_member_bg)
                    binding.avatar.setBorder(resources.getColor(R.color.white))
                    binding.tvMemberName.setTextColor(resources.getColor(R.color.white))
                    binding.tvMemberName?.text = "天翼会员"
                    binding.tvMemberExpire.setTextColor(resources.getColor(R.color.white))
                    binding.tvMemberExpire?.text = getMemberExpireDate() + " 到期"

                    binding.rlMemberContentView.setBackgroundResource(R.mipmap.icon_member_tianyi_bg)
                    binding.ivMemberCardIdentify.setImageResource(R.mipmap.tianyi_vip_icon)
                    binding.rlMemberContentTitle?.text = "天翼会员"
                    binding.rlMemberContentTitle.setTextColor(resources.getColor(R.color.white))
                    binding.rlMemberContentMessage.setTextColor(resources.getColor(R.color.white_60))
                } else if (user.member_info?.using.equals("tyschvip", ignoreCase = true)) {
                    binding.llHead.setBackgroundResource(R.mipmap.tianyi_vip_ch_bg)
                    binding.ivMemberIdentify.setImageResource(R.mipmap.tianyi_vip_icon)
                    binding.layoutMemberTime?.setBackgroundResource(R.mipmap.tianyi_member_bg)
                    binding.avatar.setBorder(resources.getColor(R.color.white))
                    binding.tvMemberName.setTextColor(resources.getColor(R.color.white))
                    binding.tvMemberName?.text = "天翼校园会员"
                    binding.tvMemberExpire.setTextColor(resources.getColor(R.color.white))
                    binding.tvMemberExpire?.text = getMemberExpireDate() + " 到期"

                    binding.rlMemberContentView.setBackgroundResource(R.mipmap.icon_member_tianyi_bg)
                    binding.ivMemberCardIdentify.setImageResource(R.mipmap.tianyi_vip_icon)
                    binding.rlMemberContentTitle?.text = "天翼校园会员"
                    binding.rlMemberContentTitle.setTextColor(resources.getColor(R.color.white))
                    binding.rlMemberContentMessage.setTextColor(resources.getColor(R.color.white_60))
                }

            } else {
                // Non-member styling, used when member_info is null or its using value is empty.
                binding.layoutMemberTime?.setBackgroundResource(R.mipmap.member_time_bg_un_member)
                binding.llHead.setBackgroundResource(R.mipmap.my_fragment_header_bg_unmember)
                binding.tvMemberName.setTextColor(resources.getColor(R.color.white))
                binding.tvMemberName?.text = resources.getString(R.string.my_fragment_un_member_hint)
                binding.tvMemberExpire.setTextColor(resources.getColor(R.color.white))
                binding.tvMemberExpire?.text = resources.getString(R.string.my_fragment_member_message)
                binding.ivMemberIdentify.setImageResource(R.mipmap.icon_unmember_identify)
                binding.avatar.setBorder(resources.getColor(R.color.my_head_normal_color))

                binding.rlMemberContentView.setBackgroundResource(R.mipmap.icon_member_un_bg)
                binding.ivMemberCardIdentify.setImageResource(R.mipmap.icon_unmember_identify)
                binding.rlMemberContentTitle?.text = resources.getString(R.string.game_alert_member_sure)
                binding.rlMemberContentTitle.setTextColor(resources.getColor(R.color.white))
                binding.rlMemberContentMessage?.text = resources.getString(R.string.my_fragment_member_message)
                binding.rlMemberContentMessage.setTextColor(resources.getColor(R.color.white))
            }

            binding.uidTv.visibility = View.VISIBLE
            binding.ivUseridCopyTag.visibility = View.VISIBLE
        } else {
            // Logged-out branch: every counter is reset to 0 and the user-only views are hidden,
            // so no data from a previous account stays on screen.
            binding.ivMemberIdentify.visibility = View.VISIBLE
            binding.ivMemberCardIdentify.visibility = View.VISIBLE
            binding.layoutMemberTime.visibility = View.VISIBLE
            binding.layoutMemberTime?.setBackgroundResource(R.mipmap.member_time_bg_un_member)
            binding.llHead.setBackgroundResource(R.mipmap.my_fragment_header_bg_unmember)
            binding.tvMemberName.setTextColor(resources.getColor(R.color.white))
            (binding.avatar.getView<View>(256) as ImageView?)?.setImageResource(R.drawable.place_holder_avatar)
            binding.nameTv?.text = resources.getString(R.string.click_to_login)
            binding.tvMemberName?.text = resources.getString(R.string.my_fragment_un_member_hint)

            binding.tvMemberExpire.setTextColor(resources.getColor(R.color.white))
            binding.tvMemberExpire?.text = resources.getString(R.string.my_fragment_member_message)

            binding.ivMemberIdentify.setImageResource(R.mipmap.icon_unmember_identify)
            binding.avatar.setBorder(resources.getColor(R.color.my_head_normal_color))
            binding.userGender?.visibility = View.GONE
            binding.uidTv.visibility = View.GONE
            binding.itemFriendsText?.text = "0" //好友数量
            binding.itemLikeText?.text = "0" //关注数量

            binding.itemFansText?.text = "0" //粉丝数量

            binding.itemCollectText?.text = "0" //收藏数量
            binding.myYdTv?.text = "0"
            binding.myCoinTv?.text = "0"
            // Both zero, so updatePlayTime shows 0 minutes.
            updatePlayTime(0, 0)
            binding.userStatus.visibility = View.GONE
            binding.avatar.getView<View>(512)?.visibility = View.INVISIBLE

            binding.rlMemberContentView.setBackgroundResource(R.mipmap.icon_member_un_bg)
            binding.ivMemberCardIdentify.setImageResource(R.mipmap.icon_unmember_identify)
            binding.rlMemberContentTitle?.text = resources.getString(R.string.game_alert_member_sure)
            binding.rlMemberContentTitle.setTextColor(resources.getColor(R.color.white))
            binding.rlMemberContentMessage?.text = resources.getString(R.string.my_fragment_member_message)
            binding.rlMemberContentMessage.setTextColor(resources.getColor(R.color.white))

            binding.llGrowthValue.visibility = View.GONE
            binding.fansGroup?.visibility = View.GONE
            binding.gameRecordView.visibility = View.GONE
            binding.ivMemberBadge.visibility = View.GONE
            binding.ivUseridCopyTag.visibility = View.GONE
            // Passing null hides all three medal icons and, with no token, the medal container
            // too.
            updateMedals(null)
        }
        // Runs for logged-in and logged-out users alike. Each request helper that needs a token
        // checks for it itself.
        requestData()
    }

    /**
     * Acts only after a third-party login. If no phone is bound, the float is rebuilt; if a phone
     * is bound, the third-party token is cleared and the float removed.
     */
    fun processBindPhoneFloat() {
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getThirdLoginToken())) {
            LogUtils.d(BindPhoneFloat.TAG + " -> processBindPhoneFloat")
            if (!AppUtil.hasBoundPhone()) {
                activity?.let {
                    if (bindPhoneFloat != null) {
                        bindPhoneFloat?.removeFloatLayout()
                        bindPhoneFloat = null
                    }
                    // Any earlier float is removed first so two layouts never stack. The new one
                    // becomes visible only while the fragment is not hidden.
                    bindPhoneFloat = BindPhoneFloat(it)
                    if (!isHidden) {
                        setBindPhoneFloatVisible(true)
                    }
                }
            } else {
                // Clearing the token means later calls log the null-token message and skip the
                // prompt.
                SharedPreferenceUtil.setThirdLoginToken("")
                bindPhoneFloat?.removeFloatLayout()
            }
        } else {
            LogUtils.d(BindPhoneFloat.TAG + " -> thirdLoginToken is null")
        }
    }

    fun onTabShown() {
        // Tracks the tab view, and stops a spinner left running from an earlier pull.
        MiniGameTracker.trackClick(activity, null, "pto_main", "我的", "")
        if (binding.refreshLayout?.isRefreshing() == true) {
            binding.refreshLayout?.finishRefresh()
        }
    }

    /**
     * These three requests run on every resume, so member badge, play info and visitor count stay
     * current after returning from other screens.
     */
    override fun onResume() {
        super.onResume()
        requestMemberInfo()
        requestPlayInfo()
        requestVisitNum()
    }

    /**
     * The bind-phone float follows the fragment's hidden state, so it never shows over another
     * tab.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            setBindPhoneFloatVisible(true)
        } else {
            setBindPhoneFloatVisible(false)
        }

        super.onHiddenChanged(hidden)
    }

    fun setBindPhoneFloatVisible(visible: Boolean) {
        bindPhoneFloat?.setFloatVisible(visible)
    }

    fun refreshAll() {
        // Stops a running spinner before redrawing, because refreshUserInfo does not touch the
        // refresh layout itself.
        if (binding.refreshLayout?.isRefreshing() == true) {
            binding.refreshLayout?.finishRefresh()
        }
        refreshUserInfo()
    }

    override fun error(t: Throwable?, requestCode: Int) {
        // Answers can arrive after the fragment is detached. Returning early avoids reading
        // resources or touching views then.
        if (!isAdded) return

        when (requestCode) {
            666 -> {
                // A failed supermarket section counts as no images, which drops the supermarket
                // entry from the grid.
                updateSupermarket(
                    null,
                    "mine_super_market_new_top"
                )
            }

            nightPlayListRequestCode -> {
                // A failed pass list still triggers the shop card batch, so purchase offers can
                // show.
                requestNightPlay(nightPlayRequestCode)
            }

            nightPlayRequestCode -> {
                // A failed batch still renders the cards from whatever nightPlays and shopSections
                // hold.
                updateNightPlayState()
            }

            else -> {
                super.error(t, requestCode)
            }
        }

    }

    override fun end(requestCode: Int) {
        // Every finished request stops the pull-to-refresh spinner, whichever request it was.
        super.end(requestCode)
        binding.refreshLayout?.finishRefresh()
    }

    /** The user centre info asked for by the settings click (the one answer of this page through updateData) is kept for later clicks. */
    override fun <T> updateData(dataItem: ResponseItem<T>?, requestId: Int) {
        super.updateData(dataItem, requestId)
        // Only successful answers are kept; a failure leaves any earlier cached info in place.
        if (dataItem?.isSuccess() == true) AppUtil.setUserCenterInfo(dataItem.data)
    }

    fun requestData() {
        // Starts all section requests. Their answers come back in any order, and each one updates
        // its own part of the page.
        LogUtils.d(tag + " -> requestData")
        requestVisitNum()
        requestUserProfile()
        requestUserMiddle()
        requestSupermarketNew()
        refreshPlayState()
        requestSociety()
        requestMedalList()
    }

    fun requestUserProfile() {
        // Sent only with a token; logged-out users keep the values drawn by refreshUserInfo.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            HttpUtil.requestUserProfile(this)
        }
    }

    private fun requestVisitNum() {
        // The listener below needs getString and the adapter, so nothing is sent unless the
        // fragment is attached and has a view.
        if (!isAdded || view == null) return
        val url = HttpUtil.buildApiUrl("/japi/social/visitor/num")
        val listener = object : LoadingRequestListener {
            override fun <T> updateData(response: ResponseItem<T>?, requestCode: Int) {
                // Any payload that is not a VisitRecordNumBean is ignored, leaving the current
                // badge.
                val visitRecordNum = response?.data as? VisitRecordNumBean ?: return
                setFunctionDescription(
                    getString(R.string.mine_function_visit_record),
                    visitRecordNum.visitorNum.takeIf { it > 0 }?.let {
                        AppUtil.formatBadgeCount(
                            it
                        )
                    }
                )
            }

        }
        val params = HashMap<String, String>()
        Log.i("requestData", "onSuccess begin " + VisitRecordNumBean::class.java)
        // Common params are added with a flag for whether a token exists, and the callback reports
        // request code 0.
        HttpRequester.get(
            url,
            RequestSigner.addCommonParamsOptional(params, !TextUtils.isEmpty(SharedPreferenceUtil.getToken())),
            RequestDataCallback(listener, 0, url)
        )
    }

    fun updateAdBanner(
        response: ResponseItem<SectionImageBean?>?, section: String?
    ) {
        // A section counts as enabled when it has at least one image; a null list counts as none.
        fun isEnabled(section: List<SectionImageBean.SectionBean>?): Boolean {
            return (section?.size ?: 0) > 0
        }

        if (isEnabled(response?.data?.images)) {
            binding.ivAd.visibility = View.VISIBLE
            response?.data?.images?.let { images ->
                binding.layoutAd.findViewById<Banner<SectionImageBean.SectionBean, RoomAdsBannerAdapter>>(R.id.iv_ad).let { banner ->
                    banner.addBannerLifecycleObserver(this@MyFragment)
                    banner.adapter = RoomAdsBannerAdapter(images.toMutableList())
                    banner.indicator = RectangleIndicator(activity)
                    banner.setOnBannerListener { data, _ ->
                        val item = data as SectionImageBean.SectionBean
                        // Only items flagged need_login require a token. A missing target_type
                        // passes 0 to jumpToTarget.
                        if (item.need_login == true && TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                            (activity as BaseActivity).openLogin()
                        } else {
                            AppUtil.jumpToTarget(
                                activity, item.target_type?.toInt() ?: 0, item.title, item.target_value, section
                            )
                        }
                        // Tracking runs after either path, including the login prompt.
                        MiniGameTracker.trackClick(
                            activity, banner, "我的", "banner", item.target_value
                        )
                    }
                }
            }
            //宽336 高64
            val max = ScreenUtils.getScreenWidth().coerceAtMost(ScreenUtils.getScreenHeight())
            // The ad scales from the shorter screen side minus both margins, at a 336 by 64 ratio.
            // For example, a 1080 px side with 48 px margins gives 984 px, and 984 * 64 / 336 =
            // 187 px of height after integer division.
            val width = max - binding.ivAd.marginEnd
            val targetHeight = width - binding.ivAd.marginStart
            val layoutParams = binding.ivAd.layoutParams
            layoutParams.height = targetHeight * 64 / 336
            binding.ivAd.setLayoutParams(layoutParams)
        } else {
            // With no images the ad view is hidden, and its height is left unchanged.
            binding.ivAd.visibility = View.GONE
        }
    }

    /**
     * 用户中心部分入口数据
     */
    fun requestUserMiddle() {
        // Asks for the user_middle section with code 8193, the same code requestMemberInfo uses.
        HttpUtil.getSectionImage(this, "user_middle", 8193)
    }

    fun onSectionListLoaded(response: ResponseItem<List<SectionGoodBean>?>?, position: Int) {
        // A null payload keeps the previous sections, but the cards are still redrawn.
        if (response?.data != null) {
            shopSections = response.data
        }
        updateNightPlayState()
    }

    fun onMedalsLoaded(
        response: ResponseItem<List<MedalBean>?>?,
        section: Int
    ) {
        // A null payload hides every medal icon through updateMedals.
        updateMedals(response?.data)
    }

    fun onNightPlaysLoaded(response: ResponseItem<List<UserNightPlayBean>?>?) {
        // Stores the passes and then requests the shop card batch. The cards are drawn only after
        // that batch, so both caches are filled first.
        if (response?.data != null) {
            nightPlays = response.data
        }
        requestNightPlay(nightPlayRequestCode)
    }

    /**
     * Serializes two SectionBatchRequest objects, day first, into one JSON array, so one request
     * fetches both card sections.
     */
    private fun buildShopCardJson(): String {
        val day = SectionBatchRequest()
        day.section_key = "shop_card_day"
        val night = SectionBatchRequest()
        night.section_key = "shop_card_night"
        return GsonUtils.toJson(listOf(day, night))
    }

    private fun requestNightPlay(requestCode: Int) {
        // Every caller uses nightPlayRequestCode, so the result or failure comes back through the
        // night play paths.
        HttpUtil.getSectionBatch(this, buildShopCardJson(), requestCode)
    }

    private fun requestNightPlayList() {
        HttpUtil.getNightPlayList(this, nightPlayListRequestCode)
    }

    private fun requestSupermarketNew() {
        HttpUtil.getSectionImage(this, "mine_super_market_new_top", 666)
    }

    private fun refreshPlayState() {
        // Tells the game record view to reload its own list; the fragment keeps none of that data.
        binding.gameRecordView.refreshList()
    }

    /**
     * Clears both caches so passes from an earlier user or load never mix with new answers.
     */
    private fun resetAndLoad() {
        nightPlays = null
        shopSections = null
        // Logged-out users only need the shop card offers. Logged-in users fetch their passes
        // first, and that chain then asks for the batch.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            requestNightPlay(nightPlayRequestCode)
        } else {
            requestNightPlayList()
        }
    }

    private fun requestSociety(refresh: Boolean = false) {
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            mySociety = null
            // Without a token the membership is cleared locally. refresh still maps to code 1,
            // which in updateSociety opens the society square when there is no society number.
            updateSociety(null, if (refresh) 1 else 0)
            return
        }
        HttpUtil.getSocietyMembership(
            this, if (refresh) 1 else 0
        )
    }

    fun refreshSociety() {
        requestSociety()
    }

    private fun requestPlayInfo() {
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            HttpUtil.requestPlayInfo(this)
        }
    }

    fun requestMedalList() {//勋章
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            // Two sources in one call: the medal list for the icons, and the profile medal count
            // for the label and the honor badge.
            HttpUtil.requestMedals(this)
            val user = AppUtil.getCurrentUser()
            user?.let {
                UserProfileUtil.getInstance().fetchProfile(it.uid, forceRefresh = true) { userInfo ->
                    val count = abs(userInfo.medals)
                    binding.personMedalMy?.text = getString(R.string.person_medal_my, count)
                    setFunctionDescription(
                        getString(R.string.mine_function_my_honor),
                        if (count <= 0) null else count.toString(),
                    )
                }
            }
        }
    }

    fun requestMemberInfo() {//会员
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            // Sent only with a token. The answer drives updateMemberBadge.
            HttpUtil.getMemberInfo(this, 8193)
        }
    }

    /**
     * Draws the day and night cards from the held passes and the shop card offers, then swaps the
     * member time strip for the card scroll when either card is visible.
     */
    private fun updateNightPlayState() {
        if (!isAdded) return
        // For each held pass: status 1 shows the expiry date, and status 2 shows either an expired
        // notice or, when the expiry is hidden, a purchase offer. Any other status leaves the card
        // as it was.
        if (!nightPlays.isNullOrEmpty()) {
            nightPlays?.forEach {
                if (it.type == dailyType) {
                    if (it.status == 1) {
                        binding.rlDayContentView?.visibility = View.VISIBLE
                        binding.tvDayJump?.text = "立即查看"
                        binding.tvDayContentMessage?.text = it.expired_at + " 到期"
                    } else if (it.status == 2) {
                        binding.rlDayContentView?.visibility = View.VISIBLE
                        binding.tvDayJump?.text = "立即查看"
                        // When exp_hide is set, the card stays only if shop_card_day has goods to
                        // sell; its text then becomes the purchase offer.
                        if (it.exp_hide) {
                            binding.tvDayContentMessage?.text = ""
                            val shopSections = shopSections
                            shopSections?.forEach {
                                if (it.sectionKey == "shop_card_day") {
                                    if ((it.goods?.size ?: 0) > 0) {
                                        binding.tvDayJump?.text = "立即开通"
                                        binding.tvDayContentMessage?.text =
                                            resources.getString(R.string.my_fragment_day_play_message)
                                    }
                                }
                            }
                            // If no goods were found the message is still empty, so the whole day
                            // card is hidden.
                            if (TextUtils.isEmpty(binding.tvDayContentMessage?.text)) {
                                binding.rlDayContentView?.visibility = View.GONE
                            }
                        } else {
                            binding.tvDayContentMessage?.text = "已过期"
                        }
                    }
                    // The used day section is removed from shopSections so that
                    // updateShopCardButtons, which runs afterwards, does not overwrite this card.
                    // This happens for any status of a day pass.
                    var shopSectionGood: SectionGoodBean? = null
                    shopSections?.forEach { section ->
                        if (section.sectionKey == "shop_card_day") {
                            shopSectionGood = section
                        }
                    }
                    if (shopSectionGood != null) {
                        (shopSections as MutableList<SectionGoodBean>?)?.remove(shopSectionGood)
                    }
                } else if (it.type == nightType) {
                    if (it.status == 1) {
                        binding.rlNightContentView?.visibility = View.VISIBLE
                        binding.tvNightJump?.text = "立即查看"
                        binding.tvNightContentMessage?.text = it.expired_at + " 到期"
                    } else if (it.status == 2) {
                        binding.rlNightContentView?.visibility = View.VISIBLE
                        binding.tvNightJump?.text = "立即查看"
                        // Same rule as the day card, keyed on shop_card_night.
                        if (it.exp_hide) {
                            binding.tvNightContentMessage?.text = ""
                            val shopSections = shopSections
                            shopSections?.forEach {
                                if (it.sectionKey == "shop_card_night") {
                                    if ((it.goods?.size ?: 0) > 0) {
                                        binding.tvNightJump?.text = "立即开通"
                                        binding.tvNightContentMessage?.text =
                                            resources.getString(R.string.my_fragment_night_play_message)
                                    }
                                }
                            }
                            if (TextUtils.isEmpty(binding.tvNightContentMessage.text)) {
                                binding.rlNightContentView?.visibility = View.GONE
                            }
                        } else {
                            binding.tvNightContentMessage?.text = "已过期"
                        }
                    }
                    // Removed for the same reason as the day section above.
                    var shopSectionGood: SectionGoodBean? = null
                    shopSections?.forEach { section ->
                        if (section.sectionKey == "shop_card_night") {
                            shopSectionGood = section
                        }
                    }
                    if (shopSectionGood != null) {
                        (shopSections as MutableList<SectionGoodBean>?)?.remove(shopSectionGood)
                    }
                }
            }

            // Only sections not used above reach updateShopCardButtons, so a card for a held pass
            // keeps its own text.
            updateShopCardButtons()
        } else if (!shopSections.isNullOrEmpty()) {
            // No passes but some offers: each card is drawn only from the offers.
            updateShopCardButtons()
        } else {
            // No passes and no offers: both cards are hidden.
            binding.rlDayContentView?.visibility = View.GONE
            binding.rlNightContentView?.visibility = View.GONE
        }

        // If either card is visible, the card scroll replaces the member time strip; otherwise the
        // strip returns.
        if ((binding.rlDayContentView?.visibility == View.VISIBLE || binding.rlNightContentView?.visibility == View.VISIBLE)) {
            binding.memberDayNightScroll?.visibility = View.VISIBLE
            binding.layoutMemberTime?.visibility = View.GONE
        } else {
            binding.memberDayNightScroll?.visibility = View.GONE
            binding.layoutMemberTime?.visibility = View.VISIBLE
        }

    }

    /**
     * A section with goods shows its card with a purchase prompt; an empty one hides it. A card
     * whose key is absent from the list is left as it was.
     */
    private fun updateShopCardButtons() {
        shopSections?.forEach {
            if (it.sectionKey == "shop_card_day") {
                if ((it.goods?.size ?: 0) > 0) {
                    binding.rlDayContentView?.visibility = View.VISIBLE
                    binding.tvDayJump?.text = "立即开通"
                    binding.tvDayContentMessage?.text = resources.getString(R.string.my_fragment_day_play_message)
                } else {
                    binding.rlDayContentView?.visibility = View.GONE
                }
            } else if (it.sectionKey == "shop_card_night") {
                if ((it.goods?.size ?: 0) > 0) {
                    binding.rlNightContentView?.visibility = View.VISIBLE
                    binding.tvNightJump?.text = "立即开通"
                    binding.tvNightContentMessage?.text = resources.getString(R.string.my_fragment_night_play_message)

                } else {
                    binding.rlNightContentView?.visibility = View.GONE
                }
            }
        }

    }

    fun updateSupermarket(
        response: ResponseItem<SectionImageBean?>?, section: String
    ) {
        // A null response clears the cached images, so buildFunctionItems falls back to the
        // default title and icon.
        supermarketImages = response?.data
        val bean = supermarketImages?.images?.firstOrNull()
        // Reads only the first image. A missing value or one that is not a number, such as "x",
        // gives 0.
        val dest = bean?.target_type?.toIntOrNull() ?: 0
        when (dest) {
            6 -> {
                // Type 6 asks for more supermarket data instead of rebuilding the grid here.
                HttpUtil.requestSupermarket(this)
            }

            else -> {
                val disable = supermarketImages?.images.isNullOrEmpty()
                // buildFunctionItems calls getString, which needs an attached fragment, so a
                // detached one only logs.
                if (isAdded) {
                    functionAdapter.setList(buildFunctionItems(!disable))
                } else {
                    LogUtils.d(tag, "updateSupermarket: is not added")
                }

            }
        }
    }

    fun updateMedals(medals: List<MedalBean>?) {
        // Only medals with a done_at value count; the first three of them fill the three slots in
        // list order.
        val medals = medals?.filter { !TextUtils.isEmpty(it.done_at) }
        binding.personMedalMyContainer?.visibility =
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken()) || AppUtil.isCloudGameApp()) {
                View.GONE
            } else {
                View.VISIBLE
            }

        val medalItems = listOf(
            binding.personMedal0,
            binding.personMedal1,
            binding.personMedal2,
        )
        medalItems.forEachIndexed { index, it ->
            it?.run {
                val bean = medals?.getOrNull(index)
                // Slot n shows the n-th counted medal; slots past the end are hidden. For example,
                // two counted medals show slots 0 and 1 and hide slot 2.
                this.visibility = if (TextUtils.isEmpty(bean?.image)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                GlideImageLoader.get().loadImage(this.context, bean?.image, this)
            }
        }
    }

    /**
     * Builds grid items from functions in order, skipping entries that are off. The supermarket
     * shows only when the flag is true; honor and mobile game show only in the cloud game app.
     */
    private fun buildFunctionItems(hasGameSupermarket: Boolean = false): List<MainTopBean> {
        return mutableListOf<MainTopBean>().also { list ->
            functions.asSequence().filter {
                when (it.second) {
                    getString(R.string.mine_function_game_supermarket) -> {
                        hasGameSupermarket
                    }

                    getString(R.string.mine_function_my_honor), getString(R.string.mine_function_my_mobile_game) -> {
                        AppUtil.isCloudGameApp()
                    }

                    else -> {
                        true
                    }
                }
            }.forEach { pair ->
                val bean = supermarketImages?.images?.firstOrNull()
                // With a cached section image, the supermarket uses the remote icon item type.
                // Title and icon come from the server when not blank, otherwise from the default
                // title and drawable id.
                if (bean != null && TextUtils.equals(pair.second, getString(R.string.mine_function_game_supermarket))) {
                    val functionBean = MainTopBean(StBaseAdapter.Type.REMOTE_ICON.ordinal)
                    val title = supermarketImages?.images?.firstOrNull()?.title
                        .takeIf { !JsonTextUtils.isBlankOrNull(it) } ?: pair.second
                    functionBean.name = title
                    functionBean.url = supermarketImages?.images?.firstOrNull()?.image
                        .takeIf { !JsonTextUtils.isBlankOrNull(it) } ?: pair.first.toString()
                    functionBean.itemDes = title
                    // Badges are looked up by the default title, so an entry renamed by the server
                    // keeps its badge.
                    functionBean.des = functionDescriptions[pair.second]
                    list.add(functionBean)
                } else {
                    MainTopBean().apply {
                        this.name = pair.second
                        // The drawable resource id is stored as a string in url.
                        url = pair.first.toString()
                        itemDes = pair.second
                        des = functionDescriptions[pair.second]
                    }.let {
                        list.add(it)
                    }
                }
            }
        }
    }

    /**
     * Stores the badge for later rebuilds and patches the items already in the adapter whose name
     * matches.
     */
    private fun setFunctionDescription(name: String, description: Any?) {
        functionDescriptions[name] = description

        // Matching is by displayed name, so a supermarket entry titled by the server does not
        // match its default title here.
        functionAdapter.data.forEach {
            if (TextUtils.equals(it.name, name)) {
                it.des = description
            }
        }

        // Redraws the whole grid, even when only one badge changed.
        functionAdapter.notifyDataSetChanged()
    }

    fun getMemberExpireDate(): String? {
        val user = AppUtil.getCurrentUser()
        // Returns expired_at of the first item whose type equals the using value.
        if ((user?.member_info?.items?.size ?: 0) > 0) {
            val count = user?.member_info?.items?.size ?: 0
            for (i in 0 until count) {
                // The type is compared with using case-sensitively, unlike the ignoreCase checks
                // in refreshUserInfo.
                if (user?.member_info?.items?.get(i)?.type.equals(user?.member_info?.using)) {
                    return user?.member_info?.items?.get(i)?.expired_at
                }
            }
        }
        // No items, or no item matching using, gives an empty string.
        return ""
    }

    /**
     * 设置会员标记
     */
    fun updateMemberBadge(response: ResponseItem<MemberInfoBean?>?) {
        response?.data?.let {
            // Hidden first, so each answer starts clean; a user without current or past membership
            // keeps it hidden.
            binding.ivMemberBadge?.visibility = View.GONE
            val user = AppUtil.getCurrentUser()
            if (user != null) {
                if (it.member_info != null && !TextUtils.isEmpty(it.member_info!!.using)) {

                    binding.ivMemberBadge?.visibility = View.VISIBLE
                    // curLevel is 1 only when currentMemberFlag() returns 1, and 0 in every other
                    // case.
                    val curLevel: Int = if (it.member_info != null && it.member_info!!.currentMemberFlag() == 1) 1 else 0

                    if (it.member_info?.using.equals("tyschvip", ignoreCase = true) || it.member_info?.using.equals(
                            "vip", ignoreCase = true
                        )
                    ) {
                        // Image levels: vip and tyschvip use 1, or 11 with the flag; every other
                        // current type uses 2, or 22 with the flag. For example, vvip without the
                        // flag gives level 2.
                        binding.ivMemberBadge.setImageLevel(if (curLevel != 0) 11 else 1)
                    } else {
                        binding.ivMemberBadge.setImageLevel(if (curLevel != 0) 22 else 2)
                    }
                } else if (it.previous_info != null) {
                    binding.ivMemberBadge?.visibility = View.VISIBLE
                    if (it.previous_info?.type.equals("tyschvip", ignoreCase = true) || it.previous_info?.type.equals(
                            "vip", ignoreCase = true
                        )
                    ) {
                        binding.ivMemberBadge.setImageLevel(98)
                    } else {
                        binding.ivMemberBadge.setImageLevel(99)
                    }
                }
                // A status of 1 hides the badge whatever was chosen above.
                if (user.status == 1) {
                    binding.ivMemberBadge?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 背包数量统计
     */
    fun updateBagCount(response: ResponseItem<JsonObject?>?) {
        response?.data?.run {
            var total = 0
            this.entrySet().forEach {
                // Sums every value except the one under key "3". For example {"1":2,"2":3,"3":5}
                // gives 5. A total of 0 clears the bag badge.
                if (it.key != "3") {
                    total += it.value.asInt
                }
            }

            setFunctionDescription(
                getString(R.string.mine_function_bag),
                total.takeIf { it > 0 }?.let { AppUtil.formatBadgeCount(it) })
        }
    }

    fun updateSwitches(response: ResponseItem<JsonObject>?) {
        // A null payload changes nothing. Missing switch keys count as 0.
        response?.data?.let {
            marketUrl = it["market_url_pro"]?.asString.orEmpty()
            val switch1: Number = it["switch1"]?.asInt ?: 0L
            val switchBeta: Number = it["switch_beta"]?.asInt ?: 0L
            steamProxyAddr = it["steam_proxy_addr"]?.asString.orEmpty()
            val hasContent =
                (TextUtils.equals("0", "1") && switchBeta == 1 && !supermarketImages?.images.isNullOrEmpty())
                        || (!TextUtils.equals("0", "1") && switch1 == 1 && !supermarketImages?.images.isNullOrEmpty())
            // The supermarket entry also needs cached images, so switches that arrive before
            // updateSupermarket keep the entry hidden.
            functionAdapter.setList(buildFunctionItems(hasContent))
        }
    }

    /**
     * Delivered on the main thread because every handler touches views; other event types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent) {
            is DissolveOrExitSocietyEvent -> {
                requestSociety()
            }

            is RefreshRealNameAuthEvent -> {
                updateRealNameBanner()
            }

            is HomeSuperMarketEvent -> {
                requestSupermarketNew()
            }

            is PersonMedalUpdateEvent -> {
                requestMedalList()
            }
        }
    }

    override fun onDestroy() {
        // Removing the listener keeps the timer singleton from calling back into a destroyed
        // fragment.
        PlayProgressTimer.getInstance().removeOnPlayEventListener(this)
        super.onDestroy()
    }

    // region Timer
    override fun onRemainingChanged(remainingMillis: Long) {
        // Writes the remaining time back in whole seconds; for example 90500 ms becomes 90. The
        // user is re-saved so a later refreshUserInfo restarts the countdown from there.
        AppUtil.getCurrentUser()?.let {
            it.fast_enter_expires_in = remainingMillis / 1000
            SharedPreferenceUtil.setUser(GsonUtils.toJson(it))
        }
    }
    // endregion

    fun updatePlayTime(hour: Long, minute: Long) {
        // Both zero shows "0" minutes. Hours and minutes together show both; whole hours, such as
        // 120 minutes giving hour 2 and minute 0, show hours only. Negative values match no branch
        // and leave the views unchanged.
        if (minute == 0L && hour == 0L) {
            binding.myGameHour.visibility = View.GONE
            binding.myGameHourUnit.visibility = View.GONE
            binding.myGameMinute.visibility = View.VISIBLE
            binding.myGameMinuteUnit.visibility = View.VISIBLE
            binding.myGameMinute?.text = "0"
        } else if (hour > 0 && minute > 0) {
            binding.myGameHour.visibility = View.VISIBLE
            binding.myGameHourUnit.visibility = View.VISIBLE
            binding.myGameMinute.visibility = View.VISIBLE
            binding.myGameMinuteUnit.visibility = View.VISIBLE
            binding.myGameHour?.text = hour.toString()
            binding.myGameMinute?.text = minute.toString()
        } else if (hour > 0) {
            binding.myGameHour.visibility = View.VISIBLE
            binding.myGameHourUnit.visibility = View.VISIBLE
            binding.myGameMinute.visibility = View.GONE
            binding.myGameMinuteUnit.visibility = View.GONE
            binding.myGameHour?.text = hour.toString()
        } else if (minute > 0) {
            binding.myGameHour.visibility = View.GONE
            binding.myGameHourUnit.visibility = View.GONE
            binding.myGameMinute.visibility = View.VISIBLE
            binding.myGameMinuteUnit.visibility = View.VISIBLE
            binding.myGameMinute?.text = minute.toString()
        }
    }

    fun refreshLoginState() {
        // Only a logout triggers a reset: it hides the real-name banner, clears every badge and
        // redraws the logged-out header. A logged-in call does none of this.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            if (binding.layoutRealName.visibility == View.VISIBLE) {
                binding.layoutRealName.visibility = View.GONE
            }
            functionDescriptions.clear()
            functionAdapter.data.forEach {
                it.des = null
            }

            functionAdapter.notifyDataSetChanged()

            binding.layoutMemberTime?.visibility = View.VISIBLE
            binding.memberDayNightScroll.visibility = View.GONE

            refreshUserInfo()


        }

        // Runs in either login state, so the float goes away as soon as the third-party token is
        // empty.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getThirdLoginToken())) {
            bindPhoneFloat?.removeFloatLayout()
        }
    }

    private fun updateRealNameBanner() {
        val user = AppUtil.getCurrentUser()
        // With no cached user the banner keeps its current visibility.
        if (user == null) {
            return
        } else {

            // Hidden only when a phone is bound and real-name status is set; missing either one
            // shows the banner.
            if (AppUtil.hasBoundPhone() && SharedPreferenceUtil.isRealNameAuthStatus()) {
                binding.layoutRealName.visibility = View.GONE
            } else {
                binding.layoutRealName.visibility = View.VISIBLE
            }
        }

    }

    fun updateSociety(response: ResponseItem<MySocietyBean?>?, lRequestCode: Int = 0) {
        mySociety = response?.data
        // Only the society number is checked; an empty or missing number counts as no society.
        val curMySocietyNo = mySociety?.societyInfoResult?.society?.societyNo
        // Code 1 comes from requestSociety(true), that is, a society tap. Only that path opens the
        // square, and it casts the host to SlyActivity.
        if (lRequestCode == 1 && TextUtils.isEmpty(curMySocietyNo)) {
            SocietySquareActivity.start(activity as SlyActivity)
        }
    }

    fun updateOutfitNewBadge(response: ResponseItem<List<DressNewBean>?>?) {
        var hasNew = false
        response?.data?.let {
            it.forEach {
                // The last seen time is stored per user and type, for example under
                // outfit_newestTime_42_3.
                val lastNewestTime = SPUtils.getInstance().getLong(
                    "outfit_newestTime_${AppUtil.getCurrentUser()?.uid}_${it.type}",
                    0L
                )
                Log.i(
                    "MyFragment",
                    "updateOutfitNewAll ${it.newestTime}, $lastNewestTime. ${it.type}:${it.newestTime > lastNewestTime}"
                )
                // Counts as new only when a time was stored before (0 means never seen), the
                // server time is later, and the type is neither MIKE_UP_EFFECT nor negative.
                if (lastNewestTime != 0L
                    && it.newestTime > lastNewestTime
                    && it.type != Type.MIKE_UP_EFFECT.ordinal
                    && it.type >= 0) {
                    hasNew = true
                }
            }
        }

        // The shop badge is a Boolean rather than a count; false replaces any earlier true.
        setFunctionDescription(getString(R.string.mine_function_shop), hasNew)
    }

}
