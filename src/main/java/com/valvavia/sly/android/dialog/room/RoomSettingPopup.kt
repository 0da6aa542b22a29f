/*
 * A full-screen popup that embeds RoomSettingFragment for roomId in its container and forwards
 * each non-null room info from the fragment to listener. showPopup shows it sliding in from the
 * left in view mode and destroys it on dismiss. The close image dismisses it.
 */
package com.valvavia.sly.android.dialog.room

import android.content.Context
import android.view.View
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.bean.GameRoomBean
import com.valvavia.sly.android.fragment.RoomSettingFragment
import com.lxj.xpopup.XPopup

class RoomSettingPopup(
    context: Context,
    private val roomId: String?,
    private val listener: ((roomInfo: GameRoomBean.RoomInfoBean) -> Unit)?
) :
    FullScreenPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.close_img)?.setOnClickListener(::onCloseClick)
        // The cast throws ClassCastException when the popup's activity is not a SlyActivity.
        val ft = (activity as SlyActivity).supportFragmentManager.beginTransaction()
        val fragment = RoomSettingFragment.newInstance(roomId)
        // Null room info is dropped, and a null listener makes the callback a no-op.
        fragment.roomInfoCallback = { info -> info?.let { listener?.invoke(it) } }
        ft.replace(R.id.fragment_container_rs, fragment)
        // commitAllowingStateLoss lets the transaction commit even after the activity has saved
        // its state, at the cost of the fragment possibly not being restored.
        ft.commitAllowingStateLoss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    fun showPopup(): RoomSettingPopup {
        // isDestroyOnDismiss(true) tears the popup down on close, so each showing needs a new
        // instance.
        XPopup.Builder(context)
            .popupAnimation(PopupAnimation.ScrollAlphaFromLeft)
            .isDestroyOnDismiss(true)
            .isRequestFocus(false)
            .isViewMode(true)
            .asCustom(this)
            .show()
        return this
    }

    override fun getImplLayoutId(): Int = R.layout.popup_room_setting

}
