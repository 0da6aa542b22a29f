/*
 * Feeds the loaded list of drafts into the draft box screen.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.community.PostDraftBoxActivity
import com.valvavia.sly.android.bean.community.post.DraftListBean

class DraftListCallback(target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<DraftListBean>>(target, requestCode) {
    override fun onSuccess(response: ResponseItem<DraftListBean>?, target: BaseView?) {
        // Null or other targets fail the type check, so the list is dropped without error.
        if(target is PostDraftBoxActivity){
            target.onDraftListLoaded(response)
        }
    }
}
