/*
 * Highlights the given position when the fragment's adapter is a TeamMessageAdapter, then redraws
 * any adapter that is present. With no adapter, it does nothing.
 */
package com.valvavia.sly.android.fragment.im

import com.valvavia.sly.android.adapter.nimmessage.TeamMessageAdapter

class TeamAdapterRefreshTask(private val fragment: SocietyChatFragment, private val position: Int) : Runnable {

    override fun run() {
        val teamAdapter = fragment.adapter
        if (teamAdapter is TeamMessageAdapter) {
            teamAdapter.setHighlightPosition(position)
        }
        fragment.adapter?.notifyDataSetChanged()
    }
}
