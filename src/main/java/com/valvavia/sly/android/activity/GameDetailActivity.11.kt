package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearSnapHelper
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.GameDetailCommentCenterAdapter
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.bean.GameDetailBean
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.bean.MarketGameInfoBean
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.bean.comment.GameCommentListBean.CommentBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.databinding.ActivityGameDetailV3Binding
import com.valvavia.sly.android.event.GameFreeCardEvent
import com.valvavia.sly.android.event.GameStatusEvent
import com.valvavia.sly.android.fragment.GameDetailRankingFragment
import com.valvavia.sly.android.fragment.community.CommunityGameDetailFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import yr.c_2

class GameDetailActivity : VbBaseActivity<ActivityGameDetailV3Binding>() {

    var gameId: Long = 0

    private var gameDetail: GameDetailBean? = null

    private var mySociety: MySocietyBean? = null

    private var rankingFragment: Fragment? = null

    private var communityFragment: Fragment? = null

    private var currentTab = -1

    private fun onCollectSuccess(response: ResponseItem<JsonObject>?) {
        showToast(resources.getString(com.valvavia.sly.android.R.string.collect_success), com.valvavia.sly.android.R.mipmap.icon_tips_success)
        gameDetail?.let {
            // Only flips and redraws when the state really changes, so a repeated success response
            // just shows the toast again.
            if (!it.collected!!) {
                it.collected = true
                refreshCollectState()
            }
        }
    }

    private fun onCancelCollectSuccess(response: ResponseItem<JsonObject>?) {
        showToast(resources.getString(com.valvavia.sly.android.R.string.cancel_collect), com.valvavia.sly.android.R.mipmap.icon_tips_success)
        gameDetail?.let {
            if (it.collected!!) {
                it.collected = false
                refreshCollectState()
            }
        }
    }

    private fun refreshCommunityFragment() {
        if (communityFragment?.isAdded == true) {
            (communityFragment as CommunityGameDetailFragment).refresh()
        }
    }

    /**
     * gameDetail must be assigned first, since every refresh call below reads it rather than the
     * response.
     */
    private fun onGameDetailLoaded(response: ResponseItem<GameDetailBean>?, type: Int = 0) {
        gameDetail = response?.data
        updateStatusBar()
        loadDiscussData()
        LogUtils.E("SlyApp-$TAG", "post GameStatusEvent to BaseStartGameActivity")
        c_2.f().q(GameStatusEvent())
        Glide.with(this)
            .load(gameDetail?.image_vertical)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.c)
            .U0(object : RequestListener<Drawable> {
                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    if (resource != null){

                        // Hops to the main thread so the image view is set there whichever thread
                        // delivers this callback.
                        runOnUiThread{
                            binding?.gameImage?.apply {
                                setImageDrawable(resource)
                            }
                        }

                        // blurred copy of the cover, darkened, as the page background
                        val background = ColorDrawable(resources.getColor(R.color.black_40))
                        // The bitmap is scaled by 0.25 before the blur with radius 25, so an
                        // 800x1200 cover is blurred at 200x300 and then stretched back over the
                        // background.
                        val bm = ImageUtils.fastBlur(resource.toBitmap(resource.intrinsicWidth, resource.intrinsicHeight), 0.25f, 25f)
                        val backgroundImg = BitmapDrawable(resources,bm)
                        // Layers draw bottom to top: the sharp cover, then its blurred copy, then
                        // the black_40 tint, so the tint darkens the blur and the cover only shows
                        // where the blur lets it through.
                        val layer = LayerDrawable(arrayOf(resource, backgroundImg, background))
                        binding?.background?.post {
                            binding?.background?.background = layer
                        }
                    }

                    // Returning false leaves Glide's normal handling of the result in place; this
                    // listener only adds side effects.
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    return false
                }
            }).D1()

        refreshGameViews()

        bindGameDetail(response?.data)

        refreshActionButtons()

        refreshPrivilegeInfo()

        refreshCollectState()

        loadRelayList()

        // The fast-in request is consumed once, so later reloads of the detail do not trigger it
        // again.
        if (showFastIn) {
            showFastIn = false
            handler.postDelayed({ onRefreshRequested() },100)
        }

        handler.postDelayed({
            toggleAppBarOrPage()
        }, 500L)
        handleDeepLink()
    }


    private fun loadRelayList() {
        // With versions and a login, only the account layout shows. Otherwise the start layout
        // follows hasVersions() and the versions layout follows isLoggedIn(), independently.
        if (hasVersions() && isLoggedIn()) {
            binding?.startGameLayout?.gone()
            binding?.versionsLayout?.gone()
            binding?.versionsAccountLayout?.visible()
        } else {
            binding?.versionsAccountLayout?.gone()
            binding?.startGameLayout?.toggle(hasVersions())
            binding?.versionsLayout?.toggle(isLoggedIn())
        }

        refreshBindingStatus()
    }

    private fun updateCommentCount(commentCount: Int, comments: CommentBean? = null) {
        // Tab 2 is updated in both tab bars so the count matches whichever one is visible.
        binding?.detailTabs?.getTabAt(2)?.customView?.findViewById<TextView>(R.id.contentDes)?.let {
            if (commentCount > 0) {
                it.text = AppUtil.formatCount(commentCount)
                it.visible()
            } else {
                it.gone()
            }
        }

        binding?.detailTabsTwo?.getTabAt(2)?.customView?.findViewById<TextView>(R.id.contentDes)?.let {
            if (commentCount > 0) {
                it.text = AppUtil.formatCount(commentCount)
                it.visible()
            } else {
                it.gone()
            }
        }

        // A count of zero or less hides the whole comment block rather than showing an empty one.
        if (commentCount > 0) {
            showHotComment(comments)

            binding?.commentCountText?.text = AppUtil.formatCount(commentCount)
        } else {
            binding?.commentViewLayout?.gone()
        }
    }

    private fun updateCommentList(comments: CommentBean? = null) {
        comments?.let {
            binding?.commentRecycler?.let {
                it.adapter?.let { adapter ->
                    (adapter as GameDetailCommentCenterAdapter).setData(0, comments)
                }
            }
        }
    }

    private fun refreshGameDetail() {
        if (rankingFragment?.isAdded == true) {
            (rankingFragment as GameDetailRankingFragment).requestRankingLists()
        }
    }

    private var isFastInShown = false
    /**
     * While the activity is alive this reschedules itself every 5000 ms; once it is finishing or
     * destroyed, the chain stops and the start button fades out if it was shown.
     */
    private val refreshRunnable = object : Runnable {
        override fun run() {
            if (!isDestroyed && !isFinishing) {
                binding?.start?.setOnClickListener {
                    startGame()
                }

                // Clears any pending run of this same runnable before queueing the next one, so
                // only one 5000 ms chain exists.
                handler.removeCallbacks(this)
                binding?.start?.fastIn({ isFastInShown = true })
                handler.postDelayed(this, 5000)

            } else {
                if (isFastInShown) {
                    isFastInShown = false
                    binding?.start?.fastOut()
                }
            }
        }
    }

    private fun refreshRelayRoom() {
        // Remove-then-post restarts the cycle immediately instead of adding a second parallel
        // chain.
        handler.removeCallbacks(refreshRunnable)
        handler.post(refreshRunnable)
    }

    private fun scheduleRestorePagerPosition() {
        Handler().postDelayed({
            restorePagerPosition()
        }, 300L)
    }

    private fun requestGameDetail() {
        HttpUtil.getGameChangelog(this, gameId, 0)
    }

    private fun requestGameSubscribe() {
        HttpUtil.getGameShareLinks(this, gameId, 2)
    }

    private fun requestSteamCdk(index: Int = 1) {
        HttpUtil.getSectionImage2(this, "steam_cdk1_$gameId", index)
    }

    private fun requestGameCategory() {
        HttpUtil.getGameCategory(this, gameId, false, false, 2)
    }

    private fun requestGameInfo() {
        HttpUtil.getGameInfo(this)
    }

    /**
     * A null detail is not treated as closed, because null == 0 is false.
     */
    private fun isGameClosed() = gameDetail?.status == 0

    /**
     * A null detail counts as not started, because null != 1 is true.
     */
    private fun isNotStarted() = gameDetail?.start_status != 1

    fun isLoggedIn(): Boolean {
        // Requires both hasFlag(attr, 1), where a null attr is passed as 0, and a non-empty stored
        // token.
        return AppUtil.hasFlag(gameDetail?.attr ?: 0, 1) && !TextUtils.isEmpty(SharedPreferenceUtil.getToken())
    }

    var showFastIn = false

    private val lazyViewModel = lazy { MyViewPager2Adapter(this) }

    val pagerAdapter: MyViewPager2Adapter
        get() = lazyViewModel.value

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
     * Tied to the main looper, so the posted refresh and fast-in steps run on the UI thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    companion object {
        private const val TAG = "GameDetailActivity"

        const val EXTRA_GAME_ID = "game_id"
        const val EXTRA_SHOW_FAST_IN = "show_fast_in"
        const val EXTRA_OTHERS = "others"
        const val EXTRA_TAB_INDEX = "tab_index"

        /**
         * 1 shl 17 = 131072 and 1 shl 18 = 262144, two separate bits that can be combined without
         * overlap.
         */
        const val FLAG_1 = 1 shl 17
        const val FLAG_2 = 1 shl 18

        private const val TAB_INFO = 3
        private const val TAB_COMMENTS = 8
        private const val TAB_GALLERY = 9

        private const val MAX_ALLOWED_TAB_COUNT = 6

        fun start(activity: Activity, gameId: Long?, showFastIn: Boolean = false, others: Bundle? = null, tabIndex: Int = 0) {
            val intent = Intent(activity, GameDetailActivity::class.java)
            // gameId goes in as a nullable Long extra, and the others bundle is only added when
            // present.
            intent.putExtra(EXTRA_GAME_ID, gameId)
            intent.putExtra(EXTRA_SHOW_FAST_IN, showFastIn)
            intent.putExtra(EXTRA_TAB_INDEX, tabIndex)
            if (others != null) {
                intent.putExtra(EXTRA_OTHERS, others)
            }
            activity.startActivity(intent)
        }
    }

    override fun isAllowed(): Boolean {
        return true
    }

    override fun initStatusBar() {
        setStatusBar(android.R.color.transparent, android.R.color.transparent, false, false)
    }

    fun onStartGameResponse(response: ResponseItem<JsonObject>?, type: Int) {
        handleStartGameResponse(gameId, response, type, mySociety)
    }

    private fun openAssistant() {
        AssistantActivity.start(this)
    }

    private fun refreshCollectState() {
        binding?.collectionLayout?.isActivated = gameDetail?.collected!!
    }

    var gameLibraryList :List<GameLibraryBean.DataBean>? = null
    private var marketGameInfo :MarketGameInfoBean? = null

    private val roomRelayRows: MutableList<RoomRelayListBean.Rows> = ArrayList()

    /**
     * Returns the backing list itself, so callers see later changes to it.
     */
    fun getRoomRelayList(): List<RoomRelayListBean.Rows>? {
        return roomRelayRows
    }

    val snapHelper = LinearSnapHelper()

    /**
     * The elvis operator binds tighter than the comparison, so this is (size ?: 0) > 0, and a null
     * detail or null versions gives false.
     */
    fun hasVersions() = gameDetail?.versions?.size?: 0 > 0

}
