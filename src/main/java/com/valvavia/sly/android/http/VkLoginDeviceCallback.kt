package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.pad.VkLoginDeviceBean
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * VK Pad登录设备列表回调
 */
class VkLoginDeviceCallback(target: CallbackTarget?, val callback: ((response: ResponseItem<List<VkLoginDeviceBean>>?) -> Unit)?) :
        BaseHttpCallback<ResponseItem<List<VkLoginDeviceBean>>>(target, 0) {
    /**
     * The device list, possibly null, goes straight to the optional lambda.
     */
    override fun onSuccess(data: ResponseItem<List<VkLoginDeviceBean>>?, target: CallbackTarget?) {
        callback?.invoke(data)
    }

    /**
     * A failure passes null to the optional lambda; base-class failure handling is skipped.
     */
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        callback?.invoke(null)
    }
}
