// Stands in for android-gif-drawable's GifViewUtils: reads a GIF view's source, background and freeze flag from its XML attributes.
package gifview

import android.util.AttributeSet
import android.view.View

object GifViewHelper {
    private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"

    class InitResult(
        private val sourceResId: Int,
        private val backgroundResId: Int,
        private val freezesAnimation: Boolean
    ) {
        fun sourceResId() = sourceResId
        fun backgroundResId() = backgroundResId
        fun freezesAnimation() = freezesAnimation
    }

    /** The view's android:src and android:background resource ids (0 when unset) and its freezesAnimation flag. */
    @JvmStatic
    fun readAttributes(view: View, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): InitResult {
        if (attrs == null || view.isInEditMode) return InitResult(0, 0, false)
        var freezes = false
        for (i in 0 until attrs.attributeCount) {
            if (attrs.getAttributeName(i) == "freezesAnimation") freezes = attrs.getAttributeBooleanValue(i, false)
        }
        return InitResult(
            attrs.getAttributeResourceValue(ANDROID_NS, "src", 0),
            attrs.getAttributeResourceValue(ANDROID_NS, "background", 0),
            freezes
        )
    }
}
