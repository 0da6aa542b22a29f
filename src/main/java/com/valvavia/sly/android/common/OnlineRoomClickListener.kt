/*
 * Reacts only to OK on the online room dialog by asking the manager for request 17 with flag 1.
 */
package com.valvavia.sly.android.common

import android.text.TextUtils
import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameFloatBean

class OnlineRoomClickListener(private val bean: GameFloatBean?,
                              private val manager: GameManager) : ClickListener {
    override fun onClick(vSub: View?) {
        if (vSub?.id == R.id.btn_ok) {
            val ddRid = bean?.onlineRoom?.ddRid
            // The extra true argument is passed only when a room id is non-empty and the room's
            // gameType is 2. An empty id or any other type falls through to the two-argument call.
            if (!TextUtils.isEmpty(ddRid)) {
                if (bean?.onlineRoom?.gameType == 2) {
                    //在线下载
                    manager.requestWithFlag(1, 17, true)
                    return
                }
            }
            manager.requestWithFlag(1, 17)
        }
    }

}
