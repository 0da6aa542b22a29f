package app.listener

import android.view.View

/** Told which item of a list was clicked, and on which view (null when not from a view). */
interface OnItemClickListener<T> {
    fun onItemClick(view: View?, data: T)
}
