package com.valvavia.sly.android.fragment.room

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.room.RoomRankListAdapter
import com.valvavia.sly.android.bean.room.RoomRankListBean
import com.valvavia.sly.android.fragment.BaseFragment
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem

/** One tab of the PK rank list: the users ranked by its type (0 contribution, 1 troop, 2 times), first place on top. */
class RoomPkRankFragment : BaseFragment() {

    companion object {
        private const val ARG_TYPE = "pk_rank_type"

        fun create(type: Int) = RoomPkRankFragment().apply { arguments = Bundle().apply { putInt(ARG_TYPE, type) } }
    }

    // The rank types' own point icons are the room ranks'; a PK rank shows its points without one (-1).
    private val adapter = RoomRankListAdapter(R.layout.item_view_room_rank_user_list, mutableListOf(), -1)

    override fun getLayoutId() = R.layout.owe_room_item_view

    override fun initData() {
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.let {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = adapter
        }
        HttpUtilV2.getRoomPkRankList(this, arguments?.getInt(ARG_TYPE) ?: 0)
    }

    fun showRank(response: ResponseItem<RoomRankListBean>?) {
        adapter.setList(response?.data?.thisRankList)
    }
}
