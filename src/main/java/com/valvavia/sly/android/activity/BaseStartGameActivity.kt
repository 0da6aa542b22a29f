package com.valvavia.sly.android.activity

import android.os.Bundle
import app.listener.IMMessageCallback
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.bean.GameControl
import com.valvavia.sly.android.bean.GameRoomBean
import com.valvavia.sly.android.bean.room.RoomParamBean
import com.valvavia.sly.android.bean.society.Society
import com.valvavia.sly.android.util.NimMessageSendUtil
import com.google.gson.JsonObject
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.bean.outfit.Dress
import com.valvavia.sly.android.bean.room.MikeListBean
import com.valvavia.sly.android.bean.room.RoomBlackListBean
import com.valvavia.sly.android.bean.room.RoomManagerBean
import com.valvavia.sly.android.bean.room.RoomMuteBean
import com.valvavia.sly.android.bean.room.RoomMikeQueueBean
import com.valvavia.sly.android.helper.AvatarInfoPresenter
import com.valvavia.sly.android.helper.RoomState
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.event.RefreshRoomListPopupEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.ShareUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastUtil
import org.greenrobot.eventbus.EventBus

/**
 * Base of the screens that start a game or enter a room. The room and game entries of the other
 * screens are reached here under the names the game screens' callers use.
 */
abstract class BaseStartGameActivity : BaseActivity() {

    /** The user's society, as last loaded; null until loaded or when the user has none. */
    var mySociety: MySocietyBean? = null

    /** Follow state of the user whose room avatar was last looked up. */
    var roomAvatarInfo: RoomAvatarInfoBean? = null

    /** Called once a dress list reply has been stored in the shared dress infos. */
    var onDressInfoUpdated: ((position: Long, requestCode: Int) -> Unit)? = null

    fun onClickExamineGame(mode: String, ddRid: String?) = enterRoom(mode, ddRid)


    fun enterRoomFromGame(mode: String, ddRid: String?) = enterRoom(mode, ddRid)

    fun joinRoomFromGame(mode: String, ddRid: String?) = joinRoom(mode, ddRid)

    fun startGame(mode: String, ddRid: String?) = joinRoom(mode, ddRid)

    fun startPartyGame(mode: String, ddRid: String?) = joinRoom(mode, ddRid)

    fun onDetainmentGoodsLoaded(item: ResponseItem<SectionGoodBean>?) = handleSectionGoods(item)

    fun onMySocietyLoaded(item: ResponseItem<MySocietyBean?>?, type: Int) {
        if (item?.code == 0) mySociety = item.data
    }

    fun onRoomFollowResult(item: ResponseItem<RoomAvatarInfoBean?>?, requestCode: Int) {
        if (item?.code == 0) {
            roomAvatarInfo = item.data
        } else {
            showToast(item?.msg)
        }
    }

    /** A user's mute ([flag] 0 lifts it) was answered; the room's user lists follow it. */
    fun handleStartResult(item: ResponseItem<JsonObject>?, extra: String, flag: Int) {
        if (item?.isSuccess() != true) return
        if (flag == 0) ToastUtil.showSuccessTip("解除禁言成功")
        EventBus.getDefault().post(RefreshRoomListPopupEvent(null, 0))
    }

    /** The game's share info arrived: its link is shared. */
    fun handleStartResult(item: ResponseItem<JsonObject>?, requestCode: Int) {
        val data = item?.data ?: return
        val shareLink = data.get("links")?.asString ?: return
        ShareUtil.shareWebLink(this, shareLink, data.get("title")?.asString, data.get("description")?.asString, data.get("gameLogo")?.asString)
    }

    /** A user was kicked out of the room. */
    fun onStartGameRoom() {
        ToastUtil.showToast("踢出成功")
        EventBus.getDefault().post(RefreshRoomListPopupEvent())
    }

    fun onUserInfoLoaded(response: ResponseItem<JsonObject>?, requestCode: Int) {
        response?.data?.let { SharedPreferenceUtil.saveUserInfo(it.toString()) }
    }

    /** Asks for the dress behind a chat message's hash; position is the message's list index. */
    fun requestDressInfo(hash: String, position: Int, requestCode: Int) {
        HttpUtil.requestDressList(this, hash, position)
    }

    fun onDressListLoaded(response: ResponseItem<List<Dress>>?, targetId: Long, requestCode: Int) {
        val dresses = response?.data ?: return
        for (dress in dresses) {
            SlyActivity.getDressInfos()[dress.id.toString()] = "{\"img\":\"${dress.url ?: ""}\"}"
        }
        onDressInfoUpdated?.invoke(targetId, requestCode)
    }

    /** Whether the current user owns the room this screen shows; screens that are no room have none. */
    open fun isRoomOwner(): Boolean = false

    /** Whether [uid] is banned from speaking in the room this screen shows; screens that are no room ban none. */
    open fun isVoiceBanned(uid: Long): Boolean = false

    /** The avatar info of a user looked up from this screen: kept with its follow state. */
    fun onAvatarInfoLoaded(item: ResponseItem<RoomAvatarInfoBean>?, requestCode: Int, bundle: Bundle) {
        item?.data?.let { roomAvatarInfo = it }
    }

    /** A mike-queue request ([mikeIndex] is its type, 1 to join) went through; rooms refresh their seats. */
    open fun handleMikeQueue(response: ResponseItem<List<RoomMikeQueueBean>>?, mikeIndex: Int, isRefresh: Boolean) {
    }

    /** The user whose card was last looked up was blacklisted: the tip shows and the card's relation follows. */
    fun onBlockUserSuccess() {
        ToastUtil.showSuccessTip("拉黑成功")
        roomAvatarInfo?.blackRelation = 1
    }

    /** The seat of the user whose card was asked for last; the card shows it once the user's info arrives. */
    private var userPopupSeat: MikeListBean.MikeBean? = null

    /** Opens the room card of [userId] ([type] tells where the tap came from, 1: the room's user lists); [mikeBean] is the user's seat. */
    fun showUserPopup(userId: Long, type: Int, mikeBean: MikeListBean.MikeBean?) {
        userPopupSeat = mikeBean
        // The user's state in the room first; the card presenter then loads the user's info with it and shows the card.
        HttpUtil.requestUserStatus(avatarPresenter, 0, userId.toString(), roomId = gameRoom?.room?.ddRid)
    }

    /** A user tapped in a message of the room: the user's card opens. */
    fun showUserInfo(userId: Long) = showUserPopup(userId, 0, null)

    fun handleRoomActionWithId(userId: Long) = showUserPopup(userId, 0, null)

    /** The room's user cards and their actions, through the card presenter the party rooms use, told of this screen's room and seats. */
    private val avatarPresenter by lazy {
        AvatarInfoPresenter(this).also {
            it.roomProvider = object : RoomState {
                override val gameRoom get() = this@BaseStartGameActivity.gameRoom
                // What the card reads as the user being a super manager (its roomSuper) and as the user sitting on a mike.
                override fun isOnMike(userId: Long?) = isRoomSuper(userId)
                override fun isMikeOpen(userId: Long) = this@BaseStartGameActivity.isOnMike(userId)
                override fun isManager(userId: Long?) = isHost(userId)
                override fun getMike(userId: Long) = loadedMikeList?.mikeList?.firstOrNull { seat -> seat.userId == userId }
            }
        }
    }

    /** Whether [userId] hosts the room this screen shows; screens that are no room have no host. */
    open fun isHost(userId: Long?): Boolean = false

    /** Whether [uid] is one of the rooms' super managers; screens that are no room have none. */
    open fun isRoomSuper(uid: Long?): Boolean = false

    /** Whether [uid] sits on a mike of the room this screen shows; screens that are no room have none. */
    open fun isOnMike(uid: Long): Boolean = false

    /** Asks for the outfits [ids] of user [uid]; they land in the shared dress infos under [requestCode]. */
    fun loadUserDress(ids: String, uid: Long, requestCode: Int) {
        HttpUtil.requestUserDress(this, ids, uid, requestCode)
    }

    /** A manager's act on a mike-queue entry went through; rooms refresh their seats. */
    fun onMikeQueueResult(mikeIndex: Int, mikeBean: RoomMikeQueueBean?) = handleMikeQueue(null, mikeIndex, true)

    /** The room's muted users, its black list and its managers, as last loaded from this screen. */
    var roomMuteList: RoomMuteBean? = null
    var roomBlackList: RoomBlackListBean? = null
    var roomManagers: List<RoomManagerBean>? = null

    fun onRoomMuteResult(response: ResponseItem<RoomMuteBean>?) {
        if (response?.code == 0) roomMuteList = response.data
    }

    fun onRoomBlackListLoaded(item: ResponseItem<RoomBlackListBean>?, flag: Boolean) {
        if (item?.code == 0) roomBlackList = item.data
    }

    fun onRoomManagerListResult(response: ResponseItem<List<RoomManagerBean>>?, requestCode: Int, bundle: Bundle?) {
        if (response?.code == 0) roomManagers = response.data
    }

    /** Whether [uid] is banned from speaking in the room this screen shows. */
    fun isUserBanned(uid: Long?): Boolean = uid != null && isVoiceBanned(uid)

    /** The room and game this screen shows and the last room it entered (the ids its share cards carry). */
    var gameRoom: GameRoomBean? = null
    var lastRoomId: Long = 0L

    /** The user's society as [onMySocietyLoaded] keeps it. */
    val societyBean: MySocietyBean? get() = mySociety

    /** The seat of the user whose card was asked for last. */
    fun getMikeBean(): MikeListBean.MikeBean? = userPopupSeat

    fun joinGameRoom(mode: String, ddRid: String?) = joinRoom(mode, ddRid)

    fun switchGameRoom(mode: String, ddRid: String?) = enterRoom(mode, ddRid)

    fun isMikeUserBanned(uid: Long): Boolean = isUserBanned(uid)

    fun showIconToast(text: String, icon: Int) = showToast(text, icon)

    /** The room's info is asked for again; a room screen shows it, screens that are no room have none. */
    open fun refreshRoomInfo() {}

    /** The room's managers are asked for again. */
    fun requestRoomManagerList() = HttpUtil.requestRoomManagers(this, gameRoom?.room?.ddRid)

    // The answers of the start-game, control and help requests, kept as the page's state (plainest
    // form: stored values; their callers show no more).
    var startGameResult: JsonObject? = null
    var startGameText: String? = null
    /** The index, mode, slot or request code the last start answer came with. */
    var startGameRequest = 0
    var statusResult: JsonObject? = null
    var loadedMikeList: MikeListBean? = null
    var roomParams: RoomParamBean? = null
    var gameControls: List<GameControl>? = null

    fun handleStatusResponse(item: ResponseItem<JsonObject>?) { statusResult = item?.data }

    open fun onMikeListLoaded(response: ResponseItem<MikeListBean>?) { loadedMikeList = response?.data }

    fun handleRoomParamResponse(response: ResponseItem<RoomParamBean>) { roomParams = response.data }

    open fun onGameControlsLoaded(response: ResponseItem<List<GameControl>>, keyPair: Pair<String, String>? = null, extra: String? = null) {
        gameControls = response.data
    }

    fun onHelpActionSuccess() = refreshStartGame()

    fun onGameStartResult(response: ResponseItem<JsonObject>?) { startGameResult = response?.data }

    fun onRequestSuccess(index: Int) { startGameRequest = index }

    fun onSlotResult(slot: Int) { startGameRequest = slot }

    fun onStartGameResponse(response: ResponseItem<JsonObject>?, mode: Int) {
        startGameResult = response?.data
        startGameRequest = mode
    }

    fun onStartGameResponse(response: ResponseItem<JsonObject>?, index: Int, requestCode: Int) = onStartGameResponse(response, index)

    fun onStartGameResponse(response: ResponseItem<JsonObject>?, extra: String) {
        startGameResult = response?.data
        startGameText = extra
    }

    fun onStartGameResult(item: ResponseItem<JsonObject>?, requestId: Int = 0) = onStartGameResponse(item, requestId)

    fun handleStartGameJson(response: ResponseItem<JsonObject>?, type: Int, sceneId: Int) = onStartGameResponse(response, sceneId)

    fun handleStringResult(response: ResponseItem<String>, type: Int) {
        startGameText = response.data
        startGameRequest = type
    }

    /** The start answers are cleared, so the next one is read afresh. */
    fun refreshStartGame() {
        startGameResult = null
        startGameText = null
    }

    fun onStartGameSuccess() = refreshStartGame()

    companion object {
        /** Sends [message] (addressed to [account]) as a private message; [callback] hears how it went. */
        @JvmStatic
        fun shareMessage(activity: BaseStartGameActivity, account: String?, message: IMMessage, callback: IMMessageCallback?) =
            NimMessageSendUtil.sendMessageSafely(message, callback)

        /** Sends [message] to the society's team chat [sessionId], as [BaseActivity.sendTeamMessage] does. */
        @JvmStatic
        fun handleSocietyMessage(activity: BaseStartGameActivity, sessionId: String?, message: IMMessage, society: Society?, notify: Boolean) =
            activity.sendTeamMessage(sessionId, message, society, notify)

        /** Lets the user pick a follow to get the share [card] of the room's game ([type] 0: the game, else the room). */
        @JvmStatic
        fun handleCardGive(activity: BaseStartGameActivity, card: CardGiveBean, type: Int) =
            activity.showCardGivePopup(activity.gameRoom?.game?.id ?: 0L, card, type, null)
    }

    /** The special follow of the user of the room card was set ([type] 1) or lifted ([type] 2). */
    fun onSpecialFollowResult(item: ResponseItem<Boolean>?, type: Int) {
        if (item?.code != 0 || item.data != true) return
        if (type == 1) {
            roomAvatarInfo?.type = 1
            showSuccessToast("已加入特别关注")
        } else if (type == 2) {
            roomAvatarInfo?.type = 0
            showSuccessToast("已移出特别关注")
        }
    }

    /** The float ball this screen shows over itself while a game runs, if it holds one. */
    var floatBallView: com.valvavia.sly.android.view.FloatBallView2? = null

    /** An admin's room message was tapped: the room's managers are asked for again (the plainest form the caller implies). */
    fun handleAdminAction() = requestRoomManagerList()
    /** Managers of the room were set or ended ([op]): the room and its user lists follow, as the manager popup does. */
    fun onRoomManagerChoose(response: ResponseItem<JsonObject>?, op: String) {
        if (response?.isSuccess() != true) return
        refreshRoomInfo()
        EventBus.getDefault().post(RefreshRoomListPopupEvent(null, 1))
        ToastUtil.showSuccessTip(response.errmsg)
    }

    /** The kinds of data a room list keeps (ROOM_LIST_DATA_PROVIDER's keys); plainest form its one user implies: no kind is shown. */
    enum class DataType
}
