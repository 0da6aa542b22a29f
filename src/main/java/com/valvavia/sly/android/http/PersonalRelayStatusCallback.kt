/*
 * Passes the user's relay status response to a PersonalPageActivity target for display; responses
 * reaching any other or null target are dropped without notice.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.bean.UserRelayStatusBean

class PersonalRelayStatusCallback(
    target: CallbackTarget?,
    requestCode: Int
) : JsonResponseCallback<ResponseItem<UserRelayStatusBean>>(target, requestCode) {
    override fun onSuccess(item: ResponseItem<UserRelayStatusBean>?, target: CallbackTarget?) {
        (target as? PersonalPageActivity)?.updateRelayStatus(item)
    }
}
