/*
 * Base FrameLayout that inflates a ViewBinding into itself during construction and then calls
 * initData, with subclasses supplying both steps. It answers the BaseView request callbacks by
 * logging under mTag and reports loading as disabled.
 */
package com.valvavia.sly.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.base.BaseView
import com.blankj.utilcode.util.LogUtils

abstract class VbFrameLayout<VB: ViewBinding> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
): FrameLayout(context, attrs), BaseView, PlaceHolderHost {

    open var mTag: String = TAG
    var viewBinding: VB? = null
    init {
        // Runs from the base init, so a subclass's getViewBinding and initData execute before that
        // subclass's own property initializers.
        viewBinding = getViewBinding(LayoutInflater.from(context), this, true)
        initData()
    }

    abstract fun initData()
    abstract fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean = true,
    ): VB

    /**
     * Reads the view tag stored under key Int.MAX_VALUE - 1 and falls back to "home" when no tag
     * is set.
     */
    val statisticsCategory: String
        get() = getTag(Int.MAX_VALUE - 1)?.toString() ?: "home"


    override fun start(requestId: Int) {
        LogUtils.d(mTag, "start requestId:" + requestId)
    }

    override fun end(requestId: Int) {
        LogUtils.d(mTag, "end requestId:" + requestId)
    }

    override fun error(exception: Throwable?, requestId: Int) {
        LogUtils.d(mTag, "error requestId:" + requestId + ", " + exception?.message)
    }

    /**
     * Always returns false, for every requestId.
     */
    override fun isLoadingEnable(requestId: Int): Boolean {
        return false
    }

    companion object {
        const val TAG = "VbFrameLayout"
    }
}
