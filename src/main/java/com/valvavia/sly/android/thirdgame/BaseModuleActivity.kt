/*
 * Base for room activities that use ViewBinding. It keeps the current user id, room login info and
 * game room for subclasses, and offers shared room helpers: announcement cleanup, temporary-owner
 * checks, reporting and a share hook.
 */
package com.valvavia.sly.android.thirdgame

import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.ViewBindingBaseActivity
import com.valvavia.sly.android.activity.community.showReportPopup
import com.valvavia.sly.android.bean.GameRoomBean
import com.valvavia.sly.android.bean.room.RoomLoginInfo
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.StringUtil

abstract class BaseModuleActivity<VB : ViewBinding> : ViewBindingBaseActivity<VB>() {

    /**
     * Read once on first access and 0 when no user is logged in; it is not refreshed afterwards.
     */
    val selfUserId: Long by lazy { AppUtil.getCurrentUser()?.uid ?: 0L }
    var roomLoginInfo: RoomLoginInfo? = null
    var gameRoom: GameRoomBean? = null

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.white).init()
    }

    /** Leaving the room (the menu's exit); the gobang page names it onExitRoom. */
    open fun initData2() = onExitRoom()

    fun getAnnouncementText(): String {
        var result = gameRoom?.room?.announcement ?: ""
        // Example: "<p>Welcome</p>" becomes "Welcome"; text without the wrapping tags comes back
        // unchanged.
        if (result.isNotEmpty()) {
            if (result.startsWith("<p>")) {
                result = result.replace("<p>", "")
            }
            if (result.endsWith("</p>")) {
                result = StringUtil.replaceLast(result, "</p>", "")
            }
        }
        return result
    }

    /**
     * Overrides inherit the default shareType of 0.
     */
    abstract fun requestShareRoom(shareType: Int = 0)

    open fun isTempOwner(userId: Long?) = gameRoom?.tempHownerId == userId

    fun showRoomReport() {
        // Does nothing until roomLoginInfo and its ddRid are set.
        roomLoginInfo?.ddRid?.let { showReportPopup(1, it) }
    }

    open fun onExitRoom() {}

    fun setRoomGameRoom(room: GameRoomBean?) {
        gameRoom = room
    }
}
