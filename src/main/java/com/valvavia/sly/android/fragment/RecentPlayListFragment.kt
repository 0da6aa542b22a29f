/*
 * Shows the signed-in user's recently played games in a two-column grid, and falls back to a
 * "favorite_game" section list when there are none. refreshContent is the entry point on resume,
 * on pull-to-refresh, on retry and from the public refresh methods. Without a token it shows a
 * login prompt. With one it sends the recent-play request, whose result comes back through
 * onRecentPlayResponse, or through error for request id 1. An empty recent list leads to
 * showFavoriteList, whose response fills `games` and builds the liked grid. Both grids share one
 * click throttle, and both skip opening details when there is no token.
 */
package com.valvavia.sly.android.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.adapter.FavoriteGameAdapter
import com.valvavia.sly.android.adapter.RecentIndexAdapter
import com.valvavia.sly.android.bean.RecentPlayBean
import com.valvavia.sly.android.bean.RecommendBean
import com.valvavia.sly.android.dialog.CommonPopupCenter
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.valvavia.sly.android.http.HttpUtil as HttpRequests
import com.valvavia.sly.android.listener.ActionClickListener
import com.valvavia.sly.android.listener.ActionClickListener2
import external.data.model.ApplyResultBean
import com.lxj.xpopup.XPopup

class RecentPlayListFragment : BaseFragment() {
    /**
     * Recreated on every non-empty recent-play response, so it only holds the latest list.
     */
    private var recentAdapter: RecentIndexAdapter? = null
    private var favoriteAdapter: FavoriteGameAdapter? = null
    /**
     * Time of the last accepted item click in either grid. A click counts only if at least 1000 ms
     * have passed, so clicks at 5000 and 5600 ms open one detail screen.
     */
    private var lastClickTime: Long = 0
    /**
     * The last non-empty favorite section. It is kept so the change button can reshuffle the liked
     * grid without a new request.
     */
    private var games: List<RecommendBean.GamesBean>? = null
    /**
     * Set only between onResume and onPause, and read by refreshIfVisible.
     */
    private var isResumed: Boolean = false

    /**
     * The popup cannot be closed with back or an outside tap. Only the OK button id triggers the
     * clear request; any other button does nothing here.
     */
    private fun showClearDialog() {
        val dialog = CommonPopupCenter(
            activity as BaseActivity,
            getString(R.string.recent_clean_title),
            getString(R.string.recent_clean_message),
            "取消",
            "确定"
        )
        dialog.setOnMyClickListener(object :
            ActionClickListener2 {
            override fun onClick(view: View?) {
                when (view?.id) {
                    com.valvavia.iyoucloud.R.id.btn_ok -> {
                        loadRecentPlay()
                    }
                }
            }
        })
        XPopup.PopupBuilder(activity as BaseActivity)
            .setDismissOnBackPressed(false)
            .setDismissOnTouchOutside(false)
            .setCustomView(dialog)
            .show()
    }

    /**
     * Builds the liked grid from `games`. With more than two games it shows two distinct random
     * ones; otherwise it shows the whole list as is. A new adapter and footer are made on each
     * call.
     */
    private fun refreshLikeList() {
        var indexList: MutableList<RecommendBean.GamesBean>? = mutableListOf()
        val gameSize = games?.size ?: 0
        // With more than two games, show two different ones picked at random
        if (gameSize > 2) {
            var firstIndex = (0 until gameSize).random()
            var secondIndex = (0 until gameSize).random()

            // Collisions are resolved by stepping forward, then backward at the end. With size 5
            // and both picks 4, second becomes 5, which equals size, so it becomes 3. Because size
            // is over 2, first minus 1 is never negative.
            if (firstIndex == secondIndex) {
                secondIndex = firstIndex + 1
            }
            if (secondIndex == gameSize) {
                secondIndex = firstIndex - 1
            }

            games?.get(firstIndex)?.let {
                indexList?.add(it)
            }
            games?.get(secondIndex)?.let {
                indexList?.add(it)
            }
        } else {
            indexList = games as MutableList<RecommendBean.GamesBean>?
        }

        view!!.findViewById<RecyclerView>(R.id.recycler_view_like).apply {//通知recyclerview刷新列表数据
            layoutManager = GridLayoutManager(activity, 2)
            favoriteAdapter = FavoriteGameAdapter(R.layout.item_view_recent_play, indexList)
            // Without a token the tap goes to login and does not touch the throttle time.
            favoriteAdapter?.setOnItemClickListener { _, view, position ->
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    (activity as BaseActivity).goLogin()
                    return@setOnItemClickListener
                }
                val nowTime = System.currentTimeMillis()
                if (nowTime - lastClickTime >= 1000) {
                    lastClickTime = nowTime
                    val intent =
                        Intent(activity, GameDetailActivity::class.java)
                    intent.putExtra(
                        "game_id",
                        favoriteAdapter?.data?.get(position)?.id
                    )
                    intent.putExtra("call_play", false)
                    activity?.startActivity(intent)
                }
            }
            // The footer is inflated against the RecyclerView but not attached to it (false); the
            // adapter adds it.
            favoriteAdapter?.addFooterView(LayoutInflater.from(requireActivity()).inflate(
                R.layout.footer_view_v3,
                view!!.findViewById<RecyclerView>(R.id.recycler_view_like),
                false
            ))
            adapter = favoriteAdapter
        }
    }

    /**
     * Either refresh layout reruns refreshContent, and end stops both spinners. The change and
     * clean buttons use `view!!`, so this must run after the view exists.
     */
    override fun bindListeners() {
        view?.findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)?.setOnRefreshListener(
            object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refreshContent()
                }
            })
        view?.findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayoutAll)?.setOnRefreshListener(
            object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refreshContent()
                }
            })
        view!!.findViewById<LinearLayout>(R.id.recent_change_like_list).setOnClickListener {
            refreshLikeList()
        }

        view!!.findViewById<LinearLayout>(R.id.recent_clean_click).setOnClickListener {
            showClearDialog()
        }
    }

    /**
     * Every finished request stops the spinner on both layouts, whichever one started it.
     */
    override fun end(requestId: Int) {
        super.end(requestId)

        view?.findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)?.finishRefresh()
        view?.findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayoutAll)?.finishRefresh()
    }

    /**
     * Only request id 1 swaps in the no-network view. Other ids just reach the base handler and
     * the log.
     */
    override fun error(e: Throwable?, requestId: Int) {
        super.error(e, requestId)
        LogUtils.d("RecentPlayListFragment -> error")
        if (requestId == 1) {
            view?.findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)
                ?.setVisibility(View.GONE)
            view?.findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayoutAll)
                ?.setVisibility(View.GONE)
            view?.findViewById<FrameLayout>(R.id.no_login_view)?.setVisibility(View.GONE)
            view?.findViewById<RelativeLayout>(R.id.recent_clean_line)?.setVisibility(View.GONE)
            view?.findViewById<FrameLayout>(R.id.no_network_ll_recent)
                ?.setVisibility(View.VISIBLE)
            // Clears the old retry view first, so repeated errors don't stack empty views.
            view?.findViewById<FrameLayout>(R.id.no_network_ll_recent)?.removeAllViews()
            view?.findViewById<FrameLayout>(R.id.no_network_ll_recent)
                ?.addView(
                    (activity as BaseActivity).createEmptyView(R.mipmap.no_network,
                        resources.getString(R.string.load_error_text), "点击重试", object :
                            ActionClickListener() {
                            override fun onClick(v: View?) {
                                refreshContent()
                            }
                        }),
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    /**
     * The flag is set before refreshing, so a refreshIfVisible call made during the refresh also
     * passes.
     */
    override fun onResume() {
        super.onResume()
        isResumed = true
        refreshContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Sets the layout managers early. Both grids set them again whenever a new adapter is built.
     */
    override fun initRecyclerViews() {
        view!!.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = GridLayoutManager(activity, 2)
        }
        view!!.findViewById<RecyclerView>(R.id.recycler_view_like).apply {
            layoutManager = GridLayoutManager(activity, 2)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_recent_recycler_view
    }

    /**
     * Sends the clear request for recent plays. Its result is not handled in this class.
     */
    private fun loadRecentPlay() {
        HttpRequests.clearRecentPlay(this)
    }

    /**
     * The no-network view is hidden first, so a retry from the error screen starts clean. The
     * login check uses only whether the stored token is empty.
     */
    private fun refreshContent() {
        view?.findViewById<FrameLayout>(R.id.no_network_ll_recent)?.visibility = View.GONE
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {//未登录无须加载拉取页面
            view?.findViewById<FrameLayout>(R.id.no_login_view)?.visibility = View.GONE
            HttpRequests.getRecentPlayList(this, 1, 10)
        } else {
            // No request is made on this path, so the refresh spinner is not stopped by end here.
            view!!.findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).visibility =
                View.GONE
            view!!.findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayoutAll).visibility =
                View.GONE
            view!!.findViewById<RelativeLayout>(R.id.recent_clean_line)
                .setVisibility(View.GONE)
            view!!.findViewById<FrameLayout>(R.id.no_login_view)
                .setVisibility(View.VISIBLE)
            // Emptied before adding, so repeated logged-out refreshes leave a single prompt.
            view!!.findViewById<FrameLayout>(R.id.no_login_view).removeAllViews()
            view!!.findViewById<FrameLayout>(R.id.no_login_view)
                .addView(
                    (activity as BaseActivity).createEmptyView(R.mipmap.empty_icon,
                        getString(R.string.index_recent_no_login), getString(R.string.index_recent_go_login), object :
                            ActionClickListener() {
                            override fun onClick(v: View?) {
                                (activity as BaseActivity).goLogin()
                            }
                        }),
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )
        }
    }

    /**
     * Refreshes only while the fragment is between onResume and onPause.
     */
    fun refreshIfVisible() {
        if (isResumed) {
            refreshContent()
        }
    }

    /**
     * Uses the refresh layout lookup as a check that the view exists, and skips refreshing when it
     * does not.
     */
    fun refreshIfAttached() {
        if (view?.findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout) != null) {
            refreshContent()
        }
    }

    /**
     * Hides the recent list and its clean bar, shows the all/favorite layout, then asks for the
     * "favorite_game" section. onFavoriteGameResponse handles the reply.
     */
    fun showFavoriteList() {
        view!!.findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)
            .setVisibility(View.GONE)
        view!!.findViewById<RelativeLayout>(R.id.recent_clean_line).setVisibility(View.GONE)
        view!!.findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayoutAll)
            .setVisibility(View.VISIBLE)

        HttpRequests.getSectionGames(this, 1, 10, "favorite_game")
    }

    /**
     * The response content is ignored, and the favorite list is always shown.
     */
    fun handleRecentPlayEmpty(item: ResponseItem<ApplyResultBean?>?) {
        showFavoriteList()
    }

    /**
     * Uses sections whose key is "favorite_game" and that have games. If several match, each
     * rebuilds the grid and the last one stays. An empty or missing section leaves the previous
     * `games` and grid untouched.
     */
    fun onFavoriteGameResponse(item: ResponseItem<List<RecommendBean>?>?) {
        LogUtils.d("updateRecentPlay->updateFavoriteGame size:${item?.data?.size}")
        item?.data?.let {
            it.forEach { item ->
                if (item.section_key == "favorite_game") {
                    item.games?.let { games ->
                        if (games.isNotEmpty()) {
                            this.games = item.games
                            refreshLikeList()
                        }
                    }
                }
            }
        }
    }

    fun onRecentPlayResponse(item: ResponseItem<RecentPlayBean?>?) {
        // A null response, null data or an empty list all count as zero here, which leads to the
        // favorite fallback.
        if ((item?.data?.data?.size ?: 0) > 0) {
            view!!.findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).visibility =
                View.VISIBLE
            view!!.findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayoutAll).visibility =
                View.GONE
            view!!.findViewById<RelativeLayout>(R.id.recent_clean_line).setVisibility(View.VISIBLE)
            // The count shows the number of items in this response.
            view!!.findViewById<TextView>(R.id.recent_text_count).text =
                item?.data?.data?.size.toString()

            view!!.findViewById<RecyclerView>(R.id.recycler_view).apply {//通知recyclerview刷新列表数据
                layoutManager = GridLayoutManager(activity, 2)
                recentAdapter =
                    RecentIndexAdapter(R.layout.item_view_recent_play, item?.data?.data?.toMutableList())
                recentAdapter?.setOnItemClickListener { _, view, position ->
                    if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                        (activity as BaseActivity).goLogin()
                        return@setOnItemClickListener
                    }
                    val nowTime = System.currentTimeMillis()
                    // The throttle time is updated before the status check. So a tap on an item
                    // whose status is not 1 opens nothing but still blocks taps for the next
                    // second.
                    if (nowTime - lastClickTime >= 1000) {
                        lastClickTime = nowTime
                        if (recentAdapter?.data?.get(position)?.status == 1) {
                            val intent = Intent(
                                activity,
                                GameDetailActivity::class.java
                            )
                            intent.putExtra(
                                "game_id",
                                recentAdapter?.data?.get(position)?.id!!.toLong()
                            )
                            intent.putExtra("call_play", false)
                            activity?.startActivity(intent)
                        }
                    }
                }
                recentAdapter?.addFooterView(
                    LayoutInflater.from(requireActivity()).inflate(
                        R.layout.footer_view_v3,
                        view!!.findViewById<RecyclerView>(R.id.recycler_view),
                        false
                    )
                )
                adapter = recentAdapter
            }
        } else {
            showFavoriteList()
        }
    }

    companion object {
        /**
         * Plain factory with no arguments, equal to calling the constructor.
         */
        fun newInstance(): RecentPlayListFragment {
            return RecentPlayListFragment()
        }
    }
}
