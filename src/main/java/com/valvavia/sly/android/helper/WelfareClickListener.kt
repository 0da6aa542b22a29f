/*
 * Click handler for the welfare popup. The ok button sends users without a stored token to login
 * and everyone else to the welfare-center web page. Any other click closes the popup, while the ok
 * path leaves it open.
 */
package com.valvavia.sly.android.helper

import android.text.TextUtils
import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil

// 弹窗_福利
class WelfareClickListener(private val activity: SlyActivity, private val popup: CommonPopupV2) :
    ViewClickListener() {
    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.btn_ok) {
            // An empty or null token counts as logged out. Login starts only if the activity is a
            // BaseActivity; otherwise the click does nothing.
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                (activity as? BaseActivity)?.toLogin()
            } else {
                // 福利中心
                WebViewActivity.startWebView(
                    activity,
                    HttpUtil.toCommonH5Url("/welfareCenter")
                )
            }
        } else {
            // A null view also reaches this branch and closes the popup.
            popup.dismiss()
        }

    }

}
