/*
 * Handles the confirm and cancel buttons of the name popup when saving an edited key list. Confirm
 * needs a non-empty name, then passes the list converted by AppUtils.fromVkList, the layout mode
 * and the name to the event observer, and closes the popup. Cancel sets the save button enabled
 * again, resets its label to "保存" and then closes.
 */
package com.valvavia.sly.android.sdk.view

import android.text.TextUtils
import android.view.View
import com.valvavia.sly.android.sdk.R
import com.valvavia.sly.android.sdk.bean.CustomKeyBean
import com.valvavia.sly.android.sdk.bean.VirtualKey
import com.valvavia.sly.android.sdk.listener.OnMyClickListener
import com.valvavia.sly.android.sdk.popup.SetVbNamePopup
import com.valvavia.sly.android.sdk.util.AppUtils
import org.json.JSONObject

class SlyVideoViewSaveVirtualKeyClick(
    private val setVbNamePopup: SetVbNamePopup,
    private val slyVideoView: SlyVideoView,
    private val vkConfig: ArrayList<VirtualKey>,
    private val customKeyBean: CustomKeyBean
) :
    OnMyClickListener {
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ok_tv -> {
                if (TextUtils.isEmpty(setVbNamePopup.getVbName())) {
                    slyVideoView.showToast("请输入按键名称")
                    return
                }
                val eventObserver = slyVideoView.mEventObserver
                if (eventObserver != null) {
                    val jsonObject = JSONObject()
                    // Unlike the configId sent by SlyVideoViewMoreItemClick, this payload carries
                    // the key list itself under "config".
                    jsonObject.put("config", AppUtils.fromVkList(vkConfig))
                    jsonObject.put("mode", customKeyBean.mode)
                    jsonObject.put("name", setVbNamePopup.getVbName())
                    eventObserver.onSaveMyVb(jsonObject)
                }
                setVbNamePopup.dismiss()
            }
            R.id.cancel_tv -> {
                slyVideoView.mCvkSave.isEnabled = true
                slyVideoView.mCvkSave.text = "保存"
                setVbNamePopup.dismiss()

            }
        }
    }
}
