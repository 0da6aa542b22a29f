/*
 * Tells the screen showing a post group that it was deleted. List views remove the captured group
 * data, while the post detail page gets a callback with no data.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.adapter.community.CommunityPostBase
import com.valvavia.sly.android.adapter.community.TopicPostBase
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.community.group.Data

class PostGroupDataCallback(baseView: BaseView?, requestCode: Int, private val groupData: Data) :
    JsonResponseCallback<ResponseItem<JsonObject>>(baseView, requestCode) {

    /**
     * The response body is ignored; success alone triggers removal of the group data captured at
     * construction.
     */
    override fun onSuccess(item: ResponseItem<JsonObject>?, baseView: BaseView?) {
        when (baseView) {
            is CommunityPostBase -> baseView.removePost(groupData)
            is SocietyPostBase -> baseView.removePost(groupData)
            is TopicPostBase -> baseView.removeItem(groupData)
            is PostDetailActivity -> baseView.onPostDeleted()
        }
    }
}
