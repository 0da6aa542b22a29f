/*
 * Confirm-button handler that logs out over HTTP, quits a running Android game, then forces logout
 * on the top activity if it is one of the two base activity types.
 */
package com.valvavia.sly.android.fragment.home

import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.http.HttpUtil
import app.listener.ClickListener

class GameOkClickListener(fragment: YsGameFragment) : ClickListener {

    private val fragment: YsGameFragment

    init {
        this.fragment = fragment
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_ok) {
            HttpUtil.logout(fragment)

            // The game is quit only when the float-ball manager reports a game running on Android.
            if (GameFloatBallManager.getInstance().isGameOnAndroid()) {
                GameManager.getInstance().quitGame(1)
            }

            // Any other top activity type, or none, gets no forced logout.
            val act = ActivityUtils.getTopActivity()
            if (act is BaseActivity) {
                act.forceLogout()
            } else if (act is BaseStartGameActivity) {
                act.forceLogout()
            }
        }
    }

}
