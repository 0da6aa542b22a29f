package com.valvavia.sly.android.activity

import android.view.View
import com.valvavia.sly.android.activity.room.RoomDetailActivityV2
import com.valvavia.sly.android.bean.OtherSocietyResult
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.http.HttpUtil as ApiUrls
import com.valvavia.sly.android.listener.ActionClickListener

/** 房间 - 社团 */
class RoomSocietyClickListener(
    val result: OtherSocietyResult,
    val activity: RoomDetailActivityV2
) : ActionClickListener() {
    override fun onActionClick(v: View?) {
        // Key "room_society_no" is separate from the personal page's "person_society_no"; it is
        // written before toSocietyPage runs.
        CacheMemoryStaticUtils.put("room_society_no", result.societyNo)
        ApiUrls.toSocietyPage(activity)
    }
}
