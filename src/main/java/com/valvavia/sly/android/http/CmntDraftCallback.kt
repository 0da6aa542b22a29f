/*
 * Passes a loaded comment draft list, converted with cast(), to
 * CommentTestDraftBoxActivity.showDrafts. The response and its data may both be null. A view of
 * any other type gets nothing.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.community.CommentTestDraftBoxActivity
import com.valvavia.sly.android.bean.community.post.CmntDraftListBean

class CmntDraftCallback(target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<CmntDraftListBean?>?>(target, requestCode) {
    override fun onSuccess(t: ResponseItem<CmntDraftListBean?>?, retainedObj: BaseView?) {
        if (retainedObj is CommentTestDraftBoxActivity) {
            retainedObj.showDrafts(t.cast())
        }
    }
}
