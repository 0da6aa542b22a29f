/*
 * Highlights the first item of the message adapter and redraws the whole list. The adapter must be
 * a TeamMessageAdapter for the cast to succeed.
 */
package com.valvavia.sly.android.fragment.im

import com.valvavia.sly.android.adapter.nimmessage.BaseMessageAdapter
import com.valvavia.sly.android.adapter.nimmessage.TeamMessageAdapter

class ScrollTeamAdapterTask(private val adapter: BaseMessageAdapter) : Runnable {

    override  fun run() {
        (adapter as TeamMessageAdapter).setHighlightPosition(0)
        adapter.notifyDataSetChanged()
    }
}
