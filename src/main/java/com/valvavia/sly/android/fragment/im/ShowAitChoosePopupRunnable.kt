/*
 * Shows the soft keyboard on the chat input unless it is already visible. With no activity
 * attached, the visibility check is skipped and the keyboard is still requested.
 */
package com.valvavia.sly.android.fragment.im

import com.blankj.utilcode.util.KeyboardUtils

class  ShowAitChoosePopupRunnable(private val fragment: SocietyChatFragment) : Runnable {

    override  fun run() {
        val activity = fragment.activity
        if (!(activity != null && KeyboardUtils.isSoftInputVisible(activity))) {
            val containsListener = fragment.binding?.chatInputView?.inputMessageEt
            if (containsListener != null) {
                KeyboardUtils.showSoftInput(containsListener)
            }
        }
    }
}
