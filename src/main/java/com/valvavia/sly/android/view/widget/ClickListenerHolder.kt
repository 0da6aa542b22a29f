package com.valvavia.sly.android.view.widget

import android.view.View
import app.listener.ItemClickListener

// Forwards clicks to the listener currently bound to this holder
class ClickListenerHolder : ItemClickListener<View.OnClickListener>() {
    override fun onItemClick(view: View?, t: View.OnClickListener?) {
        // Does nothing when no listener is bound. The second argument is not used.
        getItem()?.onClick(view)
    }
}
