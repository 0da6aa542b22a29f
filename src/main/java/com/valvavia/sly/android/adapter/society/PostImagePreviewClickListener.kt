/*
 * On click, hands the view, index 0 and the images to AppUtil.showImageViewer over the top
 * activity, or ignores the click if there is none. The casts need an ImageView, a FragmentActivity
 * and a non-null list.
 */
package com.valvavia.sly.android.adapter.society

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.valvavia.sly.android.util.AppUtil
import app.listener.ViewClickListener

class PostImagePreviewClickListener(private val images: List<String>?) : ViewClickListener() {
    override fun onViewClick(view: View?) {
        val activity = ActivityUtils.getTopActivity() ?: return
        AppUtil
            .showImageViewer(activity as FragmentActivity, view as ImageView, 0, images as List<String>)
    }

}
