/*
 * Loads a user's medals and hands them to a medal wall screen or the home fragment. The user id,
 * member type, optional group id and request code kept from construction go along with them.
 * Failure calls the same two methods with null, so both views hear back either way.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.FailureAwareCallback
import com.valvavia.sly.android.activity.person.PersonMedalWallActivity
import com.valvavia.sly.android.bean.person.MedalBean
import com.valvavia.sly.android.fragment.HomeFragment
import okhttp3.ResponseBody
import retrofit2.Call

class MedalWallCallback(
    private val target: BaseView,
    private val requestCode: Int,
    private val userId: Long,
    private val memberType: Int,
    private val groupId: Long?
) : FailureAwareCallback<ResponseItem<List<MedalBean>>?>(target, requestCode) {

    override fun onSuccess(baseResponse: ResponseItem<List<MedalBean>>?, view: BaseView?) {
        if (view is PersonMedalWallActivity) {
            // Only this branch passes the response through cast(). HomeFragment takes it as is.
            view.showMedalPopup(baseResponse.cast(), userId, memberType, groupId, requestCode)
        } else if (view is HomeFragment) {
            view.updateMedals(baseResponse, userId, memberType, groupId, requestCode)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)
        // Failure has no view argument, so the stored target picks which of the two methods gets
        // null.
        if (target is PersonMedalWallActivity) {
            target.showMedalPopup(null, userId, memberType, groupId, requestCode)
        } else if (target is HomeFragment) {
            target.updateMedals(null, userId, memberType, groupId, requestCode)
        }
    }
}
