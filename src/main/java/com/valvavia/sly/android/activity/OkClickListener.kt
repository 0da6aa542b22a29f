/*
 * Handles clicks in the rating popup: only the view with id ok_tv opens the app market, while null
 * views and other ids are ignored.
 */
package com.valvavia.sly.android.activity

import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R

class OkClickListener(private val activity: MineSettingAboutActivity) : ClickListener {
    override fun onClick(v: View?) {
        v?.run {
            when (id) {
                R.id.ok_tv -> activity.openAppMarket()
                else -> {
                }
            }
        }
    }
}
