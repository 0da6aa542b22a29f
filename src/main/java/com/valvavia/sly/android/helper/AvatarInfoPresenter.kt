/*
 * Shows and drives the popup of a user's profile inside a room. showAvatarInfo builds a
 * RoomAvatarInfoPopup from a RoomAvatarInfoBean and the flags read from roomProvider, then
 * attaches two click listeners to it. Taps on the popup go through avatarActionListener (profile,
 * chat, follow) and mikeActionListener (seat, mute, blacklist, kick, invite and control actions),
 * and these send HttpUtil requests with this presenter as the LoadingRequestListener. The response
 * handlers replace or edit avatarInfo and rebind avatarPopup only while it is showing.
 * roomProvider should be set before use, because every room-dependent value falls back to null,
 * false or 0L without it.
 */
package com.valvavia.sly.android.helper

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.listener.ClickListener
import app.listener.ItemClickCallback
import app.listener.PopupDismissCallback
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.JsonObject
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.util.XPopupUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.im.P2PChatActivity
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.nimmessage.P2PUserInfo
import com.valvavia.sly.android.bean.room.MikeListBean
import com.valvavia.sly.android.bean.room.RoomUserStatusBean
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.dialog.FollowsPopupView
import com.valvavia.sly.android.dialog.room.RoomAvatarInfoPopup
import com.valvavia.sly.android.dialog.room.RoomMikeMutePopup
import com.valvavia.sly.android.dialog.room.RoomUserMutePopup
import com.valvavia.sly.android.event.PopupDismissEvent
import com.valvavia.sly.android.event.QuitActivityEvent
import com.valvavia.sly.android.event.RefreshRoomListPopupEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.fragment.im.P2PChatFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.ToastUtil
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus

/**
 * context is used for XPopup builders, FollowsPopupView and the app height, while the avatar popup
 * itself is built on whatever activity is on top.
 */
class AvatarInfoPresenter(var context: Context) : LoadingRequestListener {

    /**
     * Source of the room id (ddRid), seats and role checks; while null, requests go out with a
     * null room id and every role flag is false.
     */
    var roomProvider: RoomState? = null
    /**
     * Holds at most one popup: showAvatarInfo dismisses the previous one before replacing it.
     */
    private var avatarPopup: RoomAvatarInfoPopup? = null
    /**
     * The profile being shown. follow, openPrivateChat, openPersonalPage and FollowClickListener
     * all read it at click time, so a later response that replaces it changes what those actions
     * target.
     */
    private var avatarInfo: RoomAvatarInfoBean? = null

    /**
     * Only ApiException messages reach the user; any other throwable and the requestCode are
     * ignored.
     */
    override fun error(t: Throwable?, requestCode: Int) {

        if (t is ApiException) {
            ToastUtil.showUnusualTip(t.message)
        }

    }

    /**
     * Confirm listener shared by both mute popups. The tapped view's tag under key Int.MAX_VALUE
     * must be a "mutedId,operatorId" string: "123,456" gives muted 123 and operator 456. A
     * non-string tag does nothing, and a missing part returns before tracking or sending.
     */
    private val userMuteListener: ViewClickListener = object : ViewClickListener() {
        override fun onViewClick(v: View?) {
            val ddid = roomProvider?.gameRoom?.room?.ddRid
            when (v?.id) {
                R.id.room_user_mute_ok -> {
                    val params = (v?.getTag(Int.MAX_VALUE) as? String)?.split(",")
                    params?.let {
                        val mutedUserId = params.getOrNull(0) ?: return
                        val operatorUserId = params.getOrNull(1) ?: return
                        ActivityUtils.getTopActivity()?.let {
                            MiniGameTracker.trackClick(it, null, "接力房", "用户管理", "禁言用户")
                        }
                        // Room-level mute, sent with the room's ddRid and flag 1.
                        HttpUtil.requestRoomMute(
                            this@AvatarInfoPresenter,
                            ddid,
                            mutedUserId,
                            1,
                            operatorUserId
                        )
                    }
                }
                R.id.room_mike_mute_ok -> {
                    val params = (v?.getTag(Int.MAX_VALUE) as? String)?.split(",")
                    params?.let {
                        val mutedUserId = params.getOrNull(0) ?: return
                        val operatorUserId = params.getOrNull(1) ?: return
                        ActivityUtils.getTopActivity()?.let {
                            MiniGameTracker.trackClick(it, null, "接力房", "用户管理", "禁麦用户")
                        }
                        // Seat mute through requestMute with type 2; unlike the room mute it
                        // carries no room id.
                        HttpUtil.requestMute(
                            this@AvatarInfoPresenter,
                            2,
                            mutedUserId,
                            operatorUserId
                        )
                    }
                }
            }
        }
    }


    /**
     * The profile button and the avatar image both open the personal page. Profile and chat
     * dismiss the popup first, but follow leaves it open so it can be rebound when the follow
     * response comes back.
     */
    private val avatarActionListener = object : ClickListener {
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.room_avatar_index -> {
                    openPersonalPage()
                }

                R.id.room_avatar_chat -> {
                    openPrivateChat()
                }

                R.id.room_avatar_action -> {
                    follow()
                }

                R.id.avatar -> {
                    openPersonalPage()
                }

            }
        }
    }

    /**
     * Several buttons here choose their request from their current label text, compared exactly.
     * For example, tv_remove_mike labelled "移麦" or "移除裁判" removes seat bean.id, and any other
     * label sends a party invite for bean.userId.
     */
    private val mikeActionListener = object : ItemClickCallback<MikeListBean.MikeBean> {
        override fun onItemClick(v: View?, bean: MikeListBean.MikeBean) {
            val ddid = roomProvider?.gameRoom?.room?.ddRid
            when (v?.id) {
                R.id.tv_remove_mike -> {
                    val textView = v as TextView
                    if (textView.text == "移麦" || textView.text == "移除裁判") {
                        HttpUtil.requestMute(this@AvatarInfoPresenter, 1, bean.id.toString())
                    } else {
                        HttpUtil.requestRoomPartyInvite(this@AvatarInfoPresenter, ddid, bean.userId.toString())
                    }
                }

                R.id.tv_disable_mike -> {
                    val textView = v as TextView
                    if (textView.text == "禁麦") {

                        // Both mute popups need a BaseActivity on top; otherwise the tap is
                        // dropped.
                        val activity = ActivityUtils.getTopActivity() as? BaseActivity ?: return

                        // The name shown in the confirm popup comes from the local remark store.
                        // If no store instance exists, the seat popup gets an empty string, while
                        // the user popup below passes the null on.
                        val remark = RemarkDBManager.getInstance()?.getRemarkOrDefault(bean.userId, bean.nickname)
                        RoomMikeMutePopup(activity, bean.id.toLong() to remark.orEmpty()).also {
                            it.mClickFastListener = userMuteListener
                        }.showPopup()
                    } else {
                        // Any label other than "禁麦" sends type 3 for the seat id straight away,
                        // with no confirmation.
                        HttpUtil.requestMute(this@AvatarInfoPresenter, 3, bean.id.toString())
                    }
                }

                R.id.tv_disable_send_msg -> {
                    val textView = v as? TextView
                    if (textView?.text == "禁言") {//禁言用户
                        val activity = ActivityUtils.getTopActivity() as? BaseActivity ?: return

                        val remark = RemarkDBManager.getInstance()?.getRemarkOrDefault(bean.userId, bean.nickname)
                        RoomUserMutePopup(activity, bean.userId to remark).also {
                            it.mClickFastListener = userMuteListener
                        }.showPopup()
                    } else {//取消禁言
                        // Unmute is sent with flag 0 and no operator id.
                        HttpUtil.requestRoomMute(this@AvatarInfoPresenter, ddid, bean.userId.toString(), 0)
                    }
                }

                // Blacklist, removal and report are delegated to the top BaseActivity, and are
                // ignored under any other activity.
                R.id.tv_black_list -> {
                    val activity = ActivityUtils.getTopActivity()
                    if (activity is BaseActivity) {
                        activity.addUserToBlacklist(bean.userId.toString())
                    }
                }
                R.id.tv_black_list_remove -> {
                    val activity = ActivityUtils.getTopActivity()
                    if (activity is BaseActivity) {
                        activity.showRemoveBlacklistPopup(bean.userId.toString())
                    }
                }

                R.id.tv_report -> {
                    val activity = ActivityUtils.getTopActivity()
                    if (activity is BaseActivity) {
                        activity.openUserProfile(bean.userId.toString())
                    }
                }

                // Uses the id stored in the view tag rather than bean; a null or blank tag sends
                // nothing. A successful kick ends in onKickSuccess.
                R.id.room_user_kickout -> {
                    val uid = v?.getTag(Int.MAX_VALUE)
                    if (JsonTextUtils.isBlankOrNull(uid?.toString())) return
                    HttpUtil.requestKickOut(this@AvatarInfoPresenter, ddid, uid.toString(), 1)
                }

                R.id.tv_room_party_invite -> {
                    HttpUtil.requestRoomPartyInvite(this@AvatarInfoPresenter, ddid, bean.userId.toString())
                }

                R.id.tv_change_switch -> {
                    // 移交控制 hands the game's control to the seat's user, 回收控制 takes it back from them; the room page sends
                    // both and shows the result (BaseRoomActivity.onGameControlsLoaded).
                    val activity = ActivityUtils.getTopActivity() as? BaseStartGameActivity ?: return
                    // Needs a logged-in user. The pair's order decides the direction: reclaiming
                    // sends (me, seat user), handing over sends (seat user, me), each with its own
                    // result message.
                    val me = AppUtil.getCurrentUser()?.uid?.toString() ?: return
                    if ((v as? TextView)?.text == "回收控制") {
                        HttpUtil.switchGameControl(activity, ddid, me to bean.userId.toString(), activity.getString(R.string.room_control_recycled))
                    } else {
                        HttpUtil.switchGameControl(activity, ddid, bean.userId.toString() to me, activity.getString(R.string.room_control_handed))
                    }
                }
            }
        }
    }

    /**
     * Dismisses the popup and posts QuitActivityEvent for P2PChatFragment before the new chat
     * starts. With no profile id, the chat starts with an empty sly_userId.
     */
    private fun openPrivateChat() {
        avatarPopup?.dismiss()
        EventBus.getDefault().post(QuitActivityEvent(P2PChatFragment::class.java))
        val p2pUserInfo = P2PUserInfo()
        p2pUserInfo.sly_userId = avatarInfo?.userProfile?.id?.toString() ?: ""
        p2pUserInfo.nickname = avatarInfo?.userProfile?.displayName
        p2pUserInfo.avatar = avatarInfo?.userProfile?.avatar
        p2pUserInfo.status = avatarInfo?.userProfile?.status
        P2PChatActivity.start(ActivityUtils.getTopActivity(), p2pUserInfo)
    }

    /**
     * Your own profile opens with a null uid. With no logged-in user the id is compared to 0L, so
     * profile id 5 gives isMine false and uid "5".
     */
    private fun openPersonalPage() {
        avatarPopup?.dismiss()
        val isMine = avatarInfo?.userProfile?.id == (AppUtil.getCurrentUser()?.uid ?: 0L)
        val uid = if (isMine) null else avatarInfo?.userProfile?.id?.toString()
        PersonalPageActivity.start(ActivityUtils.getTopActivity(), uid)
    }

    /**
     * blackRelation 1 or 2 stops with a toast. relation 2 or 3 counts as already followed and
     * opens the special-follow or unfollow popup. Any other state, including a null avatarInfo,
     * sends a follow request with action 1.
     */
    fun follow() {
        if (avatarInfo?.blackRelation == 1) {//黑名单用户
            ToastUtil.showToast("已拉黑该用户，无法关注")
            return
        }

        if (avatarInfo?.blackRelation == 2) {
            ToastUtil.showToast("用户进行相关设置\n无法关注")
            return
        }

        val follows = avatarInfo?.relation == 2 || avatarInfo?.relation == 3

        if (follows) {
            val view = FollowsPopupView(context)
            // special mirrors type 1, which onSpecialFollowResponse keeps in step.
            view.special = avatarInfo?.type == 1
            view.mClickFastListener = FollowClickListener(view, this@AvatarInfoPresenter)
            XPopup.PopupBuilder(context)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .navigationBarColor(-0x4d000000)
                .asCustom(view).show()
            return
        }
        HttpUtil.saveRoomFollow(this, 0, avatarInfo?.userProfile?.id?.toString(), 1)
    }

    /**
     * Reads presenter.avatarInfo when tapped, not when built. special_follows sends 2 in both code
     * arguments while already special and 1 otherwise, so one button toggles the state.
     * cancel_follows sends action 2, against the 1 that follow uses.
     */
    class FollowClickListener(private val popup: FollowsPopupView, private val presenter: AvatarInfoPresenter) :
        ViewClickListener() {
        override fun onViewClick(v: View?) {
            when (v?.id) {
                R.id.special_follows -> {
                    HttpUtil.saveFollowType(
                        presenter,
                        if (popup.special) 2 else 1,
                        presenter.avatarInfo?.userProfile?.id?.toString(),
                        if (popup.special) 2 else 1
                    )
                }
                R.id.cancel_follows -> {
                    HttpUtil.saveRoomFollow(
                        presenter,
                        0,
                        presenter.avatarInfo?.userProfile?.id?.toString(),
                        2
                    )
                }
            }
        }
    }

    /**
     * Replaces avatarInfo with the response data, which is null if the response is null. Relation
     * 2 or 3 shows the follow toast, 1 or 0 the unfollow toast, and any other value shows nothing.
     */
    fun onFollowResponse(response: ResponseItem<RoomAvatarInfoBean>?) {
        avatarInfo = response?.data
        when {
            avatarInfo?.relation == 2 -> {
                ToastUtil.showToast("关注成功")
            }
            avatarInfo?.relation == 3 -> {
                ToastUtil.showToast("关注成功")
            }
            avatarInfo?.relation == 1 -> {
                ToastUtil.showToast("已取消关注")
            }
            avatarInfo?.relation == 0 -> {
                ToastUtil.showToast("已取消关注")
            }
        }
        avatarPopup?.let {
            if (it.isShow()) {
                it.bindData(avatarInfo)
            }
        }
    }

    /**
     * The refresh event lets listeners reload the room user list after the kick.
     */
    fun onKickSuccess() {
        ToastUtil.showToast("踢出成功")
        EventBus.getDefault().post(RefreshRoomListPopupEvent())
    }

    /**
     * Acts only when errcode is 0 and data is true. Type 1 sets the local type to 1 and type 2
     * resets it to 0, so the next follow popup opens with the right special flag. The default 0
     * changes nothing but still rebinds a showing popup.
     */
    fun onSpecialFollowResponse(response: ResponseItem<Boolean>?, type: Int = 0) {
        if (response?.errcode == 0 && response.data == true) {
            if (type == 1) {
                avatarInfo?.let { it.type = 1 }
                ToastUtil.showToast("已加入特别关注")
            } else if (type == 2) {
                ToastUtil.showToast("已移出特别关注")
                avatarInfo?.let { it.type = 0 }
            }
            avatarPopup?.let {
                if (it.isShow()) {
                    it.bindData(avatarInfo)
                }
            }
        }
    }

    /**
     * Only muteType 0 shows a tip, but every success posts a list refresh: mode 2 when the current
     * user is a manager, 1 otherwise.
     */
    fun onMuteResponse(response: ResponseItem<JsonObject>?, muteType: Int) {
        if (response?.isSuccess() == true) {
            if (muteType == 0) {
                ToastUtil.showSuccessTip("解除禁言成功")
            }

            EventBus.getDefault().post(
                RefreshRoomListPopupEvent(
                    null,
                    if (roomProvider?.isManager(AppUtil.getCurrentUser()?.uid) == true) {
                        2
                    } else {//房客操作用户列表时传入
                        1
                    }
                )
            )
        }
    }

    /**
     * The invite is sent for the current room's ddRid, which is null if no room is set.
     */
    fun inviteUser(userId: Long) {
        val ddid = roomProvider?.gameRoom?.room?.ddRid
        HttpUtil.requestInvite(this, ddid, userId)
    }

    /**
     * A null response passes a null info on, and the popup then shows without a profile.
     */
    fun showAvatarInfoFromResponse(response: ResponseItem<RoomAvatarInfoBean>?, userId: String?, args: Bundle? = null) {
        showAvatarInfo(response?.data, userId, args)
    }

    fun dismissAvatarPopup() {
        avatarPopup?.dismiss()
    }

    /**
     * Only builds a popup under a SlyActivity. The status comes from the "currentUserStatus" extra
     * that onUserStatusLoaded fills. userId must be numeric or null; null looks up seat 0L.
     */
    fun showAvatarInfo(info: RoomAvatarInfoBean? = null, userId: String?, args: Bundle? = null) {
        val activity = ActivityUtils.getTopActivity()
        if (activity !is SlyActivity) return
        val currentUserStatus = args?.getSerializable("currentUserStatus") as? RoomUserStatusBean
        val currentUserId = AppUtil.getCurrentUser()?.uid
        val isMine = info?.userProfile?.id == currentUserId

        val gameRoom = roomProvider?.gameRoom

        avatarInfo = info

        avatarPopup?.dismiss()

        avatarPopup = RoomAvatarInfoPopup(
            activity,
            isMine,
            roomProvider?.getMike(userId?.toLong() ?: 0L ),
            roomProvider?.isMikeOpen(userId?.toLong() ?: 0L ) ?: false,
            roomProvider?.isManager(currentUserId) ?: false,
            false,
            false,
            info,
            info?.blackRelation == 1,
            true
        ).also {
            it.mRoomDDID = gameRoom?.room?.ddRid
            it.currentUserStatus = currentUserStatus
            // Despite its name, this flag and currentUserIsRoomSuper below describe the viewed
            // user, not the viewer.
            it.currentUserIsHost = roomProvider?.isManager(info?.userProfile?.id ?: 0L) ?: false
            // Set only when the room type is 4.
            it.roomParty = gameRoom?.room?.type == 4
            // roomSuper: the current user is a super manager (the room state's isOnMike), and
            // currentUserIsRoomSuper: the viewed user is.
            it.roomSuper = roomProvider?.isOnMike(currentUserId) ?: false
            it.currentUserIsRoomSuper = roomProvider?.isOnMike(info?.userProfile?.id) ?: false
            it.associatedType = gameRoom?.game?.associatedType
            it.gameCode = gameRoom?.game?.gameCode
            // Carries the room's gameId, which is a different field from the game.id that
            // onUserStatusLoaded sends.
            it.mArgs = Bundle().also {
                it.putString("gameId" , gameRoom?.room?.gameId?.toString())
            }
            it.setOnMyClickListener(mikeActionListener)
            it.setActionOnMyClickListener(avatarActionListener)
        }

        // Inside a game room the popup spans the app height and is shifted so that a 360dp box
        // sits centred, then raised 20dp. At 2000px high and 3x density: (2000 − 1080) / 2 − 60 =
        // 400px. Both branches post PopupDismissEvent on dismiss.
        if (roomProvider?.isInGameRoom() == true) {
            val height = XPopupUtils.getAppHeight(context)
            val marginTop = (height - SizeUtils.dp2px(360f)) / 2 - SizeUtils.dp2px(20f)
            val dismissCallback = object : com.lxj.xpopup.interfaces.SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView?) {
                    EventBus.getDefault().post(PopupDismissEvent())
                }
            }
            XPopup.PopupBuilder(context)
                .setPopupCallback(dismissCallback)
                .hasShadowBg(false)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .maxHeight(height)
                .offsetY(marginTop)
                .asCustom(avatarPopup)
                .show()
        } else {
            val dismissCallback = object : com.lxj.xpopup.interfaces.SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView?) {
                    EventBus.getDefault().post(PopupDismissEvent())
                }
            }
            XPopup.PopupBuilder(context)
                .setPopupCallback(dismissCallback)
                .hasShadowBg(false)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(avatarPopup)
                .show()
        }
    }

    /**
     * Stamps userId onto the loaded status, changing the bean itself, and puts it in the bundle; a
     * null response puts a null status. It then requests the status again with scene 1 and
     * game.id. Viewing yourself sends a null user id; anyone else sends their id.
     */
    fun onUserStatusLoaded(response: ResponseItem<RoomUserStatusBean>?, userId: Long) {
        val gameRoom = roomProvider?.gameRoom
        val gameId = gameRoom?.game?.id?.toString()
        val currentUserId = AppUtil.getCurrentUser()?.uid
        val args = Bundle()
        if (currentUserId != userId) {
            args.putSerializable("currentUserStatus", response?.data?.let {
                it.userId = userId
                it
            })
            HttpUtil.requestUserStatus(
                this,
                0,
                userId.toString(),
                bundle = args,
                scene = 1,
                roomId = gameId
            )
        } else {
            args.putSerializable("currentUserStatus", response?.data?.let {
                it.userId = userId
                it
            })
            HttpUtil.requestUserStatus(
                this,
                0,
                null,
                bundle = args,
                scene = 1,
                roomId = gameId
            )
        }
    }
}
