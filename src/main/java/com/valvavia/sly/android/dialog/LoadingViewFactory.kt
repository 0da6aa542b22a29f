/*
 * Supplies loading-animation views on demand: each invoke inflates anim_loading, using the popup's
 * webContainer for layout parameters without attaching it.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.valvavia.sly.android.R

class LoadingViewFactory(private val context: Context, private val popup: WebViewPopup) :
    () -> View {

    override fun invoke(): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.anim_loading, popup.webContainer, false)
    }

}
