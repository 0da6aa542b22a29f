/*
 * Delivers the hot topic list to five kinds of requester. topicIds is captured at request time and
 * handed only to HotTopicCardView, which gets the item in cast form.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.PublishDiscussActivity
import com.valvavia.sly.android.activity.community.TopicAllListActivity
import com.valvavia.sly.android.bean.community.post.TopicHotListBean
import com.valvavia.sly.android.dialog.InsertTopicPopup
import com.valvavia.sly.android.view.homerecommend.HotTopicCardView
import com.valvavia.sly.android.view.homerecommend.OneTopicCardView

class TopicHotListCallback2(
    target: CallbackTarget?,
    private val requestCode: Int,
    private val topicIds: String
) : JsonResponseCallback<ResponseItem<TopicHotListBean>>(target, requestCode) {
    override fun onSuccess(item: ResponseItem<TopicHotListBean>?, target: CallbackTarget?) {
        // First match wins. PublishDiscussActivity always receives true as its second argument
        // along with the request code; targets of other types get nothing.
        when (target) {
            is InsertTopicPopup -> target.onDataLoaded(item)
            is PublishDiscussActivity -> target.onTopicListResult(item, true, requestCode)
            is TopicAllListActivity -> target.onTopicListLoaded(item)
            is OneTopicCardView -> target.updateTopicHotList(item)
            is HotTopicCardView -> target.bindTopicsByIds(item.cast(), topicIds)
        }
    }
}
