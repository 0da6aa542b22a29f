/*
 * Passes club ranking data and its requestCode to SocietyRankingFragment on success. On failure it
 * calls the same updateData with null data, so one fragment method handles both outcomes.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.society.SocietyRankingBean
import com.valvavia.sly.android.fragment.society.SocietyRankingFragment
import okhttp3.ResponseBody
import retrofit2.Call

class SocietyRankingCallback2(private val target: BaseView?, private val requestCode: Int) :
    JsonResponseCallback<ResponseItem<SocietyRankingBean>>(target, requestCode) {
    override fun onSuccess(t: ResponseItem<SocietyRankingBean>?, retainedObj: BaseView?) {
        if (retainedObj is SocietyRankingFragment) {
            retainedObj.updateData(t, requestCode)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, e: Throwable?) {
        super.onFailure(call, e)
        (target as? SocietyRankingFragment)?.updateData<Any>(null, requestCode)
    }
}
