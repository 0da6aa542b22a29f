/*
 * Click handler that sends operateMikeQueueUser with the fragment's room id and the row's user id
 * as a string; a row without a user id does nothing.
 */
package com.valvavia.sly.android.fragment.room

import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.bean.room.RoomMikeQueueBean
import com.valvavia.sly.android.http.HttpUtil

class MikeQueueUserClickListener(private val bean: RoomMikeQueueBean, private val fragment: RoomListFragment) : ViewClickListener() {
    override fun onViewClick(view: View?) {
        if(bean.userId == null) return

        HttpUtil.operateMikeQueueUser(fragment, fragment.roomId, bean.userId?.toString())
    }
}
