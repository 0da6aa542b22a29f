package com.valvavia.sly.android.thirdgame.view.roomowner

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.valvavia.sly.android.bean.room.MikeListBean
import com.valvavia.sly.android.thirdgame.bean.MicBean
import com.valvavia.sly.android.thirdgame.view.basemic.BaseMicItemView
import com.valvavia.sly.android.thirdgame.view.basemic.MicModuleView
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ToastUtil

/**
 * The mic row of a room whose owner starts the game: a row of [T] seats; players sit down, get ready
 * and the owner (the seat list's tempHownerId) starts the round.
 */
abstract class SudRoomOwnerMicModuleView<T : BaseMicItemView> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MicModuleView<T>(context, attrs, defStyleAttr) {

    private val seatRow = LinearLayout(context).also { addView(it, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) }
    private var roomGameMicCallback: RoomMicCallback? = null
    private var loaded = false
    /** The user asked to sit down and get ready: ready once the seat list shows them seated. */
    private var readyOnSeat = false

    /** The view of seat [index]. */
    abstract fun createMicItemView(index: Int): T

    fun setRoomGameMicCallback(callback: RoomMicCallback?) {
        roomGameMicCallback = callback
    }

    fun initRoom(roomId: String, gameId: Long) {
        mRoomId = roomId
        mGameId = gameId
        loadMicList()
    }

    fun refreshMicList() = loadMicList()

    override fun initMicViews(mikeList: List<MikeListBean.MikeBean>) {
        mikeList.indices.forEach { index ->
            mMicBeanList.add(MicBean().apply { micIndex = index })
            val itemView = createMicItemView(index)
            itemView.setOnClickListener { onMicClicked(index) }
            seatRow.addView(itemView, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            mMicViews.add(itemView)
        }
    }

    override fun updateMicList(mikeList: List<MikeListBean.MikeBean>) {
        applyMikeList(mikeList)
        refreshViews()
        mMicBeanList.filter { it.isOffline }.forEach { roomGameMicCallback?.onPlayerOffline(it.nickName) }
        if (readyOnSeat) {
            readyOnSeat = false
            if (isSelfOnMic() && !isSelfReady()) changeReady(true)
        }
        roomGameMicCallback?.onMikeListChanged()
        if (!loaded) {
            loaded = true
            roomGameMicCallback?.onMikeListLoaded()
        }
    }

    /** A seat's user: their card; an empty seat: the user sits there, or (seated) invites someone to it. */
    private fun onMicClicked(index: Int) {
        val bean = getMicBean(index) ?: return
        when {
            bean.hasUser() -> roomGameMicCallback?.onAvatarClick(bean.userId)
            isSelfOnMic() -> roomGameMicCallback?.onShareClick()
            isGamePlaying() -> ToastUtil.showToast("游戏进行中，无法加入哦~")
            !bean.isLock -> takeMic(index, false)
        }
    }

    /** A round is on: a seat plays it (readyStatus 2, or 3 when away). */
    fun isGamePlaying(): Boolean = mMicBeanList.any { it.isPlayingGame || it.isOffline }

    fun isOperating(): Boolean = mOperating

    /** Sits the user on the first free seat ([ready]: and gets them ready); a seated user's tap turns ready or back. */
    fun requestSitDown(ready: Boolean) {
        if (isSelfOnMic()) {
            changeReady(true)
            return
        }
        val index = getEmptyMicIndex()
        if (index == -1) return
        readyOnSeat = ready
        takeMic(index, false)
    }

    /** An invited user takes the first free seat. */
    fun autoSitDown() = upMic()

    fun standUp() = downMic()

    fun isMicOpen(userId: Long): Boolean = !isMicMuted(userId)

    fun isRoomOwner(userId: Long?): Boolean = userId != null && userId != 0L && userId == mTempHownerId

    /** The owner starts the round. */
    fun canStartGame(): Boolean = isRoomOwner(AppUtil.currentUser()?.uid)

    /** The first free, unlocked seat, -1 when none. */
    fun getEmptyMicIndex(): Int = mMicBeanList.firstOrNull { !it.hasUser() && !it.isLock }?.micIndex ?: -1

    /** The game shows over the room: the row steps aside (keeping its place). */
    fun onGameShown() {
        visibility = INVISIBLE
    }

    fun onGameHidden() {
        visibility = VISIBLE
    }
}
