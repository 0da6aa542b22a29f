/*
 * Routes taps on the game card's buttons to GameManager actions by view id. The play button opens
 * GameDetailActivity on the current top activity, and the direct-go button starts the game flow.
 * The buy and bind buttons hand the account steps to the manager, and the close image refreshes
 * the buttons. Ids not listed do nothing.
 */
package com.valvavia.sly.android.common

import android.view.View
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.http.HttpUtilV2

class GameButtonClickListener(
    private val gameDetailId: Int?,
    private val manager: GameManager,
    private val accountId: String,
    private val gameId: Long,
    private val requestCode: Int

) :
    ViewClickListener() {
    override fun onButtonClick(v: View?) {
        when (v?.id) {
            R.id.go_to_play_tv -> {
                // gameDetailId is optional, and a null id is passed on as a null Long rather than
                // skipped.
                GameDetailActivity.start(ActivityUtils.getTopActivity(), gameDetailId?.toLong())
            }
            R.id.direct_go_tv -> {
                // Request code 33 goes through HttpUtilV2.preStartGame. Every other code asks the
                // manager to select a node directly with the same gameId and code.
                if (requestCode == 33) {
                    HttpUtilV2.preStartGame(manager, gameId, requestCode)
                } else {
                    manager.requestSelectNodeAction(gameId, requestCode)
                }
            }
            R.id.buy_account_tv -> {
                manager.requestNetworkMonitor(accountId)
            }
            R.id.bind_account_tv -> {
                manager.addAccountAction(gameId)
            }
            R.id.closeImg -> {
                manager.refreshButtonAction(true)
            }
        }
    }

}
