package com.valvavia.sly.android.activity.community

import android.view.View
import app.listener.ClickListener
import com.lxj.xpopup.XPopup
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.dialog.ReportBottomPopup
import com.valvavia.sly.android.http.HttpUtil

/**
 * Reports [targetId], a target of kind [type] as the screens number them (0 a user, 4 a post, 5 a
 * comment, 10 a society's recruit, ...): the report popup takes the reason, text, times and
 * pictures (starting with [imageList]), the captcha is passed, then the report is sent.
 */
fun SlyActivity.showReportPopup(type: Int, targetId: String, imageList: List<String>? = null) {
    val popup = ReportBottomPopup(this)
    popup.imageList = imageList
    popup.setOnMyClickListener(object : ClickListener {
        override fun onClick(v: View?) {
            if (v?.id != com.valvavia.iyoucloud.R.id.report_btn) return
            verifyCaptcha { captcha ->
                HttpUtil.submitReport(
                    this@showReportPopup, null, type, targetId, popup.reportType, popup.reportContent,
                    popup.uploadImages.toMutableList(), popup.startTimeStr, popup.endTimeStr,
                    captcha?.lot_number, captcha?.captcha_output, captcha?.pass_token, captcha?.gen_time, null
                )
            }
        }
    })
    XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(popup).show()
}
