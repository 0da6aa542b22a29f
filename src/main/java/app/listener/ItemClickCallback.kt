/*
 * Generic callback that gives the tapped view, possibly null, together with its item of type T.
 */
package app.listener

import android.view.View

interface ItemClickCallback<T> {
    fun onItemClick(v: View?, item: T)
}
