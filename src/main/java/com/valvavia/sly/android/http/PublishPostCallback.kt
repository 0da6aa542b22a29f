/*
 * Reports a post publishing result to PublishDiscussActivity, records a share action when a
 * successful post embeds a particular custom card, and broadcasts a post success event. Before
 * parsing, a null data entry is stripped out of the raw JSON.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.PublishDiscussActivity
import com.valvavia.sly.android.event.community.CommunityPostSuccessEvent
import org.greenrobot.eventbus.EventBus

class PublishPostCallback(
    target: CallbackTarget?,
    private val requestCode: Int,
    private val content: String
) : ErrorAwareCallback<ResponseItem<JsonObject>>(target, requestCode) {
    override fun onSuccess(item: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        (target as? PublishDiscussActivity)?.let {
            it.onPublishResult(item, requestCode)
            // A null item counts as failure, so no action is reported.
            val isSuccess = item?.isSuccess() ?: false
            if (isSuccess && content.contains("<div class=\"js-custom-card\" v-custom-card=\"{&quot;type&quot;:8,&quot;")) {
                HttpUtil.reportAction(target, "shareVb")
            }
        }
        // Posted on every success callback, whatever the target or the item's own success flag.
        EventBus.getDefault().post(CommunityPostSuccessEvent(null))
    }

    override fun convertResponse(response: String): String {
        var fixed = response
        // Removes the null data entry with its comma, e.g. {"code":0,"data":null,"msg":"ok"}
        // becomes {"code":0,"msg":"ok"}; the second form covers data as the last key. Only one of
        // the two forms is removed.
        if (fixed.contains("\"data\":null,")) {
            fixed = fixed.replace("\"data\":null,", "")
        } else if (fixed.contains(",\"data\":null")) {
            fixed = fixed.replace(",\"data\":null", "")
        }
        return super.convertResponse(fixed)
    }
}
