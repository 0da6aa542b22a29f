/*
 * Bottom popup that lists either blocked users or online users in a RecyclerView, depending on
 * which adapter the caller passes. The title and adapter are chosen once in onCreate, and the
 * close icon is the only view wired to onClick, which just dismisses.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.iyoucloud.R
import com.valvavia.sly.android.adapter.room.BlackListAdapter
import com.valvavia.sly.android.adapter.room.UserListAdapter

/**
 * 房间黑名单/在线列表弹框
 */
class RoomBlackListPopup(
    context: Context,
    private val blackListAdapter: BlackListAdapter?,
    private val userListAdapter: UserListAdapter?
) : BottomPopupView(context),
    View.OnClickListener {


    override fun onCreate() {
        super.onCreate()
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        val tvTitle = findViewById<TextView>(com.valvavia.sly.android.R.id.tv_title)
        val recyclerView = findViewById<RecyclerView>(com.valvavia.sly.android.R.id.recyclerView)
        // A one-column grid lays the items out as a vertical list.
        recyclerView.layoutManager = GridLayoutManager(context, 1)
        // The blacklist adapter wins when both are given; if both are null the list stays empty
        // and the title keeps its layout text.
        blackListAdapter?.let {
            recyclerView.adapter = it
            tvTitle.text = "黑名单"
        } ?: run {
            userListAdapter?.let {
                recyclerView.adapter = it
                tvTitle.text = "在线列表"
            }
        }
        ivClose.setOnClickListener(this)

    }

    override fun getImplLayoutId(): Int {
        return com.valvavia.sly.android.R.layout.popup_room_black_list
    }


    override fun onClick(v: View?) {
        dismiss()
    }

}
