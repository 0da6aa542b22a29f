/*
 * Toggles the player's thumbnail when playback ends, hiding it after an automatic completion and
 * showing it after a completion, and refreshes the player's state each time.
 */
package com.valvavia.sly.android.dialog

import android.view.View
import com.valvavia.sly.android.view.player.VideoPlayer
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

internal class RecommendVideoCallback(private val player: VideoPlayer) : GSYSampleCallBack() {

    @Override
    override fun onAutoComplete(url: String?, vararg objects: Any?) {
        player.thumbImageViewLayout?.visibility = View.INVISIBLE
        player.refreshState()
    }

    @Override
    override fun onComplete(url: String?, vararg objects: Any?) {
        player.thumbImageViewLayout?.visibility = View.VISIBLE
        player.refreshState()
    }
}
