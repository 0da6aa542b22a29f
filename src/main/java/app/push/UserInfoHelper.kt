package app.push

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum

/** Updates the signed-in user's own IM profile. */
object UserInfoHelper {
    /** Sets the profile [field] to [value]; [callback] gets the IM service's answer. */
    @JvmStatic
    fun updateUserInfo(field: UserInfoFieldEnum, value: Any?, callback: RequestCallback<Void>) {
        NIMClient.getService(UserService::class.java)
            .updateUserInfo(hashMapOf<UserInfoFieldEnum, Any?>(field to value))
            .setCallback(callback)
    }
}
