package com.valvavia.sly.android.activity

import android.view.View
import app.listener.ClickListener
import com.blankj.utilcode.util.LogUtils

/** Writes each click of a confirmation popup's buttons to the log. */
class ViewClickLogger : ClickListener {
    override fun onClick(v: View?) {
        LogUtils.d("ViewClickLogger -> onClick ${v?.id}")
    }
}
