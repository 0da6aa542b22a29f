/*
 * Shows a paged two-column grid of party games loaded from the server, with pull-to-refresh and
 * load-more. The base activity's hooks drive the flow: onDataCleared sets up the title bar, grid
 * and listeners, onDataPrepared sends the first request, and showData handles each page result.
 * currentPage is the state they share. requestGames increments it before each call, so a response
 * that arrives while it is 1 builds a fresh adapter, and later pages are appended to that adapter.
 * end stops the refresh indicator once a request finishes.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.game.PartyGameListAdapter
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.databinding.ActivityPartyGameListBinding
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker

class PartyGameListActivity : VbBaseActivity<ActivityPartyGameListBinding>() {

    /**
     * Holds the last page requested, where 0 means none yet, so the next requestGames asks for
     * page 1.
     */
    private var currentPage = 0
    private val pageSize = 20
    private var adapter: PartyGameListAdapter? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityPartyGameListBinding {

        return ActivityPartyGameListBinding.inflate(
            inflater,
            container,
            true
        )
    }

    override fun setupViews() {
        initStatusBar(
            R.color.transparent,
            statusBarDarkFont = false,
            fitsSystemWindows = false
        )
    }


    override fun onDataCleared() {
        binding?.titleBar?.visibility = View.VISIBLE
        // Push the list below the title bar
        binding?.refreshLayout?.apply {
            val params = layoutParams as? ViewGroup.MarginLayoutParams
            params?.setMargins(
                0,
                SizeUtils.dp2px(
                    78F
                ),
                0,
                0
            )
            layoutParams = params
        }
        binding?.recyclerView?.apply {
            this.setPadding(
                SizeUtils.dp2px(
                    12F
                ),
                SizeUtils.dp2px(
                    2F
                ),
                SizeUtils.dp2px(
                    2F
                ),
                0
            )
            this.setHasFixedSize(true)
            this.isNestedScrollingEnabled = false
            // Uses two columns; the uneven left and right padding set above gives the grid its
            // side spacing.
            this.layoutManager = GridLayoutManager(
                context,
                2
            )
        }
        binding?.refreshLayout?.setOnRefreshListener {
            // Resetting to 0 makes the next response count as page 1, so showData replaces the
            // adapter instead of appending to it.
            currentPage = 0
            requestGames()
        }

        binding?.ivBack?.setOnClickListener {
            onBackPressed()
        }

        (intent.extras?.getBundle("args")?.getString("title")
            ?: resources.getString(R.string.label_party_game)).let {
            binding?.tvTitle?.text = it
        }
    }

    override fun end(
        requestCode: Int
    ) {
        super.end(requestCode)
        // Runs the base end step first, then stops the pull-to-refresh indicator, and does so for
        // every request code.
        binding?.refreshLayout?.finishRefresh()

    }

    fun requestGames() {
        // Incrementing before the call makes currentPage name the page being fetched, and showData
        // reads it to tell first pages from later ones.
        currentPage += 1

        HttpUtilV2.loadGameList(
            this,
            "party_home_games",
            currentPage,
            pageSize
        )
    }

    override fun onDataPrepared() {
        requestGames()
    }

    fun showData(
        item: ResponseItem<SectionImageBean>?
    ) {
        item?.let {
            if (it.data?.images != null
            ) {

                // A response for page 1 rebuilds the whole adapter and its listeners, which covers
                // both the initial load and a refresh.
                if (currentPage == 1) {
                    adapter = PartyGameListAdapter(
                        R.layout.item_party_game_list,
                        it.data?.images?.toMutableList()
                    ).apply {
                        this.loadMoreModule.setOnLoadMoreListener {
                            // Stop loading once every page up to the total has been fetched
                            if ((currentPage * pageSize) >= (it.data?.total
                                    ?: 0)
                            ) {
                                this.loadMoreModule.loadMoreEnd(
                                    true
                                )
                            } else {
                                requestGames()
                            }
                        }
                    }
                    // Items that are not SectionBean are ignored, and a null target_type jumps
                    // with type 0.
                    adapter?.setOnItemClickListener { adapter, _, position ->
                        (adapter.getItemOrNull(
                            position
                        ) as? SectionImageBean.SectionBean)?.let { itemBean ->
                            AppUtil.jumpToTarget(
                                ActivityUtils.getTopActivity(),
                                itemBean.target_type?.toInt()
                                    ?: 0,
                                itemBean.title,
                                itemBean.target_value
                            )
                            // Target type "19" is tracked under its own game label, and every
                            // other type is tracked under the generic party game label.
                            if (itemBean.target_type == "19") {
                                MiniGameTracker.trackClick(
                                    ActivityUtils.getTopActivity(),
                                    null,
                                    "派对主页",
                                    "战争之王",
                                    itemBean.target_value
                                )
                            } else {
                                MiniGameTracker.trackClick(
                                    ActivityUtils.getTopActivity(),
                                    null,
                                    "派对主页",
                                    "派对游戏",
                                    itemBean.target_value
                                )
                            }
                        }
                    }
                    // The empty view appears when page 1 returns an empty image list.
                    adapter?.setEmptyView(
                        createEmptyView(
                            R.mipmap.empty_icon,
                            "暂无派对游戏",
                            style = 2
                        )
                    )
                    binding?.recyclerView?.adapter = adapter
                } else {
                    // For later pages, the load-more state is marked complete before the new items
                    // are appended.
                    adapter?.loadMoreModule?.loadMoreComplete()
                    it.data?.images?.let { images ->
                        adapter?.addData(images)
                    }
                }
            }
        }
    }

    companion object Launcher {

        /**
         * Any bundle passed in is stored under the "args" key, where onDataCleared looks for the
         * title.
         */
        fun start(activity: Activity, bundle: Bundle? = null) {

            val intent = Intent(
                activity,
                PartyGameListActivity::
                class.java
            )
            intent.putExtra("args", bundle)
            activity.startActivity(intent)
        }

    }

}
