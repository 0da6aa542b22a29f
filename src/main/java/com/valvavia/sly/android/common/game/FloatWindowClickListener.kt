package com.valvavia.sly.android.common.game

import android.view.View

import app.listener.ViewClickListener

import com.valvavia.sly.android.R
import com.valvavia.sly.android.view.FloatWindowView

class FloatWindowClickListener(
    private val help: GameHelp,
    private val floatMode: Int
) : ViewClickListener() {

    override fun onViewClick(v: View?) {
        when (v?.id) {
            R.id.float_window_tv -> {
                // Replaces settingsView with a floating window in floatMode, then closes the
                // settings popup if there is one.
                help.settingsView = FloatWindowView(help.activity, floatMode)
                help.getFloatSetPopup()?.dismiss()
            }
        }
    }

}
