/*
 * Passes a fetched list of user profiles to the user info loader. On failure it still notifies the
 * loader, so the loader is not left waiting.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.UserProfile
import com.valvavia.sly.android.db.UserInfoLoader
import okhttp3.ResponseBody
import retrofit2.Call

class UserProfileListCallback(private val view: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<List<UserProfile>?>>(view, requestCode) {

    override fun onSuccess(item: ResponseItem<List<UserProfile>?>?, view: CallbackTarget?) {
        (view as? UserInfoLoader)?.onProfilesResponse(item.cast())
    }

    /**
     * The parent failure handling runs first. This method then uses the target stored at
     * construction, and the safe cast skips the call for any target that is not a loader.
     */
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)

        (view as? UserInfoLoader)?.notifyCallback()
    }
}
