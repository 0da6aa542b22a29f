/*
 * Implements OnFinishListener by writing false through SharedPreferenceUtil.setRoomPkGuideNeeded.
 * It holds no state of its own.
 */
package com.valvavia.sly.android.activity.room

import com.valvavia.sly.android.util.SharedPreferenceUtil
import app.listener.OnFinishListener

/**
 * [showGuideIfNeeded] 引导完成后，再也不显示
 */
class GuideFinishListener : OnFinishListener {
    override fun onFinish() {
        SharedPreferenceUtil.setRoomPkGuideNeeded(false)
    }
}
