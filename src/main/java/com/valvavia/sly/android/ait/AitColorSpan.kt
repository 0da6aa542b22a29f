package com.valvavia.sly.android.ait

import android.text.style.ForegroundColorSpan

/** The colour of a mention (@name) block, a span of its own type so the mentions can be told from other colours. */
class AitColorSpan(color: Int) : ForegroundColorSpan(color)
