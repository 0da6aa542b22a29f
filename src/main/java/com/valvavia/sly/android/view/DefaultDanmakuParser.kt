package com.valvavia.sly.android.view

import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

/**
 * Parser for a danmaku view that starts empty: every item is added live.
 */
class DefaultDanmakuParser : BaseDanmakuParser() {
    override fun parse(): List<BaseDanmaku> = emptyList()
}
