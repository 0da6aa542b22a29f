/*
 * Shows the detail screen for one party game and routes its buttons to room creation, quick
 * matching, room search by number, the tutorial, the shop, the welfare page and the personal page.
 * The game id and an optional preloaded detail bean come from the fragment arguments; when no bean
 * is supplied, the detail is requested by id and the public updatePartyGameDetail method stores
 * the result. Once a detail is present, updateGameInfo fills the stats, binds game resources,
 * schedules the guide popup and checks for a pending auto-start. The remaining public update
 * methods take request results or errors and either open the room page, join a room or show popups
 * and toasts.
 */
package com.valvavia.sly.android.fragment.room

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.lxj.xpopup.interfaces.SimpleCallback
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.google.gson.internal.LinkedTreeMap
import com.lxj.xpopup.core.BasePopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.CommonActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.bean.game.PartyGameConfigBean
import com.valvavia.sly.android.bean.game.PartyGameDetailBean
import com.valvavia.sly.android.bean.room.RoomLoginInfo
import com.valvavia.sly.android.bean.room.RoomPartySearchBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.controller.PartyGameResController
import com.valvavia.sly.android.controller.UserInfoBase
import com.valvavia.sly.android.databinding.FragmentRoomPartyGameDetailBinding
import com.valvavia.sly.android.dialog.MinorPopup
import com.valvavia.sly.android.dialog.room.RoomPartySearchPopup
import com.valvavia.sly.android.event.GuidePopupEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.util.ViewUtils
import kotlin.math.min
import com.valvavia.sly.android.listener.ActionClickListener as DebouncedClickListener
import app.listener.ItemClickListener
import app.listener.ViewClickListener

class RoomPartyGameDetailFragment : VbBaseFragment<FragmentRoomPartyGameDetailBinding>() {

    companion object {
        /**
         * 创建Fragment实例
         */
        fun newInstance(param: Bundle? = null): RoomPartyGameDetailFragment {
            // When param is null no arguments are set, so gameId stays null and initView requests
            // nothing.
            val fragment = RoomPartyGameDetailFragment()
            param?.apply {
                fragment.arguments = this
            }
            return fragment
        }
    }

    private var gameId: String? = null
    private val mUserInfoBase: UserInfoBase by lazy {
        UserInfoBase(requireContext())
    }

    private var partyGameDetail: PartyGameDetailBean? = null

    /**
     * Held as one lazy instance so that removeCallbacks in updateGameInfo can cancel an earlier
     * posting of this same Runnable.
     */
    private val guideRunnable: Runnable by lazy {
        Runnable {
            (activity as? SlyActivity)?.showGuidePopup(
                GuidePopupEvent(
                    2,
                    listOf(
                        binding?.ivPartyGameJoinRoom, binding?.ivPartyGameCreateRoom, binding?.ivSearchRoom
                    )
                )
            )
        }
    }

    override fun initEvent() {
        super.initEvent()

        binding?.ivBack?.setOnClickListener { activity?.onBackPressed() }

        // Does nothing until partyGameDetail is loaded, because the apply block is skipped when it
        // is null.
        binding?.btnGameExplain?.setOnClickListener {
            partyGameDetail?.apply {
                val args = Bundle().apply {
                    putString("title", "「${gameName}」游戏教程")
                    putSerializable("partyGameDetail", partyGameDetail)
                }
                CommonActivity.start(
                    requireActivity(), "RoomPartyGameExplanation", args
                )

                // gameId.toString() sends the text "null" when no id was given; the other tracking
                // calls in this class behave the same way.
                MiniGameTracker.trackClick(
                    ActivityUtils.getTopActivity(),
                    null,
                    "派对游戏详情", "帮助反馈", gameId.toString()
                )
            }
        }

        binding?.btnPartyGamePersonalPage?.setOnClickListener {
            PersonalPageActivity.start(requireActivity())
        }

        // A single listener instance is shared by the direct call below and by the conflict check,
        // so both paths create the room the same way.
        val onCreateListener = CreateRoomListener(this)

        binding?.ivPartyGameCreateRoom?.setOnClickListener { view ->
            // 279：创建房间前的授权检查
            HttpUtilV2.preCheckAuthorizeWithCallback(this, 279) {
                // When checkGameConflict reports no conflict (first is false), the room is created
                // at once; otherwise only checkGameConflict receives the listener.
                if (!GameManager.instance.checkGameConflict(1, listener = onCreateListener).first) {
                    onCreateListener.onClick(view, null)
                }
            }
        }

        binding?.ivPartyGameWelfare?.setOnClickListener {
            WebViewActivity.startWebView(
                activity as BaseActivity, HttpUtil.toCommonH5Url("/welfareCenter")
            )
        }

        binding?.ivPartyGameShop?.setOnClickListener {
            (activity as? SlyActivity)?.apply {
                switchTab(7)
            }

            MiniGameTracker.trackClick(
                ActivityUtils.getTopActivity(),
                null,
                "派对游戏详情", "道具商城", gameId.toString()
            )
        }

        // Quick matching is skipped when gameId is null, but the click is still tracked.
        val onMatchingClick = object : ItemClickListener<Any>() {

            override fun onClick(clickView: View?, data: Any?) {
                gameId?.apply {
                    HttpUtil.quickMatch(
                        this@RoomPartyGameDetailFragment, this
                    )
                }
                MiniGameTracker.trackClick(
                    ActivityUtils.getTopActivity(),
                    null,
                    "派对游戏详情", "快速匹配", gameId.toString()
                )
            }
        }

        // Follows the same pattern as room creation, with conflict code 2 and no authorization
        // pre-check; checkAutoStartGame also enters through this click.
        binding?.ivPartyGameJoinRoom?.setOnClickListener { view ->
            if (!GameManager.instance.checkGameConflict(2, listener = onMatchingClick).first) {
                onMatchingClick.onClick(view, null)
            }
        }

        binding?.ivSearchRoom?.setOnClickListener(object : ViewClickListener() {

            override fun onViewClick(v: View?) {
                activity?.apply {
                    val popup = RoomPartySearchPopup(this)
                    // Only the popup's confirm view starts a search, and only when getInput
                    // returns a non-null value; other clicks inside the popup are ignored.
                    popup.mClickFastListener = object : ViewClickListener() {

                        override fun onViewClick(clickView: View?) {
                            if (R.id.ic_popup_room_party_search_ok == clickView?.id) {
                                popup.getInput()?.apply {
                                    HttpUtil.searchPartyRoom(
                                        this@RoomPartyGameDetailFragment, this, gameId
                                    )
                                }
                            }
                        }
                    }
                    // Resources are bound in onShow so that the popup's views already exist when
                    // PartyGameResController fills them.
                    popup.showNow(object : SimpleCallback() {
                        override fun onShow(baseView: BasePopupView?) {
                            PartyGameResController.bindPartyGame(
                                baseView, partyGameDetail
                            )
                        }
                    })
                }

                MiniGameTracker.trackClick(
                    ActivityUtils.getTopActivity(),
                    null,
                    "派对游戏详情", "搜索房间", gameId.toString()
                )
            }
        })
    }

    /**
     * A nested class rather than an inner one, so it keeps an explicit reference to the fragment
     * and reads gameId from that reference at click time.
     */
    private class CreateRoomListener(fragment: RoomPartyGameDetailFragment) :
        ItemClickListener<Any>() {

        private val fragment: RoomPartyGameDetailFragment

        init {
            this.fragment = fragment
        }

        override fun onClick(clickView: View?, data: Any?) {
            this.fragment.gameId?.apply {
                HttpUtil.createPartyRoom(
                    this@CreateRoomListener.fragment, this
                )
            }

            MiniGameTracker.trackClick(
                ActivityUtils.getTopActivity(),
                null,
                "派对游戏详情", "创建房间", fragment.gameId.toString()
            )
        }
    }

    /**
     * Refreshes the header from the current user and from partyGameDetail; it runs from initView
     * when a bean was passed in, and from updatePartyGameDetail when one is loaded.
     */
    private fun updateGameInfo() {
        binding?.tvPartyGamePersonalNickname?.text = AppUtil.getCurrentUser()?.display_name

        // A missing play time shows as the formatted value of 0.
        binding?.tvGamePlayTime?.text =
            "游玩时长：${AppUtil.formatMinutesOrHours(partyGameDetail?.partyPlayTime ?: 0)}"
        // The play count is made visible only for type 4; for other types the view keeps its
        // layout visibility.
        if (partyGameDetail?.type == 4) {
            binding?.tvPartyGamePlayCount?.text = "场次：${partyGameDetail?.partyPlayCount ?: 0}"
            binding?.tvPartyGamePlayCount?.visibility = View.VISIBLE
        }

        PartyGameResController.bindPartyGame(
            view, partyGameDetail, consumer = { data ->
                if (data is PartyGameConfigBean) {
                    view?.removeCallbacks(guideRunnable)
                    view?.postDelayed(guideRunnable, 150L)
                } else if (data is Exception) {
                    activity?.finish()
                }
            })

        // Posted on every refresh with a 500 ms delay; checkAutoStartGame consumes its cache
        // entry, so later runs find nothing to start.
        view?.postDelayed({
            checkAutoStartGame()
        }, 500L)
    }

    /**
     * 初始化视图
     */
    override fun initView() {
        // When neither a bean nor a gameId is available, no request is made and the stats stay
        // empty.
        if (null == partyGameDetail) {
            gameId?.let {
                HttpUtil.getPartyGameDetail(this, it, 1)
            }
        } else {
            updateGameInfo()
        }

        // The user views are bound on every initView, whichever branch was taken above.
        mUserInfoBase.apply {
            bindViews(view)
            setUser(AppUtil.getCurrentUser())
        }
    }

    /**
     * 创建ViewBinding实例
     */
    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ): FragmentRoomPartyGameDetailBinding {
        return FragmentRoomPartyGameDetailBinding.inflate(inflater, container, attachToParent)
    }

    override fun initListener() {
        super.setTag("RoomPartyGameDetail")
        super.initListener()

        // Both values come only from the arguments, and a bean of any other type becomes null
        // through the safe cast.
        gameId = arguments?.getString("gameId")
        partyGameDetail =
            arguments?.getSerializable("partyGameDetail") as? PartyGameDetailBean

        // The real display height drives the content size and the bottom margin of the create
        // button below.
        val screenSize = ViewUtils.queryRealDisplaySize()

        binding?.llRoomPartyGameDetailContent?.apply {
            visibility = View.VISIBLE

            var size = screenSize.y
            // Clamps the screen height to the range SizeUtils.dp2px(640f) to SizeUtils.dp2px(800f). The other
            // dimension passed to setSize is 9/16 of the result, truncated, so a clamped value of
            // 720 gives 405.
            size = if (size >= SizeUtils.dp2px(800f)) {
                SizeUtils.dp2px(800f)
            } else if (size <= SizeUtils.dp2px(640f)) {
                SizeUtils.dp2px(640f)
            } else {
                size
            }

            ViewUtils.setSize(
                this,
                size, (size * (9f / 16f)).toInt()
            )
        }

        // Sizes derive from ViewUtils.getMinSize(), so they scale with the screen; with a min size
        // of 1080 the start margin is 36 px.
        binding?.ivPartyGameCreateRoom?.apply {
            with(ViewUtils) {
                resizeByRatio(0.45277777f, getMinSize(), 0.36809817f)
                setMargins(start = (getMinSize() * 0.033333335f).toInt())
            }
        }

        binding?.ivSearchRoom?.apply {
            with(ViewUtils) {
                resizeByRatio(0.45277777f, getMinSize(), 0.36809817f)
                setMargins(end = (getMinSize() * 0.033333335f).toInt())
            }
        }

        // Bottom margin in dp is the height above 640 dp divided by 4, plus 20, capped at 60. At
        // 720 dp this gives 80/4+20 = 40 dp; at 800 dp or more it gives 60 dp; at 640 dp or less,
        // where coerceAtLeast(0) clamps the excess, it gives 20 dp.
        binding?.ivPartyGameCreateRoom?.apply {
            with(ViewUtils) {
                setMargins(
                    bottom = SizeUtils.dp2px(
                        min(60f, SizeUtils.px2dp((screenSize.y - SizeUtils.dp2px(640f)).coerceAtLeast(0) * 1f) / 4f + 20f)
                    )
                )
            }
        }

        binding?.btnPartyGamePersonalPage?.apply {
            // With a min size of 1080 this gives 144 px, and the bottom size below gives 204 px.
            val avatarSize = (ViewUtils.getMinSize() * 0.13333334f).toInt()
            // Each state is fetched, resized and applied back; the five states after the first all
            // get the same avatarBottomSize.
            getViewState(256).apply {
                width = avatarSize
                height = avatarSize
            }.apply {
                applyState(this)
            }
            val avatarBottomSize = (ViewUtils.getMinSize() * 0.18888889f).toInt()
            getViewState(512).apply {
                width = avatarBottomSize
                height = avatarBottomSize
            }.apply {
                applyState(this)
            }
            getViewState(513).apply {
                width = avatarBottomSize
                height = avatarBottomSize
            }.apply {
                applyState(this)
            }
            getViewState(514).apply {
                width = avatarBottomSize
                height = avatarBottomSize
            }.apply {
                applyState(this)
            }
            getViewState(516).apply {
                width = avatarBottomSize
                height = avatarBottomSize
            }.apply {
                applyState(this)
            }
            getViewState(520).apply {
                width = avatarBottomSize
                height = avatarBottomSize
            }.apply {
                applyState(this)
            }
            // With a min size of 1080 the start margin is 30 px.
            val avatarStartMargin = (ViewUtils.getMinSize() * 0.027777778f).toInt()
            with(ViewUtils) {
                setMargins(start = avatarStartMargin)
            }
        }

        binding?.ivPartyGameWelfare?.apply {
            with(ViewUtils) {
                // Welfare and shop share one size; only welfare gets an end margin, 48 px when the
                // min size is 1080.
                resizeByRatio(0.18333334f, getMinSize(), 0.5151515f)
                setMargins(end = (getMinSize() * 0.044444446f).toInt())
            }
        }

        binding?.ivPartyGameShop?.apply {
            with(ViewUtils) {
                resizeByRatio(0.18333334f, getMinSize(), 0.5151515f)
            }
        }

        Log.i(logTag, "mGameId = $gameId")

        // The download overlay is made visible with its progress reset. The layout is updated only
        // when isReady() is true, passing the current orientation and both background materials,
        // which are null when no bean was passed.
        binding?.incRoomPartyGameDownloading?.root?.apply {
            visibility = View.VISIBLE

            setProgress(null)

            if (isReady()) {
                updateLayout(
                    resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT, Bundle().apply {
                        putString("downloadBgPortrait", partyGameDetail?.verticalBgMaterial)
                        putString("downloadBgLandscape", partyGameDetail?.acrossBgMaterial)
                    }
                )
            }
        }
    }

    /**
     * 已登录且缓存的待启动游戏为当前游戏时，自动触发快速匹配
     */
    @Synchronized
    private fun checkAutoStartGame() {
        // Without a login token it returns early and leaves the cached entry in place for a later
        // check.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            return
        }

        // The entry is removed as soon as it is read, so a stored id triggers at most one
        // auto-start even when the ids do not match.
        val gameId = CacheMemoryStaticUtils.get("game_start") as Long?
        CacheMemoryStaticUtils.remove("game_start")
        // A null or non-positive id never matches. A match replays the join button click, which
        // still goes through the game conflict check.
        if ((gameId ?: 0L) > 0L && partyGameDetail?.gameId == gameId) {
            binding?.ivPartyGameJoinRoom?.callOnClick()
        }
    }

    /**
     * Acts only on a successful response with non-null data; failures produce no feedback here.
     */
    fun updateCreateRoom(response: ResponseItem<RoomLoginInfo>?, what: Int) {
        if (response != null && response.isSuccess()) {
            val data = response.data ?: return
            (activity as? SlyActivity)?.startPage(100003, Bundle().apply {
                putString("login_room_ddid", data.ddRid)
                putInt("launch_mode", 32)
                // A missing associated type is sent as 1.
                putInt("associated_type", data.gameAssociatedType ?: 1)
                putString("game_code", data.gameCode)
                putLong("game_id", data.gameId)
                putString("login_info", GsonUtils.toJson(data))
            })
        }
    }

    /**
     * The stored detail is replaced even when response or its data is null, and the view is
     * refreshed either way.
     */
    fun updatePartyGameDetail(response: ResponseItem<PartyGameDetailBean>?, what: Int) {
        partyGameDetail = response?.data
        updateGameInfo()
    }

    /**
     * Only ApiException is handled; any other throwable is dropped without a message.
     */
    fun updateRoomError(e: Throwable?) {
        if (e is ApiException) {
            when (e.errorCode) {
                20151, 20152, 20153 -> {
                    // The remark is read from the error payload when it is a map; any other
                    // payload leaves the remark null.
                    val map = e.data as? LinkedTreeMap<*, *>
                    MinorPopup(
                        ActivityUtils.getTopActivity(), 0, e.message, map?.get("remark")?.toString()
                    ).showPopup()
                }

                20156, 20157 -> {
                    (ActivityUtils.getTopActivity() as? SlyActivity)?.showFaceCertify(e.errorCode, "gameRoom")
                }

                else -> {
                    // Error codes without a dedicated case show the server message, unless it is
                    // empty.
                    if (!TextUtils.isEmpty(e.message)) {
                        ToastHelper.show(e.message)
                    }
                }
            }
        }
    }

    /**
     * Unlike updateCreateRoom, an empty room id here shows a toast instead of opening the room
     * page, and nothing happens when the fragment has no activity.
     */
    fun updateQuickMatch(response: ResponseItem<RoomLoginInfo>?, what: Int) {
        if (response != null && response.isSuccess()) {
            val data = response.data ?: return
            if (activity != null) {
                if (JsonTextUtils.isEmpty(data.ddRid)) {
                    ToastHelper.show("无效房间")
                } else {
                    (activity as? SlyActivity)?.startPage(100003, Bundle().apply {
                        putString("login_room_ddid", data.ddRid)
                        putInt("launch_mode", 32)
                        putInt("associated_type", data.gameAssociatedType ?: 1)
                        putString("game_code", data.gameCode)
                        putLong("game_id", data.gameId)
                        putString("login_info", GsonUtils.toJson(data))
                    })
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // SOFT_INPUT_ADJUST_NOTHING keeps the window from resizing or panning when the keyboard
        // opens, for example for the search popup's input.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    /**
     * force is "1" only on the retries started from this class; a forced result skips the checks
     * and joins roomId directly.
     */
    fun updatePartySearch(
        response: ResponseItem<RoomPartySearchBean>?, roomId: String, force: String? = null, what: Int
    ) {
        // The top activity must be a SlyActivity, or the result is ignored entirely, including the
        // loading dismissal.
        val aty = ActivityUtils.getTopActivity() as? SlyActivity ?: return
        if (response != null && response.isSuccess()) {
            aty.dismissLoading()
            val ddRid = GameFloatBallManager.getInstance().gameFloatBean?.onlineRoom?.ddRid
            // When the searched room is not the one in the floating ball and the search was not
            // forced, it re-checks authorization and game conflicts before joining. Confirming a
            // conflict searches again with force "1", which lands in the else branch.
            if (!TextUtils.equals(roomId, ddRid) && !TextUtils.equals(force, "1")) {
                HttpUtilV2.preCheckAuthorizeWithCallback(this, 279) {
                    val onConfirm = object : ItemClickListener<Any>() {
                        override fun onClick(clickView: View?, data: Any?) {
                            HttpUtil.searchPartyRoom(this@RoomPartyGameDetailFragment, roomId, gameId, "1")
                        }
                    }
                    if (!GameManager.instance.checkGameConflict(3, listener = onConfirm).first) {
                        // The id is parsed to Long and back, which drops leading zeros, so "007"
                        // joins as "7".
                        response.data?.ddRid?.let {
                            (aty as? BaseActivity)?.joinRoom("32", it.toLong().toString())
                        }
                    }
                }
            } else {
                // 已在该房间或强制进入时直接进入
                (aty as? BaseActivity)?.joinRoom("32", roomId)
            }
        }
    }

    /**
     * roomId is kept so that the conflict listener can repeat the same search with force "1".
     */
    fun updatePartySearchError(e: Throwable?, roomId: String) {
        if (e is ApiException) {
            when (e.errorCode) {
                20156, 20157 -> {
                    (ActivityUtils.getTopActivity() as? SlyActivity)?.showFaceCertify(e.errorCode, "gameRoom")
                }

                // These codes pass the server message to checkGameConflict under the key
                // errorContent, with Int.MAX_VALUE as the code, and confirming there retries the
                // search forced.
                130203, 132163 -> {
                    val bundle = Bundle().apply {
                        putString("errorContent", e.message)
                    }
                    GameManager.instance.checkGameConflict(
                        Int.MAX_VALUE, bundle = bundle, listener = object : ItemClickListener<Any>() {
                            override fun onClick(clickView: View?, data: Any?) {
                                HttpUtil.searchPartyRoom(this@RoomPartyGameDetailFragment, roomId, gameId, "1")
                            }
                        })
                }

                // Handled the same way as in updateRoomError: a MinorPopup with the message and
                // the optional remark from the error payload.
                20151, 20152, 20153 -> {
                    val map = e.data as? LinkedTreeMap<*, *>
                    MinorPopup(
                        ActivityUtils.getTopActivity(), 0, e.message, map?.get("remark")?.toString()
                    ).showPopup()
                }

                else -> {
                    // Non-API throwables never reach here; only an API error with a non-empty
                    // message shows a toast.
                    if (!TextUtils.isEmpty(e.message)) {
                        ToastHelper.show(e.message)
                    }
                }
            }
        }
    }
}
