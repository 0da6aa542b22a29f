package com.valvavia.sly.android.bean.community.post

import com.valvavia.sly.android.adapter.StBaseAdapter

data class VoteItemBean(
    var title: String? = null,
    var options: MutableList<DataBean>? = null
) {
    /** One option of the vote, a row of the option list. */
    class DataBean(var id: Long = 0L, var name: String? = null) : StBaseAdapter.AdapterItem()

    /** An option as the vote is submitted: its id and name. */
    class EditVoteBean(var id: Long = 0L, var name: String? = null)
}
