package com.valvavia.sly.android.fragment.room

import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.room.RoomRelayListAdapter
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.fragment.BaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.SharedPreferenceUtil

/** The PK page's list: the rooms of the relay list of type PK, two a row; a tap opens the room (login first). */
class RoomPKGameListFragment : BaseFragment() {

    companion object {
        /** The room list's type of the PK rooms (the live records name type 1 "PK对战"). */
        const val PK_ROOM_TYPE = 1

        fun newInstance() = RoomPKGameListFragment()
    }

    private val adapter = RoomRelayListAdapter(R.layout.item_view_room_relay_list)

    override fun getLayoutId() = R.layout.owe_room_item_view

    override fun initData() {
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.let {
            it.layoutManager = GridLayoutManager(activity, 2)
            it.adapter = adapter
        }
        adapter.setOnItemClickListener { _, _, position ->
            val host = activity as? BaseActivity ?: return@setOnItemClickListener
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) host.toLogin()
            else host.openRoom(if (adapter.data[position].gameMode == 16) "16" else "2", adapter.data[position].ddRid)
        }
        HttpUtil.getRoomRelayList(this, 1, 20, 0, 0, PK_ROOM_TYPE, 0)
    }

    fun showRoomList(response: ResponseItem<RoomRelayListBean>?) {
        adapter.setList(response?.data?.rows)
    }
}
