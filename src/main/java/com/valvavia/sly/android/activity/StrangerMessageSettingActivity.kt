/*
 * Lets the user pick one of two mutually exclusive options, receiving or rejecting messages from
 * strangers, and keeps that choice in step with the push config. onStatusReset attaches a click
 * handler to each option and then requests the current config through HttpUtil, but only when a
 * token is stored. A successful result simulates a click on the matching option. A click checks
 * that option, unchecks the other, moves the selected drawable and sends the new value with
 * setPushConfig.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckedTextView
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.NewMessageNotifyBean
import com.valvavia.sly.android.databinding.ActivityStrangerMessageSettingBinding
import com.valvavia.sly.android.event.RefreshStrangerShowTypeEvent
import com.valvavia.sly.android.fragment.MessageCenterFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.greenrobot.eventbus.EventBus

/**
 * 陌生人消息设置
 */
class StrangerMessageSettingActivity : VbBaseActivity<ActivityStrangerMessageSettingBinding>() {

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, StrangerMessageSettingActivity::class.java))
        }

        /**
         * Gets the other option first and the clicked one last, so a first argument of
         * rejectOption means receiveOption was clicked. A branch acts only if the clicked option
         * is already checked, which OptionClickListener ensures. It then marks that option,
         * unchecks and clears the other, and sends the new value. The last argument is only used
         * in the log line.
         */
        private fun updateShowOrCollapsedStatus(
            showOption: AppCompatCheckedTextView?,
            activity: StrangerMessageSettingActivity,
            collapsedOption: AppCompatCheckedTextView?
        ) {
            when (showOption) {
                activity.binding?.receiveOption -> {

                    if (activity.binding?.rejectOption?.isChecked == true) {

                        activity.binding?.rejectOption?.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_selected,
                            0
                        )
                        activity.binding?.receiveOption?.isChecked = false
                        activity.binding?.receiveOption?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        activity.setReceiveStrangerMsg(false)
                    }

                }

                activity.binding?.rejectOption -> {

                    if (activity.binding?.receiveOption?.isChecked == true) {

                        activity.binding?.receiveOption?.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_selected,
                            0
                        )

                        activity.binding?.rejectOption?.isChecked = false
                        activity.binding?.rejectOption?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        activity.setReceiveStrangerMsg(true)
                    }

                }
                else -> {
                    // Reached when the first argument is neither option of this binding, so no
                    // option changes and nothing is sent.
                    Log.e(
                        activity.className,
                        "updateShowOrCollapsedStatus $collapsedOption, $showOption"
                    )
                }
            }
        }

        /**
         * Field name sent with setPushConfig, with value 1 for receive and 0 for reject.
         */
        const val receiveStrangerMsgKey = "receiveStrangerMsg"
    }

    override fun onStatusReset() {
        super.onStatusReset()
        // The handlers must be attached before the fetch, because the fetch result selects an
        // option through callOnClick.
        binding?.receiveOption?.let {
            bindCheckedOption(it, binding?.rejectOption)
        }
        binding?.rejectOption?.let {
            bindCheckedOption(it, binding?.receiveOption)
        }
        fetchNewMessageNotify()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityStrangerMessageSettingBinding {
        return ActivityStrangerMessageSettingBinding.inflate(inflater, container, true)
    }

    fun fetchNewMessageNotify(scene: Int = 0) {
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            HttpUtil.getPushConfig(this, scene)
        }
    }

    fun onNewMessageNotifyResult(
        item: ResponseItem<NewMessageNotifyBean>?,
        status: Int,
    ) {
        when (status) {
            0 -> {
                item?.data?.let {
                    // 模拟点击对应选项以同步当前设置
                    when (it.receiveStrangerMsg) {
                        // A value of 1 selects receive, and any other value, 0 included, selects
                        // reject. If that option was not yet checked, the simulated click also
                        // sends the same value back with setPushConfig. If it was already checked,
                        // nothing happens.
                        1 -> {
                            binding?.receiveOption?.callOnClick()
                        }

                        else -> {
                            binding?.rejectOption?.callOnClick()
                        }
                    }

                }
            }

            else -> {
                // Any non-zero status passes a RefreshStrangerShowTypeEvent for
                // MessageCenterFragment to EventBus instead of touching the options.
                EventBus.getDefault().post(
                    RefreshStrangerShowTypeEvent(
                        MessageCenterFragment::class.java
                    )
                )
            }
        }
    }

    fun updatePushConfig() {
        Log.i(className, "updateSetPushConfig")
        // Fetches the config again with scene 1 instead of the default 0.
        fetchNewMessageNotify(1)
    }

    // 选中一个选项时取消另一个选项并提交设置
    fun bindCheckedOption(
        showOption: AppCompatCheckedTextView?, collapsedOption: AppCompatCheckedTextView?
    ) {
        // The companion method takes the option that was not clicked first, hence the swapped
        // order.
        val toggle = Runnable { updateShowOrCollapsedStatus(collapsedOption, this, showOption) }
        // With no option to listen on, the status update runs once right away instead of on click.
        if (null == showOption) {
            toggle.run()
        } else {
            showOption.setOnClickListener(OptionClickListener(showOption, toggle))
        }
    }

    private class OptionClickListener(
        private val checkedView: AppCompatCheckedTextView, private val runnable: Runnable
    ) : ViewClickListener() {

        override fun onViewClick(v: View?) {
            // A click on an already checked option is ignored, so no repeated request is sent. The
            // option must be checked before the runnable runs, because the status update only acts
            // on a checked option.
            if (!checkedView.isChecked) {
                checkedView.isChecked = true
                runnable.run()
            }
        }
    }

    override fun onDataCleared() {
        super.onDataCleared()
        setupTitleBar(
            resources.getString(R.string.stranger_message_setting), true, showDivider = true
        )
    }

    fun setReceiveStrangerMsg(isReceive: Boolean) {
        HttpUtil.setPushConfig(
            this, 0,
            receiveStrangerMsgKey, if (isReceive) 1 else 0
        )
    }
}
