package com.valvavia.sly.android.view.gif

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.view.View

/**
 * A view's saved state that also keeps, for each of its animated drawables, whether it was
 * running; [restoreState] starts or stops the drawable at the same index again.
 */
class GifViewSavedState : View.BaseSavedState {
    private val running: BooleanArray

    constructor(superState: Parcelable?, vararg drawables: Drawable?) : super(superState) {
        running = BooleanArray(drawables.size) { (drawables[it] as? Animatable)?.isRunning == true }
    }

    private constructor(parcel: Parcel) : super(parcel) {
        running = parcel.createBooleanArray() ?: BooleanArray(0)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeBooleanArray(running)
    }

    fun restoreState(drawable: Drawable?, index: Int) {
        val animatable = drawable as? Animatable ?: return
        if (running.getOrNull(index) == true) animatable.start() else animatable.stop()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GifViewSavedState> {
            override fun createFromParcel(source: Parcel) = GifViewSavedState(source)
            override fun newArray(size: Int) = arrayOfNulls<GifViewSavedState>(size)
        }
    }
}
