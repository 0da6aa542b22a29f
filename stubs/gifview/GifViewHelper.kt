// Stands in for android-gif-drawable's GifViewUtils: reads a GIF view's source, background and freeze flag from its XML attributes.
package gifview

import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import pl.droidsonroids.gif.GifDrawable
import java.io.InputStream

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

    /**
     * Sets the GIF resource [resId] as [view]'s image ([isSrc]) or background; false when it is no
     * GIF (or can't be read), so the caller hands it to the platform.
     */
    @JvmStatic
    fun setResource(view: ImageView, isSrc: Boolean, resId: Int): Boolean {
        val res = view.resources
        return try {
            if (res.getResourceTypeName(resId) !in setOf("raw", "drawable", "mipmap") || !isGif(res.openRawResource(resId))) {
                return false
            }
            val drawable = GifDrawable(res, resId)
            if (isSrc) view.setImageDrawable(drawable) else view.background = drawable
            true
        } catch (e: Exception) {
            false
        }
    }

    /** Sets the GIF at [uri] as [view]'s image; false when it is no GIF (or can't be read). */
    @JvmStatic
    fun setImageUri(view: ImageView, uri: Uri?): Boolean {
        if (uri == null) return false
        return try {
            val resolver = view.context.contentResolver
            if (!isGif(resolver.openInputStream(uri))) return false
            view.setImageDrawable(GifDrawable(resolver, uri))
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun isGif(stream: InputStream?): Boolean = stream?.use {
        val header = ByteArray(4)
        it.read(header) == 4 && String(header, Charsets.US_ASCII) == "GIF8"
    } ?: false
}
