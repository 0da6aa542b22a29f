package com.valvavia.sly.android.activity

import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.e1_2
import com.blankj.utilcode.util.l_2
import com.gyf.immersionbar.ImmersionBar
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.GameDetailPreviewAdapter
import com.valvavia.sly.android.adapter.room.RoomAdsBannerAdapter
import com.valvavia.sly.android.bean.DetailPreview
import com.valvavia.sly.android.bean.MarketGameInfoBean
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.bean.game.LastArchiveBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.databinding.ActivityGameDetailV3Binding
import com.valvavia.sly.android.fragment.GameDetailReserveFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import util.MathUtils

class GameDetailActivity : VbBaseActivity<ActivityGameDetailV3Binding>() {

    companion object {
        const val TAG = "GameDetailActivity"

        const val FLAG_STATE_ONE = 1
        const val FLAG_STATE_TWO = 2
        const val FLAG_STATE_FOUR = 4

        const val FLAG_1 = 1 shl 17
        const val FLAG_3 = 1 shl 19
    }

    var gameId = 0L
    var gameType = 0

    var lastArchive: LastArchiveBean? = null
    var introFragment: Fragment? = null
    var commentFragment2: Fragment? = null
    var discussFragment: Fragment? = null
    var guideFragment: Fragment? = null
    var marketGameInfo: MarketGameInfoBean? = null
    val snapHelper = LinearSnapHelper()

    fun createRoom() {
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            goToLogin(false)
            return
        }

        LogUtils.l(TAG, "createRoom")
        val gameFloatBean = GameFloatBallManager.instance.gameFloatBean
        if (gameFloatBean != null && gameFloatBean.onlineGame?.isHasGameOnline == true) {
            // Only status 5 with a non-empty ddRid skips a new start. On Android it goes to the
            // queue screen, otherwise it shows the switch-room dialog. Every other case falls
            // through to requestGameStart.
            if (gameFloatBean.onlineGame?.status == 5) {
                val ddRid = gameFloatBean.onlineRoom?.ddRid
                if (!TextUtils.isEmpty(ddRid)) {
                    if (GameFloatBallManager.instance.isGameOnAndroid) {
                        goToQueueStatus("2", gameFloatBean.onlineRoom?.ddRid)
                    } else {
                        GameManager.instance.showSwitchRoomDialog(gameFloatBean)
                    }
                    return
                }
            }
        }
        l_2.j("create_room_show_start_game", false)
        GameManager.instance.requestGameStart(gameId, 262)
    }

    fun handleReserveClick(shouldReserve: Boolean) {
        if (shouldReserve) {
            HttpUtil.requestReserve(this, gameId)
        } else {
            setupRecommendList()
        }
    }

    fun updateMarketAd(rsp: ResponseItem<SectionImageBean>?) {
        LogUtils.l("$className updateMarketADData：${rsp?.data?.images?.size}")
        // A null image list returns here and leaves the banner's visibility unchanged. An empty or
        // fully filtered list hides it below.
        if (rsp?.data?.images == null) return

        val sections = ArrayList<SectionImageBean.SectionBean>()
        for (i in rsp.data!!.images!!) {
            //市集数据为空，不展示
            if (i.target_type == "6" && marketGameInfo == null) {
                continue
            }
            sections.add(i)
        }
        LogUtils.l("$className updateMarketADData2：${sections.size}")
        if (sections.isNotEmpty()) {
            binding?.bannerMarketAd?.visibility = View.VISIBLE
            binding?.bannerMarketAd?.setIntercept(false)
            val bannerView: Banner? = binding?.layoutMarketAd?.findViewById(R.id.riv_market_ad)
            //设置adapter
            bannerView?.addBannerLifecycleObserver(this);
            bannerView?.setAdapter(RoomAdsBannerAdapter(sections))
            //设置指示器
            bannerView?.setIndicator(RectangleIndicator(this))
            //设置监听
            bannerView?.setOnBannerListener { data, position ->
                onBannerClick(this, data, position)
            }
            //动态设置bannerView的高度
            var layoutParams = binding?.bannerMarketAd?.layoutParams
            if (layoutParams != null) {
                // Banner width is the scaled width minus the start and end margins, and height
                // keeps a 336:64 ratio. For example, (1080 - 24 - 24) * 64 / 336 = 196. The
                // multiply comes before the integer divide, so only the final remainder is lost.
                layoutParams.height = (MathUtils.getScaledWidth(e1_2.b(), e1_2.a()) -
                        (binding?.bannerMarketAd?.let { it.layoutParams as? ViewGroup.MarginLayoutParams }
                            ?.let { MarginLayoutParamsCompat.getMarginStart(it) }
                            ?: 0)
                        - (binding?.bannerMarketAd?.let { it.layoutParams as? ViewGroup.MarginLayoutParams }
                    ?.let { MarginLayoutParamsCompat.getMarginEnd(it) }
                    ?: 0)) * 64 / 336
            }
            // Assigning the params back makes the view lay out again with the new height.
            binding?.bannerMarketAd?.layoutParams = layoutParams

        } else {
            binding?.bannerMarketAd?.visibility = View.GONE
        }
    }

    /**
     * 游戏预约
     */
    fun reserveGame() {
        // Reservation runs only while the button reads exactly "预约". Once showReservedState sets
        // "已预约", further taps do nothing, including the login prompt.
        if (TextUtils.equals(binding?.tvReserve?.text, "预约")) {
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                goToLogin(false)
                return
            }
            HttpUtil.requestReserveGame(this, gameId)
        }
    }

    fun updateDetailsButtons(
        detailsBtnText: String?,
        prevSize: String?
    ) {
        LogUtils.l("$TAG -> detailsBtnText $detailsBtnText, $prevSize")
        // A closed or not-started game keeps its current buttons untouched.
        if (isGameClosed() || isNotStarted()) {
            return
        }
        // gameType 2 always shows the start text and never shows the rank tip.
        binding?.tvStartGame?.text = if (2 == gameType) getString(R.string.st_game_start) else detailsBtnText
        binding?.tvStartGameTop?.text = if (2 == gameType) getString(R.string.st_game_start) else detailsBtnText
        if (prevSize.isNullOrEmpty() || 2 == gameType) {
            binding?.tvRankTip?.visibility = View.GONE
            binding?.tvRankTipTop?.visibility = View.GONE
        } else {
            binding?.tvRankTip?.visibility = View.VISIBLE
            binding?.tvRankTipTop?.visibility = View.VISIBLE
            // The queue position is shown unless the button already reads start or "切换游戏". In
            // those cases showPassText handles it.
            if (!TextUtils.equals(detailsBtnText, getString(R.string.st_game_start)) &&
                !TextUtils.equals(detailsBtnText, "切换游戏")
            ) {
                binding?.tvRankTip?.text = "排 $prevSize 位"
                binding?.tvRankTipTop?.text = "排 $prevSize 位"
            } else {
                showPassText(prevSize)
            }
        }
        // This check reads the text set just above, so it must stay after the start-button text is
        // assigned.
        if (TextUtils.equals(binding?.tvStartGame?.text, "退出游戏")) {
            binding?.tvBottomAction?.text = "返回游戏"
            binding?.layoutExitGame?.visibility = View.VISIBLE
            binding?.layoutStartNew?.visibility = View.GONE
            binding?.layoutArchive?.visibility = View.GONE
        } else {
            binding?.tvBottomAction?.text = binding?.tvStartGame?.text
            binding?.layoutExitGame?.visibility = View.GONE
            // The archive layout replaces "start new" only when archiveStatus is 1.
            if (lastArchive != null && lastArchive?.archiveStatus == 1) {
                binding?.layoutStartNew?.visibility = View.GONE
                binding?.layoutArchive?.visibility = View.VISIBLE
            } else {
                binding?.layoutStartNew?.visibility = View.VISIBLE
                binding?.layoutArchive?.visibility = View.GONE
            }
        }
    }

    fun refreshReserveFragments() {
        (commentFragment2 as? GameDetailReserveFragment)?.refreshData()
        (discussFragment as? GameDetailReserveFragment)?.refreshData()
        (guideFragment as? GameDetailReserveFragment)?.refreshData()
    }

    fun handleMarketGameInfo(rsp: ResponseItem<MarketGameInfoBean>?) {
        if (rsp != null && rsp.data != null) {
            marketGameInfo = rsp.data
            binding?.ivMarketEntry?.visibility = View.VISIBLE
            // The reload is posted 3000 ms later and only when data arrived. refreshGameState runs
            // in either case.
            handler.postDelayed({ reloadData(this) }, 3000L)
        }
        refreshGameState()
    }

    /**
     * 游戏预约界面指控件展示
     */
    fun showReservedState() {
        binding?.tvReserve?.text = "已预约"
        binding?.tvReserve?.setBackgroundResource(R.drawable.shape_reserve_detail_finish_btn)
        binding?.tvReserve?.setTextColor(resources.getColor(R.color.game_detail_gray_color))
        binding?.tvBottomAction?.setBackgroundResource(R.drawable.shape_reserve_detail_finish_btn)
        binding?.tvBottomAction?.setTextColor(resources.getColor(R.color.game_detail_gray_color))
        // The bottom action copies the reserve text, so both read "已预约".
        binding?.tvBottomAction?.text = binding?.tvReserve?.text
        // 更新预约tab的页面
        refreshReserveFragments()
    }

    override fun initData() {
        super.initData()
        initTabs()
        binding?.rvPreview?.run {
            //适配器更换时不改变控件大小
            setHasFixedSize(true)
            //关闭嵌套滑动
            isNestedScrollingEnabled = false
            layoutManager = object : LinearLayoutManager(context) {
                override fun requestChildRectangleOnScreen(
                    parent: RecyclerView,
                    child: View,
                    rect: Rect,
                    immediate: Boolean,
                    focusedChildVisible: Boolean
                ): Boolean {
                    // Returning false stops the list from scrolling on its own to bring a focused
                    // child into view.
                    return false
                }
            }

            snapHelper.attachToRecyclerView(this)
            //通过反射修改最小fling速度
            try {
                // The field is looked up on the direct superclass of the list's runtime class. If
                // it is not declared there, or cannot be set, the exception is swallowed and the
                // default minimum fling velocity stays.
                val minField = this.javaClass.superclass.getDeclaredField("mMinFlingVelocity")
                minField.isAccessible = true
                minField[this] = resources.getDimensionPixelSize(R.dimen.config_viewMinFlingVelocity)
            } catch (e: Exception) {
            }

            // A single placeholder item keeps the preview list non-empty before real data loads.
            adapter = GameDetailPreviewAdapter(listOf(DetailPreview("default")))
        }
        setFloatViewVisibility(View.VISIBLE)
        refreshRecommendGames()
    }

    fun updateStatusBar(show: Boolean) {
        if (show) {
            binding?.viewTitleBar?.visibility = View.VISIBLE
            // A shown title bar gets dark status-bar text unless the app is in dark mode. A hidden
            // one always gets light text.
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
}
