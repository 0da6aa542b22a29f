/*
 * Centered popup for choosing how long to mute one user, where item.first is the user id and
 * item.second the name. The six duration views are keyed by view id in mMuteTimes. A click moves
 * the isSelected highlight and records that view id. Confirm writes "userId,seconds" into the
 * confirm view's tag under key Int.MAX_VALUE, passes the view to mClickFastListener, then
 * dismisses.
 */
package com.valvavia.sly.android.dialog.room

import com.lxj.xpopup.XPopup

import android.view.View
import android.widget.TextView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.dialog.BaseCenterPopupView

class RoomUserMutePopup(
    val hostActivity: SlyActivity,
    val item: Pair<Long?, String?>
) : BaseCenterPopupView(hostActivity, false) {
    
    // id of the selected duration view, used as key into mMuteTimes
    private var selectedMuteSeconds = R.id.room_mute_time_0

    /**
     * Values are seconds: 180, 900, 1800, 3600, 7200 and 10800.
     */
    private val mMuteTimes by lazy {
        mapOf(
            R.id.room_mute_time_0 to 60 * 3,
            R.id.room_mute_time_1 to 60 * 15,
            R.id.room_mute_time_2 to 60 * 30,
            R.id.room_mute_time_3 to 60 * 60,
            R.id.room_mute_time_4 to 60 * 60 * 2,
            R.id.room_mute_time_5 to 60 * 60 * 3
        )
    }
    
    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.room_user_mute_name)?.run {
            text = "禁言 ${item.second}"
        }
        mMuteTimes.forEach { entry ->
            findViewById<TextView>(entry.key)?.run {
                text = formatDuration(entry.value)
                setOnClickListener { view ->
                    onMuteTimeClicked(entry, view)
                }
                // The first option starts highlighted, matching the default of
                // selectedMuteSeconds.
                if (id == R.id.room_mute_time_0) isSelected = true
            }
        }

        findViewById<TextView>(R.id.btn_cancel)?.setOnClickListener(::onCancelClicked)

        findViewById<TextView>(R.id.room_user_mute_ok)?.setOnClickListener(::onConfirmClicked)
    }
    
    override fun getImplLayoutId() = R.layout.dialog_room_user_mute
    
    override fun getMaxWidth() = resources.getDimensionPixelSize(R.dimen.leave_sort_popup_width)
    
    fun showPopup() {
        XPopup.Builder(hostActivity)
            .animationDuration(200)
            .asCustom(this)
            .show()
    }

    private fun onConfirmClicked(view: View) {
        // If the stored key has no entry, 180 seconds is used. For example, user 42 with
        // room_mute_time_3 chosen gives "42,3600".
        view.setTag(Int.MAX_VALUE, "${item.first},${mMuteTimes[selectedMuteSeconds] ?: 60 * 3}")
        mClickFastListener?.onClick(view)
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onMuteTimeClicked(entry: Map.Entry<Int, Int>, view: View) {
        // Every option is cleared first, so only the clicked view stays highlighted.
        mMuteTimes.keys.forEach {
            findViewById<TextView>(it)?.isSelected = false
        }
        view.isSelected = true
        selectedMuteSeconds = entry.key
    }

    /**
     * Below one hour the result shows whole minutes, otherwise whole hours. Leftover minutes and
     * seconds are dropped, so 900 gives "15分钟" and 7200 gives "2小时".
     */
    private fun formatDuration(second: Int): String {
        var hour = 0
        var minute = 0
        var seconds = 0
        when {
            second >= 60 * 60 -> {
                hour = second / 3600
                minute = (second % 3600) / 60
                seconds = (second % 3600) % 60
            }
            second >= 60 -> {
                minute = second / 60
                seconds = (second) % 60
            }
            else -> {
                seconds = second
            }
        }
        return if (hour == 0) "${minute}分钟" else "${hour}小时"
    }
}
