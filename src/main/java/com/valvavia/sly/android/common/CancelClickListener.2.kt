package com.valvavia.sly.android.common

import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R

class CancelClickListener(
    private val requestCode: Int,
    private val runnable: Runnable
) : ClickListener {
    override fun onClick(vSub: View?) {
        when (vSub?.id) {
            // Only cancel_tv with requestCode 1 runs the callback; every other combination is a
            // no-op.
            R.id.cancel_tv -> {
                when (requestCode) {
                    1 -> {
                        runnable.run()
                    }
                }
            }
        }
    }
}
