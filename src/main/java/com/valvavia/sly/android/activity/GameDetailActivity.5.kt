package com.valvavia.sly.android.activity

import android.text.TextUtils
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameDetailBean
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.bean.game.LastArchiveBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.databinding.ActivityGameDetailV3Binding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.ShareUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil

class GameDetailActivity : VbBaseActivity<ActivityGameDetailV3Binding>() {

    private var gameId: Long = 0L
    private var gameType = 0
    private var gameDetail: GameDetailBean? = null
    private var lastArchive: LastArchiveBean? = null

    private lateinit var delayedRefreshTask: Runnable

    fun setupViewPager() {
        binding?.viewPager?.offscreenPageLimit = 2
        binding?.viewPager?.adapter = this.pagerAdapter
        TabLayoutMediator(
            binding?.detailTabs!!, binding?.viewPager!!
        ) { tab: TabLayout.Tab, position: Int ->
            bindTabView(
                tab,
                position
            )
        }.attach()
        // Posted so it runs on a later main-loop turn, after attach() has created the tabs and
        // they have been laid out.
        binding?.detailTabs?.post {
            setupTabLongClicks()
        }
    }

    private var gameLibraryList: List<GameLibraryBean.DataBean>? = null
    /**
     * Fires three independent requests whose results come back through callbacks, so their arrival
     * order is not fixed.
     */
    fun refreshGameInfo(source: Int) {
        HttpUtil.requestGameDetail(gameId, this, source)
        requestGameDetail()
        requestLoginInfo()
    }

    fun onLibraryLoaded(item: ResponseItem<List<GameLibraryBean.DataBean>>?) {
        this.gameLibraryList = item?.data
        setupRecommendList()
    }

    fun requestLoginInfo() {
        // The last archive is loaded only when a login token exists.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            HttpUtilV2.loadLastArchive(this, gameId, 8)
        }
    }

    fun onShareInfoLoaded(item: ResponseItem<JsonObject>?) {
        val shareLink = item?.data?.get("links")?.asString
        val title = item?.data?.get("title")?.asString
        val description = item?.data?.get("description")?.asString
        val gameLogo = item?.data?.get("gameLogo")?.asString
        // Sharing needs only the link. Title, description and logo may be null.
        if (shareLink != null) {
            ShareUtil.shareWebLink(this, shareLink, title, description, gameLogo)
        }
    }

    /**
     * Returns true only when the float ball reports status 1 for this same game. It then reopens
     * or reuses the fast-in popup, and the caller should stop. False lets the caller continue its
     * normal start flow.
     */
    fun tryStartFastGame(): Boolean {
        val gameFloatBean = GameFloatBallManager.getInstance().gameFloatBean
        if (gameFloatBean != null) {
            if (gameFloatBean.onlineGame?.status == 1) {

                if (gameFloatBean.onlineGame?.gameId == gameId) {

                    //和已在线的游戏id相同，拉起原有弹框
                    if (fastInBottomPopup == null) {
                        openFastInPopup(
                            gameFloatBean.onlineGame?.gameId!!,
                            gameFloatBean.onlineGame?.sort!!.toLong(),
                            gameFloatBean.onlineGame?.isFast ?: 0,
                            gameFloatBean.onlineGame?.fastPreSort ?: 0
                        )
                    } else {
                        // An existing popup is reused and its sort refreshed before showing. One
                        // already showing is left untouched.
                        if (!fastInBottomPopup!!.isShow()) {
                            fastInBottomPopup!!.postRefreshSort()
                            fastInBottomPopup!!.show()
                        }
                    }

                    return true
                }
            }
        }
        return false
    }

    fun refreshPrivilegeInfo() {
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            // Playtime is requested only for logged-in users on game type 1. Every other case
            // hides the layout.
            if (1 == gameType) {
                HttpUtil.excludeGamePlaytime(this, gameId, 8)
            } else {
                binding?.userGameTimeLayout?.visibility = View.GONE
            }
        } else {
            binding?.userGameTimeLayout?.visibility = View.GONE
        }

    }

    fun refreshActionButtons() {
        val isClose = isGameClosed()

        // A closed game takes priority over one that has not started. Both hide all three start
        // and archive layouts.
        if (isClose || isNotStarted()) {
            binding?.startGameLayout?.visibility = View.GONE
            binding?.archiveLayout?.visibility = View.GONE
            binding?.startGameAfterLayout?.visibility = View.GONE
            if (isGameClosed()) {
                binding?.reserveGameText?.visibility = View.VISIBLE
                binding?.maintainGameLayout?.visibility = View.GONE
                binding?.titleStartButton?.visibility = View.VISIBLE
                binding?.titleStartButton?.text = binding?.reserveGameText?.text
                // Reservation status is fetched only for logged-in users.
                if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    HttpUtil.requestGameStatus(this, gameId)
                }
            } else {
                binding?.reserveGameText?.visibility = View.GONE
                binding?.titleStartButton?.visibility = View.GONE
                binding?.maintainGameLayout?.visibility = View.VISIBLE
                if (gameDetail?.start_status == 0) {
                    binding?.maintainGameText?.text = "游戏更新维护中"
                    binding?.maintainNoticeLayout?.visibility = View.VISIBLE
                    HttpUtil.requestMaintainStatus(this, gameId) {
                        it?.data?.let { status ->
                            binding?.maintainNoticeSwitch?.isChecked = status.status == 1
                        }
                    }
                } else if (gameDetail?.start_status == -1) {
                    binding?.maintainGameText?.text = "该游戏不支持游玩"
                }
            }
        } else {
            binding?.reserveGameText?.visibility = View.GONE
            binding?.maintainGameLayout?.visibility = View.GONE

            val startText = binding?.startGameText?.text
            // The branch keys off the label text, so this string must match the text set on
            // startGameText when a game is running.
            if (TextUtils.equals(startText, "退出游戏")) {
                binding?.startGameLayout?.visibility = View.GONE
                binding?.archiveLayout?.visibility = View.GONE
                binding?.startGameAfterLayout?.visibility = View.VISIBLE
            } else {
                // Archive status 1 swaps the start layout for the archive layout. A null
                // lastArchive falls through to the start layout.
                if (lastArchive?.archiveStatus == 1) {
                    binding?.archiveLayout?.visibility = View.VISIBLE
                    binding?.startGameLayout?.visibility = View.GONE
                } else {
                    binding?.archiveLayout?.visibility = View.GONE
                    binding?.startGameLayout?.visibility = View.VISIBLE
                }
                binding?.startGameAfterLayout?.visibility = View.GONE
            }

            binding?.titleStartButton?.visibility = View.VISIBLE
            // The title button copies startGameText, so that text must be set before this method
            // runs.
            binding?.titleStartButton?.text = binding?.startGameText?.text
            binding?.titleStartButton?.setBackgroundResource(R.drawable.bg_outfit_confirm_button_24)
            binding?.titleStartButton?.setTextColor(resources.getColor(R.color.white))
        }
    }

    /**
     * Returns true whenever a different game is online. For this game it is true only at status 5
     * with a non-empty ddRid.
     */
    fun isInOnlineRoom(): Boolean {
        val gameFloatBean = GameFloatBallManager.getInstance().gameFloatBean
        if (gameFloatBean != null && gameFloatBean.onlineGame?.isHasGameOnline == true) {
            if (gameFloatBean.onlineGame?.gameId == gameId) {
                if (gameFloatBean.onlineGame?.status == 5) {
                    return !TextUtils.isEmpty(gameFloatBean.onlineRoom?.ddRid)
                } else {
                    return false
                }
            } else {
                return true
            }
        }
        return false
    }

}
