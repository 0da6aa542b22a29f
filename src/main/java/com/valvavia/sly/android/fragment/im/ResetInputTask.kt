/*
 * Hides the tvAitTip view, asks AitMessageHelper to refresh for the fragment's session, then
 * updates the fragment's new-message count.
 */
package com.valvavia.sly.android.fragment.im

import android.view.View
import com.valvavia.sly.android.ait.AitMessageHelper

class ResetInputTask(private val fragment: SocietyChatFragment) : Runnable {

    override  fun run() {
        fragment.binding?.tvAitTip?.visibility = View.GONE
        AitMessageHelper.notifyAitRefresh(fragment.sessionId)
        fragment.updateNewMessageCount()
    }
}
