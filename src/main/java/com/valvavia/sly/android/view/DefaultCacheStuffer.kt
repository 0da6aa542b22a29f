package com.valvavia.sly.android.view

import vl.d_2
import wl.g_2

/**
 * Cache proxy of a danmaku view: an item that has left the screen drops its measured text layout.
 */
class DefaultCacheStuffer : g_2.Proxy() {
    override fun releaseResource(danmaku: d_2) {
        danmaku.obj = null
    }
}
