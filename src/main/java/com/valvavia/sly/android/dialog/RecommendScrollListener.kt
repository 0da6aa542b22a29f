/*
 * Acts only on the idle scroll state, using the popup's mLinearSnapHelper to find the snapped view
 * and comparing its position with lastPosition, so repeated idles on one item do nothing.
 */
package com.valvavia.sly.android.dialog

import android.util.Log
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.view.player.VideoPlayer

// Once scrolling settles, stops every item's video and plays the snapped item's one.
internal class RecommendScrollListener(
    private val list: RecyclerView,
    private val popup: FastInBottomPopup
) :
    RecyclerView.OnScrollListener() {
    /**
     * Starts at -1, which is also the position used when nothing is snapped, so an unsnapped idle
     * before any change is ignored.
     */
    var lastPosition: Int = -1

    @Override
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The list must use a LinearLayoutManager, or this cast throws.
            val layoutManager = list.layoutManager as LinearLayoutManager
            val snapView = popup.mLinearSnapHelper.findSnapView(layoutManager)
            val layoutParams = snapView?.layoutParams as? RecyclerView.LayoutParams
            val currPosition = layoutParams?.bindingAdapterPosition ?: -1
            // If the list has no children, lastPosition is left unchanged and the change is
            // handled on a later idle.
            if (lastPosition != currPosition && recyclerView.childCount > 0) {
                lastPosition = currPosition
                recyclerView.children.forEach {
                    val player = it.findViewById<VideoPlayer>(R.id.video_player)
                    // onCompletion is sent to every attached player, the snapped one included,
                    // before that one is started again.
                    player?.onCompletion()
                }
                if (currPosition > -1) {
                    val itemView = layoutManager.findViewByPosition(currPosition)
                    if (itemView != null) {
                        GSYVideoType.setShowType(4)
                        val player = itemView.findViewById<VideoPlayer>(R.id.video_player)
                        if (player != null) {
                            // A player with a null or blank videoUrl stays stopped.
                            if (!JsonTextUtils.isBlankOrNull(player.videoUrl)) {
                                player.startPlayLogic()
                            }
                        }
                    }
                }
                Log.d("FastInBottomPopup", "onScrollStateChanged $currPosition")
            }
        }
    }
}
