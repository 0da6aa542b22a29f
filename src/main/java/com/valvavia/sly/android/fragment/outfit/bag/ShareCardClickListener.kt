/*
 * Handles clicks in the phone-entry share popup, which is reached through a function. Send checks
 * the typed phone for the card and then clears the input; close dismisses the popup.
 */
package com.valvavia.sly.android.fragment.outfit.bag

import android.text.TextUtils
import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.dialog.ShareCardPopup
import com.valvavia.sly.android.http.HttpUtil

class ShareCardClickListener(val fragment: CardSettingFragment, val id: String, val popup: () -> ShareCardPopup) : ClickListener {

    override fun onClick(v: View?) {
        when {
            v == null -> {}
            v.id == R.id.btn_send -> {

                // Blank input sends no request, but the input is still cleared.
                if (!TextUtils.isEmpty(popup().getSendMessage())) {
                    HttpUtil.verifyGiftPhone(
                        fragment, id, popup().getSendMessage()!!, 0
                    )
                }

                this@ShareCardClickListener.popup().clearInput()
            }
            v.id == R.id.iv_close -> {
                popup().dismiss()
            }
            else -> {}
        }
    }
}
