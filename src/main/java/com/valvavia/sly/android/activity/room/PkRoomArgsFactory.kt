package com.valvavia.sly.android.activity.room

import android.os.Bundle

/** 创建 mArgs 使用的 Bundle */
object PkRoomArgsFactory : Function0<Bundle> {
    override fun invoke(): Bundle {
        // Each call returns a new, empty Bundle, so none is shared.
        return Bundle()
    }
}
