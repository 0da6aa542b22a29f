/*
 * Handles clicks on the cancel-invitation popup. A click on the OK button posts a cancel request
 * for the bound bean's id and routes the reply through CancelRequestCallback with code 3. The
 * fragment treats code 3 as a signal to reload its lists.
 */
package com.valvavia.sly.android.fragment.mine

import android.text.TextUtils
import android.util.Log
import android.view.View
import app.listener.ClickListener
import app.base.HttpRequester
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.IntimateBean
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.SharedPreferenceUtil

class CancelClickListener(private val fragment: IntimateHistoryListFragment, private val bean: IntimateBean) : ClickListener {

    override fun onClick(v: View?) {
        // A click on any other view in the popup is ignored.
        if (v?.id == R.id.btn_ok) {
            val url = HttpUtil.buildMainUrl("/api/v3/user/friendship/apply/cancel")
            // A null id is sent as an empty string.
            val params = hashMapOf("id" to (bean.id?.toString() ?: ""))
            Log.i("requestData", "onSuccess begin ${Any::class.java}")
            HttpRequester.post(url, RequestSigner.addCommonParamsOptional(params, !TextUtils.isEmpty(SharedPreferenceUtil.token)), CancelRequestCallback(fragment, 3, url))
        }
    }
}
