/*
 * Applies the result of a follow or unfollow on a community group. The screen that made the
 * request updates its own list or state for the group id. A global event then tells every other
 * subscriber about the change.
 */
package com.valvavia.sly.android.http

import android.util.Log
import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.community.CommunityGroupActivity
import com.valvavia.sly.android.activity.community.CommunityGroupListActivity
import com.valvavia.sly.android.event.community.CommunityGroupFollowEvent
import com.valvavia.sly.android.fragment.community.CommunityGroupListFragment
import com.valvavia.sly.android.fragment.search.SearchAllResultFragment
import com.valvavia.sly.android.fragment.search.SearchGroupResultFragment
import org.greenrobot.eventbus.EventBus

class GroupFollowCallback(
    view: CallbackTarget,
    requestCode: Int,
    private val groupId: Long,
    private val isFollow: Boolean
) : JsonResponseCallback<ResponseItem<JsonObject>>(view, requestCode) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, view: CallbackTarget?) {
        // Each screen receives the same reply and group id but reacts in its own way; the group
        // list activity removes the group rather than updating it. Unknown targets are only
        // logged.
        when (view) {
            is CommunityGroupActivity -> view.onFollowActionResult(item, groupId)
            is SearchAllResultFragment -> view.updateGroupFollowState(item, groupId)
            is SearchGroupResultFragment -> view.updateFollowState(item, groupId)
            is CommunityGroupListFragment -> view.updateFollowState(item, groupId)
            is CommunityGroupListActivity -> view.removeGroupFromList(item, groupId)
            else -> Log.e("HttpUtil", "unknown baseView=$view on requestGroupFollow")
        }

        // The event is posted after the `when` and outside it, so it fires even when the target
        // was unknown and only logged. It carries the follow flag given at construction, not
        // anything read from the reply.
        EventBus.getDefault().post(CommunityGroupFollowEvent(groupId, isFollow))
    }

}
