package app.listener

import android.view.View

/**
 * A listener handed to popups and helpers: each caller calls the member that names its action,
 * each implementer overrides the ones it handles.
 */
abstract class ItemClickListener<T> {
    /** A click with nothing of its own to do is the item's click. */
    open fun onClick(view: View?, data: T? = null) = onItemClick(view, data)
    open fun onItemClick(view: View?, data: T? = null) {}
    open fun onItemClick(position: Int) {}
    open fun onSuccess(view: View?, data: T?) {}
    open fun joinRoom(view: View?, data: T?) {}
}
