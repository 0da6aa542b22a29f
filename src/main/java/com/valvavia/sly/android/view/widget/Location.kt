package com.valvavia.sly.android.view.widget

import androidx.annotation.IntDef

/**
 * Where a layer of an [AnimViewWrapper] sits: 512 the image view, 513 the VAP view, 514 the
 * Lottie view, 516 the video view, 520 the Fresco view.
 */
@IntDef(512, 513, 514, 516, 520)
@Retention(AnnotationRetention.SOURCE)
annotation class Location
