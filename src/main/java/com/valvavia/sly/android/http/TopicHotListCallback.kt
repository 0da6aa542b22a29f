/*
 * Delivers the hot topic list to either the community recommend fragment or the followed topics
 * activity.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.community.TopicFollowListActivity
import com.valvavia.sly.android.bean.community.post.TopicHotListBean
import com.valvavia.sly.android.fragment.community.CommunityRecommendFragment

class TopicHotListCallback(view: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<TopicHotListBean>>(view, requestCode) {

    override fun onSuccess(item: ResponseItem<TopicHotListBean>?, view: CallbackTarget?) {
        // The fragment receives the item as it is. The activity receives it through `cast()`, to
        // fit its own parameter type.
        when (view) {
            is CommunityRecommendFragment -> view.bindTopicList(item)
            is TopicFollowListActivity -> view.onTopicListLoaded(item.cast())
        }
    }
}
