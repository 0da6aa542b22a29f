/*
 * Click handler that, only when the row's bean has a user id, sends operateMikeQueue for the
 * fragment's room with the fixed value 1 and the whole bean.
 */
package com.valvavia.sly.android.fragment.room

import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.bean.room.RoomMikeQueueBean
import com.valvavia.sly.android.http.HttpUtil

class MikeQueueOperateClickListener(private val bean: RoomMikeQueueBean, private val fragment: RoomListFragment) : ViewClickListener() {

    override fun onViewClick(view: View?) {
        bean.userId?.run {
            HttpUtil.operateMikeQueue(fragment, fragment.roomId, 1, bean)
        }
    }
}
