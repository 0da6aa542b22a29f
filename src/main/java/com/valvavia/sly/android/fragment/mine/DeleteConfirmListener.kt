/*
 * Sends the unbind request once the user confirms in the popup opened by UnbindClickListener. The
 * card id is captured from the adapter when the listener is built. A click on the OK button posts
 * that id, signed with the common parameters, to the delete endpoint with request code 1, and the
 * reply reaches IntimateFriendFragment through DeleteCallback.
 */
package com.valvavia.sly.android.fragment.mine

import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.view.View
import app.base.HttpRequester
import com.valvavia.sly.android.R
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.SharedPreferenceUtil
import app.listener.ClickListener

class DeleteConfirmListener(
    private val fragment: IntimateFriendFragment,
    private val adapter: FriendAdapter,
    private val position: Int
) : ClickListener {
    /**
     * getOrNull keeps an out-of-range position from throwing; with a null id the listener just
     * ignores the confirm click.
     */
    private val itemId = adapter.data.getOrNull(position)?.id

    override fun onClick(view: View?) {
        if (view?.id == R.id.btn_ok && itemId != null) {
            val url = HttpUtil.buildApiUrl("/japi/social/ship/del")
            val params = ArrayMap<String, String>()
            // The id was read when this listener was created (the confirm popup opened), from the
            // card at that position then.
            params["id"] = itemId.toString()
            val headerMap: MutableMap<String, String> = HashMap()
            headerMap.putAll(params)
            Log.i("requestData", "onSuccess begin ${Any::class.java}")
            HttpRequester.post(
                url,
                RequestSigner.addCommonParamsOptional(
                    headerMap,
                    !TextUtils.isEmpty(SharedPreferenceUtil.getToken())
                ),
                DeleteCallback(
                    fragment,
                    1,
                    url
                )
            )
        }
    }
}
