/*
 * Bottom sheet of actions one room member can take on another. It fills the target's name and sets
 * each button's visibility from the target row and the viewer's roles, stores each action's
 * arguments as view tags, and registers this popup as the click listener for most buttons. Only
 * one instance is meant to be on screen: doAfterShow records itself in the shared instanceRef,
 * doAfterDismiss clears it, and showSingleInstance closes any recorded popup before showing this
 * one.
 */
package com.valvavia.sly.android.dialog

import android.view.View
import android.widget.TextView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.bean.room.RoomBlackListBean
import com.valvavia.sly.android.util.AppUtil as UserManager
import com.lxj.xpopup.XPopup
import java.lang.ref.WeakReference

/**
 * 房间内用户对其它用户操作
 */
class RoomUserOperPopup(
        //打开该弹框的Activity
        val hostActivity: BaseStartGameActivity,
        // userId 和 用户昵称
        val item: RoomBlackListBean.Rows,
        //该弹框的操作对象是不是房主
        val isHost: Boolean,
        //当前用户是不是房管
        val isManager: Boolean
        ) : BaseBottomPopupView(hostActivity) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_room_list_selection
    }

    override fun addInnerContent() {
        super.addInnerContent()

        val nameView = findViewById<TextView>(R.id.room_list_selection_name)
        nameView?.text = item.nickname

        val managerView = findViewById<TextView>(R.id.room_user_manager)
        managerView?.apply {
            // The label and the tag both flip on the target's current state: isManager == 1 offers
            // removal and tags "userId,0", any other value offers promotion and tags "userId,1".
            text = if (item.isManager == 1) "取消房管" else "设为房管"
            // Only the room owner sees this button.
            visibility = if (hostActivity.isHost()) View.VISIBLE else View.GONE
            setTag(Int.MAX_VALUE, "${item.userId},${if (item.isManager == 1) 0 else 1}")
            setOnClickListener(this@RoomUserOperPopup)
        }

        findViewById<TextView>(R.id.room_user_mute)?.apply {
            // The button shows when the viewer owns the room and the target is not the owner.
            // Otherwise it shows only when the viewer is a manager and the target is neither the
            // owner nor a manager.
            visibility = run {
                if (isHost || !hostActivity.isHost()) {
                    if (isHost || (item.isManager == 1 || !isManager)) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                } else {
                    View.VISIBLE
                }
            }
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // This popup closes before the duration picker opens, and the picker gets the
                    // same fast-click listener.
                    dismiss()
                    RoomUserMutePopup(hostActivity, item.userId to item.nickname).run {
                        mClickFastListener = this@RoomUserOperPopup.mClickFastListener
                        showTimePicker()
                    }
                }
            })
        }

        findViewById<TextView>(R.id.room_user_report)?.apply {
            // The button is hidden when the target is the signed-in user, so nobody can report
            // themselves.
            visibility = if (item.userId == UserManager.requireUser()?.uid) View.GONE else View.VISIBLE
            setTag(Int.MAX_VALUE, item.userId)
            setOnClickListener(this@RoomUserOperPopup)
        }

        findViewById<TextView>(R.id.room_user_kickout)?.apply {
            // Same visibility rule as the mute button above.
            visibility = run {
                if (isHost || !hostActivity.isHost()) {
                    if (isHost || (item.isManager == 1 || !isManager)) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                } else {
                    View.VISIBLE
                }
            }
            setTag(Int.MAX_VALUE, item.userId)
            setOnClickListener(this@RoomUserOperPopup)
        }
        findViewById<TextView>(R.id.room_user_cancel)?.apply {
            setOnClickListener(this@RoomUserOperPopup)
        }
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        instanceRef = null
    }

    override fun doAfterShow() {
        super.doAfterShow()
        instanceRef = WeakReference(this)
    }

    //这个弹框是单例显示的
    fun showSingleInstance() {
        // Dismisses whichever popup is still referenced, so a second sheet never stacks on the
        // first.
        instanceRef?.get()?.dismiss()
        XPopup.PopupBuilder(hostActivity)
                .duration(200).popupView(this).show()
    }

    companion object {
        /**
         * The reference is weak, so this static field does not keep a closed popup or its activity
         * alive.
         */
        var instanceRef: WeakReference<RoomUserOperPopup>? = null
    }

}
