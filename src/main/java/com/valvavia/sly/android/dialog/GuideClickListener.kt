/*
 * Advances the guide popup one step for each tap on its container. After the last layout it caches
 * false under the popup's tag and dismisses the popup. Otherwise it swaps in the next layout and
 * repositions the tip.
 */
package com.valvavia.sly.android.dialog

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.CacheDiskStaticUtils

class GuideClickListener(
    val container: FrameLayout,
    val popup: RoomDetailGuidePopup
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The index is incremented before the bound check, so with two layouts the second tap
        // dismisses.
        popup.currentIndex++
        if (popup.currentIndex >= popup.guides.size) {
            CacheDiskStaticUtils.put(RoomDetailGuidePopup.TAG, false)
            popup.dismiss()
        } else {
            Log.i(RoomDetailGuidePopup.TAG, "index = ${popup.currentIndex}")
            container.removeAllViews()
            popup.inflateCurrentGuide(container)
            popup.updateTip()
        }
    }

}
