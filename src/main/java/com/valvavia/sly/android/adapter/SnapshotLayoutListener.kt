/*
 * A one-shot global layout listener for a ShowVirtualKeyView that has just drawn a config. On the
 * first layout pass it unregisters itself. After 1000 ms it renders the view into a bitmap for
 * snapshotImg and then hides the view.
 */
package com.valvavia.sly.android.adapter

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.blankj.utilcode.util.LogUtils
import com.valvavia.sly.android.sdk.view.ShowVirtualKeyView
import com.valvavia.sly.android.util.AppUtil

class SnapshotLayoutListener(
        val config: String,
        val observer: ViewTreeObserver,
        val snapshotImg: ImageView,
        val showVkView: ShowVirtualKeyView)
    : ViewTreeObserver.OnGlobalLayoutListener {

    companion object {
        fun captureSnapshot(snapshotImg: ImageView, showVkView: ShowVirtualKeyView) {
            snapshotImg.setImageBitmap(AppUtil.createBitmapFromView(showVkView))
            showVkView.visibility = View.GONE
        }
    }

    override fun onGlobalLayout() {
        LogUtils.d("SelectVkAdapter", "onGlobalLayout config=$config")
        // Unregistering first means the listener schedules only one capture, even though layout
        // passes repeat.
        observer.removeOnGlobalLayoutListener(this)
        snapshotImg.postDelayed({
            captureSnapshot(snapshotImg, showVkView)
        }, 1000)
    }
}
