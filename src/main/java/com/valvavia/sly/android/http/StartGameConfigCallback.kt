/*
 * Handles a user info reply by handing the data to the requesting screen, caching it and posting
 * an event that asks listeners to refresh. On failure, only a BaseStartGameActivity host is told,
 * with a null response and the same request code.
 */
package com.valvavia.sly.android.http

import android.os.Bundle
import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.event.outfit.OutfitUpdateEvent
import com.valvavia.sly.android.fragment.outfit.BaseOutfitFragment
import com.valvavia.sly.android.util.SharedPreferenceUtil
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call

/**
 * 用户信息回调,成功后缓存并通知刷新
 * @param host View
 * @param requestCode Int
 */
class StartGameConfigCallback(
    private val host: BaseView?,
    private val requestCode: Int
) : JsonResponseCallback<ResponseItem<JsonObject>>(host, requestCode) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, view: BaseView?) {
        // Nothing happens, not even caching or the event, when the response or its data is null.
        response?.data?.also {
            val what = requestCode
            // MainActivity gets only the data object, while the other two receivers get the whole
            // response and the request code.
            if (view is MainActivity) {
                (view as MainActivity).parseUserInfoResponse(it)
            } else if (view is BaseStartGameActivity) {
                (view as BaseStartGameActivity).onUserInfoLoaded(response, what)
            } else if (view is BaseOutfitFragment<*>) {
                (view as BaseOutfitFragment<*>).onUserInfo(response, what)
            }
            // The caching and the event run for any view, including one of none of the listed
            // types; the JSON is stored in its string form.
            SharedPreferenceUtil.setUser(it.toString())
            // The event carries refreshUserInfo set to true in its bundle, with null as its first
            // argument.
            EventBus.getDefault().post(
                OutfitUpdateEvent(
                    null,
                    Bundle().apply {
                        this.putBoolean("refreshUserInfo", true)
                    })
            )
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        // super runs first, and then the start-game activity is handed a null response.
        super.onFailure(call, t)

        if (host is BaseStartGameActivity) {
            host.onUserInfoLoaded(null, requestCode)
        }
    }

}
