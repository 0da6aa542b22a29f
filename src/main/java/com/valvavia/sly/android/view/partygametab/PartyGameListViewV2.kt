/*
 * Shows a party-game section made of up to six image tiles, a row of at most two recently played
 * games, and a title that opens the full game list. initData wires the title click and then calls
 * loadGames, which requests the section images and, only when a token is stored, the recently
 * played games, passing this view to both requests. bindSectionImages and bindRecentGames take a
 * ResponseItem and lay out the tiles and rows from its data. After tiles are bound, a shared
 * guide-popup Runnable is posted with a delay, and any earlier pending post is removed first.
 */
package com.valvavia.sly.android.view.partygametab

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.PartyGameListActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.bean.room.RecentPlayGameInfo
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.PartyGameListViewV2Binding
import com.valvavia.sly.android.event.GuidePopupEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ViewUtils
import com.valvavia.sly.android.view.VbFrameLayout

/**
 * 派对游戏列表
 */
class PartyGameListViewV2 @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null) : VbFrameLayout<PartyGameListViewV2Binding>(context, attrs) {
    /**
     * Lazy, so every access yields the same Runnable instance, which lets removeCallbacks cancel a
     * post made by an earlier bind. It points the guide popup at the first section image, but only
     * when the top activity is a SlyActivity.
     */
    private val refreshRunnableLazy = lazy {
        Runnable {
            (ActivityUtils.getTopActivity() as? SlyActivity)?.showGuidePopup(GuidePopupEvent(1, listOf(viewBinding?.sectionImage1)))
        }
    }
    /**
     * Getter over the lazy value; the Runnable is first created when bindSectionImages posts it.
     */
    private val showGuideRunnable: Runnable
        get() = refreshRunnableLazy.value

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): PartyGameListViewV2Binding {
        return PartyGameListViewV2Binding.inflate(inflater, container, attachToParent)
    }

    /**
     * Wraps the title click in a ViewClickListener and passes the title's current text as the
     * "title" extra to PartyGameListActivity, then records a "view more" tracking click.
     */
    fun setupMoreClick() {
        showPlaceHolder()
        viewBinding?.tvTitle?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // Without a top activity, the click does nothing: no navigation and no tracking.
                val activity = ActivityUtils.getTopActivity() ?: return
                val bundle = Bundle().apply {
                    putString("title", viewBinding?.tvTitle?.text.toString())
                }
                PartyGameListActivity.start(activity, bundle)
                MiniGameTracker.trackClick(
                        ActivityUtils.getTopActivity(),
                        null,
                        "派对主页",
                        "派对游戏",
                        "查看更多"
                )
            }
        })
    }

    /**
     * The visibility argument is forwarded unchanged to both requests.
     */
    fun loadGames(visibility: Int = 0) {
        HttpUtil.getSectionImage(this, "partygame_games_v2",visibility)
        // Guests with no stored token skip the recently played request, so bindRecentGames is not
        // driven from here for them.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            HttpUtilV2.loadRecentlyPlayed(this,visibility)
        }
    }

    /**
     * A null item or empty data hides the whole recent-games row. Otherwise the second slot starts
     * hidden and is shown again only if a second entry exists, so one game leaves one slot.
     */
    fun bindRecentGames(item: ResponseItem<List<RecentPlayGameInfo>>?) {
        if (item?.data.isNullOrEmpty()) {
            viewBinding?.recentGamesLayout?.visibility = View.GONE
        } else {
            viewBinding?.recentGamesLayout?.visibility = View.VISIBLE
            viewBinding?.recentGameItem2?.visibility = View.GONE
        }
        // Only indices 0 and 1 are drawn; a third or later entry is silently ignored.
        item?.data?.forEachIndexed { index, recentPlayGameInfo ->
            when (index) {
                0 -> {
                    viewBinding?.recentGameName1?.text = recentPlayGameInfo.gameName
                    viewBinding?.recentGameIcon1?.let {
                        GlideImageLoader.getInstance().loadImage(context, recentPlayGameInfo.gameLogo, it, R.mipmap.party_game_place_holder)
                    }

                    // The activity is captured when binding, not when clicking, so the route uses
                    // whichever activity was on top at bind time; a non-BaseActivity leaves it
                    // null and the click does nothing.
                    val activity = ActivityUtils.getTopActivity() as? BaseActivity
                    viewBinding?.recentGameItem1?.setOnClickListener {
                        onRecentGameEntryClick(activity, recentPlayGameInfo, it)
                    }
                }
                1 -> {
                    viewBinding?.recentGameItem2?.visibility = View.VISIBLE
                    viewBinding?.recentGameName2?.text = recentPlayGameInfo.gameName
                    viewBinding?.recentGameIcon2?.let {
                        GlideImageLoader.getInstance().loadImage(context, recentPlayGameInfo.gameLogo, it, R.mipmap.party_game_place_holder)
                    }

                    val activity = ActivityUtils.getTopActivity() as? BaseActivity
                    viewBinding?.recentGameItem2?.setOnClickListener {
                        onRecentGameItemClick(activity, recentPlayGameInfo, it)
                    }
                }
            }
        }
    }

    /**
     * Sets the tag, wires the title click, then starts loading with the default visibility of 0.
     */
    override fun initData() {
        mTag = "PartyGameListViewV2"
        setupMoreClick()
        loadGames()
    }

    /**
     * Works out how many tiles to show: an odd count above one is cut by one, then capped at six.
     * Examples: 5 becomes 4, 1 stays 1, 9 becomes 8 and then 6, and null data gives 0.
     */
    fun bindSectionImages(item: ResponseItem<SectionImageBean>?) {
        var list = item?.data?.images?.size ?: 0
        // Show an even number of images (a single one is kept), at most six
        if (list > 1 && list % 2 == 1) {
            list -= 1
        }
        if (list > 6) {
            list = 6
        }

        // Six fixed slots; since list never exceeds six, every index used below stays in range.
        val dataViews = listOf(viewBinding?.sectionImage1,
                viewBinding?.sectionImage2,
                viewBinding?.sectionImage3,
                viewBinding?.sectionImage4,
                viewBinding?.sectionImage5,
                viewBinding?.sectionImage6)

        // Slots at or past the count are hidden. For a count of 4, slots 5 and 6 go GONE.
        if (list < dataViews.size) {
            dataViews.forEachIndexed { index, view ->
                if (index >= list) {
                    view?.visibility = View.GONE
                }
            }
        }

        // Each shown slot is made VISIBLE again here, so a slot hidden by an earlier bind comes
        // back when more images arrive.
        item?.data?.images?.take(list)?.forEachIndexed { index, sectionBean ->
            GlideImageLoader.getInstance().loadImage(context,
                    sectionBean.image,
                    dataViews[index])

            dataViews[index]?.visibility = View.VISIBLE

            // Slots 0 and 3 receive a larger last scale factor (0.67484665) than the others
            // (0.36809817), which gives those tiles a different shape.
            when (index) {
                0, 3 -> {
                    with(ViewUtils) {
                        dataViews[index]?.setScaleWH(0.45277777f,
                                minSize,
                                0.67484665f)
                    }
                }
                else -> {
                    with(ViewUtils) {
                        dataViews[index]?.setScaleWH(0.45277777f,
                                minSize,
                                0.36809817f)
                    }
                }
            }

            // The listener captures the bean and slot index, so the tracked position matches the
            // tile that was tapped.
            dataViews[index]?.setOnClickListener {
                onSectionImageClick(sectionBean, index, this@PartyGameListViewV2, it)
            }
        }

        // With no images the whole view is hidden, and no guide popup is scheduled.
        visibility = if (list <= 0) View.GONE else View.VISIBLE

        if (list > 0) {
            // Removing any pending post first ensures that quick repeated binds show the guide
            // popup only once, 150 ms after the last bind.
            this@PartyGameListViewV2.removeCallbacks(showGuideRunnable)
            this@PartyGameListViewV2.postDelayed(showGuideRunnable, 150)
        }

    }

    fun setTitle(title: String?) {
        viewBinding?.tvTitle?.text = title
    }

    companion object {
        /**
         * Routes to target 1 with associated_type set to Int.MAX_VALUE and the game id, then
         * tracks a recent-game click with a JSON payload whose game_id is a string.
         * onRecentGameItemClick has the same body.
         */
        @JvmStatic
        private fun onRecentGameEntryClick(activity: BaseActivity?, recentPlayGameInfo: RecentPlayGameInfo, v: View?) {
            activity?.routeTarget(1, Bundle().apply {
                putInt("associated_type", Int.MAX_VALUE)
                putLong("gameId", recentPlayGameInfo.gameId)
            })

            MiniGameTracker.trackClick(
                    ActivityUtils.getTopActivity(),
                    null,
                    "派对主页",
                    "最近游戏",
                    GsonUtils.toJson(hashMapOf("game_id" to "" + recentPlayGameInfo.gameId, "game_name" to recentPlayGameInfo.gameName))
            )
        }

        /**
         * Used by the second recent-game slot; its routing and tracking are the same as for the
         * first slot.
         */
        @JvmStatic
        private fun onRecentGameItemClick(activity: BaseActivity?, recentPlayGameInfo: RecentPlayGameInfo, v: View?) {
            activity?.routeTarget(1, Bundle().apply {
                putInt("associated_type", Int.MAX_VALUE)
                putLong("gameId", recentPlayGameInfo.gameId)
            })

            MiniGameTracker.trackClick(
                    ActivityUtils.getTopActivity(),
                    null,
                    "派对主页",
                    "最近游戏",
                    GsonUtils.toJson(hashMapOf("game_id" to "" + recentPlayGameInfo.gameId, "game_name" to recentPlayGameInfo.gameName))
            )
        }

        /**
         * Jumps to the tile's target with this view's statisticsCategory added to the bundle, then
         * tracks the click.
         */
        @JvmStatic
        private fun onSectionImageClick(item: SectionImageBean.SectionBean, index: Int, v: PartyGameListViewV2, it: View?) {
            // A null target_type becomes 0; any other value must be a decimal integer string,
            // because Integer.parseInt throws on anything else.
            AppUtil.jumpByTarget(ActivityUtils.getTopActivity(),
                    item.target_type?.let { Integer.parseInt(it) } ?: 0,
                    item.title, item.target_value,
                    bundle = Bundle().apply {
                        putString("dssp_report_category", v.statisticsCategory)
                    })

            // Targets of type "19" are tracked under their own label, with the raw target_value as
            // the payload.
            if (item.target_type == "19") {
                MiniGameTracker.trackClick(
                    ActivityUtils.getTopActivity(),
                    null,
                    "派对主页",
                    "战争之王",
                    item.target_value
                )
            } else {
                // Other tiles are tracked by 1-based position, so a tap on slot index 2 records
                // "位置3" with target_value sent as game_id.
                MiniGameTracker.trackClick(
                    ActivityUtils.getTopActivity(),
                    null,
                    "派对主页",
                    "位置" + (index + 1),
                    GsonUtils.toJson(hashMapOf("game_id" to "" + item.target_value))
                )
            }
        }

    }

}
