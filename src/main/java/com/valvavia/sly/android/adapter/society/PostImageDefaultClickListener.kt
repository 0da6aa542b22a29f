package com.valvavia.sly.android.adapter.society

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.valvavia.sly.android.util.AppUtil
import app.listener.ViewClickListener

class PostImageDefaultClickListener(private val images: List<String>?) : ViewClickListener() {
    override fun onViewClick(view: View?) {
        // The click is ignored when ActivityUtils.getTopActivity() is null. Otherwise view must be an ImageView and
        // images non-null, or the casts throw.
        val activity = ActivityUtils.getTopActivity() ?: return
        // Opens the viewer at its default position
        AppUtil
            .showImageViewer(activity as FragmentActivity, view as ImageView, images = images as List<String>)
    }
}
