/*
 * Routes debounced clicks to the activity: only a view with id button_right triggers
 * PkRoomActivity.onRightButtonClick, while other ids or a null view are ignored.
 */
package com.valvavia.sly.android.activity.room

import android.view.View
import com.valvavia.sly.android.R
import com.valvavia.sly.android.listener.ActionClickListener as DebouncedClickListener
/**
 * toolbar 右侧按钮点击
 */
class ButtonClickListener(private val activity: PkRoomActivity) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View?) {
        when (v?.id) {
            R.id.button_right -> {
                activity.onRightButtonClick()
            }
        }
    }
}
