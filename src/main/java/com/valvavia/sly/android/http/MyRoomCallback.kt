/*
 * Caches the user's room info in memory and pushes it to MainActivity when that is the target.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.bean.MyRoomBean

/**
 * 我的房间
 */
class MyRoomCallback(target: CallbackTarget?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<MyRoomBean>>(target, requestCode) {

    override fun onSuccess(response: ResponseItem<MyRoomBean>, target: CallbackTarget?) {
        // The cache is written before the type check, so later readers of this key see the latest
        // response even when no matching screen is attached.
        CacheMemoryStaticUtils.put("CATCH_MY_ROOM_INFO", response)
        if (target is MainActivity) {
            target.updateMyRoom(response)
        }
    }
}
