/*
 * Asks how long to mute a user's mic seat, choosing one of six duration TextViews. The selection
 * is tracked as a view id, starting at the first option. On confirm, the popup packs item.first
 * and the chosen seconds into a tag on the clicked view, forwards the view to mClickFastListener,
 * and dismisses itself.
 */
package com.valvavia.sly.android.dialog.room

import com.lxj.xpopup.XPopup

import android.view.View
import android.widget.TextView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.dialog.BaseCenterPopupView

/**
 * <p>
 * 房间麦位禁麦时长弹框
 *
 */
class RoomMikeMutePopup(val hostActivity: SlyActivity, val item: Pair<Long, String>) : BaseCenterPopupView(
    hostActivity, false) {

    // 时长选项的 view id 到禁麦秒数
    private val muteTimes : Map<Int, Int> by lazy {
        // mapOf keeps insertion order, so elementAt(idx) on keys and values returns matching
        // pairs, and onCreate and onMuteTimeClick use the same index for the same option.
        mapOf(
            R.id.room_mute_time_0 to 180, R.id.room_mute_time_1 to 900, R.id.room_mute_time_2 to 1800,
            R.id.room_mute_time_3 to 3600, R.id.room_mute_time_4 to 7200, R.id.room_mute_time_5 to 10800
        )
    }

    private var selectedMuteTime: Int = R.id.room_mute_time_0

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_room_mike_mute
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.leave_sort_popup_width)
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView?>(R.id.room_mike_mute_name)?.text = "禁麦 ${item.second}"
        // Each option shows its formatted duration and passes its index to onMuteTimeClick; only
        // the first option starts highlighted, matching selectedMuteTime.
        for (idx in 0 until muteTimes.size) {
            findViewById<TextView>(muteTimes.keys.elementAt(idx))?.let { time ->
                time.text = formatDuration(muteTimes.values.elementAt(idx))
                time.setOnClickListener { view->
                    onMuteTimeClick(idx, view)
                }
                if (time.id == R.id.room_mute_time_0) {
                    time.isSelected = true
                }
            }
        }
        findViewById<TextView?>(R.id.btn_cancel)?.setOnClickListener { view ->
            onCancelClick(view)
        }
        findViewById<TextView?>(R.id.room_mike_mute_ok)?.setOnClickListener { view ->
            onConfirmClick(view)
        }
    }

    fun showPopup() {
        XPopup.Builder(hostActivity)
            .animationDuration(200)
            .asCustom(this)
            .show()
    }

    /**
     * Shows whole hours when there is at least one hour, otherwise minutes. Examples: 180 gives
     * "3分钟", 7200 gives "2小时", 5400 gives "1小时" (the 30 minutes are dropped), and anything under
     * 60 gives "0分钟".
     */
    fun formatDuration(second: Int) : String{
        val hour: Int
        var minute = 0
        var newSecond = second
        if (newSecond >= 3600) {
            hour = newSecond/3600
            newSecond = newSecond%3600
            minute = newSecond/60
            newSecond %= 60
        } else if (newSecond >= 60) {
            hour = 0
            newSecond = second%3600
            minute = newSecond/60
            newSecond %= 60
        } else{
            hour = 0
        }
        return if (hour == 0) {
            "${minute}分钟"
        } else {
            "${hour}小时"
        }
    }

    private fun onMuteTimeClick(i: Int, item: View) {
        // Clears every option before highlighting the clicked one, so only one stays selected.
        for (index in 0 until muteTimes.size) {
            findViewById<TextView?>(muteTimes.keys.elementAt(index))?.let { time ->
                time.isSelected = false
            }
        }
        item.isSelected = true
        selectedMuteTime = muteTimes.keys.elementAt(i)
    }

    private fun onConfirmClick(view: View) {
        //返回禁麦人的userId，和禁麦时长
        view.setTag(Int.MAX_VALUE, item.first.toString()+","+ (muteTimes[selectedMuteTime] ?: 180))
        // If no listener is set, the popup only dismisses.
        mClickFastListener?.onClick(view)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }
}
