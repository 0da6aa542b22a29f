/*
 * Shows the close and fullscreen buttons and forwards a click on either of them to one
 * ClickListener set from outside. In initData the view registers itself as the handler for both
 * buttons. onClick then passes the tapped View on, so the receiver tells the buttons apart by that
 * View.
 */
package com.valvavia.sly.android.view.game

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import app.listener.ClickListener

import com.valvavia.sly.android.databinding.VideoControllViewBinding
import com.valvavia.sly.android.view.VbFrameLayout

class VideoControlView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : VbFrameLayout<VideoControllViewBinding>(context, attrs), View.OnClickListener {
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): VideoControllViewBinding {
        return VideoControllViewBinding.inflate(inflater, container, attachToParent)
    }

    override fun initData() {
        viewBinding?.closeView?.setOnClickListener(this)
        viewBinding?.fullscreenView?.setOnClickListener(this)
    }

    /**
     * Replaced by each setOnMyClickListener call. While it is unset, clicks are silently dropped.
     */
    private var clickListener: ClickListener? = null

    fun setOnMyClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

    /**
     * Returns null until the binding has been inflated.
     */
    fun getFullscreenView(): ImageView? {
        return viewBinding?.fullscreenView
    }

    override fun onClick(v: View?) {
        clickListener?.onClick(v)
    }

    fun hideControls(){
        visibility = GONE
    }
}
