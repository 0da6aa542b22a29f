/*
 * A bottom-sheet popup for room special effects with one banner switch. The switch mirrors the
 * stored new-message notify JSON: it is checked when blockBanner is 0. After onCreate, any change
 * to the switch, from a tap or from a programmatic call, calls switchBlockListener. showPopup
 * opens it with no animation and a light status bar.
 */
package com.valvavia.sly.android.dialog.room

import android.text.TextUtils
import android.widget.CompoundButton
import com.blankj.utilcode.util.GsonUtils
import com.lxj.xpopup.enums.PopupAnimation
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.bean.NewMessageNotifyBean
import com.valvavia.sly.android.databinding.PopupSpecialEffectBinding
import com.valvavia.sly.android.dialog.BaseBottomPopupView
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.lxj.xpopup.XPopup

class RoomSpecialEffectPopup(val hostActivity: BaseRoomActivity) :
    BaseBottomPopupView(hostActivity) {

    companion object {
        const val TAG = "RoomSpecialEffectPopup"
    }

    /**
     * Null until onCreate, so calls made before the popup is created leave the switch untouched.
     */
    private var binding: PopupSpecialEffectBinding? = null

    var switchBlockListener: (() -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_special_effect
    }

    override fun onCreate() {
        super.onCreate()
        binding = PopupSpecialEffectBinding.bind(popupImplView)
        // The switch is synced before the listener is attached, so the initial state does not
        // count as a change.
        refreshSwitch()
        binding?.bannerSwitch?.setOnCheckedChangeListener(::onSwitchChanged)
    }

    private fun onSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // No value is passed, so the callback must read the switch state or the stored settings
        // itself.
        switchBlockListener?.invoke()
    }

    fun refreshSwitch() {
        // Without a logged-in user or stored settings, the method returns and the switch keeps its
        // layout default.
        if (AppUtil.getCurrentUser() == null)
            return
        if (TextUtils.isEmpty(SharedPreferenceUtil.getNewMessageNotify()))
            return
        // Parses the stored JSON with Gson, which throws on malformed text.
        val bean = GsonUtils.fromJson(
            SharedPreferenceUtil.getNewMessageNotify(),
            NewMessageNotifyBean::class.java
        )
        // For example, blockBanner 0 checks the switch and any other value unchecks it.
        binding?.bannerSwitch?.isChecked = bean.blockBanner == 0
    }

    fun showPopup() {
        // No animation and no status-bar shadow, with a visible light status bar above the sheet.
        XPopup.Builder(context)
            .popupAnimation(PopupAnimation.NoAnimation)
            .hasStatusBarShadow(false)
            .hasStatusBar(true)
            .isLightStatusBar(true)
            .asCustom(this)
            .show()
    }

    fun setSwitchChecked(status: Int) {
        // Only status 0 checks the switch. The change still calls switchBlockListener because the
        // listener is already attached.
        binding?.bannerSwitch?.isChecked = (status == 0)
    }

}
