/*
 * Builds a settings screen of notification switches, each tied to one of the string keys in the
 * companion object. onDataPrepared loads the current config through HttpUtil.getPushConfig with
 * mode 0, and applySettings copies that config onto the switches only when the mode is 0. Toggling
 * a switch sends its key with 1 or 0 through requestSettingUpdate. onSwitchUpdated then fetches
 * again with mode 1, re-syncs NIM push when the msgPush or bannerRemind key changed, and shows or
 * hides layout b from the bannerRemind switch.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.listener.ViewClickListener
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.NewMessageNotifyBean
import com.valvavia.sly.android.databinding.ActivityNewMessageNotifyBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.NimMessageSendUtil

//新消息通知
class MineNewMessageNofity : VbBaseActivity<ActivityNewMessageNotifyBinding>() {

    /**
     * These keys are sent as switchKey in updates, and onSwitchUpdated compares against them to
     * choose follow-up work.
     */
    companion object {

        internal const val msgPushKey = "msgPush"

        internal const val windowRemindKey = "windowRemind"

        internal const val bannerRemindKey = "bannerRemind"

        internal const val newFansRemindKey = "newFansRemind"

        internal const val commentMeRemindKey = "commentMeRemind"

        internal const val aitMeRemindKey = "aitMeRemind"

        internal const val receiveStarRemindKey = "receiveStarRemind"

        internal const val systemNotifyRemindKey = "systemNotifyRemind"

        internal const val chatRemindKey = "chatRemind"

        //入口
        fun start(activity: Activity) {
            val intent = Intent(activity, MineNewMessageNofity::class.java)
            activity.startActivity(intent)
        }
    }


    /**
     * Fills in the title bar and two labels, each built from the short app name plus a suffix.
     */
    override fun onDataCleared() {
        super.onDataCleared()
        initTitleBar(resources.getString(R.string.mine_setting_message_notify), true, showLine = true)
        //设置文本
        binding?.m?.setText(resources.getString(R.string.app_name_simple) + "APP打开时")
        binding?.n?.setText(resources.getString(R.string.app_name_simple) + "APP未打开时")
    }

    /**
     * Only n == 0 applies data, so a mode 1 refetch from onSwitchUpdated leaves the switches as
     * the user set them.
     */
    fun applySettings(item: ResponseItem<NewMessageNotifyBean>?, n: Int){
        when (n) {

            0 -> {
                // A null item or data changes nothing; each flag turns its switch on only when it
                // equals exactly 1.
                item?.data?.let { data ->
                    binding?.i?.isChecked = data.msgPush == 1
                    binding?.l?.isChecked = data.windowRemind == 1
                    binding?.g?.isChecked = data.bannerRemind == 1
                    binding?.h?.isChecked = data.newFansRemind == 1
                    binding?.f?.isChecked = data.commentMeRemind == 1
                    binding?.d?.isChecked = data.aitMeRemind == 1
                    binding?.j?.isChecked = data.receiveStarRemind == 1
                    binding?.k?.isChecked = data.systemNotifyRemind == 1
                    binding?.e?.isChecked = data.chatRemind == 1

                    // Layout b is hidden only when bannerRemind is exactly 0, so a value of 2
                    // leaves b visible while switch g is off.
                    binding?.b?.visibility = if (data.bannerRemind == 0) View.GONE else View.VISIBLE
                }
            }

        }
    }

    /**
     * Defaults to mode 0, the only mode that applySettings copies onto the switches.
     */
    fun fetchSettings(n: Int = 0) {
        HttpUtil.getPushConfig(this, n)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityNewMessageNotifyBinding {
        // Passing true attaches the inflated view directly to container.
        return ActivityNewMessageNotifyBinding.inflate(inflater, container, true);
    }

    override fun onDataPrepared() {
        fetchSettings()
    }
    override fun onStatusReset() {
        super.onStatusReset()
        //滑动按钮的点击事件
        binding?.i?.setOnCheckedChangeListener { button: CompoundButton, isChecked: Boolean ->
            updateSetting(msgPushKey, isChecked)
        }
        binding?.l?.setOnCheckedChangeListener { button: CompoundButton, isChecked: Boolean ->
            updateSetting(windowRemindKey, isChecked)
        }
        binding?.g?.setOnCheckedChangeListener { button: CompoundButton, isChecked: Boolean ->
            updateSetting(bannerRemindKey, isChecked)
        }
        //新增粉丝通知
        binding?.h?.setOnCheckedChangeListener { button: CompoundButton, isChecked: Boolean ->
            updateSetting(newFansRemindKey, isChecked)
        }
        //评论通知
        binding?.f?.setOnCheckedChangeListener { button: CompoundButton, isChecked: Boolean ->
            updateSetting(commentMeRemindKey, isChecked)
        }
        //@我通知
        binding?.d?.setOnCheckedChangeListener { button: CompoundButton, isChecked: Boolean ->
            updateSetting(aitMeRemindKey, isChecked)
        }
        //收到星星通知
        binding?.j?.setOnCheckedChangeListener { button: CompoundButton, isChecked: Boolean ->
            updateSetting(receiveStarRemindKey, isChecked)
        }
        //系统通知
        binding?.k?.setOnCheckedChangeListener { button: CompoundButton, isChecked: Boolean ->
            updateSetting(systemNotifyRemindKey, isChecked)
        }
        //聊天消息通知
        binding?.e?.setOnCheckedChangeListener { button: CompoundButton, isChecked: Boolean ->
            updateSetting(chatRemindKey, isChecked)
        }
        // Opens StrangerMessageSettingActivity from this screen.
        binding?.c?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                StrangerMessageSettingActivity.start(this@MineNewMessageNofity)
            }
        })
    }

    fun updateSetting(code: String, on: Boolean) {
        // Maps the switch state to the server's flag, where on becomes 1 and off becomes 0.
        HttpUtil.requestSettingUpdate(this, switchKey = code, switchValue = if (on) 1 else 0)
    }

    fun onSwitchUpdated(
        item: ResponseItem<JsonObject>? = null,
        switchKey: String
    ) {
        // Mode 1 reloads the config without applySettings overwriting the switches.
        fetchSettings(1)
        // NIM push depends on both switches i and g, so a change to either key passes both current
        // states on.
        if (switchKey == msgPushKey || switchKey == bannerRemindKey) {
            binding?.i?.let { sbp ->
                val isChecked = sbp.isChecked
                binding?.g?.let { sb ->
                    NimMessageSendUtil.enableNimPush(
                        isChecked,
                        sb.isChecked
                    )
                }
            }
        }
        // With no binding, bannerRemindOn counts as true, and the next check then has no b to
        // change.
        val bannerRemindOn = binding === null || binding!!.g.isChecked
        if (switchKey == bannerRemindKey) {
            //设置布局的visibility
            binding?.b?.visibility = if (bannerRemindOn) View.VISIBLE else View.GONE
        }
    }
}
