/*
 * Handles a member chosen in the popup: it hides the keyboard, passes the id and name to the chat
 * input, and 300 ms later reopens the keyboard through ShowAitChoosePopupRunnable.
 */
package com.valvavia.sly.android.fragment.im

import com.blankj.utilcode.util.KeyboardUtils
import com.valvavia.sly.android.dialog.AitChooseSocietyMemberPopup

internal class ShowAitChoosePopupAction(
    private val popup: AitChooseSocietyMemberPopup,
    private val fragment: SocietyChatFragment,
) : (Long, String) -> Unit {
    override fun invoke(id: Long, name: String) {
        KeyboardUtils.hideSoftInput(popup)
        fragment.binding?.chatInputView?.inputMessageEt?.let {
            it.onChooseCallback(id, name)
        }
        // Nothing is scheduled when the binding or the input view is gone.
        fragment.binding?.chatInputView?.inputMessageEt?.postDelayed(
            ShowAitChoosePopupRunnable(fragment),
            300
        )
    }
}
