/*
 * Centered notice confirming a sign-in reward. It writes "获得 <hours>小时 免费游戏时长" with the hours in
 * bold accent color. Its OK button closes the popup and asks the hosting activity to refresh the
 * remaining play time.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity

class SignInSuccess(context: Context, private val hour: Float?) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.sign_in_success
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.sign_in_popup_width)
    }

    // 不足一小时时按分钟显示
    private fun formatTime(timeIn: Float): String {
        if (timeIn >= 1.0f) {
            return "${timeIn}小时".replace(".0", "")
        }
        return "${timeIn * 60}分钟".replace(".0", "")
    }

    override fun onCreate() {
        super.onCreate()
        // The hours come from formatting the Float, so 1.0f prints as "1.0" and the replace shows
        // it as "1小时".
        SpanUtils.with(findViewById(R.id.item_name) as TextView)
            .append("获得 ")
            .append("${hour}小时".replace(".0", ""))
            .setBold()
            .setForegroundColor(resources.getColor(R.color.colorAccent))
            .append(" 免费游戏时长")
            .create()
        findViewById<TextView>(R.id.item_ok).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Dismisses first and then casts the context, so the popup must be created with a
                // BaseActivity as its context or the cast throws.
                dismiss()
                (context as BaseActivity).refreshDuration()
            }
        })
    }
}
