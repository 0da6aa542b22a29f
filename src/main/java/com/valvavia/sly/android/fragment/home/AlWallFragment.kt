/*
 * Hosts the wall list: it loads pages of ten entries through HttpUtil, drops entries without a
 * positive game id, and shows them with AlWallAdapter in a vertical RecyclerView with
 * pull-to-refresh and load-more. Video playback is driven by delayed runnables posted on the
 * fragment's view. When scrolling stops or a first page arrives, autoPlayVideo keeps or starts one
 * visible player; when the fragment pauses or is hidden, pauseVideos stops every attached player.
 * The direction stored in scrollDown decides whether the top or the bottom of the viewport is
 * preferred, and pageNum ties refresh, request and load-more together.
 */
package com.valvavia.sly.android.fragment.home

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.CommonActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.AlWallListBean
import com.valvavia.sly.android.databinding.FragmentAlWallBinding
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.view.SpacingDecoration
import com.valvavia.sly.android.view.player.VideoPlayer2

class AlWallFragment : VbBaseFragment<FragmentAlWallBinding>() {

    /**
     * Page index, starting at 1, sent with each request. It is reset to 1 on refresh and advanced
     * by onLoadMore.
     */
    private var pageNum = 1
    /**
     * Last scroll direction: true for downward. It is also the state restored after a refresh or
     * first-page load, so the top item is favoured.
     */
    private var scrollDown = true

    /**
     * Kept as fields so the same instances can be removed before reposting, which stops delayed
     * calls from stacking.
     */
    private val autoPlayRunnable = Runnable {
        autoPlayVideo()
    }
    private val pauseRunnable = Runnable {
        pauseVideos()
    }

    /**
     * Built on first use, when the activity can supply the empty view. The click listener reads
     * items through the fragment's adapter property.
     */
    private val adapter: AlWallAdapter by lazy {
        val adapter = AlWallAdapter()
        (activity as? BaseActivity)?.createEmptyView(
            R.mipmap.gd_room_empty,
            "暂无数据"
        )?.let {
            // Pushes the empty placeholder 260dp down when its params support margins; other param
            // types are set back unchanged.
            adapter.setEmptyView(it)
            val lp = it.layoutParams
            val margin = if (lp is ViewGroup.MarginLayoutParams) {
                lp
            } else {
                null
            }
            val desiredTopMarginPx = SizeUtils.dp2px(260.0f)
            margin?.topMargin = desiredTopMarginPx
            it.layoutParams = margin ?: lp
        }
        adapter.setOnItemClickListener(object : StBaseAdapter.ItemClickListener() {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Without a BaseActivity the tap is ignored. Otherwise the detail screen opens
                // with the item id, 0 for a position outside the data, and the same id is tracked.
                val activity = this@AlWallFragment.activity as? BaseActivity ?: return
                CommonActivity.start(
                    activity,
                    "AlWallDetail",
                    Bundle().apply {
                        putLong(
                            "id",
                            this@AlWallFragment.adapter.data.getOrNull(position)?.id ?: 0
                        )
                    })
                MiniGameTracker.trackClick(
                    ActivityUtils.getTopActivity(),
                    null,
                    "主页层",
                    "安利墙详情",
                    (this@AlWallFragment.adapter.data.getOrNull(position)?.id ?: 0L).toString()
                )
            }
        })
        adapter
    }

    override fun createBinding(
        inflater: LayoutInflater,
        root: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentAlWallBinding {
        return FragmentAlWallBinding.inflate(inflater, root, attachToRoot)
    }

    override fun initListener() {
        setTag("AlWallFragment")
        binding?.apply {
            recyclerView.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter = this@AlWallFragment.adapter
                addItemDecoration(
                    SpacingDecoration(
                        0,
                        SizeUtils.dp2px(12.0f),
                        true
                    )
                )
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Any non-positive dy counts as not scrolling down, including the
                        // zero-delta call RecyclerView makes after a layout.
                        scrollDown = dy > 0
                    }

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Autoplay waits 500ms after scrolling settles. A pending run is removed
                        // first, so a burst of flings triggers only one check.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            view?.let {
                                it.removeCallbacks(autoPlayRunnable)
                                it.postDelayed(autoPlayRunnable, 500)
                            }
                        }
                    }
                })
            }
        }
    }

    private fun pauseVideos() {
        // Only attached children are visited, so players already scrolled off and recycled are not
        // touched here.
        binding?.recyclerView?.children?.forEach { item ->
            item.findViewById<VideoPlayer2>(R.id.video_player)?.let {
                it.onVideoPause()
                it.onCompletion()
                Log.i(logTag, ".... ${it.isInPlayingState()}")
            }
        }
    }

    // Keeps a single visible player running; starts the target item's player when none is playing.
    private fun autoPlayVideo() {
        // Delayed runs may land after the fragment has stopped; they then do nothing.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        var mVisibleTarget: View? = null
        var cc: VideoPlayer2? = null
        val linearLayoutManager =
            binding?.recyclerView?.layoutManager as? LinearLayoutManager
                ?: return
        // Anchor position: the first visible item when scrolling down, the last visible item
        // otherwise. It may be only partly on screen.
        val firstCompletelyVisibleItemPosition: Int =
            if (scrollDown) {
                linearLayoutManager.findFirstVisibleItemPosition()
            } else {
                linearLayoutManager.findLastVisibleItemPosition()
            }
        // Preferred target: scrolling down takes the first fully visible item. Scrolling up keeps
        // the anchor if its player has any visible part, else takes the last fully visible item.
        // It is -1 when nothing qualifies.
        val positionRecyclerView: Int =
            if (scrollDown) {
                linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            } else {
                val v =
                    linearLayoutManager.findViewByPosition(firstCompletelyVisibleItemPosition)
                        ?.findViewById<VideoPlayer2>(R.id.video_player)
                val visibleRect = Rect()
                binding?.recyclerView?.getHitRect(
                    visibleRect
                )
                if (v != null && v.getLocalVisibleRect(visibleRect)) {
                    firstCompletelyVisibleItemPosition
                } else {
                    linearLayoutManager.findLastCompletelyVisibleItemPosition()
                }
            }

        // Gathers players that are both on screen and already playing.
        var mMoreVisiblePlayers = mutableListOf<VideoPlayer2>()
        binding?.recyclerView?.children?.forEach { item ->
            item.findViewById<VideoPlayer2>(R.id.video_player)?.let {
                val mLocatonOnScreen = Rect()
                binding?.recyclerView?.getHitRect(
                    mLocatonOnScreen
                )
                it.getLocalVisibleRect(mLocatonOnScreen)
                if (it.getLocalVisibleRect(mLocatonOnScreen) && it.isInPlayingState) {
                    mMoreVisiblePlayers.add(it)
                }
            }
        }
        // With exactly one playing player nothing changes. With several, the player at the
        // preferred target wins if it is playing and visible, then the one at the anchor; the
        // others are completed. If neither qualifies, all of them are completed.
        if (mMoreVisiblePlayers.size > 0) {
            if (mMoreVisiblePlayers.size > 1) {
                cc =
                    linearLayoutManager.findViewByPosition(positionRecyclerView)
                        ?.findViewById<VideoPlayer2>(R.id.video_player)

                mVisibleTarget = linearLayoutManager.findViewByPosition(
                    firstCompletelyVisibleItemPosition
                )
                val c =
                    mVisibleTarget?.findViewById<VideoPlayer2>(R.id.video_player)

                val mVisibleRect = Rect()
                binding?.recyclerView?.getHitRect(mVisibleRect)
                if (cc != null && cc.isInPlayingState && cc.getLocalVisibleRect(mVisibleRect)) {
                    mMoreVisiblePlayers.forEach {
                        if (it != cc) {
                            it.onCompletion()
                        }
                    }
                } else if (c != null && c.isInPlayingState && c.getLocalVisibleRect(mVisibleRect)) {
                    mMoreVisiblePlayers.forEach {
                        if (it != c) {
                            it.onCompletion()
                        }
                    }
                } else {
                    mMoreVisiblePlayers.forEach {
                        it.onCompletion()
                    }
                }
            }
        } else {
            // With nothing playing, playback is muted and the player at the preferred target is
            // started on loop. If that player already counts as playing and visible, it is resumed
            // instead.
            GSYVideoManager.instance().setNeedMute(true)
            if (positionRecyclerView > -1) {
                mVisibleTarget =
                    linearLayoutManager.findViewByPosition(positionRecyclerView)
                val clickView =
                    mVisibleTarget?.findViewById<VideoPlayer2>(R.id.video_player)
                if (clickView != null) {
                    val mVisibleRect = Rect()
                    binding?.recyclerView?.getHitRect(mVisibleRect)
                    clickView.getLocalVisibleRect(mVisibleRect)
                    val mLocalVisible =
                        clickView.getLocalVisibleRect(mVisibleRect)
                    val existPlaying = mLocalVisible && clickView.isInPlayingState
                    Log.i(logTag, "existPlayingCCC $existPlaying, ${clickView.isInPlayingState}")
                    if (!existPlaying) {
                        GSYVideoType.setShowType(4)
                        GSYVideoManager.instance().setNeedMute(true)
                        clickView.isLooping = true
                        clickView.startPlayLogic()
                    } else if (clickView.isInPlayingState) {
                        clickView.onVideoResume()
                    }
                }
            }
        }
        Log.d(
            logTag,
            "runnable $positionRecyclerView, existPlaying=. lifecycle=${lifecycle.currentState}"
        )
    }

    /**
     * The 200ms delay lets a quick resume or show cancel the pause. Calling with false only
     * removes a pending pause.
     */
    fun schedulePauseVideos(pause: Boolean = true) {
        view?.removeCallbacks(pauseRunnable)
        if (pause) {
            view?.postDelayed(pauseRunnable, 200)
        }
    }

    private fun onLoadMore(data: AlWallListBean?) {
        // Stops loading once the pages fetched reach the total. With 25 entries, pages 1 and 2 (10
        // and 20) ask for more, while page 3 gives 30 ≥ 25 and ends. A missing response counts as
        // total 0 and ends at once.
        if (pageNum * 10 >= (data?.total ?: 0)) {
            adapter.loadMoreModule.loadMoreEnd(true)
        } else {
            pageNum++
            requestData()
        }
    }

    private fun resetScrollDown() {
        scrollDown = true
    }

    override fun initData() {
        binding?.apply {
            // A refresh restarts from page 1 and resets the direction to downward.
            refreshLayout.setOnRefreshListener {
                scrollDown = true
                pageNum = 1
                requestData()
            }
        }
    }

    override fun end(requestId: Int) {
        super.end(requestId)
        // Stops the refresh indicator each time a request reaches end.
        binding?.refreshLayout?.finishRefresh()
    }

    override fun initView() {
        requestData()
    }

    override fun requestData(requestCode: Int) {
        // The page size of 10 must match the 10 used in onLoadMore's end check.
        HttpUtil.getAlWallList(
            this,
            null,
            pageNum,
            10
        )
        GSYVideoManager.instance().setNeedMute(true)
    }

    override fun <T> updateData(body: ResponseItem<T>?, requestCode: Int) {
        val newData = body?.data as? AlWallListBean
        // Page 1 replaces the list; later pages append and mark load-more as complete.
        if (pageNum == 1) {
            adapter.apply {
                // The listener captures this first page's response, so every later end check uses
                // its total.
                loadMoreModule.setOnLoadMoreListener {
                    onLoadMore(newData)
                }
                // Entries whose game is missing or has an id of 0 or less are dropped on every
                // page.
                setList(newData?.data?.filter {
                    (it.game?.id ?: 0) > 0
                })

                // Posted so it runs after the layout pass, whose zero-delta scroll callback would
                // otherwise leave scrollDown false.
                view?.post {
                    resetScrollDown()
                }

                view?.let {
                    it.removeCallbacks(autoPlayRunnable)
                    // A fresh list waits 1.2s before autoplay, replacing any pending run.
                    it.postDelayed(autoPlayRunnable, 1_200)
                }
            }
        } else {
            newData?.data?.filter {
                (it.game?.id ?: 0) > 0
            }?.let {
                adapter.addData(it)
            }
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the foreground queues a pause of all players.
        schedulePauseVideos(true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding queues a pause. Showing again cancels a pending one without restarting playback.
        schedulePauseVideos(hidden)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases every GSY player along with the views.
        GSYVideoManager.releaseAllVideos()
    }

    companion object {
        /**
         * Arguments are set only when a bundle is given.
         */
        fun newInstance(bundle: Bundle?= null): AlWallFragment {
            val fragment = AlWallFragment()
            bundle?.let {
                fragment.arguments = bundle
            }
            return fragment
        }
    }
}
