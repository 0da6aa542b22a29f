/*
 * Shows game ranking categories as tabs over a ViewPager2. It reads a cached JSON list of
 * categories from disk, builds one GameRankFragment per category, and binds each tab's label and
 * icon through TabLayoutMediator. As the app bar scrolls, an offset listener measures how far the
 * tab strip has risen past a fixed threshold. It turns that distance into a 0 to 1 fraction and
 * uses the gradient helper to tint the title bar and status bar and to show or hide the toolbar
 * title. Toolbar height and the margins of the title bar and tab strip are sized from the status
 * bar height and ViewUtils.minSize.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.CacheDiskUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.bean.GameRankTabBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivityHomeGameRankListBinding
import com.valvavia.sly.android.fragment.home.GameRankFragment
import com.valvavia.sly.android.helper.ColorGradient
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.InterpolatorUtil
import com.valvavia.sly.android.util.TeamUtils
import com.valvavia.sly.android.util.ViewUtils
import com.valvavia.sly.android.view.AppBarStateChangeListener
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class HomeGameRankListActivity : VbBaseActivity<ActivityHomeGameRankListBinding>() {

    /**
     * Last fraction applied to the title bar, starting at 0. The scroll listener compares each new
     * value against it and repaints only when it differs.
     */
    private var headerFraction = 0f

    /**
     * Created once, on first use, with the endpoint pair chosen by dark mode at that moment, so a
     * theme change later in the same activity instance keeps the first pair.
     */
    private val mGradientColorHelper by lazy {
        if (AppUtil.isDarkMode())
            ColorGradient(0x202124, resources.getColor(R.color.colorPrimary))
        else
            ColorGradient(0xFFFFFF, -1)
    }


    override fun onStatusReset() {
        super.onStatusReset()
        // The listener is registered each time onStatusReset runs, with nothing removed first.
        binding?.appBarLayout?.addOnOffsetChangedListener(object : AppBarStateChangeListener() {

            // Scroll threshold in pixels: 80 units scaled by minSize/360, plus the status bar
            // height. For example, minSize 1080 and a status bar of 72 give 1080/360*80 = 240, and
            // 240 + 72 = 312.
            val offset: Int = (
                ViewUtils.minSize / 360f * 80
            ).roundToInt() + BarUtils.getStatusBarHeight()

            // Collapsed and expanded state changes are ignored; only the raw offsets in
            // onOffsetChanged drive the tint.
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {}

            override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
                super.onOffsetChanged(appBarLayout, i)
                if (binding == null) return
                // Screen coordinates of the tab strip; location[1] is its top edge's y position,
                // which falls as the app bar scrolls up.
                val location = IntArray(2)
                binding?.tabLayout?.getLocationOnScreen(location)
                binding?.titleBar?.run {
                    // While the tab strip's top is at or below offset, the fraction is 0, and it
                    // rises as the strip moves up. With offset 312 and y 156 it is (312-156)/312 =
                    // 0.5. At y -50 it is 362/312, which is clamped to 1.
                    val fraction =
                        min(1f, kotlin.math.abs(max(0, offset - location[1])) * 1f / offset)
                    // Skipping unchanged fractions avoids re-running ImmersionBar init on every
                    // offset callback that leaves the fraction the same.
                    if (headerFraction != fraction) {
                        headerFraction = fraction
                        // Only deltaRatio is passed, so day and tricky take the default values
                        // from the base declaration of computeGradientColor.
                        val newBackgroundColor =
                            computeGradientColor(
                                headerFraction,
                            )
                        setBackgroundColor(newBackgroundColor)
                        // The status bar gets the same color as the title bar, so the two are
                        // always tinted together.
                        val immersionBar = ImmersionBar.with(this@HomeGameRankListActivity)
                        immersionBar.statusBarColorInt(newBackgroundColor)
                        immersionBar.init()
                        // The title switches between hidden and fully visible at the 0.1
                        // threshold, with no fade.
                        if (headerFraction > 0.1f) {
                            binding?.toolbarTitle?.setAlpha(1f)
                        } else {
                            binding?.toolbarTitle?.setAlpha(0f)
                        }
                    }
                }
            }
        })
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityHomeGameRankListBinding {
        // The binding is attached to container at inflation time (attachToParent = true).
        return ActivityHomeGameRankListBinding.inflate(inflater, container, true)
    }

    /**
     * Tabs without a custom view are left untouched. When ranks is null or has no entry at
     * position, the title is set to null and the image loader receives a null image.
     */
    private fun configureTab(ranks: List<GameRankTabBean>?, tab: TabLayout.Tab, position: Int) {
        val customViewLayout = tab.customView ?: return
        val rankBean = ranks?.getOrNull(position)
        val gameRankTabTitle = customViewLayout.findViewById<TextView>(R.id.content)
        gameRankTabTitle?.text = rankBean?.name
        GlideImageLoader.getInstance().loadImage(
            customViewLayout.context,
            rankBean?.image,
            customViewLayout.findViewById<ImageView>(R.id.icon)
        )
    }

    /**
     * If the cache key is missing, or its JSON fails to parse, ranks is null. The exception is
     * logged, the adapter gets no fragments and the pager shows no tabs.
     */
    private fun loadGameRankTabs() {
        val gameRankCategory = CacheDiskUtils.getInstance().getString("game_rank_category")
        val ranks = try {
            gameRankCategory?.let { GsonUtils.fromJson<List<GameRankTabBean>>(it, GameRankListTypeToken().type) }
        } catch (e: Exception) {
            Log.e("GameRankView", "gameRankCategory", e)
            null
        }
        // The cache is read again only to log the raw JSON string.
        Log.i("GameRankView", "gameRankCategory = ${CacheDiskUtils.getInstance().getString("game_rank_category")}")
        TeamUtils.run {
            // These returns leave loadGameRankTabs entirely, because run is inlined, so no adapter
            // or mediator is set up without both views.
            binding?.tabLayout ?: return
            binding?.viewPager ?: return
            binding?.viewPager?.run {
                adapter = MyViewPager2Adapter(this@HomeGameRankListActivity).apply {
                    ranks?.forEach { bean ->
                        addFragment(
                            GameRankFragment.newInstance(
                                Bundle().apply {
                                    putString("rank_name", bean.name)
                                    putInt("rank_type", bean.rankType)
                                    // An id of 0 means no category filter, so the key is left out
                                    // of the bundle rather than stored as 0.
                                    if (bean.id != 0) {
                                        putInt("category_id", bean.id)
                                    }
                                    // Every rank fragment loads pages of 50 items, with refresh
                                    // enabled.
                                    putInt("page_size", 50)
                                    putBoolean("refresh_enable", true)
                                    putString("statisticsCategory", "游戏排行榜")
                                }
                            )
                        )
                    }
                }
            }
            // The adapter is set before attach, so the mediator creates one tab per fragment. Each
            // tab is configured from the same ranks list at the matching index.
            TabLayoutMediator(binding?.tabLayout!!, binding?.viewPager!!, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                configureTab(ranks, tab, position)
            }).attach()
        }
    }

    @ColorInt
    override fun computeGradientColor(deltaRatio: Float, day: Boolean, tricky: Boolean): Int {
        // deltaRatio is first reshaped by InterpolatorUtil, so the color does not change linearly
        // with scroll distance.
        return getGradientColorHelper().interpolate(InterpolatorUtil.interpolate(deltaRatio), day, tricky)
    }

    override fun getGradientColorHelper() = mGradientColorHelper

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    override fun setupViews() {
        // The transparent status bar and fitsSystemWindows = false let content draw under the
        // status bar. The margins set in onDataCleared push the title bar and tabs below it.
        initStatusBar(
            color = R.color.transparent,
            isColorLightMode = !AppUtil.isDarkMode(),
            fitsSystemWindows = false,
        )
    }

    override fun onDataCleared() {
        super.onDataCleared()
        binding?.toolbarBack?.setOnClickListener { onBackClicked(it) }
        binding?.toolbarTitle?.text = resources.getString(R.string.home_game_rank)
        binding?.toolBar?.run {
            // The toolbar is 122dp tall when the status bar is under 36dp and 124dp otherwise.
            ViewUtils.setHeight(this, SizeUtils.dp2px(if (BarUtils.getStatusBarHeight() < SizeUtils.dp2px(36f)) 122f else 124f))
        }
        binding?.titleBar?.let {
            // The top margin is half of the status bar height plus 24dp. For example, a 72px
            // status bar and 24dp at density 3 (72px) give (72+72)/2 = 72px.
            ViewUtils.setMargins(
                it,
                top = (BarUtils.getStatusBarHeight() + SizeUtils.dp2px(24f)) / 2
            )
        }
        binding?.tabLayout?.let {
            // The tab strip's top margin is 139 units scaled by minSize/360. For example, minSize
            // 1080 gives 417px.
            ViewUtils.setMargins(
                it,
                top = (ViewUtils.minSize / 360f * 139).roundToInt()
            )
        }
    }

    override fun onDataPrepared() {
        loadGameRankTabs()
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, HomeGameRankListActivity::class.java))
        }
    }
}
