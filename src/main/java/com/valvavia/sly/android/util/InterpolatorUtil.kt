/*
 * Easing helpers: easeOutQuint and easeOutQuad map progress x to 1 - (1 - x)^n, so 0.5 gives
 * 0.96875 and 0.75; interpolate uses one lazily built cubic path interpolator.
 */
package com.valvavia.sly.android.util

import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat
import kotlin.math.pow

object InterpolatorUtil {

    private val pathInterpolator1 = lazy {
        PathInterpolatorCompat.create(
            0.00f, 1.10f, 0.00f, 1.10f
        )
    }

    fun easeOutQuint(x: Double): Double {
        return 1 - (1 - x).pow(5)
    }

    fun easeOutQuad(x: Double): Double {
        return 1 - (1 - x).pow(2)
    }

    fun getPathInterpolator(): Interpolator {
        return pathInterpolator1.value
    }

    fun interpolate(x: Float): Float {
        return getPathInterpolator().getInterpolation(x)
    }
}
