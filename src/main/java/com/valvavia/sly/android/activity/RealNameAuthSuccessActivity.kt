/*
 * Shows the verified real name and ID number passed in the launch extras. It also offers a
 * one-time re-verification: the reauth button opens a confirmation popup, and that popup's OK is
 * handled by RealNameAuthConfirmListener. When the extras report at least one earlier
 * re-verification, the button and its hint are hidden.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valvavia.sly.android.databinding.ActivityRealNameAuthSuccessBinding
import com.valvavia.sly.android.dialog.CommonPopupV2
import app.listener.ViewClickListener

class RealNameAuthSuccessActivity : VbBaseActivity<ActivityRealNameAuthSuccessBinding>() {

    companion object {
        const val EXTRA_REAL_NAME = "real_name"
        const val EXTRA_ID_NO = "id_no"
        const val EXTRA_UPDATE_AUTH_TIMES = "update_auth_times"

        /**
         * updateAuthTimes is the number of re-verifications already used, and the screen reads it
         * to decide whether to offer another one.
         */
        fun start(activity: Activity, realName: String?, idNo: String?, updateAuthTimes: Int) {
            val intent = Intent(activity, RealNameAuthSuccessActivity::class.java)
            intent.putExtra(EXTRA_REAL_NAME, realName)
            intent.putExtra(EXTRA_ID_NO, idNo)
            intent.putExtra(EXTRA_UPDATE_AUTH_TIMES, updateAuthTimes)
            activity.startActivity(intent)
        }
    }

    override fun onStatusReset() {
        super.onStatusReset()
        // The click handler is attached in onStatusReset, separately from onDataPrepared, which
        // fills in the texts.
        binding?.reauthButton?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                val commonPopup = CommonPopupV2(
                    this@RealNameAuthSuccessActivity,
                    "温馨提示", "每个账户仅有一次重新认证机会，确定要重新认证吗？", "取消", "确定"
                )
                // The listener holds this activity so that it can finish it when the user
                // confirms.
                commonPopup.setClickListener(RealNameAuthConfirmListener(this@RealNameAuthSuccessActivity))
                commonPopup.showPopup()
            }
        })
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityRealNameAuthSuccessBinding {
        return ActivityRealNameAuthSuccessBinding.inflate(inflater, container, true)
    }

    override fun onDataPrepared() {
        initTitleBar("实名认证", true, showDivider = true)
        // A missing extra yields null, which leaves the text view empty.
        binding?.realNameText?.text = intent.getStringExtra(EXTRA_REAL_NAME)
        binding?.idNoText?.text = intent.getStringExtra(EXTRA_ID_NO)
        // A missing extra defaults to 0, so the reauth button stays visible; any positive count,
        // such as 1, hides both the button and the hint.
        if (intent.getIntExtra(EXTRA_UPDATE_AUTH_TIMES, 0) > 0) {
            binding?.reauthButton?.visibility = View.GONE
            binding?.hintView?.visibility = View.GONE
        }
    }
}
