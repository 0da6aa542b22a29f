/*
 * Runs the lobby screen of a party-type game. It takes a game id and an optional detail bean from
 * the intent, then either hands the bean to the load-progress view or has that view request it,
 * and also fetches the game record. When the view reports a result, the screen adopts its detail
 * bean, fills the player card and loads per-game images from resource files. The match, create and
 * search buttons each pass through HttpRequestHelper.requestWithCode and a GameManager login check
 * before calling HttpUtil. The public room methods take response items and either jump into a room
 * with a Bundle of login data, or show a toast or popup.
 */
package com.valvavia.sly.android.thirdgame.valvavia

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.gyf.immersionbar.ImmersionBar
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.ViewBindingBaseActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.bean.game.PartyGameDetailBean
import com.valvavia.sly.android.bean.room.RoomLoginInfo
import com.valvavia.sly.android.bean.room.RoomPartySearchBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivityPartyRoomDetailBinding
import com.valvavia.sly.android.dialog.MinorPopup
import com.valvavia.sly.android.eventbus.EventMessage
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.extend.setViewSize
import com.valvavia.sly.android.http.HttpRequestHelper
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.thirdgame.bean.TeamMode
import com.valvavia.sly.android.thirdgame.dialog.BubbleGameSearchPopup
import com.valvavia.sly.android.thirdgame.dialog.CreateGamePopup
import com.valvavia.sly.android.thirdgame.utils.GameResourceUtil
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.RoomUtil
import com.valvavia.sly.android.util.SettleTrackHelper
import com.valvavia.sly.android.util.ToastUtil
import com.valvavia.sly.android.util.ActivityInitHelper
import com.valvavia.sly.android.view.GameResLoadProgressView
import java.math.BigDecimal
import com.lxj.xpopup.XPopup
import contract.RoomPageContract
import zk.RequestCallback
import zk.SimpleCallback

/**
 * 组队房间详细信息界面（派对类型）
 */
class PartyRoomDetailActivity : ViewBindingBaseActivity<ActivityPartyRoomDetailBinding>(), RoomPageContract {
    companion object {
        const val EXTRA_GAME_ID = "gameId"
        const val EXTRA_PARTY_GAME_DETAIL = "partyGameDetail"
        /**
         * The bean is optional. initData reads it back with getSerializableExtra, and when it is
         * null the screen requests the detail itself, so callers may pass only the id.
         */
        fun start(context: Context, gameId: String, partyGameDetailBean: PartyGameDetailBean? = null) {
            val intent = Intent(context, PartyRoomDetailActivity::class.java)
            intent.putExtra(EXTRA_GAME_ID, gameId)
            intent.putExtra(EXTRA_PARTY_GAME_DETAIL, partyGameDetailBean)
            context.startActivity(intent)
        }
    }

    /**
     * Kept as a String: requests parse it with toLongOrNull, while resource lookups and tracking
     * events use it as text.
     */
    private var gameId: String? = null

    /**
     * Starts as the intent's bean and is replaced by the progress view's bean in onResult.
     * bindPlayerInfo reads the play time, win and play counts from it, treating each missing value
     * as 0.
     */
    private var partyGameDetail: PartyGameDetailBean? = null

    /**
     * 返回
     */
    private fun onBackClick(v: View) {
        finish()
    }

    /**
     * 跳转至个人信息页面
     */
    private fun onPersonalPageClick(v: View) {
        PersonalPageActivity.start(this@PartyRoomDetailActivity)
    }

    /**
     * 跳转至游戏福利
     */
    private fun onWelfareClick(v: View) {
        // 游戏任务跳转
        WebViewActivity.start(this, HttpUtil.buildUrl("/welfareCenter"))
    }

    /**
     * 跳转至道具商城
     */
    private fun onShopClick(v: View) {
        // 道具商城跳转
        jumpTo(7)
        SettleTrackHelper.trackEvent(
            this,
            null,
            "派对游戏详情",
            "道具商城",
            gameId.toString()
        )
    }


    /**
     * 跳转至游戏教程
     */
    private fun onGuideClick(v: View) {
        // No navigation happens without a game id. The guide path falls back to an empty string
        // when the resource file is not found, and the title is read from the progress view's
        // bean.
        val gameId = this.gameId ?: return
        val gameTitle = viewBinding.loadProgress.gameDetailBean?.gameName
        val gameGuidePath = GameResourceUtil.getResourceFile(gameId, "youxijiaocheng")?.absolutePath ?: ""
        // 游戏教程跳转
        GameExplainActivity.start(this, "「${gameTitle}」游戏教程", gameGuidePath)
    }

    /**
     * 加载背景图资源
     */
    private fun loadBackgroundImages() {
        // When a resource file is missing, getResourceFile yields null, which is passed on as a null
        // URI, so the view shows no image.
        viewBinding.bgMain.setImageURI(GameResourceUtil.getResourceFile(gameId.toString(), "bg_zhuyemianbeijing")?.let {
            Uri.fromFile(it)
        })
        // 游戏logo
        viewBinding.bgLogo.setViewSize(267, 174)
        // Each remaining image follows the same pattern as the background: setViewSize is applied
        // first, then the image is set from the game's resource file, or to a null URI when the
        // file is missing.
        viewBinding.bgLogo.setImageURI(GameResourceUtil.getResourceFile(gameId.toString(), "bg_logo")?.let {
            Uri.fromFile(it)
        })
        // 游戏福利
        viewBinding.btnWelfare.setViewSize(56, 59)
        viewBinding.btnWelfare.setImageURI(GameResourceUtil.getResourceFile(gameId.toString(), "btn_renwu")?.let {
            Uri.fromFile(it)
        })
        // 道具商城
        viewBinding.btnShop.setViewSize(56, 59)
        viewBinding.btnShop.setImageURI(GameResourceUtil.getResourceFile(gameId.toString(), "btn_shangcheng")?.let {
            Uri.fromFile(it)
        })
        // 游戏信息背景
        viewBinding.bgInfo.setViewSize(323, 83)
        viewBinding.bgInfo.setImageURI(GameResourceUtil.getResourceFile(gameId.toString(), "bg_ziliaoka")?.let {
            Uri.fromFile(it)
        })
        // 2人组队
        viewBinding.btnTeam2.setViewSize(185, 160)
        viewBinding.btnTeam2.setImageURI(GameResourceUtil.getResourceFile(gameId.toString(), "btn_2renchang")?.let {
            Uri.fromFile(it)
        })
        // 3人组队
        viewBinding.btnTeam3.setViewSize(156, 82)
        viewBinding.btnTeam3.setImageURI(GameResourceUtil.getResourceFile(gameId.toString(), "btn_3renchang")?.let {
            Uri.fromFile(it)
        })
        // 4人组队
        viewBinding.btnTeam4.setViewSize(161, 74)
        viewBinding.btnTeam4.setImageURI(GameResourceUtil.getResourceFile(gameId.toString(), "btn_4renchang")?.let {
            Uri.fromFile(it)
        })
        // 创建房间
        viewBinding.btnCreateRoom.setViewSize(146, 41)
        viewBinding.btnCreateRoom.setImageURI(GameResourceUtil.getResourceFile(gameId.toString(), "btn_chuangjianfangjian")?.let {
            Uri.fromFile(it)
        })
        // 搜索房间
        viewBinding.btnSearchRoom.setViewSize(146, 41)
        viewBinding.btnSearchRoom.setImageURI(GameResourceUtil.getResourceFile(gameId.toString(), "btn_sousuofangjian")?.let {
            Uri.fromFile(it)
        })
    }

    /**
     * 绑定玩家信息
     */
    private fun bindPlayerInfo() {
        // Called only from onResult, after a detail bean is available. The current user may be
        // null, in which case the name, avatar and badge inputs are null and the gender icon is
        // hidden.
        viewBinding.userInfo.visibility = View.VISIBLE
        val current = AppUtil.currentUser()
        with(viewBinding.avatar) {
            GlideImageLoader.instance().load(this@PartyRoomDetailActivity, current?.avatar, getView<ImageView>(256), R.drawable.place_holder_avatar)
            loadFrame(current?.avatar_frame, current?.status)
        }
        viewBinding.tvName.text = current?.display_name
        // 游戏时长
        viewBinding.tvPlayTime.text = String.format("游玩时长：%s", AppUtil.formatDuration(partyGameDetail?.partyPlayTime?:0))
        // 胜场数
        viewBinding.tvWins.text = String.format("胜%s", "${partyGameDetail?.partyWinCount?:0}/${partyGameDetail?.partyPlayCount?:0}")
        // The same frame image backs both the wins and the win-rate labels. With no file the path
        // is null, Drawable.createFromPath returns null and the label has no background.
        val winDrawable = GameResourceUtil.getResourceFile(gameId.toString(), "bg_shenglvkuang")
        viewBinding.tvWins.background = BitmapDrawable.createFromPath(winDrawable?.absolutePath)
        // 胜率
        val winRate = if((partyGameDetail?.partyPlayCount?:0) > 0) {
            String.format("胜率：%s","${(BigDecimal((((partyGameDetail?.partyWinCount?:0) * 1.0f)/(partyGameDetail?.partyPlayCount?:0)).toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP).toFloat() * 100).toInt()}%")
        } else {
            String.format("胜率：%s","0%")
        }
        viewBinding.tvWinRate.text = winRate
        viewBinding.tvWinRate.background = BitmapDrawable.createFromPath(GameResourceUtil.getResourceFile(gameId.toString(), "bg_shenglvkuang")?.absolutePath)
        // 性别
        when(current?.gender) {
            1 -> {
                viewBinding.ivGender.visibility = View.VISIBLE
                viewBinding.ivGender.setImageResource(R.drawable.ic_mark_men)
            }
            2 -> {
                viewBinding.ivGender.visibility = View.VISIBLE
                viewBinding.ivGender.setImageResource(R.drawable.ic_mark_women)
            }
            else -> { viewBinding.ivGender.visibility = View.GONE }
        }
        // 徽章
        if (!TextUtils.isEmpty(current?.badge) && current?.status != 1) {
            viewBinding.ivBadge.visibility = View.VISIBLE
            GlideImageLoader.instance().load(this, current?.badge, viewBinding.ivBadge, 0)
        } else {
            viewBinding.ivBadge.visibility = View.GONE
        }
    }

    /**
     * Handed to checkLogin for the create path. On confirmation it sends the create request with
     * the mode's team count and team size, but only when gameId is set; the tracking event is sent
     * either way.
     */
    inner class CreateRoomCallback(private val teamMode: TeamMode) : RequestCallback<Any?>() {
        override fun onConfirmed(v: View?, item: Any?) {
            gameId?.let { HttpUtil.createRoomRequest(this@PartyRoomDetailActivity, it, teamCount = teamMode.teamCount, teamPerson = teamMode.teamPerson) }
            SettleTrackHelper.trackEvent(
                this@PartyRoomDetailActivity,
                null,
                "派对游戏详情",
                "创建房间",
                gameId.toString()
            )
        }
    }

    /**
     * Creation is wrapped in requestWithCode. If checkLogin returns a pair whose first value is
     * false, the callback is fired here through onClick(null); when it is true, the callback is
     * left with checkLogin.
     */
    private fun createRoom(teamMode: TeamMode) {
        val callback = CreateRoomCallback(teamMode)
        HttpRequestHelper.requestWithCode(this, 279) {
            if (!GameManager.instance().checkLogin(
                    1,
                    callback = callback).first) {
                callback.onClick(null)
            }
        }
    }

    /**
     * Same shape as CreateRoomCallback, but it sends a match request, and it reports tracking
     * against the top activity instead of this screen.
     */
    inner class MatchRoomCallback(private val teamMode: TeamMode) : RequestCallback<Any?>() {
        override fun onConfirmed(v: View?, item: Any?) {
            gameId?.let { HttpUtil.matchRoomRequest(this@PartyRoomDetailActivity, it, teamCount = teamMode.teamCount, teamPerson = teamMode.teamPerson) }
            SettleTrackHelper.trackEvent(
                ActivityUtils.getTopActivity(),
                null,
                "派对游戏详情",
                "快速匹配",
                gameId.toString()
            )
        }
    }


    /**
     * Mirrors createRoom, passing 2 instead of 1 as checkLogin's first argument.
     */
    private fun matchRoom(teamMode: TeamMode) {
        val callback = MatchRoomCallback(teamMode)
        HttpRequestHelper.requestWithCode(this, 279) {
            if (!GameManager.instance().checkLogin(
                    2,
                    callback = callback).first) {
                callback.onClick(null)
            }
        }
    }

    /**
     * Used by joinRoomBySearch's login check. On confirmation it repeats the search for the given
     * room id, passing "1" as the last argument.
     */
    inner class SearchRoomCallback(private val roomId: String) : SimpleCallback<Any?>() {
        override fun onConfirmed(v: View?, data: Any?) {
            HttpUtil.searchRoom(this@PartyRoomDetailActivity, roomId, gameId, "1")
        }
    }

    /**
     * 创建房间弹窗
     */
    private fun showCreateRoomPopup() {
        // The chosen TeamMode goes to createRoom, so room creation goes through the same wrapper
        // and login check as matching.
        val gameId = this.gameId ?: return
        val popup = CreateGamePopup(this, gameId)
        popup.onClickListener = { teamMode -> createRoom(teamMode) }
        XPopup.Builder(this)
            .setTouchOutside(true)
            .attach(popup)
            .show()
    }

    /**
     * 搜索房间弹窗
     */
    private fun showSearchRoomPopup() {
        // The popup reports the entered room id, and the search is sent without the "1" argument
        // that the retry paths pass.
        val gameId = this.gameId ?: return
        val popup = BubbleGameSearchPopup(this, gameId)
        popup.onConfirmClick = {
            HttpUtil.searchRoom(this@PartyRoomDetailActivity, it, gameId)
        }
        XPopup.Builder(this)
            .setTouchOutside(true)
            .setFullScreen(true)
            .attach(popup)
            .show()
    }

    /**
     * Navigation taps use plain listeners. The buttons that start requests or open popups use
     * blankj's debouncing listener, so rapid repeated taps act once.
     */
    override fun applyEvent() {
        with(viewBinding) {
            // 返回
            ivBack.setOnClickListener { onBackClick(it) }
            // 游戏教程
            ivGuide.setOnClickListener { onGuideClick(it) }
            // 游戏福利
            btnWelfare.setOnClickListener { onWelfareClick(it) }
            // 道具商城
            btnShop.setOnClickListener { onShopClick(it) }
            // 个人信息
            avatar.setOnClickListener { onPersonalPageClick(it) }
            // 2人组队
            btnTeam2.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
                override fun onDebouncingClick(v: View?) {
                    // Each team button only differs in the TeamMode passed to matchRoom.
                    matchRoom(TeamMode.MODE_1_2)
                }
            })
            // 3人组队
            btnTeam3.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
                override fun onDebouncingClick(v: View?) {
                    matchRoom(TeamMode.MODE_1_3)
                }
            })
            // 4人组队
            btnTeam4.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
                override fun onDebouncingClick(v: View?) {
                    matchRoom(TeamMode.MODE_1_4)
                }
            })
            // 创建房间
            btnCreateRoom.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
                override fun onDebouncingClick(v: View?) {
                    showCreateRoomPopup()
                }
            })
            // 搜索房间
            btnSearchRoom.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
                override fun onDebouncingClick(v: View?) {
                    showSearchRoomPopup()
                }
            })
        }
    }

    /**
     * Order matters here: the extras must be read before the progress view is fed. A missing or
     * non-numeric id requests detail for 0L, and it also returns before the game record is
     * requested.
     */
    override fun initData() {
        gameId = intent.getStringExtra(EXTRA_GAME_ID)
        partyGameDetail = intent.getSerializableExtra(EXTRA_PARTY_GAME_DETAIL) as? PartyGameDetailBean
        if (partyGameDetail == null) viewBinding.loadProgress.requestGameDetail(gameId?.toLongOrNull()?: 0L)
        else viewBinding.loadProgress.setGameDetail(partyGameDetail)
        requestGameRecord(gameId?.toLongOrNull() ?: return)
    }

    override fun initImmersionBar() {
        // The status bar is transparent; initView then moves the back button down by the status
        // bar height to clear it.
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.white)
            .init()
    }

    override fun initView() {
        super.initView()
        viewBinding.ivBack.apply {
            with(layoutParams as ViewGroup.MarginLayoutParams) {
                // The edited params object is assigned back to layoutParams so the view takes the
                // new margin.
                topMargin = ImmersionBar.getStatusBarHeight(this@PartyRoomDetailActivity)
                layoutParams = this
            }
        }
        // onFinish closes the screen. onResult first adopts the view's bean so that bindPlayerInfo
        // reads fresh counts, then binds the card and loads the images; it does this again on each
        // result.
        viewBinding.loadProgress.resLoadCallback = object : GameResLoadProgressView.ResLoadCallback {
            override fun onFinish() {
                finish()
            }

            override fun onResult(result: String) {
                viewBinding.loadProgress.gameDetailBean?.let { partyGameDetail = it }
                bindPlayerInfo()
                loadBackgroundImages()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called ahead of the base onCreate; keep this order when moving initialisation.
        ActivityInitHelper.initActivity(this)
        super.onCreate(savedInstanceState)
    }

    override fun onEventMessage(eventMessage: EventMessage) {
        // Only the refresh code is handled: it re-requests the detail, and the next onResult
        // rebinds the stats and images. Every other event code is ignored.
        when(eventMessage.code) {
            "EVENT_REFRESH_GAME_PLAY_INFO" -> {
                gameId?.toLongOrNull()?.let { viewBinding.loadProgress.requestGameDetail(it) }
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityPartyRoomDetailBinding = ActivityPartyRoomDetailBinding.inflate(inflater, container, true)


    override fun requestGameRecord(gameId: Long, gameType: Int) {
        // Delegates to HttpRequestHelper with both ids as given.
        HttpRequestHelper.fetchGameRecord(this, gameId, gameType)
    }

    // 房间登录信息获取成功，跳转至房间
    fun onRoomLoginSuccess(item: ResponseItem<RoomLoginInfo?>?) {
        // Does nothing for a null item, a failed item or null data. The associated type defaults
        // to 1 when absent, and the full login info travels as a Gson JSON string next to the
        // separate fields.
        if (item != null && item.isSuccess) {
            val loginInfo = item.data ?: return
            val data = Bundle()
            data.putString("login_room_ddid", loginInfo.ddRid)
            data.putInt("launch_mode", 32)
            data.putInt("associated_type", loginInfo.gameAssociatedType ?: 1)
            data.putString("game_code", loginInfo.gameCode)
            data.putLong("game_id", loginInfo.gameId)
            data.putString("login_info", GsonUtils.toJson(loginInfo))
            jumpTo(100003, data)
        }
    }

    // 房间登录信息查询成功，跳转至房间；
    fun onRoomLoginChecked(item: ResponseItem<RoomLoginInfo?>?) {
        // Same Bundle and jump as onRoomLoginSuccess, except that a room id rejected by
        // RoomUtil.isInvalidRoom gets a "无效房间" toast and no jump.
        if(item != null && item.isSuccess) {
            val loginInfo = item.data ?: return
            if (RoomUtil.isInvalidRoom(loginInfo.ddRid)) {
                ToastUtil.show("无效房间")
            } else {
                val data = Bundle()
                data.putString("login_room_ddid", loginInfo.ddRid)
                data.putInt("launch_mode", 32)
                data.putInt("associated_type", loginInfo.gameAssociatedType ?: 1)
                data.putString("game_code", loginInfo.gameCode)
                data.putLong("game_id", loginInfo.gameId)
                data.putString("login_info", GsonUtils.toJson(loginInfo))
                jumpTo(100003, data)
            }
        }
    }

    /**
     * 房间查询成功，进入房间；
     */
    fun joinRoomBySearch(item: ResponseItem<RoomPartySearchBean?>?, roomId: String, address: String? = null) {
        // A direct join happens when the searched id matches the floating ball's current online
        // room, or when address is "1". For example, searching "123" while already in online room
        // "123" joins straight away. Otherwise it runs the login check and, when its first value
        // is false, joins with the search result's ddRid rather than the typed id.
        if(item != null && item.isSuccess) {
            val manager = GameFloatBallManager.get()
            val room: String? = manager.gameFloatBean?.onlineRoom?.ddRid
            if (roomId == room || address == "1") {
                joinRoom("32", roomId)
            } else {
                HttpRequestHelper.requestWithCode(this, 279) {
                    if (!GameManager.instance().checkLogin(
                            3,
                            callback = SearchRoomCallback(roomId)
                        ).first) {
                        item.data?.ddRid?.let {
                            joinRoom("32", it.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Only ApiException is handled; any other throwable, or null, is ignored.
     */
    fun handleJoinError(throwable: Throwable?, roomId: String) {
        if (throwable is ApiException) {
            when (throwable.errorCode) {
                // These codes show a MinorPopup with the error message and the "remark" entry of
                // the error data, read when that data is a Gson map.
                20151, 20152, 20153 -> {
                    val map = throwable.data as? LinkedTreeMap<*, *>
                    MinorPopup(ActivityUtils.getTopActivity(), 0, throwable.message, map?.get("remark")?.toString()).showPopup()
                }
                // These codes run a login check that carries the error text. Its confirmation
                // repeats the room search with "1", as SearchRoomCallback does.
                130203,132163 -> {
                    GameManager.instance().checkLogin(
                        Int.MAX_VALUE,
                        extraData = Bundle().apply {
                            putString(
                                "errorContent",
                                throwable.message
                            )
                        },
                        callback = object : SimpleCallback<Any?>() {
                            override fun onConfirmed(v: View?, data: Any?) {
                                HttpUtil.searchRoom(
                                    this@PartyRoomDetailActivity,
                                    roomId,
                                    gameId,"1"
                                )
                            }
                        }
                    )
                }
                // Face certification is shown only when the top activity is a SlyActivity; any
                // other codes toast the message when it is not empty.
                20156,20157 -> (ActivityUtils.getTopActivity() as? SlyActivity)?.showFaceCertify(throwable.errorCode,"gameRoom")
                else -> { if (!TextUtils.isEmpty(throwable.message)) ToastUtil.show(throwable.message) }
            }
        }
    }

}
