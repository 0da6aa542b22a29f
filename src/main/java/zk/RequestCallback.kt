package zk

import android.view.View
import app.listener.ItemClickListener

/** A confirm handed to the game-entry checks: the confirm ([onClick]) reaches [onConfirmed] with its data. */
abstract class RequestCallback<T> : ItemClickListener<Any>() {
    abstract fun onConfirmed(v: View?, item: T?)

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?, data: Any?) = onConfirmed(view, data as T?)
}
