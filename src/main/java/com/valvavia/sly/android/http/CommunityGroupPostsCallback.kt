/*
 * Delivers a loaded group post list to the requesting view, but only when that view is a
 * CommunityPostBase.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.adapter.community.CommunityPostBase
import com.valvavia.sly.android.bean.community.group.CommunityGroupPostListBean

class CommunityGroupPostsCallback(target: BaseView, requestCode: Int) : BaseHttpCallback<ResponseItem<CommunityGroupPostListBean>>(target, requestCode) {

    override fun onSuccess(item: ResponseItem<CommunityGroupPostListBean>?, target: BaseView?) {
        // Any other target, including null, drops the response without notice.
        if (target is CommunityPostBase) {
            (target as CommunityPostBase).onGroupPostsLoaded(item)
        }
    }

}
