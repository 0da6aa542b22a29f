/*
 * Plays the video of whichever item the game detail screen's snap helper settles on in a
 * horizontal list, once scrolling stops and the snapped position has changed.
 */
package com.valvavia.sly.android.activity

import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.valvavia.sly.android.R
import com.valvavia.sly.android.view.HorizontalRecyclerView
import com.valvavia.sly.android.view.player.VideoPlayer

class VideoSnapScrollListener(
    private val recycler: HorizontalRecyclerView,
    private val gameDetailActivity: GameDetailActivity
) : RecyclerView.OnScrollListener() {

    /**
     * Starts at -1, so the first idle state that finds a snapped item with children present
     * triggers a switch.
     */
    var snapPosition: Int = -1

    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        super.onScrollStateChanged(rv, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = recycler.layoutManager as LinearLayoutManager
            val snapView = gameDetailActivity.snapHelper.findSnapView(layoutManager)
            val position = (snapView?.layoutParams as? RecyclerView.LayoutParams)?.bindingAdapterPosition ?: -1
            if (snapPosition != position && rv.childCount > 0) {
            // 仅在吸附位置变化时切换播放
                snapPosition = position
                // Every attached child's player gets onCompletion before the snapped one is
                // started, e.g. settling from item 0 to 1 sets snapPosition to 1, calls
                // onCompletion on each attached player, then starts item 1's player.
                for (child in rv.children) {
                    child.findViewById<VideoPlayer?>(R.id.video_player)?.onCompletion()
                }
                if (position > -1) {
                    val cur = layoutManager.findViewByPosition(position)
                    if (cur != null) {
                        GSYVideoType.setShowType(4)
                        val player = cur.findViewById<VideoPlayer?>(R.id.video_player)
                        player?.startPlayLogic()
                    }
                }
            }
        }
    }
}
