package com.valvavia.sly.android.thirdgame.view.basemic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.base.HttpRequester
import base.RequestCallback
import com.google.gson.JsonObject
import com.valvavia.sly.android.bean.room.MikeListBean
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.thirdgame.bean.GameStatus
import com.valvavia.sly.android.thirdgame.bean.MicBean
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.ToastUtil

/**
 * A mic row of [T] seat views over the room's seat list: the list is loaded from the server
 * ([loadMicList]), the seats are built once ([initMicViews]) and then updated ([updateMicList]).
 */
abstract class MicModuleView<T : BaseMicItemView> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseMicModuleView(context, attrs, defStyleAttr) {

    val mMicBeanList = mutableListOf<MicBean>()
    val mMicViews = mutableListOf<T>()
    var mRoomId: String? = null
    var mGameId: Long = 0L

    /** The seat list as last loaded (users, their voice and ready states). */
    var mMikeList: List<MikeListBean.MikeBean> = emptyList()

    /** The room's owner (who starts the game) as the seat list last named them. */
    var mTempHownerId: Long = 0L

    /** A seat or ready request is waiting for its answer. */
    var mOperating = false

    /** Builds the seat views for the room's seats (the first list only). */
    abstract fun initMicViews(mikeList: List<MikeListBean.MikeBean>)

    /** Applies a new seat list to the seats. */
    abstract fun updateMicList(mikeList: List<MikeListBean.MikeBean>)

    fun refreshViews() {
        mMicViews.forEachIndexed { index, view ->
            mMicBeanList.getOrNull(index)?.let { view.bindItem(index, it) }
        }
    }

    /** Puts each seat of [mikeList] (its user and game state) on the seat of its index. */
    fun applyMikeList(mikeList: List<MikeListBean.MikeBean>) {
        for ((index, mike) in mikeList.withIndex()) {
            // 先取该用户原有的游戏状态
            val tmp = findMicBean(mike.userId ?: 0)
            // readyStatus 0 resets to NONE and 1 sets READY. Any other value keeps the status
            // found for this userId, or NONE if none is found.
            var status = tmp?.gameStatus ?: GameStatus.NONE
            when (mike.readyStatus) {
                0 -> {//默认状态；2、3 不改变原有的游戏状态
                    status = GameStatus.NONE
                }
                1 -> {
                    status = GameStatus.READY
                }
            }

            val bean = MicBean()
            bean.micIndex = index
            bean.id = mike.id
            bean.userId = (mike.userId) ?: 0
            bean.thirdGameUid = mike.thirdGameUid ?: ""
            bean.nickName = mike.nickname.orEmpty()
            bean.avatar = mike.avatar.orEmpty()
            bean.isLock = (mike.status == 1)
            bean.gameStatus = status

            //2：游戏中，3：游戏中离线
            bean.isPlayingGame = (mike.readyStatus == 2)
            bean.isOffline = (mike.readyStatus == 3)

            bean.gameId = mGameId

            updateMicBean(bean)
        }
    }

    fun getMicBean(index: Int): MicBean? = mMicBeanList.getOrNull(index)

    fun findMicBean(userId: Long): MicBean? = mMicBeanList.firstOrNull { it.hasUser() && it.userId == userId }

    /** Puts the user and state of [bean] on the seat it names (its micIndex). */
    fun updateMicBean(bean: MicBean) {
        getMicBean(bean.micIndex)?.updateMicUser(bean)
    }

    private fun selfUserId() = AppUtil.currentUser()?.uid ?: 0L

    /** Whether the signed-in user sits on a seat. */
    fun isInGame(): Boolean = findMicBean(selfUserId()) != null

    fun isFull(): Boolean = mMicBeanList.isNotEmpty() && mMicBeanList.all { it.hasUser() }

    fun loadMicList() {
        val roomId = mRoomId ?: return
        HttpRequester.request(
            HttpUtil.buildApiUrl("/japi/yoo/v2/room/mike/list"),
            RequestSigner.addCommonParamsOptional(mapOf("ddRid" to roomId), true),
            object : RequestCallback<MikeListBean> {
                override fun onSuccess(response: ResponseItem<MikeListBean>?) {
                    val mikeList = response?.data?.mikeList ?: return
                    mMikeList = mikeList
                    mTempHownerId = response.data?.tempHownerId ?: 0L
                    if (mMicViews.isEmpty()) initMicViews(mikeList)
                    updateMicList(mikeList)
                }

                override fun onError(e: Throwable?) {}
            })
    }

    /** Sits the user down on seat [index]. */
    fun takeMic(index: Int, @Suppress("UNUSED_PARAMETER") invited: Boolean) = upOrDown(2, index)

    /** The user leaves seat [index]. */
    fun leaveMic(index: Int) = upOrDown(3, index)

    // As the rooms' mike/upOrDown: type 2 takes a seat, 3 leaves it; the seat list is reloaded after.
    private fun upOrDown(type: Int, index: Int) {
        val roomId = mRoomId ?: return
        seatRequest("/japi/yoo/v2/room/mike/upOrDown", mapOf("ddRid" to roomId, "type" to type, "position" to index))
    }

    fun isOnMic(userId: Long): Boolean = findMicBean(userId) != null

    fun isSelfOnMic(): Boolean = isInGame()

    fun isMicFull(): Boolean = isFull()

    fun getOnMicCount(): Int = mMicBeanList.count { it.hasUser() }

    fun getSelfMic(): MicBean? = findMicBean(selfUserId())

    fun isSelfReady(): Boolean = getSelfMic()?.gameStatus == GameStatus.READY

    /** The seat of [userId] in the row, -1 off the mic. */
    fun getMicIndex(userId: Long): Int = findMicBean(userId)?.micIndex ?: -1

    fun getSelfMicIndex(): Int = getMicIndex(selfUserId())

    /** The user seated as the game's player [thirdGameUid]. */
    fun findUserId(thirdGameUid: String?): Long? =
        mMicBeanList.firstOrNull { it.hasUser() && it.thirdGameUid == thirdGameUid }?.userId

    /** The seats that have a user. */
    fun getMikeList(): MutableList<MikeListBean.MikeBean> = mMikeList.filter { (it.userId ?: 0L) > 0L }.toMutableList()

    fun getMikeBean(userId: Long): MikeListBean.MikeBean? = mMikeList.firstOrNull { it.userId == userId }

    /** A manager has banned [userId]'s voice. */
    fun isMicMuted(userId: Long): Boolean = getMikeBean(userId)?.isBanVoice == 1

    /** The seat view of [userId] (the row itself when they have no seat). */
    fun getMicView(userId: Long): View = findMicBean(userId)?.let { mMicViews.getOrNull(it.micIndex) } ?: this

    fun refreshMikeList() = loadMicList()

    /** Sits the user down on the first free seat. */
    fun upMic() {
        val seat = mMicBeanList.firstOrNull { !it.hasUser() && !it.isLock } ?: return
        takeMic(seat.micIndex, false)
    }

    /** The user leaves their seat ([timedOut]: the ready time ran out). */
    fun leaveSeat(@Suppress("UNUSED_PARAMETER") timedOut: Boolean) {
        getSelfMic()?.let { leaveMic(it.micIndex) }
    }

    fun downMic() = leaveSeat(false)

    /**
     * The ready button was tapped: the user's seat turns ready, or back from ready (the button then reads cancel), by
     * HttpUtil.requestReadyState's request; the seat list is reloaded after. The pages always pass true.
     */
    fun changeReady(@Suppress("UNUSED_PARAMETER") byTap: Boolean) {
        val mic = getSelfMic() ?: return
        val state = if (mic.gameStatus == GameStatus.READY) 0 else 1
        seatRequest("/japi/yoo/partyGame/ready", mapOf("seat" to mic.id, "state" to state))
    }

    /** A seat or ready request: in flight until answered; a refusal shows, and the seat list is reloaded after. */
    private fun seatRequest(path: String, params: Map<String, Any?>) {
        mOperating = true
        HttpRequester.request(
            HttpUtil.buildApiUrl(path),
            RequestSigner.addCommonParamsOptional(params, true),
            object : RequestCallback<JsonObject> {
                override fun onSuccess(response: ResponseItem<JsonObject>?) {
                    mOperating = false
                    if (response?.isSuccess == false) ToastUtil.showToast(response.msg)
                    loadMicList()
                }

                override fun onError(e: Throwable?) {
                    mOperating = false
                    e?.message?.let { ToastUtil.showToast(it) }
                    loadMicList()
                }
            })
    }
}
