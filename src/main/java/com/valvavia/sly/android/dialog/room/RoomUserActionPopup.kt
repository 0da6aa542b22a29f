/*
 * Bottom popup that shows one room user's display name with block or unblock, report and kick-out
 * actions. Each action view stores the row's userId under tag key Int.MAX_VALUE and sends its
 * click to this popup's own OnClickListener, so whatever handles the click can read which user it
 * targets. Cancel only dismisses. Call showPopup to attach and display it with a 200 ms animation.
 */
package com.valvavia.sly.android.dialog.room

import com.lxj.xpopup.XPopup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.room.RoomBlackListBean
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.dialog.BaseBottomPopupView

@SuppressLint("ViewConstructor")
class RoomUserActionPopup(
    private val context: Context,
    private val rowItem: RoomBlackListBean.Rows,
    private val isBlack: Boolean,
    private val itemUserIsHost: Boolean,
    private val isHost: Boolean
) : BaseBottomPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        // A saved remark wins over the nickname; if the remark manager instance is null, the name
        // text is set to null.
        findViewById<TextView>(R.id.room_user_name).text =
            RemarkDBManager.getInstance()?.getRemarkOrDefault(rowItem.userId, rowItem.nickname)

        findViewById<TextView>(R.id.room_user_black).apply {
            // The label reads as removing from the blacklist when isBlack is true, and as blocking
            // otherwise.
            text = if (isBlack) "移出黑名单" else "拉黑"
            setTag(Int.MAX_VALUE, rowItem.userId)
            setOnClickListener(this@RoomUserActionPopup)
        }

        findViewById<TextView>(R.id.room_user_report).apply {
            setTag(Int.MAX_VALUE, rowItem.userId)
            setOnClickListener(this@RoomUserActionPopup)
        }

        findViewById<TextView>(R.id.room_user_kickout)?.apply {
            // Kick-out is hidden when the user's profile status is 3, when itemUserIsHost is true,
            // or when isHost is false. It shows only if all three checks pass.
            visibility = if (rowItem.userProfile?.status == 3 || itemUserIsHost || !isHost) View.GONE else View.VISIBLE
            setTag(Int.MAX_VALUE, rowItem.userId)
            setOnClickListener(this@RoomUserActionPopup)
        }

        findViewById<TextView>(R.id.room_user_cancel).setOnClickListener {
            onCancelClicked(it)
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_room_user_action

    fun showPopup() {
        XPopup.Builder(context)
            .animationDuration(200)
            .asCustom(this)
            .show()
    }

    private fun onCancelClicked(it: View) {
        dismiss()
    }

}
