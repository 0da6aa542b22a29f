package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.listener.ItemClickCallback
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.a_2
import com.google.android.material.appbar.AppBarLayout
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.Category
import com.valvavia.sly.android.bean.GameDetailBean
import com.valvavia.sly.android.bean.GameFloatBean
import com.valvavia.sly.android.bean.GameModBean
import com.valvavia.sly.android.bean.MarketGameInfoBean
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.bean.community.group.CommunityGroup
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.databinding.ActivityGameDetailV3Binding
import com.valvavia.sly.android.dialog.GameOtherVersionsPopup
import com.valvavia.sly.android.event.RefreshStartGameButtonEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.MiniGameTracker
import org.greenrobot.eventbus.EventBus

class GameDetailActivity : VbBaseActivity<ActivityGameDetailV3Binding>() {
    private var gameId = 0L;
    private var pageCount = 0
    private var introFragment: Fragment? = null
    private var commentFragment: Fragment? = null
    private var rankingFragment: Fragment? = null
    private var communityFragment: Fragment? = null
    private var commentFragment2: Fragment? = null
    private var discussFragment: Fragment? = null
    private var guideFragment: Fragment? = null
    private var gameDetail: GameDetailBean? = null
    private var gameType = 0

    companion object Launcher {
        const val EXTRA_GAME_ID = "game_id"

        const val EXTRA_OTHERS = "others"
        fun start(
            activity: Activity,
            gameId: Long?,
            showFastIn: Boolean = false,
            bundle: Bundle? = null,
            tabIndex: Int = 0
        ) {
            val intent = Intent(activity, GameDetailActivity::class.java)
            intent.putExtra(EXTRA_GAME_ID, gameId)
            intent.putExtra("show_fast_in", showFastIn)
            intent.putExtra("tab_index", tabIndex)
            // EXTRA_OTHERS is absent from the intent when no bundle is given.
            bundle?.let {
                intent.putExtra(EXTRA_OTHERS, bundle)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * This does nothing until gameDetail is loaded.
     */
    fun updateGameType() {
        val detail = gameDetail ?: return;
        var type = detail.associated_type
        Log.d(className,"updateGameType $gameType, $type")
        // A closed game uses the -1 layout
        if (isGameClosed()) type = -1
        // The type is stored before branching, so a value other than 2, 1 or -1 is recorded but
        // leaves the layout unchanged.
        gameType = type
        if (type == 2) {
            pagerAdapter.clearFragments()
            binding?.detailTabContainer?.isVisible = false
            binding?.detailTabContainerTwo?.isVisible = false
            // This hard cast requires detailLayout to sit directly in an AppBarLayout. Scroll
            // flags of 0 keep the header pinned, since type 2 has no tabs to scroll.
            val params = binding?.detailLayout?.layoutParams as AppBarLayout.LayoutParams
            params.scrollFlags = 0
            binding?.detailLayout?.layoutParams = params
            binding?.gameDescriptionText?.isVisible = true
            binding?.sortValueText?.isVisible = false
            binding?.sortValueV2Text?.isVisible = false

            updateDetailsButtons("")
            refreshRelayRoom()
        } else if (type == 1) {
            // initFragments must create all four fragments first, because the list below unwraps
            // them with !!.
            initFragments()
            pagerAdapter.clearFragments()

            // The order sets the tab positions: index 2 is the comment page here, which
            // onCommentTabClick relies on. In the closed-game layout, index 2 holds
            // discussFragment instead.
            pagerAdapter.addFragments(
                introFragment!!, rankingFragment!!, commentFragment!!, communityFragment!!
            )

            binding?.detailTabContainer?.isVisible = true
            val params = binding?.detailLayout?.layoutParams as AppBarLayout.LayoutParams
            params.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            binding?.detailLayout?.layoutParams = params
            // The pager is set up only after the adapter holds its fragments.
            setupViewPager()

            binding?.gameDescriptionText?.isVisible = false
            // Posted, so onModRefresh runs only after this method returns and the new pager setup
            // has been applied.
            binding?.coordinatorLayout?.post {
                onModRefresh()
            }
        } else if (type == -1) {
            initReserveFragments()
            pagerAdapter.clearFragments()

            pagerAdapter.addFragments(
                commentFragment2!!, guideFragment!!, discussFragment!!, communityFragment!!
            )

            binding?.detailTabContainer?.isVisible = true
            val params = binding?.detailLayout?.layoutParams as? AppBarLayout.LayoutParams
            params?.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            binding?.detailLayout?.layoutParams = params
            setupViewPager()

            binding?.gameDescriptionText?.isVisible = false
            binding?.appBarLayout?.post {
                onModRetry()
            }

            refreshRelayRoom()
        }
    }

    /**
     * A room game counts as running only with a non-empty ddRid and a room game type of 3 or 4.
     */
    fun isRoomGameRunning(): Boolean {
        val gameFloatBean = GameFloatBallManager.instance.gameFloatBean
        return !TextUtils.isEmpty(gameFloatBean?.onlineRoom?.ddRid) && (gameFloatBean?.onlineRoom?.gameType == 3 || gameFloatBean?.onlineRoom?.gameType == 4)
    }

    fun setButtonsEnabled(enabled: Boolean) {
        binding?.startGameLayout?.isEnabled = enabled
        binding?.startGameV2Layout?.isEnabled = enabled
    }

    /**
     * Status 1 means queued, 3 means ready to connect, and 4 or 5 means in game. Any other status
     * leaves the buttons unchanged, and a missing float bean returns without touching them.
     */
    fun onGameStatusChanged() {
        LogUtils.l("GameDetailActivity -> changeButtonText")
        val gameFloatBean = GameFloatBallManager.instance.gameFloatBean ?: return
        val hasLastGame = gameFloatBean.onlineGame?.isHasGameOnline == true
        if (hasLastGame) {
            val status = gameFloatBean.onlineGame?.status
            val allText: String
            val sortText: String
            val playingGameId = gameFloatBean.onlineGame?.gameId
            // A null playing game id never matches, so it is treated as a different game.
            val isSameGame: Boolean = playingGameId == gameId
            if (status == 1) {
                if (isSameGame) {
                    allText = this.getQueueStatusText()
                    sortText = gameFloatBean.onlineGame?.sort.toString()
                } else {
                    allText = "切换游戏"
                    sortText = gameDetail?.price_txt ?: ""
                }
                updateDetailsButtons(allText, sortText)
            } else if (status == 3) {
                if (isSameGame) {
                    allText = if (GameFloatBallManager.instance.isGameOnAndroid()) "等待连接" else getString(
                        R.string.st_game_start
                    )
                    sortText = if (GameFloatBallManager.instance
                            .isGameOnAndroid()
                    ) "" else gameDetail?.price_txt ?: ""
                } else {
                    allText = "切换游戏"
                    sortText = gameDetail?.price_txt ?: ""
                }
                updateDetailsButtons(allText, sortText)
            } else if (status == 4 || status == 5) {
                if (isSameGame) {
                    updateDetailsButtons(
                        if (GameFloatBallManager.instance
                                .isGameOnAndroid()
                        ) "退出游戏" else "返回游戏"
                    )
                } else {
                    updateDetailsButtons("切换游戏", gameDetail?.price_txt ?: "")
                }
            }
        } else {
            // With no game online, the button shows the plain start text and the price, and other
            // listeners are told to refresh their start buttons.
            updateDetailsButtons(getString(R.string.st_game_start), gameDetail?.price_txt ?: "")
            EventBus.getDefault()
                .post(RefreshStartGameButtonEvent(GameDetailActivity::class.java, true))
        }
    }

    fun requestZoneList(tabIndex: Int) {
        val detail = gameDetail ?: return
        val zoneId = detail.zone_id
        // The tab is remembered so openPublishDiscuss can pass it once the community group
        // response arrives.
        activeTab = tabIndex
        HttpUtil.requestCommunityGroup(this, zoneId)
    }

    fun openPublishDiscuss(item: ResponseItem<CommunityGroup>?) {
        // A null response or null data opens nothing. A missing zone_id is sent as 0.
        val commentDataBean = item?.data ?: return
        PublishDiscussActivity.start(
            this, gameDetail?.zone_id?.toLong() ?: 0L, gameId = gameId,
            discussGroupTab = activeTab,
            bundle = Bundle().apply { putSerializable("discuss_group", commentDataBean) }
        )
    }

    fun setFloatViewVisibility(vis: Int) {
        Log.i(className, "changeVis vis=$vis")
        binding?.background?.visibility = vis
    }

    private val roomRelayRows = mutableListOf<RoomRelayListBean.Rows>()

    fun updateRelayRooms(item: ResponseItem<RoomRelayListBean>?) {
        // The list is replaced on every response, so a null response empties it.
        roomRelayRows.clear()
        item?.data?.rows?.let {
            roomRelayRows.addAll(it)
        }
    }

    fun showOtherVersions() {
        val detail = gameDetail ?: return
        val versions = detail.versions ?: return
        val otherPopup = GameOtherVersionsPopup(this, "查看其他版本", versions)
        otherPopup.setOnMyClickListener(object : ItemClickCallback<Category> {
            override fun onItemClick(view: View?, data: Category) {
                // The chosen version opens as a new screen and this one finishes, so Back does not
                // return to the old version.
                setCurrentTab(-1)
                GameDetailActivity.start(this@GameDetailActivity, data.id.toLong())
                finish()
            }
        })
        otherPopup.showPopup()
    }

    private var marketGameInfo: MarketGameInfoBean? = null

    fun loadDiscussData() {
        // Cached info is cleared and the title image hidden until the new response arrives.
        marketGameInfo = null
        binding?.marketTitleImage?.isVisible = false
        HttpUtil.requestMarketGameInfo(
            gameId, this, 524288
        )
    }

    fun showModInfo(data: GameModBean?, appId: Int) {
        if (data != null && data.total > 0) {
            binding?.leWanLayout?.isVisible = true
            binding?.leCountText?.text = data.total.toString()
            // The "more" arrow appears only when there are more than 3 mods.
            binding?.leMoreImage?.isVisible = data.total > 3
        } else {
            binding?.leWanLayout?.isVisible = false
        }

        // The click listeners are attached even when the section is hidden, and data may be null.
        binding?.leTitleLayout?.setOnClickListener {
            onModMoreClick(data, it)
        }

        binding?.leExplanationImage?.setOnClickListener {
            onModExplanationClick(it)
        }
    }

    /**
     * This defaults to 1 until requestZoneList sets it.
     */
    private var activeTab = 1

    fun onCommentTabClick() {
        val currentItem = binding?.viewPager?.currentItem
        // The first tap switches to page 2. A tap while already on page 2 collapses the app bar
        // and records a click.
        if (currentItem != 2) {
            binding?.viewPager?.setCurrentItem(2)
        } else {
            binding?.appBarLayout?.setExpanded(false)
            MiniGameTracker.trackClick(a_2.O(), null, "游戏详情页", "评测", "")
        }
    }
}
