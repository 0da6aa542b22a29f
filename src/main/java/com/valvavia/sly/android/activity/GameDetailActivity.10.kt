package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearSnapHelper
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.activity.room.RoomDetailActivityV2
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.adapter.GameDetailCommentCenterAdapter
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.bean.GameDetailBean
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.bean.MarketGameInfoBean
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.bean.comment.GameCommentListBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.databinding.ActivityGameDetailV3Binding
import com.valvavia.sly.android.db.MyAccountDBManager
import com.valvavia.sly.android.event.CommentTestDeleteEvent
import com.valvavia.sly.android.event.DiscussDeleteEvent
import com.valvavia.sly.android.event.GameSelectSubEvent
import com.valvavia.sly.android.event.GameStatusEvent
import com.valvavia.sly.android.event.LaunchGameEvent
import com.valvavia.sly.android.event.LoginSuccessEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.NoticeH5Event
import com.valvavia.sly.android.event.PublishDiscussSuccessEvent
import com.valvavia.sly.android.event.RefreshCommentFragmentEvent
import com.valvavia.sly.android.event.RefreshDiscussFragmentEvent
import com.valvavia.sly.android.event.RefreshGDRecommendGameEvent
import com.valvavia.sly.android.event.RefreshMyRoomEvent
import com.valvavia.sly.android.event.RefreshStartGameButtonEvent
import com.valvavia.sly.android.event.RoomRelayRefreshEvent
import com.valvavia.sly.android.event.ScoreSuccessEvent
import com.valvavia.sly.android.event.SwitchGameEvent
import com.valvavia.sly.android.fragment.GameDetailCommentFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.player.VideoPlayer
import com.umeng.socialize.UMShareAPI
import yr.c_2

class GameDetailActivity : VbBaseActivity<ActivityGameDetailV3Binding>() {

    private val roomRelayRows: List<RoomRelayListBean.Rows> = ArrayList()
    private val snapHelper = LinearSnapHelper()

    private lateinit var backRunnable: Runnable
    private lateinit var delayedRefreshTask: Runnable

    companion object Launcher {
        @JvmField
        val EXTRA_OTHERS = "others"
        const val FLAG_STATE_FOUR = 4
        const val MAX_CACHED_PAGES = 6

        fun start(
            activity: Activity,
            gameId: Long?,
            showFastIn: Boolean = false,
            bundle: Bundle? = null,
            tabIndex: Int = 0
        ) {
            val intent = Intent(activity, GameDetailActivity::class.java).apply {
                putExtra("game_id", gameId)
                putExtra("show_fast_in", showFastIn)
                putExtra("tab_index", tabIndex)
                // The extra bundle is attached only when one is given.
                bundle?.let { putExtra(EXTRA_OTHERS, it) }
            }
            activity.startActivity(intent)
        }
    }

    private var gameLibraryList: List<GameLibraryBean.DataBean>? = null
    private var gameId = 0L
    private var gameType = 0
    private var gameDetail: GameDetailBean? = null
    private var society: MySocietyBean? = null
    private var introFragment: Fragment? = null
    private var commentFragment: Fragment? = null
    private var rankingFragment: Fragment? = null
    private var communityFragment: Fragment? = null
    private var commentFragment2: Fragment? = null
    private var discussFragment: Fragment? = null
    private var guideFragment: Fragment? = null
    private var marketGameInfo: MarketGameInfoBean? = null
    private var currentTabPosition = 0
    private var currentTab = -1
    private var anyPassCount = 0
    private var showFastIn = false
    private var pageCount = 0


    fun switchGame(newGameId: Long, newGameType: Int?, gameStart: Boolean?) {
        // Negative ids and the already shown game skip the reload, so a repeated switch event only
        // decides whether to start the game.
        if (newGameId >= 0 && this.gameId != newGameId) {
            // gameId and gameType are assigned before the refresh calls so any of them reading
            // these fields sees the new game.
            gameId = newGameId
            // A missing game type falls back to 0.
            gameType = newGameType ?: 0
            refreshGameInfo(131072)
            GameFloatBallManager.getInstance().reset()
            refreshRoomList(false)
            refreshCommentFragment()
            refreshGameDetail()
            maybeStartGame(gameStart)
        } else {
            maybeStartGame(gameStart)
        }
    }


    private val pagerAdapter by lazy { MyViewPager2Adapter(this) }

    fun initTabs() {
        showFastIn = intent.getBooleanExtra("show_fast_in", false)
        // pageCount holds the requested tab index, 0 when the extra is absent.
        pageCount = intent.getIntExtra("tab_index", 0)
        // Tabs are built only once, so calling initTabs again from onNewIntent does not add
        // duplicate titles.
        binding?.detailTabsTwo?.let { tabs ->
            if (tabs.tabCount == 0) {
                buildTabTitles().forEach { title ->
                    tabs.addTab(tabs.newTab().also {
                        // A tab without a custom view gets no title text here.
                        it.customView?.findViewById<TextView>(R.id.content)?.text = title
                    })
                }
            }
        }
        selectTab()
    }


    fun onStartGameClicked() {
        // Status 0 opens the maintenance post when its id is non-zero, otherwise shows a toast. If
        // the id is null, nothing happens. Status -1 shows the unsupported message; any other
        // status does nothing here.
        if (gameDetail?.start_status == 0) {
            if (gameDetail?.maintain_post_id != 0L) {
                gameDetail?.maintain_post_id?.let { PostDetailActivity.start(this, it) }
            } else {
                showToast("游戏更新维护中，请稍后再试")
            }
        } else if (gameDetail?.start_status == -1) {
            showToast(getString(R.string.game_not_support))
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK. Other results are ignored.
        if (resultCode == -1) {
            Log.i(className, "onActivityResult $data")
            when (requestCode) {
                // Request code 1 opens the society page only when the result carries a societyNo.
                1 if data != null -> {
                    val societyNo = data.getStringExtra("societyNo")
                    if (societyNo != null) {
                        SocietyMainActivity.start(this, societyNo)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        com.blankj.utilcode.util.l_2.n("CATCH_APPLY_RELAY")
        UMShareAPI.get(this).release()
        binding?.detailRecycler?.run {
            // Only rows currently attached to the RecyclerView are visited, so only their players
            // are released.
            this.children.forEach { v ->
                v.findViewById<VideoPlayer>(R.id.video_player)?.releasePlayer()
            }
            // Detaching the adapter and nulling the fragment fields drops references held past
            // destruction.
            adapter = null
        }
        pagerAdapter.clear()
        introFragment = null
        commentFragment = null
        rankingFragment = null
        communityFragment = null
        commentFragment2 = null
        discussFragment = null
        guideFragment = null
        c_2.f().q(LaunchGameEvent(RoomDetailActivityV2::class.java))
    }


    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        when (messageEvent) {
            is ScoreSuccessEvent if (this@GameDetailActivity::class.java == messageEvent.activityClass) -> {
                refreshCommentFragment()
            }

            is LoginSuccessEvent -> {
                loadGameData()
                refreshCommentFragment()
                refreshCommunityFragment()
                refreshActionButtons()
                refreshPrivilegeInfo()
                loadDiscussData()
                loadRelayList()
                refreshRecommendGames()
                handleDeepLink()
            }

            is NoticeH5Event if (this@GameDetailActivity::class.java == messageEvent.activityClass) -> {
                refreshGameDetail()
            }

            is SwitchGameEvent if (this@GameDetailActivity::class.java == messageEvent.activityClass) -> {
                LogUtils.l("GameDetailActivity -> SwitchGameEvent")
                switchGame(messageEvent.gameId, messageEvent.gameType, messageEvent.gameStart)
            }

            is RefreshMyRoomEvent if (this@GameDetailActivity::class.java == messageEvent.activityClass) -> {
                LogUtils.l("GameDetailActivity -> RefreshMyRoomEvent")
                loadGameData()
            }

            is GameSelectSubEvent if (this@GameDetailActivity::class.java == messageEvent.activityClass) -> {
                LogUtils.l("GameDetailActivity -> GameSelectSubEvent")
                WebViewActivity.startWebView(
                    this,
                    HttpUtil.toMobileH5Url("/selectSubscribe?gameId=$gameId"),
                    getString(R.string.seletct_subscription),
                )
            }

            is CommentTestDeleteEvent if (this@GameDetailActivity::class.java == messageEvent.activityClass) -> {
                (commentFragment as GameDetailCommentFragment).reloadOnEvent(messageEvent.commentID)
            }

            // Matched but intentionally not handled here
            is DiscussDeleteEvent if (this@GameDetailActivity::class.java == messageEvent.activityClass) -> {
            }

            is RefreshCommentFragmentEvent if (this@GameDetailActivity::class.java == messageEvent.activityClass) -> {
                (commentFragment as GameDetailCommentFragment).onCommentStarEvent(
                    messageEvent.commentBean,
                    messageEvent.commentID
                )
            }

            // Matched but intentionally not handled here
            is RefreshDiscussFragmentEvent if (this@GameDetailActivity::class.java == messageEvent.activityClass) -> {
            }

            is PublishDiscussSuccessEvent if (this@GameDetailActivity::class.java == messageEvent.activityClass) -> {
                refreshCommunityFragment()
            }

            is RefreshStartGameButtonEvent if (this@GameDetailActivity::class.java == messageEvent.activityClass) -> {
                setButtonsEnabled(messageEvent.stateEnabled)
            }

            is RoomRelayRefreshEvent if (this@GameDetailActivity::class.java == messageEvent.activityClass) -> {
                val targetGameId = messageEvent.gameId
                // An event with no game id, or one for another game, is dropped; the return leaves
                // onMessageEvent entirely, which is harmless only while this branch is the last
                // work done in it.
                if (targetGameId == null || targetGameId != gameId) {
                    return
                }
                refreshRelayRoom()
            }

            is RefreshGDRecommendGameEvent if (this@GameDetailActivity::class.java == messageEvent.activityClass) -> {
                LogUtils.l("GameDetailActivity -> RefreshGDRecommendGameEvent")
                // Removing before posting collapses a burst of events within 100 ms into a single
                // delayed run.
                handler?.removeCallbacks(delayedRefreshTask)
                handler?.postDelayed(delayedRefreshTask, 100)
            }

            is GameStatusEvent -> {
                onGameStatusChanged()
            }

            else -> {}
        }
    }

    fun showFirstCommentData(data: GameCommentListBean.CommentBean) {
        LogUtils.l("showFirstCommentData 3")
        (binding?.commentRecycler?.adapter as? GameDetailCommentCenterAdapter)?.updateStarState(
            data
        )
    }

    override fun onNewIntent(newIntent: Intent?) {
        LogUtils.l("GameDetailActivity --> onNewIntent()")
        super.onNewIntent(newIntent)
        setIntent(newIntent)
        // Captured before initTabs re-reads the new intent, so the reload below runs only when the
        // game actually changed.
        val prevGameId = gameId
        initTabs()
        if (gameId != prevGameId) {
            loadGameData()
            refreshCommentFragment()
        }
        // Restores the field's initial value of -1.
        currentTab = -1
    }

    override fun onResume() {
        super.onResume()
        refreshBindingStatus()
        // Each runnable is removed before it is posted, so repeated resumes never queue it twice.
        handler.removeCallbacks(backRunnable)
        handler.post(backRunnable)
        handler.removeCallbacks(delayedRefreshTask)
        handler.postDelayed(delayedRefreshTask, 10)
    }

    override fun onStop() {
        super.onStop()
        // Each stop sends an event carrying stateEnabled = true for this activity class.
        c_2.f().q(RefreshStartGameButtonEvent(this@GameDetailActivity::class.java, true))
    }

    fun updateDetailTabVisibility() {
        // The app bar may not shrink below the coordinator's height. The tab container shows only
        // when the app bar is taller, e.g. 1200 vs 1000 shows it, 800 vs 1000 hides it; with no
        // binding both heights are 0 and it hides.
        binding?.appBarLayout?.minimumHeight = binding?.coordinatorLayout?.height ?: 0
        val appbarHeight = binding?.appBarLayout?.height ?: 0
        val coordinatorHeight = binding?.coordinatorLayout?.height ?: 0
        binding?.detailTabContainerTwo?.visibility =
            if (appbarHeight <= coordinatorHeight) View.GONE else View.VISIBLE
    }

    fun refreshBindingStatus() {
        // When logged out, the binding labels keep whatever text they already had.
        if (isLoggedIn()) {
            val list = MyAccountDBManager.getInstance()?.queryByGameId(gameId)
            val size = list?.size ?: 0
            // A null result is treated the same as an empty one: not bound.
            if (size == 0) {
                binding?.accountBindText?.text = "未绑定"
                binding?.accountBindShortText?.text = "未绑定"
            } else {
                binding?.accountBindText?.text = "已绑定"
                binding?.accountBindShortText?.text = "已绑定"
            }
        }
    }

    fun refreshCommentFragment() {
        // The fragment is refreshed only while it is added, so calls before the tabs attach it are
        // ignored.
        if (commentFragment?.isAdded == true) {
            (commentFragment as GameDetailCommentFragment).refreshAll()
        }
    }

    fun showNoticeData(item: ResponseItem<JsonObject>?) {
        // A null item or null data hides the changelog section.
        if (item?.data == null) {
            binding?.changelogLayout?.visibility = View.GONE
        } else {
            binding?.changelogLayout?.visibility = View.VISIBLE
            val dataBean = item.data!!
            // A missing key leaves the date or text null instead of throwing.
            val createAt = dataBean["created_at"]?.asString
            val content = dataBean["content"]?.asString
            binding?.changelogDateText?.text = AppUtil.formatRelativeDate(createAt)
            binding?.changelogText?.text = content
        }
    }
}
