/*
 * On click, forwards the user id, the post data, its position and the view to the adapter's
 * mOnPostClickListener. A missing user, id or listener means the click is ignored.
 */
package com.valvavia.sly.android.adapter.society

import android.view.View
import com.valvavia.sly.android.bean.community.group.Data
import app.listener.ViewClickListener

class UserClickListener(
    private val data: Data,
    private val adapter: SocietyPostAdapter,
    private val position: Int
) : ViewClickListener() {
    override fun onViewClick(view: View?) {
        val user = data.user ?: return
        val userId = user.id ?: return

        adapter.mOnPostClickListener?.onGroupMemberAction(userId.toLong(), data, position, view)
    }
}
