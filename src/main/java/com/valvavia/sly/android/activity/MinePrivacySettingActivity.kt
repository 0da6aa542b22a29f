/*
 * Shows a screen of privacy switches for the logged-in user and keeps each one in step with the
 * server. A read fills the switches through applyPrivacySwitchData, and flipping a switch sends a
 * save of that one key as 1 or 0 through HttpUtil. The field pendingSaves counts saves in flight:
 * each toggle raises it, and each save answer or error lowers it. A read that arrives while it is
 * above zero is dropped. Each successful save starts a fresh read, so the last answer to land
 * shows the server's state. Logging in re-runs the visibility check and the read.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.ActivityPrivacySettingBinding
import com.valvavia.sly.android.event.LoginSuccessEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.SharedPreferenceUtil

class MinePrivacySettingActivity : VbBaseActivity<ActivityPrivacySettingBinding>() {

    /**
     * Saves sent and not yet answered. A read answered meanwhile may predate them, so it is not
     * applied; the read that follows each answered save brings the switches up to date.
     */
    private var pendingSaves = 0

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityPrivacySettingBinding {
        // Passing true attaches the inflated root straight to the container that the base class
        // hands in.
        return ActivityPrivacySettingBinding.inflate(inflater, container, true)
    }

    override fun onDataCleared() {
        super.onDataCleared()
        initTitleBar(
            resources.getString(R.string.mine_setting_privacy),
            true, showLine = true
        )
    }

    override fun onStatusReset() {
        super.onStatusReset()
        // Every switch gets its own handler, which raises pendingSaves before it sends the save.
        // CompoundButton calls these listeners on any change of checked state, including changes
        // made in code, so setting isChecked anywhere below can also send a save.
        binding?.itemSubSetting?.setOnClickListener { onSubSettingsClick(it) }
        binding?.switchFollow?.setOnCheckedChangeListener { buttonView, isChecked ->
            onFollowToggled(buttonView, isChecked)
        }
        binding?.switchFans?.setOnCheckedChangeListener { buttonView, isChecked ->
            onFansToggled(buttonView, isChecked)
        }
        binding?.switchGuardList?.setOnCheckedChangeListener { buttonView, isChecked ->
            onGuardListToggled(buttonView, isChecked)
        }
        binding?.switchFriend?.setOnCheckedChangeListener { buttonView, isChecked ->
            onFriendToggled(buttonView, isChecked)
        }
        binding?.switchJoinedSociety?.setOnCheckedChangeListener { buttonView, isChecked ->
            onJoinedSocietyToggled(buttonView, isChecked)
        }
        binding?.switchPlayingRoom?.setOnCheckedChangeListener { buttonView, isChecked ->
            onPlayingRoomToggled(buttonView, isChecked)
        }
        binding?.switchGameLately?.setOnCheckedChangeListener { buttonView, isChecked ->
            onGameLatelyToggled(buttonView, isChecked)
        }
        binding?.switchCommentShow?.setOnCheckedChangeListener { buttonView, isChecked ->
            onCommentShowToggled(buttonView, isChecked)
        }
        binding?.switchDiscussShow?.setOnCheckedChangeListener { buttonView, isChecked ->
            onDiscussShowToggled(buttonView, isChecked)
        }
        binding?.switchGiftWall?.setOnCheckedChangeListener { buttonView, isChecked ->
            onGiftWallToggled(buttonView, isChecked)
        }
        binding?.switchMedalWall?.setOnCheckedChangeListener { buttonView, isChecked ->
            onMedalWallToggled(buttonView, isChecked)
        }
    }

    override fun onDataPrepared() {
        // The visibility check runs first, then the read; both depend only on whether a token is
        // stored at this moment.
        updateSubSettingVisibility()
        requestPrivacySettings()
    }

    fun updateSubSettingVisibility() {
        // TextUtils.isEmpty is true for null as well as "", so a missing token also hides
        // groupLoggedIn.
        if (TextUtils.isEmpty(SharedPreferenceUtil.token)) {
            binding?.groupLoggedIn?.visibility = View.GONE
        } else {
            binding?.groupLoggedIn?.visibility = View.VISIBLE
        }
    }

    /**
     * Another name for requestPrivacySettings, with the same token check.
     */
    fun loadPrivacySettings() = requestPrivacySettings()

    fun requestPrivacySettings() {
        // With no token, nothing is requested, and the switches keep whatever state they already
        // hold.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.token)) {
            HttpUtil.requestPrivacySwitchData(this)
        }
    }

    fun onSetSwitchResult(item: ResponseItem<JsonObject>? = null) {
        // The count drops on every answer, whether it succeeded or not. Only code 0 starts the
        // next read. For example, toggling follow and then fans makes pendingSaves 2. The first
        // answer lowers it to 1 and sends a read, but that read is dropped if the second save is
        // still pending. The second answer lowers it to 0, and the read that follows is applied.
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
        // The check keeps the count from going below zero when a read error arrives and no save is
        // pending.
        if (pendingSaves > 0) pendingSaves--
    }

    /**
     * The value 1 means on, and any other number means off. Keys checked with has() default to on
     * when missing. The four read without has() (game_lately, comment_show, discuss_show,
     * gift_wall) default to off. For example, {"follow":0} turns follow off, fans on and the gift
     * wall off. A value that Gson cannot read as an int makes asInt throw. Nothing is applied
     * while a save is pending.
     */
    fun applyPrivacySwitchData(item: ResponseItem<JsonObject>?) {
        val data = item?.data
        if (null == data || pendingSaves > 0) {
            return
        }

        // When a value here differs from the switch's current state, the listener fires and sends
        // a save of that same value, which raises pendingSaves again.
        binding?.switchFollow?.isChecked =
            if (data.has("follow")) 1 == data["follow"]?.asInt else true
        binding?.switchFans?.isChecked =
            if (data.has("fans") == true) 1 == data["fans"]?.asInt else true
        binding?.switchGuardList?.isChecked =
            if (data.has("guard_list_switch") == true) 1 == data["guard_list_switch"]?.asInt else true
        binding?.switchFriend?.isChecked =
            if (data.has("friend") == true) 1 == data["friend"]?.asInt else true
        binding?.switchJoinedSociety?.isChecked =
            if (data.has("joined_society_switch") == true) 1 == data["joined_society_switch"]?.asInt else true
        binding?.switchPlayingRoom?.isChecked =
            if (data.has("playing_room_or_game_switch") == true) 1 == data["playing_room_or_game_switch"]?.asInt else true
        // A missing key gives null, and null never equals 1, so these four switches show off when
        // the key is absent.
        binding?.switchGameLately?.isChecked = 1 == data["game_lately_switch"]?.asInt
        binding?.switchCommentShow?.isChecked = 1 == data["comment_show_switch"]?.asInt
        binding?.switchDiscussShow?.isChecked = 1 == data["discuss_show_switch"]?.asInt
        binding?.switchGiftWall?.isChecked = 1 == data["gift_wall_switch"]?.asInt
        binding?.switchMedalWall?.isChecked =
            if (data.has("medal_wall") == true) 1 == data["medal_wall"]?.asInt else true
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)

        if (messageEvent is LoginSuccessEvent) {
            LogUtils.d("MinePrivacySettingActivity -> onMessageEvent LoginSuccessEvent")
            // After login, this runs the same steps as the first load, so groupLoggedIn appears
            // and the server values replace the logged-out state.
            onDataPrepared()
        }
    }

    private fun onSubSettingsClick(view: View) {
        // Opens the sub-screen; nothing is passed along with it.
        MinePrivacySettingSubActivity.start(this)
    }

    private fun onFollowToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        // The count is raised before the request is sent, so a read that lands while this save is
        // in flight is dropped.
        pendingSaves++
        saveFollowSwitch(isChecked)
    }

    fun saveFollowSwitch(isOn: Boolean) {
        // Only the changed key is sent: 1 for on and 0 for off. The other switches are left out of
        // the payload.
        HttpUtil.requestSetPrivacySwitchData(
            this,
            key = "follow",
            value = if (isOn) 1 else 0
        )
    }

    private fun onFansToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        pendingSaves++
        saveFansSwitch(isChecked)
    }

    fun saveFansSwitch(isOn: Boolean) {
        HttpUtil.requestSetPrivacySwitchData(
            this,
            key = "fans",
            value = if (isOn) 1 else 0
        )
    }

    private fun onGuardListToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        pendingSaves++
        saveGuardListSwitch(isChecked)
    }

    fun saveGuardListSwitch(isOn: Boolean) {
        HttpUtil.requestSetPrivacySwitchData(
            this,
            key = "guard_list_switch",
            value = if (isOn) 1 else 0
        )
    }

    private fun onFriendToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        pendingSaves++
        saveFriendSwitch(isChecked)
    }

    fun saveFriendSwitch(isOn: Boolean) {
        HttpUtil.requestSetPrivacySwitchData(
            this,
            key = "friend",
            value = if (isOn) 1 else 0
        )
    }

    private fun onJoinedSocietyToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        pendingSaves++
        saveJoinedSocietySwitch(isChecked)
    }

    fun saveJoinedSocietySwitch(isOn: Boolean) {
        HttpUtil.requestSetPrivacySwitchData(
            this,
            key = "joined_society_switch",
            value = if (isOn) 1 else 0
        )
    }

    private fun onMedalWallToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        pendingSaves++
        saveMedalWallSwitch(isChecked)
    }

    fun saveMedalWallSwitch(isOn: Boolean) {
        HttpUtil.requestSetPrivacySwitchData(
            this,
            key = "medal_wall",
            value = if (isOn) 1 else 0
        )
    }

    private fun onGameLatelyToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        pendingSaves++
        saveGameLatelySwitch(isChecked)
    }

    fun saveGameLatelySwitch(isOn: Boolean) {
        HttpUtil.requestSetPrivacySwitchData(
            this,
            key = "game_lately_switch",
            value = if (isOn) 1 else 0
        )
    }

    private fun onPlayingRoomToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        pendingSaves++
        savePlayingRoomSwitch(isChecked)
    }

    fun savePlayingRoomSwitch(isOn: Boolean) {
        HttpUtil.requestSetPrivacySwitchData(
            this,
            key = "playing_room_or_game_switch",
            value = if (isOn) 1 else 0
        )
    }

    private fun onCommentShowToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        pendingSaves++
        saveCommentShowSwitch(isChecked)
    }

    fun saveCommentShowSwitch(isOn: Boolean) {
        HttpUtil.requestSetPrivacySwitchData(
            this,
            key = "comment_show_switch",
            value = if (isOn) 1 else 0
        )
    }

    private fun onDiscussShowToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        pendingSaves++
        saveDiscussShowSwitch(isChecked)
    }

    fun saveDiscussShowSwitch(isOn: Boolean) {
        HttpUtil.requestSetPrivacySwitchData(
            this,
            key = "discuss_show_switch", value = if (isOn) 1 else 0
        )
    }

    private fun onGiftWallToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        pendingSaves++
        saveGiftWallSwitch(isChecked)
    }

    fun saveGiftWallSwitch(isOn: Boolean) {
        HttpUtil.requestSetPrivacySwitchData(
            this,
            key = "gift_wall_switch", value = if (isOn) 1 else 0
        )
    }

    companion object Launcher {

        /**
         * The caller's Activity is the context; the Intent carries no extras.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, MinePrivacySettingActivity::class.java))
        }
    }

}
