/*
 * Runs when a seat WebP animation ends. It hides the ImageView, unregisters itself from the
 * drawable, refreshes the mike seats and schedules a step message for seatIndex.
 */
package com.valvavia.sly.android.activity.room

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.valvavia.sly.android.view.webp.WebPDrawable

class MikeAnimationCallback(
    private val view: ImageView,
    private val webpDrawable: WebPDrawable,
    private val activity: BaseRoomActivity,
    private val seatIndex: Int
) :
    Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        view.visibility = View.GONE
        webpDrawable.unregisterAnimationCallback(this)
        activity.refreshMikeSeats()
        activity.scheduleStepMessage(seatIndex)
    }
}
