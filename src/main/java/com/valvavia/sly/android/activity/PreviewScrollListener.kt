package com.valvavia.sly.android.activity

import androidx.recyclerview.widget.RecyclerView
import com.valvavia.sly.android.view.HorizontalRecyclerView

/**
 * Head preview list of the game detail: once a scroll settles, the first preview video plays again.
 */
class PreviewScrollListener(
    private val recyclerView: HorizontalRecyclerView,
    private val activity: GameDetailActivity
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.startHeadVideo(recyclerView)
        }
    }
}
