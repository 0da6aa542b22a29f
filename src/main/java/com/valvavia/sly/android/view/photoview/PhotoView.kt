package com.valvavia.sly.android.view.photoview

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/** An image viewer page: keeps the url of its photo and tells of single taps on it. */
class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun interface OnViewTapListener {
        /** [x] and [y] are where the tap fell, in the view's coordinates. */
        fun onViewTap(view: View, x: Float, y: Float)
    }

    private var viewTapListener: OnViewTapListener? = null

    private var photoUrl: String? = null

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val listener = viewTapListener ?: return false
            listener.onViewTap(this@PhotoView, e.x, e.y)
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            performLongClick()
        }
    })

    /** The url of the photo this page shows; the page's owner loads it. */
    fun setmPhotoUrl(url: String?) {
        photoUrl = url
    }

    fun getmPhotoUrl(): String? = photoUrl

    fun setOnViewTapListener(listener: OnViewTapListener?) {
        viewTapListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean =
        gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
}
