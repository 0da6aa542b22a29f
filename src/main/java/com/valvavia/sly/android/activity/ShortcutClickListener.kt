/*
 * Handles the confirm button of a shortcut popup on the game detail screen: it loads the game logo
 * at ShortcutHelper.iconSize through Glide, hands the bitmap to ShortcutIconListener to pin the
 * shortcut, and dismisses the popup at once without waiting for the load.
 */
package com.valvavia.sly.android.activity

import android.view.View
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.helper.ShortcutHelper
import app.listener.ClickListener
import app.listener.ViewClickListener

class ShortcutClickListener(
    private val activity: GameDetailActivity,
    private val popup: CommonPopupV2
) : ViewClickListener(), ClickListener {

    override fun onViewClick(v: View?) {
        val id = v?.id
        if (id != null && id == R.id.btn_ok) {
            GlideImageLoader.getInstance().load(activity,
                activity.gameDetail?.logo,
                ShortcutIconListener(popup, activity),
                ShortcutHelper.iconSize)
            popup.dismiss()
        }
    }
}
