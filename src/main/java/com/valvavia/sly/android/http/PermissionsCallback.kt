/*
 * Sends a permissions response to the chat screen that asked for it, passing along the flag given
 * at construction unchanged.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.PermissionsBean
import com.valvavia.sly.android.fragment.im.P2PChatFragment
import com.valvavia.sly.android.fragment.im.SocietyChatFragment

/**
 * 请求屏蔽信息
 */
class PermissionsCallback(v: BaseView?, code: Int, private val flag: Int) : BaseHttpCallback<ResponseItem<PermissionsBean>>(v, code) {
    override fun onSuccess(item: ResponseItem<PermissionsBean>?, v: BaseView?) {
        // One-to-one chat screens get checkBanned and society chat screens get onPermissions. Any
        // other view drops the result.
        if (v is P2PChatFragment) {
            v.checkBanned(item, flag)
        } else if (v is SocietyChatFragment) {
            v.onPermissions(item, flag)
        }
    }
}
