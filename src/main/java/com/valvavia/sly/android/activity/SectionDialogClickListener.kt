/*
 * Sends a tap on the section dialog content to the section's target through AppUtil.jumpToTarget,
 * tagged with app_home_dialog, then dismisses the home popup.
 */
package com.valvavia.sly.android.activity

import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.util.AppUtil

class SectionDialogClickListener(private val activity: MainActivity, private val bean: SectionImageBean.SectionBean?) : ViewClickListener() {
    override fun onViewClick(v: View?) {
        // A null bean or missing target_type is passed as type 0.
        AppUtil.jumpToTarget(activity,
                if (bean?.target_type == null) 0 else Integer.parseInt(bean?.target_type),
                bean?.title, bean?.target_value, "app_home_dialog")
        val view = activity.appHomePopup
        view?.dismiss()
    }
}
