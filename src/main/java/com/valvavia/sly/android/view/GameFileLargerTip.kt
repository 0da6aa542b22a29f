/*
 * Adds a one-off tip showing the given text to the bottom center of the activity's window decor
 * view as soon as it is constructed. The close icon's listener is the only code here that removes
 * it.
 */
package com.valvavia.sly.android.view

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.valvavia.sly.android.listener.ActionClickListener as ViewClickListener
import com.valvavia.sly.android.R

class GameFileLargerTip(
    activity: Activity,
    content: String?) {
    private var decorView: FrameLayout? = null

    init {
        // The decor view must be a FrameLayout, otherwise this cast throws ClassCastException.
        decorView = activity.window.decorView as FrameLayout
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemView = inflater.inflate(R.layout.game_file_larger_view, null)
        itemView?.findViewById<TextView>(R.id.item_tv)?.text = content
        // itemView is captured by the listener so that the close icon removes exactly this
        // instance.
        itemView?.findViewById<ImageView>(R.id.item_close)?.setOnClickListener(object:ViewClickListener(){
            override fun onFastClick(view: View?) {
                decorView?.removeView(itemView)
            }
        })
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        lp.bottomMargin = activity.resources.getDimensionPixelOffset(R.dimen.game_file_larger_bottom)
        decorView?.addView(itemView, lp)
    }
}
