/*
 * A help screen for a forgotten youth-mode password. It takes no extras. It shows a back-only
 * title bar, and tapping view b calls the inherited openHelpPage.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.listener.ViewClickListener

import com.valvavia.sly.android.databinding.ActivityYmForgetpasswordBinding

class YmForgetPasswordActivity : VbBaseActivity<ActivityYmForgetpasswordBinding>() {

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, YmForgetPasswordActivity::class.java))
        }
    }

    override fun onStatusReset() {
        super.onStatusReset()
        binding?.b?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                openHelpPage()
            }
        })
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityYmForgetpasswordBinding = ActivityYmForgetpasswordBinding.inflate(inflater, container, true)

    override fun onDataPrepared() {
        // The title text is null, the back button is shown and the right button is hidden.
        setupTitleBar(null, isShowBackBtn = true, isShowRightBtn = false)
    }
}
