/*
 * Drives a party-game page that combines a pull-to-refresh column of server-defined section views
 * with a single-tab pager of room lists, and adds room search and daily sign-in popups.
 * requestSections asks HttpUtil for home sections and rebuilds the tabs. onSectionsLoaded stores
 * the returned sections as a pending list, which addSections drains sixteen at a time into
 * contentLl; each view is built or reused through getInstanceViewByKey and its weak-reference
 * cache. Network progress arrives through start, end and error, keyed by REQUEST_ID. Sign-status
 * checks are queued after resume and visibility changes, and the sign, room search, room error and
 * enter-room methods act on the responses passed to them.
 */
package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.Lifecycle

import com.lxj.xpopup.interfaces.SimpleCallback

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.internal.LinkedTreeMap
import com.lxj.xpopup.core.BasePopupView
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.bean.ActivitySignListBean
import com.valvavia.sly.android.bean.SectionGameBean
import com.valvavia.sly.android.bean.SectionHome
import com.valvavia.sly.android.bean.SignSuccess
import com.valvavia.sly.android.bean.home.PartyGameTagBean
import com.valvavia.sly.android.bean.room.RoomPartyEnterBean
import com.valvavia.sly.android.bean.room.RoomPartySearchBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.databinding.FragmentPartyGameBinding
import com.valvavia.sly.android.dialog.MinorPopup
import com.valvavia.sly.android.dialog.SearchPartyRoomPopup
import com.valvavia.sly.android.dialog.game.GamePartySignPopup
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.fragment.home.PartyRoomListFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.DateUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.view.VbFrameLayout
import com.valvavia.sly.android.view.homerecommend.BannerView
import com.valvavia.sly.android.view.homerecommend.HotTopicCardView
import com.valvavia.sly.android.view.partygametab.PartyGameListViewV2
import com.valvavia.sly.android.view.widget.BallPulseFooterWithText

import java.lang.ref.WeakReference

import app.listener.ItemClickListener
import app.listener.ViewClickListener

class PartyGameFragment : VbBaseFragment<FragmentPartyGameBinding>() {
    /**
     * Holds the sections not yet shown. addSections removes each one as it turns it into a view,
     * so the list shrinks to empty as pages are added, and onSectionsLoaded refills it.
     */
    private var sections = mutableListOf<SectionHome>()
    /**
     * Number of sections addSections moves into the layout per call, both on first load and on
     * each load-more.
     */
    private var pageSize = 16
    /**
     * View cache mapping component name to section key to a weak reference of the view built for
     * it. A section reloaded with the same key can reuse its view, but the cache itself does not
     * keep views alive.
     */
    private val mComponentUI by lazy { hashMapOf<String, MutableMap<String?, WeakReference<View>>>() }
    /**
     * Last value passed to onUserVisibleChanged; onResume schedules the sign-status check only
     * while it is false.
     */
    private var userVisible = false
    /**
     * A single shared Runnable, so each removeCallbacks call below cancels exactly the copy posted
     * earlier. It runs requestSignStatus with its default type 0.
     */
    private val mSignRequest by lazy { Runnable { requestSignStatus() } }

    /**
     * Tab data. Index i matches pager page i and tab i, which both the tab titles and click
     * tracking rely on.
     */
    private var tags = mutableListOf<PartyGameTagBean>()

    /**
     * The sign popup currently shown, if any. It is dismissed before a new one replaces it, so
     * only one is kept.
     */
    private var signPopup: GamePartySignPopup? = null

    companion object {
        const val TAG = "PartyGameFragment"
        /**
         * Only requests started with this id show or hide the loading overlay and switch to the
         * error view. Pull-to-refresh uses id 0 to avoid both.
         */
        const val REQUEST_ID = 0x2001
        /**
         * Section component names matched in getInstanceViewByKey. A section whose component has
         * no branch there gets no view.
         */
        const val COMPONENT_GAMES = "partygame_games"
        const val COMPONENT_CARD = "partygame_card"
        const val COMPONENT_FRIENDS = "partygame_friends"
        const val COMPONENT_BANNER = "partygame_banner"
        const val COMPONENT_ROOMS = "partygame_rooms"

        fun newInstance(): PartyGameFragment {
            return PartyGameFragment()
        }
    }

    /**
     * The boolean is forwarded unchanged as the third argument of the generated binding's inflate,
     * which is its attach-to-parent flag.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        saveInstanceState: Boolean,
    ): FragmentPartyGameBinding {
        return FragmentPartyGameBinding.inflate(
            inflater, container, saveInstanceState
        )
    }

    override fun initEvent() {

        // A pull sets the recommend_swiping memory flag and then reloads sections with id 0, so no
        // loading overlay covers the refresh header. onSectionsLoaded clears the flag after
        // rendering, and error clears it on failure.
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            CacheMemoryStaticUtils.put("recommend_swiping", true)
            requestSections(0)
        }

        // Load-more only moves further pending sections into the layout; it makes no request.
        binding?.swipeRefreshLayout?.setOnLoadMoreListener {
            addSections()
        }

        // 搜索房间
        binding?.searchEt?.setOnClickListener(object : ViewClickListener() {
            // The popup is built on the top activity. On its OK button a non-null input is sent to
            // searchRoom. In the result callback, rooms whose gameAssociatedType is 6 pass the
            // authorization pre-check with 279 before joinRoomDirect, while all others go through
            // joinRoom. Inside the nested lambdas, it first names the input text and then the
            // search result.
            override fun onViewClick(view: View?) {
                ActivityUtils.getTopActivity()?.let {
                    val popup = SearchPartyRoomPopup(it)
                    popup.mClickFastListener = object : ViewClickListener() {
                        override fun onViewClick(view: View?) {
                            if (view?.id == R.id.ok_tv) {
                                popup.input?.let {
                                    HttpUtilV2.searchRoom(this@PartyGameFragment, it) {
                                        if (it.gameAssociatedType == 6) {
                                            HttpUtilV2.preCheckAuthorizeWithCallback(
                                                this@PartyGameFragment,
                                                279
                                            ) {
                                                HttpUtil.joinRoomDirect(
                                                    this@PartyGameFragment,
                                                    it.roomId
                                                )
                                            }
                                        } else {
                                            HttpUtil.joinRoom(this@PartyGameFragment, it.roomId)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    popup.showPopup()
                }
                // Tracked on every click, even when no top activity exists and no popup opens.
                MiniGameTracker.trackClick(
                    ActivityUtils.getTopActivity(),
                    null,
                    "派对主页",
                    "热门派对房",
                    "搜索房间"
                )

            }
        })
        // 刷新
        binding?.ivPlaytogetherRefresh?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // Spins the icon a full turn over 800 ms and resets rotation to 0 at the end.
                // Without the reset the value would stay at 360, and later clicks would have
                // nothing to animate.
                binding?.ivPlaytogetherRefresh?.apply {
                    animate().rotation(360f).setDuration(800).withEndAction {
                        rotation = 0f
                    }.start()
                }
                // Rebuilds the pager, so new room-list fragments replace the old ones.
                reloadTags()
                MiniGameTracker.trackClick(
                    ActivityUtils.getTopActivity(),
                    null,
                    "派对主页",
                    "房间刷新",
                    ""
                )
            }
        })
    }

    /**
     * Returns a one-element list with id 0. applyTabs always starts from it, so the pager holds
     * one page.
     */
    private fun defaultTags(): MutableList<PartyGameTagBean> {
        val tag = PartyGameTagBean()
        tag.name = "全部"
        tag.id = 0
        return mutableListOf(tag)
    }

    /**
     * The tab listener is registered before requestSections builds and attaches the tabs.
     */
    override fun initView() {
        addTabListener()
        requestSections()
    }

    private fun addTabListener() {
        try {
            // Selected tab text becomes 16 sp and fake-bold. The switch is tracked with the tag at
            // that position, falling back to id 0 and an empty name when the position has no tag.
            // For position 0 of the default list, the payload holds game_id "0" and game_name
            // "全部".
            binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val customView = tab?.customView
                    val tabTextView =
                        customView?.findViewById<TextView>(R.id.tv_normal_item)
                    tabTextView?.textSize = 16f
                    tabTextView?.paint?.apply {
                        this.isFakeBoldText = true
                    }

                    MiniGameTracker.trackClick(
                        ActivityUtils.getTopActivity(),
                        null,
                        "派对主页",
                        "房间页签切换",
                        GsonUtils.toJson(hashMapOf<String, String>().apply {
                            this["game_id"] = (tags.getOrNull(
                                tab?.position ?: 0
                            )?.id ?: 0).toString()
                            this["game_name"] = (tags.getOrNull(
                                tab?.position ?: 0
                            )?.name ?: "")
                        })

                    )

                }

                // Restores the unselected look: 14 sp without fake bold.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    val customView = tab?.customView
                    val tabTextView =
                        customView?.findViewById<TextView>(R.id.tv_normal_item)
                    tabTextView?.textSize = 14f
                    tabTextView?.paint?.apply {
                        this.isFakeBoldText = false
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }


            })
        } catch (ex: Exception) {
            // A failure here is only printed, leaving the tabs without the size and bold
            // switching.
            ex.printStackTrace()
        }
    }

    override fun initListener() {
        this.tag = TAG
        setupRefresh()
    }

    private fun setupRefresh() {
        // The footer is added with a 24 dp height converted to pixels. Load-more stays off until
        // addSections finds sections left over after a page.
        val dp24 = SizeUtils.dp2px(24f)
        binding?.swipeRefreshLayout?.setRefreshFooter(
            BallPulseFooterWithText(context).withSpinnerStyle(
                SpinnerStyle.Scale
            ), 0, dp24
        )
        binding?.swipeRefreshLayout?.setEnableLoadMore(false)
    }

    private fun addSections() {

        // With nothing pending, the load-more spinner is stopped and further load-more is turned
        // off.
        if (0 == sections.size) {
            binding?.swipeRefreshLayout?.finishLoadMore()
            binding?.swipeRefreshLayout?.setEnableLoadMore(false)
            return
        }
        // take copies the first pageSize items into a new list, so removing from sections inside
        // the loop does not disturb the iteration. Each taken section is consumed even when it
        // yields no view. Example: 40 pending gives 16 added and 24 left, then 16 and 8, then 8
        // and 0, and that last call turns load-more off.
        sections.take(pageSize).forEach {
            sections.remove(it)
            getInstanceViewByKey(it)?.let {
                // A view that already has a parent is not added again, since a child can sit in
                // only one parent. After removeAllViews in onSectionsLoaded, cached views have no
                // parent and get re-added.
                if (null == it.parent) {
                    binding?.contentLl?.addView(it)
                }
            }
        }
        binding?.swipeRefreshLayout?.finishLoadMore()
        val hasMore = sections.size > 0
        binding?.swipeRefreshLayout?.setEnableLoadMore(hasMore)
    }

    /**
     * Reloading always rebuilds from the default tags, passing no response.
     */
    private fun reloadTags() {
        applyTabs(null)
    }

    /**
     * Tags are reset to the default list and the tab strip is hidden. A fresh adapter gets one
     * PartyRoomListFragment per tag id, and swiping between pages is disabled. A new
     * TabLayoutMediator gives each tab an inflated custom view titled from tags[position].name.
     */
    fun applyTabs(item: ResponseItem<SectionGameBean>?) {
        tags = defaultTags()
        binding?.tabLayout?.visibility = View.GONE
        binding?.viewPager?.adapter = MyViewPager2Adapter(
            this
        ).apply {
            tags.forEach {
                addFragment(PartyRoomListFragment.create(it.id))
            }
        }
        binding?.viewPager?.isUserInputEnabled = false
        val pager = binding?.viewPager
        val tabLayout = binding?.tabLayout
        if (pager != null && tabLayout != null) {
            TabLayoutMediator(
                tabLayout, pager
            ) { tab, position ->
                tab.customView = LayoutInflater.from(activity).inflate(
                    R.layout.tab_layout_room_game_normal_text, null
                ).apply {
                    val tabTextView = this.findViewById<TextView>(R.id.tv_normal_item)
                    tabTextView.text = tags[position].name
                }
            }.attach()
        }
    }

    fun onSectionsLoaded(item: ResponseItem<List<SectionHome>>?) {
        // Returns without touching any views once the fragment is detached.
        if (isDetached) {
            return
        }
        binding?.swipeRefreshLayout?.visibility = View.VISIBLE
        binding?.noNetworkLl?.visibility = View.GONE
        // A null response or null data keeps the previous pending list instead of clearing it.
        sections =
            item?.data?.toMutableList() ?: sections

        // Clears the shown views so the first page of the new list starts from the top. Their
        // cached views stay reusable.
        binding?.contentLl?.removeAllViews()
        addSections()
        // The swiping flag is removed in a later main-thread message rather than now, so it is
        // still set while this pass builds its views. It is removed only when the fragment's view
        // exists.
        view?.post(Runnable { CacheMemoryStaticUtils.remove("recommend_swiping") })
    }

    override fun start(requestId: Int) {
        super.start(requestId)
        // Only the main section request shows the loading overlay.
        if (requestId == REQUEST_ID) {
            showLoading()
        }
    }

    override fun end(requestId: Int) {
        super.end(requestId)
        // The refresh spinner is finished for every request id, which is how a pull-to-refresh
        // using id 0 ends.
        binding?.swipeRefreshLayout?.finishRefresh()
        if (requestId == REQUEST_ID) {
            hideLoading()
        }
    }

    override fun error(t: Throwable?, requestId: Int) {
        super.error(t, requestId)
        // Failures of the main request replace the list with a no-network view whose retry calls
        // requestSections with REQUEST_ID. Other ids get nothing here beyond super.error.
        if (requestId == REQUEST_ID) {
            this.hideLoading()
            CacheMemoryStaticUtils.remove("recommend_swiping")
            binding?.swipeRefreshLayout?.visibility = View.GONE
            binding?.noNetworkLl?.visibility = View.VISIBLE
            binding?.noNetworkLl?.removeAllViews()
            binding?.noNetworkLl?.addView(
                (activity as BaseActivity).createEmptyView(
                    R.mipmap.no_network,
                    resources.getString(R.string.load_error_text),
                    "点击重试",
                    object : ViewClickListener() {
                        override fun onViewClick(view: View?) {
                            requestSections()
                        }
                    },
                ),
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                ),
            )
        }
    }

    /**
     * The sections request and the tab rebuild always happen together, so a refresh also recreates
     * the room-list pages.
     */
    private fun requestSections(requestId: Int = REQUEST_ID) {
        HttpUtil.requestHomeSection(this, 9, requestId)
        reloadTags()
    }

    fun triggerRefresh() {
        // Starts the refresh programmatically, which fires the refresh listener set in initEvent
        // and so requests with id 0.
        binding?.swipeRefreshLayout?.autoRefresh()
    }

    // 优先复用缓存的组件视图, forceNew 时重新创建
    private fun getInstanceViewByKey(
        home: SectionHome, forceNew: Boolean = false,
    ): View? {
        // Without a context no view can be built, and the section gets none.
        val context = context ?: return null
        val component = home.component
        // The weak reference may already be cleared, which gives null and forces a new view.
        val existView = mComponentUI[component]?.get(home.sectionKey)?.get()
        var result: VbFrameLayout<*>? = null
        try {
            Log.i(
                TAG, "getInstanceViewByKey component=$component, " +
                        "sectionKey=${home.sectionKey},  existView=$existView"
            )
            // Components without a branch here leave result null, so the caller skips that
            // section.
            when (component) {
                COMPONENT_GAMES -> {
                    // A reused game list gets its title and reloads its games here; a new one only
                    // gets its title.
                    result = if (existView is PartyGameListViewV2 && !forceNew) {
                        existView.apply {
                            setTitle(home.name)
                            loadGames()
                        }
                    } else {
                        PartyGameListViewV2(context).apply {
                            setTitle(home.name)
                        }
                    }
                }
                COMPONENT_CARD -> {
                    // Both paths set the section, use show type 2 and request data for the
                    // section's topic ids, using "0" when the payload or its ids are null.
                    result = if (existView is HotTopicCardView && !forceNew) {
                        existView.apply {
                            mSectionHome = home
                            setShowType(2)
                            this.requestData(home.payload?.topic_ids ?: "0")
                        }
                    } else {
                        HotTopicCardView(requireContext()).apply {
                            mSectionHome = home
                            setShowType(2)
                            this.requestData(home.payload?.topic_ids ?: "0")
                        }
                    }
                }

                COMPONENT_BANNER -> {
                    // Only a newly built banner sets intercept to false; a reused one keeps its
                    // earlier value.
                    result = if (existView is BannerView && !forceNew) {
                        existView.also {
                            it.title = home.name
                            it.reportCategory = "派对主页"
                            it.requestData(home.sectionKey)
                        }
                    } else {
                        BannerView(context).also {
                            it.title = home.name
                            it.intercept = false
                            it.reportCategory = "派对主页"
                            it.requestData(home.sectionKey)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // A failure while building leaves result null, because it is assigned only after the
            // apply or also block returns. Nothing is cached and null is returned.
            Log.e(
                TAG,
                "getInstanceViewByKey fail by ${JsonTextUtils.dumpFields(home)}, forceNew=$forceNew",
                ex
            )
        }
        // Only a view different from the cached one is stored. The inner map is created on first
        // use for that component, and any older entry for the same key is replaced.
        if (null != result && result != existView) {
            Log.i(
                TAG, "getInstanceViewByKey put component=${component}, " +
                        "sectionKey=${home.sectionKey}, v=${result}"
            )
            val map = mComponentUI[component] ?: HashMap()
            map[home.sectionKey] = WeakReference(result)
            mComponentUI[component] = map
        }
        return result
    }


    private fun requestSignStatus(type: Int = 0) {
        // Skips the check while the explanation flag in memory is "1"; showSignPopup removes that
        // flag.
        val isTipSigned =
            TextUtils.equals("1", CacheMemoryStaticUtils.get("popup_game_party_sign_explanation"))
        if (isTipSigned) {
            return
        }
        val activityId = SharedPreferenceUtil.getPartySignActivityId()
        // Requests the sign list only for a stored activity id of 0 or more.
        if (activityId > -1) {
            HttpUtilV2.loadSignList(
                this@PartyGameFragment, activityId.toString(), type
            )
        }
    }

    /**
     * Sends the sign-in for the stored activity with the given batch number, which may be null;
     * type defaults to 1.
     */
    private fun requestSign(batchNo: String?, type: Int = 1) {
        val activityId = SharedPreferenceUtil.getPartySignActivityId()
        if (activityId > -1) {
            HttpUtilV2.signActivity(
                this@PartyGameFragment, activityId.toString(), batchNo, type
            )
        }
    }

    fun showSignPopup(item: ResponseItem<SignSuccess>?, type: Int) {
        // Failed or missing responses are ignored.
        if (item == null || !item.isSuccess) {
            return
        }
        // Clearing both keys makes the next sign-list check run and treat the list popup as not
        // yet shown today.
        CacheMemoryStaticUtils.remove("popup_game_party_sign_time")
        CacheMemoryStaticUtils.remove("popup_game_party_sign_explanation")
        activity?.apply popup@{
            // Any open sign popup is dismissed first; the new one carries the success data.
            signPopup?.dismiss()
            signPopup = GamePartySignPopup(this@popup, type).also {
                it.mActivitySignSuccess = item.data
            }.showWithCallback()
        }
    }

    fun showSignListPopup(item: ResponseItem<ActivitySignListBean>?, type: Int) {
        // Compares the time the list popup was last dismissed (0 if never) with the response
        // timestamp, or with the current time when there is no response.
        val hasPopupToday = DateUtil.isSameDay(
            CacheMemoryStaticUtils.get(
                "popup_game_party_sign_time",
                0L
            ) as Long,
            item?.ts ?: System.currentTimeMillis()
        )

        var hasTodaySign = 0
        if (item != null && item.isSuccess) {
            activity?.apply {
                signPopup?.dismiss()
                // Any open sign popup is dismissed here, even if no new one is shown. The filter
                // counts the sign records whose signDate equals the response's today value.
                val signs = item.data?.signsList?.filter {
                    TextUtils.equals(item.data?.today, it?.signDate)
                }
                hasTodaySign = signs?.size ?: 0
                // Type 0 shows the popup only if it was not shown today and today has no record.
                // Type 1 shows it only if today has at least one record, whatever the popup time.
                // Example: type 0, last shown yesterday, no record for today, so it shows.
                if (((!hasPopupToday && 0 == hasTodaySign) && 0 == type)
                    || (hasTodaySign > 0 && 1 == type)
                ) {
                    signPopup = GamePartySignPopup(this, type).also {
                        it.mActivitySignListBean = item.data
                        it.mClickFastListener = object : ViewClickListener() {
                            override fun onViewClick(view: View?) {
                                if (view?.id == R.id.game_party_sign) {
                                    // The sign button signs with the first non-blank batchNo in
                                    // the list, or null if there is none, using requestSign's
                                    // default type 1.
                                    val batchNo = it.mActivitySignListBean?.signsList?.filter {
                                        !JsonTextUtils.isBlankOrNull(it?.batchNo)
                                    }?.firstOrNull()?.batchNo
                                    requestSign(batchNo)
                                }
                            }
                        }
                    }.showWithCallback(object : SimpleCallback() {
                        override fun onDismiss(popupView: BasePopupView?) {
                            super.onDismiss(popupView)
                            // Dismissal stores the response timestamp, or 0 if missing, which the
                            // next call's same-day check reads.
                            CacheMemoryStaticUtils.put("popup_game_party_sign_time", item?.ts ?: 0L)
                        }
                    })
                }
            }
        }
    }

    /** Ends the pull-to-refresh of the game list. */
    fun finishRefresh() {
        binding?.swipeRefreshLayout?.finishRefresh()
    }

    fun handleRoomSearch(
        item: ResponseItem<RoomPartySearchBean>?, roomId: String,
        tipSigned: String? = null, isYoung: Int,
    ) {
        // Does nothing unless the top activity is a SlyActivity, and on a failed response it only
        // returns.
        val activity = ActivityUtils.getTopActivity() as? SlyActivity ?: return
        if (item?.isSuccess == true) {
            activity.hideLoading()
            // 检查是否是在悬浮球中的房间, 那么直接进入
            val rid = GameFloatBallManager.getInstance().gameFloatBean?.onlineRoom?.ddRid
            // The room opens directly when it matches the online room in the game float ball or
            // when tipSigned is "1".
            if (TextUtils.equals(roomId, rid) || TextUtils.equals(tipSigned, "1")) {
                (activity as? BaseActivity)?.openRoomPage(
                    "32", roomId
                )
                return
            }
            // Otherwise the entry check with 3 decides. Its listener repeats the join with
            // tipSigned "1", and when such a call reaches this method the direct-open branch above
            // is taken.
            val checkResult = GameManager.getInstance().checkGameEntry(
                3,
                tipSigned = object : ItemClickListener<Any?>() {
                    override fun onItemClick(
                        v: View?, item: Any?,
                    ) {
                        HttpUtil.joinRoom(this@PartyGameFragment, roomId, tipSigned = "1")
                    }
                },
            )
            // When the check's first value is false, the room is opened by the ddRid in the
            // response, converted to Long and back to text.
            if (!checkResult.first) {
                item?.data?.ddRid?.toLong()?.let { ddRid ->
                    (activity as? BaseActivity)?.openRoomPage(
                        "32", ddRid.toString()
                    )
                }
            }
        }
    }

    fun handleRoomError(t: Throwable?, roomId: String) {
        // Only ApiException errors are handled; anything else is ignored.
        val ex = t as? ApiException ?: return
        when (ex.errorCode) {
            // These codes start face certification with the code and "gameRoom".
            20156, 20157 -> {
                (ActivityUtils.getTopActivity() as? SlyActivity)?.showFaceCertify(
                    ex.errorCode,
                    "gameRoom",
                )
            }
            20151, 20152, 20153 -> {
                // The remark comes from the error data only when it is a LinkedTreeMap, the type
                // Gson uses for untyped objects; otherwise it is null.
                MinorPopup(
                    ActivityUtils.getTopActivity(), 0, ex.message,
                    (ex.data as? LinkedTreeMap<*, *>)?.get("remark")?.toString()
                ).showPopup()
            }
            130203, 132163 -> {
                // These codes run the entry check with Integer.MAX_VALUE, passing the error
                // message as errorContent. Its listener retries the join with tipSigned "1".
                GameManager.getInstance()
                    .checkGameEntry(
                        Integer.MAX_VALUE,
                        extra = Bundle().apply {
                            this.putString("errorContent", ex.message)
                        },
                        tipSigned = object : ItemClickListener<Any?>() {
                            override fun onItemClick(
                                v: View?, item: Any?,
                            ) {
                                HttpUtil.joinRoom(
                                    this@PartyGameFragment,
                                    roomId, tipSigned = "1"
                                )
                            }
                        },
                    )
            }
            else -> {
                // Other codes only toast a non-empty message.
                if (!TextUtils.isEmpty(ex.message)) {
                    ToastHelper.showUnusualTip(ex.message)
                }
            }
        }
    }

    fun enterRoom(item: ResponseItem<RoomPartyEnterBean>?) {
        // Routes to target 100004 with the response's game id, or 0 when absent. It does nothing
        // unless the top activity is a SlyActivity.
        val activity = ActivityUtils.getTopActivity() as? SlyActivity ?: return
        activity.routeTarget(100004, Bundle().apply {
            this.putLong("game_id", item?.data?.gameId ?: 0L)
        })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment is shown again while at least RESUMED, the pending sign check is
        // cancelled and rescheduled 200 ms later, so rapid toggles lead to one request.
        if (!hidden && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            mH.removeCallbacks(mSignRequest)
            mH.postDelayed(mSignRequest, 200)
        }
    }

    override fun onResume() {
        super.onResume()
        // On resume, the check is rescheduled only while userVisible is false.
        if (!userVisible) {
            mH.removeCallbacks(mSignRequest)
            mH.postDelayed(mSignRequest, 200)
        }
    }

    override fun onUserVisibleChanged(visible: Boolean) {
        super.onUserVisibleChanged(visible)
        userVisible = visible
        // Becoming not user-visible while not hidden and at least RESUMED also reschedules the
        // check.
        if (!visible && !isHidden && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            mH.removeCallbacks(mSignRequest)
            mH.postDelayed(mSignRequest, 200)
        }
    }

}
