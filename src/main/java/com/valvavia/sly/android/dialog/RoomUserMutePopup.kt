/*
 * Shows a centred dialog for picking how long to mute a room user, from six preset durations. Each
 * preset TextView is labelled from its second count through formatDuration, and tapping one makes
 * it the only selected view and records its id. Confirming writes the user id and chosen seconds
 * into a view tag, passes the click to the inherited click listener and then dismisses the dialog.
 */
package com.valvavia.sly.android.dialog

import android.view.View
import android.widget.TextView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.lxj.xpopup.XPopup
import kotlin.Pair

class RoomUserMutePopup(val hostActivity: BaseStartGameActivity, val item: Pair<Long?, String?>) : BaseCenterPopupView(hostActivity, false) {

    override fun getImplLayoutId() =
            R.layout.dialog_room_user_mute

    override fun getMaxWidth(): Int =
            resources.getDimensionPixelSize(R.dimen.leave_sort_popup_width)


    /**
     * This builds its own XPopup, so the caller only needs to construct the dialog and call this
     * method.
     */
    fun showTimePicker() {
        XPopup.Builder(hostActivity).animationDuration(200).asCustom(this).show()
    }

    /**
     * Maps each preset view id to a mute length in seconds, running from 180 up to 10800.
     */
    private val mMuteTimes by lazy {
        mapOf(
                R.id.room_mute_time_0 to 180,
                R.id.room_mute_time_1 to 900,
                R.id.room_mute_time_2 to 1800,
                R.id.room_mute_time_3 to 3600,
                R.id.room_mute_time_4 to 7200,
                R.id.room_mute_time_5 to 10800
        )
    }

    /**
     * Holds a view id rather than a number of seconds, and starts on the first preset so that
     * confirming without a tap uses 180.
     */
    private var selectedMuteTime = R.id.room_mute_time_0

    /**
     * Gives whole minutes below an hour and whole hours at or above one: 900 gives minute 15 and
     * hour 0, so the result is "15" with the minute suffix, while 7200 gives hour 2 and the hour
     * suffix.
     */
    private fun formatDuration(sec: Int): String {
        var seconds = sec

        var hour = 0
        var minute = 0

        if (seconds >= 3600) {
            hour = seconds / 3600
            minute = (seconds % 3600) / 60
            seconds = sec % 60
        }
        else if (seconds >= 60) {
            minute = seconds / 60
            seconds = sec % 60
        }
        return if (hour == 0) "$minute" + "\u5206\u949f"  else "$hour" + "\u5c0f\u65f6"
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.room_user_mute_name)?.let {
            it.text = "\u7981\u8a00 ${item.second}"
        }

        for (entry in mMuteTimes.entries) {
            findViewById<TextView>(entry.key)?.let {
                it.text = formatDuration(entry.value)
                it.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Clears every preset before marking the tapped one, so at most one view
                        // ever shows as selected.
                        mMuteTimes.keys.forEach { selectableId ->
                            findViewById<TextView>(selectableId)?.let { selectableTv ->
                                selectableTv.isSelected = false
                            }
                        }
                        v.isSelected = true
                        selectedMuteTime = entry.key
                    }
                })

                // Matches the default value of selectedMuteTime, so the view that starts
                // highlighted is the one that will be sent.
                if (it.id == R.id.room_mute_time_0) {
                    it.isSelected = true
                }
            }
        }

        findViewById<TextView>(com.valvavia.iyoucloud.R.id.btn_cancel)?.let {
            it.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View?) {
                    dismiss()
                }
            })
        }

        findViewById<TextView>(R.id.room_user_mute_ok)?.let {
            it.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View?) {
                    val userTid = item.first
                    // The listener reads the result from this tag as "tid,seconds", for example
                    // "42,900"; a null id shows up as "null", and 180 is used if the selected id
                    // is not found in the map.
                    it.setTag(Int.MAX_VALUE, "$userTid," + (mMuteTimes[selectedMuteTime] ?: 180))

                    // Calls the listener with the clicked view, which already carries the tag, and
                    // this happens before the dialog is dismissed.
                    mClickFastListener?.let { clickListener ->
                        clickListener.onClick(v)
                    }

                    dismiss()
                }
            })
        }
    }
}
