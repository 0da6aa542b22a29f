package app.common.tools.util

/**
 * The comparisons the screens size their views by; most take the screen's two sides and give
 * the short one.
 */
object MathUtils {

    @JvmStatic
    fun min(a: Int, b: Int): Int = kotlin.math.min(a, b)

    @JvmStatic
    fun max(a: Int, b: Int): Int = kotlin.math.max(a, b)

    /** The short side of a screen [width] x [height]. */
    @JvmStatic
    fun clamp(width: Int, height: Int): Int = min(width, height)

    @JvmStatic
    fun pick(width: Int, height: Int): Int = min(width, height)

    @JvmStatic
    fun screenExtent(width: Int, height: Int): Int = min(width, height)

    @JvmStatic
    fun getScaledWidth(width: Int, height: Int): Int = min(width, height)
}
