/*
 * Bottom sheet that shows a single-column list with either the blacklist adapter or the
 * online-user adapter, with a title to match, and closes from its close icon.
 */
package com.valvavia.sly.android.dialog.room

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.room.BlackListAdapter
import com.valvavia.sly.android.adapter.room.UserListAdapter

class RoomBlackListPopup(
    context: Context,
    private val blackListAdapter: BlackListAdapter?,
    private val userListAdapter: UserListAdapter?
) : BottomPopupView(context), View.OnClickListener {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_room_black_list
	}

	override fun onCreate() {
        super.onCreate()
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView
            .apply {
                layoutManager = GridLayoutManager(this@RoomBlackListPopup.context, 1)
                // A non-null blacklist adapter wins, and the online list is used only when it is
                // null. With both null the list stays empty and the layout's own title is kept.
                blackListAdapter?.also {
                    adapter = it
                    tvTitle.text = "黑名单"
                } ?: userListAdapter?.also {
                    adapter = it
                    tvTitle.text = "在线列表"
                }
            }
        ivClose.setOnClickListener(this)
    }

    /**
     * Only the close icon registers this listener, so any click dismisses.
     */
    override fun onClick(v: View?) {
        dismiss()
    }
}
