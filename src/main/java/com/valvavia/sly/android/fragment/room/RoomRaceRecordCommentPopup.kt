/*
 * Attach popup showing the comment of one race record; the adapter passes in the record when its
 * comment icon is tapped.
 */
package com.valvavia.sly.android.fragment.room

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.AttachPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.room.RoomRaceRecordBean

class RoomRaceRecordCommentPopup(
    private val item: RoomRaceRecordBean.Data,
    activity: FragmentActivity
) : AttachPopupView(activity) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_race_record_des_comment
    }

    override fun onCreate() {
        super.onCreate()
        // The text is set in onCreate, after the layout from getImplLayoutId has been inflated.
        findViewById<TextView>(R.id.tv_text)?.apply {
            text = item.comment
        }
    }
}
