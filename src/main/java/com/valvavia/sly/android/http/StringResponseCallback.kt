/*
 * A string callback whose success handler ignores the response text.
 */
package com.valvavia.sly.android.http

import app.base.BaseStringCallback

/**
 * 请求结果监听
 */
class StringResponseCallback : BaseStringCallback() {
    override fun onSuccess(response: String?) {
        // 不处理返回内容
    }

}
