/*
 * Holds the single recommend switch, backed by the server when the user is logged in and by
 * SharedPreferenceUtil.recommendSwitch when not. A read through HttpUtil fills the switch, and
 * toggling it sends a save of recommend_switch. It uses the same pendingSaves counting as the main
 * privacy screen: a read that arrives while a save is in flight is dropped, and each successful
 * save starts a new read. A login event triggers that read again.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton

import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.ActivityPrivacySettingSubBinding
import com.valvavia.sly.android.event.LoginSuccessEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.SharedPreferenceUtil

class MinePrivacySettingSubActivity : VbBaseActivity<ActivityPrivacySettingSubBinding>() {

    /**
     * Saves sent and not yet answered. A read answered meanwhile may predate them, so it is not
     * applied; the read that follows each answered save brings the switch up to date.
     */
    private var pendingSaves = 0

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityPrivacySettingSubBinding {
        return ActivityPrivacySettingSubBinding.inflate(inflater, container, true)
    }

    override fun onDataCleared() {
        super.onDataCleared()

        initTitleBar(
            resources.getString(R.string.mine_setting_privacy_set),
            true, showLine = true
        )

        // Logged out: show the locally stored switch state
        if (TextUtils.isEmpty(SharedPreferenceUtil.token)) {
            // This runs only when no token is stored, so a logged-in user's switch waits for the
            // server read.
            binding?.switchRecommend?.isChecked = SharedPreferenceUtil.recommendSwitch
        }
    }

    override fun onStatusReset() {
        super.onStatusReset()

        // Like the main screen, this listener also fires when isChecked is set in code, and that
        // sends a save.
        binding?.switchRecommend?.setOnCheckedChangeListener {
                buttonView, isChecked -> onRecommendToggled(buttonView, isChecked)
        }
    }

    override fun onDataPrepared() {
        requestPrivacySettings()
    }

    fun requestPrivacySettings() {
        // Without a token, no read is sent, and the locally stored value set in onDataCleared
        // stays on screen.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.token)) {
            HttpUtil.requestPrivacySwitchData(this)
        }
    }

    fun onSetSwitchResult(item: ResponseItem<JsonObject>? = null) {
        // Every save answer ends one pending save. Only code 0 starts the read that brings the
        // switch up to date.
        pendingSaves--
        if (null != item && item.code == 0) {
            LogUtils.d("requestSetPrivacySwitchData --> success")
            requestPrivacySettings()
        }
    }

    /**
     * A failed save ends here too. A failed read shares its request code and also counts down,
     * which at worst lets a read apply early.
     */
    override fun error(e: Throwable?, requestCode: Int) {
        super.error(e, requestCode)
        // Only lowers a positive count, so a read error with nothing pending leaves it at zero.
        if (pendingSaves > 0) pendingSaves--
    }

    fun applyPrivacySwitchData(item: ResponseItem<JsonObject>?) {
        val data = item?.data
        if (null == data || pendingSaves > 0) {
            return
        }

        // A missing recommend_switch gives null, which does not equal 1, so the switch shows off.
        binding?.switchRecommend?.isChecked = 1 == data["recommend_switch"]?.asInt
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)

        if (messageEvent is LoginSuccessEvent) {
            LogUtils.d("MinePrivacySettingSubActivity -> onMessageEvent LoginSuccessEvent")
            onDataPrepared()
        }
    }

    private fun onRecommendToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        LogUtils.d("MinePrivacySettingSubActivity -> setting_privacy_switch CheckedChange")
        // The count is raised before the save is sent, so a read answered in the meantime is not
        // applied.
        pendingSaves++
        saveRecommendSwitch(isChecked)
    }

    fun saveRecommendSwitch(isOn: Boolean) {
        // The request is sent whether or not the user is logged in. The token check below only
        // decides whether the value is also stored locally.
        HttpUtil.requestSetPrivacySwitchData(
            this,
            key = "recommend_switch", value = if (isOn) 1 else 0
        )

        if (TextUtils.isEmpty(SharedPreferenceUtil.token)) {
            // When logged out, this stored value is what onDataCleared restores the next time the
            // screen opens.
            SharedPreferenceUtil.recommendSwitch = isOn
        }
    }

    companion object Launcher {

        fun start(activity: Activity) {
            // No extras are passed; the screen works out its state from the stored token alone.
            activity.startActivity(Intent(activity, MinePrivacySettingSubActivity::class.java))
        }
    }

}
