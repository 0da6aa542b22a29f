/*
 * Handles a successful shield request in a fixed order. It broadcasts refresh events to the
 * message and chat screens, tells the requesting screen, then records the shielded id in the
 * in-memory shield list cache.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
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
import org.greenrobot.eventbus.EventBus

class ShieldListCallback2(
    baseView: BaseView?, requestCode: Int, private val shieldId: String
) : JsonResponseCallback<ResponseItem<JsonObject>>(baseView, requestCode) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, baseView: BaseView?) {
        // These events are posted on every success, whatever the view, so open message and chat
        // pages refresh even when they did not make the request.
        EventBus.getDefault().post(UpdateShieldListEvent(MessageCenterNewFragment::class.java))
        EventBus.getDefault().post(UpdateShieldListEvent(MessageCenterFragment::class.java))
        EventBus.getDefault().post(RefreshChatPageEvent(P2PChatFragment::class.java))

        when (baseView) {
            is MessageCenterDetailActivity -> baseView.onShieldSuccess()
            is MessageCenterSocietyActivity -> baseView.onShieldSuccess()
            is ChatSettingActivity -> baseView.onShieldEnabled()
            is P2PMessageActivity -> baseView.onShieldSuccess()
        }

        // The cached value is cast unchecked to a mutable list. It is null when nothing has been
        // cached yet, and then no id is recorded.
        val shieldIdList: MutableList<String>? =
            CacheMemoryStaticUtils.get("CATCH_SYSTEM_SHIELD_LIST") as MutableList<String>?

        shieldIdList?.run {
            // The cached list is changed in place, so every holder of that list sees the new id.
            // The contains check keeps a repeated request from adding a duplicate.
            if (!contains(shieldId)) {
                add(shieldId)
            }
        }
    }
}
