/*
 * Submits a report once a captcha result comes back. The report's category, text and time range
 * come from the bottom popup when there is one, and the captcha fields from the returned data. The
 * target, report id, type, attachment list and confirm value are fixed when the callback is built
 * and passed to HttpUtil.submitReport unchanged.
 */
package com.valvavia.sly.android.activity

import com.valvavia.sly.android.bean.gt4.GTCaptcha4Bean
import com.valvavia.sly.android.dialog.ReportBottomPopup
import com.valvavia.sly.android.http.HttpUtil

/**
 * 验证码结果返回后提交举报
 */
private class SubmitReportCaptchaCallback(
    private val activity: SlyActivity,
    private val reportId: Int?,
    private val type: Int,
    private val targetId: String,
    private val reportBottomPopup: ReportBottomPopup?,
    private val reportList: MutableList<String>,
    private val confirm: Int?
) : (GTCaptcha4Bean?) -> Unit {
    override fun invoke(data: GTCaptcha4Bean?) {
        // Without a popup the report type falls back to 6, and the content and time fields below
        // become null.
        val reportType = reportBottomPopup?.reportType ?: 6
        val reportContent = reportBottomPopup?.reportContent
        val startTimeStr = reportBottomPopup?.startTimeStr
        val endTimeStr = reportBottomPopup?.endTimeStr
        // A null captcha result still submits the report, with the lot number, output, pass token
        // and gen time all sent as null.
        HttpUtil.submitReport(
            activity,
            reportId,
            type,
            targetId,
            reportType,
            reportContent,
            reportList,
            startTimeStr,
            endTimeStr,
            data?.lot_number,
            data?.captcha_output,
            data?.pass_token,
            data?.gen_time,
            confirm
        )
    }
}
