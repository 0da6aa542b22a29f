package com.valvavia.sly.android.activity

import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.http.HttpUtil

/** The logout confirm's OK button: the server session ends and the page signs out. */
open class LogoutListener(private val activity: BaseActivity) : ClickListener {
    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_ok) {
            HttpUtil.logout(activity)
            endGame()
            activity.forceLogout()
        }
    }

    open fun endGame() {}
}

/** As [LogoutListener] while a game runs on this device: the game is quit first. */
class GameRunningLogoutListener(activity: BaseActivity) : LogoutListener(activity) {
    override fun endGame() {
        GameManager.getInstance().quitGame(1)
    }
}
