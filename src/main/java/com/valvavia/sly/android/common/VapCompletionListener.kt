/*
 * Hides its AnimView once the VAP video completes; playVap sets it when withListener is set.
 */
package com.valvavia.sly.android.common

import android.view.View
import app.listener.AnimListenerAdapter
import com.tencent.qgame.animplayer.AnimView

internal class VapCompletionListener(
    val view: AnimView
) : AnimListenerAdapter() {
    override fun onVideoComplete() {
        view.visibility = View.GONE
    }
}
