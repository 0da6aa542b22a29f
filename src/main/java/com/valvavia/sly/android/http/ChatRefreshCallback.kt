/*
 * When a success response arrives, this code calls a success hook on the requesting screen. It
 * then posts a RefreshChatPageEvent that carries P2PChatFragment's class.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.BlackListActivity
import com.valvavia.sly.android.activity.ChatSettingActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.event.RefreshChatPageEvent
import com.valvavia.sly.android.fragment.im.P2PChatFragment
import org.greenrobot.eventbus.EventBus

class ChatRefreshCallback(target: CallbackTarget?, type: Int) :
                JsonResponseCallback<ResponseItem<JsonObject?>?>(target, type) {
    
                override fun onSuccess(item: ResponseItem<JsonObject?>?, target: CallbackTarget?) {
                    // A target matching none of these four types gets no direct call. The event
                    // below is still posted for it.
                    when (target) {
                        is BlackListActivity -> target.showBlockSuccess()
                        is PersonalPageActivity -> target.onBlackSuccess()
                        is BaseStartGameActivity -> target.onBlockUserSuccess()
                        is ChatSettingActivity -> target.onBlacklistAdded()
                    }
                    // This sits outside the when, so it runs on every success, even when the
                    // target is null or unrecognised.
                    EventBus.getDefault().post(RefreshChatPageEvent(P2PChatFragment::class.java))
                }
    }
