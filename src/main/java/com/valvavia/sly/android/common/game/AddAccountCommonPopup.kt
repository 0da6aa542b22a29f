/*
 * Shows a consent popup whose message is rebuilt from protocol text kept in SharedPreferences. The
 * link title is stripped out of the stored text and then appended once as an orange clickable
 * span, so it appears exactly once and always at the end. Tapping it opens the function
 * description page in WebViewActivity.
 */
package com.valvavia.sly.android.common.game

import android.graphics.Color
import android.view.View
import android.widget.TextView

import app.listener.ViewClickListener

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.util.AppUtil

class AddAccountCommonPopup(activity: BaseActivity) : CommonPopupV2(activity, "温馨提示", "", "不同意", "同意", true) {

    /**
     * Runs the parent's setup first, then replaces the message with the spanned text; create()
     * writes the result into messageTv.
     */
    override fun applySpan(messageTv: TextView) {
        super.applySpan(messageTv)
        SpanUtils.with(messageTv)
                .append(SPStaticUtils.getString("number_assistant_protocol", null).replace("《上号助手功能说明》", ""))
                .append("《上号助手功能说明》")
                .setClickSpan(Color.parseColor("#F56F28"), false, object : ViewClickListener() {
                    override fun onViewClick(v: View?) {
                        WebViewActivity.startWebView(activity, AppUtil.appendPrivacySettingId("https://agreement.example/reveal/number-assistant"), "上号助手功能说明")
                    }
                })
                .create()
    }

}
