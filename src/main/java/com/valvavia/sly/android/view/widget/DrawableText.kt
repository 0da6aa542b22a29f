/*
 * A TextView that keeps up to four compound drawables (left, top, right, bottom), each wrapped in
 * a DrawableState that holds the drawable, its size, a visibility flag and a level. The
 * constructor reads each side's drawable and size from styled attributes. It sets their bounds,
 * then passes all four to setCompoundDrawables. The public setters change one DrawableState and
 * route it through updateState, which applies the side-specific change and pushes all four
 * drawables again. When ignoreUpdates is read as true, updateState returns at once, so those
 * setters no longer reach the view.
 */
package com.valvavia.sly.android.view.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewDebug
import androidx.appcompat.widget.AppCompatTextView
import com.valvavia.sly.android.R
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * desc   : Text view drawable text
 */
class DrawableText : AppCompatTextView {

    /**
     * Keyed by the DrawableIndex bit values, with all four keys filled on first access; the !!
     * lookups in the constructor depend on every key being present.
     */
    private val mDrawables: HashMap<Int, DrawableState> by lazy {
        hashMapOf(
            Pair(
                DrawableIndex.DRAWABLE_LEFT,
                DrawableState(DrawableIndex.DRAWABLE_LEFT)
            ),
            Pair(
                DrawableIndex.DRAWABLE_TOP,
                DrawableState(DrawableIndex.DRAWABLE_TOP)
            ),
            Pair(
                DrawableIndex.DRAWABLE_RIGHT,
                DrawableState(DrawableIndex.DRAWABLE_RIGHT)
            ),
            Pair(
                DrawableIndex.DRAWABLE_BOTTOM,
                DrawableState(DrawableIndex.DRAWABLE_BOTTOM)
            )
        )
    }

    /**
     * When true, updateState does nothing, so state changes made by the setters are stored but
     * never shown.
     */
    @ViewDebug.ExportedProperty(category = "DrawableText")
    private var ignoreUpdates: Boolean = false

    /**
     * drawable index constants
     *
     */
    @Retention(AnnotationRetention.BINARY)
    @Target(
        AnnotationTarget.FUNCTION,
        AnnotationTarget.PROPERTY_GETTER,
        AnnotationTarget.PROPERTY_SETTER,
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FIELD,
        AnnotationTarget.LOCAL_VARIABLE,
        AnnotationTarget.ANNOTATION_CLASS,
        AnnotationTarget.CLASS,
        AnnotationTarget.TYPE
    )
    /**
     * Each side is a distinct bit, so updateState can test a state with `and`; for example a right
     * state (0x40) and DRAWABLE_LEFT (0x10) gives 0, so the left branch is skipped. DRAWABLE_ALL
     * is 0x10 | 0x20 | 0x40 | 0x80.
     */
    annotation class DrawableIndex {
        companion object {
            /** constant variables */
            const val DRAWABLE_LEFT = 0x10
            const val DRAWABLE_TOP = 0x20
            const val DRAWABLE_RIGHT = 0x40
            const val DRAWABLE_BOTTOM = 0x80
            const val DRAWABLE_ALL = 0xF0
        }
    }

    /**
     * drawable attributes
     */
    class DrawableState(@param:DrawableIndex @field:DrawableIndex val index: Int) {
        private var currentDrawable: Drawable? = null

        /**
         * The JVM name is changed because this setter's default name would clash with the
         * setDrawable(Drawable?) function below.
         */
        @set:JvmName("assignDrawable")
        var drawable: Drawable?
            get() = currentDrawable
            set(value) = setDrawable(value)

        private var height: Int = 0

        private var width: Int = 0

        var visible: Boolean = false

        /**
         * Alias over visible; the renamed accessors keep its JVM names from colliding with those
         * generated for visible.
         */
        @get:JvmName("isVisibleValue") @set:JvmName("setIsVisibleValue") var isVisible: Boolean
            get() = visible
            set(value) { visible = value }

        /**
         * -1 means no level requested; updateState applies a level only when it differs from -1.
         */
        var level: Int = -1

        /**
         * Bounds are set only once both a drawable and a positive size are known, so setSize and
         * setDrawable can come in either order. For example, setSize(24, 24) first stores the
         * size, and a later setDrawable applies bounds 0, 0, 24, 24.
         */
        fun applyBounds() {
            if (drawable == null || width <= 0 || height <= 0) return
            drawable!!.setBounds(0, 0, width, height)
        }

        fun setDrawable(drawable: Drawable?) {
            // A null argument is ignored and the previous drawable stays, so this cannot clear a
            // side.
            if (drawable == null) return
            this.currentDrawable = drawable
            applyBounds()
        }

        fun setSize(width: Int, height: Int) {
            // If either dimension is not positive, both are left unchanged; setSize(24, 0) changes
            // nothing.
            if (width <= 0 || height <= 0) return
            this.width = width
            this.height = height
            applyBounds()
        }
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.StDrawableText)
        ignoreUpdates = array.getBoolean(15, false)

        // drawables for left, top, right and bottom
        mDrawables[DrawableIndex.DRAWABLE_LEFT]?.setDrawable(
            array.getDrawable(4)
        )
        mDrawables[DrawableIndex.DRAWABLE_TOP]?.setDrawable(
            array.getDrawable(11)
        )
        mDrawables[DrawableIndex.DRAWABLE_RIGHT]?.setDrawable(
            array.getDrawable(7)
        )
        mDrawables[DrawableIndex.DRAWABLE_BOTTOM]?.setDrawable(
            array.getDrawable(0)
        )

        // shared icon size, used when a side has no size of its own
        val iconHeight = array.getDimensionPixelSize(3, 0)
        val iconWidth = array.getDimensionPixelSize(14, 0)

        // A per-side size attribute wins. Otherwise resolveWidth and resolveHeight fall back to
        // the shared icon size, then to the drawable's intrinsic size. With no per-side value,
        // iconWidth 0 and an intrinsic width of 48, the width is 48. With no drawable the result
        // is 0, and setSize ignores it.
        mDrawables[DrawableIndex.DRAWABLE_LEFT]?.setSize(
            array.getDimensionPixelSize(
                6, resolveWidth(
                    iconWidth,
                    mDrawables[DrawableIndex.DRAWABLE_LEFT]!!.drawable
                )
            ), array.getDimensionPixelSize(
                5, resolveHeight(
                    iconHeight,
                    mDrawables[DrawableIndex.DRAWABLE_LEFT]!!.drawable
                )
            )
        )

        mDrawables[DrawableIndex.DRAWABLE_TOP]?.setSize(
            array.getDimensionPixelSize(
                13, resolveWidth(
                    iconWidth,
                    mDrawables[DrawableIndex.DRAWABLE_TOP]!!.drawable
                )
            ), array.getDimensionPixelSize(
                12, resolveHeight(
                    iconHeight,
                    mDrawables[DrawableIndex.DRAWABLE_TOP]!!.drawable
                )
            )
        )

        mDrawables[DrawableIndex.DRAWABLE_RIGHT]?.setSize(
            array.getDimensionPixelSize(
                10, resolveWidth(
                    iconWidth,
                    mDrawables[DrawableIndex.DRAWABLE_RIGHT]!!.drawable
                )
            ), array.getDimensionPixelSize(
                8, resolveHeight(
                    iconHeight,
                    mDrawables[DrawableIndex.DRAWABLE_RIGHT]!!.drawable
                )
            )
        )
        // The level goes straight onto the right drawable only when the attribute is set; the
        // state's level field stays -1.
        if (array.hasValue(9)) {
            mDrawables[DrawableIndex.DRAWABLE_RIGHT]?.drawable?.setLevel(
                array.getInt(9, -1)
            )
        }

        mDrawables[DrawableIndex.DRAWABLE_BOTTOM]?.setSize(
            array.getDimensionPixelSize(
                2, resolveWidth(
                    iconWidth,
                    mDrawables[DrawableIndex.DRAWABLE_BOTTOM]!!.drawable
                )
            ), array.getDimensionPixelSize(
                1, resolveHeight(
                    iconHeight,
                    mDrawables[DrawableIndex.DRAWABLE_BOTTOM]!!.drawable
                )
            )
        )

        // This runs after every setSize, because setCompoundDrawables uses the bounds the
        // drawables already have.
        setCompoundDrawables(
            mDrawables[DrawableIndex.DRAWABLE_LEFT]?.drawable,
            mDrawables[DrawableIndex.DRAWABLE_TOP]?.drawable,
            mDrawables[DrawableIndex.DRAWABLE_RIGHT]?.drawable,
            mDrawables[DrawableIndex.DRAWABLE_BOTTOM]?.drawable
        )

        array.recycle()
    }

    /**
     * set left drawable
     * @param drawableState DrawableState
     */
    fun setLeftState(drawableState: DrawableState) {
        // Later lookups use the passed state object in place of the old one.
        mDrawables[DrawableIndex.DRAWABLE_LEFT] = drawableState
        updateState(drawableState)
    }

    /**
     * set left drawable visible
     * @param visible Boolean
     * @param forceUpdate Boolean
     */
    fun setLeftVisible(visible: Boolean, forceUpdate: Boolean = false) {
        val state = mDrawables[DrawableIndex.DRAWABLE_LEFT] ?: DrawableState(
            DrawableIndex.DRAWABLE_LEFT
        )
        // The update runs only on a real change unless forceUpdate is true.
        if (state.visible != visible || forceUpdate) {
            state.visible = visible
            updateState(state)
        }
    }

    /**
     * set right level
     * @param level Int
     */
    fun setRightLevel(level: Int) {
        val state = mDrawables[DrawableIndex.DRAWABLE_RIGHT] ?: DrawableState(
            DrawableIndex.DRAWABLE_RIGHT
        )
        if (state.level != level) {
            state.level = level
            updateState(state)
        }
    }

    /**
     * update state
     * @param updateState DrawableState?
     */
    fun updateState(updateState: DrawableState?) {
        if (updateState == null || ignoreUpdates) return
        // The left side is hidden by alpha 0 rather than removed, so its space in the layout is
        // kept. mutate() comes first so that the alpha change does not spread to other users of
        // the same drawable state. The alpha is applied to the stored left drawable, using the
        // visible flag of the passed state.
        if (updateState.index and DrawableIndex.DRAWABLE_LEFT != 0) {
            if (mDrawables[DrawableIndex.DRAWABLE_LEFT]?.drawable != null) {
                mDrawables[DrawableIndex.DRAWABLE_LEFT]!!.drawable
                ?.mutate()
                mDrawables[DrawableIndex.DRAWABLE_LEFT]!!.drawable
                ?.setAlpha(if (updateState.visible) 255 else 0)
            }
        }
        // The top side is replaced only when the passed state carries a drawable.
        if (updateState.index and DrawableIndex.DRAWABLE_TOP != 0 && updateState.drawable != null) {
            mDrawables[DrawableIndex.DRAWABLE_TOP]?.setDrawable(updateState.drawable)
        }

        if (updateState.index and DrawableIndex.DRAWABLE_RIGHT != 0) {
            // The right side takes the new drawable if one is given, otherwise mutates the current
            // one. The level is applied afterwards, so it lands on whichever drawable is now
            // stored.
            if (updateState.drawable != null) {
                mDrawables[DrawableIndex.DRAWABLE_RIGHT]?.setDrawable(updateState.drawable)
            } else {
                if (mDrawables[DrawableIndex.DRAWABLE_RIGHT]?.drawable != null) {
                    mDrawables[DrawableIndex.DRAWABLE_RIGHT]!!.drawable!!.mutate()
                }
            }
            if (updateState.level != -1) {
                mDrawables[DrawableIndex.DRAWABLE_RIGHT]?.drawable?.level = updateState.level
            }
        }

        // All four sides are pushed again, even though this method never changes the bottom side.
        setCompoundDrawables(
            mDrawables[DrawableIndex.DRAWABLE_LEFT]?.drawable,
            mDrawables[DrawableIndex.DRAWABLE_TOP]?.drawable,
            mDrawables[DrawableIndex.DRAWABLE_RIGHT]?.drawable,
            mDrawables[DrawableIndex.DRAWABLE_BOTTOM]?.drawable
        )
    }

    /**
     * set top drawable
     * @param drawable Drawable?
     */
    fun setTopDrawable(drawable: Drawable?) {
        if (drawable == null) return
        val state = mDrawables[DrawableIndex.DRAWABLE_TOP] ?: DrawableState(
            DrawableIndex.DRAWABLE_TOP
        )
        // setDrawable and updateState run only when the drawable differs from the current one.
        if (state.drawable != drawable) {
            state.setDrawable(drawable)
            updateState(state)
        }
    }

    /**
     * resolve height
     * @param height Int
     * @param drawable Drawable?
     * @return Int
     */
    fun resolveHeight(height: Int, drawable: Drawable?): Int {
        // A positive height passes through unchanged. Otherwise the drawable's intrinsic height is
        // used, or 0 with no drawable; a non-positive result is later ignored by setSize.
        return if (height <= 0) {
            drawable?.intrinsicHeight ?: 0
        } else {
            height
        }
    }

    /**
     * resolve width
     * @param width Int
     * @param drawable Drawable?
     * @return Int
     */
    fun resolveWidth(width: Int, drawable: Drawable?): Int {
        // Same fallback as resolveHeight, applied to width: a positive width is kept, otherwise
        // the intrinsic width is used, or 0 without a drawable.
        return if (width <= 0) {
            drawable?.intrinsicWidth ?: 0
        } else {
            width
        }
    }

}
