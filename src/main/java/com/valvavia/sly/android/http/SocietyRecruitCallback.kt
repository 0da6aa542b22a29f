/*
 * Handles a society recruit request. On success the recruit activity closes its input popup and
 * the post fragment gets the item at its position. On failure only the fragment is told, with a
 * null item.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.FailureAwareCallback
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.society.SocietyRecruitActivity
import com.valvavia.sly.android.fragment.society.SocietyRecruitPostFragment
import okhttp3.ResponseBody
import retrofit2.Call

class SocietyRecruitCallback(
    private val baseView: BaseView?, private val position: Int
) : FailureAwareCallback<ResponseItem<JsonObject>>(baseView, position) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, baseView: BaseView?) {
        when (baseView) {
            is SocietyRecruitActivity -> {
                baseView.closeInputPopup()
            }

            is SocietyRecruitPostFragment -> {
                baseView.updateData(item, position)
            }
        }
    }

    /**
     * The view is kept as a field because this method receives none. The base handling runs first,
     * then the fragment gets null at the same position.
     */
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)
        if (baseView is SocietyRecruitPostFragment) {
            // The explicit type argument is required because a null argument gives Kotlin nothing
            // to infer the type from.
            baseView.updateData<Any>(null, position)
        }
    }
}
