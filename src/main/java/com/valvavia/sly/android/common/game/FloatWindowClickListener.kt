package com.valvavia.sly.android.common.game

import android.view.View

import app.listener.ViewClickListener

import com.valvavia.sly.android.R
import com.valvavia.sly.android.view.PostDetailFloatView

class FloatWindowClickListener(
    private val help: GameHelp,
    private val floatMode: Int
) : ViewClickListener() {

    override fun onViewClick(v: View?) {
        when (v?.id) {
            R.id.float_window_tv -> {
                // Replaces settingsView with a floating window of the post floatMode, then closes the
                // settings popup if there is one.
                help.settingsView = PostDetailFloatView(help.activity, floatMode.toLong())
                help.getFloatSetPopup()?.dismiss()
            }
        }
    }

}
