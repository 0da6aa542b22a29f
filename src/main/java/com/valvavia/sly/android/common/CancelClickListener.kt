package com.valvavia.sly.android.common

import android.view.View
import com.valvavia.sly.android.R
import app.listener.ClickListener

class CancelClickListener : ClickListener {

    override fun onClick(v: View?) {
        // Only the cancel button reacts; a null view or any other id is ignored.
        when (v?.id) {
            R.id.btn_cancel -> {
                GameManager.getInstance().REQUEST_CODE_CANCEL_MATCH()
            }
            else -> {}
        }
    }
}
