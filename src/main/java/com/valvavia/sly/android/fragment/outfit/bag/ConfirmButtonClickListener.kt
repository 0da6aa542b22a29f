/*
 * Adapts a Runnable to ViewClickListener, running it whenever onViewClick is called.
 */
package com.valvavia.sly.android.fragment.outfit.bag

import android.view.View
import app.listener.ViewClickListener

class ConfirmButtonClickListener(val runnable: Runnable) : ViewClickListener() {

    override fun onViewClick(view: View?) {
        runnable.run()
    }
}
