package com.valvavia.sly.android.activity

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.l_2
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameDetailBean
import com.valvavia.sly.android.bean.UserGamePlayTimeBean
import com.valvavia.sly.android.bean.game.LastArchiveBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.databinding.ActivityGameDetailV3Binding
import com.valvavia.sly.android.dialog.GdArchivePopup
import com.valvavia.sly.android.fragment.GameDetailCommentFragment
import com.valvavia.sly.android.fragment.GameDetailRankingFragment
import com.valvavia.sly.android.fragment.GameDetailReserveFragment
import com.valvavia.sly.android.fragment.GameDetailRoomListFragment
import com.valvavia.sly.android.fragment.community.CommunityGameDetailFragment
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.json.JSONObject

class GameDetailActivity : VbBaseActivity<ActivityGameDetailV3Binding>() {

    var currentTabPosition = 0
    var dayPassCount = 0

    var anyPassCount = 0

    var pageCount = 0
    var gameId = 0L

    var gameType = 0

    var gameDetail: GameDetailBean? = null
    var society: MySocietyBean? = null

    var pendingState: Int = 0
    var lastArchive: LastArchiveBean? = null

    var introFragment: Fragment? = null
    var commentFragment: Fragment? = null
    var rankingFragment: Fragment? = null
    var communityFragment: Fragment? = null

    var commentFragment2: Fragment? = null
    var discussFragment: Fragment? = null
    var guideFragment: Fragment? = null

    var isFastInShown: Boolean = false

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityGameDetailV3Binding {
        return ActivityGameDetailV3Binding.inflate(inflater, container, true)
    }

    override fun onExtraDataReceived(extras: Bundle?) {
        super.onExtraDataReceived(extras)
        gameId = intent.getLongExtra("game_id", 0L)
        val args = intent.getBundleExtra("args")
        // The URI is parsed only when no positive game_id extra came in, or when args carry
        // jump_type 1. A null args bundle counts as "not 1", so a positive extra is kept.
        val isSkipParse = gameId > 0 && args?.getInt("jump_type") != 1
        if (!isSkipParse) {
            val uri: Uri? = intent?.data
            val gameIdFromSchema = uri?.getQueryParameter("game_id")
            // A missing or non-numeric game_id query overwrites any extra with 0.
            gameId = gameIdFromSchema?.toLongOrNull() ?: 0L
            // toBooleanStrictOrNull accepts only the exact strings "true" and "false"; anything
            // else, including "True", leaves the flag false.
            isFastInShown = uri?.getQueryParameter("game_start")?.toBooleanStrictOrNull() ?: false
        }
        Log.i(getLogTag(), "mGameId = $gameId, mNeedStartGameByGameId=$isFastInShown")
    }

    var activeTab = 1

    fun buildTabTitles(): ArrayList<String> {
        return if (gameType == 2) {
            // When gameType == 2 we only need the first tab
            arrayListOf("")
        } else {
            arrayListOf(
                getString(R.string.gd_fragment_room),
                getString(R.string.gd_fragment_ranking),
                getString(R.string.gd_fragment_comment_test),
                getString(R.string.gd_fragment_discuss)
            )
        }
    }

    override fun error(e: Throwable?, requestCode: Int) {
        when (requestCode) {
            1 -> {
                //隐藏广告条
                binding?.marketAdBanner?.visibility = View.GONE
            }

            262144 -> updateStatusBar(true)
            524288 -> reloadGameData()

            // This request code is swallowed here and never reaches the base handler.
            8 -> return

            9 -> {
                // With no archive loaded there is nothing to show, so no popup opens.
                if (lastArchive == null) return
                // 展示存档弹窗
                val userArchive = lastArchive!!.userArchive
                val archiveGroup = userArchive?.run {
                    // Remaps the archive group for the popup: 1→0, 2→2, 3→1, and anything else, or
                    // a null userArchive, →0.
                    when (group) {
                        1 -> 0
                        2 -> 2
                        3 -> 1
                        else -> 0
                    }
                } ?: 0
                GdArchivePopup(this@GameDetailActivity, gameId, society?.societyInfoResult?.society?.societyNo, archiveGroup).showPopup()
            }

            else -> super.error(e, requestCode)
        }
    }

    fun getQueueStatusText(): String {
        val currentUserInfo =
            AppUtil.getCurrentUser()
        return if (currentUserInfo != null && currentUserInfo.fast_enter_expires_in > 0)
            "排队速进中"
        else
            "排队中"
    }

    fun applyUserPlayTime(it: ResponseItem<UserGamePlayTimeBean>?) {
        // Every field falls back to 0 when the response or its data is null, which hides the
        // layout.
        val limit_free_time = it?.data?.play_time_excl ?: 0
        if (limit_free_time > 0) {
            binding?.userGameTimeLayout?.visibility = View.VISIBLE
            binding?.userGameTimeText?.text =
                "可用专属时长：" + AppUtil.formatMinutesCn(limit_free_time)
        } else {
            binding?.userGameTimeLayout?.visibility = View.GONE
        }
        currentTabPosition = it?.data?.play_time_night ?: 0
        dayPassCount = it?.data?.play_time_daily ?: 0
        anyPassCount = it?.data?.limit_free_time ?: 0
        // Re-renders the pass text with the counts just set, using an empty string when there is
        // no price text.
        showPassText(gameDetail?.price_txt?:"")
    }

    fun updateFloatingButtonIcon(index: Int) {
        val fab = binding?.fabButton
        // A missing or non-Boolean tag reads as null. Tabs 0, 2 and 3 treat null like false, but
        // tab 1 needs an explicit false. Other indices leave the icon unchanged.
        val itemTag = fab?.tag as? Boolean
        when (index) {
            0 ->
                fab?.setImageResource(if ( itemTag != true) R.drawable.icon_fb_room else R.drawable.icon_fb_refresh)
            1 ->
                if (rankingFragment?.isAdded == true && itemTag == false && (rankingFragment as GameDetailRankingFragment).isSocietyChecked()) {
                    fab?.setImageResource(R.drawable.icon_fb_create_society)
                } else{
                    fab?.setImageResource(R.drawable.icon_fb_refresh)
                }
            2 -> fab?.setImageResource(if( itemTag != true) R.drawable.icon_fb_review else R.drawable.icon_fb_refresh)
            3 -> fab?.setImageResource(if (itemTag != true) R.drawable.ic_group_post else R.drawable.icon_fb_refresh)
        }
    }

    fun getSupportText(): String {
        val detail = gameDetail
        val chineseSupport = if (detail?.support_chinese == true) "支持中文" else "不支持中文"
        val keySupport = if (detail?.support_handle == true) "｜支持手柄" else "｜不支持手柄"
        return chineseSupport + keySupport
    }

    fun onWriteCommentClick() {
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            goLogin()
            return
        } else if (commentFragment != null && commentFragment!!.isAdded) {
            MiniGameTracker.trackClick(
                this@GameDetailActivity,
                null,
                "游戏详情页",
                "撰写评测",
                ""
            )
            (commentFragment as GameDetailCommentFragment).loadSelfComment()
        }
    }

    fun onStartGameClick() {
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            goLogin()
            return
        }
        prepareStartGame()
    }

    fun startGame() {
        // The visible button label decides between exiting and starting.
        if (binding?.startGameText?.text.toString() == "退出游戏") {
            GameManager.getInstance().showExitGameDialog("game_detail_exit_game")
        } else {
            lastArchive?.userArchive?.archiveId?.let {
                // The archive id is stored only for gameType 1, and it is written before the start
                // call.
                if (gameType == 1) {
                    l_2.j("archive_id", it)
                }
            }
            GameManager.getInstance().startGame(gameId, gameType, pageDesc = "游戏详细页-启动游戏")
            if (gameType == 2) {
                val others = intent.getBundleExtra("others")
                val isRandomMiniGame = others?.getBoolean("mini_game_random", false) == true
                val eventProp = JSONObject().apply {
                    put("category", "小游戏")
                    put("action", "click")
                    put("label", if (isRandomMiniGame) "随机小游戏启动" else "小游戏详情启动")
                    put("value", JSONObject().apply {
                        put("game_code", gameId)
                        put("turnover", MiniGameTracker.getTurnover(gameId))
                    })
                }
                MiniGameTracker.trackEvent(eventProp = eventProp)
            }
        }
    }

    fun initFragments() {
        if (introFragment == null) {
            introFragment = GameDetailRoomListFragment.newInstance()
        }
        if (rankingFragment == null) {
            rankingFragment = GameDetailRankingFragment.newInstance()
        }
        if (commentFragment == null) {
            commentFragment = GameDetailCommentFragment.newInstance()
        }
        // Unlike the fragments above, this one is rebuilt on every call, so it picks up the
        // current zone_id (0 when there is no detail yet).
        communityFragment = CommunityGameDetailFragment.newInstance(gameDetail?.zone_id ?: 0)
    }

    fun initReserveFragments() {
        if (commentFragment2 == null) {
            commentFragment2 = GameDetailReserveFragment.newInstance()
        }
        if (guideFragment == null) {
            guideFragment = GameDetailReserveFragment.newInstance(2)
        }
        if (discussFragment == null) {
            discussFragment = GameDetailReserveFragment.newInstance(1)
        }
        communityFragment = CommunityGameDetailFragment.newInstance(gameDetail?.zone_id ?: 0)
    }

    /**
     * 控制游戏快速开始
     */
    fun maybeStartGame(shouldStart: Boolean?) {
        // 有值用传入值判断，无值根据前面传参判断
        val startNow =
            shouldStart ?: (intent?.getBundleExtra("others")?.getBoolean("gameStart") ?: false)
        if (startNow) {
            showLoading()
            // The hidden view is clicked 500 ms after the loading indicator appears.
            mainHandler.postDelayed({ clickHiddenView(this) }, 500)
        }
    }

    @Synchronized
    fun handleDeepLink() {
        Log.i(getLogTag(), "maybeDoSomething mNeedStartGameByGameId = $isFastInShown");
        val dyaction = intent?.data?.getQueryParameter("dyaction")
        if (dyaction == "game") {
            if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                val game_type = gameDetail?.associated_type ?: 0
                // 这些关联类型走路由跳转，其余类型直接触发启动
                if (game_type !in listOf(2, 3, Integer.MAX_VALUE, 4, 5, 6)) {
                    if (isFastInShown) {
                        binding?.startGameLayout?.callOnClick()
                        // Cleared after one click, so a later call does not start the game again.
                        // The routing branch leaves it set.
                        isFastInShown = false
                    }
                } else {
                    if (isFastInShown) {
                        l_2.j("game_start", gameId)
                    }
                    routeTarget(1, Bundle().also {
                        it.putInt("associated_type", game_type)
                        it.putLong("gameId", gameId)
                    })
                }
            } else {
                // Without a token, this flag is stored before navigating to the start page.
                l_2.j(
                    "need_jump_main", false
                )
                navigateToStartPage(false);
            }

        }
    }


    @SuppressLint("WrongConstant")
    fun enterRoom(roomId: String, roomMode: String) {
        LogUtils.l("GameDetailActivity -> openRoom(): $roomId")
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            goLogin()
            return
        }
        setPendingId(roomId)
        setRoomId(roomMode)
        // This reads back the values just stored; if either is empty, no page opens.
        if (TextUtils.isEmpty(getRoomId()) || TextUtils.isEmpty(getPendingId())) {
            LogUtils.l("GameDetailActivity -> room mode is null or room id is null")
            return
        }
        runOnUiThread {
            openH5Page(this)
        }
    }

    companion object {
        const val TAG = "GameDetailActivity"
        const val EXTRA_SHOW_FAST_IN: String = "show_fast_in"
    }
}
