/*
 * Sets the default community drawable at once, then has GlideImageLoader load the first image URL
 * into the view with that drawable as placeholder. The images list must not be empty.
 */
package com.valvavia.sly.android.adapter.society

import android.widget.ImageView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.GlideImageLoader

class PostFirstImageLoader(private val view: ImageView, private val images: List<String>) :
    Runnable {
    override fun run() {
        view.setImageResource(R.drawable.ic_community_default_v2)
        GlideImageLoader.getInstance().load(
            view.context,
            images[0],
            view,
            R.drawable.ic_community_default_v2
        )
    }

}
