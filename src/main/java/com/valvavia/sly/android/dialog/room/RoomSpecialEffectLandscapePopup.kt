/*
 * A full-screen popup for room special effects that holds one banner switch. The switch reflects
 * the new-message notify settings kept as JSON in shared preferences: it is checked when
 * blockBanner equals 0. Each later change to the switch calls switchBlockListener without a value,
 * whether it comes from a tap, refreshSwitch or setSwitchChecked. showPopup shows it sliding in
 * from the left in view mode.
 */
package com.valvavia.sly.android.dialog.room

import android.text.TextUtils
import android.widget.CompoundButton
import com.blankj.utilcode.util.GsonUtils
import com.lxj.xpopup.enums.PopupAnimation
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.bean.NewMessageNotifyBean
import com.valvavia.sly.android.databinding.PopupSpecialEffectHBinding
import com.valvavia.sly.android.dialog.BaseFullScreenPopupView
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.lxj.xpopup.XPopup

class RoomSpecialEffectLandscapePopup(val hostActivity: BaseRoomActivity) :
    BaseFullScreenPopupView(hostActivity) {

    companion object {
        const val TAG = "RoomSpecialEffectPopup"
    }

    /**
     * Null until onCreate binds it, so refreshSwitch and setSwitchChecked do nothing before then.
     */
    private var binding: PopupSpecialEffectHBinding? = null

    var switchBlockListener: (() -> Unit)? = null

    override fun getImplLayoutId(): Int = R.layout.popup_special_effect_h

    override fun onCreate() {
        super.onCreate()
        binding = PopupSpecialEffectHBinding.bind(popupImplView)
        // The click view is routed to this popup's inherited click handler.
        binding?.clickView?.setOnClickListener(this)
        // The switch is synced before the listener is attached, so the first sync does not call
        // switchBlockListener.
        refreshSwitch()
        binding?.bannerSwitch?.setOnCheckedChangeListener(::onSwitchChanged)
    }

    private fun onSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // isChecked is not passed on, so the listener must read the new state itself.
        switchBlockListener?.invoke()
    }

    fun refreshSwitch() {
        // With no current user or no stored settings, the switch keeps its current state.
        if (AppUtil.getCurrentUser() == null)
            return
        if (TextUtils.isEmpty(SharedPreferenceUtil.getNewMessageNotify()))
            return
        // Gson throws on a malformed stored string, and nothing here catches it.
        val bean = GsonUtils.fromJson(
            SharedPreferenceUtil.getNewMessageNotify(),
            NewMessageNotifyBean::class.java
        )
        // For example, blockBanner 0 gives checked and 1 gives unchecked.
        binding?.bannerSwitch?.isChecked = bean.blockBanner == 0
    }

    fun showPopup() {
        XPopup.Builder(context)
            .popupAnimation(PopupAnimation.ScrollAlphaFromLeft)
            .isRequestFocus(false)
            .isViewMode(true)
            .asCustom(this)
            .show()
    }

    fun setSwitchChecked(status: Int) {
        // Status 0 checks the switch. Because the listener is already attached, a change here also
        // calls switchBlockListener.
        binding?.bannerSwitch?.isChecked = (status == 0)
    }

}
