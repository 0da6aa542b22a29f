/*
 * Submits the float settings through HttpUtil when ok_tv is tapped; it implements ClickListener,
 * not ViewClickListener.
 */
package com.valvavia.sly.android.common.game

import android.view.View

import app.listener.ClickListener

import com.valvavia.sly.android.R
import com.valvavia.sly.android.http.HttpUtil

class OkClickListener(
    private val help: GameHelp
) : ClickListener {

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ok_tv -> HttpUtil.submitFloatSetting(help.activity)
        }
    }

}
