/*
 * Passes the post selection response to ChooseInsertPostFragment.handleResponse. Any other or null
 * target is ignored.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.community.h5.PostSelectBean
import com.valvavia.sly.android.fragment.community.ChooseInsertPostFragment

class InsertPostSelectCallback(target: BaseView, requestCode: Int) : BaseHttpCallback<ResponseItem<PostSelectBean>>(target, requestCode) {

    override fun onSuccess(item: ResponseItem<PostSelectBean>?, target: BaseView?) {
        // The response goes through as received, and a null item is passed along unchanged.
        if (target is ChooseInsertPostFragment) {
            (target as ChooseInsertPostFragment).handleResponse(item)
        }
    }

}
