/*
 * On btn_ok, caches the recommended share object and then saves a room follow for its user.
 */
package com.valvavia.sly.android.common.game

import android.view.View

import app.listener.ViewClickListener

import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.RecommendShareVk
import com.valvavia.sly.android.http.HttpUtil

class RecommendShareClickListener(
    private val shareVk: RecommendShareVk,
    private val help: GameHelp,
    private val followType: Int
) : ViewClickListener() {

    override fun onViewClick(v: View?) {
        when (v?.id) {
            R.id.btn_ok -> {
                CacheMemoryStaticUtils.put("recommend_share_vk", shareVk)
                // The user id is sent as a string, together with followType and a fixed value of
                // 1.
                HttpUtil.saveRoomFollow(help, followType, shareVk.userId.toString(), 1)
            }
        }
    }

}
