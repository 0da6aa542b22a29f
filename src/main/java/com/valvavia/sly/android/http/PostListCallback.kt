/*
 * Delivers a page of posts to a community or society post view, together with the request code
 * that asked for it.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.adapter.community.CommunityPostBase
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.community.group.CommunityGroupPostListBean

class PostListCallback(target: BaseView?,private val requestCode: Int) :
    JsonResponseCallback<ResponseItem<CommunityGroupPostListBean>>(target, requestCode) {
    override fun onSuccess(response: ResponseItem<CommunityGroupPostListBean>?, target: BaseView?) {
        // Branches are checked in order, so a target of both types gets only onPostPageLoaded.
        // Targets of neither type are ignored.
        if(target is CommunityPostBase){
            target.onPostPageLoaded(response,requestCode)
        }else if(target is SocietyPostBase){
            target.updatePostList(response,requestCode)
        }
    }
}
