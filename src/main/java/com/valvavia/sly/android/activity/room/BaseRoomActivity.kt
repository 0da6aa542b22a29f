package com.valvavia.sly.android.activity.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.listener.CheckedChangeListener
import app.listener.ItemClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.bean.GameDetailBean
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.bean.UserProfile
import com.valvavia.sly.android.bean.room.ControlApplyListBean
import com.valvavia.sly.android.bean.room.MikeListBean
import com.valvavia.sly.android.bean.room.RelayMsg
import com.valvavia.sly.android.common.game.GameHelp
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil

/**
 * Base of the room screens: the seats (mike list) and who holds them, the host, the chat messages,
 * the control requests and the room's bottom bar, which the float settings popup also drives.
 */
abstract class BaseRoomActivity : BaseStartGameActivity() {

    var gameHelp: GameHelp? = null

    /** Number of seats of the room. */
    var seatCount: Int = 6

    var mikeListBean: MikeListBean? = null

    /** User id of the room's host; null until the room info is known. */
    var hostId: Long? = null

    val relayMsgs: MutableList<RelayMsg> = mutableListOf()

    var controlApplyResponse: ResponseItem<List<ControlApplyListBean>>? = null

    var controlApplyCallback: ItemClickListener<Pair<ControlApplyListBean, Int>>? = null

    var checkedChangedListener: CheckedChangeListener? = null

    var gameDetail: GameDetailBean? = null

    var sectionImages: SectionImageBean? = null

    /** The open gift popup, if any. */
    var giftPopup: View? = null

    /** Whether the microphone of the current user is open. */
    private var micOpen: Boolean = false

    /** The room binding; null until onCreateContentView ran or when the room builds no binding. */
    var roomBinding: ViewBinding? = null

    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding? = null

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup) {
        roomBinding = inflateBinding(inflater, container)
    }

    /** The room's ddid, from the intent's "login_room_ddid". */
    private var roomDDID: String? = null

    fun getRoomDDID(): String? = roomDDID ?: intent?.getStringExtra("login_room_ddid")

    fun setRoomDDID(ddid: String?) {
        roomDDID = ddid
    }

    fun getMikeList(): MikeListBean? = mikeListBean

    open fun updateMikeList(item: ResponseItem<MikeListBean>?) {
        if (item?.code == 0) mikeListBean = item.data
    }

    fun isHost(userId: Long?): Boolean = userId != null && userId == hostId

    fun isHost(): Boolean = isHost(AppUtil.getUser()?.uid)

    fun isOnMike(uid: Long): Boolean = mikeListBean?.mikeList?.any { it.userId == uid } == true

    fun isSelfOnMike(): Boolean = AppUtil.getUser()?.uid?.let { isOnMike(it) } == true

    fun isMikeBanned(uid: Long): Boolean =
        mikeListBean?.mikeList?.any { it.userId == uid && it.isBanVoice == 1 } == true

    /** A user who is banned from speaking cannot open the microphone. */
    open fun updateMicrophoneToggle(open: Boolean) {
        val uid = AppUtil.getUser()?.uid
        setMicrophoneOpen(open && !(uid != null && isMikeBanned(uid)))
    }

    fun setMicrophoneOpen(open: Boolean) {
        micOpen = open
    }

    fun isMicrophoneOpen(): Boolean = micOpen

    /** A tap on seat [position]: the seat's user when taken, else the seat request. */
    open fun onMikeSeatClick(view: View, position: Int) {
        val seat = mikeListBean?.mikeList?.firstOrNull { it.position == position }
        if (seat?.userId == null) {
            findViewById<View>(R.id.request_control)?.performClick()
        } else {
            view.tag = seat.userId
            findViewById<View>(R.id.btn_user_queue_v2)?.performClick()
        }
    }

    /** Shows that the seat's user is speaking: the seat's wave pulses once. */
    fun messageHistory(view: View, userProfile: UserProfile?, extras: Bundle) {
        view.tag = extras.getLong("agoraUid")
        view.animate().cancel()
        view.scaleX = 1f
        view.scaleY = 1f
        view.visibility = View.VISIBLE
        view.animate().scaleX(1.15f).scaleY(1.15f).setDuration(300).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
        }.start()
    }

    fun isControlVisible(): Boolean = findViewById<View>(R.id.request_control)?.visibility == View.VISIBLE

    fun isGiftPopupShowing(): Boolean = giftPopup?.isShown == true

    /** The game ball is kept out of the room while the room's game is full screen. */
    fun isGameBallAllowed(): Boolean = getGameView()?.cloudGameView?.isFullScreen() != true

    // The float settings popup's chat bar works the room's own bar.
    fun clickMoreButton() = click(R.id.btn_more_v2)

    fun clickInputField() = click(R.id.input_tv_v2)

    fun clickUserQueueButton() = click(R.id.btn_user_queue_v2)

    fun clickMainAnimation() = click(R.id.btn_gift_v2)

    fun clickRoomHeader() = click(R.id.close_room)

    fun recycleControl() = click(R.id.recycle_control)

    fun returnControl() = click(R.id.return_control)

    private fun click(id: Int) {
        findViewById<View>(id)?.performClick()
    }

    fun onSectionImagesLoaded(item: ResponseItem<SectionImageBean>?) {
        if (item?.code == 0) sectionImages = item.data
    }

    open fun onGameDetailLoaded(response: ResponseItem<GameDetailBean>?) {
        if (response?.code != 0) return
        gameDetail = response.data
        findViewById<TextView>(R.id.rd_game_name_tv)?.text = gameDetail?.name
    }
}
