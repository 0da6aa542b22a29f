/*
 * Applies a star toggle for one post after the server accepts it. The update method is chosen by
 * the kind of view handed in.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.adapter.community.CommunityPostBase
import com.valvavia.sly.android.adapter.community.TopicPostBase
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.community.group.Data

class CommunityPostCallback(
    target: BaseView,
    requestCode: Int,
    private val post: Data
) : JsonResponseCallback<ResponseItem<JsonObject>?>(target, requestCode) {

    /**
     * The response body is never read, so success alone triggers the toggle. The first three view
     * types get the post captured at construction. PostDetailActivity toggles with no argument.
     */
    override fun onSuccess(baseResponse: ResponseItem<JsonObject>?, view: BaseView?) {
        if (view is CommunityPostBase) {
            view.toggleStar(post)
        } else if (view is SocietyPostBase) {
            view.onStarToggle(post)
        } else if (view is TopicPostBase) {
            view.updateStarStatus(post)
        } else if (view is PostDetailActivity) {
            view.toggleStar()
        }
    }

}
