package com.valvavia.sly.android.bean

import android.graphics.Outline
import android.graphics.Rect

/** One step of a guide: the tip, and the target's outline and rect; the tip stands on side [orientationInt] (4 below, 2 above, 3 right, 1 left). */
data class GuideBean(
    var tipMsg: String? = null,
    var outline: Outline? = null,
    var rect: Rect? = null,
    var orientationInt: Int = 4
)
