/*
 * Shows the user's currently bound phone number in masked form, in an orange highlight, with a
 * change-phone button. The button opens ModifyPhoneStepOneActivity with the unmasked cellphone
 * from AppUtil.currentUser and then finishes this screen, so going back skips it.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.ViewClickListener
import com.blankj.utilcode.util.SpanUtils
import com.valvavia.sly.android.databinding.ActivityBindPhoneFirstStepBinding
import com.valvavia.sly.android.util.AppUtil

class BindPhoneFirstStepActivity : VbBaseActivity<ActivityBindPhoneFirstStepBinding>() {
    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, BindPhoneFirstStepActivity::class.java))
        }
    }

    override fun onStatusReset() {
        super.onStatusReset()
        binding?.btnChangePhone?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                ModifyPhoneStepOneActivity.launch(
                    this@BindPhoneFirstStepActivity,
                    AppUtil.currentUser?.cellphone
                )
                finish()
            }
        })
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityBindPhoneFirstStepBinding {
        return ActivityBindPhoneFirstStepBinding.inflate(inflater, container, true)
    }

    override fun onDataPrepared() {
        // Unlike BindPhoneActivity, this title bar shows the right message item.
        initTitleBar(
            "手机绑定",
            isShowTitleLeftBack = true,
            isShowTitleRightMsg = true
        )

        // If maskPhoneNumber yields null, tvCurrentPhone is left as the layout set it.
        AppUtil.maskPhoneNumber(AppUtil.currentUser?.cellphone)
            ?.let {
                SpanUtils.with(binding?.tvCurrentPhone)
                    .append("当前绑定手机号：")
                    .append(it)
                    .setForegroundColor(Color.parseColor("#F56F28"))
                    .create()
            }
    }
}
