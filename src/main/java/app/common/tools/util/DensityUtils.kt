package app.common.tools.util

import android.content.res.Resources
import kotlin.math.roundToInt

/** Pixel sizes: dp to px on the screen's density, and sizes rounded to whole pixels. */
object DensityUtils {

    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()

    @JvmStatic
    fun dp2px(dp: Float): Int = roundToInt(dp * Resources.getSystem().displayMetrics.density)

    @JvmStatic
    fun dpToPx(dp: Float): Int = dp2px(dp)
}
