/*
 * Handles a successful collect action on a post. It first asks the main screen for fresh user
 * info, then lets the view that started the request update its collect state.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.adapter.community.CommunityPostBase
import com.valvavia.sly.android.adapter.community.TopicPostBase
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.community.group.Data
import com.valvavia.sly.android.event.UserInfoRequestEvent
import org.greenrobot.eventbus.EventBus

/**
 * data is the post item the action was made on. It is held from request time and handed back,
 * together with the response, to the three post-list view types.
 */
class PostActionCallback(target: BaseView?, requestCode: Int, private val data: Data) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    override fun onSuccess(t: ResponseItem<JsonObject>?, retainedObj: BaseView?) {
        // Posted before the when block, so it goes out for every view type, whether matched or
        // not.
        EventBus.getDefault().post(UserInfoRequestEvent(MainActivity::class.java))
        when (retainedObj) {
            is CommunityPostBase -> {
                retainedObj.onCollectResult(t, data)
            }
            is SocietyPostBase -> {
                retainedObj.onCollectResult(t, data)
            }
            is TopicPostBase -> {
                retainedObj.updateCollectStatus(t, data)
            }
            is PostDetailActivity -> {
                // PostDetailActivity toggles its own state and does not read the response.
                retainedObj.toggleCollect()
            }
            else -> {}
        }
    }
}
