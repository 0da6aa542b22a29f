/*
 * Stamps the gameId captured at construction onto the join result, then delivers the result and
 * its requestCode to a WorldChatFragment or a WorldChannelJoinListener.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import channel.WorldChannelJoinListener
import com.valvavia.sly.android.bean.JoinWorldChannelBean
import com.valvavia.sly.android.fragment.im.WorldChatFragment
import okhttp3.ResponseBody
import retrofit2.Call

class JoinWorldChannelCallback(view: CallbackTarget?, private val requestCode: Int, private val gameId: Long) : ErrorAwareCallback<ResponseItem<JoinWorldChannelBean>>(view, requestCode) {
    override fun onSuccess(response: ResponseItem<JoinWorldChannelBean>?, target: CallbackTarget?) {
        // This only happens when both the response and its data are non-null; otherwise the null
        // response is still dispatched below with no gameId set.
        response?.data?.gameId = gameId
        // WorldChatFragment is checked first, so a target that is also a WorldChannelJoinListener
        // gets only onJoinRoomResult.
        if (target is WorldChatFragment) {
            target.onJoinRoomResult(response, requestCode)
        } else if (target is WorldChannelJoinListener) {
            target.onJoinResult(response, requestCode)
        }
    }

    /**
     * The empty onFailure replaces the base handling, so a failed join reaches no listener.
     */
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) = Unit
}
