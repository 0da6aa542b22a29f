/*
 * Handles a start game dialog. OK routes a BaseActivity host to target 1 with a Bundle carrying
 * associated_type and the game id, then refreshes the manager's buttons. Cancel runs the optional
 * runnable.
 */
package com.valvavia.sly.android.common

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity

class StartGameClickListener(
    private val activity: Activity,
    private val manager: GameManager,
    private val runnable: Runnable?,
    private val game_id: Long
) : ClickListener {
    override fun onClick(vSub: View?) {
        when (vSub?.id) {
            R.id.btn_ok -> {
                (activity as? BaseActivity)?.apply {
                    val bundle = Bundle().apply {
                        putInt("associated_type", Int.MAX_VALUE)
                        putLong("gameId", game_id)
                    }
                    routeTarget(1, bundle)
                }
                manager.refreshButtonAction(true)
            }
            R.id.btn_cancel -> {
                // A null runnable makes cancel do nothing.
                runnable?.run()
            }
            else -> {

            }
        }
    }
}
