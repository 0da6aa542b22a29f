/*
 * Click handler that starts MineGameInstallActivity using the context of the anchor view given at
 * construction, not the clicked view.
 */
package com.valvavia.sly.android.fragment.home

import android.content.Context
import android.view.View
import com.valvavia.sly.android.activity.MineGameInstallActivity
import app.listener.ViewClickListener

class InstallClickListener(private val anchor:View):ViewClickListener() {

    override fun onViewClick(v: View?) {
        val context: Context = anchor.context
        MineGameInstallActivity.start(context)
    }
}
