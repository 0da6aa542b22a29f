/*
 * Passes a string list response to ChatOftenPanelView together with the index given at
 * construction, which also goes to FailureAwareCallback. Failures are ignored.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.FailureAwareCallback
import com.valvavia.sly.android.view.ChatOftenPanelView
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * 常用聊天面板数据回调
 */
class ChatOftenPanelCallback(v: BaseView?, private val index: Int) : FailureAwareCallback<ResponseItem<MutableList<String>>>(v, index) {
    override fun onSuccess(item: ResponseItem<MutableList<String>>?, v: BaseView?) {
        // Any view other than ChatOftenPanelView gets nothing.
        if (v is ChatOftenPanelView) {
            v.loadData(item.cast(), index)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, e: Throwable?) {
        // 失败时不做处理
    }
}
