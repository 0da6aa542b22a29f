/*
 * Delivers a loaded list of notice messages to an AnnouncementView. Any other target type gets
 * nothing on success.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.bean.MessageNoticesBean
import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.view.homerecommend.AnnouncementView

class AnnouncementCallback(target: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<List<MessageNoticesBean>>>(target, requestCode) {
    override fun onSuccess(data: ResponseItem<List<MessageNoticesBean>>?, target: CallbackTarget?) {
        if (target is AnnouncementView){
            // The response item goes through cast() before showNotices receives it.
            target.showNotices(data.cast())
        }
    }

}
