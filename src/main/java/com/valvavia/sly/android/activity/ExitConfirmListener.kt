package com.valvavia.sly.android.activity

import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R

/** The gift-code input popup's OK button redeems the code typed in it. */
class ExitConfirmListener(private val activity: WebViewActivity) : ClickListener {
    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_ok) {
            activity.showExchangeMessage()
        }
    }
}
