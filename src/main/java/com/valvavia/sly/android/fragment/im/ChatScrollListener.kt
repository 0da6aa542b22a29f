/*
 * Each time scrolling settles, asks the fragment for newer local messages if the list can no
 * longer scroll down.
 */
package com.valvavia.sly.android.fragment.im

import androidx.recyclerview.widget.RecyclerView
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum

class ChatScrollListener(
    private val listView: RecyclerView,
    private val fragment: P2PChatFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (!listView.canScrollVertically(1)) {
                // Reached the bottom: load newer messages
                fragment.loadFromLocal(QueryDirectionEnum.QUERY_NEW)
            }
            // onScrollIdle runs on every idle state, after any load request, not only at the
            // bottom.
            fragment.onScrollIdle()
        }
    }
}
