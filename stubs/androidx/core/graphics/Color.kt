// Stand-in for androidx.core.graphics' String.toColorInt (core-ktx).
@file:JvmName("ColorKt")

package androidx.core.graphics

import android.graphics.Color

fun String.toColorInt(): Int = Color.parseColor(this)
