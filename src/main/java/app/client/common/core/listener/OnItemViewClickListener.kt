package app.client.common.core.listener

import android.view.View

/** Told which view of a list row was clicked, with the row's item. */
abstract class OnItemViewClickListener<T> {
    abstract fun onItemViewClick(view: View?, data: T)
}
