/*
 * Joins the given room through the host activity, passing "32"; does nothing unless the activity
 * is a BaseActivity.
 */
package com.valvavia.sly.android.fragment.im

import com.valvavia.sly.android.activity.BaseActivity

class PlayingGameRoomOpenAction(
    private val fragment: P2PChatFragment,
    private val roomId: String
) : () -> Unit {

    override fun invoke() {
        (fragment.activity as? BaseActivity)?.joinRoom("32", roomId)
    }
}
