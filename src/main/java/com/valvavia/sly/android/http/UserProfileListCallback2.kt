/*
 * Sends a list of user profiles back to a UserInfoLoader, and on failure, after the parent's
 * handling, calls its unregisterListener with null.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.UserProfile
import com.valvavia.sly.android.db.UserInfoLoader
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * 用户简述
 */
class UserProfileListCallback2(
    val target: BaseView,
    requestCode: Int
) : BaseHttpCallback<ResponseItem<MutableList<UserProfile>>?>(target, requestCode) {
    override fun onSuccess(response: ResponseItem<MutableList<UserProfile>>?, target: BaseView?) {
        if (target is UserInfoLoader) {
            target.onProfilesResponse(response)
        }
    }
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)
        // target is the constructor property here, since onFailure has no view parameter; any
        // target other than a UserInfoLoader gets nothing.
        if (target is UserInfoLoader) {
            val users = null
            target.unregisterListener(users)
        }
    }
}
