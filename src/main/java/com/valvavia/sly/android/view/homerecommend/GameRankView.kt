/*
 * Shows a game ranking block whose tabs and pages come from a JSON list of rank categories stored
 * through SPUtils under "game_rank_category". initData wires the "all" and "more" buttons to open
 * the full ranking list and record a click. setupTabs parses the stored list and builds one
 * GameRankFragment per entry in a ViewPager2. TabLayoutMediator then asks bindTabView to fill each
 * tab from that same list by position.
 */
package com.valvavia.sly.android.view.homerecommend

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.HomeGameRankListActivity
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.bean.GameRankTabBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.GameRankViewBinding
import com.valvavia.sly.android.fragment.home.GameRankFragment
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.TeamUtils
import com.valvavia.sly.android.view.VbFrameLayout

/**
 * 跳转游戏页面界面(排行榜)
 */
class GameRankView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : VbFrameLayout<GameRankViewBinding>(context, attrs) {
    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean
    ) = GameRankViewBinding.inflate(inflater, container, attachToParent)


    /**
     * Both buttons lead to one action: gameMore forwards to gameRankAll through callOnClick, so
     * either tap opens the list and tracks the same "排行榜-更多" label.
     */
    override fun initData() {
        viewBinding?.gameRankAll?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // The top activity, not this view's context, starts the list screen and is passed
                // as the tracking context, with a null second argument.
                HomeGameRankListActivity.start(ActivityUtils.getTopActivity())
                MiniGameTracker.trackClick(
                    ActivityUtils.getTopActivity(),
                    null,
                    statisticsCategory,
                    "排行榜-更多"
                )
            }
        })
        viewBinding?.gameMore?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                viewBinding?.gameRankAll?.callOnClick()
            }
        })
    }

    fun setupTabs() {
        // If the context does not resolve to a FragmentActivity, activity stays null and the check
        // below skips all pager and tab setup.
        val activity = ActivityUtils.getActivityByContext(context) as? FragmentActivity
        var gameRankCategory: MutableList<GameRankTabBean>? = null
        // A missing or malformed value leaves gameRankCategory null; parse errors are logged, not
        // thrown, and the pager then gets an adapter with no fragments.
        SPUtils.getInstance().getString("game_rank_category")?.let { gameRankString ->
            try {
                gameRankCategory = GsonUtils.fromJson(gameRankString, GameRankTypeToken().type)
            } catch (e: Exception) {
                Log.e("GameRankView", "gameRankCategory", e)
            }
        }
        Log.i("GameRankView", "gameRankCategory = " + SPUtils.getInstance().getString("game_rank_category"))

        TeamUtils.run {
            if (activity != null && viewBinding?.tabLayout != null && viewBinding?.viewPager != null) {
                viewBinding?.viewPager?.run {
                    // Five pages are kept on each side of the current one, so up to eleven rank
                    // pages stay created.
                    offscreenPageLimit = 5
                    adapter = MyViewPager2Adapter(activity).apply {
                        gameRankCategory?.forEach {
                            val args = Bundle().apply {
                                putString("rank_name", it.name)
                                putInt("rank_type", it.rankType)
                                // An id of 0 means no category, so the key is left out. An entry
                                // with id 0 and rankType 2 gets only rank_name, rank_type and
                                // statisticsCategory.
                                if (it.id != 0) {
                                    putInt("category_id", it.id)
                                }
                                putString(
                                    "statisticsCategory",
                                    statisticsCategory
                                ) // 埋点用
                            }
                            // Fragments are added in list order, which lets bindTabView use a
                            // tab's position to find its entry in the same list.
                            addFragment(GameRankFragment.newInstance(args))
                        }
                    }
                }
                // The null check above makes these !! safe at this point; attach creates one tab
                // per adapter item and binds each one.
                TabLayoutMediator(viewBinding?.tabLayout!!, viewBinding?.viewPager!!) { tab, position ->
                    bindTabView(gameRankCategory, tab, position)
                }.attach()
            }
        }
    }


    /**
     * Capturing the full generic type lets Gson build GameRankTabBean elements instead of plain
     * maps.
     */
    class GameRankTypeToken : TypeToken<MutableList<GameRankTabBean>>()

    companion object {
        fun bindTabView(
            list: MutableList<GameRankTabBean>?,
            tab: TabLayout.Tab,
            position: Int
        ) {
            // Only tabs that have a custom view are filled. getOrNull turns a null list or an
            // out-of-range position into a null name and a null image passed to the loader.
            tab.customView?.run {
                val item = list?.getOrNull(position)
                findViewById<TextView>(R.id.content)?.text = item?.name
                GlideImageLoader.getInstance().loadImage(context, item?.image, findViewById<ImageView>(R.id.icon))
            }
        }
    }
}
