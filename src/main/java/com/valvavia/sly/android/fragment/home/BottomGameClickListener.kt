/*
 * Starts the game of the fragment's current item when the floating bar's start button is tapped,
 * reading dataItem at click time and logging the click with fixed labels.
 */
package com.valvavia.sly.android.fragment.home

import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.util.MiniGameTracker

class BottomGameClickListener(private val fragment: AlWallDetailFragment) :
    ViewClickListener() {
    override fun onViewClick(view: View?) {
        val dataItem = fragment.dataItem
        dataItem?.game?.run {
            GameManager.getInstance().startGame(id)
            MiniGameTracker.trackClick(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), null, "主页层", "安利墙", id.toString())
        }

    }
}
