/*
 * Runs a game's detail page: a header with previews, tags, score and start, reserve or maintenance
 * buttons, above a tabbed ViewPager2 whose pages depend on the game's type. The game id comes from
 * the launching intent or a deep link in onExtraDataReceived. onResume then posts backRunnable,
 * and refreshGameInfo sends the detail, changelog and archive requests. HttpUtil replies come back
 * through callbacks such as onGameDetailLoaded, updateLastArchive, handleMarketGameInfo and
 * applyUserPlayTime, and failures come back through error() keyed by the same request codes. The
 * shared state is gameDetail, lastArchive, gameType, marketGameInfo and GameFloatBallManager's
 * float-ball bean, which together decide which button layout shows and what it says. EventBus
 * messages arrive in onMessageEvent, and most of them are acted on only when they name this
 * activity class.
 */
package com.valvavia.sly.android.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.core.util.Consumer
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.listener.ClickListener
import app.listener.CommentActionListener
import app.listener.ItemClickCallback
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.umeng.socialize.UMShareAPI
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.activity.room.RoomDetailActivityV2
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.adapter.GameDetailCommentCenterAdapter
import com.valvavia.sly.android.adapter.GameDetailPreviewAdapter
import com.valvavia.sly.android.adapter.GameLibraryAdapter
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.adapter.TagAdapter
import com.valvavia.sly.android.adapter.room.RoomAdsBannerAdapter
import com.valvavia.sly.android.bean.Category
import com.valvavia.sly.android.bean.DetailPreview
import com.valvavia.sly.android.bean.GameDetailBean
import com.valvavia.sly.android.bean.GameFloatBean
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.bean.GameModBean
import com.valvavia.sly.android.bean.MarketGameInfoBean
import com.valvavia.sly.android.bean.ReserveStatusBean
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.bean.UserGamePlayTimeBean
import com.valvavia.sly.android.bean.Video
import com.valvavia.sly.android.bean.comment.GameCommentListBean
import com.valvavia.sly.android.bean.comment.GameCommentListBean.CommentBean
import com.valvavia.sly.android.bean.community.group.CommunityGroup
import com.valvavia.sly.android.bean.game.LastArchiveBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivityGameDetailV3Binding
import com.valvavia.sly.android.db.MyAccountDBManager
import com.valvavia.sly.android.dialog.CommonPopupCenter
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.dialog.FastInBottomPopup
import com.valvavia.sly.android.dialog.GDMarketFloatPopup
import com.valvavia.sly.android.dialog.GameChangelogPopup
import com.valvavia.sly.android.dialog.GameOtherVersionsPopup
import com.valvavia.sly.android.dialog.GdArchivePopup
import com.valvavia.sly.android.dialog.SimpleAttachPopup
import com.valvavia.sly.android.dialog.UploadGameUserPopup
import com.valvavia.sly.android.event.CommentTestDeleteEvent
import com.valvavia.sly.android.event.DiscussDeleteEvent
import com.valvavia.sly.android.event.GameFreeCardEvent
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
import com.valvavia.sly.android.fragment.GameDetailRankingFragment
import com.valvavia.sly.android.fragment.GameDetailReserveFragment
import com.valvavia.sly.android.fragment.GameDetailRoomListFragment
import com.valvavia.sly.android.fragment.community.CommunityGameDetailFragment
import com.valvavia.sly.android.fragment.game.GameModFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.ShareUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.HorizontalRecyclerView
import com.valvavia.sly.android.view.player.VideoPlayer
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import java.math.BigDecimal
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import app.common.tools.util.MathUtils

/**
 * View access goes through the nullable binding with ?. nearly everywhere, so calls made before
 * inflation or after teardown do nothing; the few !! uses (tabDetail, viewPager, uploadImg,
 * leContent) need the binding to be set.
 */
class GameDetailActivity : VbBaseActivity<ActivityGameDetailV3Binding>() {

    /**
     * Builds a MyViewPager2Adapter lazily; setupViewPager attaches the separate pagerAdapter
     * instance to the pager, not this one.
     */
    val mAdapter by lazy {
        MyViewPager2Adapter(this)
    }

    /**
     * Handed to every GameModFragment built in refreshRecommendGames. A Pair is unpacked as
     * (GameModBean?, Number), so Pair(bean with total 5, 7) becomes showModInfo(bean, 7); any
     * other value becomes showModInfo(null, 0), which hides the mod section.
     */
    val mCallback by lazy {
        Consumer<Any> {
            // A safe cast, so a non-Pair argument yields null here instead of throwing.
            val pair = it as? Pair<*, *>
            showModInfo(
                pair?.first as GameModBean?, if (pair != null) (pair.second as Number).toInt() else 0
            )
        }
    }

    /**
     * Handler bound to the main looper, created on first use.
     */
    val mHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Separate from roomRelayRows, which is the list that updateRelayRooms fills and the preview
     * strip reads.
     */
    val relayRooms: MutableList<RoomRelayListBean.Rows> = ArrayList()

    /**
     * Attached to recyclerViewDetail in initData so the preview strip settles on one item after a
     * fling.
     */
    val snapHelper = LinearSnapHelper()

    /**
     * Rebuilds the preview strip. refreshRelayRoom removes any pending copy before posting it
     * again, so several refresh requests in one frame collapse into one rebuild.
     */
    val refreshRunnable = Runnable {
        onErrorRetry()
    }

    /**
     * Posted from onResume, so each return to the foreground reloads detail, changelog and archive
     * data with request code 0.
     */
    val backRunnable = Runnable {
        refreshGameInfo(0)
    }

    /**
     * Re-checks whether the second tab row fits; see updateDetailTabVisibility.
     */
    val hideTabsRunnable = Runnable {
        hideTabsIfNeeded()
    }

    /**
     * Set by onLibraryLoaded; setupRecommendList returns early while this is still null.
     */
    var gameLibraryList: List<GameLibraryBean.DataBean>? = null
    /**
     * Holds the night-pass minutes (play_time_night) from applyUserPlayTime; showPassText treats
     * any value above zero as an active night pass.
     */
    var currentTabPosition = 0

    /**
     * Daily-pass minutes (play_time_daily) from applyUserPlayTime; a value above zero takes
     * priority over every other pass text.
     */
    var dayPassCount: Int = 0
    /**
     * Limit-free minutes from applyUserPlayTime, checked after the daily and night passes.
     */
    var anyPassCount: Int = 0
    /**
     * Read from the "show_fast_in" extra in initTabs and cleared the first time onGameDetailLoaded
     * sees it, so the fast-in popup check runs once per launch.
     */
    var showFastIn: Boolean = false
    /**
     * Read from the "tab_index" extra; toggleAppBarOrPage treats it as one-based, so 3 selects
     * pager page 2.
     */
    var pageCount: Int = 0

    /**
     * 游戏的id
     */
    var gameId: Long = 0

    /**
     * Copied from associated_type in updateGameType, or forced to -1 for a closed game. 1 gives
     * the four regular tabs, 2 gives no tabs and -1 gives the reserve tabs; switchGame may preset
     * it before the detail arrives.
     */
    var gameType: Int = 0

    /**
     * Stays null until the first detail reply. While it is null isGameClosed() is false and
     * isNotStarted() is true (null is not 1), so updateDetailsButtons does nothing yet.
     */
    var gameDetail: GameDetailBean? = null
    /**
     * Read only by the archive branch of error(); onSocietyLoaded stores its result in mySociety
     * instead.
     */
    var society: MySocietyBean? = null

    /**
     * Stored by requestZoneList and forwarded as discussGroupTab when openPublishDiscuss opens the
     * publish page after the group reply.
     */
    var activeTab: Int = 1
    /**
     * -1 means no tab has been left yet. Both tab listeners skip syncing the pager while it is -1;
     * onTabUnselected fills it in, and it is reset to -1 by onNewIntent and before switching to
     * another version or game.
     */
    var currentTab = -1
    /**
     * Set together with roomMode by enterRoom; openH5Page dereferences it with !!, so enterRoom
     * must run first.
     */
    var pendingId: String? = null
    var roomMode: String? = null

    /**
     * The previous AppBar offset, kept so the next offset change can tell its direction.
     */
    var pendingState: Int = 0
    /**
     * Latest archive reply. Its archiveStatus == 1 switches the start area to the archive layout
     * in both refreshActionButtons and updateDetailsButtons.
     */
    var lastArchive: LastArchiveBean? = null

    /**
     * Each pager fragment is created on demand by initFragments or initReserveFragments, reused
     * afterwards and nulled in onDestroy.
     */
    var introFragment: Fragment? = null
    var commentFragment: Fragment? = null
    var rankingFragment: Fragment? = null
    var communityFragment: Fragment? = null
    var commentFragment2: Fragment? = null
    var discussFragment: Fragment? = null
    var guideFragment: Fragment? = null

    /**
     * True when a deep link carried game_start=true; handleDeepLink consumes it once.
     */
    var isFastInShown = false
    /**
     * Non-null only after handleMarketGameInfo gets data. It decides the market icon's visibility
     * and whether market-type banners (target_type "6") are kept.
     */
    var marketGameInfo: MarketGameInfoBean? = null
    /**
     * Kept so showMarketFloat can dismiss an earlier bubble and dismissPopup can close it after
     * its timeout.
     */
    var marketFloatPopup: GDMarketFloatPopup? = null

    // Toggles the collapsed title, the market icon, the floating button and the bottom layout by scroll offset
    fun onAppBarOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset is 0 when fully expanded and grows negative while collapsing. The
        // collapsed title shows once the scroll passes gameDetailIntro's top: with top 400, an
        // offset of -420 shows the title and hides the market icon.
        if (verticalOffset < 0 && -verticalOffset >= (binding?.gameDetailIntro?.top ?: 0)) {
            binding?.showTitleLl?.visibility = View.VISIBLE
            binding?.marketIcon?.visibility = View.GONE
        } else {
            binding?.showTitleLl?.visibility = View.INVISIBLE
            // In the expanded state the market icon follows marketGameInfo, so it stays hidden
            // until a market reply arrives.
            if (marketGameInfo != null) {
                binding?.marketIcon?.visibility = View.VISIBLE
            } else {
                binding?.marketIcon?.visibility = View.GONE
            }
        }
        // Threshold is AppBar height minus toolbar height plus twice the fab height. For 900, 100
        // and 56 that is 912, so an offset of -920 shows the fab and -900 hides it. With the
        // binding missing every term is 0, so any negative offset qualifies.
        if (verticalOffset < 0 && -verticalOffset >= (binding?.appbarLayout?.height ?: 0) - (binding?.toolbar?.height
                ?: 0) + (binding?.fabBtn?.height ?: 0) * 2
        ) {
            showFloatingButton()
        } else {
            binding?.fabBtn?.visibility = View.GONE
        }
        // tag records whether the list is scrolling back towards the top
        binding?.fabBtn?.tag = verticalOffset > pendingState
        // Saved only after the tag is computed, so the next call compares against this offset; the
        // tag's first value is measured against the initial 0.
        pendingState = verticalOffset
        // Runs after the tag update because the icon choice reads that tag.
        updateFloatingButtonIcon(binding?.viewPager?.currentItem ?: 0)
        val appBarHeight = binding?.appbarLayout?.height ?: 0
        val toolbarHeight = binding?.toolbar?.height ?: 0
        // navLl shows only while the AppBar is taller than the toolbar and neither the collapsed
        // title nor the fab is showing; once fully collapsed, or when there is nothing to
        // collapse, it is hidden.
        if (verticalOffset < 0) {
            if (appBarHeight > toolbarHeight) {
                if (-verticalOffset >= appBarHeight - toolbarHeight) {
                    binding?.navLl?.visibility = View.GONE
                } else if (binding?.showTitleLl?.visibility != View.VISIBLE
                    && binding?.fabBtn?.visibility != View.VISIBLE
                ) {
                    binding?.navLl?.visibility = View.VISIBLE
                } else {
                    binding?.navLl?.visibility = View.GONE
                }
            } else {
                binding?.navLl?.visibility = View.GONE
            }
        } else {
            if (appBarHeight <= toolbarHeight) {
                binding?.navLl?.visibility = View.GONE
            } else {
                binding?.navLl?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * isPressed is true only for a user touch. When refreshActionButtons sets isChecked from the
     * maintenance-status reply, no request is sent back.
     */
    fun onNoticeCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isPressed) {
            // Sends 1 to subscribe to the maintenance notice and 0 to unsubscribe.
            HttpUtil.switchMaintNotice(this, gameId, if (isChecked) 1 else 0)
        }
    }

    fun onSearchTagClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Data items that are not Strings are ignored rather than opening a search with a bad
        // keyword.
        val keyword = adapter.data[position] as? String ?: return
        IndexOperationSearchActivityV2.start(this, null, keyword, null)
    }

    /**
     * Goes back to the tab that was last left, or to the first page when none has been recorded.
     */
    fun selectInitialTab() {
        if (currentTab != -1) {
            binding?.viewPager?.setCurrentItem(currentTab)
        } else {
            binding?.viewPager?.setCurrentItem(0)
        }
    }

    /**
     * Dispatches on the preview adapter's item view type: 1 opens the image viewer, 2 plays a
     * video full screen and 3 enters a relay room.
     */
    fun onHeadPreviewItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (adapter.getItemViewType(position)) {
            1 -> {
                val urls = getBannerUrls()
                if (urls != null) {
                    // Banners are appended last in updateGamePreviewDetails, so position -
                    // data.size + urls.size is the banner index. With 3 rooms, 1 video and 2
                    // banners, position 4 gives 4 - 6 + 2 = 0, the first banner.
                    AppUtil.previewImages(
                        this, view.findViewById<ImageView>(R.id.item_img),
                        position - adapter.data.size + urls.size, urls
                    )
                }
            }

            2 -> {
                // A safe cast, so an item of an unexpected payload type does nothing.
                val video = (adapter.data[position] as DetailPreview).pre as? Video
                if (video != null) {
                    VideoPlayerActivity.start(this, video.src, video.cover)
                }
            }

            3 -> {
                val rows = (adapter.data[position] as DetailPreview).pre as? RoomRelayListBean.Rows
                if (rows != null) {
                    // Joins the room in mode "2" (login is checked inside enterRoom), then reports
                    // the click with the room id through MiniGameTracker.
                    enterRoom(rows.ddRid, "2")
                    MiniGameTracker.trackEvent(
                        ActivityUtils.getTopActivity(), null, "\u623f\u95f4\u4f4d\u7f6e",
                        "\u6e38\u620f\u8be6\u60c5\u9875-\u542f\u52a8\u6e38\u620f\u4e0a\u65b9\u5c55\u793a\u623f\u95f4",
                        rows.ddRid
                    )
                }
            }
        }
    }

    /**
     * Called by TabLayoutMediator for each page. The position must exist in buildTabTitles(),
     * which has one entry for gameType 2 and four otherwise.
     */
    fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val tv = tab.customView?.findViewById<TextView>(R.id.content)
        tv?.text = buildTabTitles()[position]
    }

    /**
     * Autoplays the first preview item when it is a video, and does nothing unless the activity is
     * at least STARTED, so a delayed call made after the page went to the background plays
     * nothing.
     */
    fun startHeadVideo(recyclerView: HorizontalRecyclerView) {
        Log.i(className, "lifecycle.currentState = " + lifecycle.currentState)
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        val manager = recyclerView.layoutManager as LinearLayoutManager
        // Mutes playback through the global GSYVideoManager before any start.
        GSYVideoManager.instance().setNeedMute(true)
        // Only position 0 is checked, and only when it is attached; a first item that is not a
        // video has no video_player view, so nothing starts.
        val view = manager.findViewByPosition(0)
        if (view != null) {
            GSYVideoType.setShowType(4)
            val player = view.findViewById<VideoPlayer>(R.id.video_player)
            if (player != null) {
                // Skipped if already playing, so repeated posts don't restart the video.
                if (!player.isInPlayingState()) {
                    player.startPlayLogic()
                }
            }
        }
    }

    /**
     * Each tab view consumes long presses by returning true, so a long press does nothing further.
     * setupViewPager posts this so it runs after the mediator has created the tabs.
     */
    fun setTabLongClickListeners() {
        // The !! needs the binding to exist when the post runs.
        val tabCount = binding?.tabDetail!!.tabCount
        for (i in 0 until tabCount) {
            binding?.tabDetail?.getTabAt(i)?.view?.setOnLongClickListener { true }
        }
    }

    /**
     * Both reload hooks make the same request set as a fresh open, with request code 0.
     */
    fun onReloadRequested() {
        refreshGameInfo(0)
    }

    fun onReloadRetried() {
        refreshGameInfo(0)
    }

    /**
     * The full mod list opens only for more than three mods, which is when showModInfo shows the
     * "more" control.
     */
    fun onModMoreClick(bean: GameModBean?, view: View) {
        if ((bean?.total ?: 0) > 3) {
            // CommonActivity is started with the page key "GameMod" and a bundle carrying the game
            // name and id.
            CommonActivity.start(this, "GameMod", Bundle().apply {
                putString("title", gameDetail?.name.toString())
                putLong("gameId", gameId)
            })
        }
    }

    /**
     * Opens the mod explanation page through CommonActivity with a fixed title.
     */
    fun onModExplanationClick(view: View) {
        CommonActivity.start(this, "GameModExplanation", Bundle().apply {
            putString("title", "MOD\u8bf4\u660e")
        })
    }
    /**
     * Relay rooms for the preview strip, replaced wholesale by updateRelayRooms.
     */
    val roomRelayRows = mutableListOf<RoomRelayListBean.Rows>()
    val verticalListSnapHelper = LinearSnapHelper()

    /**
     * Connects every header and bottom-bar view to its action after the base status reset. The
     * start-like buttons all funnel into rlStartGame, so startGame is the single start path.
     */
    override fun onStatusReset() {
        super.onStatusReset()
        binding?.emptyBackImg?.setOnClickListener(this::onBackButtonClick)
        binding?.backImg?.setOnClickListener(this::onNavBackClick)
        binding?.shortcut?.setOnClickListener(this::showAddShortcutPopup)
        binding?.shareImg?.setOnClickListener(this::onShareClick)
        binding?.collectImg?.setOnClickListener(this::onCollectClick)
        binding?.rlStartGame?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(p0: View?) {
                startGame()
            }
        })
        // The bottom start button only forwards to rlStartGame, so both share one guard and one
        // path.
        binding?.rlStartGameV2?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(p0: View?) {
                binding?.rlStartGame?.callOnClick()
            }
        })
        binding?.archiveLl?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(p0: View?) {
                // Request code 9 comes back either to onSocietyLoaded with publishType 9 or, on
                // failure, to error() under 9; both open the archive popup.
                HttpUtil.getSocietyMembership(this@GameDetailActivity, 9)
            }

        })

        // The exit button also forwards to rlStartGame, whose startGame shows the exit dialog when
        // tvStartGame reads "退出游戏".
        binding?.gameDetailExitGame?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(p0: View?) {
                binding?.rlStartGame?.callOnClick()
            }

        })

        binding?.gameDetailReturnGame?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(p0: View?) {
                // Resumes the running session of this game instead of starting a new one.
                GameManager.getInstance().launchGame(
                    gameId, isReturnGame = true, pageName = "游戏详细页-返回游戏"
                )
            }

        })

        binding?.uploadImg?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(p: View?) {
                // The uploader tip is passed through AppUtil.adaptAppName, and the popup anchored
                // on the avatar opens only when the result is not empty.
                gameDetail?.source?.user?.tip?.let { AppUtil.adaptAppName(it) }?.let {
                    if (!TextUtils.isEmpty(it)) {
                        val popupView = UploadGameUserPopup(
                            this@GameDetailActivity, it
                        )
                        popupView.showAt(binding?.uploadImg!!)
                    }
                }
            }
        })

        // 监听AppBarLayout偏移
        binding?.appbarLayout?.apply {
            // Posted so the layout params already belong to the CoordinatorLayout. A new Behavior
            // whose DragCallback returns true replaces the default, so the AppBar can be dragged
            // in any state.
            post {
                val params = layoutParams as CoordinatorLayout.LayoutParams
                val behavior = AppBarLayout.Behavior()
                behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                        return true
                    }
                })
                params.behavior = behavior

            }
        }
        binding?.appbarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            // 计算滚动百分比
            val percent = abs(verticalOffset) / layout.totalScrollRange.toFloat()

            // Near fully expanded (at most 10% scrolled): the long versions row shows and the
            // second tab row and title start button hide.
            if (percent <= 0.1f) {
                binding?.rlGameVersions?.animate()?.alpha(1f)?.setDuration(300)?.start()
                binding?.rlGameVersions?.visibility = View.VISIBLE
                binding?.rlGameVersionsShort?.visibility = View.GONE
                binding?.titleStartGame?.visibility = View.GONE
                binding?.barExpandLayout?.visibility = View.VISIBLE
                binding?.tabDetailTwo?.visibility = View.GONE
            } else if (percent >= 0.9f) {
                binding?.rlGameVersions?.animate()?.alpha(1f)?.setDuration(300)?.start()
                binding?.newAtEndLayout?.visibility = View.VISIBLE
                binding?.rlGameVersions?.visibility = View.GONE
                binding?.rlGameVersionsShort?.visibility = View.VISIBLE
                binding?.titleStartGame?.visibility = View.VISIBLE
                binding?.tabDetailTwo?.visibility = View.VISIBLE
                binding?.barExpandLayout?.visibility = View.GONE
                binding?.rlGameAccountHelpShort?.animate()?.alpha(0f)?.setDuration(300)?.start()
                binding?.newAtEndLayout?.animate()?.alpha(0f)?.setDuration(300)?.start()
            } else {
                binding?.rlGameVersions?.animate()?.alpha(1f)?.setDuration(300)?.start()
                binding?.rlGameVersionsShort?.visibility = View.GONE
                binding?.rlGameAccountHelpShort?.animate()?.alpha(1f)?.setDuration(300)?.start()
                binding?.newAtEndLayout?.animate()?.alpha(1f)?.setDuration(300)?.start()
                binding?.newAtEndLayout?.visibility = View.VISIBLE
                binding?.rlGameVersions?.visibility = View.VISIBLE
                binding?.titleStartGame?.visibility = View.GONE
                binding?.barExpandLayout?.visibility = View.VISIBLE
                binding?.tabDetailTwo?.visibility = View.GONE
            }

        })
        binding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {})

        //设置TabLayout标签的点击事件
        binding?.tabDetail?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // tabDetail and tabDetailTwo mirror each other. Selecting the already selected twin
            // triggers only onTabReselected, so the two listeners do not loop. The currentTab
            // guard keeps this sync off until a tab has been left once.
            override fun onTabSelected(tab: TabLayout.Tab) {
                LogUtils.d("OnTabSelectedListener -> onTabSelected,position:" + tab.position)
                if (currentTab != -1) {
                    binding?.tabDetailTwo?.getTabAt(tab.position)?.select()
                    binding?.viewPager?.currentItem = tab.position
                    // A tab choice collapses the AppBar so the chosen page gets the screen.
                    binding?.appbarLayout?.setExpanded(false)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                LogUtils.d("OnTabSelectedListener -> onTabUnselected,position:" + tab.position)
                // Records the tab being left; selectInitialTab reuses it as the page to restore.
                currentTab = tab.position
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                LogUtils.d("OnTabSelectedListener -> onTabReselected,position:" + tab.position)
                binding?.appbarLayout?.setExpanded(false)
            }
        })

        //设置TabLayout标签的点击事件
        binding?.tabDetailTwo?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                LogUtils.d("OnTabSelectedListener -> onTabSelected,position:" + tab.position)
                if (currentTab != -1) {
                    binding?.tabDetail?.getTabAt(tab.position)?.select()
                    binding?.viewPager?.currentItem = tab.position
                    binding?.appbarLayout?.setExpanded(false)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                LogUtils.d("OnTabSelectedListener -> onTabUnselected,position:" + tab.position)
                currentTab = tab.position
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                LogUtils.d("OnTabSelectedListener -> onTabReselected,position:" + tab.position)
                binding?.appbarLayout?.setExpanded(false)
            }
        })

        // The tag set on scroll chooses the action. When true (scrolling back up), the fab
        // collapses the AppBar and refreshes the visible page. When false or null, it runs the
        // page's own action: create a room on page 0, write a review on page 2, post on page 3.
        binding?.fabBtn?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(p: View?) {
                // Null when no offset change has happened yet, which counts as the page-action
                // case on pages 0, 2 and 3.
                val isExp = binding?.fabBtn?.tag as? Boolean
                if (isExp == true) {
                    binding?.appbarLayout?.setExpanded(false)
                }
                when (binding?.viewPager?.currentItem) {
                    3 -> {
                        if (isExp == true) {
                            refreshCommunityFragment()
                        } else {
                            onStartGameClick()
                        }
                    }

                    2 -> {
                        if (isExp == true) {
                            refreshCommentFragment()
                        } else {
                            onWriteCommentClick()
                        }
                    }

                    1 -> {
                        // On the ranking page the society request replaces the refresh only when
                        // the tag is exactly false and the society filter is on; a null tag
                        // refreshes.
                        if (null != rankingFragment && rankingFragment!!.isAdded) {
                            if (isExp == false && (rankingFragment as GameDetailRankingFragment).isSocietyChecked())
                                (rankingFragment as GameDetailRankingFragment).requestMySociety()
                            else refreshGameDetail()
                        } else refreshGameDetail()
                    }

                    0 -> {
                        if (isExp == true) {
                            refreshGameInfo(0)
                        } else {
                            createRoom()
                        }
                    }
                }
            }
        })

        // Closed games reserve and maintained games show the maintenance response. Otherwise the
        // label decides: "返回游戏" resumes the running game and anything else goes through
        // rlStartGame.
        binding?.titleStartGame?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(p: View?) {
                if (isReserveGame || isMaintaining) {
                    if (isReserveGame) {
                        reserveGame()
                    } else onStartGameClicked()
                } else {
                    if (TextUtils.equals(binding?.titleStartGame?.text, "返回游戏")) {
                        binding?.gameDetailReturnGame?.callOnClick()
                    } else binding?.rlStartGame?.callOnClick()
                }
            }
        })

        binding?.rlReserveGame?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(p0: View?) {
                reserveGame()
            }

        })
        binding?.tvMaintainGame?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(p0: View?) {
                onStartGameClicked()
            }
        })
        // Bound by method reference; see onNoticeCheckedChanged for why programmatic changes are
        // not sent.
        binding?.switchMaintainNotice?.setOnCheckedChangeListener(::onNoticeCheckedChanged)
        binding?.rlGameVersions?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(p0: View?) {
                showOtherVersions()
            }
        })
        binding?.rlGameVersionsShort?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(p0: View?) {
                showOtherVersions()
            }
        })
        binding?.rlGameAccountHelp?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(p0: View?) {
                openAssistant()
            }
        })
        binding?.rlGameAccountHelpShort?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(p0: View?) {
                openAssistant()
            }
        })
        binding?.gameDetailCommentHeader?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(p0: View?) {
                onCommentTabClick()
            }
        })
        // The market link needs a token; without one the login page opens, and with one the market
        // switch config is requested for marketGameInfo's URL.
        binding?.ivMarketTitle?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(p0: View?) {
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    toLogin()
                } else {
                    marketGameInfo?.let {
                        requestThirdMarketSwitchConfig(it.url)
                    }
                }
            }

        })
        // Opens the changelog popup without raising the keyboard or focusing an input.
        binding?.llChangelog?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(p0: View?) {
                val popupView = GameChangelogPopup(this@GameDetailActivity, gameId)
                // 创建弹窗并显示
                XPopup.Builder(this@GameDetailActivity)
                    .autoOpenSoftInput(false)
                    .autoFocusEditText(false)
                    .asCustom(popupView)
                    .show()
            }

        })

    }

    /**
     * With reload false the room fragment's adapter is dropped first so its list is rebuilt.
     * Either way the category request is sent with request code 2, even when the room fragment is
     * not attached.
     */
    fun refreshRoomList(reload: Boolean) {

        if (introFragment?.isAdded == true) {

            (introFragment as? GameDetailRoomListFragment)?.let {
                if (!reload) {
                    it.adapter = null
                }
                it.loadRooms(reload)
            }

        }

        requestGameCategory()
    }
    /**
     * A null reply leaves the header untouched. Fields are read from the gameDetail property;
     * onGameDetailLoaded assigns it from the same reply just before calling, so both hold the same
     * data there.
     */
    fun bindGameDetail(data: GameDetailBean?) {
        if (data == null) {
            return
        }
        binding?.titleDes?.text = gameDetail?.name

        // The drawable level selects the member badge for member_type through
        // AppUtil.getVipLevelCode.
        binding?.tvGameVipImage?.setImageLevel(AppUtil.getVipLevelCode(gameDetail?.member_type))

        gameDetail?.name?.let { name ->
            binding?.tvGameNameContent?.apply {
                // Bit flag 1 of attr puts an inline icon before the game name; otherwise the name
                // is plain text.
                if (AppUtil.hasFlag(gameDetail?.attr ?: 0, 1)) {
                    SpanUtils.with(this)
                        .appendImage(R.mipmap.icon_account_own, SpanUtils.ALIGN_CENTER)
                        .append(" ")
                        .append(name)
                        .create()
                } else {
                    text = name
                }
            }
        }

        binding?.tvGameNameEn?.text = gameDetail?.info

        binding?.tvGameSupport?.text = getSupportText()

        // A closed game hides the score area and the source line whatever the score.
        if (isGameClosed()) {
            binding?.flScoreArea?.visibility = View.INVISIBLE
            binding?.sourceTvView?.visibility = View.GONE
        } else {
            binding?.sourceTvView?.visibility = View.VISIBLE
            // Source type 2 shows an uploader avatar that opens the uploader tip when tapped; any
            // other type shows the third-party source label.
            if (data.source?.type == 2) {
                binding?.sourceTvOne?.text = "由"
                binding?.uploadImg?.visibility = View.VISIBLE
                binding?.sourceTvTwo?.visibility = View.VISIBLE

                GlideImageLoader.getInstance().loadImage(
                    this,
                    data.source?.user?.avatar,
                    binding?.uploadImg
                )
            } else {
                binding?.sourceTvOne?.text = "第三方提供"
                binding?.uploadImg?.visibility = View.GONE
                binding?.sourceTvTwo?.visibility = View.GONE
            }

            // The score shows only with at least 10 ratings and a score of at least 6: 12 ratings
            // at 5.8 stay hidden, and 9 ratings at 9.0 also stay hidden.
            if (((gameDetail?.score_total ?: 0) < 10) || (gameDetail?.score ?: 0f) < 6) {
                binding?.flScoreArea?.visibility = View.INVISIBLE
            } else {
                binding?.flScoreArea?.visibility = View.VISIBLE
            }
        }

        // One decimal place in the default locale, so 8.26 is shown as "8.3".
        binding?.tvScore?.text = String.format("%.1f", gameDetail?.score)
        if (TextUtils.isEmpty(gameDetail?.tags)) {
            binding?.recyclerViewTag?.visibility = View.INVISIBLE
        } else {
            binding?.recyclerViewTag?.run {
                visibility = View.VISIBLE
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // Tags come as one comma-separated string, so "RPG,Co-op" becomes two chips; parts
                // are not trimmed.
                var dataList = gameDetail!!.tags?.split(",")?.toMutableList()
                val textColor = resources.getColor(R.color.white_60)
                adapter = TagAdapter(
                    R.layout.tag_item_view_white,
                    dataList,
                    R.drawable.tag_bg_shape_game_detail,
                    textColor
                ).apply {
                    setOnItemClickListener(this@GameDetailActivity::onSearchTagClick)
                }
            }
        }

        // The description opens in an attached popup 8dp right of the text's left edge and 4dp
        // above its bottom, at a fixed dimen width. HTML content is parsed in compact mode on
        // Android N and above.
        binding?.tvGameDes?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                val topActivity = ActivityUtils.getTopActivity()
                MiniGameTracker.trackClick(topActivity, binding?.shareImg, "游戏详情页", "游戏简介", "")
                val descriptionContent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(gameDetail?.content, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    Html.fromHtml(gameDetail?.content)
                } ?: return
                val locations = IntArray(2)
                binding?.tvGameDes?.let { textView ->
                    textView.getLocationInWindow(locations)
                    val displayFrame = Rect(
                        locations[0],
                        locations[1],
                        locations[0] + textView.measuredWidth,
                        locations[1] + textView.measuredHeight
                    )
                    SimpleAttachPopup(
                        this@GameDetailActivity,
                        descriptionContent,
                        displayFrame.left + SizeUtils.dp2px(8f),
                        displayFrame.bottom - SizeUtils.dp2px(4f),
                        resources.getDimensionPixelSize(R.dimen.game_detail_intro_popup_width)
                    )
                        .showWithBundle()
                }
            }
        })

        // With false this only rebuilds the recommend list; the reserve request is sent only with
        // true.
        handleReserveClick(false)
    }

    /**
     * Badge on tab 0 of both tab rows. 150 shows "99+", 42 shows "42", and 0 or less hides it.
     */
    fun updateTabBadge(count: Int) {
        binding?.tabDetail?.getTabAt(0)?.customView?.findViewById<TextView>(R.id.contentDes)?.let { badge ->
            if (count > 99) {
                badge.text = "99+"
                badge.visibility = View.VISIBLE
            } else if (count > 0) {
                badge.text = count.toString()
                badge.visibility = View.VISIBLE
            } else {
                badge.visibility = View.GONE
            }
        }
        binding?.tabDetailTwo?.getTabAt(0)?.customView?.findViewById<TextView>(R.id.contentDes)?.let { badge ->
            if (count > 99) {
                badge.text = "99+"
                badge.visibility = View.VISIBLE
            } else if (count > 0) {
                badge.text = count.toString()
                badge.visibility = View.VISIBLE
            } else {
                badge.visibility = View.GONE
            }
        }
    }

    /**
     * Stores the archive reply and shows its kind: group 1, 2 or 3 picks the personal, trial or
     * society label and icon, and anything else, null included, falls back to personal.
     */
    fun updateLastArchive(item: ResponseItem<LastArchiveBean>?) {
        val data = item?.data
        lastArchive = data
        when (data?.userArchive?.group) {
            1 -> {
                binding?.archiveTypeTv?.text = "个人存档"
                binding?.archiveTypeImg?.setImageResource(R.drawable.gd_icon_archive_p)
            }
            2 -> {
                binding?.archiveTypeTv?.text = "试玩存档"
                binding?.archiveTypeImg?.setImageResource(R.drawable.gd_icon_archive_o)
            }
            3 -> {
                binding?.archiveTypeTv?.text = "社团存档"
                binding?.archiveTypeImg?.setImageResource(R.drawable.gd_icon_archive_s)
            }
            else -> {
                binding?.archiveTypeTv?.text = "个人存档"
                binding?.archiveTypeImg?.setImageResource(R.drawable.gd_icon_archive_p)
            }
        }
        // Shows the file name up to its first space (the whole name when there is none), or "暂无存档"
        // when no archive exists.
        binding?.archiveTimeTv?.text =
            lastArchive?.userArchive?.fileName?.substringBefore(" ") ?: "暂无存档"
        // The button refresh needs the detail's status fields, so it waits for the detail reply
        // when the archive reply wins the race.
        if (gameDetail != null) {
            refreshActionButtons()
        }
    }

    /**
     * Rebuilds the header preview strip in a fixed order: relay rooms, then videos, then banners.
     * onHeadPreviewItemClick relies on that order to map positions to banner indexes.
     */
    fun updateGamePreviewDetails() {
        binding?.recyclerViewDetail?.run {
            val total: MutableList<DetailPreview> = mutableListOf()
            roomRelayRows?.also {
                // Keeps indexes 0 to 4, so 8 relay rows contribute 5 previews.
                it.filterIndexed { index, _ -> index <= 4 }.forEach { item ->
                    total.add(DetailPreview(item))
                }
            }
            Log.d(getLogTag(), "total(relay) size = ${total.size}")

            gameDetail?.video?.forEach {
                total.add(DetailPreview(it))
            }

            Log.d(getLogTag(), "total(relay+video) size = ${total.size}")

            gameDetail?.banner?.forEach {
                total.add(DetailPreview(it))
            }

            Log.d(getLogTag(), "total(relay+video+banner) size = ${total.size}")

            // A new adapter is installed on every rebuild, replacing the placeholder from
            // initData.
            adapter = GameDetailPreviewAdapter(total).apply {
                setOnItemClickListener(this@GameDetailActivity::onHeadPreviewItemClick)
            }
            addOnScrollListener(PreviewScrollListener(this, this@GameDetailActivity))

            val playFirst = Runnable {
                startHeadVideo(this)
            }
            removeCallbacks(playFirst)
            // The first video starts 1.2 seconds later, after the new items are laid out;
            // startHeadVideo skips it if the page is no longer started.
            postDelayed(playFirst, 1200)
        }
    }
    /**
     * Rebuilds the mod fragment. It is posted with removeCallbacks first, so onResume and
     * RefreshGDRecommendGameEvent bursts cause one replace.
     */
    private val delayedRefreshTask = Runnable { refreshRecommendGames() }

    /**
     * Keeps two pages alive on either side of the current one. The mediator creates one tab per
     * adapter page and titles it through onConfigureTab; the !! calls need the binding.
     */
    fun setupViewPager() {
        binding?.viewPager?.offscreenPageLimit = 2
        binding?.viewPager?.adapter = this.pagerAdapter
        TabLayoutMediator(
            binding?.tabDetail!!, binding?.viewPager!!
        ) { tab: TabLayout.Tab, position: Int ->
            onConfigureTab(
                tab,
                position
            )
        }.attach()
        binding?.tabDetail?.post {
            setTabLongClickListeners()
        }
    }

    /**
     * The source value is used as the detail request's request code: 0 for normal reloads and
     * 131072 from switchGame. The archive request goes out only when logged in.
     */
    fun refreshGameInfo(source: Int) {
        HttpUtil.requestGameDetail(gameId, this, source)
        requestGameDetail()
        requestLoginInfo()
    }

    /**
     * The recommend list is rebuilt from this reply; a null reply leaves it unbuilt.
     */
    fun onLibraryLoaded(item: ResponseItem<List<GameLibraryBean.DataBean>>?) {
        this.gameLibraryList = item?.data
        setupRecommendList()
    }

    /**
     * Request code 8, so failures are ignored in error() and success arrives at updateLastArchive.
     */
    fun requestLoginInfo() {
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            HttpUtilV2.loadLastArchive(this, gameId, 8)
        }
    }

    /**
     * Sharing needs the "links" field; without it nothing happens, while missing title,
     * description or logo are passed on as null.
     */
    fun onShareInfoLoaded(item: ResponseItem<JsonObject>?) {
        val shareLink = item?.data?.get("links")?.asString
        val title = item?.data?.get("title")?.asString
        val description = item?.data?.get("description")?.asString
        val gameLogo = item?.data?.get("gameLogo")?.asString
        if (shareLink != null) {
            ShareUtil.shareWebLink(this, shareLink, title, description, gameLogo)
        }
    }

    /**
     * Returns true only when the float ball says this same game is queued (status 1); then the
     * queue popup is opened or shown again. Any other state returns false and shows nothing.
     */
    fun tryStartFastGame(): Boolean {
        val gameFloatBean = GameFloatBallManager.getInstance().gameFloatBean
        if (gameFloatBean != null) {
            if (gameFloatBean.onlineGame?.status == 1) {

                if (gameFloatBean.onlineGame?.gameId == gameId) {

                    //和已在线的游戏id相同，拉起原有弹框
                    if (fastInBottomPopup == null) {
                        // The first time, a popup is created from the queue data; sort must be
                        // present because of the !!.
                        openFastInPopup(
                            gameFloatBean.onlineGame?.gameId!!,
                            gameFloatBean.onlineGame?.sort!!.toLong(),
                            gameFloatBean.onlineGame?.isFast ?: 0,
                            gameFloatBean.onlineGame?.fastPreSort ?: 0
                        )
                    } else {
                        // A popup that exists but is hidden refreshes its queue position before
                        // showing again; a visible one is left alone.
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

    /**
     * The exclusive play-time row is requested only for logged-in users on gameType 1 (request
     * code 8, answered in applyUserPlayTime); in every other case it is hidden.
     */
    fun refreshPrivilegeInfo() {
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            if (1 == gameType) {
                HttpUtil.excludeGamePlaytime(this, gameId, 8)
            } else {
                binding?.rlUserGameTimeView?.visibility = View.GONE
            }
        } else {
            binding?.rlUserGameTimeView?.visibility = View.GONE
        }

    }

    /**
     * Chooses among the start area, the archive area, the after-start area, the reserve button and
     * the maintenance panel, and copies the matching label into the collapsed title button.
     * Updating tvStartGame first (see updateDetailsButtons) keeps the title in step.
     */
    fun refreshActionButtons() {
        val isClose = isGameClosed()

        // A closed game and a game whose start_status is not 1 both lose every start control.
        if (isClose || isNotStarted()) {
            binding?.rlStartGame?.visibility = View.GONE
            binding?.archiveCl?.visibility = View.GONE
            binding?.rlStartGameAfter?.visibility = View.GONE
            // Closed games can only be reserved. Logged-in users also get a status request whose
            // reply, in onReserveStatus, may switch the button to the reserved state.
            if (isGameClosed()) {
                binding?.rlReserveGame?.visibility = View.VISIBLE
                binding?.llMaintainGame?.visibility = View.GONE
                binding?.titleStartGame?.visibility = View.VISIBLE
                binding?.titleStartGame?.text = binding?.rlReserveGame?.text
                if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    HttpUtil.requestGameStatus(this, gameId)
                }
            } else {
                binding?.rlReserveGame?.visibility = View.GONE
                binding?.titleStartGame?.visibility = View.GONE
                binding?.llMaintainGame?.visibility = View.VISIBLE
                // start_status 0 is maintenance: the notice switch shows and is set from the
                // server's subscription status. -1 only changes the message.
                if (gameDetail?.start_status == 0) {
                    binding?.tvMaintainGame?.text = "游戏更新维护中"
                    binding?.llMaintainNotice?.visibility = View.VISIBLE
                    HttpUtil.requestMaintainStatus(this, gameId) {
                        it?.data?.let { status ->
                            binding?.switchMaintainNotice?.isChecked = status.status == 1
                        }
                    }
                } else if (gameDetail?.start_status == -1) {
                    binding?.tvMaintainGame?.text = "该游戏不支持游玩"
                }
            }
        } else {
            binding?.rlReserveGame?.visibility = View.GONE
            binding?.llMaintainGame?.visibility = View.GONE

            val startText = binding?.tvStartGame?.text
            // "退出游戏" on tvStartGame means this game is already running, so the after-start
            // controls replace the start and archive areas.
            if (TextUtils.equals(startText, "退出游戏")) {
                binding?.rlStartGame?.visibility = View.GONE
                binding?.archiveCl?.visibility = View.GONE
                binding?.rlStartGameAfter?.visibility = View.VISIBLE
            } else {
                // An archive with archiveStatus 1 swaps the plain start button for the archive
                // start area.
                if (lastArchive?.archiveStatus == 1) {
                    binding?.archiveCl?.visibility = View.VISIBLE
                    binding?.rlStartGame?.visibility = View.GONE
                } else {
                    binding?.archiveCl?.visibility = View.GONE
                    binding?.rlStartGame?.visibility = View.VISIBLE
                }
                binding?.rlStartGameAfter?.visibility = View.GONE
            }

            binding?.titleStartGame?.visibility = View.VISIBLE
            binding?.titleStartGame?.text = binding?.tvStartGame?.text
            binding?.titleStartGame?.setBackgroundResource(R.drawable.bg_outfit_confirm_button_24)
            binding?.titleStartGame?.setTextColor(resources.getColor(R.color.white))
        }
    }

    /**
     * True when the float ball has a running game that is another game, or this game in status 5
     * with a room id. False when nothing runs, or this game runs without a room.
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

    /**
     * Decides which pages the pager hosts from associated_type, with closed games forced to -1,
     * and sets the AppBar's scroll behaviour to match.
     */
    fun updateGameType() {
        val detail = gameDetail ?: return;
        var type = detail.associated_type
        Log.d(className,"updateGameType $gameType, $type")
        // A closed game uses the -1 layout
        if (isGameClosed()) type = -1
        gameType = type
        // Type 2 has no tabs: the pager is emptied, the header stops scrolling (flags 0), the
        // plain description shows, and the start button is forced to the start label before the
        // relay preview refresh.
        if (type == 2) {
            pagerAdapter.clearFragments()
            binding?.tabDetailContainer?.isVisible = false
            binding?.tabDetailContainerTwo?.isVisible = false
            val params = binding?.detailLl?.layoutParams as AppBarLayout.LayoutParams
            params.scrollFlags = 0
            binding?.detailLl?.layoutParams = params
            binding?.stGameDescription?.isVisible = true
            binding?.tvSortValue?.isVisible = false
            binding?.tvSortValueV2?.isVisible = false

            updateDetailsButtons("")
            refreshRelayRoom()
        } else if (type == 1) {
            // Order is room list, ranking, comments, community. buildTabTitles, the fab's page
            // switch and the comment badge on tab 2 all assume these indexes.
            initFragments()
            pagerAdapter.clearFragments()

            pagerAdapter.addFragments(
                introFragment!!, rankingFragment!!, commentFragment!!, communityFragment!!
            )

            binding?.tabDetailContainer?.isVisible = true
            val params = binding?.detailLl?.layoutParams as AppBarLayout.LayoutParams
            // The header scrolls away and stops at its collapsed minimum, which is what the offset
            // listeners measure against.
            params.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            binding?.detailLl?.layoutParams = params
            setupViewPager()

            binding?.stGameDescription?.isVisible = false
            // Posted so the restored tab is selected after the mediator and pager have laid out.
            binding?.coordinatorLayout?.post {
                selectInitialTab()
            }
        } else if (type == -1) {
            // Closed games get three reserve-mode pages (reviews, guides, discussions) plus the
            // community page.
            initReserveFragments()
            pagerAdapter.clearFragments()

            pagerAdapter.addFragments(
                commentFragment2!!, guideFragment!!, discussFragment!!, communityFragment!!
            )

            binding?.tabDetailContainer?.isVisible = true
            val params = binding?.detailLl?.layoutParams as? AppBarLayout.LayoutParams
            params?.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            binding?.detailLl?.layoutParams = params
            setupViewPager()

            binding?.stGameDescription?.isVisible = false
            binding?.appbarLayout?.post {
                selectInitialTab()
            }

            refreshRelayRoom()
        }
    }

    /**
     * True when the float ball holds a room with a room id and its room gameType is 3 or 4.
     */
    fun isRoomGameRunning(): Boolean {
        val gameFloatBean = GameFloatBallManager.getInstance().gameFloatBean
        return !TextUtils.isEmpty(gameFloatBean?.onlineRoom?.ddRid) && (gameFloatBean?.onlineRoom?.gameType == 3 || gameFloatBean?.onlineRoom?.gameType == 4)
    }

    /**
     * Enabled or disabled from RefreshStartGameButtonEvent, and re-enabled by the event posted in
     * onStop.
     */
    fun setButtonsEnabled(enabled: Boolean) {
        binding?.rlStartGame?.isEnabled = enabled
        binding?.rlStartGameV2?.isEnabled = enabled
    }

    /**
     * Derives the start label and rank text from the float ball. Status 1 is queued, 3 is waiting
     * or ready, and 4 or 5 is running. Any other game being online gives "切换游戏" with the price
     * text. Other statuses leave the labels unchanged.
     */
    fun onGameStatusChanged() {
        LogUtils.d("GameDetailActivity -> changeButtonText")
        val gameFloatBean = GameFloatBallManager.getInstance().gameFloatBean ?: return
        val hasLastGame = gameFloatBean.onlineGame?.isHasGameOnline == true
        if (hasLastGame) {
            val status = gameFloatBean.onlineGame?.status
            val allText: String
            val sortText: String
            val playingGameId = gameFloatBean.onlineGame?.gameId
            val isSameGame: Boolean = playingGameId == gameId
            if (status == 1) {
                if (isSameGame) {
                    // Queued for this game: the label depends on the user's fast-enter expiry, and
                    // the float ball's queue position becomes the rank text.
                    allText = this.getQueueStatusText()
                    sortText = gameFloatBean.onlineGame?.sort.toString()
                } else {
                    allText = "切换游戏"
                    sortText = gameDetail?.price_txt ?: ""
                }
                updateDetailsButtons(allText, sortText)
            } else if (status == 3) {
                if (isSameGame) {
                    // On Android, waiting for the connection shows "等待连接" with no rank text;
                    // elsewhere the start label and price show.
                    allText = if (GameFloatBallManager.getInstance().isGameOnAndroid()) "等待连接" else getString(
                        R.string.st_game_start
                    )
                    sortText = if (GameFloatBallManager.getInstance()
                            .isGameOnAndroid()
                    ) "" else gameDetail?.price_txt ?: ""
                } else {
                    allText = "切换游戏"
                    sortText = gameDetail?.price_txt ?: ""
                }
                updateDetailsButtons(allText, sortText)
            } else if (status == 4 || status == 5) {
                if (isSameGame) {
                    // A running session of this game offers exit on Android and return elsewhere.
                    updateDetailsButtons(
                        if (GameFloatBallManager.getInstance()
                                .isGameOnAndroid()
                        ) "退出游戏" else "返回游戏"
                    )
                } else {
                    updateDetailsButtons("切换游戏", gameDetail?.price_txt ?: "")
                }
            }
        } else {
            // With nothing online the label returns to start, and an event re-enables the start
            // buttons.
            updateDetailsButtons(getString(R.string.st_game_start), gameDetail?.price_txt ?: "")
            EventBus.getDefault()
                .post(RefreshStartGameButtonEvent(GameDetailActivity::class.java, true))
        }
    }

    /**
     * The tab index is stored before the group request so openPublishDiscuss can pass it on when
     * the community group reply arrives.
     */
    fun requestZoneList(tabIndex: Int) {
        val detail = gameDetail ?: return
        val zoneId = detail.zone_id
        activeTab = tabIndex
        HttpUtil.requestCommunityGroup(this, zoneId.toString())
    }

    /**
     * A reply without data opens nothing; the group is handed to the publish page as a
     * Serializable extra.
     */
    fun openPublishDiscuss(item: ResponseItem<CommunityGroup>?) {
        val commentDataBean = item?.data ?: return
        PublishDiscussActivity.start(
            this, gameDetail?.zone_id?.toLong() ?: 0L, gameId = gameId,
            discussGroupTab = activeTab,
            bundle = Bundle().apply { putSerializable("discuss_group", commentDataBean) }
        )
    }

    /**
     * Shows or hides the blurred background view that onGameDetailLoaded fills with the cover.
     */
    fun setFloatViewVisibility(vis: Int) {
        Log.i(className, "changeVis vis=$vis")
        binding?.background?.visibility = vis
    }

    /**
     * Replaces the relay rows wholesale; a reply without rows leaves the list empty.
     */
    fun updateRelayRooms(item: ResponseItem<RoomRelayListBean>?) {
        roomRelayRows.clear()
        item?.data?.rows?.let {
            roomRelayRows.addAll(it)
        }
    }

    /**
     * Choosing a version opens a new detail page for that id and finishes this one; currentTab is
     * reset first so the tab sync starts fresh.
     */
    fun showOtherVersions() {
        val detail = gameDetail ?: return
        val versions = detail.versions ?: return
        val otherPopup = GameOtherVersionsPopup(this, "查看其他版本", versions)
        otherPopup.setOnMyClickListener(object : ItemClickCallback<Category> {
            override fun onItemClick(view: View?, data: Category) {
                currentTab = -1
                GameDetailActivity.start(this@GameDetailActivity, data.id.toLong())
                finish()
            }
        })
        otherPopup.showPopup()
    }

    /**
     * Clears the old market data and hides its icon before asking again with request code 524288;
     * a failure under that code retries the whole reload after 3 seconds.
     */
    fun loadDiscussData() {
        marketGameInfo = null
        binding?.ivMarketTitle?.isVisible = false
        HttpUtil.requestMarketGameInfo(
            gameId, this, 524288
        )
    }

    /**
     * The mod block shows only when the total is above 0, and its "more" control only above 3: a
     * total of 4 shows both, and 0 or null hides the block. The click targets are rebound each
     * time so they use this data.
     */
    fun showModInfo(data: GameModBean?, appId: Int) {
        if (data != null && data.total > 0) {
            binding?.leWan?.isVisible = true
            binding?.leCount?.text = data.total.toString()
            binding?.leMore?.isVisible = data.total > 3
        } else {
            binding?.leWan?.isVisible = false
        }

        binding?.leTitle?.setOnClickListener {
            onModMoreClick(data, it)
        }

        binding?.leExplanation?.setOnClickListener {
            onModExplanationClick(it)
        }
    }

    /**
     * The first tap moves to the comment page (index 2); a tap while already there collapses the
     * AppBar and records the click.
     */
    fun onCommentTabClick() {
        val currentItem = binding?.viewPager?.currentItem
        if (currentItem != 2) {
            binding?.viewPager?.setCurrentItem(2)
        } else {
            binding?.appbarLayout?.setExpanded(false)
            MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), null, "游戏详情页", "评测", "")
        }
    }
    /**
     * Needs a token. When a room session is running (status 5 with a room id), it goes to that
     * room on Android and shows the switch-room dialog elsewhere. Otherwise it starts the game
     * with request code 262, after storing a cache flag the room flow reads.
     */
    fun createRoom() {
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            goToLogin(false)
            return
        }

        LogUtils.d(TAG, "createRoom")
        val gameFloatBean = GameFloatBallManager.getInstance().gameFloatBean
        if (gameFloatBean != null && gameFloatBean.onlineGame?.isHasGameOnline == true) {
            if (gameFloatBean.onlineGame?.status == 5) {
                val ddRid = gameFloatBean.onlineRoom?.ddRid
                if (!TextUtils.isEmpty(ddRid)) {
                    if (GameFloatBallManager.getInstance().isGameOnAndroid()) {
                        goToQueueStatus("2", gameFloatBean.onlineRoom?.ddRid)
                    } else {
                        GameManager.instance.showSwitchRoomDialog(gameFloatBean)
                    }
                    return
                }
            }
        }
        CacheMemoryStaticUtils.put("create_room_show_start_game", false)
        GameManager.instance.requestStartGame(gameId, 262)
    }

    /**
     * True sends the reserve request; false only rebuilds the recommend list.
     */
    fun handleReserveClick(shouldReserve: Boolean) {
        if (shouldReserve) {
            HttpUtil.requestReserve(this, gameId)
        } else {
            setupRecommendList()
        }
    }

    /**
     * Builds the ad banner from section images, dropping market items (target_type "6") while no
     * market info is loaded. An empty result hides the banner.
     */
    fun updateMarketAd(rsp: ResponseItem<SectionImageBean>?) {
        LogUtils.d("$className updateMarketADData：${rsp?.data?.images?.size}")
        if (rsp?.data?.images == null) return

        val sections = ArrayList<SectionImageBean.SectionBean>()
        for (i in rsp.data!!.images!!) {
            //市集数据为空，不展示
            if (i.target_type == "6" && marketGameInfo == null) {
                continue
            }
            sections.add(i)
        }
        LogUtils.d("$className updateMarketADData2：${sections.size}")
        if (sections.isNotEmpty()) {
            binding?.rivMarketAd?.visibility = View.VISIBLE
            binding?.rivMarketAd?.setIntercept(false)
            val bannerView: Banner<SectionImageBean.SectionBean, RoomAdsBannerAdapter>? = binding?.root?.findViewById(R.id.riv_market_ad)
            //设置adapter
            bannerView?.addBannerLifecycleObserver(this);
            bannerView?.setAdapter(RoomAdsBannerAdapter(sections))
            //设置指示器
            bannerView?.setIndicator(RectangleIndicator(this))
            //设置监听
            bannerView?.setOnBannerListener { data, position ->
                onBannerClick(data, position)
            }
            //动态设置bannerView的高度
            var layoutParams = binding?.rivMarketAd?.layoutParams
            if (layoutParams != null) {
                // Height keeps a 336:64 ratio of the usable width. If the width helper gives 1080
                // and the margins are 32 each, (1080 - 32 - 32) * 64 / 336 = 65024 / 336 = 193
                // pixels with integer division.
                layoutParams.height = (MathUtils.getScaledWidth(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) -
                        (binding?.rivMarketAd?.let { it.layoutParams as? ViewGroup.MarginLayoutParams }
                            ?.let { MarginLayoutParamsCompat.getMarginStart(it) }
                            ?: 0)
                        - (binding?.rivMarketAd?.let { it.layoutParams as? ViewGroup.MarginLayoutParams }
                    ?.let { MarginLayoutParamsCompat.getMarginEnd(it) }
                    ?: 0)) * 64 / 336
            }
            binding?.rivMarketAd?.layoutParams = layoutParams

        } else {
            binding?.rivMarketAd?.visibility = View.GONE
        }
    }

    /**
     * 游戏预约
     */
    fun reserveGame() {
        // Acts only while the button reads "预约"; after a reservation it reads "已预约", so later taps
        // send nothing. A missing token opens the login page instead.
        if (TextUtils.equals(binding?.rlReserveGame?.text, "预约")) {
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                goToLogin(false)
                return
            }
            HttpUtil.requestReserveGame(this, gameId)
        }
    }

    /**
     * Writes the start label and rank line for open, started games only; for closed or not-started
     * games it returns at once. For gameType 2 the label is always the start string and the rank
     * line is hidden.
     */
    fun updateDetailsButtons(
        detailsBtnText: String?,
        prevSize: String? = null
    ) {
        LogUtils.d("$TAG -> detailsBtnText $detailsBtnText, $prevSize")
        if (isGameClosed() || isNotStarted()) {
            return
        }
        binding?.tvStartGame?.text = if (2 == gameType) getString(R.string.st_game_start) else detailsBtnText
        binding?.tvStartGameV2?.text = if (2 == gameType) getString(R.string.st_game_start) else detailsBtnText
        if (prevSize.isNullOrEmpty() || 2 == gameType) {
            binding?.tvRankTip?.visibility = View.GONE
            binding?.tvRankTipTop?.visibility = View.GONE
        } else {
            binding?.tvRankTip?.visibility = View.VISIBLE
            binding?.tvRankTipTop?.visibility = View.VISIBLE
            // Any label other than start or switch means a queue, so the value is a position:
            // ("排队中", "12") shows "排 12 位". For start and switch the pass text is shown instead.
            if (!TextUtils.equals(detailsBtnText, getString(R.string.st_game_start)) &&
                !TextUtils.equals(detailsBtnText, "切换游戏")
            ) {
                binding?.tvRankTip?.text = "排 $prevSize 位"
                binding?.tvRankTipTop?.text = "排 $prevSize 位"
            } else {
                showPassText(prevSize)
            }
        }
        // The bottom bar mirrors the label, except that a running game offers "返回游戏" with the exit
        // button; the archive layout replaces the plain start layout when archiveStatus is 1.
        if (TextUtils.equals(binding?.tvStartGame?.text, "退出游戏")) {
            binding?.tvBottomAction?.text = "返回游戏"
            binding?.gameDetailExitGame?.visibility = View.VISIBLE
            binding?.layoutStartNew?.visibility = View.GONE
            binding?.layoutArchive?.visibility = View.GONE
        } else {
            binding?.tvBottomAction?.text = binding?.tvStartGame?.text
            binding?.gameDetailExitGame?.visibility = View.GONE
            if (lastArchive != null && lastArchive?.archiveStatus == 1) {
                binding?.layoutStartNew?.visibility = View.GONE
                binding?.layoutArchive?.visibility = View.VISIBLE
            } else {
                binding?.layoutStartNew?.visibility = View.VISIBLE
                binding?.layoutArchive?.visibility = View.GONE
            }
        }
    }

    /**
     * Each reserve page reloads; fragments that are not reserve fragments or are null are skipped
     * by the safe cast.
     */
    fun refreshReserveFragments() {
        (commentFragment2 as? GameDetailReserveFragment)?.refreshData()
        (discussFragment as? GameDetailReserveFragment)?.refreshData()
        (guideFragment as? GameDetailReserveFragment)?.refreshData()
    }

    /**
     * Market data shows the market icon and schedules a full reload in 3 seconds. The buttons
     * refresh whether or not data came back.
     */
    fun handleMarketGameInfo(rsp: ResponseItem<MarketGameInfoBean>?) {
        if (rsp != null && rsp.data != null) {
            marketGameInfo = rsp.data
            binding?.ivMarketTitle?.visibility = View.VISIBLE
            handler.postDelayed({ refreshGameInfo(0) }, 3000L)
        }
        refreshActionButtons()
    }

    /**
     * 游戏预约界面指控件展示
     */
    fun showReservedState() {
        binding?.rlReserveGame?.text = "已预约"
        binding?.rlReserveGame?.setBackgroundResource(R.drawable.shape_reserve_detail_finish_btn)
        binding?.rlReserveGame?.setTextColor(resources.getColor(R.color.game_detail_gray_color))
        binding?.tvBottomAction?.setBackgroundResource(R.drawable.shape_reserve_detail_finish_btn)
        binding?.tvBottomAction?.setTextColor(resources.getColor(R.color.game_detail_gray_color))
        binding?.tvBottomAction?.text = binding?.rlReserveGame?.text
        // 更新预约tab的页面
        refreshReserveFragments()
    }

    /**
     * Sets up the tabs and the preview strip before any data arrives: fixed size, no nested
     * scrolling, a snap helper, and a one-item placeholder adapter.
     */
    override fun initData() {
        super.initData()
        initTabs()
        binding?.recyclerViewDetail?.run {
            //适配器更换时不改变控件大小
            setHasFixedSize(true)
            //关闭嵌套滑动
            isNestedScrollingEnabled = false
            // Returning false stops a focused child from scrolling the strip to itself.
            layoutManager = object : LinearLayoutManager(context) {
                override fun requestChildRectangleOnScreen(
                    parent: RecyclerView,
                    child: View,
                    rect: Rect,
                    immediate: Boolean,
                    focusedChildVisible: Boolean
                ): Boolean {
                    return false
                }
            }

            snapHelper.attachToRecyclerView(this)
            //通过反射修改最小fling速度
            try {
                // Reflection on the list's superclass field for the minimum fling velocity; any
                // failure is swallowed, and the platform default stays.
                val minField = this.javaClass.superclass.getDeclaredField("mMinFlingVelocity")
                minField.isAccessible = true
                minField[this] = resources.getDimensionPixelSize(R.dimen.config_viewMinFlingVelocity)
            } catch (e: Exception) {
            }

            adapter = GameDetailPreviewAdapter(listOf(DetailPreview("default")))
        }
        setFloatViewVisibility(View.VISIBLE)
        // Builds the mod fragment at start-up so the block is filled before the detail arrives.
        refreshRecommendGames()
    }

    /**
     * false (the default used by onGameDetailLoaded) hides the title bar with light status icons;
     * true shows it with icons chosen for the current dark mode, which error() uses for code
     * 262144.
     */
    fun updateStatusBar(show: Boolean = false) {
        if (show) {
            binding?.viewTitleBar?.visibility = View.VISIBLE
            ImmersionBar.with(this)
                .statusBarDarkFont(!AppUtil.isDarkMode())
                .init()
        } else {
            binding?.viewTitleBar?.visibility = View.GONE
            ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init()
        }
    }
    var tabIndex: Int = 0
    var mySociety: MySocietyBean? = null
    /**
     * Finds the mod fragment already in leContent; the cast fails if none has been committed there
     * yet.
     */
    val gdModFragment: GameModFragment by lazy {
        supportFragmentManager.findFragmentById(binding!!.leContent.id) as GameModFragment
    }

    /**
     * For publishType 9 with an archive loaded, opens the archive popup on the tab matching the
     * archive's group (1 to 0, 2 to 2, 3 to 1, anything else to 0). Any other publishType requests
     * the share links.
     */
    fun onSocietyLoaded(item: ResponseItem<MySocietyBean>?, publishType: Int) {
        mySociety = item?.data
        if (publishType == 9) {
            if (lastArchive != null) {
                val archiveEntity = lastArchive?.userArchive
                val archiveGroup = when (archiveEntity?.group) {
                    1 -> 0
                    2 -> 2
                    3 -> 1
                    else -> 0
                }
                GdArchivePopup(
                    context = this@GameDetailActivity,
                    gameId = gameId,
                    societyNo = mySociety?.societyInfoResult?.society?.societyNo,
                    currentItem = archiveGroup
                ).showPopup()
            }
        } else {
            requestGameSubscribe()
        }
    }

    /////////////////////////////////////////////////////////////////

    fun refreshRecommendGames() {
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            showModInfo(null, 0)
            return
        }
        val container = binding?.leContent
        container?.let { view ->
            //1.开始一个Fragment事务
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            val fragment = GameModFragment
                .newInstance(Bundle().apply {
                    putLong("gameId", gameId)
                    putInt("loc", 1)
                })
            fragment.mCallback = mCallback
            //2.更改Fragment
            transaction.replace(view.id, fragment)
            //3.提交
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Checked in priority order: daily pass, then night pass (currentTabPosition), then limit-free
     * time, then for logged-in users a balance that differs from BigDecimal.ZERO under equals,
     * which shows sortValue. If none match, the line hides.
     */
    fun showPassText(sortValue: String?) {
        binding?.tvSortValue?.visibility = View.VISIBLE
        binding?.tvSortValueV2?.visibility = View.VISIBLE
        // 如果有畅玩,展示畅玩
        val memberType = gameDetail?.member_type ?: ""
        if (dayPassCount > 0) {
            // member_type is uppercased, so "vip" shows as "VIP享包日畅玩".
            binding?.tvSortValue?.text = "${memberType.uppercase()}享包日畅玩"
            binding?.tvSortValueV2?.text = "${memberType.uppercase()}享包日畅玩"
            return
        }
        if (currentTabPosition > 0) {
            binding?.tvSortValue?.text = "${memberType.uppercase()}享包夜畅玩"
            binding?.tvSortValueV2?.text = "${memberType.uppercase()}享包夜畅玩"
            return
        }
        if (anyPassCount > 0) {
            binding?.tvSortValue?.text = "享随友随意玩"
            binding?.tvSortValueV2?.text = "享随友随意玩"
            return
        }
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            if (BigDecimal(AppUtil.getCurrentUser()?.yoodo ?: "0") != BigDecimal.ZERO) {
                binding?.tvSortValue?.text = sortValue
                binding?.tvSortValueV2?.text = sortValue
                return
            }
        }
        binding?.tvSortValue?.visibility = View.GONE
        binding?.tvSortValueV2?.visibility = View.GONE
    }

    /**
     * Returns null for a missing or empty banner list, which makes an image-type preview click do
     * nothing.
     */
    fun getBannerUrls(): ArrayList<String>? {
        val urls = gameDetail?.banner?.takeIf { it.isNotEmpty() } ?: return null
        val arrayList = arrayListOf<String>()
        for (bannerImgEntity in urls) {
            arrayList.add(bannerImgEntity.src)
        }
        return arrayList
    }

    /**
     * Recommendations scroll sideways; a tap goes to onRelatedItemClick with the list the adapter
     * was built from.
     */
    fun setupRecommendList() {
        val gameLibraryList = gameLibraryList ?: return
        binding?.run {
            recyclerViewRecommend?.run {
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(this@GameDetailActivity, LinearLayoutManager.HORIZONTAL, false)
                val libraryAdapter =
                    GameLibraryAdapter(R.layout.game_detail_recommend_item_view, gameLibraryList)
                libraryAdapter.setOnItemClickListener { adapter, view, position ->
                    onRelatedItemClick(gameLibraryList, adapter, view, position)
                }
                adapter = libraryAdapter
            }
        }
    }

    /**
     * A closed game shows the fab only on page 3, the community page in its tab set.
     */
    fun showFloatingButton() {
        if (isGameClosed() && binding?.viewPager?.currentItem != 3) {
            binding?.fabBtn?.visibility = View.GONE
        } else {
            binding?.fabBtn?.visibility = View.VISIBLE
        }
    }

    fun showReserveSuccess() {
        val reserveSuccessText = CommonPopupCenter(
            this@GameDetailActivity, "预约成功",
            "恭喜你预约成功\n游戏上架后会即时通知你", "", getString(R.string.i_know)
        )
        // The success dialog can't be dismissed by tapping outside or by back, only by its button.
        XPopup.Builder(this@GameDetailActivity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(reserveSuccessText).show()
        // 预约游戏UI
        showReservedState()
    }

    /** 展示游戏点评 */
    fun showHotComment(commentBean: GameCommentListBean.CommentBean?) {
        if (commentBean == null) return
        if (!commentBean.valid) {
            binding?.gameDetailCommentView?.visibility = View.GONE
            return
        }
        binding?.gameDetailCommentView?.visibility = View.VISIBLE
        binding?.recyclerViewComment?.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@GameDetailActivity, LinearLayoutManager.HORIZONTAL, false)
            if (adapter == null) {
                val commentAdapter = GameDetailCommentCenterAdapter(R.layout.item_game_detail_comment_center_list, arrayOf(commentBean).toMutableList())
                commentAdapter.setOnMyClickListener(object : CommentActionListener {
                    override fun onLikeClick(dataBean: GameCommentListBean.CommentBean) {
                        (commentFragment as GameDetailCommentFragment).sendCommentAction(dataBean, 3)
                    }

                    override fun onContentClick(dataBean: GameCommentListBean.CommentBean) {
                        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                            showLoginPopup()
                        } else {
                            (commentFragment as GameDetailCommentFragment).openCommentDetail(dataBean)
                        }
                    }

                    override fun onEditClick(dataBean: GameCommentListBean.CommentBean) {
                        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                            showLoginPopup()
                        } else {
                            CommentTestActivity.Navigator.start(this@GameDetailActivity, gameId)
                        }
                    }

                    override fun onFavoriteClick(dataBean: GameCommentListBean.CommentBean) {
                        (commentFragment as GameDetailCommentFragment).onCollectClick(dataBean)
                    }

                    override fun onCommentDetailClick(dataBean: GameCommentListBean.CommentBean) {
                        CommentDetailActivity.start(this@GameDetailActivity, dataBean.id, 0)
                    }

                    override fun onAvatarClick(dataBean: GameCommentListBean.CommentBean) {
                        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                            showLoginPopup()
                        } else {
                            PersonalPageActivity.Launcher.start(this@GameDetailActivity, "${dataBean.user?.id}")
                        }
                    }

                    override fun onDeleteClick(dataBean: GameCommentListBean.CommentBean) {
                        (commentFragment as GameDetailCommentFragment).showDeleteConfirm(dataBean)
                    }
                })
                adapter = commentAdapter
            } else {
                (adapter as GameDetailCommentCenterAdapter).setData(0, commentBean)
            }
        }
    }

    /**
     * A reservation status of 1 switches the buttons to the reserved state; other values leave
     * them as they are.
     */
    fun onReserveStatus(item: ResponseItem<ReserveStatusBean>?) {
        val reserveStatus = item?.data ?: return
        if (reserveStatus.reserveStatus == 1) {
            // 预约游戏UI
            showReservedState()
        }
    }

    /** 做市管游戏入口弹框 */
    fun showMarketFloat() {
        if (DateUtils.isToday(SharedPreferenceUtil.getMarketGameInfo(gameId))) return
        if (binding?.ivMarketTitle?.visibility == View.GONE) return
        if (marketFloatPopup?.isShow == true) marketFloatPopup?.dismiss()
        val marketGameInfo = marketGameInfo ?: return
        marketFloatPopup = GDMarketFloatPopup(this@GameDetailActivity, gameId, marketGameInfo)
        marketFloatPopup!!.setOnMyClickListener(object : ClickListener {
            override fun onClick(view: View?) {
                when (view?.id) {
                    R.id.tv_buy -> {
                        when {
                            TextUtils.isEmpty(SharedPreferenceUtil.getToken()) -> {
                                showLoginPopup()
                            }

                            else -> {
                                requestThirdMarketSwitchConfig(marketGameInfo.url)
                            }
                        }
                    }

                    else -> {}
                }
            }
        })
        XPopup.Builder(this)
            .hasShadowBg(true)
            .isViewMode(true)
            .isDarkTheme(true)
            .atView(binding?.ivMarketTitle)
            .offsetX(-SizeUtils.dp2px(8f))
            .offsetY(-SizeUtils.dp2px(20f))
            .hasBlurBg(false)
            .dismissOnTouchOutside(true)
            .asCustom(marketFloatPopup?.setBubbleBgColor(Color.TRANSPARENT)).show()
        handler.postDelayed({
            dismissPopup()
        }, 3000)
    }
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityGameDetailV3Binding {
        // Inflates and attaches to the container in one step (attachToParent true).
        return ActivityGameDetailV3Binding.inflate(inflater, container, true)
    }

    /**
     * The "game_id" extra is used unless it is 0 or less or args carries jump_type 1. In those
     * cases the deep link's game_id is parsed: "123" gives 123 and a non-number gives 0. Only an
     * exact "true" or "false" for game_start is accepted.
     */
    override fun onExtraDataReceived(extras: Bundle?) {
        super.onExtraDataReceived(extras)
        gameId = intent.getLongExtra("game_id", 0L)
        val args = intent.getBundleExtra("args")
        val isSkipParse = gameId > 0 && args?.getInt("jump_type") != 1
        if (!isSkipParse) {
            val uri: Uri? = intent?.data
            val gameIdFromSchema = uri?.getQueryParameter("game_id")
            gameId = gameIdFromSchema?.toLongOrNull() ?: 0L
            isFastInShown = uri?.getQueryParameter("game_start")?.toBooleanStrictOrNull() ?: false
        }
        Log.i(getLogTag(), "mGameId = $gameId, mNeedStartGameByGameId=$isFastInShown")
    }

    /**
     * Tab titles match pagerAdapter's page order for the regular tab set; type 2 has a single
     * blank entry because the tab rows are hidden.
     */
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

    /**
     * Failures handled by request code: 1 hides the ad banner, 262144 shows the title bar, 524288
     * retries the reload after 3 seconds, 8 is ignored, and 9 still opens the archive popup.
     * Others go to the base class.
     */
    override fun error(e: Throwable?, requestCode: Int) {
        when (requestCode) {
            1 -> {
                //隐藏广告条
                binding?.rivMarketAd?.visibility = View.GONE
            }

            262144 -> updateStatusBar(true)
            524288 -> handler.postDelayed({ refreshGameInfo(0) }, 3000L)

            8 -> return

            9 -> {
                if (lastArchive == null) return
                // 展示存档弹窗
                val userArchive = lastArchive!!.userArchive
                // Same group-to-tab mapping as onSocietyLoaded; the society number here comes from
                // the society property.
                val archiveGroup = userArchive?.run {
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

    /**
     * Users whose fast-enter time has not expired see the fast-queue label; everyone else,
     * including no user, sees the plain queue label.
     */
    fun getQueueStatusText(): String {
        val currentUserInfo =
            AppUtil.getCurrentUser()
        return if (currentUserInfo != null && currentUserInfo.fast_enter_expires_in > 0)
            "排队速进中"
        else
            "排队中"
    }

    /**
     * Shows exclusive minutes as formatted text when above 0, stores the three pass values, then
     * redraws the pass line with the price text as fallback.
     */
    fun applyUserPlayTime(it: ResponseItem<UserGamePlayTimeBean>?) {
        val limit_free_time = it?.data?.play_time_excl ?: 0
        if (limit_free_time > 0) {
            binding?.rlUserGameTimeView?.visibility = View.VISIBLE
            binding?.rlUserGameTimeText?.text =
                "可用专属时长：" + AppUtil.formatMinutesCn(limit_free_time)
        } else {
            binding?.rlUserGameTimeView?.visibility = View.GONE
        }
        currentTabPosition = it?.data?.play_time_night ?: 0
        dayPassCount = it?.data?.play_time_daily ?: 0
        anyPassCount = it?.data?.limit_free_time ?: 0
        showPassText(gameDetail?.price_txt?:"")
    }

    /**
     * A tag that is not true means the page action, so its icon shows: room, review or post. True
     * shows refresh. On page 1 the create-society icon needs the tag to be exactly false and the
     * society filter on.
     */
    fun updateFloatingButtonIcon(index: Int) {
        val fab = binding?.fabBtn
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

    /**
     * Both flags true gives "支持中文｜支持手柄"; a missing detail reads as both unsupported.
     */
    fun getSupportText(): String {
        val detail = gameDetail
        val chineseSupport = if (detail?.support_chinese == true) "支持中文" else "不支持中文"
        val keySupport = if (detail?.support_handle == true) "｜支持手柄" else "｜不支持手柄"
        return chineseSupport + keySupport
    }

    /**
     * The self-review lookup runs only when the comment fragment is attached; without a token the
     * login page opens.
     */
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
        startGame()
    }

    /**
     * A running game ("退出游戏") gets the exit dialog. Otherwise, for gameType 1, the latest archive
     * id is cached under archive_id_<gameId> for the start flow, and the game is started; type 2
     * starts also send a mini-game event marking random or detail launches.
     */
    fun startGame() {
        if (binding?.tvStartGame?.text.toString() == "退出游戏") {
            GameManager.getInstance().showExitGameDialog("game_detail_exit_game")
        } else {
            lastArchive?.userArchive?.archiveId?.let {
                if (gameType == 1) {
                    CacheMemoryStaticUtils.put("archive_id_$gameId", it)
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
                MiniGameTracker.trackEvent(eventProp)
            }
        }
    }

    /**
     * Room, ranking and comment fragments are created once and reused, but the community fragment
     * is rebuilt each call with the current zone_id, or 0 when none is known.
     */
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
        // The explicit argument wins; null falls back to the "gameStart" flag in the "others"
        // bundle. A start shows loading and clicks the start button 500 ms later.
        if (startNow) {
            showLoading()
            mainHandler.postDelayed({ clickHiddenView() }, 500)
        }
    }

    /**
     * Acts only on deep links with dyaction=game. Without a token the start page opens. Associated
     * types in the listed set are routed with the game id, and the pending start is cached under
     * "game_start"; other types click start once and clear the flag.
     */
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
                        binding?.rlStartGame?.callOnClick()
                        isFastInShown = false
                    }
                } else {
                    if (isFastInShown) {
                        CacheMemoryStaticUtils.put("game_start", gameId)
                    }
                    routeTarget(1, Bundle().also {
                        it.putInt("associated_type", game_type)
                        it.putLong("gameId", gameId)
                    })
                }
            } else {
                CacheMemoryStaticUtils.put(
                    "need_jump_main", false
                )
                navigateToStartPage(false);
            }

        }
    }

    /**
     * Needs a token and non-empty room id and mode. The join then runs on the UI thread through
     * openH5Page, which passes the literal mode "2".
     */
    @SuppressLint("WrongConstant")
    fun enterRoom(roomId: String, roomMode: String) {
        LogUtils.d("GameDetailActivity -> openRoom(): $roomId")
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            goLogin()
            return
        }
        pendingId = roomId
        this.roomMode = roomMode
        if (TextUtils.isEmpty(this.roomMode) || TextUtils.isEmpty(pendingId)) {
            LogUtils.d("GameDetailActivity -> room mode is null or room id is null")
            return
        }
        runOnUiThread {
            openH5Page()
        }
    }

    /**
     * Only a different id of 0 or more reloads everything and resets the float ball; either way
     * the fast-start decision from gameStart is applied.
     */
    fun switchGame(newGameId: Long, newGameType: Int?, gameStart: Boolean?) {
        if (newGameId >= 0 && this.gameId != newGameId) {
            gameId = newGameId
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

    /** A closed game can only be reserved. */
    val isReserveGame: Boolean
        get() = isGameClosed()

    /** Start status 0: the game is being updated. */
    val isMaintaining: Boolean
        get() = gameDetail?.start_status == 0

    /** The fast-in queue popup of this game, once opened. */
    @get:JvmName("fastInPopupOfGame") @set:JvmName("fastInPopupOfGame")
    var fastInBottomPopup: FastInBottomPopup? = null

    /**
     * The popup is stored before being shown so tryStartFastGame and canShowGameBall can find it
     * later.
     */
    fun openFastInPopup(gameId: Long, sort: Long, fast: Int, fastPreSort: Int) {
        val popup = FastInBottomPopup(this)
        popup.gameId = gameId
        popup.sort = sort
        popup.fast = fast
        popup.fastPreSort = fastPreSort
        fastInBottomPopup = popup
        XPopup.Builder(this).asCustom(popup).show()
    }

    /** The market's switches, asked for on behalf of the market page at [url]. */
    fun requestThirdMarketSwitchConfig(url: String?) = HttpUtil.getThirdMarketConfig(this, 0, url)

    /**
     * The adapter the pager uses; setupViewPager attaches it and onDestroy clears its fragments.
     */
    private val pagerAdapter by lazy { MyViewPager2Adapter(this) }

    /**
     * Reads the fast-in and tab extras. The second tab row is filled only while it has no tabs, so
     * repeated calls from onNewIntent add nothing.
     */
    fun initTabs() {
        showFastIn = intent.getBooleanExtra("show_fast_in", false)
        pageCount = intent.getIntExtra("tab_index", 0)
        binding?.tabDetailTwo?.let { tabs ->
            if (tabs.tabCount == 0) {
                buildTabTitles().forEach { title ->
                    tabs.addTab(tabs.newTab().also {
                        it.customView?.findViewById<TextView>(R.id.content)?.text = title
                    })
                }
            }
        }
        binding?.viewPager?.currentItem = pageCount
    }

    /**
     * In maintenance a linked post (id other than 0) opens; otherwise a toast explains.
     * start_status -1 gets the unsupported toast, and other statuses do nothing.
     */
    fun onStartGameClicked() {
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
        // -1 is Activity.RESULT_OK; only request 1 with data is handled, and it opens the returned
        // society when a societyNo is present.
        if (resultCode == -1) {
            Log.i(className, "onActivityResult $data")
            when (requestCode) {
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
        // Null removes every pending callback and message on this handler, so delayed reloads and
        // the bubble timeout can't fire after destroy.
        handler.removeCallbacksAndMessages(null)
        com.blankj.utilcode.util.CacheMemoryStaticUtils.remove("CATCH_APPLY_RELAY")
        UMShareAPI.get(this).release()
        // Each attached preview player is released, then the adapter is dropped so the strip holds
        // no views.
        binding?.recyclerViewDetail?.run {
            this.children.forEach { v ->
                v.findViewById<VideoPlayer>(R.id.video_player)?.releasePlayer()
            }
            adapter = null
        }
        pagerAdapter.clearFragments()
        introFragment = null
        commentFragment = null
        rankingFragment = null
        communityFragment = null
        commentFragment2 = null
        discussFragment = null
        guideFragment = null
        // Tells other screens this page is gone, as a LaunchGameEvent addressed to
        // RoomDetailActivityV2's class.
        EventBus.getDefault().post(LaunchGameEvent(RoomDetailActivityV2::class.java))
    }

    /**
     * Most events are handled only when their activityClass is this activity; LoginSuccessEvent
     * and GameStatusEvent are handled from any sender.
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        when (messageEvent) {
            is ScoreSuccessEvent if (this@GameDetailActivity::class.java == messageEvent.activityClass) -> {
                refreshCommentFragment()
            }

            is LoginSuccessEvent -> {
                // A login refreshes every user-dependent part: detail, comments, community,
                // buttons, play time, market, account layouts, mods and any pending deep link.
                refreshGameInfo(0)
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
                LogUtils.d("GameDetailActivity -> SwitchGameEvent")
                switchGame(messageEvent.gameId, messageEvent.gameType, messageEvent.gameStart)
            }

            is RefreshMyRoomEvent if (this@GameDetailActivity::class.java == messageEvent.activityClass) -> {
                LogUtils.d("GameDetailActivity -> RefreshMyRoomEvent")
                refreshGameInfo(0)
            }

            is GameSelectSubEvent if (this@GameDetailActivity::class.java == messageEvent.activityClass) -> {
                LogUtils.d("GameDetailActivity -> GameSelectSubEvent")
                WebViewActivity.startWebView(
                    this,
                    HttpUtil.toMobileH5Url("/selectSubscribe?gameId=$gameId"),
                    getString(R.string.seletct_subscription),
                )
            }

            is CommentTestDeleteEvent if (this@GameDetailActivity::class.java == messageEvent.activityClass) -> {
                (commentFragment as? GameDetailCommentFragment)?.reloadOnEvent(messageEvent.commentID)
            }

            // Matched but intentionally not handled here
            is DiscussDeleteEvent if (this@GameDetailActivity::class.java == messageEvent.activityClass) -> {
            }

            is RefreshCommentFragmentEvent if (this@GameDetailActivity::class.java == messageEvent.activityClass) -> {
                (commentFragment as? GameDetailCommentFragment)?.onCommentStarEvent(
                    messageEvent.commentBean!!,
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
                // Relay refreshes meant for another game, or without a game id, are ignored.
                if (targetGameId == null || targetGameId != gameId) {
                    return
                }
                refreshRelayRoom()
            }

            is RefreshGDRecommendGameEvent if (this@GameDetailActivity::class.java == messageEvent.activityClass) -> {
                LogUtils.d("GameDetailActivity -> RefreshGDRecommendGameEvent")
                // Debounced: a newer event cancels the pending rebuild before scheduling another
                // 100 ms out.
                handler?.removeCallbacks(delayedRefreshTask)
                handler?.postDelayed(delayedRefreshTask, 100)
            }

            is GameStatusEvent -> {
                onGameStatusChanged()
            }

            else -> {}
        }
    }

    /**
     * Updates the star state of the featured review after a rating change.
     */
    fun showFirstCommentData(data: GameCommentListBean.CommentBean) {
        LogUtils.d("showFirstCommentData 3")
        (binding?.recyclerViewComment?.adapter as? GameDetailCommentCenterAdapter)?.updateStarState(
            data
        )
    }

    override fun onNewIntent(newIntent: Intent?) {
        LogUtils.d("GameDetailActivity --> onNewIntent()")
        super.onNewIntent(newIntent)
        setIntent(newIntent)
        // Captured before the new intent's game id is read, so the reload below runs only when the
        // game actually changed.
        val prevGameId = gameId
        onExtraDataReceived(newIntent?.extras)
        initTabs()
        if (gameId != prevGameId) {
            refreshGameInfo(0)
            refreshCommentFragment()
        }
        // Reset after the reload so the tab listeners don't sync until a tab is left again.
        currentTab = -1
    }

    override fun onResume() {
        super.onResume()
        // Account binding can change while away, so it is re-read before the reload posts; the mod
        // rebuild follows 10 ms later.
        refreshBindingStatus()
        handler.removeCallbacks(backRunnable)
        handler.post(backRunnable)
        handler.removeCallbacks(delayedRefreshTask)
        handler.postDelayed(delayedRefreshTask, 10)
    }

    override fun onStop() {
        super.onStop()
        // Re-enables the start buttons whenever the page stops.
        EventBus.getDefault().post(RefreshStartGameButtonEvent(this@GameDetailActivity::class.java, true))
    }

    fun updateDetailTabVisibility() {
        // The AppBar can't collapse below the coordinator's height, and the second tab row shows
        // only when the AppBar is taller than the coordinator.
        binding?.appbarLayout?.minimumHeight = binding?.coordinatorLayout?.height ?: 0
        val appbarHeight = binding?.appbarLayout?.height ?: 0
        val coordinatorHeight = binding?.coordinatorLayout?.height ?: 0
        binding?.tabDetailContainerTwo?.visibility =
            if (appbarHeight <= coordinatorHeight) View.GONE else View.VISIBLE
    }

    /**
     * For logged-in accounts of flagged games, any saved account in the local database for this
     * game counts as bound; otherwise the labels stay as they are.
     */
    fun refreshBindingStatus() {
        if (isLoggedIn()) {
            val list = MyAccountDBManager.fetchInstance()?.queryByGameId(gameId)
            val size = list?.size ?: 0
            if (size == 0) {
                binding?.rlGameAccountBind?.text = "未绑定"
                binding?.rlGameAccountBindShort?.text = "未绑定"
            } else {
                binding?.rlGameAccountBind?.text = "已绑定"
                binding?.rlGameAccountBindShort?.text = "已绑定"
            }
        }
    }

    fun refreshCommentFragment() {
        if (commentFragment?.isAdded == true) {
            (commentFragment as GameDetailCommentFragment).refreshAll()
        }
    }

    /**
     * A reply without data hides the changelog row; otherwise it shows the relative created_at
     * time and the content.
     */
    fun showNoticeData(item: ResponseItem<JsonObject>?) {
        if (item?.data == null) {
            binding?.llChangelog?.visibility = View.GONE
        } else {
            binding?.llChangelog?.visibility = View.VISIBLE
            val dataBean = item.data!!
            val createAt = dataBean["created_at"]?.asString
            val content = dataBean["content"]?.asString
            binding?.tvChangelogDate?.text = AppUtil.formatRelativeDate(createAt)
            binding?.tvChangelog?.text = content
        }
    }
    /**
     * The flag flips only if it changed, so a repeated success doesn't redraw; collected must be
     * non-null because of the !!.
     */
    fun onCollectSuccess(response: ResponseItem<JsonObject?>?) {
        showToast(resources.getString(com.valvavia.sly.android.R.string.collect_success), com.valvavia.sly.android.R.mipmap.icon_tips_success)
        gameDetail?.let {
            if (!it.collected!!) {
                it.collected = true
                refreshCollectState()
            }
        }
    }

    fun onCancelCollectSuccess(response: ResponseItem<JsonObject>?) {
        showToast(resources.getString(com.valvavia.sly.android.R.string.cancel_collect), com.valvavia.sly.android.R.mipmap.icon_tips_success)
        gameDetail?.let {
            if (it.collected!!) {
                it.collected = false
                refreshCollectState()
            }
        }
    }

    /**
     * Reloads community posts only when that fragment is attached.
     */
    private fun refreshCommunityFragment() {
        if (communityFragment?.isAdded == true) {
            (communityFragment as CommunityGameDetailFragment).loadPosts()
        }
    }

    /**
     * Stores the detail and rebuilds the page in a fixed order. The tab set and gameType come
     * first because the later binding, button and pass logic read them, and the game status event
     * lets the button labels update.
     */
    fun onGameDetailLoaded(response: ResponseItem<GameDetailBean>?, type: Int = 0) {
        gameDetail = response?.data
        updateStatusBar()
        loadDiscussData()
        LogUtils.d("SlyApp-$TAG", "post GameStatusEvent to BaseStartGameActivity")
        EventBus.getDefault().post(GameStatusEvent())
        Glide.with(this)
            .load(gameDetail?.image_vertical)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .listener(object : RequestListener<Drawable> {
                // Preload still calls this listener. The cover goes into gameImg, and the
                // background layers, from bottom to top, are the sharp cover, a blur at 0.25 scale
                // with radius 25, and a black_40 tint.
                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    if (resource != null){

                        runOnUiThread{
                            binding?.gameImg?.apply {
                                setImageDrawable(resource)
                            }
                        }

                        // blurred copy of the cover, darkened, as the page background
                        val background = ColorDrawable(resources.getColor(R.color.black_40))
                        val bm = ImageUtils.fastBlur(resource.toBitmap(resource.intrinsicWidth, resource.intrinsicHeight), 0.25f, 25f)
                        val backgroundImg = BitmapDrawable(resources,bm)
                        val layer = LayerDrawable(arrayOf(BitmapDrawable(resources, resource.toBitmap(resource.intrinsicWidth, resource.intrinsicHeight)), backgroundImg, background))
                        binding?.background?.post {
                            binding?.background?.background = layer
                        }
                    }

                    // Returning false lets Glide finish its normal handling after this listener.
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    return false
                }
            }).preload()

        updateGameType()

        bindGameDetail(response?.data)

        refreshActionButtons()

        refreshPrivilegeInfo()

        refreshCollectState()

        loadRelayList()

        // Done once per launch: 100 ms later the queue popup is reopened if this game is already
        // queued.
        if (showFastIn) {
            showFastIn = false
            handler.postDelayed({ onRefreshRequested() },100)
        }

        // Waits half a second so the pager built by updateGameType exists before jumping to the
        // requested page.
        handler.postDelayed({
            toggleAppBarOrPage()
        }, 500L)
        handleDeepLink()
    }

    private fun loadRelayList() {
        // With versions and a login, only the account layout shows. Otherwise the start layout
        // follows isLoggedIn() and the versions layout follows hasVersions(), independently.
        if (hasVersions() && isLoggedIn()) {
            binding?.rlStartGame?.gone()
            binding?.rlGameVersions?.gone()
            binding?.rlGameVersionsAccount?.visible()
        } else {
            binding?.rlGameVersionsAccount?.gone()
            binding?.rlStartGame?.toggle(isLoggedIn())
            binding?.rlGameVersions?.toggle(hasVersions())
        }

        // Binding labels are refreshed each time the layouts are switched.
        refreshBindingStatus()
    }

    /**
     * Puts the formatted count on the comment tab (index 2) of both rows and in the header. A
     * count of 0 or less hides the badges and the featured review.
     */
    fun updateCommentCount(commentCount: Int, comments: CommentBean? = null) {
        binding?.tabDetail?.getTabAt(2)?.customView?.findViewById<TextView>(R.id.contentDes)?.let {
            if (commentCount > 0) {
                it.text = AppUtil.formatCount(commentCount)
                it.visible()
            } else {
                it.gone()
            }
        }

        binding?.tabDetailTwo?.getTabAt(2)?.customView?.findViewById<TextView>(R.id.contentDes)?.let {
            if (commentCount > 0) {
                it.text = AppUtil.formatCount(commentCount)
                it.visible()
            } else {
                it.gone()
            }
        }

        if (commentCount > 0) {
            showHotComment(comments)

            binding?.gameDetailCommentCount?.text = AppUtil.formatCount(commentCount)
        } else {
            binding?.gameDetailCommentView?.gone()
        }
    }

    /**
     * Replaces the featured item only when the review list has an adapter; a null review changes
     * nothing.
     */
    fun updateCommentList(comments: CommentBean? = null) {
        comments?.let {
            binding?.recyclerViewComment?.let {
                it.adapter?.let { adapter ->
                    (adapter as GameDetailCommentCenterAdapter).setData(0, comments)
                }
            }
        }
    }

    /**
     * Reloads the ranking lists when that fragment is attached.
     */
    private fun refreshGameDetail() {
        if (rankingFragment?.isAdded == true) {
            (rankingFragment as GameDetailRankingFragment).requestRankingLists()
        }
    }

    /**
     * Removing before posting keeps at most one preview rebuild pending.
     */
    private fun refreshRelayRoom() {
        handler.removeCallbacks(refreshRunnable)
        handler.post(refreshRunnable)
    }

    /**
     * Re-selects the remembered tab 300 ms later, after the pager is set up.
     */
    private fun scheduleRestorePagerPosition() {
        Handler().postDelayed({
            selectInitialTab()
        }, 300L)
    }

    /**
     * Asks for the changelog with request code 0.
     */
    private fun requestGameDetail() {
        HttpUtil.getGameChangelog(this, gameId, 0)
    }

    /**
     * Asks for the share links with request code 2.
     */
    private fun requestGameSubscribe() {
        HttpUtil.getGameShareLinks(this, gameId, 2)
    }

    /**
     * Asks for the section images under key steam_cdk1_<gameId> with the given request code.
     */
    private fun requestSteamCdk(index: Int = 1) {
        HttpUtil.getSectionImage2(this, "steam_cdk1_$gameId", index)
    }

    /**
     * Asks for categories with request code 2.
     */
    private fun requestGameCategory() {
        HttpUtil.getGameCategory(this, gameId, false, false, 2)
    }

    fun requestGameInfo() {
        HttpUtil.getGameInfo(this)
    }

    /**
     * status 0 means closed; a missing detail counts as not closed.
     */
    private fun isGameClosed() = gameDetail?.status == 0

    /**
     * Any start_status other than 1, a missing detail included, counts as not started.
     */
    private fun isNotStarted() = gameDetail?.start_status != 1

    /**
     * Requires flag 1 in attr as well as a token, so without the detail this is false.
     */
    fun isLoggedIn(): Boolean {
        return AppUtil.hasFlag(gameDetail?.attr ?: 0, 1) && !TextUtils.isEmpty(SharedPreferenceUtil.getToken())
    }

    private val lazyViewModel = lazy { MyViewPager2Adapter(this) }

    /**
     * Reacts only to GameFreeCardEvent by refreshing the binding labels; other values are ignored.
     */
    private val consumerLazy = lazy {
        Consumer<Any> {
            when (it) {
                is GameFreeCardEvent -> {
                    refreshBindingStatus()
                }
            }
        }
    }

    val consumer: Consumer<Any>
        get() = consumerLazy.value

    /**
     * Main-thread handler for every delayed refresh; onDestroy clears it.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    override fun isAllowed(): Boolean {
        return true
    }

    override fun initStatusBar() {
        setStatusBar(android.R.color.transparent, android.R.color.transparent, false, false)
    }

    /**
     * Forwards the start reply with the current game id and the society from the last society
     * reply.
     */
    fun onStartGameResponse(response: ResponseItem<JsonObject>?, type: Int) {
        handleStartGameResponse(gameId, response, type, mySociety)
    }

    /** The start reply: a refusal shows its message; a start refreshes the float ball, which drives the buttons. */
    private fun handleStartGameResponse(gameId: Long, response: ResponseItem<JsonObject>?, type: Int, mySociety: MySocietyBean?) {
        hideLoading()
        if (response?.isSuccess() != true) {
            showToast(response?.msg)
            return
        }
        // Only a reply for the game on screen forces a float ball refresh, and that refresh drives
        // the buttons through GameStatusEvent; from onStartGameResponse the ids always match.
        if (gameId == this.gameId) GameFloatBallManager.getInstance().requestThrottled(force = true)
    }

    private fun openAssistant() {
        AssistantActivity.start(this)
    }

    private fun refreshCollectState() {
        // The activated state carries the collected look, and a missing detail reads as not
        // collected.
        binding?.collectImg?.isActivated = gameDetail?.collected == true
    }

    fun getRoomRelayList(): List<RoomRelayListBean.Rows>? {
        return roomRelayRows
    }

    fun hasVersions() = gameDetail?.versions?.size?: 0 > 0

    companion object {
        /**
         * FLAG_1 and LAUNCH_FLAGS equal 131072, FLAG_2 and FLAG_MASK (1 shl 18) equal 262144, and
         * FLAG_3 and INTENT_FLAGS equal 524288, the same values used as request codes in
         * switchGame, error() and loadDiscussData.
         */
        const val TAG = "GameDetailActivity"
        const val EXTRA_GAME_ID = "game_id"
        const val EXTRA_SHOW_FAST_IN = "show_fast_in"
        const val EXTRA_OTHERS = "others"
        const val EXTRA_TAB_INDEX = "tab_index"

        const val FLAG_1 = 131072
        const val FLAG_2 = 262144
        const val FLAG_3 = 524288

        const val FLAG_STATE_ONE = 1
        const val FLAG_STATE_TWO = 2
        const val FLAG_STATE_FOUR = 4

        const val RETRY_LIMIT = 5
        const val MAX_CACHED_PAGES = 6

        const val TAB_INFO = 3
        const val TAB_INDEX_7 = 7
        const val TAB_COMMENTS = 8
        const val TAB_GALLERY = 9

        /**
         * @param activity 当前使用对象
         * @param gameId 游戏id
         * @param others 开放给外部参数，可空
         */
        fun start(
            activity: Activity,
            gameId: Long?,
            showFastIn: Boolean = false,
            others: Bundle? = null,
            tabIndex: Int = 0
        ) {
            // onExtraDataReceived reads "game_id", initTabs reads the fast-in flag and tab index,
            // and startGame and maybeStartGame read "others".
            val intent = Intent(activity, GameDetailActivity::class.java)
            intent.putExtra(EXTRA_GAME_ID, gameId)
            intent.putExtra(EXTRA_SHOW_FAST_IN, showFastIn)
            intent.putExtra(EXTRA_TAB_INDEX, tabIndex)
            if (others != null) intent.putExtra(EXTRA_OTHERS, others)
            activity.startActivity(intent)
        }
        const val FLAG_MASK = 1 shl 18

        const val TAB_INDEX = "tab_index"
        const val INTENT_FLAGS = 524288
        const val LAUNCH_FLAGS = 131072

        private const val MAX_ALLOWED_TAB_COUNT = 6

    }

    /** The game's float ball stays away while this page's fast-in queue popup shows the queue itself. */
    fun canShowGameBall(): Boolean = getFastInBottomPopup()?.isShow() != true
}

/**
 * 广告banner点击
 */
private fun GameDetailActivity.onBannerClick(data: Any, position: Int) {
    // Items that need login open the login page when there is no token. Otherwise the click is
    // tracked and the target opens with target_type as an Int, 0 when missing.
    val sectionBean = data as SectionImageBean.SectionBean
    if (sectionBean.need_login == true && TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
        startLogin()
    } else {
        MiniGameTracker.trackClick(
            this,
            binding?.rivMarketAd,
            "游戏详情页",
            "banner广告",
            "${gameId}"
        )
        AppUtil.openTarget(
            this,
            sectionBean.target_type?.toInt() ?: 0,
            sectionBean.title,
            sectionBean.target_value
        )
    }
}

private fun GameDetailActivity.onShowMarketFloat() {
    showMarketFloat()
}

/*** 相关推荐点击*/
private fun GameDetailActivity.onRelatedItemClick(
    data: List<GameLibraryBean.DataBean>,
    adapter: BaseQuickAdapter<*, *>,
    view: View,
    position: Int
) {
    // Mini-game entries (associated_type 2) are routed with their id; anything else opens a new
    // detail page and finishes this one, with the tab memory reset first.
    val id = data[position].id
    if (data[position].associated_type == 2) {
        routeTarget(1, Bundle().apply {
            putInt("associated_type", 2)
            putLong("gameId", id)
        })
    } else {
        currentTab = -1
        GameDetailActivity.Companion.start(this, id)
        finish()
    }
    MiniGameTracker.trackClick(
        null,
        null,
        "游戏详情页",
        "相关推荐",
        "${gameId}"
    )
}

/*** 关闭浮动弹窗*/
fun GameDetailActivity.dismissPopup() {
    marketFloatPopup?.dismiss()
}

fun GameDetailActivity.clickHiddenView() {
    // Goes through rlStartGame so delayed starts use the same checks as a tap.
    binding?.rlStartGame?.callOnClick()
}

fun GameDetailActivity.openH5Page() {
    // Needs pendingId from enterRoom because of the !!.
    joinRoom(
        "2",
        pendingId!!
    )
}

/*** 返回*/
fun GameDetailActivity.onBackButtonClick(view: View) {
    onBackPressed()
}

/*** 返回*/
fun GameDetailActivity.onNavBackClick(view: View) {
    onBackPressed()
}

/*** 创建快捷方式*/
fun GameDetailActivity.showAddShortcutPopup(view: View) {
    // Confirming in the popup is handled by ShortcutClickListener.
    val popup = CommonPopupV2(this, "添加到手机桌面", "添加游戏图标到手机桌面，下次可快速进入游戏哦~", "取消", "立即添加")
    popup.setClickListener(ShortcutClickListener(this, popup))
    popup.showPopup()
}

fun GameDetailActivity.onRefreshRequested() {
    // The Boolean result is dropped; only the popup side effect matters here.
    tryStartFastGame()
}

/**
 * 构建分享
 */
private fun GameDetailActivity.onShareClick(view: View) {
    // The click is tracked before the login check, so taps without a token are counted too.
    MiniGameTracker.trackClick(
        this,
        view,
        "游戏详情页",
        "分享",
        ""
    )
    if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
        startLogin()
    } else {
        requestGameInfo()
    }
}

/*** 切换到最后一页，已在最后一页时收起AppBar*/
private fun GameDetailActivity.toggleAppBarOrPage() {
    // A tab_index of 0 does nothing. For 3, page 2 is selected, or the AppBar collapses when page
    // 2 is already showing.
    if (pageCount > 0) {
        if (binding?.viewPager?.currentItem == pageCount - 1) {
            binding?.appbarLayout?.setExpanded(false)
        } else {
            binding?.viewPager?.currentItem = pageCount - 1
        }
    }
}

/**
 * 收藏
 */
private fun GameDetailActivity.onCollectClick(view: View) {
    // Tracked first; without a token login opens. Otherwise the call depends on the current flag,
    // with onCollectSuccess or onCancelCollectSuccess updating the icon after the reply.
    MiniGameTracker.trackClick(
        this,
        view,
        "游戏详情页",
        "收藏",
        "${gameId}"
    )
    if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
        startLogin()
    } else {
        if (gameDetail?.collected == true)
            HttpUtil.requestDeleteCollectedGames(this, "${gameDetail?.id}", 0)
        else HttpUtil.requestCollectGame(this, "${gameDetail?.id}", 0)
    }
}

/**
 * 设置AppBar拖动行为
 */
private fun GameDetailActivity.setupAppBarBehavior() {
    // The Behavior exists only when the AppBar sits in a CoordinatorLayout; the game data is reloaded either
    // way.
    val params = binding?.appbarLayout?.layoutParams as? CoordinatorLayout.LayoutParams
    val behavior = params?.behavior
    if (behavior != null) {
        (behavior as AppBarLayout.Behavior).setDragCallback(AlwaysDragCallback())
    }
    refreshGameInfo(0)
}

/**
 * Named entry used by hideTabsRunnable.
 */
private fun GameDetailActivity.hideTabsIfNeeded() {
    updateDetailTabVisibility()
}

/**
 * Named entry used by refreshRunnable; it rebuilds the preview strip.
 */
private fun GameDetailActivity.onErrorRetry() {
    updateGamePreviewDetails()
}

private fun View.gone() {
    visibility = View.GONE
}

private fun View.visible() {
    visibility = View.VISIBLE
}

private fun View.toggle(show: Boolean) {
    // Shows the view when true, and for false removes it from layout (GONE) rather than just
    // hiding it.
    visibility = if (show) View.VISIBLE else View.GONE

}
