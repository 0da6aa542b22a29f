/*
 * Click listener that only reads the clicked view's id, taking no action.
 */
package com.valvavia.sly.android.activity

import android.view.View
import app.listener.ClickListener

class IdLoggingClickListener: ClickListener {
    override fun onClick(v: View?) {
        v?.id
    }
}
