/*
 * Shows a switch for room special effects and keeps it in sync with the server's "blockBanner"
 * push setting. Each onResume asks HttpUtil for the config. onSettingsLoaded then sets the switch
 * to on when blockBanner is 0. When the user flips the switch, the new value is sent back: on
 * becomes 0 and off becomes 1.
 */
package com.valvavia.sly.android.activity.room

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.bean.NewMessageNotifyBean
import com.valvavia.sly.android.databinding.ActivityRoomSpecialEffectSettingBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.SharedPreferenceUtil

class RoomSpecialEffectSettingActivity :
    VbBaseActivity<ActivityRoomSpecialEffectSettingBinding>() {
    
    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(
                Intent(
                    activity,
                    RoomSpecialEffectSettingActivity::class.java
                )
            )
        }
    }
    
    override fun onStatusReset() {
        super.onStatusReset()
        // The listener is set here, but onSettingsLoaded changes isChecked later, so it must be
        // able to tell those updates apart from a user's touch.
        binding?.switchSpecialEffect?.setOnCheckedChangeListener { buttonView, isChecked ->
            LogUtils.d("${className} -> switch_special_effect CheckedChange")
            
            // 只响应用户手动切换
            if (buttonView.isPressed) {
                updateBlockBanner(isChecked)
            }
        }
    }
    
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityRoomSpecialEffectSettingBinding =
        ActivityRoomSpecialEffectSettingBinding.inflate(inflater, container, true)
    
    override fun onDataPrepared() {
    }
    
    
    override fun onDataCleared() {
        super.onDataCleared()
        
        initTitleBar(
            title = resources.getString(R.string.room_special_effect_setting),
            showBack = true, showQrCode = true
        )
    }
    
    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up changes made while this screen was in the background.
        loadSettings()
    }
    
    @SuppressLint("CheckResult")
    private fun loadSettings() {
        // With no saved token, no request is made and the switch stays as it is.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken()))
            HttpUtil.getPushConfig(this, 0)
    }
    
    fun refreshSettings() {
        loadSettings()
    }
    
    @SuppressLint("CheckResult")
    private fun updateBlockBanner(isChecked: Boolean) {
        HttpUtil.updatePushConfig(this, 0, "blockBanner", if (isChecked) 0 else 1)
    }
    
    /**
     * Any nonzero code is ignored. A null response or null data also leaves the switch unchanged.
     */
    fun onSettingsLoaded(resp: ResponseItem<NewMessageNotifyBean>?, code: Int = 0) {
        if (code != 0) {
            return
        }
        resp?.data?.apply {
            binding?.switchSpecialEffect?.isChecked = this.blockBanner == 0
        }
    }
    
}
