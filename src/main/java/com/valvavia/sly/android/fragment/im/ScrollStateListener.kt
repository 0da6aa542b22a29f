/*
 * Reacts when the message list stops scrolling. If the list is at the bottom, it loads newer
 * messages from local storage, and in every idle state it scrolls to the fragment's anchor.
 */
package com.valvavia.sly.android.fragment.im

import androidx.recyclerview.widget.RecyclerView
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum

class ScrollStateListener(private val list: RecyclerView, private val fragment: SocietyChatFragment) :
    RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // canScrollVertically(1) is false once no content remains below.
            if (!list.canScrollVertically(1)) {
                fragment.loadFromLocal(QueryDirectionEnum.QUERY_NEW)
            }
            fragment.scrollToAnchor()
        }
    }
}
