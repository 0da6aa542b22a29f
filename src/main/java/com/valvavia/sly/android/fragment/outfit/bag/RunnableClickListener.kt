/*
 * Wraps a Runnable as a ViewClickListener, so it runs when onViewClick is invoked.
 */
package com.valvavia.sly.android.fragment.outfit.bag

import android.view.View
import app.listener.ViewClickListener

class RunnableClickListener(val runnable: Runnable) : ViewClickListener() {

    override fun onViewClick(view: View?) {
        runnable.run()
    }
}
