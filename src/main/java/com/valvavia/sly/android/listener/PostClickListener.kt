package com.valvavia.sly.android.listener

import android.view.View
import com.valvavia.sly.android.bean.community.group.Data

/** The actions on a post of a community list, as its adapter reports them. */
interface PostClickListener {
    fun onEdit(data: Data)
    fun onDelete(data: Data)
    fun onReport(data: Data, position: Int, view: View?)
    fun onCollect(data: Data, position: Int, view: View?)
    fun onItemClick(data: Data, position: Int, view: View?)
    fun onStarClick(data: Data, position: Int, view: View?)
    fun onAvatarClick(data: Data)
    fun onGameClick(id: Long)
    fun onFollow(id: Long, data: Data, position: Int, view: View?)
}
