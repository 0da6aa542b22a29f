/*
 * Pull-to-refresh header for SmartRefreshLayout that plays a GIF while the user pulls. The GIF
 * drawable is built when the header is attached and is stopped, recycled and cleared when it is
 * detached, so its lifetime follows window attachment. onMoving starts the animation past an
 * offset of 60 while dragging and stops it below 40 after release. The helper methods share
 * gifImage and return early when there is no GifDrawable. Most other header callbacks do nothing.
 */
package com.valvavia.sly.android.view

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.LogUtils
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.valvavia.sly.android.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifDrawableBuilder
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class MyRefreshAnimHeader : LinearLayout, RefreshHeader {
    /**
     * This stays null if the layout has no ImageView with that id, and then every GIF helper is a
     * no-op.
     */
    private var gifImage: ImageView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    fun initView(context: Context) {
        // Inflating with this as the root attaches the layout to the header and returns the
        // header, so findViewById searches inside it.
        val contentView =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.refresh_header_loading_animation,
                this
            )
        gifImage = contentView.findViewById<View>(R.id.loading_anim_img) as? ImageView
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Decodes the GIF downsampled by 2 and passes the current drawable, if there is one, to
        // the builder to be reused.
        val gifBuilder: GifDrawableBuilder = GifDrawableBuilder().sampleSize(2)
        (gifImage?.getDrawable() as? GifDrawable)?.let { gifBuilder.with(it) }
        gifBuilder.from(resources, R.raw.jump)
        gifImage?.setImageDrawable(gifBuilder.build());
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops first, then recycles, then clears the image, so the view no longer holds the
        // recycled drawable.
        stopGif()
        recycleGif()
        gifImage?.setImageDrawable(null)
        Log.i("MyRefreshAnimHeader", "onDetachedFromWindow gifDrawable.stop()");
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}
    override fun setPrimaryColors(vararg colors: Int) {}
    fun onMoveAnimator(percent: Float, offset: Int, headerHeight: Int, extendHeight: Int) {}
    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        headerHeight: Int,
        extendHeight: Int
    ) {
        if (isDragging) {
            // For example, dragging to 61 starts the GIF, and after release it stops once the
            // offset drops to 39. Between 40 and 60 after release, it keeps its current state.
            if (offset > 60) {
                startGif()
            }
        } else {
            if (offset < 40) {
                stopGif()
            }
        }
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}
    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {}
    /**
     * Frees the drawable's resources. After this, the isRecycled checks make start and stop skip
     * it until the next attach builds a new one.
     */
    fun recycleGif() {
        try {
            val gifDrawable: GifDrawable =
                gifImage?.getDrawable() as? GifDrawable ?: return
            gifDrawable.recycle()
        } catch (ex: Exception) {
            LogUtils.e(ex.message)
        }
    }

    fun startGif() {
        try {
            val gifDrawable: GifDrawable =
                gifImage?.getDrawable() as? GifDrawable ?: return

            // Starting only when the GIF is not playing avoids restarting an animation that is
            // already running.
            if (!gifDrawable.isPlaying && !gifDrawable.isRecycled) {
                gifDrawable.start()
            }
        } catch (ex: Exception) {
            LogUtils.e(ex.message)
        }
    }

    fun stopGif() {
        try {
            val gifDrawable: GifDrawable =
                gifImage?.getDrawable() as? GifDrawable ?: return

            if (gifDrawable.isPlaying && !gifDrawable.isRecycled) {
                gifDrawable.stop()
            }
        } catch (ex: Exception) {
            LogUtils.e(ex.message)
        }
    }

    fun onPullProgress(percent: Float, offset: Int, headerHeight: Int, extendHeight: Int) {

    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    /**
     * Returns 0 as the finish delay, so the layout closes the header without waiting.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 0
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // The header stays fixed and is drawn in front of the content.
        return SpinnerStyle.FixedFront
    }

    override fun getView(): View {
        return this
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }
}
