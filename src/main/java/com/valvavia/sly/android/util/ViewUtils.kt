/*
 * Caches the app's display sizes and offers helpers that edit a view's layout params, margins and
 * padding. Each size is queried once from the application's WindowManager on first access and then
 * kept. W and H hold the short and long side whatever the orientation, and they feed the defaults
 * of the ratio helpers. Each setter changes the view's existing params and assigns them back so
 * the view lays out again; a null view or null params makes it a no-op. Most later functions are
 * aliases that route to setRatioSize, updateMargins, setMargins or setPadding.
 */
package com.valvavia.sly.android.util

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.blankj.utilcode.util.Utils
import app.common.tools.util.DensityUtils
import com.gyf.immersionbar.ImmersionBar
import kotlin.math.max
import kotlin.math.min

object ViewUtils {
    /**
     * app 可是区域大小
     */
    val mP by lazy {
        queryDisplaySize()
    }

    /**
     * Example: a 2340x1080 reading gives W = 1080 and H = 2340, the same as a 1080x2340 reading.
     */
    val W by lazy {
        min(mP.x, mP.y)
    }

    val H by lazy {
        max(mP.x, mP.y)
    }

    /**
     * 屏幕的真实像素大小
     */
    val mP_Screen by lazy {
        queryRealDisplaySize()
    }

    val W_SCREEN by lazy {
        min(mP_Screen.x, mP_Screen.y)
    }
    val H_SCREEN by lazy {
        max(mP_Screen.x, mP_Screen.y)
    }

    fun queryDisplaySize(): Point {
        val point = Point()
        val windowManager = Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            ?: return point
        windowManager.defaultDisplay.getSize(point)
        return point
    }

    fun queryRealDisplaySize(): Point {
        val point = Point()
        val windowManager = Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            ?: return point
        windowManager.defaultDisplay.getRealSize(point)
        return point
    }

    /**
     * Only LinearLayout and FrameLayout params carry gravity; other params are assigned back
     * unchanged.
     */
    fun setViewGravity(view: View?, gravity: Int) {
        if (view == null) {
            return
        }
        var params = view.layoutParams ?: return
        when (params) {
            is LinearLayout.LayoutParams -> {
                params.gravity = gravity
            }
            is FrameLayout.LayoutParams -> {
                params.gravity = gravity
            }
        }
        view.layoutParams = params
    }

    fun setHeight(view: View?, height: Int) {
        if (view == null) {
            return
        }
        val params = view.layoutParams ?: return
        params.height = height
        view.layoutParams = params
    }

    fun setWidth(view: View?, width: Int) {
        if (view == null) {
            return
        }
        val params = view.layoutParams ?: return
        params.width = width
        view.layoutParams = params
    }


    /**
     * Takes height before width, the reverse of the View.setSize extension below.
     */
    fun setSize(view: View?, height: Int, width: Int) {
        if (view == null) {
            return
        }
        val params = view.layoutParams ?: return
        params.height = height
        params.width = width
        view.layoutParams = params
    }

    /**
     * 宽适配
     */
    fun setSizeByRatio(view: View?, ratio: Float, size: Int = W, widthV: Boolean = size == W) {
        if (view == null) {
            return
        }
        val params = view.layoutParams ?: return

        if (widthV) {
            params.height = DensityUtils.roundToInt(size * ratio)
            params.width = size
        } else {
            params.height = size
            params.width = DensityUtils.roundToInt(size * ratio)
        }
        view.layoutParams = params
    }

    /**
     * value = size * ratio sets one side, and value * ratio1 sets the other. Example with size = W
     * = 1080, ratio 0.9 and ratio1 0.5: width 972, height 486. With the default size H, widthV is
     * false unless H equals W, so the height is set first.
     */
    fun setRatioSize(view: View?, ratio: Float, size: Int = H, ratio1: Float, widthV: Boolean = size == W) {
        if (view == null) {
            return
        }
        val params = view.layoutParams ?: return
        val value = DensityUtils.roundToInt(size * ratio)
        if (widthV) {
            params.width = value
            params.height = DensityUtils.roundToInt(value * ratio1)
        } else {
            params.height = value
            params.width = DensityUtils.roundToInt(value * ratio1)
        }
        view.layoutParams = params
    }

    /**
     * 控件之间复制padding
     */
    fun copyLayoutParams(view: View?, srcP: ViewGroup.MarginLayoutParams?, widthOk: Boolean = true) {
        var params = view?.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null && srcP != null && !widthOk) {

            // Zero or negative source margins are skipped, so the view's own value is kept.
            if (srcP.marginStart>0) {
                params.marginStart = srcP.marginStart
            }
            if (srcP.marginEnd>0) {
                params.marginEnd = srcP.marginEnd
            }
            if (srcP.rightMargin>0) {
                params.rightMargin = srcP.rightMargin
            }
            if (srcP.leftMargin>0) {
                params.leftMargin = srcP.leftMargin
            }
            if (srcP.topMargin>0) {
                params.topMargin = srcP.topMargin
            }
            if (srcP.bottomMargin>0) {
                params.bottomMargin = srcP.bottomMargin
            }
            params.width = srcP.width
            params.height = srcP.height
        } else {
            params = srcP ?: return
        }
        view?.layoutParams = params
    }

    /**
     * Only non-null arguments are applied, and only when the view already has MarginLayoutParams;
     * start and end go to marginStart and marginEnd, left and right to the absolute margins.
     */
    fun setMargins(
        view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null,
        left: Int? = null, right: Int? = null
    ) {
        if (view == null) {
            return
        }
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        left?.let { params.leftMargin = it }
        right?.let { params.rightMargin = it }
        start?.let {
            params.marginStart = it
        }
        top?.let {
            params.topMargin = it
        }
        end?.let {
            params.marginEnd = it
        }
        bottom?.let {
            params.bottomMargin = it
        }
        view.layoutParams = params
    }

    val instance: ViewUtils get() = this

    /** The screen's short and long side (the app's visible area). */
    val minSize: Int get() = W
    val maxSize: Int get() = H

    @JvmName("minSizeOf")
    fun getMinSize(): Int = W

    @JvmName("maxSizeOf")
    fun getMaxSize(): Int = H

    /**
     * Reads the orientation-dependent x and y from the cached mP, unlike W and H.
     */
    fun getScreenWidth(): Int = mP.x
    fun getScreenHeight(): Int = mP.y
    fun getMinScreenSize(): Int = W_SCREEN
    fun getMaxScreenSize(): Int = H_SCREEN

    /**
     * Read on each access, unlike the cached sizes.
     */
    val statusBarHeight: Int get() = ImmersionBar.getStatusBarHeight(Utils.getApp())

    /** setRatioSize under the other names the views call it by. */
    fun setSizeByRatio(view: View?, ratio: Float, size: Int, ratio1: Float) = setRatioSize(view, ratio, size, ratio1)
    /**
     * These four-argument aliases leave widthV at its default of size == W, so they size by width
     * only when size is exactly W.
     */
    fun setRatio(view: View?, ratio: Float, size: Int, ratio1: Float) = setRatioSize(view, ratio, size, ratio1)
    fun setItemSize(view: View?, ratio: Float, size: Int, ratio1: Float) = setRatioSize(view, ratio, size, ratio1)
    fun setMinSizeRatio(view: View?, ratio: Float, size: Int, ratio1: Float) = setRatioSize(view, ratio, size, ratio1)
    fun setViewRatioSize(view: View?, ratio: Float, size: Int, ratio1: Float, widthV: Boolean) =
        setRatioSize(view, ratio, size, ratio1, widthV)
    /** The flag says "size by height": false (as the top banner passes) sizes by width, ratio1 giving the height. */
    fun resizeByRatio(view: View?, ratio: Float, size: Int, ratio1: Float, byHeight: Boolean) =
        setRatioSize(view, ratio, size, ratio1, !byHeight)
    fun View.setScaleWH(ratio: Float, size: Int, ratio1: Float) = setRatioSize(this, ratio, size, ratio1)

    fun setTopMargin(view: View?, top: Int) = setMargins(view, top = top)

    /**
     * Touches only the absolute left, top, right and bottom margins; null leaves a margin as it
     * is.
     */
    fun updateMargins(view: View?, left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
        val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        left?.let { params.leftMargin = it }
        top?.let { params.topMargin = it }
        right?.let { params.rightMargin = it }
        bottom?.let { params.bottomMargin = it }
        view.layoutParams = params
    }

    /** Margins of a view; the alias parameters are the same margins under the names the views use. */
    fun View.setMargins(
        left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null,
        leftMargin: Int? = left, topMargin: Int? = top, marginTop: Int? = topMargin
    ) = updateMargins(this, leftMargin, marginTop, right, bottom)

    fun View.setViewMargin(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
        updateMargins(this, left, top, right, bottom)

    /**
     * Named top and bottom arguments select the object-level five-argument updateMargins.
     */
    fun View.updateMargins(topMargin: Int? = null, bottomMargin: Int? = null) =
        updateMargins(this, top = topMargin, bottom = bottomMargin)

    /**
     * Renamed on the JVM because this extension would otherwise compile to the same
     * setHeight(View, int) signature as the function above; setSizeOf below has the same reason.
     */
    @JvmName("setHeightOf") fun View.setHeight(height: Int) = setHeight(this, height)

    /**
     * Swaps the arguments into the height-then-width order of the object-level setSize.
     */
    @JvmName("setSizeOf") fun View.setSize(width: Int, height: Int) = setSize(this, height, width)

    /**
     * A null side keeps the view's current padding on that side.
     */
    fun setPadding(view: View?, left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
        view ?: return
        view.setPadding(left ?: view.paddingLeft, top ?: view.paddingTop, right ?: view.paddingRight, bottom ?: view.paddingBottom)
    }

    fun View.setPaddings(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
        setPadding(this, left, top, right, bottom)

    /** setRatioSize on this view, for views that scale themselves inside `with(ViewUtils)`. */
    fun View.resizeByRatio(ratio: Float, size: Int, ratio1: Float) = setRatioSize(this, ratio, size, ratio1)

    /**
     * Routes to the object-level setMargins with the view as first argument, so start and end set
     * marginStart and marginEnd.
     */
    fun View.setMargins(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
        setMargins(this as View?, start = start, top = top, end = end, bottom = bottom)

    /** Clears [view]'s background so that what lies under it shows through; [listener] is then told of the view. */
    fun styleView(view: View?, listener: ((View) -> Unit)? = null) {
        view ?: return
        view.setBackgroundColor(0)
        // The listener runs only when given, after the background is cleared.
        listener?.invoke(view)
    }
}
