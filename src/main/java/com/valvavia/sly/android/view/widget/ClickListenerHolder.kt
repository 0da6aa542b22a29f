/*
 * Holds one replaceable View.OnClickListener, so a view can keep a single listener while its
 * target changes.
 */
package com.valvavia.sly.android.view.widget

import android.view.View
import app.listener.ItemClickListener

// Forwards clicks to the listener currently bound to this holder
class ClickListenerHolder : ItemClickListener<View.OnClickListener>(), View.OnClickListener {
    private var bound: View.OnClickListener? = null

    fun getItem(): View.OnClickListener? = bound

    fun setItem(listener: View.OnClickListener?) {
        bound = listener
    }

    override fun onClick(v: View?) = onItemClick(v, bound)

    /**
     * The t argument is not used; the click always goes to the listener stored by setItem, and
     * nothing happens when that is null.
     */
    override fun onItemClick(view: View?, t: View.OnClickListener?) {
        getItem()?.onClick(view)
    }
}
