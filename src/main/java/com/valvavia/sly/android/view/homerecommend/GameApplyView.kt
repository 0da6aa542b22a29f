/*
 * Shows a card that, when tapped, opens the game application web page. initData attaches
 * ApplyClickListener to the content view. A tap with no stored token shows the login dialog
 * instead, but only when the top activity is a BaseActivity or BaseStartGameActivity.
 */
package com.valvavia.sly.android.view.homerecommend

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.databinding.GameApplyViewV2Binding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.VbFrameLayout

class GameApplyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : VbFrameLayout<GameApplyViewV2Binding>(context, attrs) {
    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachParent: Boolean,
    ): GameApplyViewV2Binding {
        return GameApplyViewV2Binding.inflate(inflater, parent, attachParent)
    }

    override fun initData() {
        viewBinding?.contentView?.setOnClickListener(ApplyClickListener())
    }


    /**
     * The click goes to the current top activity, so the listener holds no reference to the view
     * or its context.
     */
    class ApplyClickListener : ViewClickListener() {

        override fun onViewClick(v: View?) {
            val currentActivity = ActivityUtils.getTopActivity() ?: return
            //未登录，显示登录弹窗
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                // Only these two activity types can show the login dialog; for any other top
                // activity, a logged-out tap does nothing.
                when (currentActivity){
                    is BaseActivity -> currentActivity.showLoginDialog()
                    is BaseStartGameActivity -> currentActivity.showLoginDialog()
                }
                return
            }
            // The page address is built by HttpUtil from the common H5 base and the relative path,
            // and no title is passed.
            WebViewActivity.startWebView(currentActivity, HttpUtil.toCommonH5Url("/contact/gameApply"), "")
        }
    }
}
