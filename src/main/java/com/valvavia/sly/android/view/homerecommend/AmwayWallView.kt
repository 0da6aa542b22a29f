/*
 * Shows a horizontally scrolling wall of items fetched by id, and autoplays one muted, looping
 * video at a time. Data is requested through loadWallData, and showWallData builds a fresh
 * adapter, adds spacing once and sends item clicks to a detail screen. Playback is driven by one
 * delayed checkPlayTask: a scroll coming to rest reposts it after 500 ms, and startVideoPlay
 * reposts it after 1200 ms once the view is almost fully on screen. The task picks a fully visible
 * item from the last scroll direction and hands it to playVideoAt, which stops the other playing
 * items first; currentVideoPlayer remembers the last player started so start and stop requests can
 * check it.
 */
package com.valvavia.sly.android.view.homerecommend

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.valvavia.sly.android.adapter.AmwayWallAdapter
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.AlWallListBean
import com.valvavia.sly.android.databinding.AmwayWallViewBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.view.SpacingDecoration
import com.valvavia.sly.android.view.VbFrameLayout
import com.valvavia.sly.android.view.VideoPlayable
import com.valvavia.sly.android.view.player.VideoPlayer2

class AmwayWallView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VbFrameLayout<AmwayWallViewBinding>(context, attrs),
    VideoPlayable {
    /**
     * Holds the last player started by playVideoAt; it is never cleared, so checks on it read that
     * player's own playing state.
     */
    private var currentVideoPlayer: VideoPlayer2? = null
    /**
     * Runs after a delay on the view's handler; picks the last fully visible item after a
     * rightward scroll and otherwise the first, and does nothing if no item is fully visible or
     * the layout manager isn't linear.
     */
    private val checkPlayTask = Runnable {
        val lm = viewBinding?.recyclerView?.layoutManager
        if (lm is LinearLayoutManager) {
            val position = if (scrolledRight) lm.findLastCompletelyVisibleItemPosition() else lm.findFirstCompletelyVisibleItemPosition()
            if (position != RecyclerView.NO_POSITION) {
                playVideoAt(position, lm)
            }
        }
    }
    /**
     * Set from the sign of the latest onScrolled dx, so a final leftward or zero step before idle
     * makes the task pick the first visible item.
     */
    private var scrolledRight = false
    /**
     * Start checks allow at most this much of the view's height to be cut off at the bottom.
     */
    private var minVisibleHeight = SizeUtils.dp2px(167f)
    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): AmwayWallViewBinding =
        AmwayWallViewBinding.inflate(inflater, parent, attachToRoot)

    fun addSpacingDecoration( ) {
        // Adds spacing only when the list has no decorations yet, so repeated showWallData calls
        // don't stack gaps.
        if (viewBinding?.recyclerView?.itemDecorationCount == 0){
            viewBinding?.recyclerView?.addItemDecoration(SpacingDecoration(SizeUtils.dp2px(12f), 0,true))
        }
    }

    override fun initData() {
        showPlaceHolder()
        viewBinding?.recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        viewBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Removing first keeps at most one check pending, so a burst of idle events
                    // gives a single check 500 ms after the last one.
                    removeCallbacks(checkPlayTask)
                    postDelayed(checkPlayTask, 500)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrolledRight = dx > 0
            }
        })
    }
    /**
     * Same debounce as the scroll listener with a longer wait; a later call replaces any pending
     * check.
     */
    fun scheduleVisibilityCheck() {
        removeCallbacks(checkPlayTask)
        postDelayed(checkPlayTask, 1200)
    }
    fun playVideoAt(position: Int, lm: LinearLayoutManager) {
        // 停止所有可见视频
        val count = viewBinding?.recyclerView?.childCount ?: 0
        // Only attached children are scanned; each playing player stops looping and is completed,
        // which ends its playback.
        for (i in 0 until count) {
            val view = viewBinding?.recyclerView?.getChildAt(i)
            val v = view?.findViewById<VideoPlayer2?>(R.id.video_player)
            if (v?.isInPlayingState == true) {
                v.setLooping(false)
                v.onCompletion()
            }
        }
        // 播放目标视频
        val itemView = lm.findViewByPosition(position) ?: return
        val videoPlayer = itemView.findViewById<VideoPlayer2?>(R.id.video_player)
        // A target that is already playing keeps running, and currentVideoPlayer is left
        // unchanged.
        if (videoPlayer != null && !videoPlayer.isInPlayingState) {
            currentVideoPlayer = videoPlayer
            GSYVideoType.setShowType(4)
            // Mute is set on the shared GSYVideoManager instance, not on this player alone.
            GSYVideoManager.instance().setNeedMute(true)
            videoPlayer.setLooping(true)
            videoPlayer.startPlayLogic()
        }
    }
    
    fun loadWallData(ids: String?, limit: Int?) {
        // A null or zero limit asks for page 1 with five items and sends the ids unchanged.
        val _limit = limit ?: 0
        if (_limit == 0) {
            HttpUtil.requestWallList(this, ids, page = 1, limit = 5)
            return
        }
        val allIds = ids?.split(",")
        // When there are no more ids than the limit, all of them are sent as given.
        if (allIds == null || allIds.isEmpty() || allIds.size <= _limit) {
            HttpUtil.requestWallList(this, ids, page = 1, limit = _limit)
        } else {
            // 打乱后截取
            val curIds = allIds.shuffled().take(_limit)
            HttpUtil.requestWallList(this, curIds.joinToString(","), page = 1, limit = _limit)
        }
    }

    fun showWallData(response: ResponseItem<AlWallListBean?>?) {
        var list = response?.data?.data
        if (list != null) {
            removePlaceHolder()
            addSpacingDecoration()
            viewBinding?.recyclerView?.let {
                // A single item uses the adapter's default construction, and any other count
                // passes true; an empty list also takes this branch.
                val wallAdapter: AmwayWallAdapter = if (list.size == 1) {
                    AmwayWallAdapter()
                } else {
                    AmwayWallAdapter(true)
                }
                wallAdapter.setList(list)
                setItemClickListener(wallAdapter)
                it.adapter = wallAdapter
            }
        }
        // Visibility is set last, so an empty non-null list still replaces the placeholder and
        // adapter before the view is hidden, while a null list hides the view and leaves its old
        // content in place.
        visibility = if (list.isNullOrEmpty()) GONE else VISIBLE
    }

    override fun startVideoPlay(location: Rect?) {
        // getLocalVisibleRect fills location with the visible part in this view's own coordinates
        // and returns false when none of it shows.
        if (getLocalVisibleRect(location)) {
            // Needs the top edge unclipped and at most minVisibleHeight cut off at the bottom; for
            // example, on a 3x screen 167 dp is 501 px, so a 600 px tall view needs bottom ≥ 99.
            if (location != null && location.top == 0 && location.bottom >= height - minVisibleHeight) {
                // 已经开始播放，不需要重复处理
                if(currentVideoPlayer?.isInPlayingState == true){ return }
                scheduleVisibilityCheck()
            }
        }
    }

    override fun stopVideoPlay(location: Rect?, status: Int) {
        // 当页面滚动至不可见时 是不可见
        if (!getLocalVisibleRect(location)) {
            // Only the remembered player is completed, and only once no part of this view is
            // visible.
            if (currentVideoPlayer?.isInPlayingState == true) {
                currentVideoPlayer?.onCompletion()
            }
        }
    }

    fun setItemClickListener(wallAdapter: AmwayWallAdapter) {
        wallAdapter.setOnItemClickListener(object :
            StBaseAdapter.ItemClickListener() {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Clicks are ignored unless the view's context is a BaseActivity.
                val activity: BaseActivity = context as? BaseActivity ?: return
                val bundle = Bundle()
                // An index outside the adapter's data falls back to id 0, and that value is both
                // passed under "id" and tracked.
                val id = wallAdapter.data?.getOrNull(position)?.id ?: 0L
                bundle.putLong("id", id)
                CommonActivity.LAUNCHER.start(activity, "AlWallDetail", bundle)
                // 埋点
                MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), null, statisticsCategory, "首页-安利墙",
                        (wallAdapter.data.getOrNull(position)?.id ?: 0L).toString())
            }
        })
    }

    override fun isInVisibleRect(location: Rect?): Boolean = getLocalVisibleRect(location)

    override fun isVideo(): Boolean = true



}
