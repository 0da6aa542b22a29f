/*
 * Sends a group post list to any view implementing TopicPostBase: the reply on success, or null
 * once the base failure handling has run, so the view gets one update for either outcome. Views of
 * other types get only the base handling.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.adapter.community.TopicPostBase
import com.valvavia.sly.android.bean.community.group.CommunityGroupPostListBean
import app.base.BaseView
import okhttp3.ResponseBody
import retrofit2.Call

class TopicPostCallback(private val target: BaseView, requestCode: Int) :
    BaseHttpCallback<ResponseItem<CommunityGroupPostListBean>>(target, requestCode) {
    override fun onSuccess(item: ResponseItem<CommunityGroupPostListBean>?, baseView: BaseView?) {
        if (baseView is TopicPostBase) {
            baseView.updateGroupPostList(item)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, throwable: Throwable?) {
        super.onFailure(call, throwable)
        val p = target
        if (p is TopicPostBase) {
            p.updateGroupPostList(null)
        }
    }
}
