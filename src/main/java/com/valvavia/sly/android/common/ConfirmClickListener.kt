package com.valvavia.sly.android.common

import android.view.View
import app.listener.ClickListener
import app.listener.ItemClickListener
import com.valvavia.sly.android.R

class ConfirmClickListener(private val listener: ItemClickListener<Any>?, private val position: Int) : ClickListener {
    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_ok) {
            // The forced refresh runs before the listener is notified, and it still runs when the
            // listener is null.
            GameFloatBallManager.getInstance().requestThrottled(force = true)
            listener?.onItemClick(position)
            listener?.onClick(v)
        }
    }
}
