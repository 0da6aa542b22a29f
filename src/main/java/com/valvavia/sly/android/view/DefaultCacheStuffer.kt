package com.valvavia.sly.android.view

import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer

/**
 * Cache proxy of a danmaku view: an item that has left the screen drops its measured text layout.
 */
class DefaultCacheStuffer : SpannedCacheStuffer.Proxy() {
    override fun releaseResource(danmaku: BaseDanmaku) {
        danmaku.obj = null
    }
}
