/*
 * Opens the bean's mini game in an H5Activity when the view with id btn_ok is clicked; other views
 * and a null view do nothing.
 */
package com.valvavia.sly.android.common

import android.os.Bundle
import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.h5.H5Activity
import com.valvavia.sly.android.bean.MiniGameBean

/**
 * 小游戏弹窗
 * 点击跳转
 */
class MiniGameClickListener(private val activity: SlyActivity, private val bean: MiniGameBean) : ClickListener {
    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_ok) {
            // 开启 miniGame
            H5Activity.launcher.start(activity, bean.startUrl ?: "", activity.getString(R.string.st_mini_game),
                    extras = Bundle().apply {
                        // The receiving activity must read these extras by these exact keys and
                        // types: Int, Long, String, String.
                        putInt("mode", bean.mode)
                        putLong("gameId", bean.gameId)
                        putString("gameIcon", bean.logo)
                        putString("miniGameSerialNo", bean.serialNo)
                    })
        }
    }

}
