/*
 * After a shield list update succeeds, broadcasts refresh events for both message center fragments
 * and the private chat fragment, calls the matching un-shield handler on the requesting screen,
 * and removes the shield id from the in-memory system shield list cache.
 */
package com.valvavia.sly.android.http

import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.ChatSettingActivity
import com.valvavia.sly.android.activity.MessageCenterDetailActivity
import com.valvavia.sly.android.activity.MessageCenterSocietyActivity
import com.valvavia.sly.android.activity.P2PMessageActivity
import com.valvavia.sly.android.event.RefreshChatPageEvent
import com.valvavia.sly.android.event.UpdateShieldListEvent
import com.valvavia.sly.android.fragment.MessageCenterFragment
import com.valvavia.sly.android.fragment.MessageCenterNewFragment
import com.valvavia.sly.android.fragment.im.P2PChatFragment

import app.base.BaseView

import org.greenrobot.eventbus.EventBus

class ShieldListUpdateCallback(
    target: BaseView,
    type: Int,
    private val shieldId: String
) : BaseHttpCallback<ResponseItem<JsonObject>>(target, type) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, target: BaseView?) {
        // The events are posted on every success, whatever the target, so listeners refresh even
        // when the request came from another screen.
        EventBus.getDefault().post(UpdateShieldListEvent(MessageCenterNewFragment::class.java))
        EventBus.getDefault().post(UpdateShieldListEvent(MessageCenterFragment::class.java))
        EventBus.getDefault().post(RefreshChatPageEvent(P2PChatFragment::class.java))
        if (target is MessageCenterDetailActivity) {
            target.onUnshieldSuccess()
        } else if (target is MessageCenterSocietyActivity) {
            target.onUnshieldSuccess()
        } else if (target is ChatSettingActivity) {
            target.onShieldDisabled()
        } else if (target is P2PMessageActivity) {
            target.onCancelShieldSuccess()
        }
        // The cached list is changed in place; if it is absent or lacks shieldId nothing changes,
        // and remove drops only the first occurrence.
        val complains = CacheMemoryStaticUtils.get("CATCH_SYSTEM_SHIELD_LIST") as MutableList<String>?
        if (complains != null && complains.contains(shieldId)) {
            complains.remove(shieldId)
        }
    }
}
