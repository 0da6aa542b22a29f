/*
 * Counts each time a section dialog is shown, kept separately for each section and each day in
 * shared preferences, and logs the new total.
 */
package com.valvavia.sly.android.activity

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.lxj.xpopup.core.BasePopupView
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.lxj.xpopup.interfaces.SimpleCallback
import java.util.Date

class SectionDialogShowListener(private val bean: SectionImageBean.SectionBean, private val activity: MainActivity) : SimpleCallback() {
    override fun onShow(view: BasePopupView?) {
        // count how often this section dialog was shown today
        var showTimes: Int = SharedPreferenceUtil.getShowSectionTimes("app_home_dialog_" + TimeUtils.date2String(Date(), "yyyyMMdd") + "_" + bean.id)
        showTimes++
        SharedPreferenceUtil.setShowSectionTimes("app_home_dialog_" + TimeUtils.date2String(Date(), "yyyyMMdd") + "_" + bean.id, showTimes)
        LogUtils.d(activity.className, "showAppHomeDialog: showTimes=$showTimes")
    }
}
