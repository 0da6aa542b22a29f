package com.valvavia.sly.android.view

import vl.d_2
import yl.a_2

/**
 * Parser for a danmaku view that starts empty: every item is added live.
 */
class DefaultDanmakuParser : a_2() {
    override fun parse(): List<d_2> = emptyList()
}
