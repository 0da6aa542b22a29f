/*
 * Sends a shield list to whichever of six screens requested it, then caches the list's rows on
 * disk for the current user. shieldType doubles as the request tag and is echoed to the four
 * targets that take it. Caching runs after dispatch whatever the target is, even when no branch
 * matched.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.blankj.utilcode.util.CacheDiskUtils
import com.valvavia.sly.android.activity.SearchFriendsActivity
import com.valvavia.sly.android.adapter.community.CommunityPostBase
import com.valvavia.sly.android.adapter.community.TopicPostBase
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.nimmessage.ShieldListBean
import com.valvavia.sly.android.fragment.MessageCenterFragment
import com.valvavia.sly.android.fragment.RecentContactStrangerFragment
import com.valvavia.sly.android.util.AppUtil

class ShieldListHandler(
    callbackTarget: CallbackTarget?,
    val shieldType: Int
) : JsonResponseCallback<ResponseItem<ShieldListBean>>(callbackTarget, shieldType) {
    override fun onSuccess(
        response: ResponseItem<ShieldListBean>?,
        callbackTarget: CallbackTarget?
    ) {
        when (callbackTarget) {
            is RecentContactStrangerFragment -> callbackTarget.onShieldListResponse(response)
            is CommunityPostBase -> callbackTarget.updateBlockedUsers(response, shieldType)
            is SocietyPostBase -> callbackTarget.updateBlockList(response, shieldType)
            is TopicPostBase -> callbackTarget.updateShieldList(response, shieldType)
            is MessageCenterFragment -> callbackTarget.onShieldListResponse(response)
            is SearchFriendsActivity -> callbackTarget.handleShieldList(response, shieldType)
        }
        // Cache the list under a per-user key as a comma-separated string
        response?.data?.rows?.let {
            // The key joins the current user's uid with _follow_list. For example, with uid 7 and
            // rows whose string forms are 12 and 34, the value 12,34 is stored under
            // 7_follow_list. A null user puts null into the key, and empty rows store an empty
            // string.
            CacheDiskUtils.getInstance().put(
                ("${AppUtil.instance.getCurrentUser()?.uid}_follow_list"),
                it.joinToString(",")
            )
        }
    }
}
