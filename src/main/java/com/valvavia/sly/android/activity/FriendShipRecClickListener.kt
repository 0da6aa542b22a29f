/*
 * Routes clicks to static BaseActivity helpers for the stored user: ok_tv and cancel_tv forward an
 * update-state call with true or false, and cancel_invite_tv forwards a set-game-id call.
 */
package com.valvavia.sly.android.activity

import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.R

class FriendShipRecClickListener(
    private val baseActivity: BaseActivity,
    private val userId: Long
) : ViewClickListener() {

    override fun onClick(v: View?) {
        // A null view or any other id does nothing.
        when (v?.id) {
            R.id.ok_tv -> BaseActivity.forwardUpdateState(baseActivity, userId, true)
            R.id.cancel_tv -> BaseActivity.forwardUpdateState(baseActivity, userId, false)
            R.id.cancel_invite_tv -> BaseActivity.forwardSetGameId(baseActivity, userId)
        }
    }

}
