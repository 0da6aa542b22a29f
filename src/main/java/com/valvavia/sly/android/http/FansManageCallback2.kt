/*
 * This code delivers FansTeamManageBean responses to a FansManageFragment, together with the
 * request type given at construction. On failure the same fragment receives null with that type,
 * so it hears back either way.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.bean.fans.FansTeamManageBean
import com.valvavia.sly.android.fragment.FansManageFragment
import okhttp3.ResponseBody
import retrofit2.Call

class FansManageCallback2(private val target: CallbackTarget?, private val type: Int) : ErrorAwareCallback<ResponseItem<FansTeamManageBean?>?>(target, type) {

    override fun onSuccess(item: ResponseItem<FansTeamManageBean?>?, target: CallbackTarget?) {
        if (target is FansManageFragment) {
            // The type stored at construction goes back with the data, so the fragment can tell
            // which request this answers.
            target.updateData(item, type)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, error: Throwable?) {
        // The base class handles the error first. The fragment is notified after that.
        super.onFailure(call, error)
        // onFailure has no target parameter, so the stored field is used. Any target that is not a
        // FansManageFragment is ignored.
        val target = this.target as? FansManageFragment
        target?.updateData<Any>(null, type)
    }
}
