package listener

import android.view.View

/** Told which item of type [T] was clicked. */
interface OnDataClickListener<T> {
    fun onItemClick(view: View?, data: T)
}
