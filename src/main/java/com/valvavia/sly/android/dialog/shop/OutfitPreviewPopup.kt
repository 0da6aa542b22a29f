/*
 * Shows an outfit item in a full-screen popup. showWithListener configures an XPopup builder and
 * displays this view, then onCreate wires the preview click and hands the item to OutfitAdapter
 * for binding.
 */
package com.valvavia.sly.android.dialog.shop

import android.os.Bundle
import android.view.View
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.adapter.outfit.OutfitAdapter
import com.valvavia.sly.android.bean.outfit.OutfitBean
import com.valvavia.sly.android.dialog.BaseFullScreenPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback

class OutfitPreviewPopup(val hostActivity: SlyActivity, val item: OutfitBean) :
    BaseFullScreenPopupView(hostActivity) {

    /**
     * animationDuration(0) makes the popup appear without a transition. Returns this same popup so
     * the caller can keep the reference.
     */
    fun showWithListener(listener: XPopupCallback? = null): OutfitPreviewPopup {
        XPopup.Builder(hostActivity)
            .isLightStatusBar(true)
            .animationDuration(0)
            .setPopupCallback(listener)
            .shadowBgColor(resources.getColor(R.color.black_1))
            .asCustom(this).show()
        return this@OutfitPreviewPopup
    }

    override fun onCreate() {
        super.onCreate()
        // The popup itself is the click listener for the preview area. The safe call skips wiring
        // if the layout lacks that view.
        findViewById<View>(R.id.outfit_preview)?.setOnClickListener(this)
        findViewById<View>(R.id.page_effect_0)
        findViewById<View>(R.id.page_effect_1)
        // Play the preview effect once, without the shortcut
        OutfitAdapter.bindView(this, item, bundle = Bundle().apply {
            putBoolean("shortCut", false)
            putInt("loopCount", 1)
        })
    }

    override fun getImplLayoutId() = R.layout.popup_outfit_preview

}
