/*
 * Hosts the cloud game screen and its overlays, and switches which of them are visible for each
 * display state. Each accessor reads through viewBinding on every call, so it yields null until
 * the binding exists, and any toggle on that child then does nothing. showGame and
 * showGameWithNetworkState both make the view visible, but the first shows the live view and the
 * second shows the video view. They also differ in which overlay full-screen mode brings up.
 */
package com.valvavia.sly.android.view.game

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import com.valvavia.sly.android.databinding.SlyGameViewBinding
import com.valvavia.sly.android.view.VbFrameLayout

class SlyGameView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : VbFrameLayout<SlyGameViewBinding>(context, attrs) {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): SlyGameViewBinding {
        return SlyGameViewBinding.inflate(inflater, container, attachToParent)
    }

    override fun initData() {

    }

    val cloudGameView get() = viewBinding?.cloudGameView

    val gameLoadingView get() = viewBinding?.gameLoadingView

    val simpleGameLoadingView get() = viewBinding?.simpleGameLoadingView

    val gameNetworkDelayView get() = viewBinding?.gameNetworkDelayView

    val videoControlView get() = viewBinding?.videoControlView

    fun hideGame() {
        visibility = GONE
        cloudGameView?.hideAllVideos()
        gameNetworkDelayView?.visibility = GONE
        videoControlView?.visibility = GONE
    }

    fun showGame() {
        visibility = VISIBLE
        cloudGameView?.showLiveView()
        gameNetworkDelayView?.visibility = GONE
        // Full screen drops the control bar and windowed mode shows it, so calling showGame again
        // after a mode change updates the bar.
        if (cloudGameView?.isFullScreen() == true) {
            videoControlView?.visibility = GONE
        } else {
            videoControlView?.visibility = VISIBLE
        }
    }

    fun showGameWithNetworkState() {
        visibility = VISIBLE
        cloudGameView?.showVideoView()
        // Full screen swaps the control bar for the delay readout and windowed mode does the
        // reverse, so exactly one of the two shows.
        if (cloudGameView?.isFullScreen() == true) {
            gameNetworkDelayView?.visibility = VISIBLE
            videoControlView?.visibility = GONE
        } else {
            gameNetworkDelayView?.visibility = GONE
            videoControlView?.visibility = VISIBLE
        }
    }

    /** Tears down the game connection of every mode, as before a room's new connection. */
    fun disconnect() {
        cloudGameView?.destroy()
    }

    /**
     * Unlike disconnect, this also resets both loading views and hides the controls, which leaves
     * every overlay idle.
     */
    fun releaseViews() {
        cloudGameView?.destroy()
        gameLoadingView?.reset()
        simpleGameLoadingView?.hide()
        videoControlView?.hideControls()
    }
}
