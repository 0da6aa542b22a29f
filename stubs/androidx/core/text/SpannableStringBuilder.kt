// Stand-in for androidx.core.text's buildSpannedString and bold (core-ktx).
@file:JvmName("SpannableStringBuilderKt")

package androidx.core.text

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan

inline fun buildSpannedString(builderAction: SpannableStringBuilder.() -> Unit): SpannedString =
    SpannedString(SpannableStringBuilder().apply(builderAction))

inline fun SpannableStringBuilder.bold(builderAction: SpannableStringBuilder.() -> Unit): SpannableStringBuilder {
    val span = StyleSpan(Typeface.BOLD)
    val start = length
    builderAction()
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}
