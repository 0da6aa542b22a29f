package com.valvavia.sly.android.helper

/** The colour blend of a scrolling header, under the name the screens give it. */
typealias GradientColorHelper = ColorGradient
