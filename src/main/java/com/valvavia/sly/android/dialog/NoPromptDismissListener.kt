/*
 * Sets the first-notification-permission flag in shared preferences to false whenever the popup it
 * is attached to is dismissed.
 */
package com.valvavia.sly.android.dialog

import com.lxj.xpopup.core.BasePopupView
import com.valvavia.sly.android.util.SharedPreferenceUtil
import popup.PopupCallback

internal class NoPromptDismissListener : PopupCallback() {

    @Override
    override fun onDismiss(view: BasePopupView?) {
        SharedPreferenceUtil.setFirstNotificationPermission(false)
    }
}
