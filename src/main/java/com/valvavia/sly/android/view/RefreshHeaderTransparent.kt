/*
 * Provides a SmartRefreshLayout pull-to-refresh header that plays a frame animation from an
 * inflated layout. The layout calls the RefreshHeader callbacks, and of these only onMoving acts,
 * starting or stopping the animation by drag state and offset. A companion factory returns a
 * cached header per context while it is unattached.
 */
package com.valvavia.sly.android.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.valvavia.sly.android.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import java.lang.ref.WeakReference

class RefreshHeaderTransparent(context: Context) : LinearLayout(context),
    RefreshHeader {
    /**
     * Set by initViews from the init block. This declaration must stay above that block, since
     * Kotlin runs initializers in order and a later null assignment would wipe the view.
     */
    private var loadingImage: ImageView? = null
    private fun initViews(context: Context) {
        val loadAnimInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as root attaches the inflated layout to the header and returns the header,
        // so findViewById searches its new children.
        loadingImage =
            loadAnimInflater.inflate(R.layout.refresh_header_loading_animation, this)
                .findViewById<View>(R.id.loading_anim_img) as ImageView
    }

    fun stopAnimation() {
        loadingImage?.drawable.let {
            val loadingAnim = it as AnimationDrawable
            if (loadingAnim.isRunning) {
                // Returns to the first frame before stopping so the idle header does not freeze on
                // a middle frame.
                loadingAnim.selectDrawable(0)
                loadingAnim.stop()
            }
        }
    }

    fun startAnimation() {
        loadingImage?.drawable.let {
            val loadingAnim = it as AnimationDrawable
            // The isRunning check keeps repeated onMoving calls from restarting the animation on
            // every move.
            if (!loadingAnim.isRunning) {
                loadingAnim.start()
            }
        }
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(vararg colors: Int) {}
    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {}
    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        // Example: a drag to offset 25 starts the animation. After release it keeps running while
        // the offset is 60 or more and stops below 60. A drag at offset 20 or less changes
        // nothing.
        if (isDragging && offset > 20) {
            startAnimation()
        } else if (!isDragging && offset < 60) {
            stopAnimation()
        }
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}
    override fun onStartAnimator(layout: RefreshLayout, height: Int, maxDragHeight: Int) {}
    /**
     * The value is the milliseconds the layout waits before closing, so 0 asks for no wait.
     */
    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        return 0
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {}

    fun onPullingChanged(percent: Float, offset: Int, headerHeight: Int, extendHeight: Int) {}

    fun onLayoutReleased(layout: RefreshLayout?, headerHeight: Int, extendHeight: Int) {}

    fun onReleasingChanged(percent: Float, offset: Int, headerHeight: Int, extendHeight: Int) {}

    companion object {
        @Volatile
        private var instance: WeakReference<RefreshHeaderTransparent>? = null

        /**
         * Double-checked locking on the volatile field. The cached header is reused only for the
         * same context while it is not attached; otherwise a new one is created.
         */
        fun getInstance(context: Context): RefreshHeaderTransparent? {
            var header = instance?.get()
            if (!isReusable(header, context)) {
                synchronized(RefreshHeaderTransparent::class.java) {
                    header = instance?.get()
                    if (!isReusable(header, context)) {
                        val created =
                            RefreshHeaderTransparent(
                                context
                            )
                        // Only a weak reference is cached, so once no view holds the header it can
                        // be collected and the next call builds a new one.
                        instance = WeakReference(created)
                        header = created
                    }
                }
            }
            return header
        }

        /**
         * The context is compared by identity. A non-null parent means the header is already in a
         * view tree.
         */
        private fun isReusable(header: RefreshHeaderTransparent?, context: Context): Boolean =
            header != null && header.context === context && header.parent == null

    }

    init {
        initViews(context)
    }
}
