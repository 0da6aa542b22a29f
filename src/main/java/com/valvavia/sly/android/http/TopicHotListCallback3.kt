/*
 * Delivers a topic list to the discussion publish screen or to a community post view.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.PublishDiscussActivity
import com.valvavia.sly.android.adapter.community.CommunityPostBase
import com.valvavia.sly.android.bean.community.post.TopicHotListBean

class TopicHotListCallback3(target: BaseView?, val requestCode: Int) :
    JsonResponseCallback<ResponseItem<TopicHotListBean>>(
        target, requestCode
    ) {
    override fun onSuccess(response: ResponseItem<TopicHotListBean>?, callTarget: BaseView?) {
        if(callTarget is PublishDiscussActivity){
            // From this callback, the publish screen always gets hot = false plus the request
            // code. The community view gets only the response.
            callTarget.onTopicListResult(
                response,
                hot = false,
                requestCode = requestCode
            )
        }else if(callTarget is CommunityPostBase){
            callTarget.updateHotTopic(response)
        }
    }
}
