/*
 * Caches follower remarks locally from a follow or fan list response, then hands the response to
 * an optional caller-supplied callback.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.RoomFollowFanListBean
import com.valvavia.sly.android.db.RemarkDBInfo
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.util.SharedPreferenceUtil

import app.base.BaseView

class RoomFollowFanCallback(
    target: BaseView,
    type: Int,
    private val onFinished: ((ResponseItem<RoomFollowFanListBean>?) -> Unit)?
) : BaseHttpCallback<ResponseItem<RoomFollowFanListBean>>(target, type) {

    override fun onSuccess(item: ResponseItem<RoomFollowFanListBean>?, target: BaseView?) {
        // With a null response, data or rows, nothing is saved and the loaded flag stays unset,
        // yet onFinished still runs; an empty rows list saves an empty batch and still sets the
        // flag.
        item?.data?.rows?.let {
            val result = mutableListOf<RemarkDBInfo>()
            it.forEach { info: RoomAvatarInfoBean ->
                val i = RemarkDBInfo()
                i.userID = info.followerId
                i.remark = info.remark
                result.add(i)
            }
            RemarkDBManager.getInstance()?.saveAll(result)
            SharedPreferenceUtil.setLoadRemarkList(true)
        }
        onFinished?.invoke(item)
    }
}
