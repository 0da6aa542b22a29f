/*
 * Registers a one-shot pre-draw listener, so EllipsizeRunnable trims the text only after the view
 * has been laid out.
 */
package com.valvavia.sly.android.adapter.society

import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener

internal class EllipsizeOnPreDraw(private val textView: TextView) : () -> Unit {
    override fun invoke() {
        OneShotPreDrawListener.add(textView, EllipsizeRunnable(textView,textView))
    }
}
