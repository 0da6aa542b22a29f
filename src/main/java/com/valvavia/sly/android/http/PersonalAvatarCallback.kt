/*
 * Forwards a successful avatar reply to a PersonalPageActivity target so that it can update the
 * user profile.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.bean.UserAvatar

class PersonalAvatarCallback(target: CallbackTarget?, flag: Int) :
    JsonResponseCallback<ResponseItem<UserAvatar>>(target, flag) {

    /**
     * The item is nullable here, and it is forwarded to updateUserProfile even when it is null.
     */
    override fun onSuccess(item: ResponseItem<UserAvatar>?, target: CallbackTarget?) {
        if (target is PersonalPageActivity) {
            target.updateUserProfile(item)
        }
    }
}
