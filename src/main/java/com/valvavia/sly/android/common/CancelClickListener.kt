package com.valvavia.sly.android.common

import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R

/**
 * Built without arguments, the cancel button (btn_cancel) cancels the match in progress. Built
 * with a request code and a callback, cancel_tv runs the callback for request code 1; every other
 * view or code is ignored.
 */
class CancelClickListener(
    private val requestCode: Int = 0,
    private val runnable: Runnable? = null
) : ClickListener {

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_cancel -> {
                if (runnable == null) {
                    GameManager.getInstance().REQUEST_CODE_CANCEL_MATCH()
                }
            }
            R.id.cancel_tv -> {
                when (requestCode) {
                    1 -> {
                        runnable?.run()
                    }
                }
            }
            else -> {}
        }
    }
}
