/*
 * Returns one loaded draft to the draft box screen.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.community.PostDraftBoxActivity
import com.valvavia.sly.android.bean.community.post.DraftItemBean

class DraftItemCallback(target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<DraftItemBean>>(target, requestCode) {
    override fun onSuccess(response: ResponseItem<DraftItemBean>?, target: BaseView?) {
        // Only a PostDraftBoxActivity receives the draft. Any other target, or null, leaves the
        // response unused.
        if(target is PostDraftBoxActivity) {
            target.returnSelectedDraft(response)
        }
    }
}
