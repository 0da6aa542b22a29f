package com.valvavia.sly.android.thirdgame.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameRoomBean

/**
 * The game room's top bar: back, the room's name and number, how many sit on the mic, and the
 * menu. The pages name its callback (and some of its members) differently; the first name is
 * called and, unless overridden, hands on to the next.
 */
class RoomTopView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface RoomTopCallback {
        fun onAvatarClick(userId: Long)
        fun isOnMic(userId: Long): Boolean
        fun isMicOpen(): Boolean
        fun onMenuClick()
        fun onBackClick() = onBack()
        fun onBack() {}
        fun canUpMic(): Boolean = canSitDown()
        fun canSitDown(): Boolean = hasEmptySeat()
        fun hasEmptySeat(): Boolean = false
        fun getOnMicCount(): Int = getMicCount()
        fun getMicCount(): Int = 0
    }

    interface TopCallback : RoomTopCallback

    interface RoomGameTopCallback : RoomTopCallback

    private var callback: RoomTopCallback? = null
    private var roomId: String? = null
    private var gameRoom: GameRoomBean? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_room_game_top, this, true)
        findViewById<android.view.View>(R.id.iv_top_back).setOnClickListener { callback?.onBackClick() }
        findViewById<android.view.View>(R.id.iv_top_menu).setOnClickListener { callback?.onMenuClick() }
    }

    fun setRoomGameTopCallback(callback: RoomTopCallback) {
        this.callback = callback
    }

    fun bindRoom(roomId: String?, gameRoom: GameRoomBean?) {
        this.roomId = roomId
        this.gameRoom = gameRoom
        refreshRoomInfo()
        refreshMicUsers()
    }

    fun setRoomInfo(roomId: String?, gameRoom: GameRoomBean?) = bindRoom(roomId, gameRoom)

    fun refreshRoomInfo() {
        findViewById<TextView>(R.id.tv_top_room_name).text = gameRoom?.room?.roomName ?: gameRoom?.game?.name
        findViewById<TextView>(R.id.tv_top_room_id).text = gameRoom?.room?.roomSerial?.let { "ID:$it" } ?: roomId
    }

    /** Shows how many sit on the mic now. */
    fun refreshMicUsers() {
        findViewById<TextView>(R.id.tv_top_mic_count).text = String.format("麦上%d人", callback?.getOnMicCount() ?: 0)
    }

    fun refreshMicList() = refreshMicUsers()

    fun updateMicInfo() = refreshMicUsers()
}
