/*
 * Drives the society square screen: a refreshable, paged list of society recruit posts under a
 * header with a banner and entry buttons, plus a button for publishing a recruit post.
 * resetAndReload starts from page 1 and requests the list, the signed-in user's growth level,
 * society and recruit state, and the top banner images through ApiUrls. The public on...Loaded
 * methods receive responses and either store them in fields or push them into the adapter and
 * header views. The page field is shared between loading and onRecruitsLoaded, which replaces the
 * list when page is 1 and appends otherwise. Clicks check the stored token first and send
 * signed-out users to login, and most clicks also send a tracking event.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.MarginLayoutParamsCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.search.SimpleSearchActivity
import com.valvavia.sly.android.adapter.SocietySquareListAdapter
import com.valvavia.sly.android.adapter.room.RoomAdsBannerAdapter
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.bean.dssp.DsspSociety
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.bean.society.MySocietyRecruitsBean
import com.valvavia.sly.android.bean.society.SocietyRecruitsListBean
import com.valvavia.sly.android.databinding.ActivitySocietySquareBinding
import com.valvavia.sly.android.dialog.CommonPopupCenter
import com.valvavia.sly.android.dialog.ReportBottomPopup
import com.valvavia.sly.android.dialog.SocietyRecruitsInputPopup
import com.valvavia.sly.android.event.LoginSuccessEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.http.ResponseItemV2
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.widget.DrawableText
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import e.e.a.c.b0_2
import e.e.a.c.s0
import e.e.a.c.v_2
import e.k0.b.a.e.GuideBuilder
import com.valvavia.sly.android.http.HttpUtil as ApiUrls
import com.valvavia.sly.android.listener.ActionClickListener
import com.valvavia.sly.android.listener.ActionClickListener2
import app.listener.OnFinishListener
import com.valvavia.sly.android.listener.RecruitActionListener as RecruitsItemListener
import com.valvavia.sly.android.util.MiniGameTracker as TrackManager
import com.valvavia.sly.android.util.AppUtil as UserManager
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class SocietySquareActivity : VbBaseActivity<ActivitySocietySquareBinding>() {
    /**
     * Holds the most recently shown recruit input popup so onInputDismissed can clear its text;
     * each showRecruitsInput call replaces it.
     */
    private var recruitsInputPopup: SocietyRecruitsInputPopup? = null
    /**
     * Row whose more menu was opened last; onMoreMenuSelected reads the society number, name and
     * content from it after the menu closes.
     */
    private var selectedRecruitsRows: SocietyRecruitsListBean.RecruitsRows? = null
    /**
     * Set on the first onResume, so the square exposure event is sent once per activity instance
     * and not on every return to the screen.
     */
    private var exposureReported: Boolean = false

    /**
     * Stays 0 until a growth response is stored; the create entry passes this value on as it is.
     */
    private var growthLevel: Int = 0
    /**
     * Null until onMySocietyLoaded stores a response; row society numbers are compared against it
     * to tell the user's own society apart.
     */
    private var mySociety: MySocietyBean? = null
    private var mySocietyRecruits: MySocietyRecruitsBean? = null

    private var headerView: View? = null
    private var bannerView: Banner<Int, RoomAdsBannerAdapter>? = null
    private var allSocietyView: TextView? = null
    private var rankingView: TextView? = null
    private var createView: TextView? = null
    private var mySocietyView: TextView? = null

    /**
     * Tags list requests so that end stops the pull-to-refresh spinner only when a list request
     * finishes.
     */
    private var listRequestId = 101
    /**
     * Next page to request, starting at 1; reset to 1 before any full reload and read by
     * onRecruitsLoaded to choose between replacing and appending.
     */
    private var page: Int = 1
    private var pageSize: Int = 20

    /**
     * The lazy body reads itemClickListener, which is declared further down and only assigned
     * during construction, so the adapter must not be read for the first time before construction
     * completes.
     */
    private val listAdapter: SocietySquareListAdapter by lazy {
        SocietySquareListAdapter(R.layout.item_society_square_list, null).apply {
            setOnMyClickListener(itemClickListener)
        }
    }

    /**
     * Skipped entirely without a stored token, so a signed-out user keeps the defaults: growth
     * level 0 and no society or recruit data.
     */
    private fun loadSquareData() {
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            ApiUrls.getUserGrowth(this)
            ApiUrls.getMySociety(this)
            ApiUrls.getMySocietyRecruits(this)
        }
    }

    /**
     * Sends the current page and pageSize along with listRequestId, so callers must set page
     * before calling.
     */
    private fun loadSocietyList() {
        ApiUrls.getSocietyRecruitsList(
            this,
            page,
            pageSize,
            listRequestId
        )
    }

    private fun loadTopBanner() {
        ApiUrls.getSectionImages(this@SocietySquareActivity, "society_square_top", 8193)
    }

    /**
     * Inflates the header without a parent, because addHeaderView attaches it later in initView,
     * then caches the banner and the four entry views.
     */
    private fun initHeaderView() {
        headerView = LayoutInflater.from(this)
            .inflate(R.layout.header_view_society_square, null)

        bannerView = headerView?.findViewById(R.id.society_banner)
        allSocietyView = headerView?.findViewById(R.id.society_square_all)
        rankingView = headerView?.findViewById(R.id.society_square_rank)
        createView = headerView?.findViewById(R.id.society_square_create)
        mySocietyView = headerView?.findViewById(R.id.society_square_my)

        // Sets the visibility of the create and my-society entries right away, before any society
        // response arrives.
        updateCreateButtons()
    }

    /**
     * Receives the label of the single entry shown in the more menu: one label opens the recruit
     * input prefilled from selectedRecruitsRows, the other opens a report popup for that row's
     * society.
     */
    private fun onMoreMenuSelected(dialogMenu: String) {
        if (dialogMenu == "编辑") {
            var societyNo = selectedRecruitsRows?.societyRecruit?.societyNo
            if (societyNo != null) {
                // A missing society name falls back to an empty string, so the non-null assertion
                // below cannot throw.
                var name = if (selectedRecruitsRows?.societyRecruit?.society?.name != null) selectedRecruitsRows?.societyRecruit?.society?.name else ""
                showRecruitsInput(societyNo, name!!, selectedRecruitsRows?.societyRecruit?.content)
            }
        } else if (dialogMenu == "举报") {
            val reportPopup = ReportBottomPopup(this)
            reportPopup.setOnMyClickListener(object : ActionClickListener() {
                override fun onActionClick(v: View?) {
                    when (v?.id) {
                        com.valvavia.iyoucloud.R.id.report_btn -> {
                            // The society number is read from selectedRecruitsRows when the report
                            // button is pressed, not when the menu was opened.
                            ApiUrls.reportSociety(
                                this@SocietySquareActivity,
                                selectedRecruitsRows?.societyRecruit?.societyNo,
                                reportPopup.reportType,
                                3,
                                reportPopup.reportContent
                            )
                        }
                        else -> {}
                    }
                }
            })
            XPopup.Builder(this)
                .enableShowWhenAppBackground(true)
                .asCustom(reportPopup)
                .show()
        }
    }

    /**
     * Full reload used on start, on pull-to-refresh and after login; page must be 1 before
     * loadSocietyList so the reply replaces the current list instead of being appended.
     */
    private fun resetAndReload() {
        page = 1
        loadSocietyList()
        loadSquareData()
        loadTopBanner()
    }

    /**
     * Driven only by the stored hasSociety flag, not by mySociety: exactly one of the two entries
     * is visible, my society when the flag is set and create otherwise.
     */
    private fun updateCreateButtons() {
        if (SharedPreferenceUtil.hasSociety()) {
            mySocietyView?.visibility = (View.VISIBLE)
            createView?.visibility = (View.GONE)
        } else {
            mySocietyView?.visibility = (View.GONE)
            createView?.visibility = (View.VISIBLE)
        }
    }

    /**
     * Signed-out users go to login; signed-in users get the recruit input only when
     * canCreateRecruit is true, and a notice popup otherwise.
     */
    private fun onCreateRecruitClick() {
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            toLogin()
        } else {
            if (mySocietyRecruits?.canCreateRecruit == true) {
                // The society number comes from the user's own society; if it is null nothing is
                // shown, even though canCreateRecruit was true.
                val username = mySociety?.societyInfoResult?.society?.societyNo
                if (username != null) {
                    var name =
                        if (mySociety?.societyInfoResult?.society?.name != null) mySociety?.societyInfoResult?.society?.name else ""
                    // Prefills the input with the content of the user's existing recruit data, if
                    // there is any.
                    showRecruitsInput(
                        username,
                        name!!,
                        mySocietyRecruits?.content
                    )
                }
            } else {
                var center = CommonPopupCenter(
                    this@SocietySquareActivity,
                    "温馨提示",
                    "只有社团团长才可发布社团招募令哦~\n赶快去创建自己的社团吧~",
                    "",
                    "我知道了"
                )
                // The notice can be closed only by its button, because dismissal by touching
                // outside and by the back key are both disabled.
                XPopup.Builder(this@SocietySquareActivity).dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(center).show()
            }
        }
    }

    private fun sendRecruitReply(username: String, content: String) {
        ApiUrls.publishSocietyRecruit(
            this@SocietySquareActivity,
            username,
            content
        )
    }

    /**
     * Shows while the stored flag is set; the flag is cleared only in onFinish, so a guide that
     * never finishes appears again on the next visit.
     */
    private fun showCreateGuide() {
        if (SharedPreferenceUtil.isShowSquareGuide()) {
            GuideBuilder.with(this@SocietySquareActivity)
                .setCancelable(false)
                .setLayoutId(R.layout.guide_society_square_create)
                .setOnFinishListener(object : OnFinishListener {
                    override fun onFinish() {
                        SharedPreferenceUtil.setShowSquareGuide(false)
                    }
                })
                .show(true)
        }
    }

    /**
     * Builds a new popup on every call; username is the society number passed on to
     * publishSocietyRecruit, and content prefills the text field.
     */
    private fun showRecruitsInput(
        username: String,
        societyName: String,
        content: String? = null,
    ) {
        recruitsInputPopup = SocietyRecruitsInputPopup(
            this@SocietySquareActivity,
            societyName,
            content
        )
        recruitsInputPopup?.let { popup ->
            popup.setOnMyClickListener(object : ActionClickListener2 {
                override fun onClick(v: View?) {
                    if (v?.id == com.valvavia.iyoucloud.R.id.btn_send) {
                        // Publishes only from the send button and only when sendMessage is
                        // non-null; the popup itself is not closed here.
                        popup.sendMessage?.let { sendRecruitReply(username, it) }
                    }
                }
            })
            XPopup.Builder(this)
                .moveUpToKeyboard(true)
                .hasBlurBg(false)
                .asCustom(popup)
                .show()
        }
    }

    /**
     * Clears the text of the last shown popup and reloads only the list; the header data and the
     * banner are not requested again.
     */
    fun onInputDismissed() {
        recruitsInputPopup?.clearInput()
        // Reloads from page 1, so the reply replaces the list in onRecruitsLoaded rather than
        // appending to it.
        page = 1
        loadSocietyList()
    }

    fun onGrowthLevelLoaded(response: ResponseItemV2<CacheMemoryStaticUtils>?) {
        // Falls back to 0 when the response, its data or the growthLevel value is missing.
        growthLevel = response?.data?.D("growthLevel")?.j() ?: 0
    }

    /**
     * Stores the society data, but the create and my-society toggle still reads only the stored
     * flag.
     */
    fun onMySocietyLoaded(response: ResponseItemV2<MySocietyBean>?) {
        mySociety = response?.data
        updateCreateButtons()
    }

    /**
     * Read later by onCreateRecruitClick for canCreateRecruit and for the prefill content.
     */
    fun onMySocietyRecruitsLoaded(response: ResponseItemV2<MySocietyRecruitsBean>?) {
        mySocietyRecruits = response?.data
    }

    /**
     * Chooses between replacing and appending by the current page field, not by anything in the
     * response, so page must already be set when the response arrives.
     */
    fun onRecruitsLoaded(response: ResponseItemV2<SocietyRecruitsListBean>?) {
        if (page == 1) {
            // The load-more listener is installed again on every first-page response and keeps
            // that response's totalRows; later pages do not update the total it compares against.
            listAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore() {
                    val size: Int = listAdapter.data.size
                    val total: Int = response?.data?.totalRows ?: 0
                    // Example with totalRows 45 and pageSize 20: sizes 20 and 40 request pages 2
                    // and 3, and size 45 ends loading and adds the footer. A missing response
                    // gives a total of 0, which ends loading at once.
                    if (size >= total) {
                        listAdapter.loadMoreModule.loadMoreEnd(true)
                        var footerView = LayoutInflater.from(applicationContext).inflate(
                            R.layout.footer_view_v8,
                            null,
                            false
                        )
                        listAdapter.setFooterView(footerView)
                        return
                    }
                    page += 1
                    loadSocietyList()
                }
            })
            val rows: List<SocietyRecruitsListBean.RecruitsRows>? = response?.data?.rows
            // Replaces all rows; a null rows list leaves the adapter empty, so the empty view set
            // below is shown.
            listAdapter.setList(rows)
            var emptyView =
                createEmptyView(R.mipmap.gd_room_empty, "暂无数据")
            listAdapter.setEmptyView(emptyView)
        } else {
            // Appends only when rows are present, but loadMoreComplete runs in either case so that
            // a later scroll can trigger another page.
            response?.data?.rows?.let { listAdapter.addData(it) }
            listAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    fun onSectionImagesLoaded(
        response: ResponseItem<SectionImageBean>?,
        section: String?,
    ) {
        // b ends up true when images is null or empty; the banner is then hidden, and no adapter,
        // click handler or height is set.
        var b = if (response?.data?.images == null) true else false
        if (!b) {
            b = if ((response?.data?.images?.size ?: 0) <= 0) true else false
        }
        if (b) {
            bannerView?.visibility = (View.GONE)
            return
        } else {
            bannerView?.visibility = (View.VISIBLE)
        }
        val images = response?.data?.images
        if (images != null) {
            bannerView?.addBannerLifecycleObserver(this)
            bannerView?.setAdapter(RoomAdsBannerAdapter(images))
            bannerView?.setIndicator(RectangleIndicator(this))
            // Entries marked need_login send signed-out users to login; all others jump using
            // target_type parsed as an Int, 0 when absent, with the section name passed along.
            bannerView?.setOnBannerListener { data, position ->
                val item = data as SectionImageBean.SectionBean
                if (item.need_login == true
                    && TextUtils.isEmpty(SharedPreferenceUtil.getToken())
                ) {
                    this@SocietySquareActivity.toLogin()
                } else {
                    UserManager.jump(
                        this@SocietySquareActivity,
                        item.target_type?.toInt() ?: 0,
                        item.title,
                        item.target_value,
                        section
                    )
                }
            }
        }

        // Sizes the banner from the smaller of screenWidth and screenHeight, minus the start and
        // end margins of the room_banner view, which count as 0 when its params carry no margins.
        val lp = bannerView?.layoutParams
        if (lp != null) {
            val screenWidth: Int = s0.b()
            val screenHeight: Int = s0.a()
            // Example: a width of 1080 and a height of 2340 give 1080; margins of 16 each leave
            // 1048, and (1048 * 100) / 336 gives 311 after integer division.
            val height: Int = screenWidth.coerceAtMost(screenHeight)
            val mStart =
                if ((findViewById<View>(R.id.room_banner).layoutParams is ViewGroup.MarginLayoutParams)
                ) MarginLayoutParamsCompat.getMarginStart(
                    findViewById<View>(R.id.room_banner).layoutParams as ViewGroup.MarginLayoutParams
                ) else 0
            val mEnd =
                if ((findViewById<View>(R.id.room_banner).layoutParams is ViewGroup.MarginLayoutParams)
                ) MarginLayoutParamsCompat.getMarginEnd(
                    findViewById<View>(R.id.room_banner).layoutParams as ViewGroup.MarginLayoutParams
                ) else 0
            // Banner keeps a 336:100 aspect ratio over the usable width
            lp.height = ((height - mStart - mEnd) * 100) / 336
        }
        bannerView?.layoutParams = lp
    }

    /**
     * Only a finished list request stops the refresh spinner; requests with other ids leave it
     * running.
     */
    override fun end(requestId: Int) {
        super.end(requestId)
        if (requestId == listRequestId) {
            getViewBinding()?.refreshLayout?.finishRefresh()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 with RESULT_OK and a societyNo extra opens that society's team message
        // screen; if any part is missing, the result is ignored.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null) {
                val extra = data.getStringExtra("societyNo")
                if (extra != null) {
                    TeamMessageActivity.start(this, extra)
                }
            }
        }
    }

    /**
     * Reloads everything only for a login success whose activityClass is MainActivity; other login
     * events are ignored here.
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (messageEvent is LoginSuccessEvent) {
            if (messageEvent.activityClass == MainActivity::class.java) {
                resetAndReload()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!exposureReported) {
            exposureReported = true
            TrackManager.track(
                this@SocietySquareActivity,
                null,
                "pto_square",
                "show",
                "社团广场",
                null
            )
        }
    }

    /**
     * Handles row callbacks from the adapter; both callbacks send signed-out users to login first.
     */
    private val itemClickListener = object : RecruitsItemListener {
        override fun onSocietyClick(society: SocietyRecruitsListBean.RecruitsRows.SocietyBean?) {
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                this@SocietySquareActivity.toLogin()
            } else {
                var username = society?.societyNo

                // Opens the team message screen for the user's own society and the detail screen
                // for any other; while mySociety is null, every society counts as another one.
                if (username != null
                ) {
                    var currentUsername = mySociety?.societyInfoResult?.society?.societyNo
                    if (username == currentUsername) {
                        TeamMessageActivity.start(this@SocietySquareActivity, username)
                    } else {
                        SocietyDetailActivity.start(this@SocietySquareActivity, username)
                    }
                }
                // The click is tracked even when the society number is null, with society_no left
                // unset.
                var parameter = DsspSociety()
                username?.let { parameter.setSociety_no(it) }
                var parameter1 = v_2.l(b0_2.v(parameter))
                TrackManager.track(
                    this@SocietySquareActivity,
                    getViewBinding()?.recyclerView,
                    "pto_square",
                    "click",
                    "社团招募令",
                    parameter1
                )
            }
        }

        override fun onItemViewClick(rows: SocietyRecruitsListBean.RecruitsRows?, v: View?) {
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                this@SocietySquareActivity.toLogin()
            } else {
                when (v?.id) {
                    R.id.item_recruits_more -> {
                        // The menu holds one entry: the report label by default, swapped for the
                        // edit label when the row's recruit is editable.
                        var dialogMenu = arrayOf("举报")
                        // Stored before the menu is shown, because onMoreMenuSelected reads the
                        // row from this field rather than from a parameter.
                        selectedRecruitsRows = rows
                        // Own recruit posts can be edited instead of reported
                        if (null != rows && null != rows.societyRecruit && rows.societyRecruit?.editable == true) {
                            dialogMenu = arrayOf("编辑")
                        }
                        XPopup.Builder(this@SocietySquareActivity)
                            .hasShadowBg(false)
                            .enableShowWhenAppBackground(true)
                            .atView(v)
                            .asAttachList(
                                dialogMenu,
                                null, object : OnSelectListener {
                                    override fun onSelect(i: Int, dialogMenu: String?) {
                                        // The menu labels are non-null literals, so the assertion
                                        // does not throw for a selected entry.
                                        onMoreMenuSelected(dialogMenu!!)
                                    }
                                }, R.layout.attach_list_view, R.layout.attach_list_item_view
                            )
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Header listeners are set through nullable references assigned in initHeaderView; if this
     * runs before initView, those calls are skipped and the header entries get no listener.
     */
    override fun initListener() {
        super.initListener()
        findViewById<DrawableText>(R.id.tv_menu_right).setOnClickListener(object : ActionClickListener() {
            override fun onActionClick(v: View?) {
                SimpleSearchActivity.start(this@SocietySquareActivity, "society")
            }
        })

        allSocietyView?.setOnClickListener(object : ActionClickListener() {
            override fun onActionClick(v: View?) {
                SocietyRecommendationActivity.start(this@SocietySquareActivity)
                TrackManager.track(
                    this@SocietySquareActivity,
                    v,
                    "pto_square",
                    "click",
                    "全部社团",
                    null
                )
            }
        })
        rankingView?.setOnClickListener(object : ActionClickListener() {
            override fun onActionClick(v: View?) {
                SocietyRankingActivity.start(this@SocietySquareActivity)
                TrackManager.track(
                    this@SocietySquareActivity,
                    v,
                    "pto_square",
                    "click",
                    "社团排行",
                    null
                )
            }
        })
        createView?.setOnClickListener(object : ActionClickListener() {
            override fun onActionClick(v: View?) {
                // Passes growthLevel as it is stored, so the value is 0 when signed out or before
                // the growth response arrives.
                this@SocietySquareActivity.toCreateSociety(growthLevel)
                TrackManager.track(
                    this@SocietySquareActivity,
                    v,
                    "pto_square",
                    "click",
                    "创建社团",
                    null
                )
            }
        })
        mySocietyView?.setOnClickListener(object : ActionClickListener() {
            override fun onActionClick(v: View?) {
                // Opens the team message screen only when the society number is known; the
                // tracking event below is sent either way.
                if (null != mySociety && null != mySociety?.societyInfoResult?.society?.societyNo) {
                    TeamMessageActivity.start(
                        this@SocietySquareActivity,
                        mySociety?.societyInfoResult?.society?.societyNo!!
                    )
                }
                var parameter = DsspSociety()
                mySociety?.societyInfoResult?.society?.societyNo?.let { parameter.setSociety_no(it) }
                var parameter1 = v_2.l(b0_2.v(parameter))
                TrackManager.track(
                    this@SocietySquareActivity,
                    v,
                    "pto_square",
                    "click",
                    "我的社团",
                    parameter1
                )
            }
        })
        // Pull-to-refresh goes through the same full reload as startup.
        getViewBinding()?.refreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                resetAndReload()
            }
        })
        getViewBinding()?.recruitButton?.setOnClickListener(object : ActionClickListener() {
            override fun onActionClick(v: View?) {
                onCreateRecruitClick()
                TrackManager.track(
                    this@SocietySquareActivity,
                    v,
                    "pto_square",
                    "click",
                    "社团招募",
                    null
                )
            }
        })
    }

    /**
     * Inflates with attachToParent set to true, so the layout is added to container here.
     */
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): ActivitySocietySquareBinding {
        return ActivitySocietySquareBinding.inflate(
            inflater,
            container,
            true
        )
    }

    override fun initData() {
        resetAndReload()
    }

    override fun initView() {
        super.initView()
        // Without a token the stored hasSociety flag is reset first, so the header built next
        // shows the create entry instead of my society.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            SharedPreferenceUtil.setHasSociety(false)
        }
        initTitleBar(
            resources.getString(R.string.society_square),
            true,
            showRightText = false,
            rightIcon = R.mipmap.ic_society_search
        )
        initHeaderView()
        getViewBinding()?.let { binding ->
            binding.recyclerView.layoutManager = GridLayoutManager(this, 1)
            binding.recyclerView.adapter = listAdapter
            headerView?.let {
                // Keeps the header visible even while the empty view is shown.
                listAdapter.setHeaderWithEmptyEnable(true)
                listAdapter.addHeaderView(it)
            }
        }
        showCreateGuide()
    }

    /**
     * Starts the screen from any activity, with no extras.
     */
    companion object Launcher {
        fun startFrom(activity: Activity) {
            val intent: Intent =
                Intent(activity, SocietySquareActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
