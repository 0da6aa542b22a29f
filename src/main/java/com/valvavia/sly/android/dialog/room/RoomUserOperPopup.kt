/*
 * Bottom popup of moderation actions for one room user: toggle manager, mute, invite, block,
 * report and kick out. Which actions show depends on whether the viewer is room owner or manager,
 * the isHost flag, the user's manager flag and profile status, roomType, and whether the row is
 * the current user. Most actions tag their view under Int.MAX_VALUE and route clicks to this
 * popup's own listener. Mute instead opens RoomUserMutePopup, which reuses mClickFastListener.
 * currentInstance is set after show and cleared after dismiss, so showPopup can close a popup that
 * is still open.
 */
package com.valvavia.sly.android.dialog.room

import com.lxj.xpopup.XPopup

import android.view.View
import android.widget.TextView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.bean.room.RoomBlackListBean
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.dialog.BaseBottomPopupView
import com.valvavia.sly.android.util.AppUtil
import java.lang.ref.WeakReference

class RoomUserOperPopup(
    val hostActivity: BaseStartGameActivity,
    val item: RoomBlackListBean.Rows,
    val isHost: Boolean,
    val isBlack: Boolean,
    val isOnMike: Boolean,
    val isManager: Boolean,
    val roomType: Int
) : BaseBottomPopupView(hostActivity) {
    override fun addInnerContent() {
        super.addInnerContent()
        val userName = RemarkDBManager.getInstance()?.getRemarkOrDefault(item.userId, item.nickname)

        findViewById<TextView>(R.id.room_list_selection_name)?.run {
            text = userName
        }

        findViewById<TextView>(R.id.room_user_manager)?.run {
            text = if (item.isManager == 1) "取消房管" else "设为房管"
            // Only the room owner sees this action, and never when roomType is 4.
            visibility = if (hostActivity.isRoomOwner() && roomType != 4) View.VISIBLE else View.GONE
            // The tag carries the manager flag to set: 0 if the user is already a manager, else 1.
            // A manager with id 42 gives "42,0".
            setTag(Int.MAX_VALUE, "${item.userId},${if (item.isManager == 1) 0 else 1}")
            setOnClickListener(this@RoomUserOperPopup)
        }

        findViewById<TextView>(R.id.room_user_mute)?.run {
            // Mute is hidden for profile status 3. Otherwise it shows when isHost is false and the
            // viewer owns the room, or when isHost is false, the user is not a manager and the
            // viewer is a manager. So a manager cannot mute another manager.
            visibility = if (item.userProfile?.status == 3) {
                View.GONE
            } else if ((!isHost && hostActivity.isRoomOwner()) || (!isHost && item.isManager != 1 && isManager)) View.VISIBLE else View.GONE
            setOnClickListener {
                onMuteClicked(userName, it)
            }
        }


        findViewById<TextView>(R.id.room_user_invite)?.run {
            // Invite appears only in roomType 4, only for the room owner, and only when the user
            // is not on the mike.
            visibility = if (roomType == 4 && hostActivity.isRoomOwner() && !isOnMike) View.VISIBLE else View.GONE
            setTag(Int.MAX_VALUE, item.userId)
            setOnClickListener(this@RoomUserOperPopup)
        }

        findViewById<TextView>(R.id.room_user_black)?.run {
            text = if (isBlack) "移出黑名单" else "拉黑"
            // The current user cannot block themselves, so the action is hidden on their own row.
            visibility = if (item.userId == AppUtil.getCurrentUser()?.uid) View.GONE else View.VISIBLE
            setTag(Int.MAX_VALUE, item.userId)
            setOnClickListener(this@RoomUserOperPopup)
        }

        findViewById<TextView>(R.id.room_user_report)?.run {
            visibility = if (item.userId == AppUtil.getCurrentUser()?.uid) View.GONE else View.VISIBLE
            setTag(Int.MAX_VALUE, item.userId)
            setOnClickListener(this@RoomUserOperPopup)
        }

        findViewById<TextView>(R.id.room_user_kickout)?.run {
            // Kick-out uses the same visibility rule as mute.
            visibility = if (item.userProfile?.status == 3) {
                View.GONE
            } else if ((!isHost && hostActivity.isRoomOwner()) || (!isHost && item.isManager != 1 && isManager)) View.VISIBLE else View.GONE
            setTag(Int.MAX_VALUE, item.userId)
            setOnClickListener(this@RoomUserOperPopup)
        }

        findViewById<TextView>(R.id.room_user_cancel)?.setOnClickListener(this)
    }

    private fun onMuteClicked(
        userName: String?,
        view: View,
    ) {
        // This popup closes before the mute popup opens. The shared listener lets the mute
        // confirmation reach the same click handler.
        dismiss()
        RoomUserMutePopup(hostActivity, item.userId to userName).also {
            it.mClickFastListener = this.mClickFastListener
        }.showPopup()
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // Cleared so a later showPopup does not try to dismiss a popup that is already gone.
        currentInstance = null
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // Held weakly, so the static field does not keep a dismissed popup or its activity in
        // memory.
        currentInstance = WeakReference(this)
    }

    fun showPopup() {
        // 取消上一次的弹窗
        currentInstance?.get()?.dismiss()
        XPopup.Builder(hostActivity)
            .animationDuration(200)
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId() = R.layout.dialog_room_list_selection

    companion object {
        // Popup currently on screen, so that a newly shown one can close it
        var currentInstance: WeakReference<RoomUserOperPopup>? = null
    }
}
