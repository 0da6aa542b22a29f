package app.im.base.common.nim.user

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum

/** Updates a field of the signed-in user's IM profile (the name others see on messages). */
object UserInfoUpdater {

    @JvmStatic
    fun updateUserInfo(field: UserInfoFieldEnum, value: Any?, callback: RequestCallback<Void>?) {
        val future = NIMClient.getService(UserService::class.java).updateUserInfo(mapOf(field to value))
        if (callback != null) future.setCallback(callback)
    }
}
