/*
 * Handles the confirm and cancel buttons of the name popup for an existing custom key layout.
 * Confirm requires a non-empty name, then reports the layout's configId and mode with the typed
 * name through the video view's event observer, and closes the popup; cancel only closes it.
 */
package com.valvavia.sly.android.sdk.view

import android.text.TextUtils
import android.view.View
import com.valvavia.sly.android.sdk.R
import com.valvavia.sly.android.sdk.bean.CustomKeyBean
import com.valvavia.sly.android.sdk.listener.OnMyClickListener
import com.valvavia.sly.android.sdk.popup.SetVbNamePopup
import org.json.JSONObject

class SlyVideoViewMoreItemClick(
    private val setVbNamePopup: SetVbNamePopup,
    private val slyVideoView: SlyVideoView,
    private val customKeyBean: CustomKeyBean
) :
    OnMyClickListener {
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ok_tv -> {
                if (TextUtils.isEmpty(setVbNamePopup.getVbName())) {
                    slyVideoView.showToast("请输入按键名称")
                    // An empty name leaves the popup open so the user can type one.
                    return
                }
                val eventObserver = slyVideoView.mEventObserver
                // Without an observer nothing is sent, yet the popup still closes below.
                if (eventObserver != null) {
                    val jsonObject = JSONObject()
                    jsonObject.put("configId", customKeyBean.configId)
                    jsonObject.put("mode", customKeyBean.mode)
                    jsonObject.put("name", setVbNamePopup.getVbName())
                    eventObserver.onSaveMyVb(jsonObject)
                }
                setVbNamePopup.dismiss()
            }
            R.id.cancel_tv -> {
                setVbNamePopup.dismiss()
            }
        }
    }
}
