/*
 * Joins the given room via the host activity when it is a BaseActivity, passing "32"; otherwise
 * does nothing.
 */
package com.valvavia.sly.android.fragment.im

import com.valvavia.sly.android.activity.BaseActivity

class RoomOpenAction(
    private val fragment: P2PChatFragment,
    private val roomId: String
) : () -> Unit {
    override fun invoke() {
        (fragment.activity as? BaseActivity)?.joinRoom("32", roomId)
    }
}
