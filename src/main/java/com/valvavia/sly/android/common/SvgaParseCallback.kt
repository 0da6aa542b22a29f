/*
 * Puts a decoded SVGA entity into an SVGAView, sets its loop count and starts the animation. It
 * makes the view visible when the Bundle asks for it, and parse errors are only logged.
 */
package com.valvavia.sly.android.common

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.valvavia.sly.android.view.widget.SVGAView

internal class SvgaParseCallback(
    private val view: ImageView,
    private val bundle: Bundle?
) : SVGAParser.ParseCompletion {

    override fun onError() {
        Log.e("GlideImageLoader", "svga parser error")
    }

    override fun onComplete(videoItem: SVGAVideoEntity) {
        val myDrawable = SVGADrawable(videoItem)
        val myView = view as SVGAView
        // With no bundle the loop count is -1. With a bundle that lacks "loopCount", getInt
        // returns 0.
        myView.loops = bundle?.getInt("loopCount") ?: -1
        myView.setImageDrawable(myDrawable)
        myView.startAnimation()
        when (bundle?.getBoolean("visAfterCompleted") == true) {
            true -> myView.visibility = View.VISIBLE
            false -> {}
        }
    }
}
