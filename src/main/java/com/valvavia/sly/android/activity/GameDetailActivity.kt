package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.blankj.utilcode.util.a_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.shuyu.gsyvideoplayer.b_2
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.bean.DetailPreview
import com.valvavia.sly.android.bean.GameDetailBean
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.bean.GameModBean
import com.valvavia.sly.android.bean.MarketGameInfoBean
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.bean.Video
import com.valvavia.sly.android.bean.game.LastArchiveBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.databinding.ActivityGameDetailV3Binding
import com.valvavia.sly.android.dialog.GDMarketFloatPopup
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.view.HorizontalRecyclerView
import com.valvavia.sly.android.view.player.VideoPlayer

class GameDetailActivity : VbBaseActivity<ActivityGameDetailV3Binding>() {

    val mAdapter by lazy {
        MyViewPager2Adapter(this)
    }

    val mCallback by lazy {
        Consumer<Any> {
            // A payload that is not a Pair shows a null mod with count 0. With a Pair, the second
            // value must be a Number, otherwise the cast throws.
            val pair = it as? Pair<*, *>
            showModInfo(
                pair?.first as GameModBean?, if (pair != null) (pair.second as Number).toInt() else 0
            )
        }
    }

    val mHandler by lazy {
        // Bound to the main looper, so posted runnables run on the UI thread.
        Handler(Looper.getMainLooper())
    }

    val relayRooms: MutableList<RoomRelayListBean.Rows> = ArrayList()

    val snapHelper = LinearSnapHelper()

    /**
     * Inside these lambdas `this` is the activity, not the Runnable.
     */
    val refreshRunnable = Runnable {
        onErrorRetry(this)
    }

    val backRunnable = Runnable {
        loadGameData()
    }

    val hideTabsRunnable = Runnable {
        hideTabsIfNeeded(this)
    }


    companion object Launcher {
        const val TAG = "GameDetailActivity"
        const val EXTRA_GAME_ID = "game_id"
        const val EXTRA_SHOW_FAST_IN = "show_fast_in"
        const val EXTRA_OTHERS = "others"
        const val EXTRA_TAB_INDEX = "tab_index"

        /**
         * These are single distinct bits (2^17, 2^18, 2^19), so they can be combined with OR
         * without overlap.
         */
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
            val intent = Intent(activity, GameDetailActivity::class.java)
            intent.putExtra(EXTRA_GAME_ID, gameId)
            intent.putExtra(EXTRA_SHOW_FAST_IN, showFastIn)
            intent.putExtra(EXTRA_TAB_INDEX, tabIndex)
            // The extra is omitted when null, so readers see a missing key rather than a null
            // bundle.
            if (others != null) intent.putExtra(EXTRA_OTHERS, others)
            activity.startActivity(intent)
        }
    }


    var gameLibraryList: List<GameLibraryBean.DataBean>? = null
    var currentTabPosition = 0

    var dayPassCount: Int = 0
    var anyPassCount: Int = 0
    var showFastIn: Boolean = false
    var pageCount: Int = 0

    /**
     * 游戏的id
     */
    var gameId: Long = 0

    var gameType: Int = 0

    var gameDetail: GameDetailBean? = null
    var society: MySocietyBean? = null

    var activeTab: Int = 1
    var currentTab = -1

    var pendingState: Int = 0
    var lastArchive: LastArchiveBean? = null

    var introFragment: Fragment? = null
    var commentFragment: Fragment? = null
    var rankingFragment: Fragment? = null
    var communityFragment: Fragment? = null
    var commentFragment2: Fragment? = null
    var discussFragment: Fragment? = null
    var guideFragment: Fragment? = null

    var isFastInShown = false
    var marketGameInfo: MarketGameInfoBean? = null
    var marketFloatPopup: GDMarketFloatPopup? = null


    // Toggles the collapsed title, the market icon, the floating button and the bottom layout by scroll offset
    fun onAppBarOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
        // The collapsed title takes over once the game info block has scrolled past the top, and
        // the market icon is hidden while the title shows.
        if (verticalOffset < 0 && -verticalOffset >= (binding?.gameInfoLayout?.top ?: 0)) {
            binding?.collapsedTitleLayout?.visibility = View.VISIBLE
            binding?.marketIcon?.visibility = View.GONE
        } else {
            binding?.collapsedTitleLayout?.visibility = View.INVISIBLE
            if (marketGameInfo != null) {
                binding?.marketIcon?.visibility = View.VISIBLE
            } else {
                binding?.marketIcon?.visibility = View.GONE
            }
        }
        // Collapsing moves verticalOffset below zero. The floating button appears once the offset
        // passes the collapse range plus two button heights. For example, with an app bar of 600,
        // a toolbar of 100 and a button of 50, it shows at -600 or lower.
        if (verticalOffset < 0 && -verticalOffset >= (binding?.appBarLayout?.height ?: 0) - (binding?.toolbar?.height
                ?: 0) + (binding?.fabButton?.height ?: 0) * 2
        ) {
            showFloatingButton()
        } else {
            binding?.fabButton?.visibility = View.GONE
        }
        // tag records whether the list is scrolling back towards the top
        binding?.fabButton?.tag = verticalOffset > pendingState
        // pendingState holds the previous offset for the comparison on the next call. It starts at
        // 0, the expanded position.
        pendingState = verticalOffset
        updateFloatingButtonIcon(binding?.viewPager?.currentItem ?: 0)
        val appBarHeight = binding?.appBarLayout?.height ?: 0
        val toolbarHeight = binding?.toolbar?.height ?: 0
        // This must run after the title and floating button visibilities above, because it reads
        // both. The bottom layout hides when fully collapsed, and when partly collapsed it shows
        // only if neither the title nor the floating button is visible.
        if (verticalOffset < 0) {
            if (appBarHeight > toolbarHeight) {
                if (-verticalOffset >= appBarHeight - toolbarHeight) {
                    binding?.bottomLayout?.visibility = View.GONE
                } else if (binding?.collapsedTitleLayout?.visibility != View.VISIBLE
                    && binding?.fabButton?.visibility != View.VISIBLE
                ) {
                    binding?.bottomLayout?.visibility = View.VISIBLE
                } else {
                    binding?.bottomLayout?.visibility = View.GONE
                }
            } else {
                binding?.bottomLayout?.visibility = View.GONE
            }
        } else {
            if (appBarHeight <= toolbarHeight) {
                binding?.bottomLayout?.visibility = View.GONE
            } else {
                binding?.bottomLayout?.visibility = View.VISIBLE
            }
        }
    }

    fun onNoticeCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // isPressed limits the request to user taps, so programmatic setChecked calls send
        // nothing.
        if (buttonView.isPressed) {
            HttpUtil.switchMaintNotice(this, gameId, if (isChecked) 1 else 0)
        }
    }

    fun onSearchTagClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Items that are not strings are ignored.
        val keyword = adapter.data[position] as? String ?: return
        IndexOperationSearchActivityV2.start(this, null, keyword, null)
    }

    fun selectInitialTab() {
        // A value of -1 means no tab was chosen, so the first page is used.
        if (currentTab != -1) {
            binding?.viewPager?.setCurrentItem(currentTab)
        } else {
            binding?.viewPager?.setCurrentItem(0)
        }
    }

    fun onHeadPreviewItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (adapter.getItemViewType(position)) {
            1 -> {
                // This assumes the image items are the last urls.size entries of the adapter data.
                // For example, with 5 items and 3 urls, position 2 maps to url index 0.
                val urls = getBannerUrls()
                if (urls != null) {
                    AppUtil.previewImages(
                        this, view.findViewById<ImageView>(R.id.item_img),
                        position - adapter.data.size + urls.size, urls
                    )
                }
            }

            2 -> {
                val video = (adapter.data[position] as DetailPreview).pre as? Video
                if (video != null) {
                    VideoPlayerActivity.start(this, video.src, video.cover)
                }
            }

            3 -> {
                val rows = (adapter.data[position] as DetailPreview).pre as? RoomRelayListBean.Rows
                if (rows != null) {
                    enterRoom(rows.ddRid, "2")
                    MiniGameTracker.trackEvent(
                        a_2.O(), null, "\u623f\u95f4\u4f4d\u7f6e",
                        "\u6e38\u620f\u8be6\u60c5\u9875-\u542f\u52a8\u6e38\u620f\u4e0a\u65b9\u5c55\u793a\u623f\u95f4",
                        rows.ddRid
                    )
                }
            }
        }
    }

    fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val tv = tab.customView?.findViewById<TextView>(R.id.content)
        // buildTabTitles() must have an entry for every tab position, or this indexing throws.
        tv?.text = buildTabTitles()[position]
    }

    fun startHeadVideo(recyclerView: HorizontalRecyclerView) {
        Log.i(getClassName(), "lifecycle.currentState = " + lifecycle.currentState)
        // Playback is skipped until the activity is at least STARTED, so it does not start behind
        // another screen.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        val manager = recyclerView.layoutManager as LinearLayoutManager
        b_2.D().v(true)
        // Only the first item can autoplay. When it is not laid out, nothing starts.
        val view = manager.findViewByPosition(0)
        if (view != null) {
            GSYVideoType.setShowType(4)
            val player = view.findViewById<VideoPlayer>(R.id.video_player)
            if (player != null) {
                // This avoids restarting a video that is already playing.
                if (!player.isInPlayingState()) {
                    player.startPlayLogic()
                }
            }
        }
    }

    fun setTabLongClickListeners() {
        // This throws if binding is null.
        val tabCount = binding?.detailTabs!!.tabCount
        for (i in 0 until tabCount) {
            binding?.detailTabs?.getTabAt(i)?.view?.setOnLongClickListener { alwaysTrue(it) }
        }
    }

    fun onReloadRequested() {
        reloadData()
    }

    fun onReloadRetried() {
        reloadData()
    }

    fun onModMoreClick(bean: GameModBean?, view: View) {
        // The full mod list opens only when there are more than 3 mods.
        if ((bean?.total ?: 0) > 3) {
            CommonActivity.start(this, "GameMod", Bundle().apply {
                putString("title", gameDetail?.name.toString())
                putLong("gameId", gameId)
            })
        }
    }

    fun onModExplanationClick(view: View) {
        CommonActivity.start(this, "GameModExplanation", Bundle().apply {
            putString("title", "MOD\u8bf4\u660e")
        })
    }
}
